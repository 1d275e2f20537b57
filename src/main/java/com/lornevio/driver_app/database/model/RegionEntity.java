/*
 * Builds an object from one row of the lowercase region table, looking up parentId, cityName,
 * cityNo and zjm by name in the current cursor row. Every field is text, including parentId, in
 * step with that table's TEXT columns, and cityNo is the table's unique key.
 */
package com.lornevio.driver_app.database.model;

import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;

public class RegionEntity extends BaseEntity<RegionEntity> {

    public static final String COLUMN_REGION_PARENT_ID = "parentId";
    public static final String COLUMN_REGION_NAME = "cityName";
    public static final String COLUMN_REGION_NO = "cityNo";
    public static final String COLUMN_REGION_ZJM = "zjm";

    /**
     * The region columns except _id, usable as a projection; fromCursor looks each one up by name,
     * so the order is not significant to it.
     */
    public static final String[] COLUMNS = new String[]{
            COLUMN_REGION_PARENT_ID,
            COLUMN_REGION_NAME,
            COLUMN_REGION_NO,
            COLUMN_REGION_ZJM,
    };

    private String parentId;    //父id
    private String cityName;    //城市名称
    private String cityNo;      //城市编号
    private String zjm;

    /**
     * A null cursor logs an error and returns null, and the cursor must already be on a row.
     * Because lookups are by name, a cursor over the Regions table would fill only parentId and
     * zjm, since that table names its columns id and name, not cityNo and cityName.
     */
    @SuppressWarnings("unused")
    public static RegionEntity fromCursor(Cursor cursor) {
        RegionEntity regionEntity = null;
        if (cursor == null) {
            LogUtils.error("参数cursor不能为空", null);
        } else {
            regionEntity = new RegionEntity();

            int columnIndex = cursor.getColumnIndex(COLUMN_REGION_PARENT_ID);
            if (columnIndex != -1) {
                regionEntity.setParentId(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_REGION_NAME);
            if (columnIndex != -1) {
                regionEntity.setCityName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_REGION_NO);
            if (columnIndex != -1) {
                regionEntity.setCityNo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_REGION_ZJM);
            if (columnIndex != -1) {
                regionEntity.setZjm(cursor.getString(columnIndex));
            }
        }
        return regionEntity;
    }

    public String getCityName() {
        return cityName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCityNo() {
        return cityNo;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }

}
