/*
 * Closes the business-info screen when the back control is tapped.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class BussinessInfoBackListener implements View.OnClickListener {

    final BussinessInfoActivity activity;

    BussinessInfoBackListener(BussinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
