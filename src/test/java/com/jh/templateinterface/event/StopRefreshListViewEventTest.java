/*
 * Checks that a StopRefreshListViewEvent posted on EventControler reaches a registered onEvent
 * handler with its load flag and refresh type intact. The handler stores the event in got.
 */
package com.jh.templateinterface.event;

import static org.junit.Assert.*;

import com.jh.eventControler.EventControler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopRefreshListViewEventTest {
	private StopRefreshListViewEvent got;

	public void onEvent(StopRefreshListViewEvent e) {
		got = e;
	}

	// The event posted on the bus reaches a subscriber with isLoad and refreshType
	@Test
	public void subscriberReceivesEvent() {
		EventControler.getDefault().register(this);
		StopRefreshListViewEvent e = new StopRefreshListViewEvent("", 0);
		e.setLoad(true);
		e.setRefreshType(2);
		// Unregistering in finally keeps this object off the bus even if post throws.
		try {
			EventControler.getDefault().post(e);
		} finally {
			EventControler.getDefault().unregister(this);
		}
		// got is already set when post returns, because delivery happens inside post.
		assertTrue(got.isLoad());
		assertEquals(2, got.getRefreshType());
	}
}
