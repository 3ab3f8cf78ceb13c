/*
 * Reacts to the login broadcast by asking the login service for the current state rather than
 * reading the intent.
 */
package com.jh.news.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.jh.news.com.utils.NewsApplication;

/**
 * 登录状态广播（com.jh.login.broadcast）的接收者：已无人登录时丢掉新闻组件持有的用户。
 */
public class LogoutReceiver extends BroadcastReceiver {

	public LogoutReceiver(Context context) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a state with no signed-in user clears the news user, so a broadcast sent while
		// someone is signed in leaves the user in place.
		if (!ILoginService.getIntance().isUserLogin()) {
			NewsApplication.clearUser();
		}
	}
}
