/*
 * Click listener that dismisses its ActionSheet's dialog through the package-private field; the
 * sheet installs it on its cancel button.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheet actionSheet;

    DismissClickListener(ActionSheet sheet) {
        actionSheet = sheet;
    }

    @Override
    public void onClick(View v) {
        actionSheet.dialog.dismiss();
    }
}
