// Stand-in for the platform's sign-in screen: an empty Activity that startLogin opens.
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LoginActivity extends Activity {

	public static void startLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
