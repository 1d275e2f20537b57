/*
 * Row holder for a pier list: it shows the pier name and, when its delete icon is tapped, sends
 * the row's position to the handler supplied by the list owner.
 */
package com.lornevio.driver_app.ui.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.UiUtils;

public class PierItemHolder extends BaseHolder<String> implements View.OnClickListener {

    private TextView nameView;
    private ImageView deleteIcon;

    private Handler handler;

    public PierItemHolder(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected View createView() {
        View view = UiUtils.inflate(R.layout.ui_pier_item);
        nameView = (TextView) view.findViewById(R.id.tv_pier);
        deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData() {
        String data = getData();
        nameView.setText(data);
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        // what carries the position last passed to setPosition, so the adapter must set it on
        // every bind for the message to name the right row.
        msg.what = getPosition();
        handler.sendMessage(msg);
    }

}
