/*
 * Click listener for the empty-page button; it restarts loading through load(), which shows the
 * loading view again.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {

    final LoadingPageLayout page;

    EmptyRetryListener(LoadingPageLayout loadingPageLayout) {
        page = loadingPageLayout;
    }

    @Override
    public void onClick(View v) {
        page.load();
    }
}
