/*
 * Checks the natural ordering of BaseMessageItem: five items, two pinned with different pin times
 * and three unpinned with different message times, are sorted with Collections.sort and their ids
 * joined into one string to compare the order.
 */
package com.jh.messagecentercomponentinterface;

import static org.junit.Assert.assertEquals;

import com.jh.messagecentercomponentinterface.model.BaseMessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMessageItemTest {

	/**
	 * Builds an item with the given id and message time; a non-null topTime also pins it and sets
	 * its pin time, while null leaves it unpinned so only messageTime decides its place.
	 */
	private static BaseMessageItem item(String id, long time, Long topTime) {
		BaseMessageItem m = new BaseMessageItem();
		m.setMessageId(id);
		m.setMessageTime(time);
		if (topTime != null) {
			m.setTop(true);
			m.setTopTime(new Date(topTime));
		}
		return m;
	}

	/** Pinned first, latest topTime first; then newest messageTime first. */
	@Test
	public void sortsPinnedThenNewest() {
		List<BaseMessageItem> list = new ArrayList<>();
		list.add(item("old", 100, null));
		list.add(item("pinnedEarly", 50, 1000L));
		list.add(item("newest", 300, null));
		list.add(item("pinnedLate", 10, 2000L));
		list.add(item("middle", 200, null));
		// Collections.sort relies on BaseMessageItem's compareTo; pinnedLate (topTime 2000) must
		// precede pinnedEarly (1000) even though its message time of 10 is the smallest, then the
		// unpinned follow as 300, 200, 100.
		Collections.sort(list);
		StringBuilder order = new StringBuilder();
		for (BaseMessageItem m : list) {
			order.append(m.getMessageId()).append(' ');
		}
		// Each id is followed by a space, so the expected string ends with one.
		assertEquals("pinnedLate pinnedEarly newest middle old ", order.toString());
	}
}
