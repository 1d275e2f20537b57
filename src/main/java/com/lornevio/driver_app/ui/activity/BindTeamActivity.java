/*
 * Shows the user's team bindings, split into applied, failed and successful lists. initView
 * inflates three page layouts and calls loadBindTypes, which only constructs BindTeamLoadCallback
 * with this activity. The bottom tabs and the popup opened from the sort icon share
 * onCheckedChanged. That handler copies the chosen list into visibleList and notifies teamAdapter,
 * so teamAdapter must be assigned before any tab change. The popup's add option opens
 * AddBindActivity with request code 15, and a return with result code 100 reloads the data. On
 * leaving, "bind_type" is sent back as text only when resultChanged is set.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetBindTypeDto.GetBindTypeInfo;
import com.lornevio.driver_app.ui.adapter.BindTypeAdapter;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BindTeamActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private int currentTab = 1;
	int bindType;

	private List<String> typeNames;
	private PopupWindow filterPopup;

	/**
	 * Filled from the bind_type string array resource. It is copied into typeNames each time the
	 * type row is tapped.
	 */
	String[] typeArray;

	private RadioGroup tabGroup;
	private RadioButton applicationTab;
	private RadioButton failTab;
	private RadioButton successTab;

	FrameLayout contentFrame;
	private LinearLayout typeLayout;
	TextView typeView;
	RefreshListView teamList;
	BindTypeAdapter teamAdapter;

	View typePage1;
	View typePage2;
	View typePage3;

	/**
	 * applicationList, successList and failList hold the source data for each tab. visibleList
	 * gets a copy of one of them on each change, so clearing visibleList leaves the sources
	 * intact.
	 */
	List<GetBindTypeInfo> applicationList;
	List<GetBindTypeInfo> successList;
	List<GetBindTypeInfo> failList;
	List<GetBindTypeInfo> visibleList;

	/**
	 * Decides whether a result is returned. initData resets it to false for each new screen.
	 */
	boolean resultChanged = false;

	private void setupTabs() {
		loadBindTypes();
	}

	private void loadBindTypes() {
		new BindTeamLoadCallback(this);
	}

	/**
	 * Sends bindType back as a String extra although it arrived as an int; for example, 3 returns
	 * as "3". When resultChanged is false nothing is set, leaving the default canceled result.
	 */
	private void setResultAndReturn() {
		if (resultChanged) {
			Intent intent = new Intent();
			intent.putExtra("bind_type", bindType + "");
			setResult(RESULT_OK, intent);
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_bind_team);

		contentFrame = (FrameLayout) findViewById(R.id.fl_content);

		typePage1 = UiUtils.inflateLayout(R.layout.bind_type1);
		typeView = (TextView) typePage1.findViewById(R.id.tv_type);
		typeLayout = (LinearLayout) typePage1.findViewById(R.id.ll_type);
		typeLayout.setOnClickListener(this);

		typePage2 = UiUtils.inflateLayout(R.layout.bind_type2);

		typePage3 = UiUtils.inflateLayout(R.layout.bind_type3);
		tabGroup = (RadioGroup) typePage3.findViewById(R.id.rg_bottom_tab);
		applicationTab = (RadioButton) typePage3
				.findViewById(R.id.rb_application);
		failTab = (RadioButton) typePage3.findViewById(R.id.rb_fail);
		successTab = (RadioButton) typePage3.findViewById(R.id.rb_success);
		teamList = (RefreshListView) typePage3.findViewById(R.id.lv_bind);

		tabGroup.setOnCheckedChangeListener(this);

		setupTabs();
	}

	@Override
	public void initTitle() {
		titleView.setText("绑定类型");
		sortIcon.setImageDrawable(UiUtils
				.getDrawable(R.drawable.ic_more));
		sortIcon.setVisibility(View.VISIBLE);
		sortIcon.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		typeNames = new ArrayList<String>();
		applicationList = new ArrayList<GetBindTypeInfo>();
		successList = new ArrayList<GetBindTypeInfo>();
		failList = new ArrayList<GetBindTypeInfo>();
		visibleList = new ArrayList<GetBindTypeInfo>();
		typeArray = UiUtils.getResources()
				.getStringArray(R.array.bind_type);
		bindType = getIntent().getIntExtra("bind_type", -99);
		resultChanged = false;
	}

	protected void dismissFilterPopup() {
		// The reference is cleared only when the popup was showing; a popup that is no longer
		// showing keeps its reference.
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
			filterPopup = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 15 matches the request code used for AddBindActivity. Only result code 100 triggers the
		// reload; RESULT_OK, which is -1, does not.
		if (requestCode == 15 && resultCode == 100) {
			setupTabs();
		}
	}

	@Override
	public void onBackPressed() {
		setResultAndReturn();
		super.onBackPressed();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both the bottom tab group and the popup's radio group call this handler, so the ids from
		// both layouts share this switch.
		switch (checkedId) {
		case R.id.rb_application:
			visibleList.clear();
			visibleList.addAll(applicationList);
			teamAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_fail:
			visibleList.clear();
			visibleList.addAll(failList);
			teamAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_success:
			visibleList.clear();
			visibleList.addAll(successList);
			teamAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_add:
			Intent intent = new Intent(BindTeamActivity.this,
					AddBindActivity.class);
			// Passed as an int, which matches how AddBindActivity reads "bind_type" with
			// getIntExtra.
			intent.putExtra("bind_type", bindType);
			startActivityForResult(intent, 15);
			break;
		}
		// Runs after every case, closing the popup whether the change came from it or from the
		// bottom tabs.
		dismissFilterPopup();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_type:
			// Cleared first so repeated taps do not stack duplicate type names.
			typeNames.clear();
			for (int i = 0; i < typeArray.length; i++) {
				typeNames.add(typeArray[i]);
			}
			ActionSheet typeDialog = new ActionSheet(this).init()
					.setTitle("请选择类型").setCancelable(false)
					.setListItems(typeNames, new BindTeamTypeSelectListener(this));
			typeDialog.show();
			break;

		case R.id.iv_left:
			setResultAndReturn();
			finish();
			break;

		case R.id.iv_sort:
			View popupView = UiUtils.inflateLayout(R.layout.ui_popup_bind);
			RadioGroup popupGroup = (RadioGroup) popupView
					.findViewById(R.id.rg_bind);
			popupGroup.setOnCheckedChangeListener(this);
			filterPopup = new PopupWindow(popupView,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			// A background drawable together with setOutsideTouchable lets a tap outside the popup
			// dismiss it.
			filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			filterPopup.setOutsideTouchable(true);
			// Places the popup at the top-right, shifted down by the title height from the title
			// bar's position in the window. For example, a bar at y 50 with a 48 px title height
			// puts the popup at y 98.
			int[] location = new int[2];
			titleBar.getLocationInWindow(location);
			filterPopup.showAtLocation(titleBar, Gravity.RIGHT | Gravity.TOP,
					location[0],
					location[1]
							+ UiUtils.getDimensionPixelSize(R.dimen.title_height));
			break;
		}
	}
}
