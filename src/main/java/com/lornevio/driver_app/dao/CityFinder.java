/*
 * Gives callers region lookups over the city database. Three methods start background loaders that
 * post region lists to the handler given at construction: what 1 for top regions, 2 for children,
 * and 3 for a region plus its children. matchCityId instead resolves an address text to a region
 * number synchronously on the caller's thread. A finder made with the no-argument constructor
 * keeps a null handler, so its loaders post nothing.
 */
package com.lornevio.driver_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.lornevio.driver_app.util.FileUtils;

/**
 * 城市查询
 */
public class CityFinder {

    /**
     * Used by matchCityId; each loader thread opens and closes its own database.
     */
    SQLiteDatabase database;
    /**
     * Read by the loader threads when they finish; only the one-argument constructor sets it.
     */
    Handler handler;

    public CityFinder() {
    }

    public CityFinder(Handler handler) {
        this.handler = handler;
    }


    /**
     * 加载根区域(全国)
     */
    public void loadTopRegions() {
        new TopRegionLoader(this).start();
    }

    /**
     * 加载子区域
     *
     * @param id
     */
    public void loadChildRegions(final String id) {
        new ChildRegionLoader(this, id).start();
    }


    /**
     * 区域加载
     *
     * @param id
     */
    public void loadRegionWithAll(String id) {
        new RegionWithAllLoader(this, id).start();
    }


    /**
     * 匹配city id
     *
     * @param addr
     * @return
     */
    public int matchCityId(String addr) {
        // addr needs at least three characters, or the substring calls throw. Example: for
        // "abcdef" the outer query matches names containing "ab", and a candidate must have a name
        // containing "def" and a parent whose name appears inside addr.
        int cityId = 0;
        database = FileUtils.openDatabase("city.s3db");
        String sql = "SELECT cityNo FROM REGION WHERE cityName like ?";
        // 每级查询用各自的cursor: 候选区县逐个查其父级名称, 用过的cursor随即关闭
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + addr.substring(0, 2) + "%"});
        // Each outer row reruns the same candidate query, and when candidates run out the next
        // outer row starts it again. An outer query with no rows returns 0.
        outer:
        while (cursor.moveToNext()) {
            String sql1 = "SELECT cityNo,parentId FROM REGION WHERE cityName like ?";
            Cursor candidates = database.rawQuery(sql1, new String[]{"%" + addr.substring(addr.length() - 3, addr.length()) + "%"});
            Cursor parent = null;
            do {
                if (parent != null) {
                    parent.close();
                }
                if (!candidates.moveToNext()) {
                    candidates.close();
                    continue outer;
                }
                // 市级父id
                int parentCityId = candidates.getInt(candidates.getColumnIndex("parentId"));
                cityId = candidates.getInt(candidates.getColumnIndex("cityNo"));
                String sql2 = "SELECT cityName FROM REGION WHERE cityNo = "
                        + parentCityId;
                parent = database.rawQuery(sql2, null);
            } while (!parent.moveToFirst() || !addr.contains(parent.getString(parent.getColumnIndex("cityName"))));
            parent.close();
            candidates.close();
            cursor.close();
            database.close();
            return cityId;
        }
        cursor.close();
        database.close();
        return cityId;
    }

}
