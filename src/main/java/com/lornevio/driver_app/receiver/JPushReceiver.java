/*
 * Handles JPush broadcasts for custom messages and opened notifications. onReceive first copies
 * the title, message text, extras JSON and its MD5 digest into fields, and parses the extras into
 * a PushMessage; then it branches on the action. A custom message is saved by a PushDispatchThread
 * and shown either as a dialog over the foreground activity or as a tray notification. Opening a
 * notification starts the screen chosen by type code and marks the message read by digest. The
 * dispatch thread and both dialog listeners read these fields, so they must be filled before those
 * objects run.
 */
package com.lornevio.driver_app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.PushMessage;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderActivity;
import com.lornevio.driver_app.ui.activity.MsgDetailActivity;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.Md5Utils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Context of the current broadcast, which startTargetActivity uses to launch screens.
     */
    private Context context;
    private Bundle extrasBundle;
    PushMessage pushMessage;
    MessageDao messageDao;
    String title;
    String content;
    String extras;
    /**
     * For a custom message this is the content type; when a notification is opened it is the
     * notification ID as text. Either way it is compared against the codes 200 to 205.
     */
    String msgType;
    /**
     * MD5 of the extras JSON, the key MessageDao uses to mark a message read. It is set only when
     * extras is non-empty.
     */
    String msgDigest;

    /**
     * Created in showNotification before setNotificationIntent runs, because setNotificationIntent
     * attaches the tap target to it.
     */
    NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        extrasBundle = intent.getExtras();
        title = extrasBundle.getString(JPushInterface.EXTRA_TITLE);
        content = extrasBundle.getString(JPushInterface.EXTRA_MESSAGE);
        extras = extrasBundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!StringUtils.isEmpty(extras)) {
            msgDigest = Md5Utils.md5(extras);
        }
        // When parsing yields null, the next lines substitute an empty PushMessage so that
        // getGoodsId and getOrgId always have an object to read.
        pushMessage = JsonUtils.fromJson(extras, PushMessage.class);
        if (pushMessage == null) { // 没有附加字段的消息：货源、公司ID都为0
            pushMessage = new PushMessage();
        }

        LogUtils.debug("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(extrasBundle));
        // A new MessageDao for each broadcast; the dispatch thread and the listeners reach it
        // through this field.
        messageDao = new MessageDao();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册 ID 无需处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { //接收到推送下来的自定义消息
            LogUtils.debug("[MyReceiver] 接收到推送下来的自定义消息: " + extrasBundle.getString(JPushInterface.EXTRA_MESSAGE));
            msgType = extrasBundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);

            // Saving runs on its own thread, which also performs the organization lookup, so
            // onReceive does not wait for it. The dialog or notification is shown at once.
            new PushDispatchThread(this).start();
            showNotification();
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.debug("[MyReceiver] 接收到推送下来的通知");

            int notificationId = extrasBundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.debug("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) { //用户点击打开了通知
            LogUtils.debug("[MyReceiver] 用户点击打开了通知");
            // The notification ID is read back as text and matched against the type codes. 200,
            // 203 and 204 open CurrentOrderActivity, 201 opens BussinessInfoActivity, and 202 and
            // 205 open MsgDetailActivity; any other ID opens nothing.
            msgType = (String.valueOf(extrasBundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)));
            if("200".equals(msgType)){
                startTargetActivity(CurrentOrderActivity.class);
            }else if("201".equals(msgType)){
                startTargetActivity(BussinessInfoActivity.class);
            }else if("203".equals(msgType)){
                startTargetActivity(CurrentOrderActivity.class);
            }else if("204".equals(msgType)){
                startTargetActivity(CurrentOrderActivity.class);
            }else if("202".equals(msgType)){
                startTargetActivity(MsgDetailActivity.class);
            }else if("205".equals(msgType)){
                startTargetActivity(MsgDetailActivity.class);
            }
            // The message is marked read whether or not a screen was started.
            messageDao.markRead(msgDigest);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.debug("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + extrasBundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.info("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.debug("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // The notification ID and the connection flag are stored as int and boolean, so they are
        // read with getInt and getBoolean; every other key is read as a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * With a foreground activity, the message appears as a dialog over it. Otherwise a system
     * notification is posted, and its tap target depends on msgType.
     */
    private void showNotification() {
        if (BaseActivity.getForegroundActivity() != null) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(BaseActivity.getForegroundActivity()).build()
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(false)
                    .setNegativeButton("知道了", new PushDismissListener(this));
            // Types 202 and 205 get only the dismiss button. Other types also get a button that
            // marks the message read and opens a screen through PushViewClickListener.
            if(!("202".equals(msgType)) && !("205".equals(msgType))) {
                alertDialogBuilder.setPositiveButton("去看看", new PushViewClickListener(this));
            }
            alertDialogBuilder.show();
        } else {
            NotificationManager notificationManager =
                    (NotificationManager) UiUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(UiUtils.getContext());

            // In the tray text each <br/> becomes a comma and a space, so the message fits one
            // line.
            notificationBuilder.setContentTitle(title)
                    .setContentText(content.replace("<br/>", ", "))
                    .setNumber(3)
                    .setTicker("您有一条新消息！")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.ic_logo);

            // The type code doubles as the notification ID, so a newer message of the same type
            // replaces the earlier one in the tray; a message without a numeric type uses ID 0.
            int notifyId = 0;
            try {
                notifyId = Integer.parseInt(msgType);
            } catch (NumberFormatException e) {
                // 没有类型或类型不是数字：ID 保持 0
            }
            // Types outside 200 to 205 leave the notification without a content intent.
            if("200".equals(msgType)){
                setNotificationIntent(CurrentOrderActivity.class);
            }else if("201".equals(msgType)){
                setNotificationIntent(BussinessInfoActivity.class);
            }else if("203".equals(msgType)){
                setNotificationIntent(CurrentOrderActivity.class);
            }else if("204".equals(msgType)){
                setNotificationIntent(CurrentOrderActivity.class);
            }else if("202".equals(msgType)){
                setNotificationIntent(MsgDetailActivity.class);
            }else if("205".equals(msgType)){
                setNotificationIntent(MsgDetailActivity.class);
            }
            notificationManager.notify(notifyId, notificationBuilder.build());
        }
    }

    /**
     * Wraps an intent in a PendingIntent and sets it on the builder. The intent carries the goods
     * ID, the organization ID, the digest and is_readed=true. Request code 0 is used with
     * FLAG_UPDATE_CURRENT, so notifications with the same target activity share one PendingIntent,
     * and a newer one rewrites the older one's extras.
     */
    private void setNotificationIntent(Class targetActivity) {
        int goodsId = pushMessage.getGoodsId();
        int orgId = pushMessage.getOrgId();
        Intent intent = new Intent(UiUtils.getContext(), targetActivity);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("org_id", orgId);
        intent.putExtra("is_readed", true);
        intent.putExtra("msg_degist", msgDigest);
        // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP brings an
        // existing instance of the target forward and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(UiUtils.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    /**
     * Starts the screen directly, passing the goods ID, the organization ID and the digest. Unlike
     * setNotificationIntent it does not put is_readed, because both callers mark the message read
     * themselves.
     */
    final void startTargetActivity(Class targetActivity) {
        int goodsId = pushMessage.getGoodsId();
        int orgId = pushMessage.getOrgId();
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("org_id", orgId);
        intent.putExtra("msg_degist", msgDigest);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
