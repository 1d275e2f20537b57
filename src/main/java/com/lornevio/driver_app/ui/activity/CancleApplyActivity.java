/*
 * Lets a driver give a reason and submit cancellation of an order contract. initData reads the
 * goods and capacity ids from the intent. onClick either finishes on back or, if the trimmed
 * reason is non-empty, hands the ids and reason to CancelApplyCallback.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.StringUtils;

public class CancleApplyActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText reasonEdit;

	private Button submitButton;

	private int goodsId;
	private int capId;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_cancle_apply);
		reasonEdit = (EditText) findViewById(R.id.et_reason);
		submitButton = (Button) findViewById(R.id.btn_submit);
		titleView.setText("解约订单");
		submitButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		goodsId = intent.getIntExtra("goods_id", -99);
		// Missing extras default to -99 and are passed on unchanged.
		capId = intent.getIntExtra("cap_id", -99);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.btn_submit:
			String reason = reasonEdit.getText().toString().trim();
			// A reason made only of spaces is refused before any request: the field gets focus, an
			// error and the shake animation.
			if (!StringUtils.isEmpty(reason)) {
				new CancelApplyCallback(this, goodsId, reason, capId);
			} else {
				Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
				reasonEdit.requestFocus();
				reasonEdit.setError("解约原因不能为空");
				reasonEdit.setAnimation(shake);
			}
			break;
		default:
			break;
		}
	}
}
