// Stand-in for the platform's file utility: copy a file, write a string to a file.
package com.jh.persistence.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/** 源文件不存在或读写失败时返回 false */
	public static boolean copyFile(String src, String dest) {
		if (src == null || !new File(src).isFile()) {
			return false;
		}
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** 以 UTF-8 写入，失败返回 false */
	public static boolean string2File(String text, File file) {
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
