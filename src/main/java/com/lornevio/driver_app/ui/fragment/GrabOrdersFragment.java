/*
 * Lists orders fetched with GetGrabListRequest, using a body built from grabParams, but only once
 * a "capacity_id" preference has been stored. Each order's goods info is paired with its
 * publisher's organisation info, its creation time and its price, and the pairs are collected in
 * loadedOrders. createContentView copies them into displayOrders for the adapter. Refresh and
 * load-more both run a GrabOrdersLoadTask on the default pool; they differ only in the boolean
 * passed to it. An activity result of 1 or RESULT_OK shows the refreshing indicator and refreshes.
 */
package com.lornevio.driver_app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.GrabOrdersDto;
import com.lornevio.driver_app.bean.params.GetGrabOrdersParams;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.request.GetGrabListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.adapter.OrderListAdapter;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.RefreshListener;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GrabOrdersFragment extends BaseFragment implements RefreshListener {

    RefreshListView listView;
    List<GoodsAndOrgInfo> displayOrders;
    List<GoodsAndOrgInfo> loadedOrders;
    GetGrabOrdersParams grabParams;
    GrabOrdersDto.GrabOrder grabResult;
    OrderListAdapter adapter;
    int page = 1;

    @Override
    public void prepareData() {
        grabParams = new GetGrabOrdersParams();
        displayOrders = new ArrayList<GoodsAndOrgInfo>();
        loadedOrders = new ArrayList<GoodsAndOrgInfo>();
    }

    @Override
    protected PageState loadData() {
        // -99 is the default returned when no capacity is stored, so a driver without a saved
        // capacity gets EMPTY and no request is sent.
        int capacity = PrefsUtils.getInt("capacity_id", -99);
        if (capacity == -99) {
            return PageState.EMPTY;
        }
        grabResult = new GetGrabListRequest(grabParams.toBodyParamsEntity()).load();
        // A null result gives EMPTY here, not ERROR, so a failed request shows the empty page.
        if (grabResult == null) {
            return PageState.EMPTY;
        }
        List<GrabOrdersDto.OrderInfo> list = grabResult.getList();
        if (list == null || list.size() == 0) {
            return PageState.EMPTY;
        }
        // Cleared before refilling so that a reload replaces earlier rows. With two orders, two
        // organisation requests give two entries.
        loadedOrders.clear();
        for (GrabOrdersDto.OrderInfo orderInfo : list) {
            GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(orderInfo.getGoodsInfo().getPublisherId()).load();
            GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
            goodsAndOrgInfo.setOrgInfo(orgInfo);
            goodsAndOrgInfo.setGoodInfo(orderInfo.getGoodsInfo());
            // Time and price come from the order record, not from its goods info.
            goodsAndOrgInfo.setTime(orderInfo.getCreateTime());
            goodsAndOrgInfo.setPrice(orderInfo.getPrice());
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
        // Unlike the current-orders list, this list allows load-more, which reaches onLoadMore.
        listView.setLoadMoreEnabled(true);
        displayOrders.clear();
        displayOrders.addAll(loadedOrders);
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
        // The flag is false here and true in onLoadMore; it is the only difference between the two
        // tasks.
        GrabOrdersLoadTask task = new GrabOrdersLoadTask(this, false);
        ThreadPools.getDefaultPool().execute(task);
    }

    @Override
    public void onLoadMore() {
        GrabOrdersLoadTask task = new GrabOrdersLoadTask(this, true);
        ThreadPools.getDefaultPool().execute(task);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is accepted alongside RESULT_OK (-1). Any other code, such as
        // RESULT_CANCELED (0), leaves the list alone. listView must already have been set by
        // createContentView.
        if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
            listView.showRefreshing();
            onRefresh();
        }
    }
}
