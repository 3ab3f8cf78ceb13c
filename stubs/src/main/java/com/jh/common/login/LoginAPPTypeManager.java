// Stand-in for the platform's LoginAPPTypeManager: answers at once from the signed-in identity of ILoginService.
package com.jh.common.login;

public class LoginAPPTypeManager {

	private static final LoginAPPTypeManager instance = new LoginAPPTypeManager();

	public static LoginAPPTypeManager getInstance() {
		return instance;
	}

	/** apptype 0 for a personal sign-in; 1 with the org id when the user signed in for an org. */
	public void getUserIdentity(LoginAppTypeCallBack callBack) {
		String orgId = ILoginService.getIntance().getOrgId();
		if (orgId == null) {
			callBack.apptype(0, null, null);
		} else {
			callBack.apptype(1, orgId, null);
		}
	}
}
