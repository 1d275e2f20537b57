/*
 * Grab request for the business detail screen. On success it shows a toast, switches the screen to
 * its grabbed state and finishes with result code 1.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.GrabRequest;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

class GrabOrderCallback extends GrabRequest {

    final BussinessInfoActivity activity;

    GrabOrderCallback(BussinessInfoActivity activity, HttpEntity entity) {
        super(entity);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DialogHelper.showToast(this.activity, "抢单成功！");
        // The int sum is evaluated before the string concatenation, so an ask number of 4 shows
        // "5人抢单".
        this.activity.orgHolder.askNumView.setText(this.activity.goodInfo.getAskNum() + 1 + "人抢单");
        // Bidding is hidden and locked, grabEnabled is cleared, and the button now offers to
        // cancel the grab.
        this.activity.biddingLayout.setVisibility(View.GONE);
        this.activity.biddingEdit.setEnabled(false);
        this.activity.grabEnabled = false;

        this.activity.grabOneButton.setText(UiUtils.getString(R.string.cancle_grab_one));
        // Result code 1 equals Activity.RESULT_FIRST_USER, unlike the RESULT_OK that
        // CancelGrabCallback sets.
        this.activity.setResult(1);
        this.activity.finish();
    }
}
