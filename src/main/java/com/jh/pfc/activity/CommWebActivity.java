/*
 * Shows the page named by the news_url extra in a full-screen WebView, titled with button_name
 * when that extra is present.
 */
package com.jh.pfc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用网页：在 WebView 中显示 news_url，标题为 button_name。
 */
public class CommWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("button_name");
		if (title != null) {
			setTitle(title);
		}
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to an external browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("news_url"));
	}
}
