/*
 * Drives UploadImageRequest into controlled failures and checks what the user is shown: a toast
 * for each HTTP error status, an error dialog for a request that gets no answer, another for a
 * connection that cannot be made, and a no-network dialog. The two tests that need
 * images.example:80 first ask the shared test server, through the "listen" stub, to release the
 * port. They hand it back in a finally block, so a failed assertion still leaves the port held for
 * later tests. Results are read from ShadowToast and ShadowDialog, while the main looper is idled
 * so that posted UI work runs.
 */
package com.lornevio.driver_app.request;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.activity.AboutUsActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees when a request fails: the server's HTTP errors, a server that does not answer, a network that
 * cannot connect and no network at all. The app's UploadImageRequest goes to images.example:80; for these tests the
 * stand-in gives that port up and a server of the test holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in this class. The tests here rely on the server for the
        // "listen" stub.
        AppTestSupport.startServer();
    }

    @Before
    public void screen() {
        // An error or no-network dialog another test left open would swallow this test's one.
        DialogHelper.networkErrorDialog = null;
        // The no-network dialog is closed through DialogHelper as well, so that each test starts
        // with neither kind of dialog showing.
        DialogHelper.dismissNoNetwork();
        Robolectric.buildActivity(AboutUsActivity.class).setup();
    }

    @Test
    public void httpErrorsShowTheirToasts() throws Exception {
        // The status is kept in a one-element array because the anonymous handler can only capture
        // effectively final locals. The loop sets a new status for each case, and the handler
        // reads it on every request.
        final int[] status = new int[1];
        HttpServer server = null;
        // The port has to be released before HttpServer.create binds it. Otherwise the bind fails
        // because the address is already in use.
        AppTestSupport.stub("listen", "port=80&on=0");
        try {
            // A backlog of 0 lets the system choose its default queue length.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("images.example"), 80), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // The whole upload body is read before the status is sent, so the app receives
                    // a proper HTTP answer rather than a reset connection.
                    drain(exchange.getRequestBody());
                    // A length of -1 means no body is sent, only the status line and headers.
                    exchange.sendResponseHeaders(status[0], -1);
                    exchange.close();
                }
            });
            server.start();
            // Each row pairs a status code with the exact text the latest toast must show. For
            // example, the first row makes the server answer 400 and then waits for that row's
            // text.
            String[][] cases = {{"400", "参数错误"}, {"403", "访问被拒绝"}, {"404", "访问的地址不存在"}, {"500", "服务器异常"}};
            for (final String[] c : cases) {
                status[0] = Integer.parseInt(c[0]);
                // Building the request is enough to start the upload. Its outcome is seen only
                // through the toast.
                new UploadImageRequest(image(), 0);
                AppTestSupport.waitFor("toast " + c[1], new AppTestSupport.Condition() {
                    @Override
                    public boolean holds() {
                        return c[1].equals(ShadowToast.getTextOfLatestToast());
                    }
                });
            }
        } finally {
            if (server != null) {
                // stop(0) closes the server without waiting for open exchanges. It runs before the
                // port is handed back below.
                server.stop(0);
            }
            // This also runs when the test fails, so other test classes that share the server find
            // port 80 held again.
            AppTestSupport.stub("listen", "port=80&on=1");
        }
    }

    @Test
    public void readAndConnectTimeOutsShowTheirDialogs() throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("images.example"), 80);
        // The socket is created unbound here and bound later with a backlog of 1. The small queue
        // is what lets the second half of the test fill it.
        ServerSocket silent = new ServerSocket();
        List<Socket> queued = new ArrayList<Socket>();
        AppTestSupport.stub("listen", "port=80&on=0");
        try {
            // Nobody accepts: the connection is made (it waits in the queue) but the request is never answered.
            silent.bind(address, 1);
            new UploadImageRequest(image(), 0);
            // The read time-out path is expected to show this message. waitForError returns the
            // dialog so its button can be clicked.
            Dialog dialog = waitForError("服务器走神了，请稍后重试！");
            // Clicking the positive button must close the dialog.
            dialog.findViewById(R.id.btn_pos).performClick();
            Assert.assertFalse(dialog.isShowing());

            // With the queue full, the connection itself cannot be made.
            for (int i = 0; i < 8; i++) {
                Socket socket = new Socket();
                // Each socket is added before it connects, so the finally block also closes the
                // one whose connect timed out.
                queued.add(socket);
                try {
                    socket.connect(address, 500);
                } catch (SocketTimeoutException full) {
                    break;
                }
            }
            new UploadImageRequest(image(), 0);
            waitForError("您当前的网络状态真的很不给力哟！");
        } finally {
            // The queued sockets and the listening socket are closed before port 80 is handed
            // back, so the address is free again.
            for (Socket socket : queued) {
                socket.close();
            }
            silent.close();
            AppTestSupport.stub("listen", "port=80&on=1");
        }
    }

    @Test
    public void noNetworkShowsItsDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the ConnectivityManager report that there is no connection
        // at all.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // A progress dialog is opened first so the test can check that the no-network dialog's
        // button closes it.
        DialogHelper.showProgress("加载中...");
        new UploadImageRequest(image(), 0);
        // Idling the main looper runs the posted work that shows the dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Assert.assertTrue(dialog.isShowing());
        Assert.assertEquals("当前无网络", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick(); // 设置: the wireless settings, and the progress closes
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest intent that was started but not yet consumed,
        // and checks its action.
        Assert.assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Assert.assertFalse(DialogHelper.progressDialog.isShowing());
    }

    /** Waits (longer than the app's 10 s time-out) for the network error dialog with that message. */
    private static Dialog waitForError(String message) throws InterruptedException {
        // The deadline is 20000 ms from now.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each pass first runs the main thread's pending work, so a dialog posted by the
            // request thread can appear. It then checks the latest dialog's message and sleeps 50
            // ms before trying again.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_msg);
            if (text != null && dialog.isShowing() && message.equals(text.getText().toString())) {
                return dialog;
            }
            Thread.sleep(50);
        }
        // Assert.fail throws, so the return below only satisfies the compiler.
        Assert.fail("no dialog: " + message);
        return null;
    }

    private static File image() throws IOException {
        // Every call writes the same cache file, overwriting it with four bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        return file;
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        // The empty loop reads until read returns -1 at the end of the stream.
        while (in.read(buffer) != -1) {
            // read the whole request before answering
        }
        in.close();
    }
}
