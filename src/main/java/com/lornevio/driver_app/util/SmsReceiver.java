/*
 * Handles each SMS broadcast by decoding every PDU in the intent extras, logging body and sender,
 * and passing the code SmsCodeUtils extracts to the callback given at construction. The callback
 * runs once per PDU that has a non-empty sender, and it receives null when that body has no
 * four-digit code.
 */
package com.lornevio.driver_app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.lornevio.driver_app.callback.StringCallback;

/**
 * 接收短信的广播.
 *
 */

final class SmsReceiver extends BroadcastReceiver {
    final StringCallback callback;

    SmsReceiver(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // 接收短信
        Object[] objects = (Object[]) bundle.get("pdus");
        for (Object object : objects) {
            // A message split across several PDUs arrives here as several partial bodies, each
            // checked and reported on its own.
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) object);
            String message = sms.getMessageBody();
            LogUtils.debug("message     " + message);
            // 获取发信人
            String sender = sms.getOriginatingAddress();
            LogUtils.debug("from     " + sender);
            // 发信人不为空时提取验证码
            if (!StringUtils.isEmpty(sender)) {
                // Runs only when the sender is non-empty, blank or "null" text being treated as
                // empty by StringUtils.isEmpty.
                String code = SmsCodeUtils.extractCode(message);
                callback.onResult(code);
            }
        }
    }
}
