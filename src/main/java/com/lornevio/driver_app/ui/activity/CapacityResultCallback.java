/*
 * Handles the capacity request's result by opening MatchLoadActivity with the capacity's business
 * type and a flag for whether it is combined.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;

import com.lornevio.driver_app.bean.GetCapacityDto;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.util.UiUtils;

class CapacityResultCallback extends GetCapacityRequest {

    final MsgDetailActivity msgDetailActivity;

    CapacityResultCallback(MsgDetailActivity msgDetailActivity ){
        this.msgDetailActivity   =    msgDetailActivity;
    }

    @Override
    protected void onResult(Object result) {
        // Any result that is not a CapacityInfo, null included, is ignored, and no screen opens.
        if (result instanceof GetCapacityDto.CapacityInfo) {
            GetCapacityDto.CapacityInfo capacityInfo = (GetCapacityDto.CapacityInfo) result;
            Intent intent = new Intent(msgDetailActivity, MatchLoadActivity.class);
            intent.putExtra("biz_type", capacityInfo.getBizType());
            // Only an isCombine value of exactly 1 maps to true; 0 or any other number maps to
            // false.
            if (capacityInfo.getIsCombine() == 1) {
                intent.putExtra("is_combine", true);
            } else {
                intent.putExtra("is_combine", false);
            }
            UiUtils.startActivity(intent);
        }
    }

}
