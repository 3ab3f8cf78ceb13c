/*
 * Exercises OneLevelColumnHelper, a singleton store of SideiItemDto columns, through both its
 * current and its old-form insert and select methods. setUp clears all rows first because the
 * singleton and its data persist across tests.
 */
package com.jh.news.imageandtest.db;

import static org.junit.Assert.*;

import com.jh.templateinterface.model.SideiItemDto;
import com.jh.testsupport.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneLevelColumnHelperTest {
	private OneLevelColumnHelper helper;

	@Before
	public void setUp() {
		TestEnv.setUp();
		helper = OneLevelColumnHelper.getInstance();
		helper.delAll();
	}

	/**
	 * The link is derived from the id and only order 2 is marked contributor, so the rows show
	 * which fields each form keeps.
	 */
	private static SideiItemDto item(String id, String name, int order) {
		SideiItemDto item = new SideiItemDto();
		item.setPartId(id);
		item.setPartName(name);
		item.setOrder(order);
		item.setLinkUrl("l/" + id);
		item.setIsContributor(order == 2);
		return item;
	}

	private static String rows(List<SideiItemDto> items) {
		StringBuilder s = new StringBuilder();
		for (SideiItemDto i : items) {
			s.append(i.getPartId()).append(':').append(i.getPartName()).append(':').append(i.getLinkUrl()).append(':').append(i.isIsContributor()).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void insertsSelectAndDelete() {
		helper.inserts(Arrays.asList(item("p2", "读者来信", 2), item("p1", "本地", 1)));
		// Rows come back p1 before p2 though inserted in reverse, matching their order values 1
		// and 2.
		assertEquals("p1:本地:l/p1:false p2:读者来信:l/p2:true", rows(helper.select()));
		assertEquals("p2:读者来信:l/p2:true", rows(Arrays.asList(helper.select("p2"))));
		assertNull(helper.select("p9"));
		assertTrue(helper.isExists("p1"));
		assertFalse(helper.isExists("p9"));
		assertEquals("本地", helper.getParentName("p1"));
		// A missing id gives an empty name, not null.
		assertEquals("", helper.getParentName("p9"));
		// A second insert replaces the earlier rows rather than adding to them, and the empty
		// insert after it leaves p3 in place.
		helper.inserts(Arrays.asList(item("p3", "社区", 1)));
		helper.inserts(new ArrayList<SideiItemDto>());
		assertEquals("p3:社区:l/p3:false", rows(helper.select()));
		helper.delete("p3");
		assertTrue(helper.select().isEmpty());
	}

	@Test
	public void oldFormAndDelAll() {
		helper.inserts_old(Arrays.asList(item("p2", "读者来信", 2), item("p1", "本地", 1)));
		// The old form keeps id and name but drops the link and the contributor flag.
		assertEquals("p1:本地:null:false p2:读者来信:null:false", rows(helper.select_old()));
		helper.inserts_old(new ArrayList<SideiItemDto>());
		// Unlike inserts, inserts_old with an empty list leaves the old table empty.
		assertTrue(helper.select_old().isEmpty());
		helper.inserts(Arrays.asList(item("p2", "读者来信", 2), item("p1", "本地", 1)));
		helper.delAll();
		assertTrue(helper.select().isEmpty());
	}
}
