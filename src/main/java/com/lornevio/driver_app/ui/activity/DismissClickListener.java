/*
 * Listener for the "下次再说" button of UpdateCheckCallback's update dialog; its onClick performs no
 * action of its own.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final UpdateCheckCallback owner;

    DismissClickListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}
