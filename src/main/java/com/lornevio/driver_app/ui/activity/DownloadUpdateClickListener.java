/*
 * Handles the "立刻更新" button of UpdateCheckCallback's dialog by starting the download from the
 * update's URL and showing a background-update toast. Unlike the splash listener, it keeps no
 * download handle.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.util.DownloadUtils;
import com.lornevio.driver_app.util.UiUtils;

class DownloadUpdateClickListener implements View.OnClickListener {

    final UpdateCheckCallback owner;
    final UpdateInfo.UpdateAppInfo info;

    DownloadUpdateClickListener(UpdateCheckCallback owner, UpdateInfo.UpdateAppInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DownloadUtils.download(info.getDownloadUrl());
        UiUtils.showToast("后台默默更新版本中...");
    }
}
