/*
 * Starts the update download, keeps its handle in SplashActivity.downloadHandle and shows a
 * background-update toast. It then enters the app through checkLoginAndEnter() without waiting for
 * the download to finish.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.util.DownloadUtils;
import com.lornevio.driver_app.util.UiUtils;

class SplashUpdateDownloadListener implements View.OnClickListener {

    final SplashUpdateCallback owner;
    final UpdateInfo.UpdateAppInfo info;

    SplashUpdateDownloadListener(SplashUpdateCallback owner, UpdateInfo.UpdateAppInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.downloadHandle = DownloadUtils.download(info.getDownloadUrl());
        UiUtils.showToast("后台默默更新版本中...");

        owner.activity.checkLoginAndEnter();
    }
}
