/*
 * Checks GetUserGroupDataTask. It fetches the signed-in user's groups, reports them through the
 * callback, and stores them in OrgAuthPreferencesManger with the obtained flag that the check
 * methods read. fetch() signs the user in, queues the task on ConcurrenceExcutor and waits for the
 * first callback. That means calls in a test run one after another and each sees the previous
 * one's stored state.
 */
package com.jh.templateinterface.limit.task;

import static org.junit.Assert.*;

import android.app.Application;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.templateinterface.limit.callback.IGetUserGroupDataCallback;
import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;
import com.jh.templateinterface.limit.util.OrgAuthPreferencesManger;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetUserGroupDataTaskTest {
	private final OrgAuthPreferencesManger prefs = OrgAuthPreferencesManger.getInstances();
	private Application app;

	@Before
	public void setUp() {
		TestEnv.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	/** Runs the task for user, with no AppSystem context once it is made if unset; returns the group ids, or "fail". */
	private String fetch(String user, boolean unset) {
		ILoginService.getIntance().login(user);
		List<String> got = new ArrayList<>();
		GetUserGroupDataTask task = new GetUserGroupDataTask();
		task.setCallback(new IGetUserGroupDataCallback() {
			public void onSucess(List<ReturnAppGroupDTO> dtos) {
				StringBuilder ids = new StringBuilder();
				for (ReturnAppGroupDTO d : dtos) {
					// The ids are joined with no separator, so "g1g2" means g1 then g2, and ""
					// means an empty list.
					ids.append(d.getId());
				}
				got.add(ids.toString());
			}

			public void onFail() {
				got.add("fail");
			}
		});
		// The context is cleared after the task is built but before it runs.
		if (unset) {
			AppSystem.getInstance().setContext(null);
		}
		ConcurrenceExcutor.getInstance().addTask(task);
		TestEnv.waitFor(() -> !got.isEmpty());
		return got.get(0);
	}

	// The user's groups fetched, cached for the user, flag set, checks answer from them
	@Test
	public void fetchesAndCachesGroups() {
		assertEquals("g1g2", fetch("u2", false));
		assertTrue(prefs.isOrgAuthObtain(app));
		assertTrue(prefs.checkOrgAuth(app));
		assertTrue(prefs.checkOrgAuthById(app, "g2"));
		assertFalse(prefs.checkOrgAuthById(app, "g3"));
	}

	// A new user's fetch replaces the groups, empty result, a failed request or no context clears the flag only
	@Test
	public void perUserAndFailure() throws Exception {
		assertEquals("g1", fetch("u1", false));
		assertEquals("g1g2", fetch("u2", false));
		assertTrue(prefs.checkOrgAuthById(app, "g2"));
		// For u4 the list is empty. The flag is still set, but no group from u2 or u1 carries
		// over, so both checks are false.
		assertEquals("", fetch("u4", false));
		assertTrue(prefs.isOrgAuthObtain(app));
		assertFalse(prefs.checkOrgAuth(app) || prefs.checkOrgAuthById(app, "g1"));

		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Connecting to the closed free port makes the request fail.
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			assertEquals("fail", fetch("u2", false));
		} finally {
			TestEnv.setUp();
		}
		// A failure clears only the flag, and the stored g2 still answers checkOrgAuthById.
		assertFalse(prefs.isOrgAuthObtain(app));
		assertTrue(prefs.checkOrgAuthById(app, "g2"));
		assertEquals("g1g2", fetch("u2", false));
		try {
			// With no AppSystem context the task calls onFail and clears the flag. The finally
			// block runs TestEnv.setUp again afterwards.
			assertEquals("fail", fetch("u2", true));
		} finally {
			TestEnv.setUp();
		}
		assertFalse(prefs.isOrgAuthObtain(app));
	}
}
