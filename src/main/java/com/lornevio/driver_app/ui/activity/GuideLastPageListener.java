/*
 * Animation listener that makes the start button visible when its animation ends while the guide
 * shows its last image. On any other page it does nothing.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class GuideLastPageListener extends GuideAnimationListener {

    final GuideActivity activity;

    GuideLastPageListener(GuideActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.currentPage == this.activity.guideImages.size() - 1) {
            this.activity.startButton.setVisibility(View.VISIBLE);
        }
    }
}
