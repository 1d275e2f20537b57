/*
 * Decides the splash flow after the update check. No update goes straight to checkLoginAndEnter().
 * A found update shows a non-cancelable dialog whose buttons both continue to checkLoginAndEnter()
 * through their listeners.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.UpdateInfo;
import com.lornevio.driver_app.callback.UpdateCallback;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;

class SplashUpdateCallback implements UpdateCallback {

    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateFailed() {
        activity.checkLoginAndEnter();
    }

    @Override
    public void onUpdateFound(UpdateInfo.UpdateAppInfo updateAppInfo) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).build();
        builder.setCancelable(false).setTitle("软件更新提醒").setMessage(updateAppInfo.getDesc())
                .setPositiveButton("立刻更新", new SplashUpdateDownloadListener(this, updateAppInfo));
        // The "下次再说" button exists only when forceUpdate is 0; any other value leaves "立刻更新" as
        // the only way out.
        if (updateAppInfo.getForceUpdate() == 0) {
            builder.setNegativeButton("下次再说", new SplashUpdateCancelListener(this));
        }
        builder.show();
    }
}
