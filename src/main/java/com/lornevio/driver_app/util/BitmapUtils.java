/*
 * Estimates the bytes held by a drawable's bitmap, picking the byte-count API by platform level;
 * getDrawableSize only forwards to it.
 */
package com.lornevio.driver_app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Bitmap相关的工具方法库.
 * 
 */
@SuppressWarnings("deprecation")
public class BitmapUtils {
	/**
	 * 获取bitmap占用的内存字节大小
	 */
	public static int getBitmapSize(Drawable drawable) {
		// 空安全;
		if (drawable == null) {
			return 0;
		}
		// The cast requires a BitmapDrawable; any other Drawable subtype throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		} else {
			// Bytes per row times rows, e.g. a 100 px wide ARGB_8888 bitmap (400 bytes a row) with
			// 50 rows gives 20000.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	public static int getDrawableSize(Drawable drawable) {
		return getBitmapSize(drawable);
	}

}
