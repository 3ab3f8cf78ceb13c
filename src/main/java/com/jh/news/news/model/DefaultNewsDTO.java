/*
 * Read-only id and title with no setters, so both stay null unless filled reflectively.
 */
package com.jh.news.news.model;

/**
 * 栏目的默认新闻条目。
 */
public class DefaultNewsDTO {
	private String NewsId;
	private String NewsTitle;

	public String getNewsId() {
		return NewsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}
}
