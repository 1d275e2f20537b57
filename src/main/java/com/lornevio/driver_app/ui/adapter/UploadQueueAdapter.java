/*
 * Shows the entries of an upload queue with UploadItemHolder rows. It adds no click handling of
 * its own.
 */
package com.lornevio.driver_app.ui.adapter;

import android.widget.AbsListView;

import com.lornevio.driver_app.bean.params.UploadQueue;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.UploadItemHolder;

import java.util.List;

public class UploadQueueAdapter extends BaseHolderAdapter<UploadQueue> {

    public UploadQueueAdapter(AbsListView listView,
                              List<UploadQueue> items) {
        super(listView,items);
    }

    @Override
    protected BaseHolder<UploadQueue> createHolder() {
        return new UploadItemHolder();
    }
}
