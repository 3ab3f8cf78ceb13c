// Stand-in for the platform's file cache: one file per URL (MD5 name) under the app's cache dir, a folder per kind.
package com.jh.common.cache;

import android.content.Context;

import com.jh.common.app.util.Md5Util;

import java.io.File;

public class FileCache {

	public enum FileEnum {
		IMAGE, FILE
	}

	private final File root;

	private FileCache(Context context) {
		root = context.getCacheDir();
	}

	/** 无状态，只记下缓存目录，所以每次按传入的 context 新建 */
	public static FileCache getInstance(Context context) {
		return new FileCache(context);
	}

	/** url 对应的本地文件路径，所在目录已建好 */
	public String getLocalFileAbsoluteName(String url, FileEnum type) {
		File dir = new File(root, type.name().toLowerCase());
		dir.mkdirs();
		return new File(dir, Md5Util.getMD5Str(url)).getAbsolutePath();
	}

	public File getFile(String url) {
		return new File(getLocalFileAbsoluteName(url, FileEnum.FILE));
	}
}
