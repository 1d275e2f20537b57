/*
 * Loads images by url through three tiers: a bounded in-memory cache, files under the cache dir,
 * and an HTTP download that is written into the cache dir and then read back from there. display
 * serves memory hits at once; otherwise it shows a placeholder while an ImageLoadTask runs on the
 * named pool. load walks the same tiers on the calling thread. Views are tagged with their url so
 * that ImageSetTask can skip views reused for another image. pendingTasks, lruKeys, memoryCache
 * and cacheSize are static and shared by all threads, and putToMemory is synchronized to keep the
 * queue, the map and the byte total in step.
 */
package com.lornevio.driver_app.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.c.b;
import com.a.a.c_2;
import com.a.a.d.b.d;
import com.a.a.d.g;
import com.a.a.d.j;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.TaskExecutor;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.BitmapUtils;
import com.lornevio.driver_app.util.DateUtils;
import com.lornevio.driver_app.util.DeviceUtils;
import com.lornevio.driver_app.util.FileUtils;
import com.lornevio.driver_app.util.IoUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageLoader {

    /**
     * Entry count limit; the memory cache also evicts once cacheSize reaches a 64th of
     * DeviceUtils.getMaxMemory().
     */
    private static final int CACHE_SIZE = 100;
    /**
     * Keys ordered from least to most recently used; putToMemory moves a key to the tail on every
     * hit or insert.
     */
    private static ConcurrentLinkedQueue<String> lruKeys = new ConcurrentLinkedQueue<>();
    private static Map<String, Drawable> memoryCache = new ConcurrentHashMap<>();
    /**
     * Running total of BitmapUtils.getDrawableSize over the memoryCache entries, changed only
     * while holding the class lock.
     */
    private static long cacheSize;
    private static BitmapFactory.Options decodeOptions;
    private static TaskExecutor threadPool;
    /**
     * Maps each url to its queued task, so a newer request for the same url can cancel the older
     * one.
     */
    static ConcurrentHashMap<String, Runnable> pendingTasks = new ConcurrentHashMap<>();
    static {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inDither = false;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        threadPool = ThreadPools.getNamedPool("IMAGE_THREAD_POOL");
    }

    public static void display(ImageView view, String url) {
        if (view == null || StringUtils.isEmpty(url)) return;
        // The tag is set before any async result can land, because ImageSetTask compares it with
        // the url.
        view.setTag(url);
        Drawable drawable = loadFromMemory(url);
        if (drawable != null) {
            showDrawable(view, url, drawable);
        } else {
            view.setImageResource(R.drawable.ic_default_img);
            loadAsync(view, url);
        }
    }

    /**
     * Loads on the calling thread from memory, the cache dir or the net; null when all fail.
     */
    public static Drawable load(String url) {
        if (StringUtils.isEmpty(url)) return null;
        Drawable drawable = loadFromMemory(url);
        if (drawable == null) drawable = loadFromLocal(url);
        if (drawable == null) drawable = loadFromNet(url);
        return drawable;
    }

    /**
     * Removes and cancels the pending task for key, if there is one; a task that has already
     * started has removed itself and is not found here.
     */
    public static void cancel(String key) {
        Runnable task = pendingTasks.remove(key);
        if (task != null) threadPool.cancelTask(task);
    }

    /**
     * Drops any old entry for key and subtracts its size, evicts from the head of lruKeys until
     * both limits are met, then appends key at the tail. Example: with 100 keys held, adding a new
     * key first evicts the oldest, leaving 99, and then the new key brings the count back to 100.
     */
    private static synchronized void putToMemory(String key, Drawable drawable) {
        lruKeys.remove(key);
        Drawable old = memoryCache.remove(key);
        cacheSize -= BitmapUtils.getDrawableSize(old);

        // Evict the oldest entries while the cache is full by count or by memory
        while (lruKeys.size() >= CACHE_SIZE || cacheSize >= DeviceUtils.getMaxMemory() / 64) {
            String keyFirst = lruKeys.remove();
            old = memoryCache.remove(keyFirst);
            cacheSize -= BitmapUtils.getDrawableSize(old);
        }

        lruKeys.add(key);
        memoryCache.put(key, drawable);
        cacheSize += BitmapUtils.getDrawableSize(drawable);
    }

    private static void loadAsync(ImageView view, String url) {
        ImageLoadTask task = new ImageLoadTask(url, view);
        // A queued task for the same url is cancelled before this one is registered, so each url
        // keeps one entry in pendingTasks.
        cancel(url);
        pendingTasks.put(url, task);
        threadPool.execute(task);
    }

    static void showDrawable(ImageView view, String url, Drawable drawable) {
        if (drawable != null || view.getTag() != null) {
            UiUtils.runOnUiThread(new ImageSetTask(view, url, drawable));
        }
    }

    private static Drawable loadFromMemory(String url) {
        LogUtils.log("loadFromMemory");
        Drawable drawable = memoryCache.get(url);
        // A hit is re-inserted so that its key moves to the most recent end of lruKeys.
        if (drawable != null) putToMemory(url, drawable);
        return drawable;
    }

    static Drawable loadFromLocal(String url) {
        LogUtils.log("loadFromLocal");
        Drawable drawable = null;
        FileInputStream fis = null;
        // The url is appended to the cache dir as a relative path, and a path that resolves
        // outside the cache dir is refused.
        String path = FileUtils.getCacheDir() + url;
        if (!isInsideCacheDir(path)) {
            return null;
        }
        try {
            fis = new FileInputStream(new File(path));
            Bitmap bitmap = fis != null ? BitmapFactory.decodeFileDescriptor(fis.getFD(), null, decodeOptions) : null;
            drawable = bitmap != null ? new BitmapDrawable(UiUtils.getResources(), bitmap) : null;
            if (drawable != null) {
                putToMemory(url, drawable);
            }
        } catch (OutOfMemoryError e) {
            // When memory runs out, the whole memory cache is dropped under the class lock and
            // null is returned.
            synchronized (ImageLoader.class) {
                lruKeys.clear();
                memoryCache.clear();
                cacheSize = 0;
            }
            LogUtils.logError(e);
        } catch (Exception e) {
            LogUtils.logError(e);
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return drawable;
    }

    static Drawable loadFromNet(String url) {
        LogUtils.log("loadFromNet");
        // Both the target file and its .temp sibling must resolve inside the cache dir before any
        // download starts.
        if (!isInsideCacheDir(FileUtils.getCacheDir() + url)
                || !isInsideCacheDir(FileUtils.getCacheDir() + url + ".temp")) {
            return null;
        }
        String baseUrl = "http://files.example";
        String requestUrl;
        g params = new g();
        if (!url.startsWith("http://")) {
            requestUrl = baseUrl + "/FileWS/ws/img/download" + File.separator + url;
            String userID = PrefsUtils.getString("user_id", "");
            String time = DateUtils.getCurrentTime();
            String path = requestUrl.substring(baseUrl.length(), requestUrl.length());
            String sign = Md5Utils.sign(path, time);
            String version = PrefsUtils.getString("version_name", "");
            params.b("u", userID);
            params.b("t", time);
            params.b("s", sign);
            params.b("v", version);
        } else {
            requestUrl = url;
        }
        c_2 http = new c_2();
        InputStream inputStream = null;
        try {
            j response = http.a(d.GET, requestUrl, params);
            if (response == null) return null;

            // The first response stays as the stream if the second request fails
            inputStream = response;
            inputStream = http.a(d.GET, requestUrl, params).a();
            IoUtils.closeQuietly(response);
        } catch (b e) {
            e.printStackTrace();
        }
        // The download is written to a .temp file and then moved to the final name; loadFromLocal
        // decodes the result, which also puts it in the memory cache.
        String tempPath = FileUtils.getCacheDir() + url + ".temp";
        String targetPath = FileUtils.getCacheDir() + url;
        FileUtils.writeFile(inputStream, tempPath, true);
        FileUtils.moveFile(tempPath, targetPath, true);
        return loadFromLocal(url);
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved before the prefix test,
     * and the trailing separator stops a sibling such as cache2 from matching cache. Example: with
     * the base at /data/cache, /data/cache/../x resolves to /data/x and is rejected. Any
     * IOException counts as outside.
     */
    private static boolean isInsideCacheDir(String path) {
        try {
            String base = new File(String.valueOf(FileUtils.getCacheDir())).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            LogUtils.logError(e);
            return false;
        }
    }
}
