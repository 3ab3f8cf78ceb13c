// Stand-in for the platform's AppSystem: the context the host sets, and the app id and auth type from settings.properties.
package com.jh.common.app.application;

import android.content.Context;

public class AppSystem {

	private static final AppSystem instance = new AppSystem();
	private volatile Context context;

	public static AppSystem getInstance() {
		return instance;
	}

	/** Called by the host (or a test) before any component runs. */
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getAppId() {
		return AddressConfig.getInstance().getAddress("AppId");
	}

	public String getAuth4PartOne() {
		return AddressConfig.getInstance().getAddress("Auth4PartOne");
	}
}
