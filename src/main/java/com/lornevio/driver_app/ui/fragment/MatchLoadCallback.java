/*
 * Second step of quick grab: a new capacity request whose CapacityInfo result opens
 * MatchLoadActivity with the business type and a boolean combine flag as extras. Any other result
 * does nothing. The activity context is reached through the chain of click listener, capacity
 * callback, check task and fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.content.Intent;

import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.ui.activity.MatchLoadActivity;
import com.lornevio.driver_app.util.UiUtils;

class MatchLoadCallback extends GetCapacityRequest {
    final QuickGrabClickListener parent;

    MatchLoadCallback(QuickGrabClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof GetCapacityDto.CapacityInfo) {
            GetCapacityDto.CapacityInfo capacityInfo = (GetCapacityDto.CapacityInfo) result;
            Intent intent = new Intent(
                    parent.parent.parent.fragment.getActivity(),
                    MatchLoadActivity.class);
            intent.putExtra("biz_type", capacityInfo.getBizType());
            // Only an isCombine of exactly 1 becomes true; 0, 2 or any other value becomes false.
            if (capacityInfo.getIsCombine() == 1) {
                intent.putExtra("is_combine", true);
            } else {
                intent.putExtra("is_combine", false);
            }
            UiUtils.startActivity(intent);
        }
    }
}
