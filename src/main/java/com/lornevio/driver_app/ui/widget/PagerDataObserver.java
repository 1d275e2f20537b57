/*
 * Adapter data observer that routes both change and invalidation notifications to the pager's
 * dataSetChanged, so the pager handles the two the same way.
 */
package com.lornevio.driver_app.ui.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

	final LazyViewPager pager;

	/**
	 * 构建一个当 PagerAdapter 的数据变化时，获取回调的对象；
	 * <br/>
	 * 以便进行数据更新和布局。
	 *
	 * @param lazyViewPager 页面容器
	 */
	PagerDataObserver(LazyViewPager lazyViewPager) {
		pager = lazyViewPager;
	}

	@Override
	public void onChanged() {
        pager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
        pager.dataSetChanged();
	}
}
