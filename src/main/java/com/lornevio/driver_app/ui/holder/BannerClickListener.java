/*
 * Click listener that the banner adapter sets on each page image; it keeps a reference to that
 * adapter.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
