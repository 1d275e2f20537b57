/*
 * City list adapter that reports each chosen row position to a CitySelectListener. The builder
 * passes in its own items list, so refreshItems changes what this adapter shows.
 */
package com.lornevio.driver_app.ui.widget;

import android.widget.AbsListView;

import com.lornevio.driver_app.ui.adapter.AbstractCityListAdapter;

import java.util.List;

class CityListAdapter extends AbstractCityListAdapter {
    final CityPickerDialogBuilder owner;
    final CitySelectListener listener;

    CityListAdapter(CityPickerDialogBuilder cityPickerDialogBuilder, AbsListView absListView,
            List list, CitySelectListener citySelectListener) {
        super(absListView, list);
        this.owner = cityPickerDialogBuilder;
        this.listener = citySelectListener;
    }

    @Override
    protected void onItemChosen(int position) {
        this.listener.onCitySelected(position);
    }
}
