// Stand-in for the personal-page component's entry: starts its page by an Intent carrying the arguments.
package com.DependencyManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MyPersonalPagerReflction {
	public static final String ACTION = "com.jh.mypersonalpager.START";

	public static void gotoMyPager(Context context, String userId, String userName, String userPhoto,
			String signature, String appId) {
		startPage(ACTION, context, userId, userName, userPhoto, signature, appId);
	}

	/** Starts the page of the given action with the user's arguments as extras. */
	static void startPage(String action, Context context, String userId, String userName, String userPhoto,
			String signature, String appId) {
		Intent intent = new Intent(action);
		intent.putExtra("userId", userId);
		intent.putExtra("userName", userName);
		intent.putExtra("userPhoto", userPhoto);
		intent.putExtra("signature", signature);
		intent.putExtra("appId", appId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
