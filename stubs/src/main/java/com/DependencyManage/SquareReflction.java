// Stand-in for the square component's entry: starts another user's share page by an Intent carrying the arguments.
package com.DependencyManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SquareReflction {
	public static final String ACTION = "com.jh.square.PERSONAL_SHARE";

	public static void startPersonalShare(Context context, String userId, String userName, String userPhoto,
			String signature, String appId) {
		Intent intent = new Intent(ACTION);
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
