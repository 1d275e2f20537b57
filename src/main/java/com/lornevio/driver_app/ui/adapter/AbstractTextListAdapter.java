/*
 * Base for string list adapters whose rows use ProvinceHolder. It forwards each header-adjusted
 * tap to the subclass's onItemChosen.
 */
package com.lornevio.driver_app.ui.adapter;

import android.widget.AbsListView;

import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.ProvinceHolder;

import java.util.List;

public abstract class AbstractTextListAdapter extends
		BaseHolderAdapter<String> {

	public AbstractTextListAdapter(AbsListView listView,
			List<String> items) {
		super(listView, items);
	}

	@Override
	protected BaseHolder<String> createHolder() {
		return new ProvinceHolder();
	}
	
	@Override
	public void onItemClicked(int position) {
		super.onItemClicked(position);
		onItemChosen(position);
	}
	
	/**
	 * Gets the tapped row's index within the data list, not within the list view.
	 */
	protected abstract void onItemChosen(int position);
	

}
