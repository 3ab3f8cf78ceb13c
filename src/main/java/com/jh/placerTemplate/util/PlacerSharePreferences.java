/*
 * Thin wrapper over the private placer_template preferences. Each getInstance call makes a new
 * wrapper. getInt falls back to defValue when the key is absent, and saveInt commits
 * synchronously.
 */
package com.jh.placerTemplate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 模板的本地设置(如 apk_version)，存在 SharedPreferences "placer_template" 中。
 */
public class PlacerSharePreferences {

	private SharedPreferences sp;

	private PlacerSharePreferences(Context context) {
		sp = context.getSharedPreferences("placer_template", Context.MODE_PRIVATE);
	}

	public static PlacerSharePreferences getInstance(Context context) {
		return new PlacerSharePreferences(context);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
