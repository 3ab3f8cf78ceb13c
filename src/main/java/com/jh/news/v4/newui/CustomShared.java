/*
 * Wraps the private news_custom_shared preferences file; getIntance makes a new wrapper on every
 * call, and all wrappers read and write the same file.
 */
package com.jh.news.v4.newui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新闻组件的简单键值存储（SharedPreferences "news_custom_shared"）。
 */
public class CustomShared {
    private final SharedPreferences preferences;

    private CustomShared(Context context) {
        preferences = context.getSharedPreferences("news_custom_shared", Context.MODE_PRIVATE);
    }

    public static CustomShared getIntance(Context context) {
        return new CustomShared(context);
    }

    public void saveLong(String key, long value) {
        // commit writes synchronously, so the value is stored when saveLong returns.
        preferences.edit().putLong(key, value).commit();
    }
}
