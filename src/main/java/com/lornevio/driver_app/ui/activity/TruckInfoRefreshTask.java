/*
 * After the truck info is saved, this hides rightView with INVISIBLE, which keeps its space in the
 * layout, and reloads the info through fetchTruckInfo().
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.request.SetTruckInfoRequest;

import org.apache.http.HttpEntity;

class TruckInfoRefreshTask extends SetTruckInfoRequest {

    final TruckInfoActivity activity;

    TruckInfoRefreshTask(TruckInfoActivity activity, HttpEntity httpEntity) {
        super(httpEntity);
        this.activity = activity;
    }

    @Override
    protected void onSetTruckSuccess() {
        activity.rightView.setVisibility(View.INVISIBLE);

        activity.fetchTruckInfo();
    }
}
