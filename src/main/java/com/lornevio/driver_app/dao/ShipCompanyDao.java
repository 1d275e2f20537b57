/*
 * Lists, searches and saves shipping company rows in the ShipCompany table using the shared app
 * database, mapping rows through ShipCompanyEntity.fromCursor. Searches are substring matches on
 * the zjm or orgName columns. Saving uses replace, so a conflicting row is overwritten.
 */
package com.lornevio.driver_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.ShipCompanyEntity;

import java.util.ArrayList;
import java.util.List;

public class ShipCompanyDao {

    private SQLiteDatabase database = DatabaseHelper.getDatabase();


    public List<ShipCompanyEntity> findAll() {
        Cursor cursor = database.rawQuery("select *  from ShipCompany", null);
        List<ShipCompanyEntity> results = new ArrayList<ShipCompanyEntity>();
        while (cursor.moveToNext()) {
            results.add(ShipCompanyEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public List<ShipCompanyEntity> searchByPinyin(String py) {

        String sql = "select *  from ShipCompany where zjm like ?";
        // py is wrapped in % for a substring match; an empty string matches every row with a
        // non-null zjm.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + py + "%"});
        List<ShipCompanyEntity> results = new ArrayList<ShipCompanyEntity>();
        while (cursor.moveToNext()) {
            results.add(ShipCompanyEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public boolean save(ShipCompanyEntity newEntity) {
        // Returns false only when replace reports -1.
        return database.replace("ShipCompany", null, newEntity.toContentValues()) != -1;
    }

    public List<ShipCompanyEntity> searchByName(String keyword) {
        String sql = "select *  from ShipCompany where orgName like ?";
        // Same substring rule as searchByPinyin, applied to orgName.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + keyword + "%"});
        List<ShipCompanyEntity> results = new ArrayList<ShipCompanyEntity>();
        while (cursor.moveToNext()) {
            results.add(ShipCompanyEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

}
