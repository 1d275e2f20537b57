/*
 * Second step of cancelling a capacity, loaded after CancelCheckCallback finds no matched goods.
 * It looks up grab orders and shows one of two confirmation dialogs. Each dialog's listeners hold
 * this callback and reach the fragment through it.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GrabOrdersDto;
import com.lornevio.driver_app.manager.LoadingManager;
import com.lornevio.driver_app.request.GetGrabListRequest;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.util.UiUtils;

import org.apache.http.HttpEntity;

class GrabOrderCallback extends GetGrabListRequest {
    final CancelCheckCallback checkCallback;

    GrabOrderCallback(CancelCheckCallback checkCallback, HttpEntity bodyParamsEntity) {
        super(bodyParamsEntity);
        this.checkCallback = checkCallback;
    }

    @Override
    public void onOrderLoaded(GrabOrdersDto.GrabOrder result) {
        // No grab orders: the user can wait, or confirm through CancelPromptClickListener.
        if (result == null || result.getList() == null
                || result.getList().size() == 0) {
            LoadingManager.dismiss();
            new AlertDialogBuilder(checkCallback.fragment.getActivity()).build().setTitle("取消运力")
                    .setMessage(UiUtils.getString(R.string.ensure_cancle_capacity_msg))
                    .setPositiveButton("我再等等", null)
                    .setNegativeButton("确定取消", new CancelPromptClickListener(this))
                    .show();
        } else {
            // Grab orders exist: the positive button switches to the order tab instead of
            // cancelling, and the negative one cancels through CancelOrderClickListener.
            if (result.getList() != null && result.getList().size() > 0) {
                LoadingManager.dismiss();

                new AlertDialogBuilder(checkCallback.fragment.getActivity()).build()
                        .setTitle("取消运力").setMessage("当前运力已经有抢单信息，您确定要取消运力吗？")
                        .setPositiveButton("抢单列表", new ShowMyOrderClickListener(this))
                        .setNegativeButton("确定取消", new CancelOrderClickListener(this))
                        .show();
            }
        }
    }
}
