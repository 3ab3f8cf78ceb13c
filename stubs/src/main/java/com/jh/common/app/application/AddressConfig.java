// Stand-in for the platform's AddressConfig: values of assets/settings.properties, read once through AppSystem's context.
package com.jh.common.app.application;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class AddressConfig {

	private static final AddressConfig instance = new AddressConfig();
	private Properties settings;

	public static AddressConfig getInstance() {
		return instance;
	}

	/** The value of key in settings.properties; null while AppSystem has no context or the key is absent. */
	public synchronized String getAddress(String key) {
		if (settings == null) {
			Context context = AppSystem.getInstance().getContext();
			if (context == null) {
				return null;
			}
			Properties p = new Properties();
			try {
				Reader reader = new InputStreamReader(context.getAssets().open("settings.properties"), "UTF-8");
				p.load(reader);
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			settings = p;
		}
		return settings.getProperty(key);
	}

	public String getAPPAddress() {
		return getAddress("APPAddress");
	}
}
