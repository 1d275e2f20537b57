/*
 * Extends ViewPager and copies two pieces of its state into package fields: the adapter and the
 * current page. PagerAccessibilityDelegate is given this view and can read them. currentItem is
 * refreshed from getCurrentItem after setAdapter, on every onPageScrolled call, and in
 * dataSetChanged and completeScroll. setScrollState does nothing. LayoutParams adds only a
 * position field. SavedState reads nothing but the base state.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 基于 ViewPager 的页面容器。翻页、布局、保存状态都由 ViewPager 完成，
 * 这里只记下 adapter 和当前页，供 PagerAccessibilityDelegate 等辅助类读取。
 */
public class LazyViewPager extends ViewPager {

    /**
     * Assigned only in setAdapter.
     */
    PagerAdapter adapter;
    int currentItem;

    public LazyViewPager(Context context) {
        super(context);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // super runs first so that getCurrentItem already reflects the new adapter when
        // dataSetChanged copies it.
        super.setAdapter(adapter);
        this.adapter = adapter;
        dataSetChanged();
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // Updated on every scroll frame, so during a swipe it tracks ViewPager's current page and
        // not the scroll offset.
        currentItem = getCurrentItem();
    }

    /**
     * PagerAdapter 的数据变化后页面由 ViewPager 自己重排，这里同步当前页
     */
    void dataSetChanged() {
        currentItem = getCurrentItem();
    }

    /**
     * 滚动状态由 ViewPager 自己维护（滚动结束时它自己置为空闲），这里没有要记的
     */
    void setScrollState(int state) {
    }

    /**
     * 滚动由 ViewPager 在 computeScroll 中完成，这里同步当前页
     */
    void completeScroll() {
        currentItem = getCurrentItem();
    }

    /**
     * 子页面的布局参数；isDecor 继承自 ViewPager.LayoutParams
     */
    public static class LayoutParams extends ViewPager.LayoutParams {
        int position;
    }

    /**
     * 保存的状态
     */
    public static class SavedState extends BaseSavedState {
        /**
         * The Parcelable contract requires the creator to be a static field named CREATOR.
         * SavedStateCreator produces the instances.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        /**
         * Only the base view state is read. The loader is unused, so no pager-specific value is
         * restored.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
        }
    }
}
