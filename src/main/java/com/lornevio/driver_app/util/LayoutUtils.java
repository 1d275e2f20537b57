/*
 * Removes a view from its parent group so that it can be added to another parent.
 */
package com.lornevio.driver_app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局相关的工具方法.
 */
public class LayoutUtils {

    /**
     * 把view从它的父布局中移除(一个view只能有一个父布局)
     */
    public static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
