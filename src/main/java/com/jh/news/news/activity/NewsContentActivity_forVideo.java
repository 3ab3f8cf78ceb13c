/*
 * Defines the extra keys for the video news screen and a launcher that starts any given activity
 * class with a news list, an index into it, and a part id and name, waiting for a result.
 */
package com.jh.news.news.activity;

import android.app.Activity;
import android.content.Intent;

import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻内容（视频）界面；启动参数都放在 Intent 的 extras 里。
 */
public class NewsContentActivity_forVideo extends NewsBaseActivity {

	public static final String NEWS_LIST = "newsList";
	public static final String POSITION = "position";
	public static final String PART_ID = "partId";
	public static final String PART_NAME = "partName";

	/**
	 * 用 cls 打开 list 中第 position 条新闻，结果回到 requestCode。
	 */
	public static void startNewsContentActivitywithClass(Activity context, List<ReturnNewsDTO> list,
			int position, String partId, String partName, Integer requestCode, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// The list is copied into an ArrayList so that the Serializable putExtra overload applies;
		// later changes to the caller's list do not reach the intent.
		intent.putExtra(NEWS_LIST, new ArrayList<ReturnNewsDTO>(list));
		intent.putExtra(POSITION, position);
		intent.putExtra(PART_ID, partId);
		intent.putExtra(PART_NAME, partName);
		// requestCode must not be null, because it is unboxed to an int here.
		context.startActivityForResult(intent, requestCode);
	}
}
