/*
 * Feedback screen. The submit button trims the typed text. Empty text marks the field with an
 * error and a shake animation; otherwise the text is wrapped in UserReplyParams and its body
 * entity goes to ReplySubmitCallback. The title's left button closes the screen.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.params.UserReplyParams;
import com.lornevio.driver_app.util.StringUtils;

/**
 * 用户意见反馈界面
 */
public class UserReplyActivity extends BaseActivity implements View.OnClickListener {
	private EditText feedbackEdit;
	private Button submitButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedback);
		feedbackEdit = (EditText) findViewById(R.id.ed_feedback);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initTitle() {
		titleView.setText("意见反馈");
		// The left button shares this click handler, which tells the two buttons apart by their
		// ids.
		leftButton.setOnClickListener(this);
	}

	/**
	 * 按钮点击事件回调 响应提交信息按钮和返回按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String replyInfo = feedbackEdit.getText().toString().trim();
			// Because the text is trimmed first, input made only of whitespace counts as empty.
			if (StringUtils.isEmpty(replyInfo)) {
				Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
				// Focus moves to the field so the error message shows next to it.
				feedbackEdit.requestFocus();
				feedbackEdit.setError("反馈意见不能为空");
				feedbackEdit.setAnimation(shake);
			} else {
				UserReplyParams params = new UserReplyParams();
				params.setComment(replyInfo);
				
				// 提交信息给服务器
				new ReplySubmitCallback(this, params.toBodyParamsEntity());
			}
			break;
		case R.id.iv_left:
			this.finish();
			break;
		default:
			break;
		}
	}
}
