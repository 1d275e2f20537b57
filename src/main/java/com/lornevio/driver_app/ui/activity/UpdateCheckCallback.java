/*
 * Handles a manual update check. No update gives a "当前已是最新版本" (already latest) toast, and a found
 * update opens a non-cancelable dialog with a download button and a "下次再说" button. Unlike the
 * splash callback, the second button is offered whatever forceUpdate is.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.callback.UpdateCallback;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.UiUtils;

class UpdateCheckCallback implements UpdateCallback {

    final SetUpActivity activity;

    UpdateCheckCallback(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateFailed() {
        UiUtils.showToast("当前已是最新版本");
    }

    @Override
    public void onUpdateFound(UpdateInfo.UpdateAppInfo updateAppInfo) {
        new AlertDialogBuilder(activity).build().setCancelable(false)
                .setTitle("软件更新提醒").setMessage(updateAppInfo.getDesc())
                .setPositiveButton("立刻更新", new DownloadUpdateClickListener(UpdateCheckCallback.this, updateAppInfo))
                .setNegativeButton("下次再说", new DismissClickListener(this)).show();

    }
}
