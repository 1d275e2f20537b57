/*
 * Last link in the guide's animation chain: when the slide-out animation ends, it calls
 * navigateToNext on the guide activity, reached through parent.parent.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.animation.Animation;

class GuideFinishListener extends GuideAnimationListener {

    final GuideSlideOutListener parent;

    GuideFinishListener(GuideSlideOutListener parent) {
        super(parent.parent.activity);
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.parent.activity.navigateToNext();
    }
}
