package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.GetOrgInfoDto.OrgInfo;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.GetOrderListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

/**
 * Loads the current orders in the background, then does one org lookup per order. Runs
 * CurrentOrdersUiTask on the UI thread when done.
 */
class CurrentOrdersLoadTask implements Runnable {
    final CurrentOrdersFragment fragment;

    public CurrentOrdersLoadTask(CurrentOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean isSuccess = true;
        // With no network, nothing is requested and the UI task gets success=false.
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            isSuccess = false;
        } else {
            // Cleared before every load, so a refresh shows each order once.
            fragment.loadedOrders.clear();
            fragment.goodsInfos = new GetOrderListRequest().load();
            if (fragment.goodsInfos != null && fragment.goodsInfos.size() > 0) {
                for (GoodInfo goodInfo : fragment.goodsInfos) {
                    // Lookups run one after another, so N orders cost N+1 requests.
                    OrgInfo orgInfo = new GetOrgInfoRequest(goodInfo.getPublisherId()).load();
                    GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                    goodsAndOrgInfo.setOrgInfo(orgInfo);
                    goodsAndOrgInfo.setGoodInfo(goodInfo);
                    fragment.loadedOrders.add(goodsAndOrgInfo);
                }
            }
        }
        UiUtils.runOnUiThread(new CurrentOrdersUiTask(this,isSuccess));
    }
}
