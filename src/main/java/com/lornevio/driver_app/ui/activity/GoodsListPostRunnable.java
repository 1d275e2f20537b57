/*
 * Applies one page of matched goods on the UI thread after GoodsPageLoader finishes. It either
 * appends to or replaces the list, or reports no network, no more data or an empty page.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

class GoodsListPostRunnable  implements Runnable {

    final boolean isSuccess;
    /**
     * Raw goods from the request. Only its size is checked; the paired models are what the list
     * shows.
     */
    final List goodsList;
    final List models;

    final  GoodsPageLoader goodsPageLoader;

    GoodsListPostRunnable(  GoodsPageLoader goodsPageLoader , boolean isSuccess, List list , List models ){
        this.goodsPageLoader   =    goodsPageLoader;
        this.isSuccess   =    isSuccess;
        this.goodsList   =    list;
        this.models   =    models;
    }

    @Override
    public void run() {
        if (!isSuccess) {
            DialogHelper.showNoNetwork();
        } else {
            if (goodsList != null && goodsList.size() > 0) {
                // A load-more page is appended, the list scrolls to position requestCode, and
                // requestCode is then reset to 0.
                if (goodsPageLoader.loadMore) {
                    goodsPageLoader.matchLoadActivity.goodsList.addAll(models);
                    goodsPageLoader.matchLoadActivity.goodsAdapter.notifyDataSetChanged();
                    goodsPageLoader.matchLoadActivity.listView.setSelection(goodsPageLoader.matchLoadActivity.requestCode);
                    goodsPageLoader.matchLoadActivity.requestCode = 0;
                } else {
                    // A refresh replaces the whole list and ends the pull-to-refresh state.
                    goodsPageLoader.matchLoadActivity.goodsList.clear();
                    goodsPageLoader.matchLoadActivity.goodsList.addAll(models);
                    goodsPageLoader.matchLoadActivity.listView.onRefreshComplete();
                    goodsPageLoader.matchLoadActivity.goodsAdapter.notifyDataSetChanged();
                }
            } else {
                if (goodsList == null || goodsList.size() <= 0) {
                    if (goodsPageLoader.loadMore) {
                        // An empty load-more page undoes the loader's page increment, so the next
                        // attempt asks for the same page again.
                        goodsPageLoader.matchLoadActivity.pageNo--;
                        UiUtils.showToast("没有更多信息");
                    } else {
                        goodsPageLoader.matchLoadActivity.statusView.state = PageState.EMPTY.getCode();
                        goodsPageLoader.matchLoadActivity.statusView.updateViews();
                    }
                }
            }
        }
        // Runs on every path, failure included, so the list's loading state always ends.
        goodsPageLoader.matchLoadActivity.listView.onLoadComplete();
    }
}
