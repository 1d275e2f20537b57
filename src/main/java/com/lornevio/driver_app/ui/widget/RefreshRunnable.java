/*
 * Runnable that applies a LoadingPageLayout's current state to its views by calling updateViews
 * when it runs.
 */
package com.lornevio.driver_app.ui.widget;

class RefreshRunnable implements Runnable {

    final LoadingPageLayout view;

    RefreshRunnable(LoadingPageLayout pageLayout) {
        view = pageLayout;
    }

    @Override
    public void run() {
        view.updateViews();
    }
}
