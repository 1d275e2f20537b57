/*
 * Robolectric tests of the message centre built from stored push messages. PushJobTest.receive
 * stores and notifies a push whose extras JSON comes from extras, dated yesterday. The tests open
 * MsgCenterActivity from the app's own start intent via open, wait for list children with rows,
 * then open MsgDetailActivity and follow its buttons. swipe and swipeAndDelete feed raw touch
 * events to the list to reveal and use a row's delete button, and settle idles the main looper so
 * that posted work and animations finish. Further cases start the detail from a notification's
 * saved intent, including one whose message was deleted, and use stub to post set-up calls
 * straight to the server.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.receiver.PushJobTest;
import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** J27: the message centre over stored pushes, its detail and the detail's targets. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void listShowsNewestFirstOpensDetailAndSwipesToDelete() {
        // Goods 1 from org 2 is sent earlier in the day, then goods 3 from org 1 later, so the
        // second must come out on top.
        String older = extras(1, 2, "12:00:00", false), newer = extras(3, 1, "18:30:00", false);
        AppTestSupport.registerAndLogin("13300000011", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushJobTest.receive("新货源", "有新的货源", "201", older);
        PushJobTest.receive("抢单成功", "您已抢单成功", "200", newer);
        // Tapping the message icon makes the app start the centre, and open then builds the
        // activity from that intent.
        main.msgIcon.performClick();
        ActivityController<MsgCenterActivity> centre = open(MsgCenterActivity.class);
        ListView list = rows(centre.get(), 2);
        View top = list.getChildAt(0);
        Assert.assertEquals("广州顺达货运代理有限公司", text(top, R.id.tv_title));
        Assert.assertEquals("您已抢单成功", text(top, R.id.tv_message));
        // A message sent yesterday shows as the yesterday label plus its time, which is why extras
        // dates every message one day back.
        Assert.assertEquals("昨天 18:30:00", text(top, R.id.tv_time));
        // The unread badge shows until the message has been opened.
        Assert.assertEquals(View.VISIBLE, top.findViewById(R.id.bv_msg_count).getVisibility());

        // Position 0 opens the detail of the top message, the newest one.
        list.performItemClick(top, 0, 0);
        ActivityController<MsgDetailActivity> detail = open(MsgDetailActivity.class);
        View page = detail.get().getWindow().getDecorView();
        Assert.assertEquals("广州顺达货运代理有限公司", text(page, R.id.tv_org_name));
        Assert.assertEquals("您已抢单成功", text(page, R.id.tv_message));
        page.findViewById(R.id.tv_see_order).performClick();
        // The order button starts CurrentOrderActivity; 3 and 1 are the goods and org ids carried
        // in newer, checked by target against the next started intent.
        PushJobTest.target(CurrentOrderActivity.class, 3, 1, PushJobTest.started());
        // Pausing the detail and resuming the centre mimics returning to the list, and settle lets
        // the list redraw before the badge is read.
        detail.pause();
        centre.resume();
        settle();
        Assert.assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.bv_msg_count).getVisibility());
        // The stored row, found through the extras string, is marked read once the detail has
        // shown it.
        Assert.assertEquals(1, PushJobTest.stored(newer).getIsReaded());

        swipeAndDelete(list);
        Assert.assertEquals(1, list.getAdapter().getCount());
        // Messages are keyed by the MD5 of their extras, so the deleted top message can no longer
        // be found.
        Assert.assertNull(new MessageDao().findByDigest(Md5Utils.md5(newer)));
        swipeAndDelete(list);
        Assert.assertTrue(new MessageDao().findAll().isEmpty());
        Assert.assertEquals(4, centre.get().statusView.state); // the empty page
        Assert.assertEquals(View.INVISIBLE, list.getVisibility());

        // a new message, and the empty page's 刷新 loads again: the page holds only the new list
        PushJobTest.receive("新货源", "有新的货源", "201", extras(5, 2, "13:00:00", false));
        // The status view holds several child pages, and only the visible one's page_bt is
        // clicked, so the retry runs from the page actually shown.
        LoadingPageLayout status = centre.get().statusView;
        for (int i = 0; i < status.getChildCount(); i++) {
            if (status.getChildAt(i).getVisibility() == View.VISIBLE) {
                status.getChildAt(i).findViewById(R.id.page_bt).performClick();
            }
        }
        // Waits for the status view to reach state 5 before the list's visibility is checked.
        AppTestSupport.waitFor("loaded again", () -> status.state == 5);
        settle();
        Assert.assertEquals(View.VISIBLE, centre.get().findViewById(R.id.lv_msg_center).getVisibility());
    }

    @Test
    public void quickShortFlingOpensRow() {
        AppTestSupport.registerAndLogin("13300000014", "secret1");
        PushJobTest.receive("新货源", "有新的货源", "201", extras(1, 2, "12:00:00", false));
        ListView list = rows(Robolectric.buildActivity(MsgCenterActivity.class).setup().get(), 1);
        // With steps=3, stepMillis=10 and stepDp=10, the finger moves 30dp in 30ms, so only the
        // speed of the fling can open the row.
        View row = swipe(list, 3, 10, 10);
        Assert.assertEquals(UiUtils.dip2px(100), row.getScrollX()); // 30dp, short of the 50dp a slow drag needs
    }

    @Test
    public void notifiedOfferOpensDetailAndQuickGrab() throws Exception {
        AppTestSupport.registerAndLogin("13300000013", "secret1");
        String user = PrefsUtils.get("user_id", ""); // a published capacity, as the capacity screens make it
        // Gives the driver a truck, a passed auth and a combined capacity of biz type 1, which
        // quick grab later opens the match list for.
        stub("DriversWS/ws/truck/setInfo", user, "truckNo", "粤B12345", "dockNos", "[11]");
        stub("stub/auth/pass", null, "userId", user);
        stub("DriversWS/ws/logistic/setCapacity", user, "bizType", "1", "isCombine", "1", "handlingTime", "2030-01-01 10:00");
        Robolectric.buildActivity(MainActivity.class).setup().pause();

        String offer = extras(2, 3, "09:00:00", true);
        // Notification ids match the type code passed to receive, so 205 here and 202 below read
        // back this push's notification.
        PushJobTest.receive("货源推荐", "有一单适合您的货源", "205", offer);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content PendingIntent is unwrapped to the intent a tap would send, so
        // the detail opens exactly as it would from the notification shade.
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(205).contentIntent).getSavedIntent();
        final View page = Robolectric.buildActivity(MsgDetailActivity.class, tap).setup().get().getWindow().getDecorView();
        // The detail loads its message from the store in the background, so the org name is
        // polled.
        AppTestSupport.waitFor("detail from the store", () -> "上海远景国际货运有限公司".equals(text(page, R.id.tv_org_name)));
        Assert.assertEquals(View.GONE, page.findViewById(R.id.tv_see_order).getVisibility());
        Assert.assertEquals(1, PushJobTest.stored(offer).getIsReaded());

        page.findViewById(R.id.tv_quick_grad).performClick();
        Intent match = PushJobTest.started();
        Assert.assertEquals(MatchLoadActivity.class.getName(), match.getComponent().getClassName());
        // Quick grab opens the match list with the biz type and combine flag of the capacity
        // stubbed above.
        Assert.assertEquals(1, match.getIntExtra("biz_type", 0));
        Assert.assertTrue(match.getBooleanExtra("is_combine", false));
    }

    @Test
    public void orderButtonOfAnUnknownTypeOpensNothing() {
        AppTestSupport.registerAndLogin("13300000016", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushJobTest.receive("系统通知", "系统将于今晚维护", "206", extras(4, 1, "08:00:00", false));
        main.msgIcon.performClick();
        ListView list = rows(open(MsgCenterActivity.class).get(), 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        open(MsgDetailActivity.class).get().findViewById(R.id.tv_see_order).performClick();
        // Type 206 has no order target, so tapping the button must start no activity at all.
        Assert.assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notificationOfADeletedMessageOpensWithoutACrash() {
        AppTestSupport.registerAndLogin("13300000015", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        PushJobTest.receive("货主留言", "请尽快到港", "202", extras(4, 1, "08:00:00", false));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(202).contentIntent).getSavedIntent();
        main.msgIcon.performClick();
        // The message is deleted before the saved notification intent is used, so the detail's
        // lookup finds nothing.
        swipeAndDelete(rows(open(MsgCenterActivity.class).get(), 1));

        final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on other threads, such as the detail's loader, are recorded here instead of
        // ending the run, and the finally block puts the app's handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(MsgDetailActivity.class, tap).setup();
            // Done once no MsgDetailLoader thread is alive, whether its load finished or threw.
            AppTestSupport.waitFor("detail loaded", () -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(thread -> thread instanceof MsgDetailLoader));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
        // Comparing the toString makes any caught crashes appear in the failure message.
        Assert.assertEquals("[]", crashes.toString());
    }

    /** Push extras sent yesterday at the given time. */
    static String extras(int goodsId, int orgId, String time, boolean first) {
        // For example, time "18:30:00" becomes sentTime "<yesterday's yyyy-MM-dd> 18:30:00".
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String sent = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + time;
        // The JSON is built by hand; only sentTime is a string, and for these inputs it needs no
        // escaping.
        return "{\"goodsId\":" + goodsId + ",\"orgId\":" + orgId + ",\"sentTime\":\"" + sent + "\",\"isFirst\":" + first + "}";
    }

    /** Follows the activity the app starts next, created from the app's intent. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Asserts that the app's next start is of the wanted type, then builds the activity from
        // the app's own intent so its extras carry over.
        Intent intent = PushJobTest.started();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static ListView rows(final MsgCenterActivity centre, final int count) {
        AppTestSupport.waitFor(count + " rows", () -> {
            // settle runs inside the poll so each check sees the list after posted layout work.
            settle();
            ListView list = (ListView) centre.findViewById(R.id.lv_msg_center);
            // getChildCount counts laid-out row views, not adapter items.
            return list != null && list.getChildCount() == count;
        });
        return (ListView) centre.findViewById(R.id.lv_msg_center);
    }

    /** Drags the top row to the left, one move of stepDp every stepMillis, then lets go; returns the row. */
    static View swipe(ListView list, int steps, int stepMillis, int stepDp) {
        View row = list.getChildAt(0);
        // The touch starts 10px in from the list's right edge, at the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= steps; step++) {
            // Each move puts the finger stepDp further left of the start, and all events share the
            // same downTime t.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * stepMillis, MotionEvent.ACTION_MOVE, x - step * UiUtils.dip2px(stepDp), y, 0));
        }
        // The release sits at the last move's x one interval later, so it adds no distance.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + (steps + 1) * stepMillis, MotionEvent.ACTION_UP, x - steps * UiUtils.dip2px(stepDp), y, 0));
        return row;
    }

    /** Swipes the top row to the left and taps the delete button it shows. */
    static void swipeAndDelete(ListView list) {
        // Four moves of 20dp at 50ms each make a slow 80dp drag, past the 50dp a slow drag needs,
        // which should leave the row scrolled open by 100dp.
        View row = swipe(list, 4, 50, 20);
        Assert.assertEquals(UiUtils.dip2px(100), row.getScrollX());
        row.findViewById(R.id.tv_delete).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the row folds away
        settle();
    }

    static void settle() {
        // 50ms of main-looper time runs the posted runnables and short animations due in that
        // window.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A call to the stand-in server: its control paths, or set-up that other jobs' screens make. */
    static void stub(String path, String user, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // fields are name/value pairs, so an odd count fails on fields[i + 1]; each value is
        // URL-encoded into a form body.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example:8080/" + path).openConnection();
        c.setDoOutput(true);
        if (user != null) {
            // The user id goes in header u when one is given; the auth pass call sends none.
            c.setRequestProperty("u", user);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole reply a single token.
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The reply is used as the assertion message, so a failing call shows what the server
        // said.
        Assert.assertTrue(reply, reply.contains("\"code\":\"200\""));
    }
}
