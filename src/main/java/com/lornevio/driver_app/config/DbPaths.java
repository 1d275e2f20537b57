package com.lornevio.driver_app.config;

import android.os.Environment;

import com.lornevio.driver_app.util.UiUtils;

import java.io.File;

/**
 * 保存ROm中的SQLite数据库文件路径，数据库动态路径配置
 */
public final class DbPaths {
	/**
	 * 数据文件的目录
	 */
	public static final String dataDir = Environment.getDataDirectory().getAbsolutePath() + File.separator
			+ "data" + File.separator + UiUtils.getContext().getPackageName();
	/**
	 * 给城市省市区查询用的数据文件存放路径
	 */
	public static final String cityDbPath = dataDir + File.separator + "city.s3db";
}
