/*
 * Loading-page layout for the goods matching screen, which hands both of its jobs to
 * MatchLoadActivity. createListContent builds the content view, and loadGoods loads the goods and
 * returns the page state the layout reports.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Context;
import android.view.View;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;

class MatchLoadPager extends LoadingPageLayout {

    final  MatchLoadActivity matchLoadActivity;

    MatchLoadPager(  MatchLoadActivity matchLoadActivity , Context context ){
        super( context );
        this.matchLoadActivity    =   matchLoadActivity;
    }

    @Override
    public View createContentView() {
        return matchLoadActivity.createListContent();
    }

    @Override
    public PageState getState() {
        // The PageState returned by loadGoods is what this layout reports as its state.
        return matchLoadActivity.loadGoods();
    }
}
