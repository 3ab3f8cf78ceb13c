// Stand-in for the platform's ImageFactory: decodes an image file scaled down to about the asked size.
package com.jh.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFactory {

	/** Decodes path, sampled so it is not much larger than width x height; null on any failure. */
	public static Bitmap getFileBitmapNoException(String path, int width, int height, Context context) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			while (width > 0 && height > 0
					&& (opts.outWidth / (sample * 2) >= width || opts.outHeight / (sample * 2) >= height)) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, opts);
		} catch (Throwable e) {
			return null;
		}
	}
}
