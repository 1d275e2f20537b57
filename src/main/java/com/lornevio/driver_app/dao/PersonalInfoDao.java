/*
 * Keeps the user's personal record in the PersonalInfo table, treated as one row. save inserts
 * when the table is empty and otherwise overwrites all rows, while find and getPassword read only
 * the first row. Password changes run inside a transaction, and the two clear methods overwrite
 * driver or truck fields only when a record already exists.
 */
package com.lornevio.driver_app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.DatabaseHelper;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;

public class PersonalInfoDao {

    private SQLiteDatabase database = DatabaseHelper.getDatabase();

    public int updatePassword(String newPwd) {
        int num = -1;
        try {
            database.beginTransaction(); // 手动设置开始事务
            ContentValues values = new ContentValues();
            values.put("password", newPwd);
            // update with a null where clause changes every row and returns how many it changed;
            // that count is the method's result.
            if ((num = database.update("PersonalInfo", values, null, null)) != -1) {
                database.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
            }
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful was reached. An
            // exception in update is rolled back and then propagates.
            database.endTransaction(); // 处理完成
        }
        return num;
    }

    public PersonalInfoEntity find() {
        Cursor cursor = database.query("PersonalInfo", PersonalInfoEntity.COLUMNS, null, null, null, null, null);
        PersonalInfoEntity result = null;
        if (cursor.moveToFirst()) {
            result = PersonalInfoEntity.fromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    public boolean save(PersonalInfoEntity newEntity) {
        // Checks for an existing row first, so save adds a row only when the table is empty.
        PersonalInfoEntity personalInfoEntity = find();
        long result = -1;
        if (null == personalInfoEntity) {
            result = database.insert("PersonalInfo", null, newEntity.toContentValues());
        } else {
            result = database.update("PersonalInfo", newEntity.toContentValues(), null, null);
        }
        return result != -1;
    }

    public String getPassword() {
        String password = null;
        Cursor cursor = database.rawQuery("select password from PersonalInfo", null);
        if (cursor.moveToFirst()) {
            password = cursor.getString(cursor.getColumnIndex("password"));
        }
        cursor.close();
        // Null means no record exists, which differs from an empty stored password.
        return password;
    }

    public void clearDriverInfo() {
        PersonalInfoEntity findResult = find();
        if (null != findResult) {
            // The values come from clearDriverInfo on a fresh entity and are applied to every row.
            database.update("PersonalInfo", new PersonalInfoEntity().clearDriverInfo(), null, null);
        }
    }

    public void clearTruckInfo() {
        PersonalInfoEntity findResult = find();
        if (null != findResult) {
            database.update("PersonalInfo", new PersonalInfoEntity().clearTruckInfo(), null, null);
        }
    }

}
