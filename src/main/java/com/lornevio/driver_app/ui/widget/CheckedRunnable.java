/*
 * Runnable that sets a SwitchButton's checked state to a value captured at construction, so the
 * change can be applied later.
 */
package com.lornevio.driver_app.ui.widget;

class CheckedRunnable implements Runnable {
    final SwitchButton switchButton;
    final boolean checked;

    CheckedRunnable(SwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public void run() {
        this.switchButton.setChecked(this.checked);
    }
}
