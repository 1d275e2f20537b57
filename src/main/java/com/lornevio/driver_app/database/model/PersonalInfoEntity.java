/*
 * Maps a driver's PersonalInfo row to an object and back. fromCursor fills a new instance from the
 * current cursor row by column name. toContentValues writes only the fields that are set.
 * clearDriverInfo and clearTruckInfo return fixed value sets that blank a group of columns when
 * passed to an update. Because toContentValues skips empty strings and zero ints, the two clear
 * methods are the only code here that emits those blank values. The constants are the column names
 * onCreate uses for PersonalInfo.
 */
package com.lornevio.driver_app.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.StringUtils;

public class PersonalInfoEntity extends BaseEntity<PersonalInfoEntity> {

    public static final String COLUMN_USER_ID = "userID";
    public static final String COLUMN_USER_NAME = "user_name";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_PASSWORD = "password";
    public static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_DRIVER_LICENSE = "driver_license";
    public static final String COLUMN_WORKING_AREA_NAME = "working_area_name";
    public static final String COLUMN_WORKING_AREA_ID = "working_area_id";
    public static final String COLUMN_TRUCK_NO = "truck_no";
    public static final String COLUMN_TRUCK_ID = "truck_id";
    public static final String COLUMN_TRUCK_TYPE = "truck_type";
    public static final String COLUMN_CAR_LENGTH = "car_length";
    public static final String COLUMN_LOAD_WEIGHT = "load_weight";
    public static final String COLUMN_DRIVING_LICENSE = "driving_license";
    public static final String COLUMN_CAR_PHOTO = "car_photo";
    public static final String COLUMN_CITY_NO = "cityNo";

    /**
     * Every PersonalInfo column except _id, in the order the table declares them.
     */
    public static final String[] COLUMNS = new String[]{
            COLUMN_USER_ID,
            COLUMN_USER_NAME,
            COLUMN_PHONE,
            COLUMN_PASSWORD,
            COLUMN_AVATAR,
            COLUMN_DRIVER_LICENSE,
            COLUMN_WORKING_AREA_NAME,
            COLUMN_WORKING_AREA_ID,
            COLUMN_TRUCK_ID,
            COLUMN_TRUCK_NO,
            COLUMN_TRUCK_TYPE,
            COLUMN_CAR_LENGTH,
            COLUMN_LOAD_WEIGHT,
            COLUMN_DRIVING_LICENSE,
            COLUMN_CAR_PHOTO,
            COLUMN_CITY_NO
    };

    private String userID;
    private String userName;
    private String phone;
    private String password;
    private String avatar;
    private String driverLicense;
    private String workingAreaName;
    /**
     * The int fields use 0 to mean not set: toContentValues skips them at 0, and getTruckId
     * reports a 0 truck id as -99.
     */
    private int workingAreaId;
    private String truckNo;
    private int truckId;
    private String truckType;
    private String carLength;
    private String loadWeight;
    private String drivingLicense;
    private String carPhoto;
    private int cityNo;

