// Stand-in for the platform's sign-in service: a host or test signs a user in or out; sign-out sends "com.jh.login.broadcast".
package com.jh.common.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.common.app.application.AppSystem;

import java.util.UUID;

public class ILoginService {

	public static final String LOGIN_BROADCAST = "com.jh.login.broadcast";
	private static final ILoginService instance = new ILoginService();

	private volatile String userId = "";
	private volatile String orgId;
	private volatile String sessionId = "";
	private volatile String lastUserId = "";

	public static ILoginService getIntance() {
		return instance;
	}

	public boolean isUserLogin() {
		return userId.length() > 0;
	}

	/** The signed-in user's id, "" when signed out. */
	public String getLoginUserId() {
		return userId;
	}

	/** The id of the user signed in last, kept after sign-out; "" if nobody signed in yet. */
	public String getLastUserId() {
		return lastUserId;
	}

	/** A new session id per sign-in, "" when signed out. */
	public String getSessionId() {
		return sessionId;
	}

	/** The org the user signed in for, null for a personal sign-in. */
	public String getOrgId() {
		return orgId;
	}

	public void login(String userId) {
		login(userId, null);
	}

	public void login(String userId, String orgId) {
		this.userId = userId;
		this.orgId = orgId;
		this.lastUserId = userId;
		this.sessionId = UUID.randomUUID().toString();
	}

	/** Signs out, then tells listeners through the local broadcast. */
	public void logout() {
		userId = "";
		orgId = null;
		sessionId = "";
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext())
				.sendBroadcast(new Intent(LOGIN_BROADCAST));
	}
}
