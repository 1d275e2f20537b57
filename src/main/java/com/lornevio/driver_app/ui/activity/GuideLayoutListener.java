/*
 * One-shot layout listener that measures the distance between the first two indicator dots and
 * stores it in pointSpacing.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideActivity activity;

    GuideLayoutListener(GuideActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes don't recompute the spacing.
        // pointGroup must hold at least two children by this point.
        this.activity.selectPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int spacing = this.activity.pointGroup.getChildAt(1).getLeft()
                - this.activity.pointGroup.getChildAt(0).getLeft();

        this.activity.pointSpacing = spacing;
    }
}
