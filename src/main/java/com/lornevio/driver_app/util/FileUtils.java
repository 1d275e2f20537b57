/*
 * Resolves and creates app storage directories, and copies bytes between streams and files.
 * getOrCreateDir is the hub: it roots a subdirectory under the app folder on external storage when
 * that is mounted, otherwise under the context's cache directory, creates it and returns the path
 * with a trailing separator, so the image, log and download helpers can append a file name
 * directly. Copy loops use 1024-byte buffers and close streams through IoUtils in finally blocks.
 * openOrCopyDatabase fills a database file from the app's assets when it is missing or empty, then
 * opens a database.
 */
package com.lornevio.driver_app.util;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lornevio.driver_app.config.DbPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作类.
 *
 */
public class FileUtils {

	/**
	 * 判断外部存储是否已挂载.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 获取外部存储的根目录.
	 */
	public static String getExternalRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Xinyunli"
				+ File.separator;
	}

	/**
	 * 获取Cache目录的绝对路径.
	 *
	 * 当外部存储卸载时，作为备选方案.
	 */
	public static String getCacheRoot() {
		// Calls UiUtils.getContext() without a null check; only a null cache directory returns
		// null here.
		File cacheDir = UiUtils.getContext().getCacheDir();
		if (cacheDir == null) {
			return null;
		}
		return cacheDir.getAbsolutePath() + "/";
	}

	/**
	 * 创建目录.
	 *
	 * @param dir
	 *            应用存储下的目录，有父目录指定使用'/'分隔
	 * @return 创建成功返回绝对路径,失败返回null
	 */
	public static String getOrCreateDir(String dir) {
		StringBuilder pathBuilder = new StringBuilder();
		if (isExternalStorageMounted()) {
			pathBuilder.append(getExternalRoot());
		} else {
			pathBuilder.append(getCacheRoot());
		}
		pathBuilder.append(dir);
		pathBuilder.append(File.separator);
		String absolutePath = pathBuilder.toString();
		// e.g. dir "images" with storage mounted gives the app folder plus "images/"; null comes
		// back only when directory creation fails.
		return mkdirsIfNeeded(absolutePath) ? absolutePath : null;
	}

	/**
	 * 创建指定的目录.
	 *
	 * @param absolutePath
	 *            目录的完整路径
	 * @return 目录已存在或创建成功返回true
	 */
	public static boolean mkdirsIfNeeded(String absolutePath) {
		File file = new File(absolutePath);
		// An existing regular file at the path passes exists but fails isDirectory, so mkdirs is
		// attempted, fails and gives false.
		return file.exists() && file.isDirectory() ? true : file.mkdirs();
	}

	public static String getImagesDir() {
		return getOrCreateDir("images");
	}

	public static String getLogsDir() {
		return getOrCreateDir("logs");
	}

	public static String getImageDir() {
		return getImagesDir();
	}

	public static String getLogDir() {
		return getLogsDir();
	}

	public static String getCacheDir() {
		return getCacheRoot();
	}

	public static String getRootDir() {
		return getExternalRoot();
	}

	/**
	 * 剪切后图片的保存路径
	 */
	public static String getCropOutputPath() {
		// Fixed file name, so every crop output is written to the same file.
		return getImagesDir() + "crop.jpg";
	}

	public static String getPhotoPath() {
		return getCropOutputPath();
	}

	public static SQLiteDatabase openDatabase(String dbfile) {
		return openOrCopyDatabase(dbfile);
	}

	// 复制数据库到手机指定文件夹下
	public static SQLiteDatabase openOrCopyDatabase(String dbfile) {
		File file = new File(DbPaths.dataDir, dbfile);
		// Copies from assets only when the target is missing or empty, so an existing non-empty
		// file is kept as it is.
		if (!file.exists() || file.length() <= 0) {
			InputStream is = null;
			OutputStream os = null;
			try {
				is = UiUtils.getContext().getAssets().open(dbfile);
				os = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = is.read(buffer)) != -1) {
					os.write(buffer, 0, len);
					os.flush();
				}
				LogUtils.debug("数据库拷贝完毕");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IoUtils.close(is);
				IoUtils.close(os);
			}
		}
		// The database opened is always DbPaths.cityDbPath, whatever dbfile names, and it is
		// opened or created even when the copy above failed.
		return SQLiteDatabase.openOrCreateDatabase(DbPaths.cityDbPath, null);
	}

	public static String getTempImagePath() {
		return getImagesDir() + "temp.jpg";
	}

	public static String getDownloadDir() {
		return getOrCreateDir("download");
	}

	/**
	 * 拷贝文件到新的文件中.
	 *
	 * @param src
	 *            文件的全路径
	 * @param dest
	 *            文件的全路径
	 * @param deleteSource
	 *            拷贝成功后是否删除源文件
	 * @return 是否成功
	 */
	public static boolean copyFile(String src, String dest, boolean deleteSource) {
		boolean result = false;
		File startFile = new File(src);
		if (startFile.exists()) {
			File endFile = new File(dest);
			FileInputStream in = null;
			FileOutputStream out = null;
			// result becomes true once the source exists and is cleared only by an exception, so a
			// missing source returns false without touching dest.
			result = true;
			try {
				in = new FileInputStream(startFile);
				out = new FileOutputStream(endFile);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					out.flush();
				}
			} catch (Exception e) {
				result = false;
				LogUtils.error(e);
				// Returning from catch still runs finally, so both streams close, and deleteSource
				// is skipped so the source survives a failed copy.
				return result;
			} finally {
				IoUtils.close(in);
				IoUtils.close(out);
			}
			if (deleteSource) {
				// The delete result is ignored, so a successful copy returns true even if the
				// source remains.
				startFile.delete();
			}
		}
		return result;
	}

	public static boolean moveFile(String src, String dest, boolean deleteSource) {
		return copyFile(src, dest, deleteSource);
	}

	/**
	 * 拷贝InputStream到目标文件
	 *
	 * @param in
	 *            输入流
	 * @param dest
	 *            目标文件的全路径
	 * @param fource
	 *            如果目标文件已经存在，是否删除
	 * @return 如果写入成功，返回true
	 */
	public static boolean writeStreamToFile(InputStream in, String dest, boolean fource) {
		boolean result = true;
		File file = new File(dest);
		FileOutputStream out = null;
		try {
			if (fource && file.exists()) {
				file.delete();
			}
			// Never overwrites: with fource false an existing file returns false, and with fource
			// true a delete that fails leaves the file and also returns false; a null stream
			// returns false too.
			if (file.exists() || in == null) {
				result = false;
				return result;
			}
			// Creates missing parent directories; a dest with no parent makes getParent null and
			// the File constructor throw, which the catch turns into false.
			new File(file.getParent()).mkdirs();
			byte[] buffer = new byte[1024];
			int len;
			out = new FileOutputStream(file);
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			result = false;
			LogUtils.error(e);
		} finally {
			IoUtils.close(out);
			// The input stream is closed here as well, on every path, so callers hand ownership of
			// in to this method.
			IoUtils.close(in);
		}
		return result;
	}

	public static boolean writeFile(InputStream in, String dest, boolean fource) {
		return writeStreamToFile(in, dest, fource);
	}
}
