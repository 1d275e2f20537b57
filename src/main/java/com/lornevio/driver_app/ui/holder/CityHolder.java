/*
 * Row holder for a city list: createView inflates a row with one text view, and bindData writes
 * the bound region's name into it, replacing whatever the reused row showed.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.MyRegion;
import com.lornevio.driver_app.util.UiUtils;

public class CityHolder extends BaseHolder<MyRegion> {
    private TextView cityView;

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.city_item);

        cityView = (TextView) view.findViewById(R.id.tv_city);

        return view;
    }

    @Override
    public void bindData() {
        MyRegion data = getData();
        cityView.setText(data.getName());

    }
}
