/*
 * Request body that is set only through its constructor; there are no getters or setters.
 */
package com.jh.news.news.model;

import java.util.Date;

/**
 * 评论分页查询的请求体。Direction 1 取早于 Time 的评论，0 取从 Time 起较新的；Time 为空取最新一页。
 * 每条评论带至多 ReplyCount 条回复。
 */
public class QueryCommentDTO {
	private String NewsId;
	private Date Time;
	private int Direction;
	private int PageSize;
	private int ReplyCount;
	private String AppId;

	/**
	 * Example: (id, null, 1, 20, 3, appId) asks for the newest page of 20 comments, each carrying
	 * at most 3 replies.
	 */
	public QueryCommentDTO(String newsId, Date time, int direction, int pageSize, int replyCount, String appId) {
		NewsId = newsId;
		Time = time;
		Direction = direction;
		PageSize = pageSize;
		ReplyCount = replyCount;
		AppId = appId;
	}
}
