// Stand-in for the platform's loading dialog: an Android ProgressDialog.
package com.jh.common.dialog;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context) {
		super(context);
	}

	/** cancelable：能否用返回键关闭 */
	public ProgressDialog(Context context, boolean cancelable) {
		super(context);
		setCancelable(cancelable);
	}
}
