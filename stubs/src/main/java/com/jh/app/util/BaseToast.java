// Stand-in for the platform's BaseToast: a short Android Toast.
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {

	public static Toast getInstance(Context context, CharSequence text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
