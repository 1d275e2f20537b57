/*
 * Reads device facts from Build, Runtime, StatFs and system services, reaching a Context through
 * UiUtils where one is needed. Failures come back as sentinels rather than exceptions: null for
 * the screen size, and -1 for storage or memory figures when the context is missing, external
 * storage is not mounted or StatFs throws. The methods from getMaxMemory onward forward unchanged
 * to the sized variants.
 */
package com.lornevio.driver_app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

/**
 * 设备信息
 *
 */
public class DeviceUtils {

    /**
     * 获取设备操作系统版本.
     * 
     * @return 操作系统名称及版本
     */
    public static String getOsVersion() {
        // Joined with no separator, e.g. release "X" gives "androidX".
        return "android" + Build.VERSION.RELEASE;
    }

    /**
     * 获取屏幕大小.
     *
     * @return 有效大小为[width, height],如果异常返回null
     */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize() {
        Context ctx = UiUtils.getContext();
        if (ctx == null) {
            return null;
        }
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        // Width first, then height, in pixels as the default display reports them at call time.
        Display display = wm.getDefaultDisplay();
        return new int[] { display.getWidth(), display.getHeight() };
    }

    /**
     * 获取设备的型号信息.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备CPU核心数(只获取整核)
     */
    public static int getCpuCount() {
        // Counts the processors available to the VM at call time, a figure that can change while
        // the app runs.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 获取外部存储的总空间
     *
     * @return bytes大小
     */
    public static long getExternalTotalSize() {
        // Unmounted external storage goes straight to -1 without calling StatFs.
        if (FileUtils.isExternalStorageMounted()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                // Both factors are long before multiplying, so large volumes don't overflow int;
                // e.g. 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000.
                return totalBlocks * blockSize;
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
        return -1;
    }

    /**
     * 获取外部存储的可用大小
     *
     * @return bytes大小
     */
    public static long getExternalAvailableSize() {
        if (FileUtils.isExternalStorageMounted()) {
            try {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                // Available blocks are those usable by apps, which can be fewer than the free
                // blocks.
                long availableBlocks = stat.getAvailableBlocks();
                return availableBlocks * blockSize;
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
        return -1;
    }

    /**
     * 获取内部存储的总空间.
     *
     * @return bytes大小
     */
    public static long getDataTotalSize() {
        try {
            // Unlike the external variants there is no mount check, so only an exception from
            // StatFs yields -1.
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return -1;
    }

    /**
     * 获取内部存储的可用大小.
     *
     * @return bytes大小
     */
    public static long getDataAvailableSize() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return -1;
    }

    /**
     * 获取应用程序最大的内存块.
     */
    public static long getMemoryClassBytes() {
        Context ctx = UiUtils.getContext();
        if (ctx == null) {
            return -1;
        }
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, scaled to bytes, e.g. 256 becomes 268,435,456.
        return am.getMemoryClass() * 1024 * 1024;
    }

    public static long getMaxMemory() {
        return getMemoryClassBytes();
    }

    public static long getExternalTotal() {
        return getExternalTotalSize();
    }

    public static long getExternalAvailable() {
        return getExternalAvailableSize();
    }

    public static long getInternalTotal() {
        return getDataTotalSize();
    }

    public static long getInternalAvailable() {
        return getDataAvailableSize();
    }
}
