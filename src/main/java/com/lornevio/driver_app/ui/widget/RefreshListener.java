package com.lornevio.driver_app.ui.widget;

/**
 * RefreshListView 的下拉刷新和加载更多回调
 */
public interface RefreshListener {

    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();
}
