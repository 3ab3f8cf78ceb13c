// Stand-in for the square component's entry: starts another user's share page by an Intent carrying the arguments.
package com.DependencyManage;

import android.content.Context;

public class SquareReflction {
	public static final String ACTION = "com.jh.square.PERSONAL_SHARE";

	public static void startPersonalShare(Context context, String userId, String userName, String userPhoto,
			String signature, String appId) {
		MyPersonalPagerReflction.startPage(ACTION, context, userId, userName, userPhoto, signature, appId);
	}
}
