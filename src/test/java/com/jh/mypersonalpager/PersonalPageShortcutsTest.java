/*
 * Drives five personal-page shortcut classes against the Robolectric application and inspects the
 * Intent each one starts. Signed in, every shortcut should fire the web-view action with a fixed
 * title and a URL built from the configured service hosts, some with session and app ids appended;
 * signed out, each should start the login screen instead. The shortcuts are lambdas kept in an
 * array so both passes use the same order as the expected pages table.
 */
package com.jh.mypersonalpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.mypersonalpager.DependencyManage.*;
import com.jh.publicwebviewcomponentinterface.controller.WebviewController;
import com.jh.testsupport.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageShortcutsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Order matters: index n here pairs with pages[n] in the signed-in loop.
	 */
	private final Runnable[] shortcuts = {
			() -> new GoToMyServicePage().goToMyService(app),
			() -> new GoToMyServicePage4Seller().goToMyService4Seller(app),
			() -> new MyCouponListReflection().toMyCouponList(app),
			() -> new MyDistritionReflection().toMyDistrition(app),
			() -> new MyOrderReflection().toMyOrder(app)};

	/** Signed in, each shortcut opens its web page with the built URL and title; signed out, the login screen. */
	@Test
	public void shortcuts() {
		// TestEnv.setUp prepares the shared environment before logging in; the session id read
		// below comes from this login.
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
		String p = "jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1";
		// Only the distribution and order pages append the live session id and app id, so these
		// are read after login rather than written into the expected string.
		String ids = "&sessionId=" + ILoginService.getIntance().getSessionId() + "&esAppId=" + AppSystem.getInstance().getAppId();
		String[][] pages = {
				{"我的服务", "http://myservice.service.example/COrder/MyAppointment?" + p},
				{"我的服务(商家版)", "http://myservice.service.example/COrder/MyService?" + p},
				{"我的优惠券", "http://coupon.service.example/CouponList/Index?SrcType=36&producttype=appcjzy"
						+ "&source=internal&type=tuwen&jhParams=[userId|appId|sessionId]&jhWebView=1"},
				{"我的分销", "http://btp.service.example/Distribute/MyDistribution?userId=u1" + ids},
				{"我的订单", "http://btp.service.example/Mobile/MyOrderList?user=u1&userId=u1" + ids}};
		for (int n = 0; n < 5; n++) {
			shortcuts[n].run();
			// getNextStartedActivity removes the intent it returns, so each shortcut is checked
			// against exactly the activity it started.
			Intent i = shadowOf(app).getNextStartedActivity();
			assertEquals(WebviewController.ACTION, i.getAction());
			assertEquals(pages[n][0], i.getStringExtra("title"));
			assertEquals(pages[n][1], i.getStringExtra("url"));
		}
		// After logout the same shortcuts must route to LoginActivity instead of the web view.
		ILoginService.getIntance().logout();
		for (Runnable shortcut : shortcuts) {
			shortcut.run();
			assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
