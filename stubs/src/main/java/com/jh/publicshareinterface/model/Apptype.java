// Stand-in for the share component's app type holder.
package com.jh.publicshareinterface.model;

public class Apptype {
	private static int apptype;

	public static void setApptype(int type) {
		apptype = type;
	}

	public static int getApptype() {
		return apptype;
	}
}
