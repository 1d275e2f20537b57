/*
 * Maps one row of the ShipCompany table to an object and back. fromCursor fills a new instance
 * from the current cursor row by column name. toContentValues returns the org code together with
 * whichever text fields are non-empty. The constants are the column names onCreate uses for
 * ShipCompany, where orgCode is the unique key.
 */
package com.lornevio.driver_app.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.StringUtils;

public class ShipCompanyEntity extends BaseEntity<ShipCompanyEntity> {

    public static final String COLUMN_SHIP_COMPANY_ORG_CODE = "orgCode";
    public static final String COLUMN_SHIP_COMPANY_ABBR_NAME = "abbrName";
    public static final String COLUMN_SHIP_COMPANY_ORG_NAME = "orgName";
    public static final String COLUMN_SHIP_COMPANY_ZJM = "zjm";

    public static final String[] COLUMNS = new String[]{
            COLUMN_SHIP_COMPANY_ORG_CODE,
            COLUMN_SHIP_COMPANY_ABBR_NAME,
            COLUMN_SHIP_COMPANY_ORG_NAME,
            COLUMN_SHIP_COMPANY_ZJM,
    };

    /**
     * Held as an int, read with getInt and written as an int, while the column is declared TEXT.
     */
    private int orgCode;        //船公司编号
    private String abbrName;    //船公司缩写
    private String orgName;     //船公司名称
    private String zjm;

    /**
     * A null cursor logs an error and returns null, and the cursor must already be on a row. A
     * query without orgCode leaves orgCode at 0.
     */
    @SuppressWarnings("unused")
    public static ShipCompanyEntity fromCursor(Cursor cursor) {
        ShipCompanyEntity shipCompanyEntity = null;
        if (cursor == null) {
            LogUtils.error("参数cursor不能为空", null);
        } else {
            shipCompanyEntity = new ShipCompanyEntity();

            int columnIndex = cursor.getColumnIndex(COLUMN_SHIP_COMPANY_ORG_CODE);
            if (columnIndex != -1) {
                shipCompanyEntity.setOrgCode(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_SHIP_COMPANY_ABBR_NAME);
            if (columnIndex != -1) {
                shipCompanyEntity.setAbbrName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_SHIP_COMPANY_ORG_NAME);
            if (columnIndex != -1) {
                shipCompanyEntity.setOrgName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_SHIP_COMPANY_ZJM);
            if (columnIndex != -1) {
                shipCompanyEntity.setZjm(cursor.getString(columnIndex));
            }
        }
        return shipCompanyEntity;
    }

    public int getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(int orgCode) {
        this.orgCode = orgCode;
    }

    public void setAbbrName(String abbrName) {
        this.abbrName = abbrName;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Unlike the text fields, orgCode is put even when it is 0, so every result carries a key
     * value. For example, an object with orgCode 3 and only orgName set yields orgCode 3 and
     * orgName. An object whose orgCode was never set yields orgCode 0, and a second such insert
     * meets the UNIQUE constraint on that column.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put(COLUMN_SHIP_COMPANY_ORG_CODE,orgCode);
        if(!StringUtils.isEmpty(abbrName))
            values.put(COLUMN_SHIP_COMPANY_ABBR_NAME, abbrName);

        if(!StringUtils.isEmpty(orgName))
            values.put(COLUMN_SHIP_COMPANY_ORG_NAME, orgName);

        if(!StringUtils.isEmpty(zjm))
            values.put(COLUMN_SHIP_COMPANY_ZJM, zjm);

        return  values;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }
}
