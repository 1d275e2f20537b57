/*
 * Common parent for the app's screens. onCreate sets a shared layout made of a title bar and a
 * content frame, then calls the hooks initTitle, initData, initView and initListener in that order
 * for subclasses to override. Subclass calls to setContentView with a layout id or a view go into
 * the content frame, so the title bar stays. A static list holds each activity from onCreate to
 * onDestroy so finishAll can close them, and a static field records the activity currently
 * resumed. Resume and pause are also reported to JPush and Umeng analytics.
 */
package com.lornevio.driver_app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no activity is
	 * resumed.
	 */
	private static BaseActivity mForegroundActivity = null;
	private static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();

	public static void finishAll() {
		// Loops over a copy, so removals from mActivities in onDestroy cannot disturb the
		// iteration.
		List<BaseActivity> copy;
		synchronized (mActivities) {// 同步
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			activity.finish();
		}
	}

	public static BaseActivity getForegroundActivity() {
		return mForegroundActivity;
	}

	public TextView titleView;
	public TextView rightView;
	public ImageView leftButton;
	public ImageView msgIcon;
	public ImageView sortIcon;
	public View guideView;

	public BadgeView badgeView;
	private FrameLayout contentLayout;
	public View titleBar;

	// 顶部条
	private void initTitleBar() {
		// These views are looked up in the base layout, so this must run after
		// super.setContentView(R.layout.activity_base) in onCreate. The badge is attached to
		// msgIcon but starts invisible.
		titleView = (TextView) findViewById(R.id.tv_title);
		rightView = (TextView) findViewById(R.id.tv_right);
		msgIcon = (ImageView) findViewById(R.id.iv_msg);
		badgeView = new BadgeView(this, msgIcon);
		badgeView.setTextColor(Color.WHITE);
		badgeView.setBadgeBackgroundColor(UiUtils
				.getColor(R.color.dark_red));
		badgeView.setTextSize(12);
		badgeView.setBadgePosition(2);
		badgeView.a();
		badgeView.setVisibility(View.INVISIBLE);

		sortIcon = (ImageView) findViewById(R.id.iv_sort);
		leftButton = (ImageView) findViewById(R.id.iv_left);
		contentLayout = (FrameLayout) findViewById(R.id.content_view);
		// initTitle runs here, before initData and initView. Overrides can use the title views but
		// not fields that initData sets.
		initTitle();
	}

	/**
	 * 初始化显示的内容
	 */
	protected void initView() {

	}

	/**
	 * 显示引导页
	 * 
	 * @param resId
	 *            引导页资源
	 */
	public void showGuide(int resId, final Class<?> cls) {
		// Does nothing when the guide is already visible, so a second call does not replace the
		// image or the target class.
		if (guideView.getVisibility() != View.VISIBLE) {
			guideView.setPadding(0, -32, 0, 0);
			ImageView guide = (ImageView) guideView.findViewById(R.id.iv_guide);
			ImageView btn = (ImageView) guideView
					.findViewById(R.id.iv_guide_btn);
			guide.setScaleType(ImageView.ScaleType.FIT_XY);
			guide.setImageResource(resId);
			btn.setOnClickListener(new GuideClickListener(this, cls));
			guideView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化TitleBar内容
	 */
	public void initTitle() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(R.anim.trans_previous_in,
				R.anim.trans_previous_out);
	}

	/**
	 * Finishes every tracked activity, then runs the default back handling for this one.
	 */
	public void exitApp() {
		finishAll();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the framework version directly because the overrides below need contentLayout,
		// which is found only after this layout is set.
		super.setContentView(R.layout.activity_base);

		// 设置切换界面动画
		overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
		mActivities.add(this);

		titleBar = findViewById(R.id.rl_title_view);
		guideView = findViewById(R.id.ui_guide);

		initTitleBar();
		mForegroundActivity = this;

		// initData runs before initView, so subclasses such as AddDocksActivity can build adapters
		// from lists created in initData.
		initData();
		initView();
		initListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivities.remove(this);
	}

	@Override
	protected void onPause() {
		// The field is cleared before the framework pause, so nothing reads a paused activity as
		// the foreground one.
		mForegroundActivity = null;
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mForegroundActivity = this;
		LogUtils.debug("mForegroundActivity-" + mForegroundActivity.getClass().getSimpleName());
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Any earlier content in the frame is replaced, and the new view fills the frame in both
		// directions.
		View v = UiUtils.inflateLayout(layoutResID);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.removeAllViews();
		contentLayout.addView(v, params);
	}

	@Override
	public void setContentView(View view) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.removeAllViews();
		contentLayout.addView(view, params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// This two-argument form goes to the framework and replaces the whole window, including
		// the title bar, unlike the other two overloads.
		super.setContentView(view, params);
	}
}
