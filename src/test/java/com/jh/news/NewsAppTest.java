/*
 * Tests the side effects of NewsApp.initApp and how its logout receiver resets the news user.
 * Registration is counted by reading private collections through ReflectionHelpers: the event bus
 * subscribers and the LocalBroadcastManager receiver map. Because the LogoutReceiver is registered
 * asynchronously, start() waits until one more is present, and every count is compared with the
 * value taken before, since these singletons outlive each test.
 */
package com.jh.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.contactEvent.ContactEventManager;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.news.com.receiver.LogoutReceiver;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.usercenter.model.User;
import com.jh.publicshareinterface.model.Apptype;
import com.jh.testsupport.TestEnv;
import com.template.TemplateInterfaceControler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsAppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
	}

	/**
	 * Counts elements that are instances of type, subclasses included; used on both the subscriber
	 * list and the receiver keys.
	 */
	private static int count(Iterable<?> items, Class<?> type) {
		int n = 0;
		for (Object o : items) {
			n += type.isInstance(o) ? 1 : 0;
		}
		return n;
	}

	private int receivers() {
		// mReceivers is LocalBroadcastManager's private receiver map; locking it keeps the
		// iteration consistent with registrations made on other threads.
		Map<Object, ?> map = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(app), "mReceivers");
		synchronized (map) {
			return count(map.keySet(), LogoutReceiver.class);
		}
	}

	private void start() {
		int before = receivers();
		new NewsApp().initApp(app, null);
		// initApp may return before the receiver is registered, so waitFor polls until the count
		// has risen by exactly one.
		TestEnv.waitFor(() -> receivers() == before + 1);
	}

	@Test
	public void initAppRegistersAndSaves() {
		List<Object> bus = ReflectionHelpers.getField(EventControler.getDefault(), "subscribers");
		int templates = count(bus, TemplateInterfaceControler.class), contacts = count(bus, ContactEventManager.class);
		// Apptype is set to 0 first so the later assertion of 1 shows initApp changed it.
		Apptype.setApptype(0);
		long t = System.currentTimeMillis();
		start();
		assertEquals(templates + 1, count(bus, TemplateInterfaceControler.class));
		assertEquals(contacts + 1, count(bus, ContactEventManager.class));
		assertEquals(1, Apptype.getApptype());
		// The saved toastnewsdialog timestamp must fall between t and now, proving it was written
		// during initApp.
		long saved = app.getSharedPreferences("news_custom_shared", 0).getLong("toastnewsdialog", 0);
		assertTrue(saved >= t && saved <= System.currentTimeMillis());
	}

	@Test
	public void logoutDropsNewsUser() {
		start();
		User old = NewsApplication.getUser();
		assertEquals("u1", old.getReturnUserDTO().getUserId());
		ILoginService.getIntance().logout();
		// Idling the main looper delivers the logout broadcast to LogoutReceiver.
		shadowOf(Looper.getMainLooper()).idle();
		ILoginService.getIntance().login("u1");
		// After logout and a fresh login the news user must be a different object.
		assertNotSame(old, NewsApplication.getUser());
		ILoginService.getIntance().logout();
		// No looper idle precedes this check, yet the user id is expected to be empty at once.
		assertEquals("", NewsApplication.getUser().getReturnUserDTO().getUserId());
	}
}
