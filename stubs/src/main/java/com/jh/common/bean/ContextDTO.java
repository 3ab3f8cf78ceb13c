// Stand-in for the platform's ContextDTO: the web client and the signed-in user's ids.
package com.jh.common.bean;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

public class ContextDTO {

	/** Thrown while the host has not given AppSystem a context. */
	public static class UnInitiateException extends Exception {
		public UnInitiateException(String message) {
			super(message);
		}
	}

	public static JHHttpClient getWebClient() throws UnInitiateException {
		if (AppSystem.getInstance().getContext() == null) {
			throw new UnInitiateException("AppSystem has no context");
		}
		return new JHHttpClient();
	}

	/** The signed-in user's id, null when signed out. */
	public static String getCurrentUserId() {
		String userId = ILoginService.getIntance().getLoginUserId();
		return userId.isEmpty() ? null : userId;
	}

	public static String getCurrentSessionId() {
		return ILoginService.getIntance().getSessionId();
	}
}
