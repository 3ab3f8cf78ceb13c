/*
 * Same flow as GoToMyServicePage for the seller view: a logged-in user gets the COrder/MyService
 * page under MyServiceAddress with a seller title, and anyone else is sent to
 * LoginActivity.startLogin.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;

public class GoToMyServicePage4Seller {
	public void goToMyService4Seller(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {

			CusTomTable cusTable = new CusTomTable();
			// Only the path and title differ from GoToMyServicePage; the jhParams list and the
			// jhWebView and needLogin flags are the same.
			String url = AddressConfig.getInstance().getAddress("MyServiceAddress") + "COrder/MyService?" +
					"jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1";
			cusTable.setHrefUrl(url);
			cusTable.setName("我的服务(商家版)");

			NormalWebComponentReflection.executeStartHtmlActivity(context, cusTable);
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
