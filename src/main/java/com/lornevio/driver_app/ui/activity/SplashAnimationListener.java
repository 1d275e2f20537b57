/*
 * Connects the splash animation to SplashActivity and keeps the activity reference, so the end of
 * the animation moves the splash on to its update check.
 */
package com.lornevio.driver_app.ui.activity;

import com.nineoldandroids.animation.Animator;

/**
 * Only callback onAnimationEnd starts the update check. The others do nothing.
 */
class SplashAnimationListener implements Animator.AnimatorListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after cancel(), so a cancelled animation still leads
        // here.
        activity.checkUpdate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
