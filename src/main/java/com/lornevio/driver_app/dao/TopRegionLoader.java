/*
 * Background thread that reads the top-level regions, those whose parentId is '1', from the city
 * database. It posts them to the owning CityFinder's handler with what = 1.
 */
package com.lornevio.driver_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.lornevio.driver_app.bean.MyRegion;
import com.lornevio.driver_app.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶层区域加载
 *
 */
class TopRegionLoader extends Thread {
    final CityFinder owner;

    TopRegionLoader(CityFinder cityFinder) {
        this.owner = cityFinder;
    }

    @Override
    public void run() {
        // Opens a private connection and closes it once the rows are read.
        SQLiteDatabase database = FileUtils.openDatabase("city.s3db");
        List<MyRegion> list = new ArrayList<>();
        try {
            String sql = "SELECT cityNo,cityName FROM REGION WHERE parentId='1'";
            Cursor cursor = database.rawQuery(sql, null);
            MyRegion region;
            while (cursor.moveToNext()) {
                region = new MyRegion();
                region.setId(cursor.getString(cursor.getColumnIndex("cityNo")));
                region.setName(cursor.getString(cursor.getColumnIndex("cityName")));
                // Every top-level entry records the root id "1" as its parent.
                region.setParent_id("1");
                list.add(region);
            }
            cursor.close();
            database.close();

            // Message.obtain reuses a pooled message; the handler receives the list in obj.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = list;
            owner.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
