/*
 * Opens the dialer with the number filled in; ACTION_DIAL needs no call permission and leaves
 * placing the call to the user.
 */
package com.lornevio.driver_app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关的工具方法.
 */
public class PhoneUtils {

    /**
     * 打开拨号界面并填入号码
     */
    public static void call(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String number) {
        call(context, number);
    }
}
