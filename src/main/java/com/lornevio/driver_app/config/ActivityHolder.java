package com.lornevio.driver_app.config;

import android.support.v4.app.FragmentActivity;

/**
 * Activity管理类
 */
public final class ActivityHolder {
	/**
	 * 活动activity
	 */
	public static FragmentActivity activity;
}
