package com.lornevio.driver_app.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.config.DbPaths;
import com.lornevio.driver_app.database.model.RegionEntity;
import com.lornevio.driver_app.util.FileUtils;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The region database city.s3db from the assets, read as the profile and the capacity form read it. */
@RunWith(RobolectricTestRunner.class)
public class RegionDatabaseJobTest {

    @Before
    public void freshInstall() {
        // The app copies the database out of the assets once; a copy left from an earlier run would be read instead.
        new File(DbPaths.cityDbPath).delete();
    }

    private static List<String> names(List<RegionEntity> regions) {
        List<String> names = new ArrayList<String>();
        for (RegionEntity region : regions) {
            names.add(region.getCityName());
        }
        return names;
    }

    /** Profile: the area picker's provinces and cities, the located city's number and the name shown for it. */
    @Test
    public void profileAreaAndLocatedCity() {
        RegionDao regions = new RegionDao();
        Assert.assertEquals("[广东省, 上海市, 浙江省, 天津市]", names(regions.getProvinces()).toString());
        Assert.assertEquals("[广州市, 深圳市]", names(regions.getCities("440000")).toString());
        Assert.assertEquals("广东省 深圳市", regions.findFullName(regions.findCityNo("深圳市")));
        // a city named like its province: the located city is the city, not the province
        Assert.assertEquals("上海市 上海市", regions.findFullName(regions.findCityNo("上海市")));
    }

    /** Capacity form: a loading area kept as text (province, city, district) is matched to its district's number. */
    @Test
    public void capacityAreaMatchedToDistrict() {
        CityFinder finder = new CityFinder();
        Assert.assertEquals(440106, finder.matchCityId("广东省广州市天河区"));
        Assert.assertEquals(120116, finder.matchCityId("天津市天津市滨海新区"));
        Assert.assertEquals(0, finder.matchCityId("北京市北京市朝阳区"));

        // a district name two cities share is matched under the city the text names, not the first one listed
        SQLiteDatabase database = FileUtils.openDatabase("city.s3db");
        String[][] rows = {{"310107", "普陀区", "310100"}, {"330900", "舟山市", "330000"}, {"330903", "普陀区", "330900"}};
        for (String[] row : rows) {
            database.execSQL("INSERT INTO REGION (cityNo, cityName, parentId) VALUES (?, ?, ?)", row);
        }
        database.close();
        Assert.assertEquals(330903, finder.matchCityId("浙江省舟山市普陀区"));
    }
}
