/*
 * Single-method callback that receives an int position.
 */
package com.lornevio.driver_app.ui.widget;

public interface PositionListener {
    void onPosition(int position);
}
