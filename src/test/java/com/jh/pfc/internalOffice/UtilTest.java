/*
 * Checks Util.viewLinkAddCode. A link that carries the JHChat marker, from a user with access, is
 * rewritten with a 32-character code and opened with WebviewController.ACTION. A user without
 * access gets a toast and nothing starts. A plain link opens CommWebActivity, whose WebView loads
 * it. The activity starts asynchronously, so open() polls until Robolectric records the started
 * Intent.
 */
package com.jh.pfc.internalOffice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jh.common.login.ILoginService;
import com.jh.pfc.activity.CommWebActivity;
import com.jh.publicwebviewcomponentinterface.controller.WebviewController;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private static final String H = "http://bac.service.example/view?";
	/**
	 * The marker is removed from the link, together with its joining '&', and "code=" plus the
	 * code is appended in its place at the end.
	 */
	private static final String MARK = "state=STATE#JHChat_redirect";
	private Activity a;

	@Before
	public void setUp() {
		TestEnv.setUp();
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// A marked link of a user with menu access opens the web component with the code
	@Test
	public void markedLinkOpensWithCode() {
		ILoginService.getIntance().login("u1");
		Intent i = open(H + "a=1&" + MARK, 2);
		assertEquals(WebviewController.ACTION, i.getAction());
		assertEquals("栏目", i.getStringExtra("title"));
		// The marker and its '&' are dropped, "a=1&" stays, and a 32-digit lowercase hex code
		// follows "code=".
		assertTrue(i.getStringExtra("url"), i.getStringExtra("url").matches("\\Q" + H + "a=1&code=\\E[0-9a-f]{32}"));
		// The theme passed in is saved as "theme" in the pfc_store preferences.
		assertEquals(2, a.getSharedPreferences("pfc_store", Context.MODE_PRIVATE).getInt("theme", 0));
	}

	// marker forms, no permission toast, plain links through CommWebActivity's WebView
	@Test
	public void markerFormsNoCodeAndPlainLink() {
		ILoginService.getIntance().login("u2");
		// With the marker first, its trailing '&' goes too. The result is "?b=2&code=" followed by
		// 32 word characters.
		assertTrue(open(H + MARK + "&b=2", 1).getStringExtra("url").matches("\\Q" + H + "b=2&code=\\E\\w{32}"));
		// With the marker alone, the code follows the '?' directly.
		assertTrue(open(H + MARK, 1).getStringExtra("url").matches("\\Q" + H + "code=\\E\\w{32}"));

		ILoginService.getIntance().login("u3");
		new Util().viewLinkAddCode(a, H + MARK, "栏目", 1);
		// The toast comes from asynchronous work, so the test waits for it before reading its
		// text.
		TestEnv.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("您无权限查看此栏目", ShadowToast.getTextOfLatestToast());
		// A null here means no activity was started for the user without access.
		assertNull(shadowOf(a).getNextStartedActivity());

		Intent i = open("http://news.service.example/page?x=1", 4);
		assertEquals(CommWebActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("栏目", i.getStringExtra("button_name"));
		assertTrue(i.getBooleanExtra("from_where", false));
		CommWebActivity web = Robolectric.buildActivity(CommWebActivity.class, i).setup().get();
		// The WebView is taken as the first child of the content frame.
		WebView v = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://news.service.example/page?x=1", shadowOf(v).getLastLoadedUrl());
	}

	private Intent open(String link, int theme) {
		new Util().viewLinkAddCode(a, link, "栏目", theme);
		// An array holds the result because a lambda can't assign a local variable.
		Intent[] got = new Intent[1];
		TestEnv.waitFor(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null);
		return got[0];
	}
}
