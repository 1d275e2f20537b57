/*
 * UI-thread step of MsgDetailLoader that calls showDetail once the loader has filled the message
 * fields.
 */
package com.lornevio.driver_app.ui.activity;

class MsgDetailRenderRunnable  implements Runnable {

    final  MsgDetailLoader msgDetailLoader;

    MsgDetailRenderRunnable(  MsgDetailLoader msgDetailLoader ){
        this.msgDetailLoader  =   msgDetailLoader;
    }

    @Override
    public void run() {
        msgDetailLoader.msgDetailActivity.showDetail();
    }
}
