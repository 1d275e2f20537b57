/*
 * Lists the driver's orders with MyGrabOrderHolder rows. A tap opens either the business-info
 * screen or the current-order screen, depending on the order's time.
 */
package com.lornevio.driver_app.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.activity.CurrentOrderActivity;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.MyGrabOrderHolder;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

@SuppressWarnings({ "unused", "unchecked" })
public class OrderListAdapter extends BaseHolderAdapter<GoodsAndOrgInfo> {

	private List<GoodsAndOrgInfo> goodsList;
	private GetGoodInfoDto.GoodInfo goodInfo;
	private GetOrgInfoDto.OrgInfo orgInfo;
	private GoodsAndOrgInfo selectedItem;
	private Fragment fragment;
	private Handler handler;

	public OrderListAdapter(Fragment fragment, AbsListView listView,
			List<GoodsAndOrgInfo> items) {
		super(listView, items);
		this.goodsList = items;
		this.fragment = fragment;
	}

	// Same as the other constructor, but it also stores a Handler.
	public OrderListAdapter(Fragment fragment, AbsListView listView,
							List<GoodsAndOrgInfo> items, Handler handler) {
		super(listView, items);
		this.goodsList = items;
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	protected BaseHolder<GoodsAndOrgInfo> createHolder() {
		return new MyGrabOrderHolder();
	}

	@Override
	public void onItemClicked(int position) {
		selectedItem = goodsList.get(position);
		goodInfo = selectedItem.getGoodInfo();
		orgInfo = selectedItem.getOrgInfo();
		Intent intent;
		// isCurrent on the order's time chooses the screen: false opens the business-info screen
		// and true opens the current-order screen.
		if (!StringUtils.isCurrent(selectedItem.getTime())) {
			intent = new Intent(UiUtils.getContext(), BussinessInfoActivity.class);
		} else {
			intent = new Intent(UiUtils.getContext(), CurrentOrderActivity.class);
		}
		intent.putExtra("goods_id", goodInfo.getGoodsId());
		// An order without organization info is sent without org_id.
		if (orgInfo != null) {
			intent.putExtra("org_id",orgInfo.getOrgId());
		}
		// Started from the fragment with the row position as the request code, so the fragment's
		// onActivityResult gets the result and knows the row.
		fragment.startActivityForResult(intent, position);
	}
}
