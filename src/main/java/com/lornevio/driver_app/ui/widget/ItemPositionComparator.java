package com.lornevio.driver_app.ui.widget;

import java.util.Comparator;

/**
 * 以 {@link PageItemInfo#position position} 排序而不管 {@link PageItemInfo#offset offset}。
 *
 *
 */
final class ItemPositionComparator implements Comparator<PageItemInfo> {

    @Override
    public int compare(PageItemInfo lhs, PageItemInfo rhs) {
        // Orders by position alone. Correct only while the difference fits in an int.
        return lhs.position - rhs.position;
    }
}
