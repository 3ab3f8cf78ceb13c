// Stand-in for the platform's BaseActivityTask: a BaseTask made for an Activity.
package com.jh.app.util;

import android.app.Activity;

public abstract class BaseActivityTask extends BaseTask {

	protected Activity activity;

	public BaseActivityTask(Activity activity) {
		this.activity = activity;
	}
}
