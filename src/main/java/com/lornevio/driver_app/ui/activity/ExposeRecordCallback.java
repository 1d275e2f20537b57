/*
 * Request that records a false-information report. On success it thanks the user, stores 1 under
 * the activity's userGoodsKey and turns the report view into a disabled 已举报 label.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.AddExposeRecordRequest;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

class ExposeRecordCallback extends AddExposeRecordRequest {

    final ExposeClickListener clickListener;

    ExposeRecordCallback(ExposeClickListener clickListener, HttpEntity entity) {
        super(entity);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        UiUtils.showToast("感谢您的监督，我们客服人员会及时核实此信息，谢谢。");

        // The activity is reached through the click listener and its ReportFalseInfoListener
        // owner.
        PrefsUtils.putInt(this.clickListener.owner.activity.userGoodsKey, 1);

        this.clickListener.owner.activity.reportView.setText("已举报");
        this.clickListener.owner.activity.reportView.setEnabled(false);
    }
}
