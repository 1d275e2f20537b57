/*
 * Click handler that closes the about-us screen it was built for by finishing that activity on any
 * click.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {

    final AboutUsActivity activity;

    AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
