package com.lornevio.driver_app.manager;

import android.app.Dialog;
import android.os.Handler;
import android.os.Process;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.receiver.PushJobTest;
import com.lornevio.driver_app.ui.activity.MainActivity;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J35: an uncaught exception shows the notice, whose only button ends the process. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerJobTest {

    @Test
    public void crashShowsTheNoticeAndItsButtonEndsTheProcess() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler(); // CrashHandler (maybe behind the analytics one)
        // Anything the notice's own thread throws would start another notice thread, and so on; keep it apart.
        final List<Throwable> later = new CopyOnWriteArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> later.add(e));
        try {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("崩溃");
            });
            crashing.setUncaughtExceptionHandler(app);
            crashing.start();
            crashing.join();

            // The notice runs on a thread of its own: wait for it without running the main looper.
            long end = System.currentTimeMillis() + 10000;
            while (later.isEmpty() && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Assert.assertEquals("[]", later.toString());
            final Dialog notice = ShadowDialog.getLatestDialog();
            Assert.assertEquals("温馨提示", PushJobTest.text(notice, R.id.txt_title));
            Assert.assertEquals("抱歉！此功能暂未开放，请您稍后再试！", PushJobTest.text(notice, R.id.txt_msg));
            Handler handler = ReflectionHelpers.getField(notice, "mHandler"); // the notice's thread
            handler.post(() -> notice.findViewById(R.id.btn_pos).performClick());
            end = System.currentTimeMillis() + 10000;
            while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            Assert.assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            // The process is gone now on a device; here the notice's thread has to be ended by hand.
            handler.getLooper().quitSafely();
            handler.getLooper().getThread().join(5000);
            Assert.assertEquals("[]", later.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
    }
}
