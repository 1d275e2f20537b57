/*
 * First step of cancelling a capacity, which quietly fetches matched goods and either blocks the
 * cancel with a dialog or hands over to GrabOrderCallback, whose listeners later reach the
 * fragment through checkCallback.fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.params.GetGrabOrdersParams;
import com.lornevio.driver_app.manager.LoadingManager;
import com.lornevio.driver_app.request.GetOrderListRequest;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;

import java.util.List;

class CancelCheckCallback extends GetOrderListRequest {
    final CargoMatchFragment fragment;

    CancelCheckCallback(CargoMatchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    void check() { loadSilently(); }

    @Override
    public void onGoodInfos(List<GetGoodInfoDto.GoodInfo> result) {
        // Any matched goods stop the cancellation; only a null or empty list goes on to the
        // grab-order check, with the loading indicator left up for GrabOrderCallback to dismiss.
        if (result != null && result.size() != 0) {
            LoadingManager.dismiss();
            new AlertDialogBuilder(fragment.getActivity()).build().setTitle("取消运力")
                    .setMessage("当前运力已匹配部分货源，请解约后重试")
                    .setPositiveButton("确定", null).show();
        } else {
            GetGrabOrdersParams params = new GetGrabOrdersParams();
            new GrabOrderCallback(this, params.toBodyParamsEntity())
                    .loadSilently();
        }
    }
}
