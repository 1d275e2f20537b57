/*
 * Loading-page layout for the message centre, which hands both of its jobs to MsgCenterActivity.
 * createListView builds the content view, and loadMessages returns the page state the layout
 * reports.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Context;
import android.view.View;

import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;

class MsgCenterPager extends LoadingPageLayout {

    final  MsgCenterActivity msgCenterActivity;

    MsgCenterPager(  MsgCenterActivity msgCenterActivity , Context context ){
        super( context );
        this.msgCenterActivity   =    msgCenterActivity;
    }

    @Override
    public View createContentView() {
        return msgCenterActivity.createListView();
    }

    @Override
    public PageState getState() {
        return msgCenterActivity.loadMessages();
    }
}
