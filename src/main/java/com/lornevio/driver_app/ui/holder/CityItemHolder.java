/*
 * Row holder for the city dialog list: createView inflates the item layout and keeps its TextView,
 * and bindData writes the holder's String data into it, so createView must run first.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

public class CityItemHolder extends BaseHolder<String> {

    private TextView itemTextView;

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_city_dialog_view_item);
        itemTextView = (TextView) view.findViewById(R.id.tv_item);
        return view;
    }

    @Override
    public void bindData() {
        String data = getData();
        itemTextView.setText(data);
    }
}
