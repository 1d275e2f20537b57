/*
 * Loading-page layout for the business-info screen that hands both its content view and its load
 * state to the activity.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Context;
import android.view.View;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;

class BussinessInfoTabContent extends LoadingPageLayout {

    final BussinessInfoActivity activity;

    BussinessInfoTabContent(BussinessInfoActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public View createContentView() {
        return activity.buildContentView();
    }

    @Override
    public PageState getState() {
        // The PageState returned by the activity's goods-info load becomes this layout's state.
        return activity.loadGoodsInfo();
    }

}
