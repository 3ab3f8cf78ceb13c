/*
 * Eager singleton over the private pfc_store preferences file; setTheme commits the theme int
 * under the key "theme" synchronously.
 */
package com.jh.pfc.util;

import android.content.Context;

/**
 * pfc 组件的本地存储。
 */
public class StoreUtils {

	private static final String PREFS = "pfc_store";
	private static final StoreUtils instance = new StoreUtils();

	public static StoreUtils getInstance() {
		return instance;
	}

	/** 保存当前主题 */
	public void setTheme(Context context, int theme) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("theme", theme).commit();
	}
}
