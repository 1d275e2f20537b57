/*
 * Click handler for reporting a goods listing as false. It fills report params from the current
 * goods info and from the stored user id, name and login account, then hands the body entity to
 * ExposeRecordCallback.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.bean.params.ExposeReocrdParams;
import com.lornevio.driver_app.util.PrefsUtils;

class ExposeClickListener implements View.OnClickListener {

    final ReportFalseInfoListener owner;

    ExposeClickListener(ReportFalseInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ExposeReocrdParams params = new ExposeReocrdParams();

        params.setCapId(this.owner.activity.goodInfo.getCapId());
        params.setGoodsId(this.owner.activity.goodInfo.getGoodsId());

        // The stored user id string is parsed as an int, so it must hold a decimal number.
        int issuerId = Integer.parseInt(PrefsUtils.getString("user_id", ""));
        params.setIssuerId(issuerId);

        String name = PrefsUtils.getString("user_name", "");
        params.setIssuerName(name);
        
        String phone = PrefsUtils.getString("last_login_user_account", "");
        params.setIssuerPhone(phone);

        // The callback object is created and not kept; its success is handled in
        // ExposeRecordCallback.
        new ExposeRecordCallback(this, params.toBodyParamsEntity());
    }
}
