/*
 * Runs in the background. It builds a MessageEntity from the receiver's current push fields, adds
 * the organization logo and name when the organization lookup returns data, and saves the entity
 * through the receiver's MessageDao.
 */
package com.lornevio.driver_app.receiver;

import com.lornevio.driver_app.bean.GetOrgInfoDto;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.request.GetOrgInfoRequest;

class PushDispatchThread extends Thread {
    final JPushReceiver receiver;

    PushDispatchThread(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle(receiver.title);
        // The stored text turns <br/> into a bare comma, while the tray text uses a comma and a
        // space.
        messageEntity.setMessage(receiver.content.replace("<br/>", ","));
        messageEntity.setExtras(receiver.extras);
        messageEntity.setMsgType(receiver.msgType);
        messageEntity.setMsgDigest(receiver.msgDigest);

        GetOrgInfoRequest getOrgInfoRequest = new GetOrgInfoRequest(receiver.pushMessage.getOrgId());
        GetOrgInfoDto.OrgInfo orgInfo = getOrgInfoRequest.load();
        // A null lookup result does not stop the save; the message is still stored, just without
        // logo and name.
        if (orgInfo != null) {
            messageEntity.setOrgLogo(orgInfo.getLogo());
            messageEntity.setOrgName(orgInfo.getOrgName());
        }

        receiver.messageDao.save(messageEntity);
    }
}
