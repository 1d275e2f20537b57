package com.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image loading library's PictureLoader: reads the picture at a local file path or an http(s) URL
 * on a worker thread, scales it down to the screen width and sets it into the ImageView on the main thread
 * (only if the view has not been given another picture meanwhile). A picture that cannot be read leaves the view as is.
 */
public class PictureLoader {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "picture-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<>());

    private final Context context;

    public PictureLoader(Context context) {
        this.context = context;
    }

    public void load(ImageView view, String path) {
        if (view == null || path == null || path.length() == 0) {
            return;
        }
        pending.put(view, path);
        int maxSize = context.getResources().getDisplayMetrics().widthPixels;
        POOL.execute(() -> {
            Bitmap bitmap = decode(path, maxSize);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (path.equals(pending.get(view))) {
                        pending.remove(view);
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int maxSize) {
        try {
            byte[] data;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                try {
                    data = read(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
            } else {
                data = read(new FileInputStream(path));
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
