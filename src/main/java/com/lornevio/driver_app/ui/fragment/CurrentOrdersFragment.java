/*
 * Shows the current order list as a pull-to-refresh list. loadData fetches the goods list, then
 * calls the organisation request for each item's publisher in turn, pairing the results into
 * loadedOrders. createContentView copies loadedOrders into displayOrders, the list backing the
 * adapter. A pull refresh hands a CurrentOrdersLoadTask for this fragment to the default thread
 * pool; load-more does nothing.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.params.GetGrabOrdersParams;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.request.GetOrderListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.adapter.OrderListAdapter;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.RefreshListener;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrentOrdersFragment extends BaseFragment implements RefreshListener {

    RefreshListView listView;
    List<GoodsAndOrgInfo> displayOrders;
    List<GoodsAndOrgInfo> loadedOrders;
    List<GetGoodInfoDto.GoodInfo> goodsInfos;
    OrderListAdapter adapter;
    private GetGrabOrdersParams grabParams;

    @Override
    public void prepareData() {
        grabParams = new GetGrabOrdersParams();
        displayOrders = new ArrayList<GoodsAndOrgInfo>();
        loadedOrders = new ArrayList<GoodsAndOrgInfo>();
    }

    @Override
    protected PageState loadData() {
        // A null result is reported as ERROR and an empty list as EMPTY; in both cases
        // loadedOrders keeps whatever it held before.
        goodsInfos = new GetOrderListRequest().load();
        if (goodsInfos == null) {
            return PageState.ERROR;
        } else if (goodsInfos.size() == 0) {
            return PageState.EMPTY;
        }
        // Cleared before refilling so that a reload replaces the rows instead of appending them.
        // With three goods, three organisation requests are made and loadedOrders ends with three
        // entries in the same order.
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
        // The rows are copied into displayOrders rather than handing loadedOrders to the adapter,
        // so the adapter's list object stays the same and notifyDataSetChanged picks up the new
        // rows.
        displayOrders.clear();
        displayOrders.addAll(loadedOrders);
        // The adapter is created only on the first call, with this fragment, the list view and
        // displayOrders; later calls only notify it.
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
        CurrentOrdersLoadTask task = new CurrentOrdersLoadTask(this);
        ThreadPools.getDefaultPool().execute(task);
    }

    /**
     * Load-more is never enabled on this list, and the callback is left empty.
     */
    @Override
    public void onLoadMore() {
    }
}
