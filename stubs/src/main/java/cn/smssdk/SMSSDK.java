package cn.smssdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MobTech SMS verification SDK: the stand-in server makes the code (POST /stub/sms/send, phone)
 * and checks it (POST /stub/sms/verify, phone and code). As with the SDK, the result reaches every registered
 * EventHandler on a worker thread: event 2 (code sent) or 3 (code checked), result -1 on success, otherwise 0 with a
 * Throwable as data.
 */
public class SMSSDK {

    private static final String SERVER = "http://api.example:8080/stub/sms/";
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        ask(2, "send", "phone=" + encode(phone));
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        ask(3, "verify", "phone=" + encode(phone) + "&code=" + encode(code));
    }

    private static void ask(int event, String path, String form) {
        Thread thread = new Thread(() -> {
            int result = 0;
            Object data;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(SERVER + path).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
                conn.disconnect();
                JSONObject reply = new JSONObject(body.toString("UTF-8"));
                if ("200".equals(reply.optString("code"))) {
                    result = -1;
                    data = null;
                } else {
                    data = new Throwable(reply.optString("msg"));
                }
            } catch (Exception e) {
                data = e;
            }
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        }, "smssdk-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
