// Stand-in for the platform's hardware info: screen width and height in pixels.
package com.jh.common.hardware;

import android.content.Context;
import android.util.DisplayMetrics;

public class HardwareInfo {
	private final DisplayMetrics dm;

	public HardwareInfo(Context context) {
		dm = context.getResources().getDisplayMetrics();
	}

	public int getScreenWidth() {
		return dm.widthPixels;
	}

	public int getScreenHeight() {
		return dm.heightPixels;
	}
}
