// Stand-in for the platform's image loader: shows the placeholder, then the bitmap fetched over HTTP.
package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {
	/** 每个 ImageView 最后要求的地址，复用的行视图只显示最新的图 */
	private static final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/** 最后交给这个 ImageView 的地址 */
	public static String getUrl(ImageView view) {
		return wanted.get(view);
	}

	public static void load(Context context, final ImageView view, final String url, int placeholder) {
		view.setImageResource(placeholder);
		wanted.put(view, url);
		if (url == null || url.length() == 0) {
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		Thread worker = new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					if (bitmap != null) {
						main.post(new Runnable() {
							public void run() {
								if (url.equals(wanted.get(view))) {
									view.setImageBitmap(bitmap);
								}
							}
						});
					}
				} catch (Exception e) {
					// 取不到就保留占位图
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
	}
}
