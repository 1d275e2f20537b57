/*
 * Closes Closeable objects without throwing, logging any IOException; a null argument is ignored
 * and the return value is true in every case.
 */
package com.lornevio.driver_app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO操作工具方法库.
 */
public class IoUtils {

	/**
	 * 关闭流.
	 * @param closeable 可关闭对象
	 * @return 默认true
	 */
	public static boolean close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LogUtils.error(e);
			}
		}
		return true;
	}

	public static void closeQuietly(Closeable closeable) {
		close(closeable);
	}

}
