/*
 * Lets the user drill from province to city to district in one ListView, filling the City passed
 * in the "city" extra or a new one. CityFinder loads each level and reports back through
 * CitySelectHandler. listLevel records which level the list currently shows, so onItemClick knows
 * how to read a tap. Picking the whole-province entry at level 2, or any entry at level 3, ends
 * the screen through returnArea with result code 101.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.City;
import com.lornevio.driver_app.bean.MyRegion;
import com.lornevio.driver_app.dao.CityFinder;
import com.lornevio.driver_app.ui.adapter.RegionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择装/卸货区域：省、市、区逐级选择，选完以结果码 101 返回 city
 */
public class CitySelectActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    ListView regionListView;
    List<MyRegion> regionList;
    RegionAdapter regionAdapter;
    /**
     * 可选到的区域级别：2 可选全省、全市（只有空车配载），3 必须选到区县
     */
    int regionLevel;
    City selectedArea;

    private CityFinder cityFinder;
    /**
     * 当前列表的级别：1 省，2 市，3 区县
     */
    private int listLevel;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        selectedArea = intent.getParcelableExtra("city");
        if (selectedArea == null) {
            selectedArea = new City();
        }
        // Only biz_type 2 allows stopping above district level. Any other value gives 3, including
        // a missing extra, which reads as 0.
        regionLevel = intent.getIntExtra("biz_type", 0) == 2 ? 2 : 3;
        regionList = new ArrayList<MyRegion>();
        cityFinder = new CityFinder(new CitySelectHandler(this));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_city_select);
        titleView.setText("选择装/卸货区域");
        regionListView = (ListView) findViewById(R.id.lv_region);
        regionAdapter = new RegionAdapter(regionListView, regionList);
        regionListView.setAdapter(regionAdapter);
        // Replaces the listener the adapter set on the list.
        regionListView.setOnItemClickListener(this);
        leftButton.setOnClickListener(this);

        // Starts at province level; the list fills when CityFinder's results arrive through the
        // handler.
        listLevel = 1;
        cityFinder.loadTopRegions();
    }

    /**
     * The tapped region's id replaces regionId, and the names already set on selectedArea go back
     * with it.
     */
    private void returnArea(String regionId) {
        selectedArea.setRegionId(regionId);
        Intent data = new Intent();
        data.putExtra("city", selectedArea);
        setResult(101, data);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyRegion region = regionList.get(position);
        if (listLevel == 1) {
            selectedArea.setProvince(region.getName());
            selectedArea.setProvinceCode(region.getId());
            // Picking a new province clears city and district, so names from an earlier pick don't
            // mix with the new one.
            selectedArea.setCity("");
            selectedArea.setDistrict("");
            listLevel = 2;
            cityFinder.loadChildRegions(region.getId());
        } else if (listLevel == 2) {
            // The name is stored before the branch, so a whole-province pick returns with city set
            // to that entry's label. For example, with provinceCode "12", a tapped id "12" returns
            // at once, while any other id loads that city's districts.
            selectedArea.setCity(region.getName());
            // CitySelectHandler 加在最前面的全省（全市）条目，id 就是省的编号
            if (region.getId().equals(selectedArea.getProvinceCode())) {
                returnArea(region.getId());
            } else {
                listLevel = 3;
                cityFinder.loadRegionWithAll(region.getId());
            }
        } else {
            // 全市条目的 id 就是市的编号
            selectedArea.setDistrict(region.getName());
            // Level 3 always finishes: the district name is stored and its id is returned as
            // regionId.
            returnArea(region.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
