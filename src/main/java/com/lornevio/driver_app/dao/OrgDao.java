/*
 * Stores and searches organisations in the OrgAndTeam table on the shared app database. Rows can
 * be listed, looked up by numeric orgId, or searched by substring on the zjm column or on orgName.
 * Each result is mapped through OrgTeamEntity.fromCursor. findByInitials and findByName just
 * forward to the two search methods, and saving writes only the id, name and zjm columns.
 */
package com.lornevio.driver_app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.OrgTeamEntity;

import java.util.ArrayList;
import java.util.List;

public class OrgDao {

    private SQLiteDatabase database = DatabaseHelper.getDatabase();

    public String findOrgName(int orgNo) {
        String orgName = "";
        // orgNo is an int, so concatenating it yields a plain number in the SQL. An absent id
        // leaves the empty-string default.
        String sql = "select orgName from OrgAndTeam where orgId = " + orgNo;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            orgName = cursor.getString(cursor.getColumnIndex("orgName"));
        }
        cursor.close();
        return orgName;
    }

    public List<OrgTeamEntity> findAll() {
        Cursor cursor = database.rawQuery("select *  from OrgAndTeam", null);
        List<OrgTeamEntity> results = new ArrayList<OrgTeamEntity>();
        while (cursor.moveToNext()) {
            results.add(OrgTeamEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public List<OrgTeamEntity> searchByPinyin(String py) {

        String sql = "select *  from OrgAndTeam where zjm like ?";
        // The pattern wraps py in % so any substring matches. An empty py gives "%%", which
        // matches every row with a non-null zjm, and a null py becomes the literal text "null".
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + py + "%"});
        List<OrgTeamEntity> results = new ArrayList<OrgTeamEntity>();
        while (cursor.moveToNext()) {
            results.add(OrgTeamEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public List<OrgTeamEntity> searchByName(String keyword) {

        String sql = "select *  from OrgAndTeam where orgName like ?";
        // Same substring rule as searchByPinyin, applied to orgName.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + keyword + "%"});
        List<OrgTeamEntity> results = new ArrayList<OrgTeamEntity>();
        while (cursor.moveToNext()) {
            results.add(OrgTeamEntity.fromCursor(cursor));
        }
        cursor.close();
        return results;
    }

    public List<OrgTeamEntity> findByInitials(String py) {
        return searchByPinyin(py);
    }

    public List<OrgTeamEntity> findByName(String keyword) {
        return searchByName(keyword);
    }

    public boolean save(OrgTeamEntity newEntity) {
        // orgId is UNIQUE, so a row for the same org is overwritten.
        ContentValues values = new ContentValues();
        values.put(OrgTeamEntity.COLUMN_ORG_TEAM_ORG_ID, newEntity.getOrgId());
        values.put(OrgTeamEntity.COLUMN_ORG_TEAM_ORG_NAME, newEntity.getOrgName());
        values.put(OrgTeamEntity.COLUMN_ORG_TEAM_ZJM, newEntity.getZjm());
        // replace deletes the conflicting row before inserting, so columns not put above take
        // their defaults in the new row rather than their old values.
        return database.replace("OrgAndTeam", null, values) != -1;
    }

}
