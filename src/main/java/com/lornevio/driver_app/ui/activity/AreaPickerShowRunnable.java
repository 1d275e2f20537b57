/*
 * Posted to the UI thread once a province's cities are loaded. It shows the city dialog again with
 * pickerItems, which now hold the city entries.
 */
package com.lornevio.driver_app.ui.activity;

class AreaPickerShowRunnable implements Runnable{

    final  AreaDataLoader areaDataLoader;

    AreaPickerShowRunnable(  AreaDataLoader areaDataLoader ){
         this.areaDataLoader  =   areaDataLoader;
    }

    @Override
    public void run() {
        areaDataLoader.personalInfoActivity.cityDialog.show(areaDataLoader.personalInfoActivity.pickerItems);
    }
}
