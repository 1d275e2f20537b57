package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.util.UiUtils;

/**
 * Loads area data asynchronously for the personal info screen.
 */
class AreaDataLoader implements Runnable {

    /**
     * True loads provinces; false loads the cities under provinceNo.
     */
    boolean loadProvinces;

    final  PersonalInfoActivity personalInfoActivity;

    public AreaDataLoader(  PersonalInfoActivity personalInfoActivity , boolean loadProvinces){
        this.personalInfoActivity  =   personalInfoActivity;
        this.loadProvinces=loadProvinces;
    }

    @Override
    public void run() {
        if(loadProvinces){
            // pickerItems is filled on this worker thread and read on the UI thread only after the
            // post.
            personalInfoActivity.provinceList = personalInfoActivity.regionRepository.getProvinces();
            personalInfoActivity.fillProvinceItems();
            UiUtils.runOnUiThread( new AreaDataPostRunnable( this  ) );
        }else{
            // provinceNo must be set before this loader runs; ProvinceSelectListener sets it
            // before execute.
            personalInfoActivity.cityList   = personalInfoActivity.regionRepository.getCities(personalInfoActivity.provinceNo);
            personalInfoActivity.fillCityItems();
            UiUtils.runOnUiThread( new AreaPickerShowRunnable( this  ) );
        }
    }


}
