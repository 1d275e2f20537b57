/*
 * Shows goods-and-organization pairs with MatchLoadHolder rows. A tap opens the business-info
 * screen for that goods item and organization.
 */
package com.lornevio.driver_app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.ui.activity.BussinessInfoActivity;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.MatchLoadHolder;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

/**
 * Bussiness information's listView adapter
 */
public class GoodsOrgAdapter extends BaseHolderAdapter<GoodsAndOrgInfo> {
	/**
	 * The list given at construction, the same object the base adapter displays, read on each tap.
	 */
	private List<GoodsAndOrgInfo> goodsList;
    private Activity activity;


    public GoodsOrgAdapter(Activity activity, AbsListView listView,
	List<GoodsAndOrgInfo> items) {
		super(listView, items);
		this.goodsList = items;
		this.activity = activity;

	}

	@Override
	protected BaseHolder<GoodsAndOrgInfo> createHolder() {
		return new MatchLoadHolder(activity);
	}

	/**
	 * Does not call the base hook. The position is already header-adjusted.
	 */
	@Override
	public void onItemClicked(int position) {

		GoodsAndOrgInfo goodsAndOrgInfo = goodsList.get(position);
		Intent intent = new Intent(UiUtils.getContext(), BussinessInfoActivity.class);
        GetGoodInfoDto.GoodInfo goodInfo = goodsAndOrgInfo.getGoodInfo();
        GetOrgInfoDto.OrgInfo org = goodsAndOrgInfo.getOrgInfo();
        intent.putExtra("goods_id", goodInfo.getGoodsId());
        intent.putExtra("org_id", org.getOrgId());
        // Tells the business-info screen that it was opened from this list.
        intent.putExtra("from_order_list", true);
        // The row position is the request code, so the activity's onActivityResult can tell which
        // row the result belongs to.
        activity.startActivityForResult(intent,position);
	}
}
