// Stand-in for the platform's PublicApplication: the CCP app id from settings.properties.
package com.jh.common.application;

import com.jh.common.app.application.AddressConfig;

public class PublicApplication {

	public static String getCCPAppid() {
		return AddressConfig.getInstance().getAddress("CCPAppId");
	}
}
