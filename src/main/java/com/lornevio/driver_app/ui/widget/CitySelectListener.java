/*
 * Receives the position of the city row the user chose.
 */
package com.lornevio.driver_app.ui.widget;

public interface CitySelectListener {
    void onCitySelected(int index);
}
