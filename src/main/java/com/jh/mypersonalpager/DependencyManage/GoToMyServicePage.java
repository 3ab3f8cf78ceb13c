/*
 * Opens the appointment page for a logged-in user by joining the configured MyServiceAddress with
 * the COrder/MyAppointment path and a fixed query, then passing it with a title in a CusTomTable
 * to NormalWebComponentReflection.executeStartHtmlActivity; otherwise it calls
 * LoginActivity.startLogin.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;

public class GoToMyServicePage {
	public void goToMyService(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {

			CusTomTable cusTable = new CusTomTable();
			// The base address is joined with no separator, so it must end with one for the path
			// to be well formed.
			String url = AddressConfig.getInstance().getAddress("MyServiceAddress") + "COrder/MyAppointment?" +
					"jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1";
			cusTable.setHrefUrl(url);
			cusTable.setName("我的服务");

			NormalWebComponentReflection.executeStartHtmlActivity(context, cusTable);
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
