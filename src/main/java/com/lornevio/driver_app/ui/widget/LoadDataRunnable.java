/*
 * Background step run on the default pool by LoadingPageLayout.load(). With no network it stores
 * NO_NETWORK's code and skips getState; otherwise it stores the code from the page's getState. It
 * then posts LoadCallbackRunnable to update the views on the UI thread.
 */
package com.lornevio.driver_app.ui.widget;

import com.lornevio.driver_app.util.NetworkUtil;
import com.lornevio.driver_app.util.UiUtils;

class LoadDataRunnable implements Runnable {

    final LoadingPageLayout page;

    LoadDataRunnable(LoadingPageLayout loadingPageLayout) {
        page = loadingPageLayout;
    }

    @Override
    public void run() {
        //检查网络
        if (!NetworkUtil.isNetworkAvailable(UiUtils.getContext())) {
            page.state = PageState.NO_NETWORK.getCode();
        } else {
            PageState state = page.getState();
            page.state = state.getCode();
        }

        // 更新视图
        UiUtils.runOnUiThread(new LoadCallbackRunnable(this));
    }
}
