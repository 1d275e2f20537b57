/*
 * Background loader for MyOrderFragment that fills loadedOrders from whichever tab is checked and
 * then posts OrderLoadUiTask to the UI thread. The grab tab loads paged grab orders, the history
 * tab paged history, and any other tab the current order list. Each entry is paired with its
 * publisher's organization info. Page counters live on the fragment, and OrderLoadUiTask rolls
 * them back when a load-more returns nothing.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.GrabOrdersDto;
import com.lornevio.driver_app.request.GetGrabListRequest;
import com.lornevio.driver_app.request.GetHisOrderRequest;
import com.lornevio.driver_app.request.GetOrderListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

class OrderLoadTask implements Runnable {
    final MyOrderFragment fragment;
    /**
     * True for pull-up paging, false for refresh; OrderLoadUiTask reads it to decide whether to
     * replace or append.
     */
    boolean loadMore;

    public OrderLoadTask(MyOrderFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void run() {
        boolean loadSuccess = true;

        // Offline, loadedOrders and the page counters stay untouched and only the failure flag is
        // passed on.
        if (!NetworkUtil.isNetworkAvailable(UiUtils
                .getContext())) {
            loadSuccess = false;
        } else {
            // Cleared on every online run, so afterwards it holds only this page's entries.
            fragment.loadedOrders.clear();

            if (fragment.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_grab_order) {
                // Load-more steps to the next page, for example grabPage 2 becomes 3, while a
                // refresh resets it to 1.
                if (loadMore) {
                    fragment.grabPage++;
                    fragment.grabParams.setPageNo(fragment.grabPage);
                } else {
                    fragment.grabParams.setPageNo(fragment.grabPage = 1);
                }
                fragment.grabResult = new GetGrabListRequest(
                        fragment.grabParams.toBodyParamsEntity()).load();

                if (fragment.grabResult != null && fragment.grabResult.getList() != null
                        && fragment.grabResult.getList().size() != 0) {
                    // One organization request per order, made on this thread before the next, so
                    // a page of 10 orders costs 10 extra calls.
                    for (GrabOrdersDto.OrderInfo orderInfo : fragment.grabResult.getList()) {
                        GetOrgInfoDto.OrgInfo org = new GetOrgInfoRequest(orderInfo.getGoodsInfo()
                                .getPublisherId()).load();
                        GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                        goodsAndOrgInfo.setOrgInfo(org);
                        goodsAndOrgInfo.setGoodInfo(orderInfo.getGoodsInfo());
                        goodsAndOrgInfo.setTime(orderInfo.getCreateTime());
                        goodsAndOrgInfo.setPrice(orderInfo.getPrice());

                        fragment.loadedOrders.add(goodsAndOrgInfo);
                    }
                }
            } else {
                if (fragment.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_history_order) {
                    if (loadMore) {
                        fragment.historyPage++;
                        fragment.historyParams.setPageNo(fragment.historyPage);
                    } else {
                        fragment.historyParams.setPageNo(fragment.historyPage = 1);
                    }
                    fragment.goodsInfos = new GetHisOrderRequest(fragment.historyParams
                            .toBodyParamsEntity()).load();
                } else {
                    // The current-order tab has no paging and always loads the whole list.
                    fragment.goodsInfos = new GetOrderListRequest().load();
                }

                if (fragment.goodsInfos != null && fragment.goodsInfos.size() > 0) {
                    for (GetGoodInfoDto.GoodInfo good : fragment.goodsInfos) {
                        GetOrgInfoDto.OrgInfo org = new GetOrgInfoRequest(good.getPublisherId())
                                .load();
                        GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                        goodsAndOrgInfo.setOrgInfo(org);
                        goodsAndOrgInfo.setGoodInfo(good);

                        fragment.loadedOrders.add(goodsAndOrgInfo);
                    }
                }
            }
        }

        // Posted whether or not the load succeeded, so the refresh or load-more state is finished
        // in either case.
        UiUtils.runOnUiThread(new OrderLoadUiTask(this, loadSuccess));
    }
}
