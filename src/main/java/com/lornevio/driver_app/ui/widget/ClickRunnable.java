/*
 * Runnable that performs a click on the given SwitchButton whenever it runs.
 */
package com.lornevio.driver_app.ui.widget;

final class ClickRunnable implements Runnable {
    final SwitchButton switchButton;

    ClickRunnable(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        this.switchButton.performClick();
    }
}
