/*
 * Defines the SDK's Room database and creates it as one shared instance per process, which every
 * caller reaches through getInstance. The database holds eight entity tables at schema version 9,
 * and each table is reached through one of the abstract DAO accessors. When an older file is
 * opened, Room chains the listed migrations from its stored version up to 9, one step at a time.
 * After migrating, Room checks the resulting tables and indexes against the entity classes, so the
 * SQL here must produce exactly what those entities describe.
 */
package com.fenlaria.watchsdk.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenlaria.watchsdk.persistence.dao.BodyTemperatureDao;
import com.fenlaria.watchsdk.persistence.dao.DeviceInfoDao;
import com.fenlaria.watchsdk.persistence.dao.HeartRateDao;
import com.fenlaria.watchsdk.persistence.dao.MobileStepCountDao;
import com.fenlaria.watchsdk.persistence.dao.SleepDao;
import com.fenlaria.watchsdk.persistence.dao.SportsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDetailDao;
import com.fenlaria.watchsdk.persistence.entity.*;

/**
 * The version here must equal the end version of the newest migration (8 to 9). Raising it without
 * adding a matching Migration to addMigrations leaves Room with no path, and it throws when an
 * existing file is opened.
 */
@Database(entities = {SportsRecord.class, StepsRecord.class, SleepRecord.class, HeartRateRecord.class, DeviceRecord.class, MobileStepCount.class, StepsDetailRecord.class, BodyTemperatureRecord.class}
        , version = 9)
public abstract class SportsDatabase extends RoomDatabase {

    // The name of the SQLite file on disk; changing it would make Room create a new, empty file
    // instead of opening the existing one.
    private static final String DB_NAME = "wld";

    // Being volatile makes a thread that skips the lock still see a fully built instance, which
    // double-checked locking depends on.
    private static volatile SportsDatabase INSTANCE;

