/*
 * Screen that shows one web page whose URL and title come from the webview_url and webview_title
 * intent extras. Without a URL, onCreate finishes at once. Otherwise loadPage sets the title,
 * finds the WebView and its container, configures the view and starts loading behind a progress
 * dialog. The left title button and the back key both step back through the page history before
 * closing the screen. onDestroy detaches and destroys the WebView.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private ViewGroup webContainer;
	
	private String pageUrl;
	private String pageTitle;
	
	/**
	 * The plain WebChromeClient is the one that configureWebView installs.
	 */
	WebChromeClient chromeClient = new WebChromeClient();
	WebViewClient defaultWebClient = new WebViewClient();

	// <====================== 辅助方法 ======================>

	protected void loadPage() {
		titleView.setText(pageTitle);
		leftButton.setOnClickListener(this);

		// The container is cast to LinearLayout, so the layout's view with this id must be one.
		this.webContainer = (LinearLayout) findViewById(R.id.about_support_view_group);
		this.webView = (WebView) findViewById(R.id.about_support_web_view);
		configureWebView();

		// The progress dialog goes up before loading starts.
		DialogHelper.showProgress("努力加载中...");
		this.webView.loadUrl(pageUrl);
	}

	@SuppressWarnings("deprecation")
	protected void configureWebView() {
		this.webView.requestFocus(View.FOCUS_DOWN);

		WebSettings webSettings = this.webView.getSettings();
		// 设置WebView是否允许执行JavaScript脚本,默认false,禁止
		webSettings.setJavaScriptEnabled(true);
		// 设置WebView是按照手机分辨率来适应
		webSettings.setUseWideViewPort(true);
		// 加载一个网页的概览页，这样html内容将全部容纳在一个WebView中
		webSettings.setLoadWithOverviewMode(true);
		// 开启或禁用缓存
		webSettings.setAppCacheEnabled(false);
		// 开启或禁用DOM存
		webSettings.setDomStorageEnabled(true);
		// 设置缓存模式
		// LOAD_DEFAULT 根据cache-control决定是否从网络上取数据。
		// LOAD_CACHE_NORMAL 在API19以上与LOAD_DEFAULT 一样,意义不大
		// LOAD_NO_CACHE 不使用缓存,只从网络获取数据.
		// LOAD_CACHE_ONLY 不使用网络,只从本地缓存获取数据.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置是否可以进行页面缩放
		// 设置WebView的是否可以支持变焦
		// 设置WebView是否使用其内置的变焦机制
		webSettings.setBuiltInZoomControls(true);
		// 设置是否支持通过手势改变画面的大小，设置为false，不支持，画面不可放大缩小
		webSettings.setSupportZoom(true);

		this.webView.setWebChromeClient(this.chromeClient);
		// customWebClient is declared below this method, but as an instance field it is set when
		// the activity object is built, before onCreate can reach this line.
		this.webView.setWebViewClient(this.customWebClient);
	}

	WebViewClient customWebClient = new WebViewPageClient(this);

	@Override
	public void onClick(View v) {
		// Only leftButton gets this listener here, so no id check is made.
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);
		
		pageUrl = getIntent().getStringExtra("webview_url");
		pageTitle = getIntent().getStringExtra("webview_title");
		
		// A null or empty URL finishes the screen without loadPage, so webView stays null; the
		// null check in onDestroy covers this.
		if (TextUtils.isEmpty(pageUrl)) {
			this.finish();
		} else {
			loadPage();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放WebView
		if (this.webView != null) {
			// The view is removed from its container before destroy, and the field is cleared so a
			// second pass skips this block.
			this.webContainer.removeView(this.webView);
			this.webContainer.removeAllViews();
		    this.webView.destroy();
		    this.webView = null;
		}
	}

	/**
	 * 
	 * 响应返回键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back first steps back through the page history. Other keys, and back on the first page,
		// go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
