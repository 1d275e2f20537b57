/*
 * The row, its list position and its height from before the collapse are all captured when the
 * animation is set up. The callback therefore gets the position the row had when removal started.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 删除行的收起动画结束后，通知删除回调，再把这一行复原（ListView 会复用它显示别的数据）。
 */
class ItemHeightListener extends AnimatorListenerAdapter {
    final SlideDeleteListView listView;
    final int position;
    final View view;
    final int originalHeight;

    ItemHeightListener(SlideDeleteListView listView, int position, View view, int originalHeight) {
        this.listView = listView;
        this.position = position;
        this.view = view;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.listView.dismissCallback != null) {
            this.listView.dismissCallback.onPosition(this.position);
        }
        // The saved height and a horizontal scroll of 0 undo both the collapse and the slide.
        // Without this, a recycled row would appear flattened or shifted.
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        lp.height = this.originalHeight;
        this.view.setLayoutParams(lp);
        this.view.scrollTo(0, 0);
        // The list stops counting any row as slid open.
        this.listView.itemOpen = false;
    }
}
