/*
 * Shows MyRegion entries with CityHolder rows and keeps the base adapter's click behavior, which
 * does nothing.
 */
package com.lornevio.driver_app.ui.adapter;

import android.widget.AbsListView;

import com.lornevio.driver_app.bean.MyRegion;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.CityHolder;

import java.util.List;

public class RegionAdapter extends BaseHolderAdapter<MyRegion> {

	public RegionAdapter(AbsListView listView,
			List<MyRegion> items) {
			super(listView,items);
	}

	@Override
	protected BaseHolder<MyRegion> createHolder() {
		return new CityHolder();
	}

}
