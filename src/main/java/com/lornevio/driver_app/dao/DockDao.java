/*
 * Reads and writes dock rows in the Docks table through the app-wide database handle, obtained
 * once when the DAO is created. Lookups go by dock number, province or city, and the distinct-name
 * queries suit building province and city choice lists. Rows are mapped to DockEntity through its
 * cursor factory. Every query closes its cursor before returning, but the shared database is not
 * closed here.
 */
package com.lornevio.driver_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.DockEntity;

import java.util.ArrayList;
import java.util.List;

public class DockDao {

    private SQLiteDatabase database = DatabaseHelper.getDatabase();

    /**
     * Returns an empty string, not null, when no dock has this number; only the first matching row
     * is read.
     */
    public String findAbbeName(int dockNo) {
        Cursor cursor = database.rawQuery(" select abbeName  from Docks where dockNo = ? ",
                new String[]{dockNo + ""});
        String abbeName = "";
        if (cursor.moveToFirst()) {
            abbeName = cursor.getString(cursor.getColumnIndex("abbeName"));
        }
        cursor.close();
        return abbeName;
    }

    public List<String> findProvinceNames() {
        List<String> data = new ArrayList<String>();

        // DISTINCT collapses repeated province names, since many docks can share one province.
        Cursor cursor = database.rawQuery(" select distinct provinceName  from Docks", null);
        while (cursor.moveToNext()) {
            data.add(cursor.getString(cursor.getColumnIndex("provinceName")));
        }
        cursor.close();
        return data;
    }

    /**
     * Matches cityNo exactly; with no docks the result is an empty list, not null.
     */
    public List<DockEntity> findDocksByCityNo(String cityNo) {
        List<DockEntity> data = new ArrayList<DockEntity>();

        Cursor cursor = database.rawQuery("select *  from Docks where cityNo = ?", new String[] { cityNo });
        while (cursor.moveToNext()) {
            data.add(DockEntity.fromCursor(cursor));
        }
        cursor.close();
        return data;
    }

    public boolean save(DockEntity newEntity) {
        // replace runs INSERT OR REPLACE, so a row conflicting on a unique key is deleted and
        // rewritten; -1 signals failure.
        return database.replace("Docks", null, newEntity.toContentValues()) != -1;
    }

    public List<DockEntity> findDocksByCityName(String cityName) {
        List<DockEntity> data = new ArrayList<DockEntity>();

        Cursor cursor = database.rawQuery("select *  from Docks where cityName = ?", new String[] { cityName });
        while (cursor.moveToNext()) {
            data.add(DockEntity.fromCursor(cursor));
        }
        cursor.close();
        return data;
    }

    /**
     * Pairs with findProvinceNames: pass one of its names to get that province's distinct city
     * names.
     */
    public List<String> findCityNamesByProvince(String provinceName) {
        List<String> data = new ArrayList<String>();

        Cursor cursor = database.rawQuery(" select distinct cityName  from Docks where provinceName = ? ",
                new String[] { provinceName });
        while (cursor.moveToNext()) {
            data.add(cursor.getString(cursor.getColumnIndex("cityName")));
        }
        cursor.close();
        return data;
    }

}
