/*
 * Feedback request whose success handler closes the reply screen. The caller supplies the request
 * body as an HttpEntity.
 */
package com.lornevio.driver_app.ui.activity;

import org.apache.http.HttpEntity;

import com.lornevio.driver_app.request.FeedbackRequest;

class ReplySubmitCallback extends FeedbackRequest {
	
	final UserReplyActivity activity;

	ReplySubmitCallback(UserReplyActivity activity, HttpEntity entity) {
		super(entity);
		this.activity = activity;
	}

	@Override
	protected void onFeedbackSuccess() {
		activity.finish();
	}
}
