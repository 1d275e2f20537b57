/*
 * Mutable record of one page's adapter object, position and layout values.
 */
package com.lornevio.driver_app.ui.widget;

/**
 * 包含目标页面的地址和属性。
 *
 */
class PageItemInfo {

    Object object;
    int position;
    boolean needsMeasure;
    float offset;
    float widthFactor;
}
