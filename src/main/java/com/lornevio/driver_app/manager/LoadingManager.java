/*
 * Static facade over DialogHelper. Each method forwards directly to the matching progress or
 * no-network dialog call and keeps no state.
 */
package com.lornevio.driver_app.manager;

/**
 * 加载中对话框, 与DialogHelper相同.
 */
public class LoadingManager {

    public static void show(String msg) {
        DialogHelper.showProgress(msg);
    }

    public static void dismiss() {
        DialogHelper.dismissProgress();
    }

    public static void showNoNetwork() {
        DialogHelper.showNoNetwork();
    }
}
