/*
 * Checks the static outcome of GetOrgAndCreatorUtils for a signed-in owner, another signed-in user
 * and a signed-out user. Each test signs in through ILoginService, calls getOrgAndCreator, and
 * then reads requestType and groupIds once the background answers have been delivered on the main
 * looper.
 */
package com.jh.templateinterface.limit.util;

import static org.junit.Assert.*;

import com.jh.common.login.ILoginService;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GetOrgAndCreatorUtilsTest {

	@Before
	public void setUp() {
		TestEnv.setUp();
		// requestType and groupIds are static, so they are reset before every test; otherwise
		// values from one test would carry into the next.
		GetOrgAndCreatorUtils.requestType = 0;
		GetOrgAndCreatorUtils.groupIds = new ArrayList<>();
	}

	private void run(String user, int groups) {
		ILoginService.getIntance().login(user);
		GetOrgAndCreatorUtils.getInstance().getOrgAndCreator();
		// This is asserted before the looper is idled, so it sees the value held before any posted
		// answer has run.
		assertEquals(1, GetOrgAndCreatorUtils.requestType);
		// The wait ends when groupIds reaches the expected size, for example 1 for u1 and 2 for
		// u2.
		TestEnv.waitFor(() -> GetOrgAndCreatorUtils.groupIds.size() == groups);
	}

	// The app's owner gets requestType 2, then the user's groups are fetched
	@Test
	public void ownerGetsType2AndGroups() {
		run("u1", 1);
		assertEquals(2, GetOrgAndCreatorUtils.requestType);
		assertEquals("g1", GetOrgAndCreatorUtils.groupIds.get(0).getId());
		assertTrue(OrgAuthPreferencesManger.getInstances().isOrgAuthObtain(RuntimeEnvironment.getApplication()));
	}

	// Another user keeps 1 but gets groups; signed out gives 0 and null
	@Test
	public void otherUserAndSignedOut() {
		run("u2", 2);
		assertEquals(1, GetOrgAndCreatorUtils.requestType);
		ILoginService.getIntance().logout();
		GetOrgAndCreatorUtils.getInstance().getOrgAndCreator();
		assertEquals(0, GetOrgAndCreatorUtils.requestType);
		assertNull(GetOrgAndCreatorUtils.groupIds);
	}
}
