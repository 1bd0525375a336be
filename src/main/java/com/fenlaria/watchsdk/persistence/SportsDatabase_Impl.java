/*
 * Defines the eight-table SQLite schema behind the Room database of activity, sleep, heart rate,
 * temperature and device records, and hands out one DAO of each kind. createOpenHelper packs table
 * creation, destructive dropping, open-time setup and schema checks into a RoomOpenHelper, which
 * Room drives when the file is created, upgraded or opened. The SQL in createAllTables and the
 * TableInfo descriptions in onValidateSchema describe the same tables twice, so they must change
 * together. The invalidation tracker watches the same eight tables, and clearAllTables empties all
 * of them in one transaction.
 */
package com.fenlaria.watchsdk.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenlaria.watchsdk.persistence.dao.BodyTemperatureDao;
import com.fenlaria.watchsdk.persistence.dao.BodyTemperatureDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.DeviceInfoDao;
import com.fenlaria.watchsdk.persistence.dao.DeviceInfoDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.HeartRateDao;
import com.fenlaria.watchsdk.persistence.dao.HeartRateDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.MobileStepCountDao;
import com.fenlaria.watchsdk.persistence.dao.MobileStepCountDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.SleepDao;
import com.fenlaria.watchsdk.persistence.dao.SleepDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.SportsDao;
import com.fenlaria.watchsdk.persistence.dao.SportsDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.StepsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDao_Impl;
import com.fenlaria.watchsdk.persistence.dao.StepsDetailDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDetailDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by the abstract class name plus _Impl. createAllTables
 * builds the version 9 schema that MIGRATION_1_2 to MIGRATION_8_9 leave behind, and
 * onValidateSchema checks either path against it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportsDatabase_Impl extends SportsDatabase {
  // Each DAO field starts null and is filled once by its getter; volatile makes a DAO built on one
  // thread visible to threads that read the field outside the lock.
  private volatile SportsDao _sportsDao;

  private volatile StepsDao _stepsDao;

  private volatile StepsDetailDao _stepsDetailDao;

  private volatile SleepDao _sleepDao;

  private volatile HeartRateDao _heartRateDao;

  private volatile DeviceInfoDao _deviceInfoDao;

  private volatile MobileStepCountDao _mobileStepCountDao;

  private volatile BodyTemperatureDao _bodyTemperatureDao;

  // Room calls this once while building the database; the returned helper opens the file only on
  // the first read or write, so none of the callbacks below run before then.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 is the schema version described here; a file at a lower version goes through the
    // registered migrations or, when destructive fallback is allowed, through dropAllTables and
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs only for a newly created file; IF NOT EXISTS keeps a statement from failing when its
      // table or index is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // An insert that leaves out create_time or update_time makes SQLite store
        // CURRENT_TIMESTAMP, a UTC text of the form YYYY-MM-DD HH:MM:SS, which stays text under
        // the INTEGER type; an insert that supplies the column stores the given value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sport_type` INTEGER NOT NULL, `heart_rate_json` TEXT, `gps_json` TEXT, `axis_type` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
        // steps has no index, so nothing in the schema stops two rows from sharing a timestamp or
        // a date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `steps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `timestamp` INTEGER NOT NULL, `date` TEXT, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL, `src` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `date` INTEGER NOT NULL, `data` TEXT)");
        // The unique index allows one sleep row per date value; a second insert with the same date
        // breaks the constraint, and the DAO's conflict rule decides whether it fails, is ignored
        // or replaces the row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sleep_date` ON `sleep` (`date`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `heart_rate` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // Uniqueness covers the triple, so two readings at timestamp 1000 may coexist when their
        // type or mac differs; SQLite treats NULLs as distinct in a unique index, so rows with a
        // null mac never collide with each other.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_heart_rate_timestamp_type_mac` ON `heart_rate` (`timestamp`, `type`, `mac`)");
        // device is the one table whose id has no AUTOINCREMENT and that has no upload columns;
        // the unique mac index allows one row per non-null mac.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `mac` TEXT, `name` TEXT, `adapter` TEXT, `prefix` TEXT, `style_name` TEXT, `style_thumb` TEXT, `channel_id` TEXT, `style_id` TEXT, `version` TEXT, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_mac` ON `device` (`mac`)");
        // mobilestepcount stores its times as TEXT and has no mac column, no upload columns and no
        // index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mobilestepcount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `user_id` TEXT, `start_step` INTEGER NOT NULL, `start_time` TEXT, `cur_step` INTEGER NOT NULL, `cur_time` TEXT, `last_step` INTEGER NOT NULL, `last_time` TEXT, `total_step` INTEGER NOT NULL, `day_flag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `steps_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `timestamp` INTEGER NOT NULL, `flag_time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `dist` INTEGER NOT NULL, `cal` REAL NOT NULL, `sum` TEXT)");
        // The unique key is flag_time alone, without mac, so two watches cannot both keep a detail
        // row with the same flag_time.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_steps_detail_flag_time` ON `steps_detail` (`flag_time`)");
        // With no index here, several temperature rows may share a flag_time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `body_temperature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `upload_status` TEXT, `upload_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `update_time` INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP, `temperature` REAL NOT NULL, `flag_time` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `surface_temperature` REAL NOT NULL, `ambient_temperature` REAL NOT NULL)");
        // room_master_table keeps a single row, id 42, whose identity_hash Room compares on each
        // open with the first hash passed to RoomOpenHelper; INSERT OR REPLACE overwrites that row
        // instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0aa48e280335186f427567d72c372f99')");
      }

      // Used when Room rebuilds the file instead of migrating it; every row of all eight tables is
      // gone before createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sports`");
        _db.execSQL("DROP TABLE IF EXISTS `steps`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep`");
        _db.execSQL("DROP TABLE IF EXISTS `heart_rate`");
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `mobilestepcount`");
        _db.execSQL("DROP TABLE IF EXISTS `steps_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `body_temperature`");
        // mCallbacks is null when the builder got no callbacks; each registered one is told of the
        // wipe, in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file only, never on later opens or upgrades.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored on this instance first, so it can be reached through this
        // instance by the time the tracker and the callbacks below run.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any user callback receives
        // the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step, removing Room's FTS content-sync triggers before tables
      // are altered; this schema declares no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables there are no sync triggers to rebuild after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the eight tables in a fixed order and returns at the first mismatch, so a report
      // names only the first table that differs; Room treats a false result as a failed migration
      // and throws with the message built here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity, 16, equals the column count of sports; each Column takes the name,
        // declared type, NOT NULL flag, position in the primary key (1 for id, 0 outside the key),
        // default value and origin.
        final HashMap<String, TableInfo.Column> _columnsSports = new HashMap<String, TableInfo.Column>(16);
        _columnsSports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A column described with a default does not match a found column lacking that default, so
        // a migration that adds create_time or update_time must declare DEFAULT CURRENT_TIMESTAMP
        // as createAllTables does.
        _columnsSports.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("dist", new TableInfo.Column("dist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("cal", new TableInfo.Column("cal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("sport_type", new TableInfo.Column("sport_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("heart_rate_json", new TableInfo.Column("heart_rate_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("gps_json", new TableInfo.Column("gps_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("axis_type", new TableInfo.Column("axis_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSports.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the found table must have none either; an index
        // that a migration put on sports would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSports = new TableInfo("sports", _columnsSports, _foreignKeysSports, _indicesSports);
        // TableInfo.read inspects the live file; for a missing table it finds no columns, which
        // never equal the expected description.
        final TableInfo _existingSports = TableInfo.read(_db, "sports");
        if (! _infoSports.equals(_existingSports)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions one after the other.
          return new RoomOpenHelper.ValidationResult(false, "sports(com.fenlaria.watchsdk.persistence.entity.SportsRecord).\n"
                  + " Expected:\n" + _infoSports + "\n"
                  + " Found:\n" + _existingSports);
        }
        final HashMap<String, TableInfo.Column> _columnsSteps = new HashMap<String, TableInfo.Column>(12);
        _columnsSteps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("dist", new TableInfo.Column("dist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("cal", new TableInfo.Column("cal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSteps.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSteps = new TableInfo("steps", _columnsSteps, _foreignKeysSteps, _indicesSteps);
        final TableInfo _existingSteps = TableInfo.read(_db, "steps");
        if (! _infoSteps.equals(_existingSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "steps(com.fenlaria.watchsdk.persistence.entity.StepsRecord).\n"
                  + " Expected:\n" + _infoSteps + "\n"
                  + " Found:\n" + _existingSteps);
        }
        final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(8);
        _columnsSleep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(1);
        // An index entry gives the name, the unique flag and the column list; the name has to
        // equal the one in createAllTables, since an index of the same shape under another name
        // does not match.
        _indicesSleep.add(new TableInfo.Index("index_sleep_date", true, Arrays.asList("date")));
        final TableInfo _infoSleep = new TableInfo("sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep);
        final TableInfo _existingSleep = TableInfo.read(_db, "sleep");
        if (! _infoSleep.equals(_existingSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep(com.fenlaria.watchsdk.persistence.entity.SleepRecord).\n"
                  + " Expected:\n" + _infoSleep + "\n"
                  + " Found:\n" + _existingSleep);
        }
        final HashMap<String, TableInfo.Column> _columnsHeartRate = new HashMap<String, TableInfo.Column>(10);
        _columnsHeartRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("heart_rate", new TableInfo.Column("heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("flag_time", new TableInfo.Column("flag_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRate = new HashSet<TableInfo.Index>(1);
        // Column order is part of the index, so an index on (type, timestamp, mac) would not match
        // this one.
        _indicesHeartRate.add(new TableInfo.Index("index_heart_rate_timestamp_type_mac", true, Arrays.asList("timestamp","type","mac")));
        final TableInfo _infoHeartRate = new TableInfo("heart_rate", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
        final TableInfo _existingHeartRate = TableInfo.read(_db, "heart_rate");
        if (! _infoHeartRate.equals(_existingHeartRate)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_rate(com.fenlaria.watchsdk.persistence.entity.HeartRateRecord).\n"
                  + " Expected:\n" + _infoHeartRate + "\n"
                  + " Found:\n" + _existingHeartRate);
        }
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(12);
        // Position 1 matches PRIMARY KEY(`id`) in the CREATE statement; whether a key uses
        // AUTOINCREMENT is not part of what TableInfo compares.
        _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("adapter", new TableInfo.Column("adapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("style_thumb", new TableInfo.Column("style_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("style_id", new TableInfo.Column("style_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(1);
        _indicesDevice.add(new TableInfo.Index("index_device_mac", true, Arrays.asList("mac")));
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (! _infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "device(com.fenlaria.watchsdk.persistence.entity.DeviceRecord).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // Of the tables checked here, mobilestepcount is the only one in which no column carries a
        // default.
        final HashMap<String, TableInfo.Column> _columnsMobilestepcount = new HashMap<String, TableInfo.Column>(11);
        _columnsMobilestepcount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("start_step", new TableInfo.Column("start_step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("cur_step", new TableInfo.Column("cur_step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("cur_time", new TableInfo.Column("cur_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("last_step", new TableInfo.Column("last_step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("last_time", new TableInfo.Column("last_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("total_step", new TableInfo.Column("total_step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobilestepcount.put("day_flag", new TableInfo.Column("day_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobilestepcount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobilestepcount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobilestepcount = new TableInfo("mobilestepcount", _columnsMobilestepcount, _foreignKeysMobilestepcount, _indicesMobilestepcount);
        final TableInfo _existingMobilestepcount = TableInfo.read(_db, "mobilestepcount");
        if (! _infoMobilestepcount.equals(_existingMobilestepcount)) {
          return new RoomOpenHelper.ValidationResult(false, "mobilestepcount(com.fenlaria.watchsdk.persistence.entity.MobileStepCount).\n"
                  + " Expected:\n" + _infoMobilestepcount + "\n"
                  + " Found:\n" + _existingMobilestepcount);
        }
        final HashMap<String, TableInfo.Column> _columnsStepsDetail = new HashMap<String, TableInfo.Column>(12);
        _columnsStepsDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("flag_time", new TableInfo.Column("flag_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("dist", new TableInfo.Column("dist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("cal", new TableInfo.Column("cal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepsDetail.put("sum", new TableInfo.Column("sum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepsDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepsDetail = new HashSet<TableInfo.Index>(1);
        _indicesStepsDetail.add(new TableInfo.Index("index_steps_detail_flag_time", true, Arrays.asList("flag_time")));
        final TableInfo _infoStepsDetail = new TableInfo("steps_detail", _columnsStepsDetail, _foreignKeysStepsDetail, _indicesStepsDetail);
        final TableInfo _existingStepsDetail = TableInfo.read(_db, "steps_detail");
        if (! _infoStepsDetail.equals(_existingStepsDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "steps_detail(com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord).\n"
                  + " Expected:\n" + _infoStepsDetail + "\n"
                  + " Found:\n" + _existingStepsDetail);
        }
        // body_temperature is checked last; a ninth table needs its own block here as well as
        // CREATE, DROP and DELETE statements and a place in the invalidation tracker's list.
        final HashMap<String, TableInfo.Column> _columnsBodyTemperature = new HashMap<String, TableInfo.Column>(11);
        _columnsBodyTemperature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("upload_status", new TableInfo.Column("upload_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("flag_time", new TableInfo.Column("flag_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("surface_temperature", new TableInfo.Column("surface_temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBodyTemperature.put("ambient_temperature", new TableInfo.Column("ambient_temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBodyTemperature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBodyTemperature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBodyTemperature = new TableInfo("body_temperature", _columnsBodyTemperature, _foreignKeysBodyTemperature, _indicesBodyTemperature);
        final TableInfo _existingBodyTemperature = TableInfo.read(_db, "body_temperature");
        if (! _infoBodyTemperature.equals(_existingBodyTemperature)) {
          return new RoomOpenHelper.ValidationResult(false, "body_temperature(com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord).\n"
                  + " Expected:\n" + _infoBodyTemperature + "\n"
                  + " Found:\n" + _existingBodyTemperature);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0aa48e280335186f427567d72c372f99", "04fa363505ca7796d1c0d67c43228c57");
    // A null configuration.name gives an in-memory database; otherwise the name is the database
    // file's name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied to the builder decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; only changes to the
    // eight listed tables notify observers, and a table left off the list would never trigger a
    // refresh.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sports","steps","sleep","heart_rate","device","mobilestepcount","steps_detail","body_temperature");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The eight deletes share one transaction, so a failure in any of them rolls back every
      // table.
      super.beginTransaction();
      // DELETE FROM leaves the AUTOINCREMENT counters in sqlite_sequence as they were, so a table
      // whose last id was 57 hands out 58 after clearing.
      _db.execSQL("DELETE FROM `sports`");
      _db.execSQL("DELETE FROM `steps`");
      _db.execSQL("DELETE FROM `sleep`");
      _db.execSQL("DELETE FROM `heart_rate`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `mobilestepcount`");
      _db.execSQL("DELETE FROM `steps_detail`");
      _db.execSQL("DELETE FROM `body_temperature`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws; without setTransactionSuccessful having
      // run, the deletes are rolled back.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves the usual case, and the second check under
  // the lock keeps two threads from each building a SportsDao_Impl; every getter below repeats
  // this, all locking on this database instance.
  @Override
  public SportsDao sportsDao() {
    if (_sportsDao != null) {
      return _sportsDao;
    } else {
      synchronized(this) {
        if(_sportsDao == null) {
          _sportsDao = new SportsDao_Impl(this);
        }
        return _sportsDao;
      }
    }
  }

  @Override
  public StepsDao stepsDao() {
    if (_stepsDao != null) {
      return _stepsDao;
    } else {
      synchronized(this) {
        if(_stepsDao == null) {
          _stepsDao = new StepsDao_Impl(this);
        }
        return _stepsDao;
      }
    }
  }

  @Override
  public StepsDetailDao stepsDetailDao() {
    if (_stepsDetailDao != null) {
      return _stepsDetailDao;
    } else {
      synchronized(this) {
        if(_stepsDetailDao == null) {
          _stepsDetailDao = new StepsDetailDao_Impl(this);
        }
        return _stepsDetailDao;
      }
    }
  }

  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  @Override
  public HeartRateDao heartRateDao() {
    if (_heartRateDao != null) {
      return _heartRateDao;
    } else {
      synchronized(this) {
        if(_heartRateDao == null) {
          _heartRateDao = new HeartRateDao_Impl(this);
        }
        return _heartRateDao;
      }
    }
  }

  @Override
  public DeviceInfoDao deviceInfoDao() {
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    } else {
      synchronized(this) {
        if(_deviceInfoDao == null) {
          _deviceInfoDao = new DeviceInfoDao_Impl(this);
        }
        return _deviceInfoDao;
      }
    }
  }

  @Override
  public MobileStepCountDao mobileStepCountDao() {
    if (_mobileStepCountDao != null) {
      return _mobileStepCountDao;
    } else {
      synchronized(this) {
        if(_mobileStepCountDao == null) {
          _mobileStepCountDao = new MobileStepCountDao_Impl(this);
        }
        return _mobileStepCountDao;
      }
    }
  }

  // As with the other getters, one BodyTemperatureDao_Impl exists per database instance, created
  // on the first call.
  @Override
  public BodyTemperatureDao bodyTemperatureDao() {
    if (_bodyTemperatureDao != null) {
      return _bodyTemperatureDao;
    } else {
      synchronized(this) {
        if(_bodyTemperatureDao == null) {
          _bodyTemperatureDao = new BodyTemperatureDao_Impl(this);
        }
        return _bodyTemperatureDao;
      }
    }
  }
}
