// Stand-in for the platform's message socket: keeps its settings and state, opens and closes through jni_socket_api.
package com.jh.common.messagecenter.protocal;

import android.content.Context;

import com.jh.socketc.jni_socket_api;

import java.util.concurrent.atomic.AtomicLong;

public class SocketApi {

	private static final AtomicLong nextId = new AtomicLong(1);
	private static SocketApi shared;

	private final long objId = nextId.getAndIncrement();
	private String messageCenterIp;
	private String socketUserId;
	private String appId;
	private boolean hasInit;
	private boolean receiving;

	private SocketApi() {
	}

	/** A new socket object. */
	public static SocketApi newInstance(Context context) {
		return new SocketApi();
	}

	/** The one socket object shared by the apps of the platform. */
	public static synchronized SocketApi getInstance(Context context) {
		if (shared == null) {
			shared = new SocketApi();
		}
		return shared;
	}

	/** Opens the socket for a user of an app (the host calls it). */
	public void open(String userId, String appId) {
		this.socketUserId = userId;
		this.appId = appId;
		jni_socket_api.OpenSocket(objId);
		hasInit = true;
		receiving = true;
	}

	public void stopReceive() {
		receiving = false;
	}

	public boolean isReceiving() {
		return receiving;
	}

	public long getObjId() {
		return objId;
	}

	public String getMessageCenterIp() {
		return messageCenterIp;
	}

	public void setMessageCenterIp(String messageCenterIp) {
		this.messageCenterIp = messageCenterIp;
	}

	public String getSocketUserId() {
		return socketUserId;
	}

	public String getAppId() {
		return appId;
	}

	public boolean isHasInit() {
		return hasInit;
	}

	public void setHasInit(boolean hasInit) {
		this.hasInit = hasInit;
	}
}
