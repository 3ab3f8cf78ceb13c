/*
 * Checks GetAuthority, whose check returns true when it denies a menu item or part and false when
 * it allows one. A denial usually shows the item's trimmed note, or a generic message when the
 * note is blank. Until the user's groups are marked obtained in OrgAuthPreferencesManger, a check
 * starts a fetch behind a progress dialog. Later checks answer from the stored groups. Elsewhere
 * in the tests u1's groups come back as just g1, so G1 is allowed and G2 denied.
 */
package com.jh.templateinterface.limit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;

import com.jh.common.login.ILoginService;
import com.jh.templateinterface.limit.util.GetOrgAndCreatorUtils;
import com.jh.templateinterface.limit.util.OrgAuthPreferencesManger;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetAuthorityTest {
	private static final String G1 = "[{\"GroupId\":\"g1\"}]", G2 = "[{\"GroupId\":\"g2\"}]", NO = "您没有查看权限";
	private Application app;
	private GetAuthority auth;

	@Before
	public void setUp() {
		TestEnv.setUp();
		app = RuntimeEnvironment.getApplication();
		ILoginService.getIntance().login("u1");
		// requestType is static, so it is reset here to keep denialRules' value of 2 out of other
		// tests.
		GetOrgAndCreatorUtils.requestType = 0;
		auth = new GetAuthority(app);
	}

	private static JHMenuItem menu(String groups, String note) {
		JHMenuItem item = new JHMenuItem();
		item.setAuthority(groups);
		item.setNavigateNote(note);
		return item;
	}

	private static SideiItemDto part(String groups) {
		SideiItemDto item = new SideiItemDto();
		item.setAuthorityGroup(groups);
		return item;
	}

	private boolean obtained() {
		return OrgAuthPreferencesManger.getInstances().isOrgAuthObtain(app);
	}

	private List<Boolean> callBack() {
		List<Boolean> got = new ArrayList<>();
		// The callback form of getAuthority reports whether the group fetch succeeded. Each result
		// lands in the returned list.
		auth.getAuthority(got::add);
		return got;
	}

	// Groups not yet obtained are fetched behind a progress dialog, then checked from the store
	@Test
	public void fetchesGroupsThenChecks() {
		// This call returns false while the groups are still unknown. It also starts the fetch and
		// shows the dialog.
		assertFalse(auth.getAuthority(menu(G1, "仅限编辑部成员查看"), true));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestEnv.waitFor(this::obtained);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(auth.getAuthority(part(G1), true));
		// The note's surrounding spaces are trimmed in the toast.
		assertTrue(auth.getAuthority(menu(G2, " 仅限读者 "), true));
		assertEquals("仅限读者", ShadowToast.getTextOfLatestToast());
		assertTrue(auth.getAuthority(part(G2), true));
		assertEquals(NO, ShadowToast.getTextOfLatestToast());
	}

	// The fetch's dialog shows on the screen that asks, not on the first caller's closed screen
	@Test
	public void dialogOnAskingScreen() {
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		// The instance is first created for an activity that is then destroyed.
		// getInstance(second) must move the dialog to the second screen.
		GetAuthority.getInstance(first.get());
		first.destroy();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(GetAuthority.getInstance(second).getAuthority(part(G1), true));
		assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		TestEnv.waitFor(this::obtained);
	}

	// Signed out, empty list, blank note, no-toast variants, requestType 2
	@Test
	public void denialRules() {
		// A blank group string counts as open to everyone.
		assertFalse(auth.getAuthority(menu(" ", ""), true));
		ILoginService.getIntance().logout();
		// When signed out, any group list is denied. The toast shows the note, or the generic text
		// for a part.
		assertTrue(auth.getAuthority(menu(G1, "请登录"), true));
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
		assertTrue(auth.getAuthority(part(G1), true));
		assertEquals(NO, ShadowToast.getTextOfLatestToast());
		// getJHMenuItemAuthority and the false flag deny without a toast, so the toast count stays
		// at 2.
		assertTrue(auth.getJHMenuItemAuthority(menu(G1, "x")));
		assertTrue(auth.getAuthority(menu(G1, "静默"), false));
		assertEquals(2, ShadowToast.shownToastCount());

		ILoginService.getIntance().login("u1");
		// An empty group list is denied by getAuthority with the generic text, but
		// getJHMenuItemAuthority allows it without a toast.
		assertTrue(auth.getAuthority(menu("[]", "  "), true));
		assertEquals(NO, ShadowToast.getTextOfLatestToast());
		assertFalse(auth.getJHMenuItemAuthority(menu("[]", "")));
		// The groups were never fetched in this test. Here G1 is denied without a fetch, and with
		// requestType 2, G2 is allowed while the flag stays unset.
		assertTrue(auth.getJHMenuItemAuthority(menu(G1, "x")));
		assertEquals(3, ShadowToast.shownToastCount());
		GetOrgAndCreatorUtils.requestType = 2;
		assertFalse(auth.getJHMenuItemAuthority(menu(G2, "x")));
		assertFalse(obtained());
	}

	// Callback true only on a fetched list, false when the server fails or offline; offline falls back to the store
	@Test
	public void callbackAndOffline() throws Exception {
		List<Boolean> ok = callBack();
		TestEnv.waitFor(() -> !ok.isEmpty());
		assertEquals(List.of(true), ok);
		int port;
		// Binding port 0 finds a free port, which is closed again. Pointing http.proxyPort at it
		// makes the next request fail to connect.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			List<Boolean> down = callBack();
			TestEnv.waitFor(() -> !down.isEmpty());
			assertEquals(List.of(false), down);
		} finally {
			// TestEnv.setUp runs again in finally, so the checks that follow use the normal setup.
			TestEnv.setUp();
		}
		// The failed fetch left the obtained flag unset.
		assertFalse(obtained());
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// With no active network, the callback gets false before getAuthority returns. The checks
		// then fall back to the groups stored by the first fetch, and no dialog is shown.
		assertEquals(List.of(false), callBack());
		assertFalse(auth.getAuthority(menu(G1, ""), true));
		assertTrue(auth.getAuthority(menu(G2, ""), true));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
