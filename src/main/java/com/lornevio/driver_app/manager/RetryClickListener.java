/*
 * Click listener that closes DialogHelper's progress dialog if it is showing.
 */
package com.lornevio.driver_app.manager;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        DialogHelper.dismissProgress();
    }
}
