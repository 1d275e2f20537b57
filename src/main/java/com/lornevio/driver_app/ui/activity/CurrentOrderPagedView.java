package com.lornevio.driver_app.ui.activity;

import android.content.Context;
import android.view.View;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;

/**
 * Delegates the content view to buildView and the page state to loadData on the activity.
 */
class CurrentOrderPagedView extends LoadingPageLayout {

    final CurrentOrderActivity activity;

    CurrentOrderPagedView(CurrentOrderActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        return this.activity.buildView();
    }

    @Override
    public PageState getState() {
        return this.activity.loadData();
    }
}
