/*
 * Grid adapter for an ActionSheet that passes each chosen position straight to its IndexCallback.
 * Unlike the list variant, it leaves the sheet's dialog open after a choice.
 */
package com.lornevio.driver_app.ui.widget;

import android.widget.AbsListView;

import com.lornevio.driver_app.ui.adapter.AbstractTextListAdapter;

import java.util.List;

class ActionSheetGridAdapter extends AbstractTextListAdapter {
    final ActionSheet owner;
    final IndexCallback listener;

    ActionSheetGridAdapter(ActionSheet actionSheet, AbsListView view, List list, IndexCallback indexCallback) {
        super(view, list);
        this.owner = actionSheet;
        this.listener = indexCallback;
    }

    @Override
    protected void onItemChosen(int position) {
        this.listener.onIndex(position);
    }
}
