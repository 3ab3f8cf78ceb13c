// Stand-in for the native message socket API: no native code, it records which sockets were opened, removed from and closed.
package com.jh.socketc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class jni_socket_api {

	/** Object ids of the sockets opened, in order. */
	public static final List<Long> OPENED = Collections.synchronizedList(new ArrayList<Long>());
	/** "objId/userId/appId" of each RemoveApp call. */
	public static final List<String> REMOVED = Collections.synchronizedList(new ArrayList<String>());
	/** Object ids of the sockets closed, in order. */
	public static final List<Long> CLOSED = Collections.synchronizedList(new ArrayList<Long>());

	public static void OpenSocket(long objId) {
		OPENED.add(objId);
	}

	public static void RemoveApp(long objId, String userId, String appId) {
		REMOVED.add(objId + "/" + userId + "/" + appId);
	}

	public static void CloseSocket(long objId) {
		CLOSED.add(objId);
	}
}
