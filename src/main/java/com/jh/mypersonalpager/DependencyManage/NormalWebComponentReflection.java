/*
 * Opens a CusTomTable entry in the shared web-view component by passing its name and href URL to
 * WebviewController.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.publicwebviewcomponentinterface.controller.WebviewController;

/**
 * 通过网页组件打开 CusTomTable 的页面。
 */
public class NormalWebComponentReflection {

	public static void executeStartHtmlActivity(Context context, CusTomTable table) {
		// table must not be null, because both of its getters are called before the web view
		// starts.
		WebviewController.getInstance().startJHWebview(context, table.getName(), table.getHrefUrl(), false);
	}
}
