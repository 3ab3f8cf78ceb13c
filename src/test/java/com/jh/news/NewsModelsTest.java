/*
 * Covers several news models and utilities: JSON-backed limit-group getters on three DTOs, photo
 * URLs built from the configured NewsAddress, ad and user DTO mapping and copying, HttpUtil URLs
 * matched against settings.properties, and the notification NotifcationUtil posts. Each test
 * stands alone after TestEnv.setUp. Parsing goes through GsonUtil, so the DTOs' field names decide
 * which JSON keys are read.
 */
package com.jh.news;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.jh.common.app.application.AddressConfig;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.message.AppMessage;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NotifcationUtil;
import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.turnview.dto.TurnViewsBizDTO;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.templateinterface.limit.dto.JurisdictionLimitGroupItem;
import com.jh.testsupport.TestEnv;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class NewsModelsTest {
	/**
	 * AUTH holds one authority group g1 and GOLD one gold group g2 with Gold 5, so a parsed pair
	 * joins to g1g25.
	 */
	private static final String AUTH = "[{\"GroupId\":\"g1\"}]", GOLD = "[{\"GroupId\":\"g2\",\"GroupName\":\"读者群\",\"Gold\":5}]";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestEnv.setUp();
	}

	/**
	 * Returns empty when both lists are empty, otherwise the first authority id, first gold id and
	 * gold amount joined; it expects both lists to be empty or non-empty together, since get(0) on
	 * an empty one would throw.
	 */
	private static String groups(List<JurisdictionLimitGroupItem> auth, List<GoldLimitGroupItem> gold) {
		return auth.isEmpty() && gold.isEmpty() ? "" : auth.get(0).getGroupId() + gold.get(0).getGroupId() + gold.get(0).getGold();
	}

	@Test
	public void limitGroupsFromJson() {
		AppMessage m = new AppMessage();
		TurnViewsBizDTO t = new TurnViewsBizDTO();
		ReturnNewsDTO n = new ReturnNewsDTO();
		// Fresh DTOs with no JSON set must yield empty lists rather than null, because groups()
		// calls isEmpty on them.
		assertEquals("", groups(m.getAuthorityGroupFromJson(), m.getGoldGroupFromJson()));
		assertEquals("", groups(t.getAuthorityGroupFromJson(), t.getGoldGroupFromJson()));
		assertEquals("", groups(n.getAuthorityGroupFromJson(), n.getGoldGroupFromJson()));
		m.setAuthorityGroup(AUTH);
		m.setGold(GOLD);
		t.setAuthorityGroup(AUTH);
		t.setGold(GOLD);
		n.setAuthorityGroup(AUTH);
		n.setGold(GOLD);
		assertEquals("g1g25", groups(m.getAuthorityGroupFromJson(), m.getGoldGroupFromJson()));
		assertEquals("g1g25", groups(t.getAuthorityGroupFromJson(), t.getGoldGroupFromJson()));
		assertEquals("g1g25", groups(n.getAuthorityGroupFromJson(), n.getGoldGroupFromJson()));
	}

	@Test
	public void imagesAdAndCopies() {
		// The base comes from AddressConfig, so the expectations follow whatever NewsAddress the
		// test environment configures.
		String base = AddressConfig.getInstance().getAddress("NewsAddress");
		ReturnNewsDTO n = new ReturnNewsDTO();
		n.setNewsPhoto("img/n1.jpg");
		assertEquals(base + "img/n1.jpg", n.getNewsPhotoURL());
		// The literal string "null" is treated like a missing photo and yields a null URL.
		n.setNewsPhoto("null");
		assertNull(n.getNewsPhotoURL());
		TurnViewsBizDTO t = GsonUtil.parseMessage("{\"NewsId\":\"n1\",\"HotSpotPhoto\":\"img/h.jpg\",\"ADId\":\"a1\",\"Content\":\"广告\","
				+ "\"ImageUrl\":\"http://ad.service.example/a.png\",\"URL\":\"http://ad.service.example/a\",\"IsPublicAd\":true}", TurnViewsBizDTO.class);
		assertEquals(base + "img/h.jpg", t.getHotSpotPhoto());
		// getNewsImageUrl returns the same prefixed hot-spot photo here.
		assertEquals(base + "img/h.jpg", t.getNewsImageUrl());
		// The ad image is already absolute and comes back unprefixed.
		assertEquals("http://ad.service.example/a.png", t.getADPhoto());
		AdvertiseResponseDTO ad = t.getAdvertiseDTO();
		assertEquals("a1 广告 http://ad.service.example/a.png http://ad.service.example/a true", ad.getADId() + " "
				+ ad.getContent() + " " + ad.getImageUrl() + " " + ad.getURL() + " " + ad.isIsPublicAd());
		// The JSON photo path holds a backslash; getPhoto returns it with a forward slash after
		// the base.
		ReturnUserDTO u = GsonUtil.parseMessage("{\"UserId\":\"u1\",\"UserName\":\"张三\",\"Photo\":\"icon\\\\p1.png\","
				+ "\"PhoneNumber\":\"138\",\"Result\":true}", ReturnUserDTO.class);
		assertEquals(base + "icon/p1.png", u.getPhoto());
		// copy() returns a new object carrying the fields compared below but no paper info list,
		// while the source has one.
		ReturnUserDTO c = u.copy();
		assertNotSame(u, c);
		assertEquals("u1 张三 138 " + base + "icon/p1.png", c.getUserId() + " " + c.getUserName() + " " + c.getPhoneNumber() + " " + c.getPhoto());
		assertNull(c.getPaperInfoList());
		assertNotNull(u.getPaperInfoList());
		ReturnUserDTO d = new ReturnUserDTO();
		d.setPhoneNumber("139");
		// Copying into an existing object keeps its own phone number 139, and Result stays false
		// although u has true, so this direction copies only some fields.
		d.copy(u);
		assertEquals("u1 张三 139 false", d.getUserId() + " " + d.getUserName() + " " + d.getPhoneNumber() + " " + d.isResult());
	}

	@Test
	public void urlsFromSettings() throws Exception {
		Properties settings = new Properties();
		settings.load(new InputStreamReader(app.getAssets().open("settings.properties"), "UTF-8"));
		List<String> urls = new ArrayList<>();
		// Collects every public String field, read statically, and every public static no-argument
		// String method of HttpUtil as a URL to check.
		for (Field f : HttpUtil.class.getFields()) {
			if (f.getType() == String.class) {
				urls.add((String) f.get(null));
			}
		}
		for (Method m : HttpUtil.class.getMethods()) {
			if (m.getReturnType() == String.class && m.getParameterCount() == 0 && Modifier.isStatic(m.getModifiers())) {
				urls.add((String) m.invoke(null));
			}
		}
		for (String url : urls) {
			// A URL passes if it starts with the short-link host or with any http settings value;
			// the inner loop keeps the last matching value, and the URL itself is the assertion
			// message.
			String base = url.startsWith("http://url.shortlink.example/") ? "http://url.shortlink.example/" : null;
			for (Object v : settings.values()) {
				base = url.startsWith(v + "") && (v + "").startsWith("http://") ? v + "" : base;
			}
			assertNotNull(url, base);
		}
	}

	@Test
	public void notificationOpensActivity() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// Posts one notification whose text, title, auto-cancel flag, vibration pattern and tap
		// target are then read back from the shadow manager.
		NotifcationUtil.sendNotifcation(app, R.drawable.fold, "新消息", "新闻", NewsBaseActivity.class);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		assertEquals(1, all.size());
		Notification n = all.get(0);
		assertEquals("新闻", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("新消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Masking the flags checks that auto-cancel is set regardless of any other flags.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertArrayEquals(new long[] { 0, 100, 200 }, n.vibrate);
		// getSavedIntent exposes the intent wrapped in the PendingIntent, whose component must be
		// the class passed in.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NewsBaseActivity.class.getName(), open.getComponent().getClassName());
	}
}
