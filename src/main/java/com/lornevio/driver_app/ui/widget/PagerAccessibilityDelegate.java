/*
 * Reports a LazyViewPager to accessibility services, reading its adapter and currentItem fields
 * directly. The pager counts as scrollable when its adapter has more than one page. The forward
 * and backward scroll actions move the current item by one in that direction when the pager can
 * scroll that way.
 */
package com.lornevio.driver_app.ui.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

	final LazyViewPager pager;

	PagerAccessibilityDelegate(LazyViewPager viewPager) {
		pager = viewPager;
	}

	/**
	 * True only with an adapter holding two or more pages; a null adapter, or zero or one page, is
	 * not scrollable.
	 */
	private boolean hasMultiplePages() {
		return pager.adapter != null && pager.adapter.getCount() > 1;
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(LazyViewPager.class.getName());
		AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
		record.setScrollable(hasMultiplePages());
		// For scroll events, from and to index are both the current item, so the event describes
		// one visible page out of the adapter's count.
		if (event.getEventType() == AccessibilityEventCompat.TYPE_VIEW_SCROLLED
				&& pager.adapter != null) {
			record.setItemCount(pager.adapter.getCount());
			record.setFromIndex(pager.currentItem);
			record.setToIndex(pager.currentItem);
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(LazyViewPager.class.getName());
		info.setScrollable(hasMultiplePages());
		if (pager.canScrollHorizontally(1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollHorizontally(-1)) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		// Default handling goes first; an action it performs is not handled again here.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		switch (action) {
			// Each case returns false when the pager cannot move that way, so scrolling past the
			// first or last page is reported as not performed.
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
				if (pager.canScrollHorizontally(1)) {
                    pager.setCurrentItem(pager.currentItem + 1);
					return true;
				}
			}
			return false;
			case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
				if (pager.canScrollHorizontally(-1)) {
                    pager.setCurrentItem(pager.currentItem - 1);
					return true;
				}
			}
			return false;
		}
		return false;
	}
}
