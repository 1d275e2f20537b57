/*
 * Runnable that requests a new layout of an IndicatorView; the view hands it to
 * UiUtils.runOnUiThread when its count, drawable or interval is set.
 */
package com.lornevio.driver_app.ui.widget;

class IndicatorLayoutRunnable implements Runnable {

    final IndicatorView indicator;

    /**
     * 构建一个对象使IndicatorView请求布局
     *
     * @param indicatorView 指示器
     */
    IndicatorLayoutRunnable(IndicatorView indicatorView) {
        indicator = indicatorView;
    }

    @Override
    public void run() {
        indicator.requestLayout();
    }
}
