/*
 * Index callback that copies the company name at the chosen index into companyNameView. The index
 * must lie within companyNames, or get throws.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.ui.widget.IndexCallback;

class BindSpinnerListener implements IndexCallback {

    final  AddBindActivity addBindActivity;

    BindSpinnerListener(  AddBindActivity addBindActivity ){
         this.addBindActivity  =   addBindActivity;
    }

    @Override
    public void onIndex(int index) {
        addBindActivity.companyNameView.setText( addBindActivity.companyNames.get(index));
    }
}
