/*
 * Drives JPushReceiver with the broadcasts the push client sends, after a real register and login
 * at the stub server. Each test sends a message, waits for it in MessageDao under the MD5 of its
 * extras, then checks what the app showed: a titled dialog while MainActivity is resumed, or a
 * notification once it is paused. The helpers build and deliver these broadcasts and poll through
 * AppTestSupport.waitFor, which idles the main looper between tries.
 */
package com.lornevio.driver_app.receiver;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.AppTestSupport;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderActivity;
import com.lornevio.driver_app.ui.activity.MainActivity;
import com.lornevio.driver_app.util.Md5Utils;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** J28: push messages reach JPushReceiver as the push client's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void pushIsStoredThenShownInFrontOrNotifiedBehind() {
        AppTestSupport.registerAndLogin("13300000001", "secret1");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = home.get();

        // In the foreground: a dialog; "知道了" refreshes the home badge, "去看看" opens the target.
        String note = "{\"goodsId\":1,\"orgId\":2}";
        // The returned row must already carry the organisation name for orgId 2, not only the raw
        // extras.
        Assert.assertEquals("深圳海通物流有限公司", receive("货主留言", "请尽快到港", "202", note).getOrgName());
        Dialog dialog = dialog("货主留言");
        Assert.assertEquals("请尽快到港", text(dialog, R.id.txt_msg));
        // Type 202 shows only the negative button, and its click must leave the home badge showing
        // 1.
        Assert.assertEquals(View.GONE, dialog.findViewById(R.id.btn_pos).getVisibility());
        dialog.findViewById(R.id.btn_neg).performClick();
        AppTestSupport.waitFor("home badge 1", () -> main.badgeView.getVisibility() == View.VISIBLE
                && "1".equals(main.badgeView.getText().toString()));

        String order = "{\"goodsId\":3,\"orgId\":1}";
        receive("抢单成功", "您已抢单成功", "200", order);
        // Type 200 shows the positive button, which must start CurrentOrderActivity with goods 3
        // and org 1 and mark the row read.
        dialog("抢单成功").findViewById(R.id.btn_pos).performClick();
        target(CurrentOrderActivity.class, 3, 1, started());
        Assert.assertEquals(1, stored(order).getIsReaded());

        // In the background: a notification; then the push client reports it opened.
        home.pause();
        // Once paused, the receiver posts a notification instead of a dialog, with the type code
        // 201 as its ID.
        String goods = "{\"goodsId\":2,\"orgId\":3}";
        MessageEntity saved = receive("新货源", "有新的货源<br/>请查看", "201", goods);
        // The stored text turns <br/> into a comma without a space, while the notification shows a
        // comma and a space.
        Assert.assertEquals("有新的货源,请查看", saved.getMessage());
        Assert.assertEquals(0, saved.getIsReaded());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = Shadows.shadowOf(manager).getNotification(201);
        Assert.assertEquals("有新的货源, 请查看", Shadows.shadowOf(posted).getContentText().toString());
        // The tap intent must carry the target ids, the MD5 of the extras as msg_degist, and
        // is_readed set to true.
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        target(BussinessInfoActivity.class, 2, 3, tap);
        Assert.assertEquals(Md5Utils.md5(goods), tap.getStringExtra("msg_degist"));
        Assert.assertTrue(tap.getBooleanExtra("is_readed", false));

        // An opened report for notification 201 must start the goods screen and set the stored
        // row's isReaded to 1.
        send(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "新货源", "有新的货源<br/>请查看", null, goods)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 201));
        target(BussinessInfoActivity.class, 2, 3, started());
        Assert.assertEquals(1, stored(goods).getIsReaded());
    }

    @Test
    public void messageWithoutTypeOrExtrasIsStoredAndNotifiedBehind() {
        AppTestSupport.registerAndLogin("13300000002", "secret2");
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // no type code: stored, and posted under ID 0
        receive("系统通知", "明天停机维护", null, "{\"goodsId\":4,\"orgId\":1}");
        // A message without a type code is still stored and posted, under notification ID 0.
        Notification untyped = Shadows.shadowOf(manager).getNotification(0);
        Assert.assertEquals("明天停机维护", Shadows.shadowOf(untyped).getContentText().toString());

        // no extras: stored too, and the notification opens the goods screen
        send(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "新货源", "港口有新货", "201", ""));
        // get(0) throws while the table is empty; waitFor catches that and asks again until the
        // row appears.
        AppTestSupport.waitFor("stored message", () -> "港口有新货".equals(new MessageDao().findAll().get(0).getMessage()));
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(201).contentIntent).getSavedIntent();
        // With empty extras the ids are absent, so they read back as the default 0.
        target(BussinessInfoActivity.class, 0, 0, tap);
    }

    /**
     * Missing extras read as 0, so expected ids of 0 also match an intent that carries no ids.
     */
    public static void target(Class<?> type, int goodsId, int orgId, Intent intent) {
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        Assert.assertEquals(goodsId, intent.getIntExtra("goods_id", 0));
        Assert.assertEquals(orgId, intent.getIntExtra("org_id", 0));
    }

    /** The broadcast the push client sends to the app's receiver (type null: none). */
    public static Intent push(String action, String title, String message, String type, String extras) {
        // The category is the app's package name, and a null type is stored as a null extra.
        return new Intent(action).addCategory("com.lornevio.driver_app")
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type);
    }

    /** A custom message pushed to the app; returns it once the receiver has stored it. */
    public static MessageEntity receive(String title, String message, String type, String extras) {
        send(push(JPushInterface.ACTION_MESSAGE_RECEIVED, title, message, type, extras));
        // Two messages with identical extras would share a digest, so each test gives every
        // message its own extras.
        return stored(extras);
    }

    public static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the receiver, and anything it posts to the main thread,
        // before the test looks for results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static MessageEntity stored(String extras) {
        final String digest = Md5Utils.md5(extras);
        final MessageEntity[] found = new MessageEntity[1];
        AppTestSupport.waitFor("stored message", () -> (found[0] = new MessageDao().findByDigest(digest)) != null);
        return found[0];
    }

    public static Dialog dialog(final String title) {
        AppTestSupport.waitFor("dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The title is checked too, because an earlier dialog can still be the latest one
            // while the new one is pending.
            return d != null && d.isShowing() && title.equals(text(d, R.id.txt_title));
        });
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static Intent started() {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call uses up one started
        // activity.
        AppTestSupport.waitFor("started activity", () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }
}
