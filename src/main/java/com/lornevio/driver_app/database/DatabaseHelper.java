/*
 * Opens and lays out one SQLite database per signed-in user, using the user id stored in
 * preferences as the file name. Callers go through getDatabase. On first use it builds the single
 * helper via getInstance and then caches one writable connection in a static field that the whole
 * process shares. Opening a new file runs onCreate, which builds eight tables whose column names
 * mostly come from the entity classes' constants, so the entities and this schema must change
 * together. onUpgrade leaves the tables as they are and only sets a preference flag.
 */
package com.lornevio.driver_app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornevio.driver_app.database.model.DockEntity;
import com.lornevio.driver_app.database.model.MessageEntity;
import com.lornevio.driver_app.database.model.OrgTeamEntity;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.database.model.RegionEntity;
import com.lornevio.driver_app.database.model.ShipCompanyEntity;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public final class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older file is
	 * opened. onCreate only runs for new files, so a changed schema reaches existing files only
	 * through onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
    /**
     * Built once by getInstance and then kept for the life of the process, so it keeps the file
     * name taken from the user id read at that moment.
     */
    public static DatabaseHelper instance;
    /**
     * The one writable connection handed out by getDatabase; every caller gets this same object.
     */
    public static SQLiteDatabase database;
    /**
     * Guards the creation of both instance and database, so two threads arriving together build
     * only one of each.
     */
    private static Object lock = new Object();

    /**
     * Private so that getInstance is the only way to build a helper; the null argument selects the
     * default cursor factory, and DATABASE_VERSION drives the choice between onCreate and
     * onUpgrade.
     */
    private DatabaseHelper(String userId) {
        // one database file per user
        super(UiUtils.getContext(), userId + ".db", null, DATABASE_VERSION);
    }

    /**
     * Returns the shared writable connection, opening it on the first call. Later calls skip the
     * lock and instead wait in 10 ms steps while another thread holds the database lock, so the
     * caller gets the connection once it is free at the moment of the check.
     */
    public static SQLiteDatabase getDatabase() {

        if (database != null) {

            // Polls rather than blocks: each pass sleeps 10 ms and checks again, with no limit on
            // the number of passes.
            while (database.isDbLockedByOtherThreads()) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on polling.
                    LogUtils.error("数据库被占用，请求等待10ms失败", e);
                }
            }
        } else {
            synchronized (lock) {
                // Checked again inside the lock because another thread may have opened the
                // connection between the outer null test and taking the lock.
                if (database == null) {
                    // getWritableDatabase creates the file if it is missing, which is when
                    // onCreate runs, and calls onUpgrade for a file with a lower version.
                    database = getInstance().getWritableDatabase();
                    LogUtils.info("新建SQLiteDatabase实例");
                }
            }
        }

        return database;
    }

    /**
     * Builds the helper lazily with the same check, lock and check pattern as getDatabase, and
     * reads the user id from preferences only on that first call.
     */
    private static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    String userId = PrefsUtils.getString("user_id", null);
                    // An empty or missing user id only logs a warning; the helper is still built,
                    // with that value used in the file name.
                    if (StringUtils.isEmpty(userId)) {
                        LogUtils.warn("USER_ID为空");
                    }
                    instance = new DatabaseHelper(userId);
                }
            }
        }
        return instance;
    }

    /**
     * Runs once, when the helper opens a file that has no schema yet; "if not exists" keeps each
     * statement harmless if a table is already there. Each table gets an autoincrement _id.
     * Columns marked UNIQUE (region cityNo, ShipCompany orgCode, Ports portNo, OrgAndTeam orgId,
     * Docks dockNo) reject a second row with the same value unless the insert asks for another
     * conflict rule.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        LogUtils.info("数据库被创建");
        StringBuilder builder = new StringBuilder();
        // PersonalInfo follows the order of PersonalInfoEntity.COLUMNS; working area id and truck
        // id are INTEGER and every other column is TEXT.
        builder.append("CREATE TABLE if not exists PersonalInfo (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(PersonalInfoEntity.COLUMN_USER_ID).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_USER_NAME).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_PHONE).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_PASSWORD).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_AVATAR).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_DRIVER_LICENSE).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_WORKING_AREA_NAME).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_WORKING_AREA_ID).append(" INTEGER, ")
                .append(PersonalInfoEntity.COLUMN_TRUCK_ID).append(" INTEGER, ")
                .append(PersonalInfoEntity.COLUMN_TRUCK_NO).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_TRUCK_TYPE).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_CAR_LENGTH).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_LOAD_WEIGHT).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_DRIVING_LICENSE).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_CAR_PHOTO).append(" TEXT, ")
                .append(PersonalInfoEntity.COLUMN_CITY_NO).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建个人信息表");


        builder = new StringBuilder();
        // This lowercase region table is the one whose columns RegionEntity names, with cityNo as
        // its unique key. It is separate from the Regions table built further down.
        builder.append("CREATE TABLE if not exists region (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(RegionEntity.COLUMN_REGION_PARENT_ID).append(" TEXT, ")
                .append(RegionEntity.COLUMN_REGION_NAME).append(" TEXT, ")
                .append(RegionEntity.COLUMN_REGION_NO).append(" TEXT UNIQUE, ")
                .append(RegionEntity.COLUMN_REGION_ZJM).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建城市信息表");

        builder = new StringBuilder();
        builder.append("CREATE TABLE if not exists ShipCompany (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(ShipCompanyEntity.COLUMN_SHIP_COMPANY_ORG_CODE).append(" TEXT UNIQUE, ")
                .append(ShipCompanyEntity.COLUMN_SHIP_COMPANY_ABBR_NAME).append(" TEXT, ")
                .append(ShipCompanyEntity.COLUMN_SHIP_COMPANY_ORG_NAME).append(" TEXT, ")
                .append(ShipCompanyEntity.COLUMN_SHIP_COMPANY_ZJM).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建船公司信息表");

        builder = new StringBuilder();
        // Ports has no entity constants here, so its column names are literals that have to match
        // whatever reads this table.
        builder.append("CREATE TABLE if not exists Ports (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("cityName").append(" TEXT, ")
                .append("cityNo").append(" TEXT, ")
                .append("portName").append(" TEXT, ")
                .append("portNo").append(" TEXT UNIQUE, ")
                .append("provinceName").append(" TEXT, ")
                .append("provinceNo").append(" TEXT, ")
                .append("zjm").append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建港口信息表");

        builder = new StringBuilder();
        // Regions stores id and parentId as INTEGER and, unlike region, has no UNIQUE column, so
        // the same id can be inserted more than once.
        builder.append("CREATE TABLE if not exists Regions (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append("id").append(" INTEGER, ")
                .append("name").append(" TEXT, ")
                .append("parentId").append(" INTEGER, ")
                .append("zjm").append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建省市区信息表");

        builder = new StringBuilder();
        // is_readed is the only INTEGER column, matching the int that MessageEntity keeps for it.
        builder.append("CREATE TABLE if not exists MessageCenter (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(MessageEntity.COLUMN_MESSAGES_TITLE).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_MESSAGE).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_EXTRAS).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_MSG_TYPE).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_ORG_LOGO).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_ORG_NAME).append(" TEXT, ")
                .append(MessageEntity.COLUMN_MESSAGES_IS_READED).append(" INTEGER, ")
                .append(MessageEntity.COLUMN_MESSAGES_MSG_DIGEST).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建消息中心表");

        builder = new StringBuilder();
        builder.append("CREATE TABLE if not exists OrgAndTeam (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(OrgTeamEntity.COLUMN_ORG_TEAM_ORG_ID).append(" INTEGER UNIQUE, ")
                .append(OrgTeamEntity.COLUMN_ORG_TEAM_ORG_NAME).append(" TEXT, ")
                .append(OrgTeamEntity.COLUMN_ORG_TEAM_ZJM).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建车队和公司信息表");

        builder = new StringBuilder();
        // Docks matches DockEntity.COLUMNS one for one, with dockNo as the unique key.
        builder.append("create table if not exists Docks (")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(DockEntity.COLUMN_DOCK_ABBE_NAME).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_CITY_NAME).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_CITY_NO).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_DOCK_NAME).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_DOCK_NO).append(" TEXT UNIQUE, ")
                .append(DockEntity.COLUMN_DOCK_PORT_NAME).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_PORT_NO).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_PROVINCE_NAME).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_PROVINCE_NO).append(" TEXT , ")
                .append(DockEntity.COLUMN_DOCK_ZJM).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
        LogUtils.info("创建码头信息表");

    }

    /**
     * Fires when DATABASE_VERSION is higher than the version stored in the file. It alters no
     * tables; it only sets the isOpenGuidePage preference to true.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion<newVersion){
            LogUtils.info("更新数据库");
            PrefsUtils.put("isOpenGuidePage", true);
        }
    }
}
