package com.lornevio.driver_app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.ag;
import com.b.a.an;

/**
 * Each call to a() writes a new height into the shared params and re-applies them to the view.
 */
class ViewHeightUpdater implements an {
    final SlideDeleteListView listView;
    final ViewGroup.LayoutParams params;
    final View view;

    ViewHeightUpdater(SlideDeleteListView listView, ViewGroup.LayoutParams params, View view) {
        this.listView = listView;
        this.params = params;
        this.view = view;
    }

    @Override
    public void a(ag valueAnimator) {
        // The cast requires g() to hold an Integer. setLayoutParams is what makes the view lay out
        // again at that height.
        this.params.height = ((Integer) valueAnimator.g()).intValue();
        this.view.setLayoutParams(this.params);
    }
}
