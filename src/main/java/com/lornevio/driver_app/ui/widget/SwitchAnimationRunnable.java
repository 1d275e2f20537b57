/*
 * Steps the switch animation and reposts itself through DelayedRunner as long as animating is
 * true; clearing that flag ends the chain.
 */
package com.lornevio.driver_app.ui.widget;

final class SwitchAnimationRunnable implements Runnable {
    final SwitchButton switchButton;

    SwitchAnimationRunnable(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        if (this.switchButton.animating) {
            this.switchButton.doAnimation();
            DelayedRunner.postDelayed(this);
        }
    }
}
