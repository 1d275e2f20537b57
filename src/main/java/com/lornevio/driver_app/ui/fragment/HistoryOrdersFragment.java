/*
 * Shows history orders as a list with pull-to-refresh and load-more. loadData fetches goods with
 * GetHisOrderRequest, using a body built from historyParams, then fetches each publisher's
 * organisation info in turn and stores the pairs in loadedOrders. createContentView copies them
 * into displayOrders, which backs the adapter. Refresh and load-more both queue a
 * HistoryOrdersLoadTask for this fragment on the default pool, with false and true respectively.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.params.GetHisOrderParams;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.request.GetHisOrderRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.adapter.OrderListAdapter;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.RefreshListener;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrdersFragment extends BaseFragment implements RefreshListener {
    RefreshListView listView;
    List<GoodsAndOrgInfo> displayOrders;
    List<GoodsAndOrgInfo> loadedOrders;
    List<GetGoodInfoDto.GoodInfo> goodsInfos;
    GetHisOrderParams historyParams;
    OrderListAdapter adapter;
    int page = 1;

    @Override
    public void prepareData() {
        historyParams = new GetHisOrderParams();
        displayOrders = new ArrayList<GoodsAndOrgInfo>();
        loadedOrders = new ArrayList<GoodsAndOrgInfo>();
    }

    @Override
    protected PageState loadData() {
        // The request body is rebuilt from historyParams on each call, so any change to those
        // params applies to the next load.
        goodsInfos = new GetHisOrderRequest(historyParams.toBodyParamsEntity()).load();
        // Null means ERROR and an empty list means EMPTY; loadedOrders is then left unchanged from
        // the previous load.
        if (goodsInfos == null) {
            return PageState.ERROR;
        } else if (goodsInfos.size() == 0) {
            return PageState.EMPTY;
        }
        // Cleared first so that the rows of one load replace the previous ones. Five goods give
        // five organisation requests and five entries, in order.
        loadedOrders.clear();
        for (GetGoodInfoDto.GoodInfo goodInfo : goodsInfos) {
            GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(goodInfo.getPublisherId()).load();
            GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
            goodsAndOrgInfo.setOrgInfo(orgInfo);
            goodsAndOrgInfo.setGoodInfo(goodInfo);
            loadedOrders.add(goodsAndOrgInfo);
        }
        return PageState.SUCCEED;
    }

    @Override
    protected View createContentView() {
        View view = UiUtils.inflate(R.layout.fragment_order_list);
        listView = (RefreshListView) view.findViewById(R.id.lv_order_list);
        listView.setOnRefreshListener(this);
        listView.setPullEnabled(true);
        listView.setLoadMoreEnabled(true);
        // displayOrders is refilled in place because the adapter holds that same list object.
        displayOrders.clear();
        displayOrders.addAll(loadedOrders);
        // Built only on the first call; later calls just notify the existing adapter that
        // displayOrders changed.
        if (adapter == null) {
            adapter = new OrderListAdapter(this, listView, displayOrders);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        HistoryOrdersLoadTask task = new HistoryOrdersLoadTask(this, false);
        ThreadPools.getDefaultPool().execute(task);
    }

    @Override
    public void onLoadMore() {
        // The true flag is what separates this load-more task from the refresh task above.
        HistoryOrdersLoadTask task = new HistoryOrdersLoadTask(this, true);
        ThreadPools.getDefaultPool().execute(task);
    }
}
