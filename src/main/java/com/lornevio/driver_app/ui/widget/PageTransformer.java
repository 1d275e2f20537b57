package com.lornevio.driver_app.ui.widget;

import android.view.View;

/**
 * <p>
 * 在页面滚动期间应用动画转换的接口。<br/>
 * </p>
 */

public interface PageTransformer {

	/**
	 * 应用子页面动画
	 * @param page 子页面视图
	 * @param position <b>正值</b>表示右侧页面，<b>负值</b>表示左侧页面
	 */
	void transformPage(View page, float position);
}
