/*
 * Handles the reply to a capacity request. When the result is a CapacityInfo, it shows a dialog on
 * the fragment's activity that cannot be cancelled, and its positive button starts the quick-grab
 * flow through QuickGrabClickListener. Any other result, null included, shows nothing.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetCapacityDto.CapacityInfo;
import com.lornevio.driver_app.request.GetCapacityRequest;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;

class CapacityCheckCallback extends GetCapacityRequest {
    final CapacityCheckTask parent;

    CapacityCheckCallback(CapacityCheckTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected void onResult(Object result) {
        if (result instanceof CapacityInfo) {
            new AlertDialogBuilder(parent.fragment.getActivity())
                    .build()
                    .setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("快速抢单", new QuickGrabClickListener(this))
                    .setTitle("快速抢单")
                    .setMessage("您发布的空车配载中有1笔成单了。系统会根据成单信息重新给你推送符合条件的货源，之前的抢单信息已经删除，请重新抢单。")
                    .show();
        }
    }
}
