/*
 * Opens the order list for a logged-in user on the BTPAddress base with the user and session
 * values written into the URL; otherwise it starts login.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;

public class MyOrderReflection {
	public void toMyOrder(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			CusTomTable cusTomTable = new CusTomTable();
			// The login user id from ILoginService fills both the user and the userId parameters,
			// while the session id comes from ContextDTO and esAppId from AppSystem; each is read
			// once per call.
			String url = AddressConfig.getInstance().getAddress("BTPAddress") + "Mobile/MyOrderList?user="
			+ ILoginService.getIntance().getLoginUserId()
			+ "&userId="+ ILoginService.getIntance().getLoginUserId()
			+ "&sessionId=" + ContextDTO.getCurrentSessionId() + "&esAppId=" + AppSystem.getInstance().getAppId();
			cusTomTable.setHrefUrl(url);
			cusTomTable.setName("我的订单");
			NormalWebComponentReflection.executeStartHtmlActivity(context,cusTomTable);
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
