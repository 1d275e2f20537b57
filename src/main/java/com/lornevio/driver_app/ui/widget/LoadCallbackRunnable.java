/*
 * Runnable that LoadDataRunnable posts back to the UI thread; it makes the loader's page update
 * its views for the new state.
 */
package com.lornevio.driver_app.ui.widget;

class LoadCallbackRunnable implements Runnable {

    final LoadDataRunnable loader;

    LoadCallbackRunnable(LoadDataRunnable loadDataRunnable) {
        loader = loadDataRunnable;
    }

    @Override
    public void run() {
        loader.page.updateViews();
    }
}
