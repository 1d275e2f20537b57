/*
 * Shows the installed versionName in softwareUpdatesView after an update check. onUpdateFailed
 * appends "最新版本" (latest version), and onUpdateFound appends "最新版：" followed by the newer version
 * name, both as highlighted HTML text.
 */
package com.lornevio.driver_app.ui.activity;

import android.text.Html;

import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.callback.UpdateCallback;

class SetUpVersionCallback implements UpdateCallback {

    final SetUpActivity activity;

    SetUpVersionCallback(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateFailed() {
        activity.softwareUpdatesView.setText(Html.fromHtml(activity.versionName+" (<font color = '#FF7769'>最新版本</font>)"));
    }

    @Override
    public void onUpdateFound(UpdateInfo.UpdateAppInfo updateAppInfo) {
        activity.softwareUpdatesView.setText(Html.fromHtml(activity.versionName+" (<font color = '#FF7769'>最新版："+updateAppInfo.getVersionName()+"</font>)"));
    }
}
