/*
 * Shows one goods offer to a driver and lets them grab it, bid on it, cancel a grab, call the
 * publisher or report it. loadGoodsInfo takes the goods and organisation data from a parcelable
 * intent extra. Failing that, it fetches both by the ids in the intent and returns SUCCEED or
 * ERROR. buildContentView reads goodInfo, goodsAndOrgInfo and goodsId, which only loadGoodsInfo
 * sets, so it must run after it; it picks one of three layouts and sets grabEnabled. onClick then
 * uses grabEnabled and capacityParams, which initData creates, to send either a grab or a cancel
 * request.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.params.CapacityRequestParams;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.request.GetGoodInfoRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.holder.OrderBaseInfoHolder;
import com.lornevio.driver_app.ui.holder.TopOrderHolder;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;
import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.util.PhoneUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class BussinessInfoActivity extends BaseActivity implements View.OnClickListener {
	private LoadingPageLayout contentView;

	/**
	 * Set only when the data is fetched by id; when the parcelable extra is present it stays
	 * false.
	 */
	private boolean fromOrderList;

	/** 拨打电话 */
	private TextView callPhoneView;

	private FrameLayout topOrgLayout;

	private FrameLayout baseOrderInfoLayout;

	LinearLayout biddingLayout;

	LinearLayout reportLayout;

	TextView reportView;

	/** 抢单 or 取消订单 */
	private LinearLayout grabLayout;

	EditText biddingEdit;

	Button grabOneButton;

	/**
	 * Decides whether the grab button sends a grab request (true) or a cancel request (false);
	 * buildContentView sets it from the goods state.
	 */
	boolean grabEnabled = true;

	private CapacityRequestParams capacityParams;

	TopOrderHolder orgHolder;

	private GoodsAndOrgInfo goodsAndOrgInfo;

	GetGoodInfoDto.GoodInfo goodInfo;

	String userGoodsKey;

	private int goodsId;

	private int orgId;

	@Override
	protected void initView() {
		contentView = new BussinessInfoTabContent(this, this);
		setContentView(contentView);
		contentView.load();
	}

	final View buildContentView() {
		// 设置用户唯一的key，用来标记是否举报
		userGoodsKey = PrefsUtils.getString("user_id", "")
				+ goodsId;

		View contentView = UiUtils.inflate(R.layout.activity_bussiness_info);

		topOrgLayout = (FrameLayout) contentView.findViewById(R.id.fl_top_org);

		// 放置排版完全统一的部分
		orgHolder = new TopOrderHolder();
		orgHolder.setData(goodsAndOrgInfo);

		topOrgLayout.addView(orgHolder.getView());

		// 基本信息
		baseOrderInfoLayout = (FrameLayout) contentView
				.findViewById(R.id.fl_base_order_info);

		OrderBaseInfoHolder orderBaseInfoHolder = new OrderBaseInfoHolder();
		orderBaseInfoHolder.setData(goodInfo);
		baseOrderInfoLayout.addView(orderBaseInfoHolder.getView());

		callPhoneView = (TextView) contentView.findViewById(R.id.tv_call_phone);

		biddingLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_bidding);

		grabLayout = (LinearLayout) contentView.findViewById(R.id.ll_grab_btn);

		reportLayout = (LinearLayout) contentView.findViewById(R.id.ll_report);

		reportView = (TextView) contentView.findViewById(R.id.tv_report);

		// 竞标
		if (goodInfo.getQuoteType() == 1) {
			biddingLayout.setVisibility(View.VISIBLE);
		}
		biddingEdit = (EditText) contentView.findViewById(R.id.et_bidding);

		grabOneButton = (Button) contentView.findViewById(R.id.btn_grab_one);

		// Status 1 opened from the order list: bidding, grab and report areas are all hidden and
		// grabEnabled is cleared, so the driver cannot act on these goods.
		if (goodInfo.getStatus() == 1 && fromOrderList) {
			biddingLayout.setVisibility(View.GONE);
			grabEnabled = false;
			grabLayout.setVisibility(View.INVISIBLE);
			reportLayout.setVisibility(View.INVISIBLE);

			// 弹窗提示
			if (goodInfo.getStatus() == 1 && goodInfo.getIsRequested() != 1) {
				new AlertDialogBuilder(this)
						.build()
						.setPositiveButton("确定",
								new BussinessInfoBackListener(this))
						.setTitle("抢单提示").setMessage("就在你犹豫的那一瞬间，此单已经和别人成交了！")
						.show();
			}
		}
		// 申请
		else if (goodInfo.getIsRequested() == 1) {
			biddingLayout.setVisibility(View.GONE);
			grabEnabled = false;
			grabOneButton.setText(UiUtils.getString(R.string.cancle_grab_one));
			reportLayout.setVisibility(View.VISIBLE);
			// A stored 1 means this user already reported these goods; -99 is returned when
			// nothing is stored, which leaves reporting enabled.
			int isFalse = PrefsUtils.getInt(userGoodsKey, -99);

			reportView.setEnabled(isFalse != 1);
			reportView.setText(isFalse == 1 ? "已举报" : "举报");
		} else {
			// 抢单
			grabEnabled = true;
			grabOneButton.setText(UiUtils.getString(R.string.grab_one));
			reportLayout.setVisibility(View.GONE);
		}

		// Listeners are bound last because they need callPhoneView, grabOneButton and reportView,
		// which are found above.
		bindClickListeners();
		return contentView;
	}

	/**
	 * 加载货源和机构信息
	 */
	final PageState loadGoodsInfo() {

		Intent intent = getIntent();
		// When the caller passes this parcelable, both loads below are skipped.
		goodsAndOrgInfo = intent
				.getParcelableExtra("goods_and_org_info");
		PageState state;
		if (goodsAndOrgInfo != null) {
			this.goodInfo = goodsAndOrgInfo.getGoodInfo();
			goodsId = goodInfo.getGoodsId();
			state = PageState.SUCCEED;
		} else {

			// 标记消息为已读
			if (intent.getBooleanExtra("is_readed", false)) {
				MessageDao dao = new MessageDao();
				String mark = intent.getStringExtra("msg_degist");
				dao.markRead(mark);
			}

			fromOrderList = intent.getBooleanExtra("from_order_list",
					false);
			goodsId = intent.getIntExtra("goods_id", -99);
			orgId = intent.getIntExtra("org_id", -99);

			goodInfo = new GetGoodInfoRequest(goodsId)
					.load();

			GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(
					orgId).load();

			// Either load returning null makes the whole page an error state, even though goodInfo
			// may already be set.
			if (goodInfo == null || orgInfo == null) {
				state = PageState.ERROR;
			} else {
				goodsAndOrgInfo = new GoodsAndOrgInfo();
				goodsAndOrgInfo.setOrgInfo(orgInfo);
				goodsAndOrgInfo.setGoodInfo(goodInfo);
				state = PageState.SUCCEED;
			}

		}
		return state;
	}

	private void bindClickListeners() {
		leftButton.setOnClickListener(this);
		callPhoneView.setOnClickListener(this);
		grabOneButton.setOnClickListener(this);
		reportView.setOnClickListener(new ReportFalseInfoListener(this));
	}

	@Override
	protected void initData() {
		// Registered here as well as in bindClickListeners, so the back button works even before
		// the content has been built.
		leftButton.setOnClickListener(this);
		capacityParams = new CapacityRequestParams();
		titleView.setText(UiUtils.getString(R.string.bussiness_information));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		// 拨打电话
		case R.id.tv_call_phone:
			PhoneUtils.call(this, goodInfo.getPublisherPhone());
			break;
		// 抢单 or 取消抢单
		case R.id.btn_grab_one:
			// Grabbing fills goods, supplier, capacity and business type; cancelling below sends
			// only goods, capacity and business type. In both, the capacity id defaults to 0 when
			// none is stored.
			if (grabEnabled) {
				capacityParams.setGoodsId(goodsId);
				capacityParams.setSupplier(goodInfo.getPublisherId());
				capacityParams.setCapId(PrefsUtils.getInt(
						"capacity_id", 0));
				capacityParams.setBizType(goodInfo.getBizType());
				// For a bid, the trimmed text must parse as a double, e.g. " 12.5 " becomes 12.5;
				// an empty field makes it shake with an error, and break leaves the switch without
				// sending anything.
				if (goodInfo.getQuoteType() == 1) {
					String price = biddingEdit.getText().toString().trim();
					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					if (StringUtils.isEmpty(price)) {
						biddingEdit.requestFocus();
						biddingEdit.setError("请输入您的竞标价");
						biddingEdit.startAnimation(shake);
						break;
					} else {
						// A price that is no number, such as a lone ".", is refused like an empty one.
						try {
							double mPrice = Double.valueOf(price);
							capacityParams.setPrice(mPrice);
						} catch (NumberFormatException e) {
							biddingEdit.requestFocus();
							biddingEdit.setError("请输入正确的竞标价");
							biddingEdit.startAnimation(shake);
							break;
						}
					}
				}
				new GrabOrderCallback(this, capacityParams
						.toBodyParamsEntity());
			} else {
				capacityParams.setGoodsId(goodsId);
				capacityParams.setBizType(goodInfo.getBizType());
				capacityParams.setCapId(PrefsUtils.getInt(
						"capacity_id", 0));
				new CancelGrabCallback(this, capacityParams
						.toBodyParamsEntity());
			}
			break;
		default:
			break;
		}

	}
}
