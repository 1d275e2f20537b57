/*
 * Base for string list adapters whose rows use CityItemHolder. Taps come in already adjusted for
 * header rows and are handed to the subclass's onItemChosen.
 */
package com.lornevio.driver_app.ui.adapter;

import android.widget.AbsListView;

import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.CityItemHolder;

import java.util.List;

public abstract class AbstractCityListAdapter extends BaseHolderAdapter<String> {

	public AbstractCityListAdapter(AbsListView listView,
			List<String> items) {
		super(listView, items);
	}

	@Override
	protected BaseHolder createHolder() {
		return new CityItemHolder();
	}
	
	
	@Override
	public void onItemClicked(int position) {
		// The base implementation does nothing, so the subclass hook is the only real effect.
		super.onItemClicked(position);
		onItemChosen(position);
	}
	

	protected abstract void onItemChosen(int position);
}
