/*
 * List adapter for an ActionSheet: the position of a chosen row goes to the IndexCallback, and
 * then the owning sheet's dialog is dismissed.
 */
package com.lornevio.driver_app.ui.widget;

import android.widget.AbsListView;

import com.lornevio.driver_app.ui.adapter.ClickableStringAdapter;

import java.util.List;

class ActionSheetListAdapter extends ClickableStringAdapter {
    final ActionSheet owner;
    final IndexCallback listener;

    ActionSheetListAdapter(ActionSheet actionSheet, AbsListView view, List list, IndexCallback indexCallback) {
        super(view, list);
        this.owner = actionSheet;
        this.listener = indexCallback;
    }

    @Override
    protected void onItemChosen(int position) {
        // The callback runs before the dismiss, so it runs while the dialog is still open.
        this.listener.onIndex(position);
        this.owner.dialog.dismiss();
    }
}
