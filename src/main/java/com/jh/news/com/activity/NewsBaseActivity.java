package com.jh.news.com.activity;

import android.app.Activity;

/**
 * 新闻组件界面的基类。
 */
public class NewsBaseActivity extends Activity {
}
