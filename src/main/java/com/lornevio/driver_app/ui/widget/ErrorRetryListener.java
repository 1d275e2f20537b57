/*
 * Click listener for the error-page button; it restarts loading through load(), which shows the
 * loading view again.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {

    final LoadingPageLayout page;

    ErrorRetryListener(LoadingPageLayout loadingPageLayout) {
        page = loadingPageLayout;
    }

    @Override
    public void onClick(View v) {
        page.load();
    }
}
