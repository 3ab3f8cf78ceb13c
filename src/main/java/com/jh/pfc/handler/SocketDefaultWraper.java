/*
 * Keeps two lazily created SocketApi singletons, one for the CCP channel and one default, plus a
 * replaceable IInitDefaultSocket that starts as an InitDefaultSocketImpl. Each socket is built on
 * first request under a lock on SocketApi.class, with a null test before and inside the lock. The
 * two close methods shut the sockets down through jni_socket_api by their object ids and mark them
 * uninitialised. Neither clears the fields, so later getInstance calls return the same objects.
 */
package com.jh.pfc.handler;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.application.PublicApplication;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.platformComponentInterface.Interface.IInitDefaultSocket;
import com.jh.socketc.jni_socket_api;

public class SocketDefaultWraper {

	/**
	 * Volatile, so a thread reading outside the lock sees the reference only after it is fully
	 * assigned.
	 */
	private static volatile SocketApi defaultSocket;
	private static volatile SocketApi ccpSocket;
	private static IInitDefaultSocket initDefault=new InitDefaultSocketImpl();
	
	public static IInitDefaultSocket getInitDefault() {
		return initDefault;
	}

	public static void setInitDefault(IInitDefaultSocket initDefault) {
		SocketDefaultWraper.initDefault = initDefault;
	}

	public static SocketApi getInstance(Context context, boolean ccp) {
		if (ccp) {
			if (ccpSocket == null) {
				// Both branches lock the same object, so creating either socket waits on creation
				// of the other.
				synchronized (SocketApi.class) {
					if (ccpSocket == null) {
						SocketApi socket = SocketApi.newInstance(context);
						// Only the CCP socket is given a message center address here, read from
						// the "MessageAddress1" entry, before other threads can see it.
						socket.setMessageCenterIp(AddressConfig
								.getInstance().getAddress("MessageAddress1"));
						ccpSocket = socket;
					}
				}
			}
			return ccpSocket;
		} else {
			if (defaultSocket == null) {
				synchronized (SocketApi.class) {
					if (defaultSocket == null) {
						// If the app id matches the CCP app id, ignoring case, the default socket
						// reuses SocketApi's own shared instance. Otherwise it gets a new one, as
						// the CCP socket always does.
						if(PublicApplication.getCCPAppid().equalsIgnoreCase(AppSystem.getInstance().getAppId())){
							defaultSocket = SocketApi.getInstance(context);
						}else{
							defaultSocket = SocketApi.newInstance(context);
						}
					}
				}
			}
			return defaultSocket;
		}

	}

	/**
	 * The CCP socket closes before the default one, each in its own try, so an exception on one
	 * still lets the other close. RemoveApp runs only when both the user id and the app id are
	 * non-empty.
	 */
	public static void closeSocket() {
		try {
			if (ccpSocket != null) {
				if (!TextUtils.isEmpty(ccpSocket.getSocketUserId())
						&& !TextUtils.isEmpty(ccpSocket.getAppId())) {
					jni_socket_api.RemoveApp(ccpSocket.getObjId(),ccpSocket.getSocketUserId(),ccpSocket.getAppId());
				}
				jni_socket_api.CloseSocket(ccpSocket.getObjId());
				ccpSocket.setHasInit(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (defaultSocket != null) {
				if (!TextUtils.isEmpty(defaultSocket.getSocketUserId())
						&& !TextUtils.isEmpty(defaultSocket.getAppId())) {
					jni_socket_api.RemoveApp(defaultSocket.getObjId(),defaultSocket.getSocketUserId(),defaultSocket.getAppId());
				}
				jni_socket_api.CloseSocket(defaultSocket.getObjId());
				defaultSocket.setHasInit(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 清除所有的SOCKET对象
	 */
	public static void closeAllSocket() {
		// Unlike closeSocket, this acts only on sockets that report they are initialised. It never
		// calls RemoveApp, and it stops receiving after the native close.
		if (defaultSocket != null && defaultSocket.isHasInit()) {
			jni_socket_api.CloseSocket(defaultSocket.getObjId());
			defaultSocket.setHasInit(false);
			defaultSocket.stopReceive();
		}

		if (ccpSocket != null && ccpSocket.isHasInit()) {
			jni_socket_api.CloseSocket(ccpSocket.getObjId());
			ccpSocket.setHasInit(false);
			ccpSocket.stopReceive();
		}
	}
}
