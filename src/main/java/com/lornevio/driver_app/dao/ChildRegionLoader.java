/*
 * Background thread that loads the direct children of one region from the city database. It passes
 * them to the owning CityFinder's handler as a message with what = 2 and the list in obj.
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
 * 子区域加载
 *
 */
class ChildRegionLoader extends Thread {
    final CityFinder owner;
    final String parentId;

    ChildRegionLoader(CityFinder cityFinder, String parentId) {
        this.owner = cityFinder;
        this.parentId = parentId;
    }

    @Override
    public void run() {
        // The thread opens its own connection and closes it after reading, so it never touches
        // CityFinder's database field.
        SQLiteDatabase database = FileUtils.openDatabase("city.s3db");
        List<MyRegion> list = new ArrayList<MyRegion>();
        try {
            String areaSql = "SELECT cityNo,cityName FROM REGION WHERE parentId=?";
            // String.valueOf turns a null parentId into the text "null", which the query then
            // matches literally.
            Cursor cursor = database.rawQuery(areaSql, new String[]{String.valueOf(parentId)});
            MyRegion region;
            while (cursor.moveToNext()) {
                region = new MyRegion();
                region.setId(cursor.getString(cursor.getColumnIndex("cityNo")));
                region.setName(cursor.getString(cursor.getColumnIndex("cityName")));
                region.setParent_id(parentId);
                list.add(region);
            }
            cursor.close();
            database.close();

            Message msg = new Message();
            msg.what = 2;
            msg.obj = list;
            // With a finder built by the no-argument constructor the handler is null. The
            // resulting NullPointerException is caught below and no message is sent.
            owner.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
