/*
 * Receives an int index; the ActionSheet adapters pass chosen row positions through it.
 */
package com.lornevio.driver_app.ui.widget;

public interface IndexCallback {
    void onIndex(int index);
}
