/*
 * Lets the user pick a fleet or company to bind to. Tapping the company field loads every OrgDao
 * record, copies the names into companyNames and shows them in a searchable ActionSheet whose
 * listener gets this activity. Submitting looks up the displayed name again through that same
 * companyRepository and passes the org id and the caller's bind type to AddBindResultTask.
 * companyRepository is only created by the company-field click, so that click has to come before
 * submit.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.dao.OrgDao;
import com.lornevio.driver_app.database.model.OrgTeamEntity;
import com.lornevio.driver_app.ui.widget.ActionSheet;
import com.lornevio.driver_app.ui.widget.SearchTextWatcher;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AddBindActivity extends BaseActivity implements View.OnClickListener {
	List<OrgTeamEntity> companies;
	List<String> companyNames;
	TextView companyNameView;
	private Button submitButton;
	private int bindType;

	OrgDao companyRepository;
	ActionSheet selectDialog;

	SearchTextWatcher searchWatcher = new AddBindTextWatcher(this);

	/**
	 * Rebuilds companyNames in the same order as companies, so the name at index i belongs to
	 * companies.get(i).
	 */
	final void fillCompanyNames() {
		companyNames.clear();

		for (OrgTeamEntity company : companies) {
			companyNames.add(company.getOrgName());
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_add_bind);

		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		companyNameView.setOnClickListener(this);

		// -99 is used when the caller sends no "bind_type" extra. The value is later forwarded as
		// text on submit.
		bindType = getIntent().getIntExtra("bind_type", -99);
	}

	@Override
	public void initTitle() {
		titleView.setText("添加绑定");
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_company_name:
			companyRepository = new OrgDao();
			companies = companyRepository.findAll();
			companyNames = new ArrayList<String>();
			fillCompanyNames();
			selectDialog = new ActionSheet(this).init()
					.setTitle("请选择要绑定的车队或者公司")
					.showSearch(searchWatcher, "新运力").setCanceledOnTouchOutside(false)
					.setListItems(companyNames, new BindSpinnerListener(this));
			selectDialog.show();
			break;
		case R.id.btn_submit:
			String company = companyNameView.getText().toString();

			if (StringUtils.isEmpty(company)) {
				UiUtils.showToast("请输入公司名");
				return;
			}

			// Takes the first match for the displayed name. When several orgs share a name, the
			// first one the DAO returns is used.
			OrgTeamEntity orgTeam = companyRepository.searchByName(company).get(0);

			// The org id and bindType are turned into strings by concatenating with "". For
			// example, bind type 2 becomes "2".
			new AddBindResultTask(this, orgTeam.getOrgId() + "", bindType
					+ "");
			break;
		case R.id.iv_left:
			finish();
			break;
		}
	}
}
