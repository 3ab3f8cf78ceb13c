/*
 * Opens the distribution page for a logged-in user on the BTPAddress base, or starts login
 * otherwise.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;

public class MyDistritionReflection {
	public void toMyDistrition(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			CusTomTable cusTomTable = new CusTomTable();
			// Unlike the jhParams pages, the user id, session id and app id are read from
			// ContextDTO and AppSystem when the method runs and written into the query as literal
			// values, so the URL carries the session current at that moment.
			String url = AddressConfig.getInstance().getAddress("BTPAddress")
					+ "Distribute/MyDistribution?userId="
					+ ContextDTO.getCurrentUserId()
					+ "&sessionId="
					+ ContextDTO.getCurrentSessionId()
					+ "&esAppId="
					+ AppSystem.getInstance().getAppId();
			cusTomTable.setHrefUrl(url);
			cusTomTable.setName("我的分销");
			NormalWebComponentReflection.executeStartHtmlActivity(context,cusTomTable);
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
