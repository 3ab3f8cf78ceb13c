/*
 * Builds the whole layout in code: a padded vertical column with the message on top and a row of
 * two equal-width buttons below, with no title bar. Callers add behaviour through the two listener
 * setters. Until they do, neither button does anything, and it does not dismiss the dialog either.
 */
package com.jh.news.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一段提示文字加“确定”（左）和“取消”（右）两个按钮的对话框。
 */
public class NewsDialog extends Dialog {

	private final Button leftButton;
	private final Button rightButton;

	public NewsDialog(Context context, String message, boolean cancelable) {
		super(context);
		// requestWindowFeature has to run before content is set, so it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(cancelable);
		// This converts 16 dp to pixels; at density 2.0 pad is 32 px, and at 1.5 it is 24 px after
		// the int cast drops any fraction.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(context);
		text.setText(message);
		root.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		leftButton = new Button(context);
		leftButton.setText("确定");
		rightButton = new Button(context);
		rightButton.setText("取消");
		// Width 0 with weight 1 on each button splits the row evenly between them.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(leftButton, lp);
		// Each button gets its own copy of the params, so a later change to one does not move the
		// other.
		buttons.addView(rightButton, new LinearLayout.LayoutParams(lp));
		root.addView(buttons);
		setContentView(root);
	}

	public void setLeftButtonOnClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightButtonOnClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
