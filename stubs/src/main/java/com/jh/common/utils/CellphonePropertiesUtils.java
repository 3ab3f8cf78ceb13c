// Stand-in for the platform's phone-properties utility: the screen size in pixels.
package com.jh.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CellphonePropertiesUtils {

	/** 屏幕尺寸（像素） */
	public static class Screen {
		public int widthPixels;
		public int heightPixels;
	}

	public static Screen getScreenPix(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Screen screen = new Screen();
		screen.widthPixels = dm.widthPixels;
		screen.heightPixels = dm.heightPixels;
		return screen;
	}
}
