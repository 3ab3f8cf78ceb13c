/*
 * Checks that SocketDefaultWraper keeps one SocketApi for each kind (true and false) and how
 * closeSocket and closeAllSocket end them. Their effects are read from the static REMOVED and
 * CLOSED lists of jni_socket_api. Those lists only grow across the whole run, so the test records
 * their sizes before each close and compares just the new tail.
 */
package com.jh.pfc.handler;

import static org.junit.Assert.*;

import android.app.Activity;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.socketc.jni_socket_api;
import com.jh.testsupport.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocketDefaultWraperTest {

	// One socket per kind, then closeSocket and closeAllSocket as the wrapper's rules say (AppId != CCPAppId: a new default socket)
	@Test
	public void socketsOpenAndClose() {
		TestEnv.setUp();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		String app = AppSystem.getInstance().getAppId();
		SocketApi ccp = SocketDefaultWraper.getInstance(a, true);
		assertSame(ccp, SocketDefaultWraper.getInstance(a, true));
		assertEquals("msg.service.example:8010", ccp.getMessageCenterIp());
		SocketApi def = SocketDefaultWraper.getInstance(a, false);
		assertSame(def, SocketDefaultWraper.getInstance(a, false));
		assertNotSame(ccp, def);
		// The default socket is its own object, not the one SocketApi.getInstance returns.
		assertNotSame(SocketApi.getInstance(a), def);
		assertNull(def.getMessageCenterIp());

		ccp.open("u1", app);
		// These sizes are baselines taken before the close, so entries from earlier tests are
		// ignored.
		int removed = jni_socket_api.REMOVED.size();
		int closed = jni_socket_api.CLOSED.size();
		SocketDefaultWraper.closeSocket();
		// closeSocket removes the one opened registration, written as objId/user/app. It closes
		// both sockets and clears their init flag, but getInstance still returns the same ccp
		// object afterwards.
		assertEquals(List.of(ccp.getObjId() + "/u1/" + app), tail(jni_socket_api.REMOVED, removed));
		assertEquals(List.of(ccp.getObjId(), def.getObjId()), tail(jni_socket_api.CLOSED, closed));
		assertFalse(ccp.isHasInit() || def.isHasInit());
		assertSame(ccp, SocketDefaultWraper.getInstance(a, true));

		def.open("u2", app);
		closed = jni_socket_api.CLOSED.size();
		// closeAllSocket closes only the default socket and stops its receiving. The ccp socket
		// keeps receiving, and no new removal is logged.
		SocketDefaultWraper.closeAllSocket();
		assertEquals(List.of(def.getObjId()), tail(jni_socket_api.CLOSED, closed));
		assertFalse(def.isHasInit());
		assertFalse(def.isReceiving());
		assertTrue(ccp.isReceiving());
		assertEquals(removed + 1, jni_socket_api.REMOVED.size());
	}

	private static <T> List<T> tail(List<T> l, int from) {
		// List.copyOf takes a snapshot, so entries appended later can't change the list being
		// compared.
		return List.copyOf(l.subList(from, l.size()));
	}
}
