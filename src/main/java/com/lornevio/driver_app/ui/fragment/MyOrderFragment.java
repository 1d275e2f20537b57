/*
 * Combines the grab, current and history order lists on one page, switched by a RadioGroup.
 * prepareData inflates its own layout once and sets rootView and contentFrame, so BaseFragment
 * puts the state layout inside that frame and keeps this root. loadData and createContentView both
 * branch on the checked radio button to pick the request and the load-more setting. Any change
 * reported to onCheckedChanged, from the tabs or from the sort popup opened by the host's sort
 * icon, resets and reloads the state layout. The adapter is given a MyOrderHandler for this
 * fragment, and refresh and load-more run an OrderLoadTask on the default pool.
 */
package com.lornevio.driver_app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.GrabOrdersDto;
import com.lornevio.driver_app.bean.params.GetGrabOrdersParams;
import com.lornevio.driver_app.bean.params.GetHisOrderParams;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.request.GetGrabListRequest;
import com.lornevio.driver_app.request.GetHisOrderRequest;
import com.lornevio.driver_app.request.GetOrderListRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.adapter.OrderListAdapter;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.RefreshListener;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, RefreshListener {

    RadioGroup orderTypeGroup;
    RefreshListView listView;
    List<GetGoodInfoDto.GoodInfo> goodsInfos;
    OrderListAdapter adapter;
    /**
     * Non-null from the moment onClick builds the popup until dismissSortPopup closes it.
     */
    private PopupWindow sortPopup;
    /**
     * 当前显示的订单信息
     */
    List<GoodsAndOrgInfo> displayOrders;

    /**
     * 当前加载的订单信息
     */
    List<GoodsAndOrgInfo> loadedOrders;
    GetGrabOrdersParams grabParams;
    GetHisOrderParams historyParams;
    GrabOrdersDto.GrabOrder grabResult;
    int historyPage = 1;
    int grabPage = 1;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this fragment. It is
     * passed to the adapter in createContentView.
     */
    private Handler handler = new MyOrderHandler(this);

    @Override
    public void prepareData() {
        // stateLayout is null only on the first view creation, so the layout, views, lists and
        // params are built once. On later creations BaseFragment detaches the kept state layout
        // and adds it back into this same contentFrame.
        if (stateLayout == null) {
            rootView = UiUtils.inflate(R.layout.fragment_order_management);
            contentFrame = (FrameLayout) rootView.findViewById(R.id.fl_content);
            orderTypeGroup = (RadioGroup) rootView.findViewById(R.id.rg_order);
            orderTypeGroup.setOnCheckedChangeListener(this);
            listView = (RefreshListView) rootView.findViewById(R.id.lv_order_list);
            listView.setOnRefreshListener(this);
            displayOrders = new ArrayList<GoodsAndOrgInfo>();
            loadedOrders = new ArrayList<GoodsAndOrgInfo>();
            grabParams = new GetGrabOrdersParams();
            historyParams = new GetHisOrderParams();
        }
    }

    @Override
    protected PageState loadData() {
        // If the checked id matches none of the three order tabs, for example -1 when nothing is
        // checked, the switch falls through to the final SUCCEED.
        int checkedId = orderTypeGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_grab_order: {
                int capacity = PrefsUtils.getInt("capacity_id", -99);
                // -99 is the default returned when no capacity_id is stored, so no grab request is
                // made until a capacity exists.
                if (capacity == -99) {
                    return PageState.EMPTY;
                }
                grabResult = new GetGrabListRequest(grabParams.toBodyParamsEntity()).load();
                if (grabResult == null) {
                    return PageState.EMPTY;
                }
                List<GrabOrdersDto.OrderInfo> list = grabResult.getList();
                if (list == null || list.size() == 0) {
                    // Only an empty result marked as first posts a CapacityCheckTask for this
                    // fragment through UiUtils.post; the page still reports EMPTY.
                    if (grabResult.getIsFirst()) {
                        //设置载重
                        UiUtils.post(new CapacityCheckTask(this));
                    }
                    return PageState.EMPTY;
                }
                loadedOrders.clear();
                for (GrabOrdersDto.OrderInfo orderInfo : list) {
                    // Orders that are null or have no goods info are skipped, so the rows can be
                    // fewer than the orders. For example, five orders with one missing goods info
                    // give four rows. If every order is skipped, the result is SUCCEED with an
                    // empty list.
                    if (orderInfo != null && orderInfo.getGoodsInfo() != null) {
                        GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(orderInfo.getGoodsInfo().getPublisherId()).load();
                        GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                        goodsAndOrgInfo.setOrgInfo(orgInfo);
                        goodsAndOrgInfo.setGoodInfo(orderInfo.getGoodsInfo());
                        goodsAndOrgInfo.setTime(orderInfo.getCreateTime());
                        goodsAndOrgInfo.setPrice(orderInfo.getPrice());
                        loadedOrders.add(goodsAndOrgInfo);
                    }
                }
                return PageState.SUCCEED;
            }
            case R.id.rb_current_order:
                // The current tab has no request params; a null list means ERROR and an empty list
                // means EMPTY, as in CurrentOrdersFragment.
                goodsInfos = new GetOrderListRequest().load();
                if (goodsInfos == null) {
                    return PageState.ERROR;
                } else if (goodsInfos.size() == 0) {
                    return PageState.EMPTY;
                }
                loadedOrders.clear();
                for (GetGoodInfoDto.GoodInfo goodInfo : goodsInfos) {
                    GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(goodInfo.getPublisherId()).load();
                    GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
                    goodsAndOrgInfo.setOrgInfo(orgInfo);
                    goodsAndOrgInfo.setGoodInfo(goodInfo);
                    loadedOrders.add(goodsAndOrgInfo);
                }
                return PageState.SUCCEED;
            case R.id.rb_history_order: {
                // The history tab is the only branch that uses historyParams.
                goodsInfos = new GetHisOrderRequest(historyParams.toBodyParamsEntity()).load();
                if (goodsInfos == null) {
                    return PageState.ERROR;
                } else if (goodsInfos.size() == 0) {
                    return PageState.EMPTY;
                }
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

        }
        // Reached only when no order tab matched; reports SUCCEED and leaves loadedOrders as it
        // was.
        return PageState.SUCCEED;
    }

    @Override
    protected View createContentView() {
        // The content view is the same listView from the inflated management layout on every load,
        // rather than a newly inflated view.
        listView.setPullEnabled(true);
        int checkedId = orderTypeGroup.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_grab_order:
            case R.id.rb_history_order:
                // Load-more is on for the grab and history tabs and off for the current tab, which
                // matches onLoadMore ignoring the current tab.
                listView.setLoadMoreEnabled(true);
                break;
            case R.id.rb_current_order:
                listView.setLoadMoreEnabled(false);
                break;
        }
        displayOrders.clear();
        displayOrders.addAll(loadedOrders);
        if (adapter == null) {
            // The four-argument adapter constructor also receives the handler; it is built once,
            // and later loads only notify it.
            adapter = new OrderListAdapter(this, listView, displayOrders, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return listView;
    }

    /**
     * 隐藏PopupWindow
     */
    protected void dismissSortPopup() {
        // The reference is cleared after dismissing, so the next check sees no popup. A popup that
        // exists but is not showing is left as it is.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            sortPopup = null;
        }
    }

    @Override
    public void onRefresh() {
        OrderLoadTask task = new OrderLoadTask(this, false);
        ThreadPools.getDefaultPool().execute(task);
    }

    @Override
    public void onLoadMore() {
        // The grab and history tabs both start the same OrderLoadTask with true; the current tab
        // does nothing.
        int checkId = orderTypeGroup.getCheckedRadioButtonId();
        switch (checkId) {
            case R.id.rb_current_order:
                break;
            case R.id.rb_grab_order: {
                OrderLoadTask task = new OrderLoadTask(this, true);
                ThreadPools.getDefaultPool().execute(task);
            }
            break;
            case R.id.rb_history_order: {
                OrderLoadTask task = new OrderLoadTask(this, true);
                ThreadPools.getDefaultPool().execute(task);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 or RESULT_OK (-1) refreshes the list with the indicator shown; any other
        // code is ignored.
        if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
            listView.showRefreshing();
            onRefresh();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This listener serves both the order-type group and the popup's sort group. Tab ids only
        // reload. rb_price, rb_time and any other id close the popup first.
        switch (checkedId) {
            case R.id.rb_grab_order:
            case R.id.rb_current_order:
            case R.id.rb_history_order:
                break;
            case R.id.rb_price:
                dismissSortPopup();
                break;
            case R.id.rb_time:
                dismissSortPopup();
                break;
            default:
                dismissSortPopup();
                break;
        }
        // Every id reaches this reset and reload, so choosing a sort option also reloads the
        // current tab's data.
        stateLayout.reset();
        stateLayout.load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sort:
                // A new popup is inflated on each tap of the sort icon.
                View popupView = UiUtils.inflate(R.layout.ui_popup_sort);
                RadioGroup sortGroup = (RadioGroup) popupView.findViewById(R.id.rg_sort);
                sortGroup.setOnCheckedChangeListener(this);
                sortPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background is set along with setOutsideTouchable so that a touch outside the
                // popup can close it.
                sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                sortPopup.setOutsideTouchable(true);
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // The popup's top-left corner sits at the icon's left edge, one title height below
                // the icon's top. For example, an icon at (600, 40) with a 96 px title height
                // places it at (600, 136).
                sortPopup.showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0],
                        location[1] + UiUtils.getDimensionPixelSize(R.dimen.title_height));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Closed here so the popup is not left showing after the fragment's views are gone.
        dismissSortPopup();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible it shows the host's sort icon, routes its clicks here,
        // and hides the message icon and left button. The host must be a BaseActivity; before
        // the fragment is attached there is none and nothing changes.
        if (getUserVisibleHint() && getActivity() != null) {
            ((BaseActivity) getActivity()).sortIcon.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).sortIcon.setOnClickListener(this);
            ((BaseActivity) getActivity()).msgIcon.setVisibility(View.INVISIBLE);
            ((BaseActivity) getActivity()).leftButton.setVisibility(View.INVISIBLE);
        }
    }
}
