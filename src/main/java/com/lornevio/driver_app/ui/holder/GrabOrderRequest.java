/*
 * Grab request tied to the listener that created it; on success it shows a toast in the foreground
 * activity and refreshes the list through the activity of the row that was tapped.
 */
package com.lornevio.driver_app.ui.holder;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.GrabRequest;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.activity.MatchLoadActivity;

import org.apache.http.HttpEntity;

/**
 * @Decription 抢单请求
 */
class GrabOrderRequest extends GrabRequest {
    final GrabClickListener clickListener;

    GrabOrderRequest(GrabClickListener clickListener, HttpEntity entity) {
        super(entity);
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        DialogHelper.showToast(BaseActivity.getForegroundActivity(), "抢单成功！");
        ((MatchLoadActivity) clickListener.holder.activity).onRefresh();
    }
}
