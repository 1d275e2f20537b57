/*
 * Main-thread handler that refreshes the city picker from a region list carried in msg.obj. Each
 * known message kind (what 1, 2 or 3) replaces the shared regionList, may add or drop one entry
 * and notifies the adapter. The list view then scrolls back to the top.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lornevio.driver_app.bean.MyRegion;

import java.util.ArrayList;

class CitySelectHandler extends Handler {

    final CitySelectActivity activity;

    CitySelectHandler(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 is a plain replace with no extra entry.
        if (1 == msg.what) {
            this.activity.regionList.clear();
            this.activity.regionList.addAll((ArrayList<MyRegion>) msg.obj);
            this.activity.regionAdapter.notifyDataSetChanged();
        } else if (2 == msg.what) {
            this.activity.regionList.clear();
            this.activity.regionList.addAll((ArrayList<MyRegion>) msg.obj);

            // At level 2, and outside 香港, 澳门 and 海外, an extra first entry stands for the whole
            // province. It is named 全市 when the province name has two characters (for example 北京)
            // and 全省 otherwise, and both its id and its parent id take the province code.
            if (this.activity.regionLevel == 2) {
                String provinceName = this.activity.selectedArea.getProvince();

                if (!"香港".equals(provinceName) && !"澳门".equals(provinceName)
                        && !"海外".equals(provinceName)) {
                    MyRegion region = new MyRegion();
                    region.setName(this.activity.selectedArea.getProvince().length() == 2 ? "全市" : "全省");
                    region.setId(this.activity.selectedArea.getProvinceCode());
                    region.setParent_id(this.activity.selectedArea.getProvinceCode());
                    this.activity.regionList.add(0, region);
                }
            }

            this.activity.regionAdapter.notifyDataSetChanged();
        } else if (3 == msg.what) {
            this.activity.regionList.clear();
            this.activity.regionList.addAll((ArrayList<MyRegion>) msg.obj);

            // Outside level 2 the first received entry is dropped. The size check keeps remove(0)
            // from running on an empty list.
            if (this.activity.regionLevel != 2 && this.activity.regionList.size() > 0) {
                this.activity.regionList.remove(0);
            }

            this.activity.regionAdapter.notifyDataSetChanged();
        }

        // This runs for every message, including unknown what values, which leave the list
        // unchanged.
        this.activity.regionListView.setSelection(0);
    }
}
