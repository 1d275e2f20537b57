/*
 * String list adapter whose rows are PierItemHolder instances. Every holder gets the same Handler
 * supplied by the caller.
 */
package com.lornevio.driver_app.ui.adapter;

import android.os.Handler;
import android.widget.AbsListView;

import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.PierItemHolder;

import java.util.List;

public class HandlerStringAdapter extends BaseHolderAdapter<String> {

    private Handler handler;

    public HandlerStringAdapter(AbsListView listView, List<String> items, Handler handler) {
        super(listView, items);
        this.handler = handler;
    }

    @Override
    protected BaseHolder createHolder() {
        // Each new row holder shares this one handler.
        return new PierItemHolder(handler);
    }

    @Override
    public void onItemClicked(int position) {
        // Only calls the base hook, which does nothing.
        super.onItemClicked(position);
    }
}
