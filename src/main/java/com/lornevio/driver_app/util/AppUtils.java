/*
 * Looks up package metadata through the Context held by UiUtils, using the running app's own
 * package when no name is given. Every failure, whether a missing context or an unknown package,
 * comes back as null rather than an exception, and getVersionName passes that null straight on.
 */
package com.lornevio.driver_app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用工具方法库.
 */
public class AppUtils {

	/**
	 * 获取指定包名的PackageInfo.
	 * @param pkgName 包名,空则返回当前应用的PackageInfo
	 * @return 如果有异常返回null
	 */
	public static PackageInfo getPackageInfo(String pkgName) {
		Context ctx = UiUtils.getContext();
		if (ctx == null)
			return null;
		if (StringUtils.isEmpty(pkgName)) {
			// 如果为空,则返回当前应用程序的PackageInfo
			pkgName = ctx.getPackageName();
		}
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			// A NameNotFoundException is logged and swallowed, so an unknown package name yields
			// null.
			packageInfo = packageManager.getPackageInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(e);
		}
		return packageInfo;
	}

	public static String getVersionName() {
		PackageInfo info = getPackageInfo(null);
		return info != null ? info.versionName : null;
	}
}
