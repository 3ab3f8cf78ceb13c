// Stand-in for the platform's download service: HTTP GET to a file on a worker thread, callbacks on the main looper.
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService {
	private static final DownloadService instance = new DownloadService();

	public static DownloadService getInstance() {
		return instance;
	}

	/** HttpURLConnection 走系统的 http 代理设置；失败时删掉写了一半的文件 */
	public void executeDownloadTask(final String url, final String saveLocation, final DownloadListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		Thread worker = new Thread() {
			@Override
			public void run() {
				File file = new File(saveLocation);
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
					}
					final float all = conn.getContentLength();
					main.post(new Runnable() {
						public void run() {
							listener.setDownAllSize(all);
						}
					});
					long done = 0;
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
						}
					}
					final float size = done;
					main.post(new Runnable() {
						public void run() {
							listener.setDownloadedSize(size);
							listener.success(url, saveLocation);
						}
					});
				} catch (final Exception e) {
					file.delete();
					main.post(new Runnable() {
						public void run() {
							listener.failed(url, e);
						}
					});
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
	}
}
