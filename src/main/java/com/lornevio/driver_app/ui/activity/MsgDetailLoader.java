package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.PushMessage;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.UiUtils;

/**
 * Loads one message by digest off the UI thread, copies its fields onto MsgDetailActivity, then
 * renders on the UI thread.
 */
class MsgDetailLoader extends Thread{

    final  MsgDetailActivity msgDetailActivity;

    MsgDetailLoader(  MsgDetailActivity msgDetailActivity ) {
        this.msgDetailActivity   =    msgDetailActivity;
    }

    @Override
    public void run() {
        MessageEntity message =
                msgDetailActivity.msgRepository.findByDigest(msgDetailActivity.digest);
        // A message deleted since (or never stored) leaves the page empty.
        if (message == null) {
            return;
        }

        // msgInfo below is dereferenced without a check, so the stored extras must hold JSON.
        msgDetailActivity.orgName = message.getOrgName();
        msgDetailActivity.orgLogo = message.getOrgLogo();
        msgDetailActivity.extras = message.getExtras();
        // extras holds PushMessage JSON; goodsId, orgId and isFirst come from it, the rest from
        // the stored entity.
        PushMessage msgInfo = JsonUtils.fromJson( msgDetailActivity.extras , PushMessage.class );
        msgDetailActivity.goodsId = msgInfo.getGoodsId();
        msgDetailActivity.orgId = msgInfo.getOrgId();
        msgDetailActivity.isFirst = msgInfo.isFirst();
        msgDetailActivity.content = message.getMessage();
        msgDetailActivity.msgType = message.getMsgType();

        // All fields are set before posting, so showDetail sees them.
        UiUtils.runOnUiThread( new MsgDetailRenderRunnable( this ) );
    }
}
