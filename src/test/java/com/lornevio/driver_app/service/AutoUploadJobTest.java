/*
 * Tests the switch on the upload queue screen and the AutoUploadService it starts.
 * UploadQueueJobTest.failedUpload leaves a failed upload in the queue. wifi() then sends the Wi-Fi
 * state broadcasts the service listens to. Progress is seen through the "user_idupload_queue" pref
 * emptying, and through the container number that was uploaded for the order. The second test
 * replaces the default uncaught-exception handler so that a crash in a second upload thread is
 * caught, and restores it afterwards.
 */
package com.lornevio.driver_app.service;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.ui.activity.UploadQueueActivity;
import com.lornevio.driver_app.ui.activity.UploadQueueJobTest;
import com.lornevio.driver_app.util.PrefsUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * J24 the upload queue's switch runs the auto upload, which uploads the queue when Wi-Fi connects.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    static void wifi(NetworkInfo.State state) {
        // The detailed state follows the given state: CONNECTED maps to CONNECTED and every other
        // state maps to DISCONNECTED. The type is TYPE_WIFI and the network is marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state);
        // The broadcast is sent through the application, with the NetworkInfo in the extra that a
        // Wi-Fi state change carries.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
    }

    @Test
    public void queueUploadsWhenWifiConnects() {
        final GoodInfo order = UploadQueueJobTest.failedUpload("13500000601");
        UploadQueueActivity queue = Robolectric.buildActivity(UploadQueueActivity.class).setup().get();

        queue.findViewById(R.id.sw_btn).performClick();
        Assert.assertFalse(queue.findViewById(R.id.btn_upload).isEnabled());
        // The pref key is used exactly as the app writes it.
        Assert.assertTrue(PrefsUtils.get("user_idis_auto_upload", false));
        // getNextStartedService takes the intent the switch started. Its component must be
        // AutoUploadService.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Assert.assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), AutoUploadService.class), start.getComponent());
        // The service is built from that intent and given onStartCommand with flags 0 and startId
        // 1, as if Android had started it.
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class, start).create().startCommand(0, 1);

        // other Wi-Fi states leave the queue alone
        wifi(NetworkInfo.State.DISCONNECTED);
        // The condition holds at once, so this is only a single pass of waiting before the check
        // below.
        AppTestSupport.waitFor("broadcast", () -> true);
        // uploadQueue stays null when no upload run has begun.
        Assert.assertNull(service.get().uploadQueue);

        wifi(NetworkInfo.State.CONNECTED);
        // An empty queue pref means every queued item was uploaded.
        AppTestSupport.waitFor("auto upload", () -> PrefsUtils.getString("user_idupload_queue", "").isEmpty());
        Assert.assertEquals("TGHU7654320", UploadQueueJobTest.uploadedContainer(order));

        // switched off: manual upload again, the service is stopped
        queue.findViewById(R.id.sw_btn).performClick();
        Assert.assertTrue(queue.findViewById(R.id.btn_upload).isEnabled());
        Assert.assertFalse(PrefsUtils.get("user_idis_auto_upload", true));
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        // The stop intent names the service through its action string, not through a component.
        Assert.assertEquals("com.lornevio.driver_app.service.AutoUploadService", stop.getAction());
        service.destroy();
    }

    @Test
    public void reconnectWhileUploadingStartsNoSecondRun() throws Exception {
        GoodInfo order = UploadQueueJobTest.failedUpload("13500000602");
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class).create();
        // The app's handler is saved so the finally block can restore it. The replacement collects
        // throwables from any thread that ends with one.
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // the connection drops and comes back while the first upload runs
            wifi(NetworkInfo.State.CONNECTED);
            // The second CONNECTED broadcast arrives while the first run is still going, and must
            // not start another run.
            wifi(NetworkInfo.State.CONNECTED);
            AppTestSupport.waitFor("auto upload", () -> PrefsUtils.getString("user_idupload_queue", "").isEmpty());
            Thread.sleep(1000); // a second run would end now
            // "[]" is the string form of an empty list, so any collected throwable shows up in the
            // failure message.
            Assert.assertEquals("[]", thrown.toString());
            Assert.assertEquals("TGHU7654320", UploadQueueJobTest.uploadedContainer(order));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
            service.destroy();
        }
    }
}
