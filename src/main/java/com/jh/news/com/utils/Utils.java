/*
 * Static view helper for a list placed inside a scroll view, where the list is given its full
 * height up front.
 */
package com.jh.news.com.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utils {

	/**
	 * 按所有行的高度之和（加分隔线）设置列表高度，用于嵌在滚动视图里的列表。
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		int total = 0;
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			item.measure(0, 0);
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124; an empty
		// adapter gives 0.
		params.height = total + listView.getDividerHeight() * Math.max(count - 1, 0);
		listView.setLayoutParams(params);
	}
}
