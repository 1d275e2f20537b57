/*
 * Binds one message-centre row: the organisation name as title, the message text, a sent time
 * taken from the JSON extras, the organisation logo, and an unread badge.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.PushMessage;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.util.DateUtils;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.UiUtils;

public class MessageHolder extends BaseHolder<MessageEntity> {
    private TextView titleView;
    private ImageView logoView;
    private TextView contentView;
    private TextView timeView;

    private BadgeView badgeView;


    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_msg_center_item);

        titleView = (TextView) view.findViewById(R.id.tv_title);

        contentView = (TextView) view.findViewById(R.id.tv_message);

        logoView = (ImageView) view.findViewById(R.id.iv_logo);

        timeView = (TextView) view.findViewById(R.id.tv_time);

        badgeView = (BadgeView) view.findViewById(R.id.bv_msg_count);
        return view;
    }

    @Override
    public void bindData() {

        MessageEntity data = getData();

        titleView.setText(data.getOrgName());

        contentView.setText(data.getMessage());

        // The sent time is not read from the entity directly; it is parsed out of the extras JSON
        // as a PushMessage and then formatted by DateUtils.
        PushMessage extra = JsonUtils.fromJson(data.getExtras(), PushMessage.class);
        String sentTime = DateUtils.formatTime(extra.getSentTime());

        timeView.setText(sentTime);

        // isReaded 1 means read: the badge becomes INVISIBLE, which keeps its layout space so the
        // row doesn't shift; any other value shows it.
        badgeView.setVisibility(data.getIsReaded() == 1 ? View.INVISIBLE : View.VISIBLE);

        ImageLoader.display(logoView, data.getOrgLogo());
    }
}
