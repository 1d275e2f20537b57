/*
 * Finishes a capacity cancellation confirmed from the dialog shown when grab orders already exist,
 * doing the same reset as CancelCapacityCallback.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.manager.LoadingManager;
import com.lornevio.driver_app.request.CancelCapacityRequest;
import com.lornevio.driver_app.util.PrefsUtils;

class CancelOrderCallback extends
        CancelCapacityRequest {
    final CancelOrderClickListener clickListener;

    CancelOrderCallback(CancelOrderClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    protected void onSuccess() {
        LoadingManager.dismiss();
        // Resets the stored capacity id to -99 and clears requesting before fillCapacityView
        // redraws.
        PrefsUtils.put("capacity_id", -99);
        clickListener.orderCallback.checkCallback.fragment.requesting = false;

        clickListener.orderCallback.checkCallback.fragment.fillCapacityView();
    }
}
