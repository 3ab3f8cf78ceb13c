// Stand-in for the web-view component: starts its page by an Intent carrying title, url and flag.
package com.jh.publicwebviewcomponentinterface.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WebviewController {
	public static final String ACTION = "com.jh.webview.START";
	private static final WebviewController instance = new WebviewController();

	public static WebviewController getInstance() {
		return instance;
	}

	public void startJHWebview(Context context, String title, String url, boolean flag) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("flag", flag);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
