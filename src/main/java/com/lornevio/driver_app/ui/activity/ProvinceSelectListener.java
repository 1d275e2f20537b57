/*
 * Handles each pick in the city dialog in two stages, chosen by the province label. While that
 * label is still the "省" placeholder, a pick selects a province and loads its cities off the UI
 * thread. After that, a pick selects a city, updates cityView, closes the dialog and saves the
 * city.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.ThreadPools;
import com.lornevio.driver_app.ui.widget.CitySelectListener;
import com.lornevio.driver_app.util.StringUtils;

class ProvinceSelectListener implements CitySelectListener {

    final AreaDataPostRunnable postRunnable;

    ProvinceSelectListener( AreaDataPostRunnable postRunnable  ){
         this.postRunnable  =   postRunnable;
    }

    @Override
    public void onCitySelected(int position) {
        // provinceName keeps the raw label here, unlike the other listeners, which strip "省".
        postRunnable.areaDataLoader.personalInfoActivity.provinceName = postRunnable.areaDataLoader.personalInfoActivity.cityDialog.provinceRadio.getText().toString();
        // The placeholder "省" strips to an empty string, so this branch runs; once a real province
        // name is set, it does not.
        if (StringUtils.isEmpty(postRunnable.areaDataLoader.personalInfoActivity.provinceName.replace("省", ""))) {
            // position indexes provinceList, so it must line up with pickerItems as
            // fillProvinceItems filled them.
            postRunnable.areaDataLoader.personalInfoActivity.provinceNo = postRunnable.areaDataLoader.personalInfoActivity.provinceList.get(position).getCityNo();
            // The province label becomes the picked item, so the next pick takes the city branch.
            // It is read before the loader below refills pickerItems.
            postRunnable.areaDataLoader.personalInfoActivity.cityDialog.provinceRadio.setText(postRunnable.areaDataLoader.personalInfoActivity.pickerItems.get(position));
            AreaDataLoader loader = new AreaDataLoader(postRunnable.areaDataLoader.personalInfoActivity, false);
            ThreadPools.getSecondaryPool().execute(loader);
            // The city tab is checked at once; the list itself is replaced later, when
            // AreaPickerShowRunnable runs.
            postRunnable.areaDataLoader.personalInfoActivity.cityDialog.cityRadio.setChecked(true);
        } else {
            String cityNo = postRunnable.areaDataLoader.personalInfoActivity.cityList.get(position).getCityNo();
            // cityNo must be numeric, or parseInt throws NumberFormatException.
            postRunnable.areaDataLoader.personalInfoActivity.cityId = Integer.parseInt(cityNo);
            postRunnable.areaDataLoader.personalInfoActivity.cityDialog.cityRadio.setText(postRunnable.areaDataLoader.personalInfoActivity.pickerItems.get(position));
            postRunnable.areaDataLoader.personalInfoActivity.cityName = postRunnable.areaDataLoader.personalInfoActivity.cityDialog.cityRadio.getText().toString();
            // provinceName still holds the raw label with "省", so cityView shows it in full,
            // followed by the city name.
            postRunnable.areaDataLoader.personalInfoActivity.cityView.setText(postRunnable.areaDataLoader.personalInfoActivity.provinceName + postRunnable.areaDataLoader.personalInfoActivity.cityName);
            postRunnable.areaDataLoader.personalInfoActivity.cityDialog.dismiss();
            // The screen is updated before the save is sent.
            new CitySaveTask(  this, null, null, null, null, -99, postRunnable.areaDataLoader.personalInfoActivity.cityId);
        }
    }
}
