/*
 * Pager listener that keeps the image viewer's position label up to date. Only page selection is
 * handled; the scrolling callbacks are left empty.
 */
package com.lornevio.driver_app.ui.activity;

import android.support.v4.view.ViewPager;

import com.lornevio.driver_app.R;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based position is shown one-based, alongside the adapter's count. For example,
        // position 2 of 5 formats viewpager_indicator with 3 and 5.
        String text = this.activity.getString(R.string.viewpager_indicator, position + 1, this.activity.pager.getAdapter().getCount());
        this.activity.indicator.setText(text);
    }
}
