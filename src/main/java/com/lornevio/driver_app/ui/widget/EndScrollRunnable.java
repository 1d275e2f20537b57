/*
 * Runnable that finishes a pager scroll by setting the scroll state to idle first and then calling
 * completeScroll.
 */
package com.lornevio.driver_app.ui.widget;

class EndScrollRunnable implements Runnable {

    final LazyViewPager viewPager;

    EndScrollRunnable(LazyViewPager pager) {
        viewPager = pager;
    }

    @Override
    public void run() {
        // 0: 空闲（未滚动）状态
        viewPager.setScrollState(LazyViewPager.SCROLL_STATE_IDLE);
        viewPager.completeScroll();
    }
}
