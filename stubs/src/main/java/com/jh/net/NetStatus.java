// Stand-in for the platform's NetStatus: whether the device has a connected network.
package com.jh.net;

import android.content.Context;

public class NetStatus {

	public static boolean hasNet(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
