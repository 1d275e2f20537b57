/*
 * Builds an object from one row of the OrgAndTeam table, looking up orgId, orgName and zjm by name
 * in the current cursor row; the constants are the column names onCreate uses for that table,
 * where orgId is the unique key.
 */
package com.lornevio.driver_app.database.model;

import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;

public class OrgTeamEntity extends BaseEntity<OrgTeamEntity> {

    public static final String COLUMN_ORG_TEAM_ORG_ID = "orgId";
    public static final String COLUMN_ORG_TEAM_ORG_NAME = "orgName";
    public static final String COLUMN_ORG_TEAM_ZJM = "zjm";

    /**
     * fromCursor matches by name, so this order only matters to callers that pass the array as a
     * projection.
     */
    public static final String[] COLUMNS = new String[]{
            COLUMN_ORG_TEAM_ORG_ID,
            COLUMN_ORG_TEAM_ORG_NAME,
            COLUMN_ORG_TEAM_ZJM,
    };

    private int orgId;      //公司或车队编号
    private String orgName; //公司或车队
    private String zjm;

    /**
     * A null cursor logs an error and returns null, and the cursor must already be on a row. orgId
     * is read with getInt to match its INTEGER column; a query that leaves it out keeps orgId at
     * 0.
     */
    @SuppressWarnings("unused")
    public static OrgTeamEntity fromCursor(Cursor cursor) {
        OrgTeamEntity orgTeamEntity = null;
        if (cursor == null) {
            LogUtils.error("参数cursor不能为空", null);
        } else {
            orgTeamEntity = new OrgTeamEntity();

            int columnIndex = cursor.getColumnIndex(COLUMN_ORG_TEAM_ORG_ID);
            if (columnIndex != -1) {
                orgTeamEntity.setOrgId(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_ORG_TEAM_ORG_NAME);
            if (columnIndex != -1) {
                orgTeamEntity.setOrgName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_ORG_TEAM_ZJM);
            if (columnIndex != -1) {
                orgTeamEntity.setZjm(cursor.getString(columnIndex));
            }
        }
        return orgTeamEntity;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }

    public String getZjm() {
        return zjm;
    }

}
