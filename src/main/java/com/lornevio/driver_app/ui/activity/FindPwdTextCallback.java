/*
 * String callback that writes the text it receives into the find-password screen's SMS code field,
 * replacing whatever the field held.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.callback.StringCallback;

class FindPwdTextCallback implements StringCallback {

    final FindPwdActivity activity;

    FindPwdTextCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String string) {
        this.activity.smsCodeInput.setText(string);
    }
}
