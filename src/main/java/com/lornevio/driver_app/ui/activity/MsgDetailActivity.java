/*
 * Shows one message's organization logo, name and text, with an order button and a tv_quick_grad
 * button. initData marks the message read and, when no digest is given, fills every field from the
 * Intent extras. initView uses the digest set there, so initData must run first; it then binds the
 * views and either shows the fields at once or, with a digest, starts MsgDetailLoader. onClick
 * picks the screen to open from the message type.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.PushMessage;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class MsgDetailActivity extends BaseActivity implements OnClickListener {

	private ImageView logoView;
	private TextView orgNameView;
	private TextView messageView;
	private TextView seeOrderView;
	private TextView quickGradView;
	String orgName;
	String orgLogo;
	String content;
	int goodsId;
	int orgId;
	String extras;
	private Intent intent;
	MessageDao msgRepository;
	String digest;
	String msgType;
	boolean isFirst;

	/** 显示消息详情 **/
	final void showDetail() {
		ImageLoader.display(logoView, orgLogo);
		orgNameView.setText(orgName);
		messageView.setText(content);
		
		// Types "202" and "205" hide the order button; every other type, null included, shows it.
		if ("202".equals(msgType)
				|| "205".equals(msgType)) {
			seeOrderView.setVisibility(View.GONE);
		} else {
			seeOrderView.setVisibility(View.VISIBLE);
		}
		// The tv_quick_grad button is shown only when the payload's isFirst flag was set.
		if (isFirst) {
			quickGradView.setVisibility(View.VISIBLE);
		} else {
			quickGradView.setVisibility(View.GONE);
		}
	}

	/** 设置点击监听器  **/
	private void bindClickListeners() {
		seeOrderView.setOnClickListener(MsgDetailActivity.this);
		quickGradView.setOnClickListener(MsgDetailActivity.this);
	}

	/** 初始化视图**/
	@Override
	protected void initView() {
		setContentView(R.layout.activity_detail_msg);
		logoView = (ImageView) findViewById(R.id.iv_logo);
		orgNameView = (TextView) findViewById(R.id.tv_org_name);
		messageView = (TextView) findViewById(R.id.tv_message);
		seeOrderView = (TextView) findViewById(R.id.tv_see_order);
		quickGradView = (TextView) findViewById(R.id.tv_quick_grad);
		bindClickListeners();
		// 没有摘要时直接显示Intent中的数据，否则另起线程加载
		if (StringUtils.isEmpty(digest)) {
			showDetail();
		} else {
			MsgDetailLoader loader = new MsgDetailLoader(MsgDetailActivity.this);
			loader.start();
		}
	}

	/**  初始化数据 **/
	@Override
	protected void initData() {
		// 设置标题栏
		titleView.setText("消息详情");
		// 设置标题栏的响应按钮
		leftButton.setOnClickListener(this);
		msgRepository = new MessageDao();
		// 进行消息是否阅读的设置
		intent = getIntent();
		// The digest comes from the extra keyed "msg_degist", so senders must use that exact key.
		digest = intent.getStringExtra("msg_degist");
		// The message is marked read by its digest only when is_readed is true.
		if (intent.getBooleanExtra("is_readed", false)) {
			msgRepository.markRead(digest);
		}
		// 从Intent中读取详情
		if (StringUtils.isEmpty(digest)) {
			orgName = intent.getStringExtra("org_name");
			orgLogo = intent.getStringExtra("org_logo");
			extras = intent.getStringExtra("msg_extras");
			PushMessage param = JsonUtils.fromJson(extras, PushMessage.class);
			goodsId = param.getGoodsId();
			orgId = param.getOrgId();
			isFirst = param.isFirst();
			content = intent.getStringExtra("msg_content");
			msgType = intent.getStringExtra("msg_type");
		}
	}

	/** 单击事件监听器 **/
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_left) {
			finish();
		} else if (view.getId() == R.id.tv_quick_grad) {
			// A tap on tv_quick_grad starts a request through CapacityResultCallback bound to this
			// activity.
			new CapacityResultCallback(MsgDetailActivity.this).request();
		} else {
			// 订单跟踪按钮
			Intent orderIntent = new Intent();
			// Any click other than back and tv_quick_grad ends here, and the goods and org ids go
			// into the Intent before the target class is chosen.
			orderIntent.putExtra("goods_id", goodsId);
			orderIntent.putExtra("org_id", orgId);
			Class<?> clazz = null;
			// Types "200", "203" and "204" open the current order, and "201" opens business info.
			// Other types, null included, leave clazz null and open nothing.
			switch (String.valueOf(msgType)) {
			case "200":
			case "203":
			case "204":
				clazz = CurrentOrderActivity.class;
				break;
			case "201":
				clazz = BussinessInfoActivity.class;
				break;
			}
			if (clazz != null) {
				UiUtils.startActivity(orderIntent.setClass(MsgDetailActivity.this, clazz));
			}
		}
	}
}
