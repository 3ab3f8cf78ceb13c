// Stand-in for the platform's MD5 utility.
package com.jh.common.app.util;

import java.security.MessageDigest;

public class Md5Util {

	/** 小写十六进制的 MD5（UTF-8） */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
