/*
 * Background thread that loads a region's direct children together with the region's own row from
 * the city database. The region's own row gets a fixed label instead of its name, and the list is
 * posted to the owning CityFinder's handler with what = 3.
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
 * 区域加载
 *
 */
class RegionWithAllLoader extends Thread {
    final CityFinder owner;
    final String parentId;

    RegionWithAllLoader(CityFinder cityFinder, String id) {
        this.owner = cityFinder;
        this.parentId = id;
    }

    @Override
    public void run() {
        SQLiteDatabase database = FileUtils.openDatabase("city.s3db");
        List<MyRegion> list = new ArrayList<MyRegion>();
        try {
            String areaSql = "SELECT cityNo,cityName FROM REGION WHERE parentId=?"
                    +
                    " UNION SELECT cityNo,cityName FROM REGION WHERE cityNo=?";
            // The same id fills both placeholders: the first half selects children and the second
            // the region itself. UNION also drops duplicate rows.
            Cursor cursor = database.rawQuery(areaSql,
                    new String[]{String.valueOf(parentId), String.valueOf(parentId)});
            MyRegion region;
            while (cursor.moveToNext()) {
                String idStr = cursor.getString(cursor.getColumnIndex("cityNo"));
                region = new MyRegion();
                region.setId(idStr);
                // The region's own row is recognised by a cityNo equal to parentId, ignoring case,
                // and gets the fixed label.
                if (idStr.equalsIgnoreCase(parentId)) {
                    region.setName("\u5168\u5e02");
                } else {
                    region.setName(cursor.getString(cursor.getColumnIndex("cityName")));
                }
                // Every entry, including the region itself, records parentId as its parent.
                region.setParent_id(parentId);
                list.add(region);
            }
            cursor.close();
            database.close();

            Message msg = new Message();
            msg.what = 3;
            msg.obj = list;
            // On a null handler or any query error the exception is only printed, and no message
            // arrives.
            owner.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
