/*
 * Request that withdraws a grab from the business detail screen. On success it shows a toast, puts
 * the screen back into its not-grabbed state and then closes it with RESULT_OK. All the view
 * changes are made before finish.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.CancelGrabRequest;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

class CancelGrabCallback extends CancelGrabRequest {
    final BussinessInfoActivity activity;

    CancelGrabCallback(BussinessInfoActivity activity, HttpEntity entity) {
        super(entity);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DialogHelper.showToast(this.activity, "取消抢单！");
        // The count shown is the goods' ask number minus one, so an ask number of 5 shows "4人抢单".
        this.activity.orgHolder.askNumView.setText(this.activity.goodInfo.getAskNum() - 1 + "人抢单");

        // The bidding row is shown again only for quote type 1, but the bidding edit and
        // grabEnabled are reset for every quote type.
        if (this.activity.goodInfo.getQuoteType() == 1) {
            this.activity.biddingLayout.setVisibility(View.VISIBLE);
        }
        this.activity.biddingEdit.setEnabled(true);
        this.activity.grabEnabled = true;

        this.activity.grabOneButton.setText(UiUtils.getString(R.string.grab_one));
        this.activity.reportLayout.setVisibility(View.GONE);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
