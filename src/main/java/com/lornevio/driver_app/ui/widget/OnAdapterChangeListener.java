package com.lornevio.driver_app.ui.widget;

import android.support.v4.view.PagerAdapter;

/**
 * 当更改 PagerAdapter 时被调用。
 *
 */

interface OnAdapterChangeListener {

    /**
     * 当更改 PagerAdapter 时，将调用此方法。
     *
     * @param oldAdapter 原先的 PagerAdapter
     * @param newAdapter 新的 PagerAdapter
     */
    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
