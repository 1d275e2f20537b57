/*
 * Starts publishing the fragment's capacity parameters, opening the loading dialog first; on the
 * success path PublishCallback dismisses it after reloading the capacity.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import com.lornevio.driver_app.manager.LoadingManager;

class PublishClickListener implements View.OnClickListener {
    final CargoMatchFragment fragment;

    PublishClickListener(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoadingManager.show("正在发布运力...");

        new PublishRequest(this, fragment.capacityParams.toBodyParamsEntity());
    }
}
