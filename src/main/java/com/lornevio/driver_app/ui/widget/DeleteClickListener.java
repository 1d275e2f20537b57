/*
 * touchedView and touchPosition are read from the list at click time, so whichever row the list
 * last recorded as touched is removed.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

/**
 * 侧滑出的删除按钮：收起并移除按下的那一行
 */
class DeleteClickListener implements View.OnClickListener {
    final SlideDeleteListView listView;

    DeleteClickListener(SlideDeleteListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        this.listView.animateRemove(this.listView.touchedView, this.listView.touchPosition);
    }
}
