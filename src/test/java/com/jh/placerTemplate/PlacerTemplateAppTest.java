/*
 * Checks PlacerTemplateApp. initApp loads the menu, layout and two-stage layout either from
 * bundled assets or from cached XML in the files directory. It writes the chosen sources into
 * TemplateConstants.defaultLoad and the parsed items into the static item lists. The choice
 * depends on apk_version in the "placer_template" preferences and on which cache files exist.
 * handleMessage sends a type-9 message for this app to a layout refetch and every other message to
 * the news event. TemplateConstants is static and shared, so each test runs initApp before reading
 * it.
 */
package com.jh.placerTemplate;

import static org.junit.Assert.*;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.templateinterface.event.OnLayoutAndMenuIOEvent;
import com.jh.testsupport.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacerTemplateAppTest {
	/**
	 * defaultLoad holds these asset names when the defaults are used. When the cache is used, it
	 * holds absolute file paths instead, or null for a missing two-stage file.
	 */
	private static final String[] DEFAULTS = {"menuitem.xml", "layout.xml", "layout_two_stage.xml"};
	private Application app;
	private final PlacerTemplateApp template = new PlacerTemplateApp();
	private final List<NewsAllMessageEvent> news = new ArrayList<>();
	private int layoutEvents;

	/**
	 * EventControler calls these handlers for posts of the matching type while this test object is
	 * registered.
	 */
	public void onEvent(NewsAllMessageEvent e) {
		news.add(e);
	}

	public void onEvent(OnLayoutAndMenuIOEvent e) {
		layoutEvents++;
	}

	@Before
	public void setUp() {
		TestEnv.setUp();
		app = RuntimeEnvironment.getApplication();
		// tearDown unregisters, so an earlier test instance never counts events posted in a later
		// test.
		EventControler.getDefault().register(this);
	}

	@After
	public void tearDown() {
		EventControler.getDefault().unregister(this);
	}

	private File file(String name) {
		return new File(app.getFilesDir(), name);
	}

	private File write(String name, String xml) throws Exception {
		return Files.writeString(file(name).toPath(), xml).toFile();
	}

	private int version() {
		// A value of 0 means initApp has not yet run. The first run stores 1.
		return app.getSharedPreferences("placer_template", 0).getInt("apk_version", 0);
	}

	private static JHMessage msg(String content) {
		JHMessage m = new JHMessage();
		m.setContent(content);
		return m;
	}

	// First start deletes stale cache and loads assets; same version then loads the cached files
	@Test
	public void initAppLoadsDefaultsThenCache() throws Exception {
		// This stale cache is written before the first start. That start deletes it because the
		// saved version does not match yet.
		File menu = write("menuUrl.xml", "<menu><item name=\"旧\"/></menu>");
		File layout = write("layoutUrl.xml", "<layout/>");
		template.initApp(app, null);
		assertFalse(menu.exists() || layout.exists());
		assertEquals(1, version());
		assertArrayEquals(DEFAULTS, TemplateConstants.defaultLoad);
		// These are values from the bundled defaults: an empty note on the first menu item, group
		// g1 on layout item 1, and two two-stage items.
		assertEquals("", TemplateConstants.menuItems.get(0).getNavigateNote());
		assertEquals("[{\"GroupId\":\"g1\"}]", TemplateConstants.layoutItems.get(1).getAuthorityGroup());
		assertEquals(2, TemplateConstants.twoStageLayoutItems.size());

		write("menuUrl.xml", "<menu><item name=\"A\" navigateNote=\"n\"/><item name=\"B\"/><item name=\"C\"/></menu>");
		write("layoutUrl.xml", "<layout><item partId=\"p\" order=\"3\"/></layout>");
		File two = write("Layout_two_stage_.xml", "<layout><item partId=\"t\"/></layout>");
		// The version now matches and the files exist, so every list is parsed from the cache
		// files just written.
		template.initApp(app, null);
		assertArrayEquals(new String[] {menu.getPath(), layout.getPath(), two.getPath()}, TemplateConstants.defaultLoad);
		assertEquals("n", TemplateConstants.menuItems.get(0).getNavigateNote());
		assertEquals(3, TemplateConstants.menuItems.size());
		assertEquals(3, TemplateConstants.layoutItems.get(0).getOrder());
		assertEquals("t", TemplateConstants.twoStageLayoutItems.get(0).getPartId());
	}

	// Cache without two-stage file; a bad cached file shows the toast and falls back to defaults
	@Test
	public void initAppCacheBranches() throws Exception {
		template.initApp(app, null);
		File menu = write("menuUrl.xml", "<menu><item name=\"A\"/></menu>");
		File layout = write("layoutUrl.xml", "<layout><item partId=\"p\"/></layout>");
		template.initApp(app, null);
		// Without the two-stage file, its slot in defaultLoad is null while the menu and layout
		// still come from the cache.
		assertArrayEquals(new String[] {menu.getPath(), layout.getPath(), null}, TemplateConstants.defaultLoad);

		// Truncated XML makes parsing fail. initApp then shows the toast, deletes both cache files
		// and reloads the defaults, whose menu has two items.
		write("menuUrl.xml", "<menu><item");
		template.initApp(app, null);
		assertEquals("布局更新有问题，请重新设置", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(DEFAULTS, TemplateConstants.defaultLoad);
		assertFalse(menu.exists() || layout.exists());
		assertEquals(2, TemplateConstants.menuItems.size());
	}

	// A type-9 message for this app fetches the server config into the cache, used by the next start
	@Test
	public void layoutMessageFetchesConfig() {
		template.initApp(app, null);
		MessagePacket packet = new MessagePacket();
		// BizId must equal this app's id, or the type-9 message is dropped, as the last test
		// shows.
		packet.setMessages(Arrays.asList(msg("{\"appType\":9,\"BizId\":\"" + AppSystem.getInstance().getAppId() + "\"}")));
		template.handleMessage(packet);
		// The layout event is counted right after handleMessage returns, so it is posted before
		// the fetch finishes.
		assertEquals(1, layoutEvents);
		String layout = file("layoutUrl.xml").getPath();
		// The fetch runs in the background. The test waits until defaultLoad[1] becomes the cached
		// layout path, which shows the answer was both written and loaded.
		TestEnv.waitFor(() -> layout.equals(TemplateConstants.defaultLoad[1]));
		assertEquals(3, TemplateConstants.menuItems.size());
		assertEquals("[{\"GroupId\":\"g2\"}]", TemplateConstants.layoutItems.get(1).getAuthorityGroup());

		// The menu list is cleared, so the checks below can only pass if initApp reloads it from
		// the files the fetch saved.
		TemplateConstants.menuItems = new ArrayList<>();
		template.initApp(app, null);
		assertArrayEquals(new String[] {file("menuUrl.xml").getPath(), layout, file("Layout_two_stage_.xml").getPath()},
				TemplateConstants.defaultLoad);
		assertEquals("通讯录", TemplateConstants.menuItems.get(1).getName());
		assertEquals("社区", TemplateConstants.twoStageLayoutItems.get(0).getPartName());
	}

	// Other types go to news with product types; other app's type 9 dropped; bad JSON, null packet/list ignored
	@Test
	public void handleMessageRoutesOthers() {
		// A null packet and a packet with no message list both return without posting anything.
		template.handleMessage(null);
		template.handleMessage(new MessagePacket());
		JHMessage item = msg("{\"appType\":1,\"BizId\":\"n1\"}");
		MessagePacket packet = new MessagePacket();
		// The non-JSON message is skipped and the other app's type-9 message is dropped. Only the
		// type-1 message posts a news event, which carries the packet's product types and the same
		// JHMessage object.
		packet.setMessages(Arrays.asList(msg("not json"), msg("{\"appType\":9,\"BizId\":\"other-app\"}"), item));
		packet.setProductType("news");
		packet.setProductSecondType("all");
		template.handleMessage(packet);
		assertEquals(0, layoutEvents);
		assertEquals(1, news.size());
		assertSame(item, news.get(0).getMessage());
		assertEquals("news", news.get(0).getProductType());
		assertEquals("all", news.get(0).getProductSecondType());
	}
}
