/*
 * Cancel-order request tied to the cancel screen: the constructor passes goods id, reason and
 * capId to the request base, and the success hook hands RESULT_OK back to the activity that
 * started this screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;

import com.lornevio.driver_app.request.CancelOrderRequest;

class CancelApplyCallback extends CancelOrderRequest {

    final CancleApplyActivity activity;

    CancelApplyCallback(CancleApplyActivity activity, int goodsId, String cancelReason, int capId) {
        super(goodsId, cancelReason, capId);
        this.activity = activity;
    }

    @Override
    protected void onCancelSuccess() {
        // The screen closes only after the cancel succeeds.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
