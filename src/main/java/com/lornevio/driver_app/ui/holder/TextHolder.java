/*
 * Simplest row holder: it inflates a row with one text view and, on each bind, writes the bound
 * string into it, replacing whatever the reused row showed before.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

public class TextHolder extends BaseHolder<String> {

    private TextView textView;

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_text_view_item);
        textView = (TextView) view.findViewById(R.id.tv_item);
        return view;
    }

    @Override
    public void bindData() {
        String data = getData();
        textView.setText(data);
    }
}
