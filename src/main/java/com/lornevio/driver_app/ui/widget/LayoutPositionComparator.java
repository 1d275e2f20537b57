/*
 * Orders pager children by their LazyViewPager.LayoutParams: non-decor views come before decor
 * views, then by ascending position. Any child with other params fails the cast.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

import java.util.Comparator;

class LayoutPositionComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        LazyViewPager.LayoutParams llp = (LazyViewPager.LayoutParams) lhs.getLayoutParams();
        LazyViewPager.LayoutParams rlp = (LazyViewPager.LayoutParams) rhs.getLayoutParams();
        if (llp.isDecor != rlp.isDecor)
            return llp.isDecor ? 1 : -1;
        return llp.position - rlp.position;
    }
}
