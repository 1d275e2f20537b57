/*
 * Province list row: createView inflates the item and keeps the view with id btn_province as a
 * TextView, and bindData sets its text to the holder's String data.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

public class ProvinceHolder extends BaseHolder<String> {

    private TextView provinceView;

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_province_item);
        provinceView = (TextView) view.findViewById(R.id.btn_province);
        return view;
    }

    @Override
    public void bindData() {
        String data = getData();
        provinceView.setText(data);
    }
}
