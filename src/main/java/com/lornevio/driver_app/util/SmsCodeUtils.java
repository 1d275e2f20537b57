/*
 * Listens for incoming SMS broadcasts and hands the first standalone four-digit number in each
 * message to a callback. register builds a shared static filter and an SmsReceiver and registers
 * them on the given context. unregister must run on that same context; it clears the receiver, so
 * the next register builds one with its new callback. extractCode is the parsing step SmsReceiver
 * calls for each message.
 */
package com.lornevio.driver_app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.lornevio.driver_app.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收短信的工具类.
 *
 */

public class SmsCodeUtils {
    private static BroadcastReceiver receiver;
    private static IntentFilter filter;
    /**
     * Lookbehind and lookahead reject adjacent digits, so "code 1234." gives 1234 while "12345"
     * gives no match.
     */
    private static String codePattern = "(?<!\\d)\\d{4}(?!\\d)";

    /**
     * 注销此广播.
     * 在对应的onDestroy方法中调用
     *
     * @param context
     *            上下文
     */
    public static void unregister(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 注册短信广播，回调得到验证码.
     *
     * @param context
     *            上下文
     * @param callback
     *            回调，短信中提取的验证码被回调
     */
    public static void register(Context context, final StringCallback callback) {
        if (filter == null) {
            filter = new IntentFilter();
        }
        // addAction runs on every register, so repeated calls add the same action to the shared
        // filter again.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority places this receiver ahead of lower-priority receivers when the
        // broadcast is delivered in order.
        filter.setPriority(Integer.MAX_VALUE);
        if (receiver == null) {
            // An existing receiver is reused, so a second register before unregister keeps the
            // first callback.
            receiver = new SmsReceiver(callback);
        }
        context.registerReceiver(receiver, filter);
    }

    /**
     * 从短信正文中提取验证码.
     */
    static String extractCode(String message) {
        String code = null;
        if (!StringUtils.isEmpty(message)) {
            // Only the first match counts, e.g. "1234 or 5678" gives 1234; empty, blank or "null"
            // text gives null.
            Pattern pattern = Pattern.compile(codePattern);
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                code = matcher.group();
            }
        }
        return code;
    }
}
