package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.UiUtils;

class GrabOrdersUiTask implements Runnable {
    final GrabOrdersLoadTask parent;
    final boolean success;

    GrabOrdersUiTask(GrabOrdersLoadTask parent, boolean success) {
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
            // An empty load-more rolls the page back, e.g. empty page 3 returns to 2, so the next
            // load-more asks for page 3 again.
            // Offline nothing was loaded and the page was not advanced, so nothing is stepped
            // back or appended.
            if (success && (parent.fragment.loadedOrders == null || parent.fragment.loadedOrders.size() <= 0)) {
                parent.fragment.grabParams.setPageNo(--parent.fragment.page);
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
