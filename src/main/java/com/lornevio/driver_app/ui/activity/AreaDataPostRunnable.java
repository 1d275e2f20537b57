/*
 * Runs on the UI thread once the province list has been loaded. It shows the city dialog with
 * pickerItems and a new ProvinceSelectListener, which handles each pick.
 */
package com.lornevio.driver_app.ui.activity;

class AreaDataPostRunnable  implements Runnable {

    final AreaDataLoader areaDataLoader;

    AreaDataPostRunnable(AreaDataLoader areaDataLoader){
         this.areaDataLoader   =    areaDataLoader;
    }

    @Override
    public void run() {
        areaDataLoader.personalInfoActivity.cityDialog.show(areaDataLoader.personalInfoActivity.pickerItems, new ProvinceSelectListener( this )).show();
    }
}
