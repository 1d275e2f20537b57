/*
 * Runs each request on HttpURLConnection rather than on the Apache HTTP client the library uses.
 * open() connects, writes any body and rejects a status of 300 or more before the sync send or a
 * download reads the stream.
 */
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.c.b;
import com.a.a.d.a.d;
import com.a.a.d.c;
import com.a.a.d.g;
import com.a.a.d.i;
import com.a.a.d.j;

import org.apache.http.conn.ConnectTimeoutException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the obfuscated HTTP library's HttpUtils (xUtils 2), on HttpURLConnection.
 * Sync sends run on the calling thread; async sends and downloads run on a pool and deliver their callbacks on
 * the main thread (start, then progress, then success or failure). A status of 300 or more fails with b.a() = status;
 * an I/O error fails with b.a() = 0 and the cause's toString() as message, a connect time-out as
 * org.apache.http.conn.ConnectTimeoutException, a read time-out as java.net.SocketTimeoutException.
 */
public class c_2 {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeout;

    public c_2() {
        this(15000);
    }

    /** timeout: connect and read time-out in ms */
    public c_2(int timeout) {
        this.timeout = timeout;
    }

    /** sync send */
    public j a(com.a.a.d.b.d method, String url, g params) throws b {
        HttpURLConnection conn = open(method, url, params);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new j(conn.getResponseCode(), out.toByteArray(), charset(conn.getContentType()));
        } catch (IOException e) {
            throw new b(e);
        } finally {
            conn.disconnect();
        }
    }

    /** async send; success gets the body as String */
    public <T> c<T> a(com.a.a.d.b.d method, String url, g params, d<T> callback) {
        return start(method, url, params, null, callback);
    }

    /** async download of url to the file path target; success gets the File */
    public c<File> a(String url, String target, d<File> callback) {
        return start(com.a.a.d.b.d.GET, url, null, target, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> c<T> start(com.a.a.d.b.d method, String url, g params, String target, d<T> callback) {
        c<T> handler = new c<T>();
        POOL.execute(() -> {
            post(handler, callback::b);
            try {
                Object result = target == null ? a(method, url, params).c() : download(url, target, handler, callback);
                i<T> info = new i<T>((T) result);
                post(handler, () -> callback.a(info));
            } catch (b e) {
                post(handler, () -> callback.a(e, e.getMessage()));
            } catch (IOException e) {
                b error = new b(e);
                post(handler, () -> callback.a(error, error.getMessage()));
            }
        });
        return handler;
    }

    private File download(String url, String target, c<?> handler, d<?> callback) throws b {
        HttpURLConnection conn = open(com.a.a.d.b.d.GET, url, null);
        File file = new File(target);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long total = conn.getContentLength();
            // Progress here is paced by bytes, not by time: every 1% of a known length but at
            // least 8192 bytes apart, or every 65536 bytes when the length is unknown. For
            // example, a 2,000,000-byte file reports about every 20,000 bytes.
            long step = total > 0 ? Math.max(total / 100, 8192) : 65536;
            long current = 0;
            long reported = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while (!handler.isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (current - reported >= step) {
                        reported = current;
                        long now = current;
                        post(handler, () -> callback.a(total, now, false));
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            long done = current;
            post(handler, () -> callback.a(total, done, false));
            return file;
        } catch (IOException e) {
            throw new b(e);
        } finally {
            conn.disconnect();
        }
    }

    private HttpURLConnection open(com.a.a.d.b.d method, String url, g params) throws b {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            byte[] body = null;
            if (params != null) {
                body = params.prepare(conn, method == com.a.a.d.b.d.POST);
            }
            if (body == null && method == com.a.a.d.b.d.POST) {
                body = new byte[0];
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
            }
            try {
                conn.connect();
            } catch (SocketTimeoutException e) {
                throw new ConnectTimeoutException("Connect to " + url + " timed out");
            }
            if (body != null) {
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new b(status, conn.getResponseMessage());
            }
            return conn;
        } catch (b e) {
            conn.disconnect();
            throw e;
        } catch (IOException e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw new b(e);
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static void post(c<?> handler, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handler.isCancelled()) {
                callback.run();
            }
        });
    }
}
