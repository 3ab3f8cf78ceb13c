/*
 * Adds the state, publish method and URLs of the comment's news item on top of the comment model;
 * the state and URLs are what ToNewsContentByNewsStatus.gotoContent takes. UINewsInfoDTOs holds
 * the flat rows shown under this group.
 */
package com.jh.news.news.mycommentandfavourite;

import com.jh.news.news.model.ReturnCommentDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表的一组：用户的一条评论，连同它所属新闻的字段，
 * 以及组下显示的主评论和回复（getUINewsInfoDTOs）。
 */
public class MyCommentBean extends ReturnCommentDTO {

	/**
	 * ToNewsContentByNewsStatus treats 1 as approved and 0 as under review, and every other value
	 * as deleted.
	 */
	private int NewsState;
	private int PublishMethod;
	private String DetailUrl;
	private String ShareUrl;
	/**
	 * Starts as an empty list; setUINewsInfoDTOs replaces it, possibly with null.
	 */
	private List<MyCommentBeanItem> UINewsInfoDTOs = new ArrayList<MyCommentBeanItem>();

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		NewsState = newsState;
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public List<MyCommentBeanItem> getUINewsInfoDTOs() {
		return UINewsInfoDTOs;
	}

	public void setUINewsInfoDTOs(List<MyCommentBeanItem> uINewsInfoDTOs) {
		UINewsInfoDTOs = uINewsInfoDTOs;
	}
}
