// Stand-in for the platform's sign-in identity callback: apptype 0 = personal user, else the org's id.
package com.jh.common.login;

public interface LoginAppTypeCallBack {

	void apptype(int apptype, String orgId, String orgCreatorId);
}
