/*
 * Applies a finished current-orders load on the UI thread. It shows the no-network dialog if the
 * load failed and ends the pull-to-refresh. It then either switches the page to its empty state or
 * replaces the displayed rows with the loaded ones.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.PageState;

class CurrentOrdersUiTask implements Runnable {
    final CurrentOrdersLoadTask parent;

    final boolean success;

    CurrentOrdersUiTask(CurrentOrdersLoadTask parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        if (!success) {
            DialogHelper.showNoNetwork();
        }
        parent.fragment.listView.stopRefresh();
        // The load task clears loadedOrders only when online, so after an offline attempt the rows
        // from the previous load are shown again.
        if (parent.fragment.loadedOrders == null || parent.fragment.loadedOrders.size() == 0) {
            parent.fragment.stateLayout.state = PageState.EMPTY.getCode();
            parent.fragment.stateLayout.updateViews();
        } else {
            parent.fragment.displayOrders.clear();
            parent.fragment.displayOrders.addAll(parent.fragment.loadedOrders);
            parent.fragment.adapter.notifyDataSetChanged();
            parent.fragment.listView.stopLoadMore();
        }
    }
}
