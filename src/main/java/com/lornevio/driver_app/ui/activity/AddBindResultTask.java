/*
 * Sends a BindTeamRequest for the given org and bind type; on success it sets result code 100 on
 * AddBindActivity and closes it.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.BindTeamRequest;

class AddBindResultTask extends BindTeamRequest {

    final AddBindActivity activity;

    AddBindResultTask(AddBindActivity activity, String orgId, String bindType) {
        super(orgId, bindType);
        this.activity = activity;
    }

    @Override
    public void onBindSuccess() {
        activity.setResult(100);
        activity.finish();
    }
}
