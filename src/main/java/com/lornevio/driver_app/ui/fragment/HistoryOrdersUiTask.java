package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.UiUtils;

class HistoryOrdersUiTask implements Runnable {
    final HistoryOrdersLoadTask parent;
    final boolean success;

    HistoryOrdersUiTask(HistoryOrdersLoadTask parent, boolean success) {
        this.parent = parent;
        this.success = success;
    }

    @Override
    public void run() {
        if (!success) {
            DialogHelper.showNoNetwork();
        }
        // A refresh replaces the displayed list, or shows EMPTY when nothing was loaded.
        if (!parent.loadMore) {

            parent.fragment.listView.stopRefresh();
            if (parent.fragment.loadedOrders == null || parent.fragment.loadedOrders.size() == 0) {
                parent.fragment.stateLayout.state = PageState.EMPTY.getCode();
                parent.fragment.stateLayout.updateViews();
            } else {
                parent.fragment.displayOrders.clear();
                parent.fragment.displayOrders.addAll(parent.fragment.loadedOrders);
                parent.fragment.adapter.notifyDataSetChanged();
                parent.fragment.listView.stopLoadMore();
            }
        } else {
            // An empty load-more rolls the page back, e.g. empty page 4 returns to 3, so the same
            // page is asked for again next time.
            // Offline nothing was loaded and the page was not advanced, so nothing is stepped
            // back or appended.
            if (success && (parent.fragment.loadedOrders == null || parent.fragment.loadedOrders.size() <= 0)) {
                parent.fragment.historyParams.setPageNo(--parent.fragment.page);
                UiUtils.showToast("没有更多信息");
            } else if (success) {
                // New results are appended, so earlier pages stay on screen.
                parent.fragment.displayOrders.addAll(parent.fragment.loadedOrders);
                parent.fragment.adapter.notifyDataSetChanged();
            }
            // The load-more indicator stops in both load-more branches.
            parent.fragment.listView.stopLoadMore();
        }
    }
}
