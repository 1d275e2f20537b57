/*
 * Writes to android.util.Log under one fixed tag, gated by a static level where a higher value
 * enables more categories: debug needs 2 or more, info 3, warn 4 and error 5. The short-named
 * methods at the end forward to these.
 */
package com.lornevio.driver_app.util;

import android.util.Log;

/**
 * 日志工具类.
 */
public class LogUtils {
	/**
	 * With level at its default 0, every check fails and nothing is logged; a value of 5 enables
	 * every category, error included.
	 */
	private static int level;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_ERROR = 5;
	private static long lastTime = 0L;
	private static String tag = "haoxl";//默认的tag
	private static final Object lock = new Object();

	public static void debug(String msg) {
		if (level >= LEVEL_DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void error(String msg, Throwable e) {
		// 仅在抛出异常和错误的时候纪录日志;
		if (level >= LEVEL_ERROR) {
			// A null msg drops the entry entirely, the throwable included.
			if (msg != null) {
				Log.e(tag, msg, e);
			}
		}
	}

	public static void error(String msg) {
		// 仅在抛出异常和错误的时候纪录日志;
		if (level >= LEVEL_ERROR) {
			Log.e(tag, msg);
		}
	}

	public static void error(Throwable e) {
		// 仅在抛出异常和错误的时候纪录日志;
		if (level >= LEVEL_ERROR) {
			// Empty message; the throwable's stack trace carries the content.
			Log.e(tag, "", e);
		}
	}

	public static void info(String msg) {
		if (level >= LEVEL_INFO) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String msg) {
		if (level >= LEVEL_WARN) {
			Log.w(tag, msg);
		}
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void log(String msg, Throwable e) {
		error(msg, e);
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void logError(Throwable e) {
		error(e);
	}
}
