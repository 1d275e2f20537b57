/*
 * Keeps OrderManagerFragment's tab indicator and radio group in step with its ViewPager.
 */
package com.lornevio.driver_app.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lornevio.driver_app.R;

class OrderTabPageListener implements ViewPager.OnPageChangeListener {
    final OrderManagerFragment fragment;

    OrderTabPageListener(OrderManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.tabLine
                .getLayoutParams();
        // The indicator slides with the pager: leftMargin is the fractional page times one tab
        // width, so halfway from page 0 to 1 with tabWidth 240 gives 120.
        params.leftMargin = (int) ((position + positionOffset) * fragment.tabWidth);
        fragment.tabLine.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0, 1 and 2 map to grab, current and history orders; any other position leaves the
        // selection as it was.
        switch (position) {
            case 0:
                fragment.orderTypeGroup.check(R.id.rb_grab_order);
                break;
            case 1:
                fragment.orderTypeGroup.check(R.id.rb_current_order);
                break;
            case 2:
                fragment.orderTypeGroup.check(R.id.rb_history_order);
                break;
        }

    }

}
