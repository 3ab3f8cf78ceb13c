/*
 * One display row, either the group's main comment or a reply, carrying the floor and the reply
 * target used when the user replies. As a ReturnCommentDTO it also has the comment's own id, text
 * and delete call.
 */
package com.jh.news.news.mycommentandfavourite;

import com.jh.news.news.model.ReturnCommentDTO;

/**
 * 我的评论列表里的一行：主评论或某楼的回复。
 */
public class MyCommentBeanItem extends ReturnCommentDTO {

	/**
	 * True for the main comment of a group; MyCommentInterface passes floor 0 for such a row.
	 */
	private boolean IsMainComment;
	/** 主评论在组里的序号 */
	private int MainIndex;
	/** 回复的楼层 */
	private int ReplyFloor;
	/** 被回复人 */
	private String ReplyUserName;
	/**
	 * Paired with ReplyUserName; both describe whom this row replies to.
	 */
	private String ReplyUserId;
	private String ReplyLocation;
	/** 解析过表情的显示内容，由适配器缓存 */
	private transient CharSequence Content_SP;

	public boolean isMainComment() {
		return IsMainComment;
	}

	public void setMainComment(boolean isMainComment) {
		IsMainComment = isMainComment;
	}

	public int getMainIndex() {
		return MainIndex;
	}

	public void setMainIndex(int mainIndex) {
		MainIndex = mainIndex;
	}

	public int getReplyFloor() {
		return ReplyFloor;
	}

	public void setReplyFloor(int replyFloor) {
		ReplyFloor = replyFloor;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		ReplyUserId = replyUserId;
	}

	public String getReplyLocation() {
		return ReplyLocation;
	}

	public void setReplyLocation(String replyLocation) {
		ReplyLocation = replyLocation;
	}

	/**
	 * Returns null until the adapter stores a parsed value, and null again after deserialization
	 * because the field is transient.
	 */
	public CharSequence getContent_SP() {
		return Content_SP;
	}

	public void setContent_SP(CharSequence content_SP) {
		Content_SP = content_SP;
	}
}
