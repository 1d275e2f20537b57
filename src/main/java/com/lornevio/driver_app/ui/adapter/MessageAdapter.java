/*
 * Lists stored messages with MessageHolder rows. A tap opens the detail screen with that message's
 * fields, marks the entity read in memory, and persists the read flag on a background thread.
 */
package com.lornevio.driver_app.ui.adapter;

import android.content.Intent;
import android.widget.AbsListView;

import com.lornevio.driver_app.dao.MessageDao;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.ui.activity.MsgDetailActivity;
import com.lornevio.driver_app.ui.holder.BaseHolder;
import com.lornevio.driver_app.ui.holder.MessageHolder;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

/**
 * The Adapter of the message ListView.
 *
 */
public class MessageAdapter extends BaseHolderAdapter<MessageEntity> {

	private List<MessageEntity> messages ;
	/**
	 * Package-visible so that MessageReadThread can read the tapped message and the DAO.
	 */
	MessageEntity currentMessage;
	MessageDao repository;

	public MessageAdapter(AbsListView listView, List<MessageEntity> messages) {
		super(listView, messages);
		this.messages = messages;
	}

	@Override
	protected BaseHolder<MessageEntity> createHolder() {
		return new MessageHolder();
	}

	@Override
	public void onItemClicked(int position) {
        currentMessage = messages.get(position);
		Intent intent = new Intent(UiUtils.getContext(), MsgDetailActivity.class);
        // Logo, organization name, extras, text and type are copied into the intent under string
        // keys.
        intent.putExtra("org_logo",currentMessage.getOrgLogo());
        intent.putExtra("org_name",currentMessage.getOrgName());
        intent.putExtra("msg_extras",currentMessage.getExtras());
        intent.putExtra("msg_content",currentMessage.getMessage());
        intent.putExtra("msg_type",currentMessage.getMsgType());
		UiUtils.startActivity(intent);
        // Updates the in-memory entity; the database is updated separately below.
        currentMessage.setIsReaded(1);
		// Must be assigned before the thread starts, because the thread reads it from this
		// adapter.
		repository = new MessageDao();
		new MessageReadThread(this).start();
	}
}
