/*
 * Opens the coupon list for a logged-in user by building a URL on the COUPONAddress base and
 * handing it, with a title, to NormalWebComponentReflection.executeStartHtmlActivity; otherwise it
 * starts login.
 */
package com.jh.mypersonalpager.DependencyManage;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;

public class MyCouponListReflection {
	public void toMyCouponList(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			CusTomTable cusTomTable = new CusTomTable();
			// Every query value here is fixed text; unlike the MyServiceAddress pages, jhParams
			// names only userId, appId and sessionId, and needLogin is absent.
			String url = AddressConfig.getInstance().getAddress("COUPONAddress")
					+ "CouponList/Index?SrcType=36&producttype=appcjzy&source=internal&type=tuwen&jhParams=[userId|appId|sessionId]&jhWebView=1";
			cusTomTable.setHrefUrl(url);
			cusTomTable.setName("我的优惠券");
			NormalWebComponentReflection.executeStartHtmlActivity(context, cusTomTable);
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
