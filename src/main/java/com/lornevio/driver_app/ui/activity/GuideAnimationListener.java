package com.lornevio.driver_app.ui.activity;

import android.view.animation.Animation;

/**
 * Base of the guide animation listeners. Subclasses keep their own GuideActivity reference and
 * override onAnimationEnd; start and repeat do nothing unless overridden.
 */
abstract class GuideAnimationListener implements Animation.AnimationListener {

    GuideAnimationListener(GuideActivity activity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
