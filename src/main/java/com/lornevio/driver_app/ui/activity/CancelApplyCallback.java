package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.CancelOrderRequest;

class CancelApplyCallback extends CancelOrderRequest {

    final CancleApplyActivity activity;

    CancelApplyCallback(CancleApplyActivity activity, int capId, String cancelReason, int goodsId) {
        super(capId, cancelReason, goodsId);
        this.activity = activity;
    }

    @Override
    protected void onCancelSuccess() {
        // -1 is Activity.RESULT_OK. The screen closes only after the cancel succeeds.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
