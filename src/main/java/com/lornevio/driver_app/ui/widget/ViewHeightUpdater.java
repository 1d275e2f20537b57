package com.lornevio.driver_app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * Each call to onAnimationUpdate() writes a new height into the shared params and re-applies them to the view.
 */
class ViewHeightUpdater implements AnimatorUpdateListener {
    final SlideDeleteListView listView;
    final ViewGroup.LayoutParams params;
    final View view;

    ViewHeightUpdater(SlideDeleteListView listView, ViewGroup.LayoutParams params, View view) {
        this.listView = listView;
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires getAnimatedValue() to hold an Integer. setLayoutParams is what makes the view lay out
        // again at that height.
        this.params.height = (Integer) valueAnimator.getAnimatedValue();
        this.view.setLayoutParams(this.params);
    }
}
