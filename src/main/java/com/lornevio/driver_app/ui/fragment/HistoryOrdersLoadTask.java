/*
 * Loads one page of order history off the UI thread. Each order is paired with its publisher's org
 * info, and the rows go with a success flag to HistoryOrdersUiTask on the UI thread. A refresh
 * resets the fragment's page counter and a load-more advances it, and the value is written into
 * historyParams before the request. Offline, nothing is requested and loadedOrders keeps its old
 * contents.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetGoodInfoDto.GoodInfo;
import com.lornevio.driver_app.bean.GetOrgInfoDto.OrgInfo;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.request.GetHisOrderRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

class HistoryOrdersLoadTask implements Runnable {
    final HistoryOrdersFragment fragment;
    boolean loadMore;

    public HistoryOrdersLoadTask(HistoryOrdersFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        boolean isSuccess = true;
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            isSuccess = false;
        } else {
            // Cleared before every load so that loadedOrders holds only this page's rows.
            fragment.loadedOrders.clear();
            if (loadMore) {
                fragment.historyParams.setPageNo(++fragment.page);
            } else {
                // A refresh starts again at page 1, so the next load-more asks for page 2.
                fragment.historyParams.setPageNo(fragment.page = 1);
            }

            // The raw reply is also kept on the fragment as goodsInfos. A null or empty reply adds
            // no rows, and the org lookups below make one extra request per order.
            fragment.goodsInfos = new GetHisOrderRequest(fragment.historyParams.toBodyParamsEntity()).load();
            if (fragment.goodsInfos != null && fragment.goodsInfos.size() > 0) {
                for (GoodInfo goodInfo : fragment.goodsInfos) {
                    OrgInfo orgInfo = new GetOrgInfoRequest(goodInfo.getPublisherId()).load();
                    GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                    goodsAndOrgInfo.setOrgInfo(orgInfo);
                    goodsAndOrgInfo.setGoodInfo(goodInfo);
                    fragment.loadedOrders.add(goodsAndOrgInfo);
                }
            }
        }
        UiUtils.runOnUiThread(new HistoryOrdersUiTask(this, isSuccess));
    }
}
