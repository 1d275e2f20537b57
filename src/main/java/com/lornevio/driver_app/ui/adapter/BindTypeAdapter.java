/*
 * Adapter for bound-team entries that renders each row with BindCompanyHolder.
 * BindTeamLoadCallback creates it over the activity's visibleList.
 */
package com.lornevio.driver_app.ui.adapter;

import android.widget.AbsListView;

import com.lornevio.driver_app.bean.GetBindTypeDto.GetBindTypeInfo;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.BindCompanyHolder;

import java.util.List;

public class BindTypeAdapter extends BaseHolderAdapter<GetBindTypeInfo> {

	public BindTypeAdapter(AbsListView listView,
			List<GetBindTypeInfo> items) {
		super(listView, items);
	}

	@Override
	protected BaseHolder createHolder() {
		return new BindCompanyHolder();
	}



}
