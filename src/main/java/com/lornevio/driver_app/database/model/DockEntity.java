/*
 * Maps one row of the Docks table to an object and back. fromCursor copies the current cursor row
 * into a new instance, looking each column up by name. toContentValues builds the value set for an
 * insert or update and leaves out any empty field. The column constants are also the names
 * onCreate uses for the Docks table, so renaming one changes the schema of newly created files but
 * not of existing ones.
 */
package com.lornevio.driver_app.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.StringUtils;

public class DockEntity extends BaseEntity<DockEntity> {

    public static final String COLUMN_DOCK_ABBE_NAME = "abbeName";
    public static final String COLUMN_DOCK_CITY_NAME = "cityName";
    public static final String COLUMN_DOCK_CITY_NO = "cityNo";
    public static final String COLUMN_DOCK_DOCK_NAME = "dockName";
    public static final String COLUMN_DOCK_DOCK_NO = "dockNo";
    public static final String COLUMN_DOCK_PORT_NAME = "portName";
    public static final String COLUMN_DOCK_PORT_NO = "portNo";
    public static final String COLUMN_DOCK_PROVINCE_NAME = "provinceName";
    public static final String COLUMN_DOCK_PROVINCE_NO = "provinceNo";
    public static final String COLUMN_DOCK_ZJM = "zjm";

    /**
     * Every Docks column except _id, usable as a query projection. fromCursor finds columns by
     * name, so the order here does not affect it.
     */
    public static final String[] COLUMNS = new String[]{
            COLUMN_DOCK_ABBE_NAME,
            COLUMN_DOCK_CITY_NAME,
            COLUMN_DOCK_CITY_NO,
            COLUMN_DOCK_DOCK_NAME,
            COLUMN_DOCK_DOCK_NO,
            COLUMN_DOCK_PORT_NAME,
            COLUMN_DOCK_PORT_NO,
            COLUMN_DOCK_PROVINCE_NAME,
            COLUMN_DOCK_PROVINCE_NO,
            COLUMN_DOCK_ZJM
    };

    /**
     * Every field is text, including the numbers, in step with the TEXT columns of Docks.
     */
    private String abbeName;
    private String cityName;
    private String cityNo;
    private String dockName;
    private String dockNo;
    private String portName;
    private String portNo;
    private String provinceName;
    private String provinceNo;
    private String zjm;

    /**
     * Reads the row the cursor already points at and never moves the cursor, so the caller must
     * have positioned it on a row first. A null cursor logs a warning and returns null. Any column
     * missing from the cursor leaves its field null instead of failing. For example, a query
     * projecting only dockNo and dockName gives an object with just those two set.
     */
    public static DockEntity fromCursor(Cursor cursor) {
        DockEntity dockEntity = null;
        if (cursor == null) {
            LogUtils.warn("参数不能为空");
        } else {
            dockEntity = new DockEntity();
            int columnIndex = cursor.getColumnIndex(COLUMN_DOCK_ABBE_NAME);
            // getColumnIndex returns -1 for a column that is not in the result set; this block and
            // each one below skip their field in that case.
            if (columnIndex != -1) {
                dockEntity.setAbbeName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_CITY_NAME);
            if (columnIndex != -1) {
                dockEntity.setCityName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_CITY_NO);
            if (columnIndex != -1) {
                dockEntity.setCityNo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_DOCK_NAME);
            if (columnIndex != -1) {
                dockEntity.setDockName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_DOCK_NO);
            if (columnIndex != -1) {
                dockEntity.setDockNo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_PORT_NAME);
            if (columnIndex != -1) {
                dockEntity.setPortName(cursor.getString(columnIndex));
            }
            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_PORT_NO);
            if (columnIndex != -1) {
                dockEntity.setPortNo(cursor.getString(columnIndex));
            }
            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_PROVINCE_NAME);
            if (columnIndex != -1) {
                dockEntity.setProvinceName(cursor.getString(columnIndex));
            }
            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_PROVINCE_NO);
            if (columnIndex != -1) {
                dockEntity.setProvinceNo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DOCK_ZJM);
            if (columnIndex != -1) {
                dockEntity.setZjm(cursor.getString(columnIndex));
            }
        }
        return dockEntity;
    }

    public String getAbbeName() {
        return abbeName;
    }

    public void setAbbeName(String abbeName) {
        this.abbeName = abbeName;
    }

    public String getDockNo() {
        return dockNo;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Puts only fields that are neither null nor empty. An update with the result therefore leaves
     * the other columns unchanged, and an insert leaves them NULL. For example, an object with
     * only dockNo and dockName set yields exactly two entries. An object without a dockNo yields
     * no dockNo entry, and SQLite does not count a NULL as a duplicate under UNIQUE.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        if(!StringUtils.isEmpty(abbeName))
            values.put(COLUMN_DOCK_ABBE_NAME, abbeName);

        if(!StringUtils.isEmpty(cityName))
            values.put(COLUMN_DOCK_CITY_NAME, cityName);

        if(!StringUtils.isEmpty(cityNo))
            values.put(COLUMN_DOCK_CITY_NO, cityNo);

        if(!StringUtils.isEmpty(dockName))
            values.put(COLUMN_DOCK_DOCK_NAME, dockName);

        if(!StringUtils.isEmpty(dockNo))
            values.put(COLUMN_DOCK_DOCK_NO, dockNo);

        if(!StringUtils.isEmpty(portName))
            values.put(COLUMN_DOCK_PORT_NAME, portName);

        if(!StringUtils.isEmpty(portNo))
            values.put(COLUMN_DOCK_PORT_NO, portNo);

        if(!StringUtils.isEmpty(provinceName))
            values.put(COLUMN_DOCK_PROVINCE_NAME, provinceName);

        if(!StringUtils.isEmpty(provinceNo))
            values.put(COLUMN_DOCK_PROVINCE_NO, provinceNo);

        if(!StringUtils.isEmpty(zjm))
            values.put(COLUMN_DOCK_ZJM, zjm);

        return  values;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setDockNo(String dockNo) {
        this.dockNo = dockNo;
    }

    public void setDockName(String dockName) {
        this.dockName = dockName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setPortNo(String portNo) {
        this.portNo = portNo;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }
}
