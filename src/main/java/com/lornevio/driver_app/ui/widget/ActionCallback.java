package com.lornevio.driver_app.ui.widget;

/**
 * Action with no arguments. DeleteIconClickListener calls it on every click.
 */
public interface ActionCallback {
    void run();
}
