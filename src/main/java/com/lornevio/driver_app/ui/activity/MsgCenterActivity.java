/*
 * Shows stored push messages in a swipe-to-delete list, with each message's organization name and
 * logo fetched by org id. initView sets up the title bar, makes a MsgCenterPager the content view
 * and calls load on it. loadMessages reads every message through MessageDao and fills in
 * organization data, and createListView binds msgList to a MessageAdapter. The sort icon is left
 * invisible, and a picked sort option only closes the popup and reloads.
 */
package com.lornevio.driver_app.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.PushMessage;
import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.adapter.MessageAdapter;
import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.SlideDeleteListView;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

/**
 * 消息中心
 * 
 */
public class MsgCenterActivity extends BaseActivity implements OnClickListener, RadioGroup.OnCheckedChangeListener {

	// -----------标题栏--------------
	private PopupWindow sortPopup;
	// -----------listView部分-----------
	LoadingPageLayout statusView;
	// 消息列表控件
	private SlideDeleteListView msgListView;
	// 消息列表
	List<MessageEntity> msgList;
	MessageAdapter msgAdapter;
	MessageDao msgRepository;

	/**
	 * 加载真正的视图
	 **/
	final View createListView() {
		// A fresh layout is inflated on each call, and the delete callback is set on that new list
		// view.
		View contentView = UiUtils.inflate(R.layout.activity_msg_center);
		msgListView = (SlideDeleteListView) contentView.findViewById(R.id.lv_msg_center);
		// 设置删除监听器
		msgListView.setOnDismissCallback(new MsgDeleteListener(this));
		// The adapter is created on the first call with the msgList of that moment; later calls
		// only notify it.
		if (msgAdapter == null) {
			msgAdapter = new MessageAdapter(msgListView, msgList);
			msgListView.setAdapter(msgAdapter);
		} else {
			msgAdapter.notifyDataSetChanged();
		}
		return msgListView;
	}

	/**
	 * 读取消息，并补全每条消息的机构名称和logo
	 */
	final PageState loadMessages() {
		// Each load makes a new DAO and replaces msgList with a new result, rather than filling
		// the old list.
		msgRepository = new MessageDao();
		msgList = msgRepository.findAll();
		if (msgList == null || msgList.size() == 0) {
			return PageState.EMPTY;
		} else {
			for (MessageEntity msg : msgList) {
				// extras holds the push payload as JSON, and its org id drives one organization
				// request per message, so N messages cost N requests. When orgInfo is null the
				// message keeps whatever name and logo it had.
				String extras = msg.getExtras();
				PushMessage param = JsonUtils.fromJson(extras, PushMessage.class);
				// 通过机构id请求机构信息
				GetOrgInfoRequest orgRequest = new GetOrgInfoRequest(param.getOrgId());
				GetOrgInfoDto.OrgInfo orgInfo = orgRequest.load();
				if (orgInfo != null) {
					msg.setOrgName(orgInfo.getOrgName());
					msg.setOrgLogo(orgInfo.getLogo());
				}
			}
			return PageState.SUCCEED;
		}
	}

	/** 设置点击监听器 **/
	private void bindClickListeners() {
		leftButton.setOnClickListener(this);
		sortIcon.setOnClickListener(this);
	}

	/** 初始化视图 **/
	@Override
	protected void initView() {
		// 设置标题栏布局
		sortIcon.setVisibility(View.INVISIBLE);
		// The filter icon is set even though the icon stays invisible.
		sortIcon.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_filter));
		titleView.setText(UiUtils.getString(R.string.msg_center));
		bindClickListeners();
		statusView = new MsgCenterPager(this, this);
		setContentView(statusView);
		// 加载消息列表
		statusView.load();
	}

	/** 取消排序popup **/
	protected void dismissSortPopup() {
		if (sortPopup != null) {
			if (sortPopup.isShowing()) {
				sortPopup.dismiss();
				sortPopup = null;
			}
		}
	}

	/** 排序单选监听器 **/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The switch has no cases, so every option does the same thing: close the popup and reload
		// the list.
		switch (checkedId) {
		}
		dismissSortPopup();
		statusView.load();
	}

	/** 点击监听器  **/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_sort:
			// A new popup is inflated per tap and opens at the icon's window x and its y plus
			// title_height.
			final View contentView = UiUtils.inflate(R.layout.ui_popup_sort);
			RadioGroup sortGroup = (RadioGroup) contentView.findViewById(R.id.rg_sort);
			sortGroup.setOnCheckedChangeListener(this);
			sortPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			sortPopup.setOutsideTouchable(true);
			int[] location = new int[2];
			view.getLocationInWindow(location);
			sortPopup.showAtLocation(view, Gravity.LEFT | Gravity.TOP, location[0], location[1] + UiUtils.getDimen(R.dimen.title_height));
			break;
		}
	}

	/**  销毁所有popup **/
	@Override
	protected void onDestroy() {
		// Closing the popup before super.onDestroy keeps it from outliving the window.
		dismissSortPopup();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新列表数据
		if (msgAdapter != null) {
			msgAdapter.notifyDataSetChanged();
		}
	}
}
