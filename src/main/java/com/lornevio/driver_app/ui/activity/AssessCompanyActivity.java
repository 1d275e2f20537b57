/*
 * Shows a rating screen with a star bar and a reason field. The left title button closes it, and
 * the right title text reads the trimmed reason.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lornevio.driver_app.R;

public class AssessCompanyActivity extends BaseActivity implements
		View.OnClickListener {
	private RatingBar ratingBar;
	private EditText reasonEdit;

	private void initTitleBar() {
		leftButton.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}

	/**
	 * BaseActivity.onCreate calls initTitle before initView, so the right view is already shown
	 * and labelled when initTitleBar attaches the listeners.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_assess_company);

		ratingBar = (RatingBar) findViewById(R.id.rb_assess);
		reasonEdit = (EditText) findViewById(R.id.et_reason);

		initTitleBar();
	}

	@Override
	public void initTitle() {
		titleView.setText("评价");
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("完成");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_right:
			String reason = reasonEdit.getText().toString().trim();
			break;
		}
	}
}
