/*
 * Lists goods offers for the driver, each paired with the info of the organization that published
 * it. initData inflates the layout, reads the "biz_type" and "is_combine" extras into matchParams
 * and sets up the refreshable list. initView relies on contentFrame and contentView from initData,
 * so initData must run first; initView then puts a MatchLoadPager in the frame and calls load on
 * it. loadGoods fetches a page with matchParams and builds goodsList, which createListContent
 * hands to the adapter. A tab change or a sort pick rewrites matchParams, resets pageNo to 1 and
 * reloads, while pull and load-more run GoodsPageLoader on the default thread pool.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.GetGoodInfoDto;
import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.bean.GoodsAndOrgInfo;
import com.lornevio.driver_app.bean.params.GetMatchGoodsParams;
import com.lornevio.driver_app.request.GetMatchGoodsRequest;
import com.lornevio.driver_app.request.GetOrgInfoRequest;
import com.lornevio.driver_app.ui.adapter.GoodsOrgAdapter;
import com.lornevio.driver_app.ui.widget.LoadingPageLayout;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.RefreshListView;
import com.lornevio.driver_app.ui.widget.RefreshListener;
import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配货信息
 */
public class MatchLoadActivity extends BaseActivity implements OnClickListener,
		RadioGroup.OnCheckedChangeListener,RefreshListener {

	// ------------Title部分，搜索和排序-----------
	private PopupWindow sortPopup;

	// -------排序-------------
	// 排序字段
	int sortField=0;
	// 页码
	int pageNo=1;

	// -----------listView-------------
	// 业务类型切换
	RadioGroup loadTypeGroup;
	RadioButton loadRadio;
	RadioButton unloadRadio;
	// 货物列表
	RefreshListView listView;
    /**
     * Request code of the last onActivityResult that came back with result 1 or RESULT_OK.
     */
    int requestCode;
	List<GoodsAndOrgInfo> goodsList;
	LoadingPageLayout statusView;
	private FrameLayout contentFrame;
	private View contentView;
	GoodsOrgAdapter goodsAdapter;
	private GetMatchGoodsRequest matchGoodsLoader;
	private int bizType;
	GetMatchGoodsParams matchParams;
	/**
	 * Both flags start true in initData and are read by loadGoods when biz type 2 returns an empty
	 * page, to choose between the check and reset runnables.
	 */
	boolean firstPage;
	boolean hasMore;

	/** 初始化View **/
	@Override
	protected void initView() {
		statusView = new MatchLoadPager(this, this);
		// The frame is emptied first so that it holds only the pager.
		contentFrame.removeAllViews();
		contentFrame.addView(statusView);
		setContentView(contentView);
		// 请求配货信息
		statusView.load();
	}

	/** 初始化标题栏 **/
	@Override
	public void initTitle() {
		sortIcon.setVisibility(View.VISIBLE);
		// The work-area key is per user: the stored user id is appended to a fixed prefix, so with
		// no stored id the key is the bare prefix.
		String areaKey = "working_area_district" + PrefsUtils.getString("user_id", "");
		String workArea = PrefsUtils.getString(areaKey, "");
		// With a stored area such as X, the title is the match string followed by a small "(X)"
		// rendered through Html.fromHtml; with none it is the plain string.
		String title = StringUtils.isEmpty(workArea) ? UiUtils.getString(R.string.match_laod) : (UiUtils.getString(R.string.match_laod) + "<small>(" + workArea + ")</small>");
		titleView.setText(Html.fromHtml(title));
		// 设置按钮监听器
		leftButton.setOnClickListener(this);
		sortIcon.setOnClickListener(this);
	}

	/** 初始化视图控件 **/
	@Override
	protected void initData() {
		contentView = UiUtils.inflate(R.layout.activity_match_load);
		loadTypeGroup = (RadioGroup) contentView
				.findViewById(R.id.rg_match_load);
		loadRadio = (RadioButton) contentView.findViewById(R.id.rb_load);
		unloadRadio = (RadioButton) contentView.findViewById(R.id.rb_unload);
		listView = (RefreshListView) contentView.findViewById(R.id.lv_match_goods);
		contentFrame = (FrameLayout) contentView.findViewById(R.id.fl_content);
		listView.setOnRefreshListener(this);
		listView.setLoadMoreEnabled(true);
		listView.setPullEnabled(true);
		goodsList = new ArrayList<>();
		matchParams = new GetMatchGoodsParams();
		firstPage = true;
		hasMore = true;
		// -----------整车配货 | 零担配货--------------
		Intent intent = getIntent();
		bizType = intent.getIntExtra("biz_type", 0);
		// Type 2 or the is_combine flag shows the tabs and starts the query at biz type 1;
		// otherwise the raw extra, default 0, goes to the query as is. The bizType field keeps the
		// raw extra in both cases for loadGoods.
		if (intent.getBooleanExtra("is_combine", false)
				|| bizType == 2) {// 视图部分，整车货源与零担货源
			loadTypeGroup.setVisibility(View.VISIBLE);
			loadTypeGroup.setOnCheckedChangeListener(this);
			matchParams.setBizType(1);
		} else {
			matchParams.setBizType(intent.getIntExtra("biz_type", 0));
		}
	}

	/**
	 * 请求配货数据，并为每条货源补全发布机构信息
	 */
	protected PageState loadGoods() {
		// The request is built from the current matchParams, so the tab, sort field and page set
		// before this call decide what comes back.
		matchGoodsLoader = new GetMatchGoodsRequest(matchParams.toBodyParamsEntity());
		List<GetGoodInfoDto.GoodInfo> goodsInfos = matchGoodsLoader.load();
		// goodsList is cleared only when a non-empty page arrives, so a null or empty result
		// leaves the earlier items in place. Each offer makes its own organization request in
		// turn, so N offers cost N+1 requests, and orgInfo goes to setOrgInfo without a null
		// check.
		if (goodsInfos != null && goodsInfos.size()>0) {
			goodsList.clear();
			for (GetGoodInfoDto.GoodInfo info : goodsInfos) {
				GetOrgInfoDto.OrgInfo orgInfo = new GetOrgInfoRequest(info.getPublisherId()).load();
				GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
				goodsAndOrgInfo.setOrgInfo(orgInfo);
				goodsAndOrgInfo.setGoodInfo(info);
				goodsList.add(goodsAndOrgInfo);
			}
			return PageState.SUCCEED;
		} else {
			// Only type 2 reacts to an empty page: on the first page it posts
			// MatchLoadCheckRunnable; on later pages it posts MatchLoadResetRunnable only when the
			// unload tab is not checked and hasMore is true.
			if (bizType == 2) {
				if (firstPage) {
					UiUtils.runOnUiThread(new MatchLoadCheckRunnable(this));
				} else {
					if (!unloadRadio.isChecked() && hasMore) {
						UiUtils.runOnUiThread(new MatchLoadResetRunnable(this));
					}
				}
			}
			return PageState.EMPTY;
		}
	}

	/** 加载真正的视图，listView **/
	protected View createListContent() {
		// The adapter is built once over goodsList and later only notified, which works because
		// loadGoods fills that same list instance in place.
		if (goodsAdapter == null) {
			goodsAdapter = new GoodsOrgAdapter(this, listView, goodsList);
			listView.setAdapter(goodsAdapter);
		} else {
			goodsAdapter.notifyDataSetChanged();
		}
		return listView;
	}

	/**
	 * 取消排序popup
	 */
	protected void dismissSortPopup() {
		if (sortPopup != null) {
			if (sortPopup.isShowing()) {
				sortPopup.dismiss();
				sortPopup = null;
			}
		}
	}

	@Override
	public void onRefresh() {
		// The false flag marks a refresh and the true flag in onLoadMore marks a next-page
		// load. Both run on the default pool, off the UI thread.
		GoodsPageLoader loader = new GoodsPageLoader(MatchLoadActivity.this, false);
		ThreadPools.getDefaultPool().execute(loader);
	}

	@Override
	public void onLoadMore() {
		GoodsPageLoader loader = new GoodsPageLoader(MatchLoadActivity.this, true);
		ThreadPools.getDefaultPool().execute(loader);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 or RESULT_OK triggers a refresh; any other code, such as a cancel, is ignored.
		if (resultCode == 1 || resultCode == RESULT_OK) {
			this.requestCode = requestCode;
			onRefresh();
		}
	}

	/** RadioGroup点击监听器 **/
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This listener serves both the load/unload tabs and the sort popup's buttons: the tabs
		// set biz type 0 or 1, and price, time and ship set sort field 1, 2 or 3. An id outside
		// these changes nothing but still causes a reload.
		switch (checkedId) {
		case R.id.rb_load:
			matchParams.setBizType(0);
			break;
		case R.id.rb_unload:
			matchParams.setBizType(1);
			break;
		case R.id.rb_price:
			sortField = 1;
			break;
		case R.id.rb_time:
			sortField = 2;
			break;
		case R.id.rb_ship:
			sortField = 3;
			break;
		}
		dismissSortPopup();
		// Any change restarts at page 1 before the pager is reset and reloaded, so a sort picked
		// while on page 3 returns the first page.
		pageNo = 1;
		matchParams.setSortField(sortField);
		matchParams.setPageNo(pageNo);
		statusView.reset();
		statusView.load();
	}

	/** 按钮点击监听器 **/
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
			// 退出
			finish();
			break;
		case R.id.iv_sort:
			// ----------------------排序弹出popup----------------------
			final View contentView = UiUtils.inflate(R.layout.ui_popup_sort);
			RadioGroup sortGroup = (RadioGroup) contentView.findViewById(R.id.rg_sort);
			sortGroup.setOnCheckedChangeListener(this);
			// 弹出popup
			sortPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			sortPopup.setOutsideTouchable(true);
			int[] location = new int[2];
			view.getLocationInWindow(location);
			sortPopup.showAtLocation(view, Gravity.LEFT | Gravity.TOP,
					location[0], location[1] + UiUtils.getDimen(R.dimen.title_height));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a showing popup from outliving the activity
		// window.
		dismissSortPopup();
		super.onDestroy();
	}
}
