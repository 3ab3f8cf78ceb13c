/*
 * Read-only id, title and URL; with no setters or constructor, the fields are filled only
 * reflectively.
 */
package com.jh.news.news.model;

/**
 * 热点新闻条目。
 */
public class HotSpotNewsDTO {
	private String NewsId;
	private String NewsTitle;
	private String NewsUrl;

	public String getNewsId() {
		return NewsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public String getNewsUrl() {
		return NewsUrl;
	}
}
