// Stand-in for the contacts component's HttpUtils: service URLs from the settings addresses (the last segment names the operation).
package com.jh.publiccontact.util;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {

	private static String contact(String operation) {
		return AddressConfig.getInstance().getAddress("ContactAddress") + "ContactSV.svc/" + operation;
	}

	public static String getSynchroFriendShip() {
		return contact("SynchroFriendShip");
	}

	public static String GetVipFlag() {
		return AddressConfig.getInstance().getAddress("GetVIPInfoWebAddress") + "VipSV.svc/GetVipFlag";
	}

	public static String getSettingVisibleURL() {
		return contact("SettingVisible");
	}

	public static String getVisibleAttributeURL() {
		return contact("GetVisibleAttribute");
	}

	public static String getContactUserInfo() {
		return contact("GetContactUserInfo");
	}

	public static String getUserInfoByAccount() {
		return contact("GetUserInfoByAccount");
	}
}
