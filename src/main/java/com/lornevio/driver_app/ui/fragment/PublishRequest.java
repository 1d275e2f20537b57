/*
 * Sends the capacity parameters to be saved and, once saved, chains to PublishCallback, which
 * fetches the stored capacity and its id.
 */
package com.lornevio.driver_app.ui.fragment;

import com.a.a.c.b;
import com.lornevio.driver_app.request.SetCapacityRequest;

import org.apache.http.HttpEntity;

class PublishRequest extends SetCapacityRequest {
    final PublishClickListener clickListener;

    PublishRequest(PublishClickListener clickListener, HttpEntity bodyParamsEntity) {
        super(bodyParamsEntity);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCapacitySaved(int capId) {
        new PublishCallback(this).loadSilently();
    }

    @Override
    protected void handleError(b exception, String msg) {
        // a timeout may still have saved the capacity, so reload it instead of failing
        if (exception.a() == 0 && msg.contains("SocketTimeoutException")) {
            new CapacityLoadCallback(this).loadSilently();
        } else {
            // Every other error keeps the default handling from SetCapacityRequest.
            super.handleError(exception, msg);
        }
    }
}
