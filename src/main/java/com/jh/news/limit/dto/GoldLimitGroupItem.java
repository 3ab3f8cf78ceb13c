/*
 * Read-only group entry with no setters, so it is filled only reflectively; Gold defaults to 0.
 */
package com.jh.news.limit.dto;

/**
 * 金币限制组的一项（新闻、轮播图的 Gold JSON 数组元素）。
 */
public class GoldLimitGroupItem {
	private String GroupId;
	private String GroupName;
	private int Gold;

	public String getGroupId() {
		return GroupId;
	}

	public String getGroupName() {
		return GroupName;
	}

	public int getGold() {
		return Gold;
	}
}
