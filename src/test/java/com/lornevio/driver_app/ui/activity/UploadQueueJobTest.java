/*
 * Drives the upload queue end to end on Robolectric against the server from
 * AppTestSupport.startServer. A report submitted while the device or the image server is
 * unreachable is stored under "user_idupload_queue", and UploadQueueActivity lists it and sends
 * it. The static helpers failedUpload, nothingQueued and uploadedContainer are shared.
 * failedUpload calls nothingQueued first, so its caller finds only that one report queued. Because
 * the preferences are static, tests edit the stored queue string directly to build duplicate
 * entries. Each test restores the network or the image server in a finally block, so later tests
 * in the same JVM are not left offline.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.CancelOrderRequest;
import com.lornevio.driver_app.request.GetGoodInfoRequest;
import com.lornevio.driver_app.ui.fragment.CapacityJobTest;
import com.lornevio.driver_app.util.PrefsUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * J22/J23 an upload that fails lands in the upload queue, and the queue uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server serves the whole class, and the helpers below assume it is running before any
        // request is built.
        AppTestSupport.startServer();
    }

    /** Unloading photos sent while the network is down: the report is kept in the upload queue. Returns the order. */
    public static GoodInfo failedUpload(String phone) {
        // Clearing first keeps a report left by an earlier test out of the queue, so callers can
        // count on this order's report alone.
        nothingQueued();
        CurrentOrderJobTest.driverWithCapacity(phone);
        GoodInfo order = CurrentOrderJobTest.order(phone, 1, 1);
        final ReportCabinetActivity upload = ReportCabinetJobTest.openUpload(CurrentOrderJobTest.openOrder(order));
        ((EditText) upload.findViewById(R.id.et_container_no1)).setText("TGHU7654320");
        // Two pictures are attached so the queued entry carries photo files; a later test reads
        // the getPic1 path back from the queue.
        ReportCabinetJobTest.pickPhoto(upload, R.id.iv_pic1, Color.CYAN);
        ReportCabinetJobTest.pickPhoto(upload, R.id.iv_pic2, Color.MAGENTA);
        // The current network info is saved so it can be put back; setting null makes the app see
        // no active network when it submits.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            upload.findViewById(R.id.btn_submit).performClick();
            // The activity finishes once the report is queued, so finishing is the signal to stop
            // waiting; the finally restores the network even if this wait times out.
            AppTestSupport.waitFor("queued", upload::isFinishing);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        // The toast shows the offline path stored the report instead of sending it.
        Assert.assertEquals("上传失败，已存入上传队列", CurrentOrderJobTest.toast());
        return order;
    }

    /** The app keeps its preferences in a static field, so they outlive a test: start from an empty queue, auto upload off. */
    public static void nothingQueued() {
        PrefsUtils.put("user_idupload_queue", "");
        // Auto upload is switched off as well, so nothing sends the queued report before a test
        // opens the queue itself.
        PrefsUtils.put("user_idis_auto_upload", false);
    }

    /** The order as the stand-in now has it: its container number once uploaded. */
    public static String uploadedContainer(GoodInfo order) {
        // Fetches the order fresh from the server; getIsUpload() equal to 1 marks an uploaded
        // container, otherwise null is returned, which is what callers expect before the queue
        // runs.
        GoodInfo now = new GetGoodInfoRequest(order.getGoodsId()).load();
        return now.getIsUpload() == 1 ? now.getCabinetNo1() : null;
    }

    @Test
    public void emptyQueueSaysSo() {
        nothingQueued();
        // setup() runs the full lifecycle, and with nothing queued the activity opens its info
        // dialog straight away.
        UploadQueueActivity queue = Robolectric.buildActivity(UploadQueueActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Assert.assertEquals("上传队列", CurrentOrderJobTest.dialogText(R.id.txt_title));
        Assert.assertEquals("没有待上传的信息！", CurrentOrderJobTest.dialogText(R.id.txt_msg));
        // Confirming that dialog is what closes the empty queue screen.
        dialog.findViewById(R.id.btn_pos).performClick();
        Assert.assertTrue(queue.isFinishing());
    }

    @Test
    public void failedUploadIsUploadedFromQueue() {
        GoodInfo order = failedUpload("13500000501");
        // Before the queue runs the server has no container for this order, so the later match
        // proves the queue sent it.
        Assert.assertNull(uploadedContainer(order));

        final UploadQueueActivity queue = Robolectric.buildActivity(UploadQueueActivity.class).setup().get();
        ListView list = (ListView) queue.findViewById(R.id.lv_upload_queue);
        // The list carries header or footer views, so the wrapped adapter is read to count queued
        // reports only.
        android.widget.ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Assert.assertEquals(1, rows.getCount());
        // A freshly built row shows the order's fee with the suffix appended, e.g. a fee of 300
        // gives "300元".
        TextView fee = (TextView) rows.getView(0, null, list).findViewById(R.id.tv_fee);
        Assert.assertEquals(order.getFee() + "元", fee.getText().toString());

        queue.findViewById(R.id.btn_upload).performClick();
        // Sending does not finish within the click, so the completion toast is polled for rather
        // than checked once.
        AppTestSupport.waitFor("queue uploaded", () -> "上传完成".equals(CurrentOrderJobTest.toast()));
        // The same adapter object is checked again: after a success both the list and the stored
        // queue string are emptied.
        Assert.assertEquals(0, rows.getCount());
        Assert.assertEquals("", PrefsUtils.getString("user_idupload_queue", ""));
        Assert.assertEquals("TGHU7654320", uploadedContainer(order));
    }

    @Test
    public void failedOrRefusedUploadClosesProgressAndKeepsEntries() throws IOException {
        final GoodInfo order = failedUpload("13500000502");
        // Appending the stored string to itself yields two entries, which the size check at the
        // end of this test relies on.
        String queued = PrefsUtils.getString("user_idupload_queue", "");
        PrefsUtils.put("user_idupload_queue", queued + queued); // the report was sent twice while offline
        final UploadQueueActivity queue = Robolectric.buildActivity(UploadQueueActivity.class).setup().get();

        // the stand-in refuses a picture (its file is now empty): the failure dialog, no progress left
        String pic = queue.uploadQueues.get(0).getParams().getPic1();
        // Opening a FileOutputStream truncates the picture to zero bytes, which the server
        // refuses, while the path stays in the queue entry.
        new FileOutputStream(pic).close();
        queue.findViewById(R.id.btn_upload).performClick();
        // Confirming the failure dialog must leave the progress dialog closed, which the next
        // assertion checks.
        CapacityJobTest.waitForDialog("上传失败").findViewById(R.id.btn_pos).performClick();
        Assert.assertFalse(DialogHelper.progressDialog.isShowing());
        // The picture is rewritten so the second attempt fails only because of the terminated
        // order, not because of the file.
        CurrentOrderJobTest.writePhoto(pic, Color.CYAN);

        // the order is terminated: the stand-in refuses the head entry, the progress closes, both stay queued
        final boolean[] applied = new boolean[1];
        // The request starts from construction alone; only the overridden success callback sets
        // the flag that the wait below polls.
        new CancelOrderRequest(order.getGoodsId(), "车坏了", PrefsUtils.get("capacity_id", 0)) {
            @Override
            protected void onCancelSuccess() {
                applied[0] = true;
            }
        };
        AppTestSupport.waitFor("termination applied", () -> applied[0]);
        // The stub is applied before the second upload, so the termination is in force when the
        // queue sends the head entry.
        AppTestSupport.stub("order/terminate", "goodsId=" + order.getGoodsId() + "&phone=13500000502&agree=1");
        queue.findViewById(R.id.btn_upload).performClick();
        // Both conditions are polled together, so the test sees the refusal toast and a closed
        // progress dialog at the same moment.
        AppTestSupport.waitFor("refused", () -> "没有可上传柜号信息的订单".equals(CurrentOrderJobTest.toast())
                && !DialogHelper.progressDialog.isShowing());
        // A refusal removes nothing: both entries stay in memory and the stored string is
        // unchanged.
        Assert.assertEquals(2, queue.uploadQueues.size());
        Assert.assertEquals(queued + queued, PrefsUtils.getString("user_idupload_queue", ""));
    }

    @Test
    public void reportWithoutPhotosShowsNoOtherReportsPictures() {
        failedUpload("13500000503"); // an unloading report with two photos
        // a loading report that needs no photos, sent while the server is down
        int goodsId = CurrentOrderJobTest.grab(0, 1, 2);
        AppTestSupport.stub("grab/accept", "goodsId=" + goodsId + "&phone=13500000503");
        ReportCabinetActivity upload = ReportCabinetJobTest.openUpload(CurrentOrderJobTest.openOrder(new GetGoodInfoRequest(goodsId).load()));
        ((EditText) upload.findViewById(R.id.et_container_no1)).setText("TGHU7654320");
        // Switching the image server's listener off makes this submit fail and queue the report;
        // the finally turns it back on for later tests.
        AppTestSupport.stub("images.example", "listen", "port=8080&on=0");
        try {
            upload.findViewById(R.id.btn_submit).performClick();
            AppTestSupport.waitFor("queued", upload::isFinishing);
        } finally {
            AppTestSupport.stub("images.example", "listen", "port=8080&on=1");
        }
        String queued = PrefsUtils.getString("user_idupload_queue", "");
        // Everything before the last '#' is taken as the photo report's entry and put in front of
        // the whole stored string, giving photo report, photo report, then the report without
        // photos.
        String photos = queued.substring(0, queued.lastIndexOf('#'));
        PrefsUtils.put("user_idupload_queue", photos + queued); // the report with photos was sent twice

        // the list, one row high, scrolls past both reports with photos: the row leaving at the top comes back for the last
        final ListView list = (ListView) Robolectric.buildActivity(UploadQueueActivity.class).setup().get().findViewById(R.id.lv_upload_queue);
        // Waiting until child 1 shows a loaded picture instead of the default drawable makes sure
        // images are in place before the drags start.
        AppTestSupport.waitFor("photos shown", () -> shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.iv_upload_unpacking_img1)).getDrawable()).getCreatedFromResId() != R.drawable.ic_default_img);
        // Each of the three drags is a down at y 290, moves to 150 and then 10, and an up at 10,
        // which scrolls the list past both photo reports.
        for (int drag = 0; drag < 3; drag++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 290, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 10, 0));
        }
        // Subtracting the first visible position turns list position 3 into a child index, e.g.
        // first visible 2 gives child 1; that row is taken as the report without photos.
        View row = list.getChildAt(3 - list.getFirstVisiblePosition());
        // A row recycled from a photo report must hide its unpacking image and fall back to the
        // default drawable for the packing image, so no other report's pictures show.
        Assert.assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_upload_unpacking_img1).getVisibility());
        Assert.assertEquals(R.drawable.ic_default_img, shadowOf(((ImageView) row.findViewById(R.id.iv_upload_packing_img1)).getDrawable()).getCreatedFromResId());
    }
}
