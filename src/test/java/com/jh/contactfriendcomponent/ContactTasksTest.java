/*
 * Robolectric tests for the contact tasks, each run through ConcurrenceExcutor the way callers run
 * them, against the data TestEnv prepares. run collects whatever the task's callback delivers into
 * a list and returns the first entry. cb adapts ICallBack so that failures become "fail:" strings
 * that assertions can compare. Tests sign users in and out through ILoginService to choose whose
 * data the tasks see.
 */
package com.jh.contactfriendcomponent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.contactfriendcomponent.model.*;
import com.jh.contactfriendcomponent.task.*;
import com.jh.exception.JHException;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.interfaces.model.UserBasicDTO;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTasksTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// TestEnv is set up before the login, and u1 is the signed-in user at the start of every
		// test.
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
	}

	/** Runs the task as callers do and returns what its callback got; "fail:" + message for ICallBack.fail. */
	private static Object run(java.util.function.Function<List<Object>, BaseTask> make) {
		List<Object> out = new ArrayList<>();
		ConcurrenceExcutor.getInstance().addTask(make.apply(out));
		// Blocks until the callback has added something; if a task calls back more than once, only
		// its first value is checked.
		TestEnv.waitFor(() -> !out.isEmpty());
		return out.get(0);
	}

	private static <T> ICallBack<T> cb(List<Object> out) {
		return new ICallBack<T>() {
			public void success(T result) {
				out.add(result);
			}

			public void fail(String message) {
				// A null message becomes the string "fail:null", which friendsList expects for an
				// unknown user.
				out.add("fail:" + message);
			}
		};
	}

	private static FriendListReqDto friendsOf(String userId) {
		FriendListReqDto dto = new FriendListReqDto();
		dto.setUserId(userId);
		dto.setAppId(AppSystem.getInstance().getAppId());
		return dto;
	}

	@SuppressWarnings("unchecked")
	private static List<UserDefineDTO> readSettings() {
		return (List<UserDefineDTO>) run(out -> new GetVisibleSettingTask(cb(out)));
	}

	private static UserDefineDTO code(List<UserDefineDTO> list, String code) {
		// get() throws NoSuchElementException when the code is absent, which fails the test
		// instead of returning null.
		return list.stream().filter(d -> d.getCode().equals(code)).findFirst().get();
	}

	/** Friends of u1; an unknown user (IsSuccess false) gives fail(null). */
	@Test
	public void friendsList() {
		GetFriendsListTask.ReturnDto r = (GetFriendsListTask.ReturnDto) run(out -> new GetFriendsListTask(friendsOf("u1"), cb(out)));
		List<UserBasicDTO> friends = r.getContent();
		assertEquals(2, friends.size());
		assertEquals("u2", friends.get(0).getUserId());
		assertEquals("李小龙", friends.get(0).getUserName());
		assertEquals("王芳", friends.get(1).getUserName());
		// An unknown user id ends in fail(null), seen here as "fail:null".
		assertEquals("fail:null", run(out -> new GetFriendsListTask(friendsOf("nobody"), cb(out))));
	}

	/** u1's VIP flag; offline doTask throws and the callback gets null. */
	@Test
	public void vipFlag() {
		VipFlagInfoDto vip = (VipFlagInfoDto) run(out -> new GetVipFlagTask(app, "u1", out::add));
		assertEquals("金卡会员", vip.getName());
		assertEquals(120, vip.getGoldAmount());
		assertTrue(vip.isIsEnable());
		// Makes the shadow connectivity manager report a disconnected Wi-Fi network, so the next
		// task runs offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.DISCONNECTED));
		// Called directly, doTask throws; the callback given here would fail the test if it were
		// ever invoked.
		assertThrows(JHException.class, new GetVipFlagTask(app, "u1", d -> fail())::doTask);
		List<Object> out = new ArrayList<>();
		ConcurrenceExcutor.getInstance().addTask(new GetVipFlagTask(app, "u1", out::add));
		TestEnv.waitFor(() -> !out.isEmpty());
		// Run through the executor instead, the same offline failure reaches the callback as null.
		assertNull(out.get(0));
	}

	/** The signed-in user's attributes; the user is the one signed in when the task was made. */
	@Test
	public void visibleSettingsRead() {
		List<Object> out = new ArrayList<>();
		GetVisibleSettingTask task = new GetVisibleSettingTask(cb(out));
		// Signing in u3 after the task is built checks that the task uses the user signed in at
		// construction, which is u1.
		ILoginService.getIntance().login("u3");
		ConcurrenceExcutor.getInstance().addTask(task);
		TestEnv.waitFor(() -> !out.isEmpty());
		@SuppressWarnings("unchecked")
		List<UserDefineDTO> list = (List<UserDefineDTO>) out.get(0);
		assertEquals(3, list.size());
		assertEquals("张三", code(list, "txt").getExValue());
		assertEquals("邮箱", code(list, "email").getName());
	}

	/** u2 changes the access of its phone; the next read shows it. */
	@Test
	public void visibleSettingWrite() {
		ILoginService.getIntance().login("u2");
		// Adding one modulo 3 gives a new value in 0..2 that differs from the current one: a
		// current value of 2 gives 0, and 0 gives 1.
		int access = (code(readSettings(), "phone").getHasAccess() + 1) % 3;
		UserAccessDTO dto = new UserAccessDTO();
		dto.setUserId("u2");
		dto.setCode("phone");
		dto.setHasAccess(access);
		// SettingVisibleTask reports success as Boolean.TRUE; the read that follows proves the
		// change was stored.
		assertEquals(Boolean.TRUE, run(out -> new SettingVisibleTask(dto, cb(out))));
		assertEquals(access, code(readSettings(), "phone").getHasAccess());
	}

	/** u3's details; an unknown user gives null. */
	@Test
	public void contactUserInfo() {
		QueryContactUserInfoReq req = new QueryContactUserInfoReq();
		req.setUserId("u3");
		QueryContactUserInfoRes res = (QueryContactUserInfoRes) run(out -> new QueryContactUserInfoTask(req, out::add));
		assertEquals("王芳", res.getContent().getUserName());
		assertEquals("http://pip.service.example/icon/u3.png", res.getContent().getUserIcon());
		req.setUserId("nobody");
		// The same req, now holding an unknown id, gives a null result through the callback.
		assertNull(run(out -> new QueryContactUserInfoTask(req, out::add)));
	}

	private static UserBasicDTO search(String account) {
		SearchContactReq req = new SearchContactReq();
		req.setAccount(account);
		return (UserBasicDTO) run(out -> new SearchContactTask(req, out::add));
	}

	/** By phone and by e-mail, with pinyin, short letters and the last user as owner; no match gives null. */
	@Test
	public void searchContact() {
		// Signing u3 in and then out leaves u3 as the last user, whom the search results report as
		// the owner.
		ILoginService.getIntance().login("u3");
		ILoginService.getIntance().logout();
		UserBasicDTO u = search("13800000002");
		assertEquals("u2", u.getUserId());
		assertEquals("李小龙", u.getUserName());
		assertEquals("http://pip.service.example/icon/u2.png", u.getUserIcon());
		assertEquals("lixiaolong", u.getPinYin());
		assertEquals("lxl", u.getShortLetter());
		assertEquals("u3", u.getOwnerId());
		u = search("wangfang@mail.example");
		assertEquals("u3", u.getUserId());
		assertEquals("wangfang", u.getPinYin());
		assertEquals("wf", u.getShortLetter());
		// A number that matches no user gives null.
		assertNull(search("13900000000"));
	}
}
