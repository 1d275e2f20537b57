/*
 * Contract that hands one string result to its listener.
 */
package com.lornevio.driver_app.callback;

public interface StringCallback {

    void onResult(String result);
}