    // Only the first caller's context is used, and only through getApplicationContext, so the
    // singleton keeps no reference to an Activity; contexts passed on later calls are ignored.
    public static SportsDatabase getInstance(final Context context) {
        // This unlocked check lets every call after the first return without taking the class
        // lock.
        if (INSTANCE == null) {
            synchronized (SportsDatabase.class) {
                // This second check is needed because two threads can both pass the first check;
                // the one that enters the lock second finds the instance already built and does
                // not build another.
                if (INSTANCE == null) {
                    // Room picks the chain of migrations by their start and end versions, not by
                    // their order in this list; a file at version 5, for example, runs 5→6, 6→7,
                    // 7→8 and 8→9.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), SportsDatabase.class, DB_NAME)
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Room generates these DAO implementations, and all of them work on this one database
    // instance.
    public abstract SportsDao sportsDao();

    public abstract StepsDao stepsDao();

    public abstract StepsDetailDao stepsDetailDao();

    public abstract SleepDao sleepDao();

    public abstract HeartRateDao heartRateDao();

    public abstract DeviceInfoDao deviceInfoDao();

    public abstract MobileStepCountDao mobileStepCountDao();

    public abstract BodyTemperatureDao bodyTemperatureDao();

    // Adds a table whose unique index on `mac` allows at most one row per `mac` value.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `real_time_record` (`timestamp` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL, `heart` REAL NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_real_time_record_mac` ON `real_time_record` (`mac`)");
        }
    };

    // The `device` table's `id` is a plain primary key without AUTOINCREMENT, so rows inserted
    // here keep whatever id is given; the unique index allows one row per `mac`.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `mac` TEXT, `name` TEXT, `adapter` TEXT, `prefix` TEXT, `style_name` TEXT, `style_thumb` TEXT, `channel_id` TEXT, `style_id` TEXT, `version` TEXT, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_mac` ON `device` (`mac`)");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only accepts a NOT NULL column added to an existing table if it has a
            // non-null default, so every existing row receives 0.
            database.execSQL("ALTER TABLE `sports` ADD COLUMN `axisType` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // As in the 3→4 step, existing rows receive `src` = 0.
            database.execSQL("ALTER TABLE `real_time_record` ADD COLUMN `src` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The rename keeps the rows, but the index keeps its old name, which is why it is
            // dropped two statements later.
            database.execSQL("ALTER TABLE `real_time_record` RENAME TO `daily_total_record`");
            database.execSQL("ALTER TABLE `daily_total_record` ADD COLUMN `date_flag` TEXT DEFAULT NULL");
            database.execSQL("DROP INDEX `index_real_time_record_mac`");
            // Fills the new column from the millisecond timestamp: 86400000 ms becomes 86400
            // seconds, which is 1970-01-02 in UTC. The time is then shifted into the device's
            // local zone, and the resulting date is stored as YYYY-MM-DD text.
            database.execSQL("UPDATE `daily_total_record` SET `date_flag`= date(`timestamp`/1000,'unixepoch','localtime')");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates a new, empty table; no rows are copied into it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mobilestepcount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `user_id` TEXT, `start_step` INTEGER NOT NULL, `start_time` TEXT, `cur_step` INTEGER NOT NULL, `cur_time` TEXT, `last_step` INTEGER NOT NULL, `last_time` TEXT, `total_step` INTEGER NOT NULL, `day_flag` TEXT)");
        }
    };

    // SQLite cannot change a primary key in place, so each table is rebuilt in four steps: create
    // the new table, copy the rows while renaming `uid` to `id`, drop the old table, then take
    // over its name.
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Old step records move to steps_detail; the other tables are rebuilt with `id` as primary key
            database.execSQL("CREATE TABLE IF NOT EXISTS `steps_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `timestamp` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL, `sum` TEXT)");
            // Rows from the old `steps` table keep their ids under `id`, and `sum` starts as NULL.
            // This copy must run before the drop below, because the new `steps` table reuses the
            // name.
            database.execSQL("INSERT INTO steps_detail (id,mac,upload_status,upload_time,create_time,update_time,timestamp,flag_time,step,dist,cal,sum) SELECT `uid` AS `id`, `mac`, `upload_status` , `upload_time` , `create_time` , `update_time` , `timestamp` , `flag_time` , `step` , `dist` , `cal` , NULL AS `sum` FROM `steps` LIMIT 1000");

            database.execSQL("DROP TABLE IF EXISTS `steps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `steps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `timestamp` INTEGER NOT NULL, `date` TEXT, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL, `src` INTEGER NOT NULL)");
            // Rows from `daily_total_record` become the new `steps` rows, with `date_flag` (filled
            // in the 5→6 step) carried over as `date`.
            database.execSQL("INSERT INTO steps (id,mac,upload_status,upload_time,create_time,update_time,timestamp,date,step,dist,cal,src) SELECT uid AS id,mac,upload_status,upload_time,create_time,update_time,timestamp,date_flag AS `date`,step,dist,cal,src FROM daily_total_record");
            database.execSQL("DROP TABLE IF EXISTS `daily_total_record`");

            // A temporary name is used because `sleep` still exists until its rows have been
            // copied across.
            database.execSQL("CREATE TABLE IF NOT EXISTS `sleep1` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `date` INTEGER NOT NULL, `data` TEXT)");
            database.execSQL("INSERT INTO sleep1 (`id`, `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`, `date`, `data`) " +
                    "SELECT `uid` AS 'id', `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`, `date`, `data` FROM sleep LIMIT 1000");
            database.execSQL("DROP TABLE IF EXISTS `sleep`");
            database.execSQL("ALTER TABLE `sleep1` RENAME TO `sleep`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate1` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                    "`update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `heart_rate` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
            database.execSQL("INSERT INTO heart_rate1 (`id`, `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`, `heart_rate`, `flag_time`, `timestamp`, `type`) " +
                    "SELECT `uid` AS `id`, `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`, `heart_rate`, `flag_time`, `timestamp`, `type` FROM heart_rate LIMIT 1000");
            database.execSQL("DROP TABLE IF EXISTS `heart_rate`");
            database.execSQL("ALTER TABLE `heart_rate1` RENAME TO `heart_rate`");

            database.execSQL("CREATE TABLE IF NOT EXISTS `sports1` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                    "`update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` INTEGER NOT NULL, " +
                    "`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sport_type` INTEGER NOT NULL, `heart_rate_json` TEXT, `gps_json` TEXT, " +
                    "`axis_type` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
            // The `axisType` column added in the 3→4 step becomes `axis_type`, and `count`, which
            // the old table lacked, is set to 0 for each copied row.
            database.execSQL("INSERT INTO sports1 (`id`, `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`, " +
                    "`step`, `dist`, `cal`, `start_time`, `end_time`, `sport_type`, `heart_rate_json`, `gps_json`, `axis_type`, `count`)" +
                    " SELECT `uid` AS `id`, `mac`, `upload_status`, `upload_time`, `create_time`, `update_time`," +
                    " `step`, `dist`, `cal`, `start_time`, `end_time`, `sport_type`, `heart_rate_json`, `gps_json`, `axisType` AS `axis_type`, 0 AS `count`" +
                    " FROM sports LIMIT 1000");
            database.execSQL("DROP TABLE IF EXISTS `sports`");
            database.execSQL("ALTER TABLE `sports1` RENAME TO `sports`");

            // IF EXISTS keeps these drops harmless when dropping an old table has already removed
            // its index.
            database.execSQL("DROP INDEX IF EXISTS `index_steps_flag_time`");
            database.execSQL("DROP INDEX IF EXISTS `index_sleep_date`");
            database.execSQL("DROP INDEX IF EXISTS `index_heart_rate_timestamp_type_mac`");
            database.execSQL("DROP INDEX IF EXISTS `index_device_mac`");
            // Creating a unique index fails if the copied rows already contain a duplicate value,
            // and the whole migration then throws. These names and columns must match what the
            // entities declare, or Room's check fails.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_steps_detail_flag_time` ON `steps_detail` (`flag_time`)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sleep_date` ON `sleep` (`date`)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_heart_rate_timestamp_type_mac` ON `heart_rate` (`timestamp`, `type`, `mac`)");
            // The `device` table was not rebuilt, so this recreates the same index it had before.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_mac` ON `device` (`mac`)");
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the body temperature table for the new entity; no existing data is copied into
            // it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `body_temperature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                    "`update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `temperature` REAL NOT NULL, `flag_time` INTEGER NOT NULL, " +
                    "`mode` INTEGER NOT NULL, `surface_temperature` REAL NOT NULL, `ambient_temperature` REAL NOT NULL)");
        }
    };
}
