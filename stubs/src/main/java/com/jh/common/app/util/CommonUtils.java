// Stand-in for the platform's common utility: the theme (face style) index kept in preferences.
package com.jh.common.app.util;

import android.content.Context;

public class CommonUtils {
	private static final String PREFS = "commonutils";
	private static final String THEME_INDEX = "themeIndex";

	/** 保存的主题序号，未保存时为 0 */
	public static int getThemeIndex(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(THEME_INDEX, 0);
	}

	public static void saveThemeIndex(Context context, int index) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(THEME_INDEX, index).commit();
	}
}
