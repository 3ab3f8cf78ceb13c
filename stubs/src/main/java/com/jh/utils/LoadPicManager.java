// Stand-in for the platform's image-load setting: 1 always, 2 only on Wi-Fi, 3 never (prefs "loadpic", key "loadImageType", default 1).
package com.jh.utils;

import android.content.Context;

public class LoadPicManager {

	private static int getType(Context context) {
		return context.getSharedPreferences("loadpic", Context.MODE_PRIVATE).getInt("loadImageType", 1);
	}

	/** 总是加载图片时为 1，否则 0 */
	public static int getLoadImageType_always(Context context) {
		return getType(context) == 1 ? 1 : 0;
	}

	/** 仅 Wi-Fi 下加载时为 2，否则 0 */
	public static int getLoadImageType_onlywifi(Context context) {
		return getType(context) == 2 ? 2 : 0;
	}

	/** 不加载图片时为 3，否则 0 */
	public static int getLoadImageType_noAlways(Context context) {
		return getType(context) == 3 ? 3 : 0;
	}
}
