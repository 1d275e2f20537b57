/*
 * Click listener for the no-network button; it restarts loading through load(), which checks the
 * network again.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {

    final LoadingPageLayout page;

    NoNetworkRetryListener(LoadingPageLayout loadingPageLayout) {
        page = loadingPageLayout;
    }

    @Override
    public void onClick(View v) {
        page.load();
    }
}
