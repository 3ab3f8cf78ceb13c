/*
 * One page of comments with a success flag, an error text and a count; read the list only after
 * checking isResult.
 */
package com.jh.news.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一页新闻评论（或回复）：服务器的应答，也是 ReturnNewsDTO 持有的已加载评论。
 */
public class ReturnCommentsDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean Result;
	private String Error;
	private int CommentCount;
	/**
	 * Starts empty and has no setter, so callers fill the live list returned by getNewsInfoDTOs.
	 */
	private List<ReturnCommentDTO> NewsInfoDTOs = new ArrayList<ReturnCommentDTO>();

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public List<ReturnCommentDTO> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}
}
