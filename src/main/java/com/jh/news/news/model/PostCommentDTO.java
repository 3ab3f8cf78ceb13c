/*
 * Serializable so it can travel in an Intent extra to the comment screen; each field is set
 * separately.
 */
package com.jh.news.news.model;

import java.io.Serializable;

/**
 * 要发表的回复：回复哪条评论、哪条新闻、给谁，挂在哪个父评论下。
 */
public class PostCommentDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String CommentId;
	private String NewsId;
	private String ToUserId;
	private String ParentId;

	public String getCommentId() {
		return CommentId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	/**
	 * The accessors named getNewId and setNewId read and write the NewsId field.
	 */
	public String getNewId() {
		return NewsId;
	}

	public void setNewId(String newId) {
		NewsId = newId;
	}

	public String getToUserId() {
		return ToUserId;
	}

	public void setToUserId(String toUserId) {
		ToUserId = toUserId;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}
}
