/*
 * Closes the progress dialog each time the WebView reports that a page has finished loading, after
 * the default WebViewClient handling runs.
 */
package com.lornevio.driver_app.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornevio.driver_app.manager.DialogHelper;

class WebViewPageClient extends WebViewClient {

	final WebviewActivity activity;

	WebViewPageClient(WebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		DialogHelper.dismissProgress();
	}
}
