/*
 * Finishes TruckInfoActivity right after submitTruckInfo() returns, so saving also closes the
 * screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class TruckInfoSaveListener implements View.OnClickListener {

    final TruckInfoActivity activity;

    TruckInfoSaveListener(TruckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTruckInfo();
        activity.finish();
    }
}
