package com.lornevio.driver_app;

/**
 * 自定义控件的属性数组
 */
public final class StyleAttrs {

    /**
     * RatioLayout 的属性，下标 0 为 ratio（float）
     */
    public static final int[] RatioLayout = R.styleable.RatioLayout;
}
