/*
 * Request body filled only by its constructor, with no accessors; PageIndex is sent along with
 * Time and Count.
 */
package com.jh.news.news.model;

import java.util.Date;

/**
 * 查询某条评论下早于 Time 的至多 Count 条回复的请求体。
 */
public class QueryMoreReply {
	private String CommentId;
	private Date Time;
	private int Count;
	private int PageIndex;

	public QueryMoreReply(String commentId, Date time, int count, int pageIndex) {
		CommentId = commentId;
		Time = time;
		Count = count;
		PageIndex = pageIndex;
	}
}
