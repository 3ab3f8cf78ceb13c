package com.jh.news.news.mycommentandfavourite.callBackInterFace;

/**
 * 我的评论列表点回复时，告诉界面回复的是哪一条。
 */
public interface MyCommentInterface {

	/** 组位置、主评论序号、楼层（主评论为 0） */
	void setReplayPostion(int group, int mainIndex, int floor);

	/** 要发出的回复的父评论 id、被回复评论 id、被回复人名字和 id */
	void setReplayPostion(String parentId, String commentId, String userName, String userId);
}
