/*
 * Receives SMS verification events. A successful event of type 3 starts registration; any failure
 * logs the error, closes the progress dialog and shows a toast.
 */
package com.lornevio.driver_app.ui.activity;

import cn.smssdk.EventHandler;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

class VerifyCodeEventHandler extends EventHandler {

    final RegisterActivity registerActivity;

     VerifyCodeEventHandler(RegisterActivity registerActivity  ){
         this.registerActivity   =    registerActivity;
     }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // -1 marks success. Any other result value is a failure, and its data is cast to a
        // Throwable.
        if (result == -1) {
            //回调完成
            if (event == 3) {
                // Successful events of any other type do nothing here.
                LogUtils.info("验证成功");
                new RegisterTask( this ,  registerActivity.phoneNumber, registerActivity.password);
            }
        } else {
            ((Throwable) data).printStackTrace();
            LogUtils.info("验证失败" + data.toString());
            DialogHelper.dismissProgress();
            UiUtils.showToast("验证码不正确");
        }
    }

}
