package com.lornevio.driver_app.ui.widget;

/**
 * 页数切换时的回调。
 *
 */
public interface PageChangeListener {

	/**
	 * 此方法将在滚动状态更改时调用。
	 * @param state 滚动状态
	 */
	void onPageScrollStateChanged(int state);

	/**
	 * 此方法将在滚动时调用。
	 * @param position 滚动过程中位置
	 * @param positionOffset 当前位置偏移
	 * @param positionOffsetPixels 当前位置偏移像素
	 */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * 此方法将在页面选中时调用。
	 *
	 * @param position 选中页面位置
	 */
	void onPageSelected(int position);
}
