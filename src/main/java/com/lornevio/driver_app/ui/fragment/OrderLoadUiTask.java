/*
 * Applies one OrderLoadTask result on the UI thread, replacing the shown list on refresh or
 * appending to it on load-more.
 */
package com.lornevio.driver_app.ui.fragment;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.LoadingManager;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.UiUtils;

class OrderLoadUiTask implements Runnable {
    final OrderLoadTask task;
    final boolean loadSuccess;

    OrderLoadUiTask(OrderLoadTask task, boolean loadSuccess) {
        this.task = task;
        this.loadSuccess = loadSuccess;
    }

    @Override
    public void run() {
        // The no-network state is shown, but the list handling below still runs so the refresh or
        // load-more spinner is finished.
        if (!loadSuccess) {
            LoadingManager.showNoNetwork();
        }

        if (!task.loadMore) {// 下拉刷新
            task.fragment.listView.finishRefresh();

            // A refresh with results swaps the whole display list; with none, the page switches to
            // the empty state while displayOrders keeps its old entries.
            if (task.fragment.loadedOrders != null && task.fragment.loadedOrders.size() != 0) {
                task.fragment.displayOrders.clear();
                task.fragment.displayOrders.addAll(task.fragment.loadedOrders);

                task.fragment.adapter.notifyDataSetChanged();
                task.fragment.listView.finishLoadMore();
            } else {
                task.fragment.stateLayout.state = PageState.EMPTY.getCode();
                task.fragment.stateLayout.show();
            }
        } else {// 上拉加载
            // Offline nothing was loaded and no counter advanced, so nothing is appended or
            // stepped back.
            if (loadSuccess && task.fragment.loadedOrders != null && task.fragment.loadedOrders.size() > 0) {
                task.fragment.displayOrders.addAll(task.fragment.loadedOrders);
                task.fragment.adapter.notifyDataSetChanged();
            } else if (loadSuccess) {// 加载结束
                if (task.fragment.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_history_order) {
                    task.fragment.historyParams.setPageNo(--task.fragment.historyPage);
                    UiUtils.showToast("没有更多信息");
                } else if (task.fragment.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_grab_order) {
                    task.fragment.grabParams.setPageNo(--task.fragment.grabPage);
                    UiUtils.showToast("没有更多信息");
                }
            }
            task.fragment.listView.finishLoadMore();
        }
    }
}
