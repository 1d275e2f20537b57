/*
 * Loads one page of grab orders off the UI thread and passes the outcome, with a success flag, to
 * GrabOrdersUiTask on the UI thread. The page counter lives on the fragment and is written into
 * grabParams before the request. Each returned order costs one more request for its publisher's
 * org info, so a page of 10 orders makes 11 network calls. When offline, nothing is requested and
 * loadedOrders keeps its old contents.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.bean.GetOrgInfoDto.OrgInfo;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.GrabOrdersDto.OrderInfo;
import com.lornevio.driver_app.request.GetGrabListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

class GrabOrdersLoadTask implements Runnable {
    final GrabOrdersFragment fragment;
    /**
     * Fixed per task; the UI task reads it to decide whether to replace the list or append to it.
     */
    boolean loadMore;

    public GrabOrdersLoadTask(GrabOrdersFragment fragment, boolean loadMore) {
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
                // The counter is incremented before it is sent, so if page 2 was the last one
                // loaded, page 3 is requested.
                fragment.grabParams.setPageNo(++fragment.page);
            } else {
                // A refresh starts again at page 1, so the next load-more asks for page 2.
                fragment.grabParams.setPageNo(fragment.page = 1);
            }
            fragment.grabResult = new GetGrabListRequest(fragment.grabParams.toBodyParamsEntity()).load();
            // A null result, a null list or an empty list adds no rows. The UI task then reports
            // an empty page on refresh, or "no more" on load-more.
            if (fragment.grabResult != null && fragment.grabResult.getList() != null
                    && fragment.grabResult.getList().size() != 0) {
                List<OrderInfo> orderInfos = fragment.grabResult.getList();
                for (OrderInfo orderInfo : orderInfos) {
                    OrgInfo orgInfo = new GetOrgInfoRequest(orderInfo.getGoodsInfo().getPublisherId()).load();
                    GoodsAndOrgInfo info = new GoodsAndOrgInfo();
                    info.setOrgInfo(orgInfo);
                    info.setGoodInfo(orderInfo.getGoodsInfo());
                    // Grab entries also carry the order's create time and price, unlike current
                    // and history entries.
                    info.setTime(orderInfo.getCreateTime());
                    info.setPrice(orderInfo.getPrice());
                    fragment.loadedOrders.add(info);
                }
            }
        }
        UiUtils.runOnUiThread(new GrabOrdersUiTask(this, isSuccess));
    }
}
