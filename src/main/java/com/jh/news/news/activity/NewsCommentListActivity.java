package com.jh.news.news.activity;

import com.jh.news.com.activity.NewsBaseActivity;

/**
 * 评论列表界面。
 */
public class NewsCommentListActivity extends NewsBaseActivity {

	/** 最近一次点了回复的评论 id */
	public static String CachecommentId;
}
