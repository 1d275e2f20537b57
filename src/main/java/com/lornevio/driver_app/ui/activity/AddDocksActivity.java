/*
 * Edits the list of docks chosen for work and hands it back to the caller. initData reads the
 * incoming "dockNos" and creates the shared lists. initView binds selectedDockNames to the grid
 * adapter and, when numbers arrived, starts DockLoadThread. The add button runs DockLoadTask on
 * the secondary pool in mode 1 or 3, depending on whether a province and city are stored. Work
 * from the other threads reaches the views through DockPickerRunnable and DockRefreshRunnable,
 * which are posted to the UI thread. Both the back key and the left button call returnResult
 * before finishing, so the result is set first.
 */
package com.lornevio.driver_app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.database.model.DockEntity;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.ui.adapter.HandlerStringAdapter;
import com.lornevio.driver_app.ui.widget.CityPickerDialogBuilder;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDocksActivity extends BaseActivity implements View.OnClickListener {

	GridView gridView;
	TextView messageView;
	Button addButton;
	HandlerStringAdapter gridAdapter;
	ArrayList<String> selectedDockNames;
	List<String> dockNames;

	DockDao dockRepository;
	int dockNo;
	/**
	 * Comes from the caller's "dockNos" extra and is null when none was sent, which initView
	 * checks before use. It is returned unchanged as the result's "dockNos".
	 */
	ArrayList<Integer> dockNumbers;
	private DockRemoveHandler removeHandler;

	List<DockEntity> dockList;
	CityPickerDialogBuilder pickerDialog;

	List<String> dockNameCache;

	String province, city;
	DockLoadTask requestTask;

	String pendingProvince;
	String pendingCity;

	/**
	 * When docksLoaded is true, the dialog's right button is checked before the picker refresh is
	 * posted to the UI thread.
	 */
	final void showPicker(boolean docksLoaded) {
		if (docksLoaded) {
			pickerDialog.rightButton.setChecked(true);
		}
		// Whether or not the button was checked, DockPickerRunnable is posted with this activity
		// to run on the UI thread.
		UiUtils.runOnUiThread(new DockPickerRunnable(this));
	}

	/**
	 * Appends the abbreviated name of each loaded DockEntity without clearing dockNames first.
	 * Calling it twice lists each name twice.
	 */
	final void addDockNames() {
		for (int i = 0; i < dockList.size(); i++) {
			dockNames.add(dockList.get(i).getAbbeName());
		}
	}

	/**
	 * Uses the same posting pattern as showPicker, with DockRefreshRunnable and no button change.
	 */
	final void refreshPickerList() {
		UiUtils.runOnUiThread(new DockRefreshRunnable(this));
	}

	/**
	 * Sets RESULT_OK with both lists only when at least one name is selected. With an empty
	 * selection no result is set, so the caller sees the default canceled result.
	 */
	private void returnResult() {
		if (selectedDockNames.size() != 0) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("dockName", selectedDockNames);
			intent.putIntegerArrayListExtra("dockNos", dockNumbers);
			setResult(Activity.RESULT_OK, intent);
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_add_pier);
		addButton = (Button) findViewById(R.id.btn_add);
		messageView = (TextView) findViewById(R.id.tv_message);
		gridView = (GridView) findViewById(R.id.gv_content);
		// selectedDockNames and removeHandler must already exist here. That holds because
		// BaseActivity.onCreate calls initData before initView.
		gridAdapter = new HandlerStringAdapter(gridView, selectedDockNames,
				removeHandler);
		gridView.setAdapter(gridAdapter);
		if (null != dockNumbers && dockNumbers.size() > 0) {
			messageView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// Hides the add button once 15 or more numbers are present. For example, 14 numbers
			// show it and 15 hide it.
			addButton.setVisibility(dockNumbers.size() < 15 ? View.VISIBLE
					: View.GONE);
			// Loading details for the numbers passed in runs off the UI thread.
			Thread thread = new DockLoadThread(this);
			thread.start();
		}

		addButton.setOnClickListener(this);
	}

	@Override
	public void initTitle() {
		titleView.setText("作业码头");
		leftButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		selectedDockNames = new ArrayList<String>();
		dockNames = new ArrayList<String>();
		removeHandler = new DockRemoveHandler(this);
		dockRepository = new DockDao();
		dockList = new ArrayList<DockEntity>();
		dockNameCache = new ArrayList<String>();
		dockNumbers = getIntent().getIntegerArrayListExtra("dockNos");
	}

	@Override
	public void onBackPressed() {
		returnResult();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			province = PrefsUtils.getString("user_idprovice", "");
			city = PrefsUtils.getString("user_idcity", "");
			// Builds a new picker dialog on each tap, replacing the earlier reference that
			// showPicker uses.
			pickerDialog = new CityPickerDialogBuilder(this).build();

			// Mode 1 is chosen when either stored location value is empty, and mode 3 when both
			// are present. DockLoadTask interprets these values.
			if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
				requestTask = new DockLoadTask(this, 1);
				ThreadPools.getSecondaryPool().execute(requestTask);
			}
			else {
				requestTask = new DockLoadTask(this, 3);
				ThreadPools.getSecondaryPool().execute(requestTask);
			}

			break;

		case R.id.iv_left:
			returnResult();
			finish();
			break;
		}
	}
}