    /**
     * Same rules as the other entities: a null cursor logs an error and returns null, the cursor
     * must already be on a row, and absent columns keep null or 0. working_area_id, truck_id and
     * cityNo are read with getInt and the rest with getString.
     */
    @SuppressWarnings("unused")
    public static PersonalInfoEntity fromCursor(Cursor cursor) {
        PersonalInfoEntity personalInfoEntity = null;
        if (cursor == null) {
            LogUtils.error("参数cursor不能为空", null);
        } else {
            personalInfoEntity = new PersonalInfoEntity();

            int columnIndex = cursor.getColumnIndex(COLUMN_USER_ID);
            if (columnIndex != -1) {
                personalInfoEntity.setUserID(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_USER_NAME);
            if (columnIndex != -1) {
                personalInfoEntity.setUserName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_PHONE);
            if (columnIndex != -1) {
                personalInfoEntity.setPhone(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_PASSWORD);
            if (columnIndex != -1) {
                personalInfoEntity.setPassword(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_AVATAR);
            if (columnIndex != -1) {
                personalInfoEntity.setAvatar(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DRIVER_LICENSE);
            if (columnIndex != -1) {
                personalInfoEntity.setDriverLicense(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_WORKING_AREA_NAME);
            if (columnIndex != -1) {
                personalInfoEntity.setWorkingAreaName(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_WORKING_AREA_ID);
            if (columnIndex != -1) {
                personalInfoEntity.setWorkingAreaId(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_TRUCK_ID);
            if (columnIndex != -1) {
                personalInfoEntity.setTruckId((cursor.getInt(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_TRUCK_NO);
            if (columnIndex != -1) {
                personalInfoEntity.setTruckNo(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_TRUCK_TYPE);
            if (columnIndex != -1) {
                personalInfoEntity.setTruckType((cursor.getString(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_CAR_LENGTH);
            if (columnIndex != -1) {
                personalInfoEntity.setCarLength((cursor.getString(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_LOAD_WEIGHT);
            if (columnIndex != -1) {
                personalInfoEntity.setLoadWeight((cursor.getString(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_DRIVING_LICENSE);
            if (columnIndex != -1) {
                personalInfoEntity.setDrivingLicense((cursor.getString(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_CAR_PHOTO);
            if (columnIndex != -1) {
                personalInfoEntity.setCarPhoto((cursor.getString(columnIndex)));
            }

            columnIndex = cursor.getColumnIndex(COLUMN_CITY_NO);
            if (columnIndex != -1) {
                personalInfoEntity.setCityNo((cursor.getInt(columnIndex)));
            }

        }
        return personalInfoEntity;
    }

    public String getUserName() {
        return userName;
    }

    public void setCityNo(int cityNo) {
        this.cityNo = cityNo;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPhone() {
        return phone;
    }

    public void setWorkingAreaId(int workingAreaId) {
        this.workingAreaId = workingAreaId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reports an unset truck id as -99 instead of 0. A stored 0, or a query without truck_id,
     * gives -99, while 12 gives 12, so a caller checking for no truck has to compare with -99.
     */
    public int getTruckId() {
        return (truckId == 0) ? -99 : truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Skips null or empty strings and zero ints, so an update with the result changes only the
     * columns that carry a value. For example, an object with userName set and truckId 7 yields
     * user_name and truck_id = 7. With truckId 0 it yields user_name alone, and the stored
     * truck_id stays as it was. Password is included whenever it is set, like any other text
     * field.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        if(!StringUtils.isEmpty(userID))
            values.put(PersonalInfoEntity.COLUMN_USER_ID, userID);

        if(!StringUtils.isEmpty(userName))
            values.put(PersonalInfoEntity.COLUMN_USER_NAME, userName);

        if(!StringUtils.isEmpty(phone))
            values.put(PersonalInfoEntity.COLUMN_PHONE, phone);

        if(!StringUtils.isEmpty(password))
            values.put(PersonalInfoEntity.COLUMN_PASSWORD, password);

        if(!StringUtils.isEmpty(avatar))
            values.put(PersonalInfoEntity.COLUMN_AVATAR, avatar);

        if(!StringUtils.isEmpty(driverLicense))
            values.put(PersonalInfoEntity.COLUMN_DRIVER_LICENSE, driverLicense);

        if(!StringUtils.isEmpty(workingAreaName))
            values.put(PersonalInfoEntity.COLUMN_WORKING_AREA_NAME, workingAreaName);

        if(workingAreaId !=0)
            values.put(PersonalInfoEntity.COLUMN_WORKING_AREA_ID, workingAreaId);

        if(!StringUtils.isEmpty(truckNo))
            values.put(PersonalInfoEntity.COLUMN_TRUCK_NO, truckNo);

        if(truckId != 0)
            values.put(PersonalInfoEntity.COLUMN_TRUCK_ID, truckId);

        if(!StringUtils.isEmpty(truckType))
            values.put(PersonalInfoEntity.COLUMN_TRUCK_TYPE, truckType);

        if(!StringUtils.isEmpty(carLength))
            values.put(PersonalInfoEntity.COLUMN_CAR_LENGTH, carLength);

        if(!StringUtils.isEmpty(loadWeight))
            values.put(PersonalInfoEntity.COLUMN_LOAD_WEIGHT, loadWeight);

        if(!StringUtils.isEmpty(drivingLicense))
            values.put(PersonalInfoEntity.COLUMN_DRIVING_LICENSE, drivingLicense);

        if(!StringUtils.isEmpty(carPhoto))
            values.put(PersonalInfoEntity.COLUMN_CAR_PHOTO, carPhoto);

        if(cityNo != 0)
            values.put(PersonalInfoEntity.COLUMN_CITY_NO, cityNo);
        return values;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * Reads no field of this object and always returns the same four empty strings. An update with
     * it blanks user name, phone, avatar and driver_license, and keeps userID, password and every
     * truck column.
     */
    public ContentValues clearDriverInfo() {
        ContentValues values = new ContentValues();
        values.put(PersonalInfoEntity.COLUMN_USER_NAME,"");
        values.put(PersonalInfoEntity.COLUMN_PHONE,"");
        values.put(PersonalInfoEntity.COLUMN_AVATAR,"");
        values.put(PersonalInfoEntity.COLUMN_DRIVER_LICENSE, "");

        return values;
    }

    public void setWorkingAreaName(String workingAreaName) {
        this.workingAreaName = workingAreaName;
    }

    /**
     * Also independent of this object's fields. It blanks the working area, truck and vehicle text
     * columns and writes 0 to working_area_id, truck_id and cityNo, values toContentValues never
     * emits. driving_license is cleared here, while driver_license is cleared by clearDriverInfo.
     * After this update, a truck id read back as 0 makes getTruckId return -99.
     */
    public ContentValues clearTruckInfo() {
        ContentValues values = new ContentValues();
        values.put(PersonalInfoEntity.COLUMN_WORKING_AREA_NAME, "");
        values.put(PersonalInfoEntity.COLUMN_WORKING_AREA_ID, 0);
        values.put(PersonalInfoEntity.COLUMN_TRUCK_NO, "");
        values.put(PersonalInfoEntity.COLUMN_TRUCK_ID, 0);
        values.put(PersonalInfoEntity.COLUMN_TRUCK_TYPE, "");
        values.put(PersonalInfoEntity.COLUMN_CAR_LENGTH, "");
        values.put(PersonalInfoEntity.COLUMN_LOAD_WEIGHT, "");
        values.put(PersonalInfoEntity.COLUMN_DRIVING_LICENSE, "");
        values.put(PersonalInfoEntity.COLUMN_CAR_PHOTO, "");
        values.put(PersonalInfoEntity.COLUMN_CITY_NO, 0);
        return values;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }
}
