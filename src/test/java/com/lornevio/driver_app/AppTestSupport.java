package com.lornevio.driver_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lornevio.driver_app.request.LoginRequest;
import com.lornevio.driver_app.request.RegisterRequest;
import com.lornevio.stubserver.ApiServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What every job test needs: the stand-in server, waiting for the app's background work, and following the
 * activities the app starts.
 */
public final class AppTestSupport {

    public interface Condition {
        boolean holds() throws Exception;
    }

    private AppTestSupport() {
    }

    public static void startServer() throws Exception {
        ApiServer.start();
    }

    /** Registers the phone at the stand-in and logs in through the app's own requests, first-login load included. */
    public static void registerAndLogin(final String phone, final String password) {
        final boolean[] done = new boolean[1];
        new RegisterRequest(phone, password) {
            @Override
            public void onRegisterSuccess() {
                new LoginRequest(phone, password) {
                    @Override
                    public void onInitFinished() {
                        done[0] = true;
                    }
                };
            }
        };
        waitFor("login of " + phone, new Condition() {
            @Override
            public boolean holds() {
                return done[0];
            }
        });
    }

    /** Calls a control path of the stand-in (the other party's action, the SMS channel); fails unless it answers "200". */
    public static String stub(String path, String query) {
        return stub("api.example:8080", path, query);
    }

    /** The same, asked at this host and port: the stand-in's other port when the call closes the usual one. */
    public static String stub(String host, String path, String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + host + "/stub/" + path + "?" + query).openConnection();
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                String body = s.useDelimiter("\\A").next();
                Assert.assertTrue(body, body.contains("\"code\":\"200\""));
                return body;
            }
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after thirty seconds. A condition that throws (a list
     * read while the app's worker refills it) is asked again.
     */
    public static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 30000;
        Exception last = null;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what, last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(what, e);
            }
        }
    }

    /** Waits for the next activity the app starts, checks its class and creates it from that intent. */
    public static <T extends Activity> T next(final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), new Condition() {
            @Override
            public boolean holds() {
                started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        Assert.assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
