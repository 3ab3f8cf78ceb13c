/*
 * Checks ServiceImpl's start page. The start face task saves a theme index and the start image URL
 * in the "FACEIMGURL" preferences. It downloads the image into FileCache and copies it to files/
 * under the MD5 of "startImg". setStartPagerImg sets the window background from the cached file,
 * from that copy, or from a placeholder resource. The tasks run on ConcurrenceExcutor, so each
 * test polls the preferences or files. The expected image bytes are read into png, and that image
 * is 4 pixels wide.
 */
package com.jh.startpage.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.cache.FileCache;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.startpage.net.task.GetAppIcon;
import com.jh.testsupport.TestEnv;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ServiceImplTest {
	private static final String URL = "http://face.service.example/StartImg/start.png";
	private Activity a;
	private ServiceImpl s;
	private SharedPreferences sp;
	private byte[] png;

	@Before
	public void setUp() throws Exception {
		TestEnv.setUp();
		a = Robolectric.buildActivity(Activity.class).setup().get();
		s = new ServiceImpl(a);
		sp = a.getSharedPreferences("FACEIMGURL", 0);
		png = Files.readAllBytes(Paths.get("stubs/data/start.png"));
	}

	// Face style saved, start image downloaded, remembered, copied and shown
	@Test
	public void startFaceDownloadedAndShown() throws Exception {
		run(s.getGetStartFaceTask());
		// The test waits until the URL is saved and then asserts the theme, the cache and the copy
		// at once. So all three must already be in place when the URL is saved.
		TestEnv.waitFor(() -> URL.equals(sp.getString("appPackFaceStartImgUrl", "")));
		assertEquals(3, CommonUtils.getThemeIndex(a));
		assertArrayEquals(png, Files.readAllBytes(cached().toPath()));
		assertArrayEquals(png, Files.readAllBytes(copy().toPath()));
		s.setStartPagerImg();
		assertEquals(4, ((BitmapDrawable) background()).getBitmap().getWidth());
		// "defaultImage" is written only when the placeholder is used.
		assertFalse(sp.contains("defaultImage"));
	}

	// placeholder without an image; same URL: no download while the file is there, again once it is gone; the files/ copy is used
	@Test
	public void startImageFallbacksAndSameUrl() throws Exception {
		s.setStartPagerImg();
		// With no image at all, the placeholder's resource id is saved and used as the background.
		assertEquals(R.drawable.activity_loading_first, sp.getInt("defaultImage", 0));
		assertEquals(R.drawable.activity_loading_first, shadowOf(background()).getCreatedFromResId());

		run(s.getGetStartFaceTask());
		TestEnv.waitFor(() -> URL.equals(sp.getString("appPackFaceStartImgUrl", "")));
		// The cached file is replaced by a single byte and the theme is set back to 1. The theme
		// returning to 3 shows that the second run happened.
		Files.write(cached().toPath(), new byte[] {'x'});
		CommonUtils.saveThemeIndex(a, 1);
		run(s.getGetStartFaceTask());
		TestEnv.waitFor(() -> CommonUtils.getThemeIndex(a) == 3);
		// The extra 300 ms gives any late download a chance to appear before the length check. A
		// length still of 1 shows the same URL is not downloaded again while the file exists.
		long end = System.currentTimeMillis() + 300;
		TestEnv.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(1, cached().length());

		// Once the cached file is gone, the same URL is downloaded again.
		cached().delete();
		run(s.getGetStartFaceTask());
		TestEnv.waitFor(() -> cached().length() == png.length);

		cached().delete();
		// With the cache removed, the background comes from the files/ copy, which is still 4
		// pixels wide.
		s.setStartPagerImg();
		assertEquals(4, ((BitmapDrawable) background()).getBitmap().getWidth());
	}

	// The icon URL is stored; an empty answer keeps it
	@Test
	public void appIconStored() throws Exception {
		BaseTask task = s.getGetAppIconTask();
		run(task);
		SharedPreferences icon = a.getSharedPreferences("shareappicon", 0);
		TestEnv.waitFor(() -> icon.contains("shareappicon"));
		assertEquals("http://face.service.example/Icon/app.png", icon.getString("shareappicon", null));
		// Reflection reads the task's private "result" callback, so an empty answer can be
		// delivered directly. The stored icon URL stays as it was.
		Field f = GetAppIcon.class.getDeclaredField("result");
		f.setAccessible(true);
		((IAddResult) f.get(task)).success("");
		assertEquals("http://face.service.example/Icon/app.png", icon.getString("shareappicon", null));
	}

	// The style of the saved face style, red by default and out of range
	@Test
	public void themeOfFaceStyle() {
		assertEquals(R.style.ThemeRed_squ, s.getThemeId(a));
		// Saved indices 1 to 5 map to red, green, blue, black and white. Index 6 is out of range
		// and gives red, as does an unset index.
		int[] want = {R.style.ThemeRed_squ, R.style.ThemeGreen_squ, R.style.ThemeBlue_squ,
				R.style.ThemeBlack_squ, R.style.ThemeWhite_squ, R.style.ThemeRed_squ};
		for (int i = 0; i < want.length; i++) {
			CommonUtils.saveThemeIndex(a, i + 1);
			assertEquals(want[i], s.getThemeId(a));
		}
	}

	private void run(BaseTask t) {
		ConcurrenceExcutor.getInstance().addTask(t);
	}

	private File cached() {
		// The same FileCache lookup the service uses gives the cached file's path for URL.
		return new File(FileCache.getInstance(a).getLocalFileAbsoluteName(URL, FileCache.FileEnum.IMAGE));
	}

	private File copy() {
		return new File(a.getFilesDir(), Md5Util.getMD5Str("startImg") + ".jpg");
	}

	private Drawable background() {
		return a.getWindow().getDecorView().getBackground();
	}
}
