/*
 * Holds no adapter logic; its only member is a nested callback that page-turning code calls with a
 * page index and that page's view.
 */
package com.jh.news.news.adapter;

import android.view.View;

/**
 * 栏目翻页的回调接口。
 */
public class ViewPagerAdapter {

	/**
	 * Asked to load the part shown on page pageIndex into view.
	 */
	public interface ILoadProNextPartInfo {
		void loadPart(int pageIndex, View view);
	}
}
