/*
 * Deletes the message at a list position, first from the repository by its digest and then from
 * the shown list. When no messages remain, the page switches to the empty state.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.ui.widget.PageState;
import com.lornevio.driver_app.ui.widget.PositionListener;

class MsgDeleteListener implements PositionListener {

    final  MsgCenterActivity msgCenterActivity;

    MsgDeleteListener(  MsgCenterActivity msgCenterActivity ){
        this.msgCenterActivity   =    msgCenterActivity;
    }

    @Override
    public void onPosition(int position) {
        // The store is updated first, keyed by digest. The item must be a MessageEntity, or the
        // cast throws.
        msgCenterActivity.msgRepository.delete (
                (( MessageEntity )msgCenterActivity.msgAdapter.getItem( position )).getMsgDigest()
        );

        // Removes the item by identity from msgList, and the adapter is then told to redraw.
        msgCenterActivity.msgList.remove( msgCenterActivity.msgAdapter.getItem( position ) );
        msgCenterActivity.msgAdapter.notifyDataSetChanged();
        if( msgCenterActivity.msgList.size() == 0 ){
            msgCenterActivity.statusView.state = PageState.EMPTY.getCode();
            msgCenterActivity.statusView.updateViews();
        }
    }
}
