/*
 * Room's implementation of AppDatabase. createOpenHelper sets up a RoomOpenHelper whose delegate
 * creates, drops, validates and opens the log and weighingRemindLog tables, and the SQLite helper
 * is built from the configuration that Room.databaseBuilder passes in. On open, the database
 * handle and the invalidation tracker are set up before the user callbacks run. clearAllTables
 * empties both tables in one transaction and then compacts the file. The DAO is created lazily and
 * cached.
 */
package com.fenlaria.sport.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenlaria.sport.persistence.dao.WeighingReminderLogDao;
import com.fenlaria.sport.persistence.dao.WeighingReminderLogDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens the file "preferences" with the same two tables and identity hash as IOTDatabase_Impl, so
 * both databases can share that file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile WeighingReminderLogDao _weighingReminderLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) matches the @Database version. The two hashes passed at the end are the identity
    // hash and a legacy hash, which RoomOpenHelper compares with the value stored in
    // room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must agree with onValidateSchema; otherwise validation
        // fails when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `tag` TEXT, `type` TEXT, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weighingRemindLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `content` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which RoomOpenHelper reads on later opens to detect a
        // file written with a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ac63173afc427c10b7798cd29d8fe5d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, not room_master_table; createAllTables rebuilds them
        // after a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `log`");
        _db.execSQL("DROP TABLE IF EXISTS `weighingRemindLog`");
        // mCallbacks holds the callbacks added through the builder and is null when none were
        // added, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is newly created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the tracker initialised before the user onOpen callbacks run,
        // so any queries those callbacks make are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as found in the file with the expected columns, foreign keys and
      // indices; there are no foreign keys or indices here. The first mismatch returns a failure
      // that names the table, its entity class and both shapes, and RoomOpenHelper turns that
      // failure into an exception.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column arguments are name, SQL type, NOT NULL flag, position in the primary
        // key (1 for id, 0 for the others) and default value.
        _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLog.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
        // TableInfo.read gives the table's actual shape from the file. A missing table reads back
        // with no columns, so it fails the equals check.
        final TableInfo _existingLog = TableInfo.read(_db, "log");
        if (! _infoLog.equals(_existingLog)) {
          return new RoomOpenHelper.ValidationResult(false, "log(com.fenlaria.sport.persistence.entity.LogRecord).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
        final HashMap<String, TableInfo.Column> _columnsWeighingRemindLog = new HashMap<String, TableInfo.Column>(6);
        _columnsWeighingRemindLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeighingRemindLog.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeighingRemindLog.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeighingRemindLog.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeighingRemindLog.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeighingRemindLog.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeighingRemindLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeighingRemindLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeighingRemindLog = new TableInfo("weighingRemindLog", _columnsWeighingRemindLog, _foreignKeysWeighingRemindLog, _indicesWeighingRemindLog);
        final TableInfo _existingWeighingRemindLog = TableInfo.read(_db, "weighingRemindLog");
        if (! _infoWeighingRemindLog.equals(_existingWeighingRemindLog)) {
          return new RoomOpenHelper.ValidationResult(false, "weighingRemindLog(com.fenlaria.sport.persistence.entity.WeighingRemindLog).\n"
                  + " Expected:\n" + _infoWeighingRemindLog + "\n"
                  + " Found:\n" + _existingWeighingRemindLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ac63173afc427c10b7798cd29d8fe5d", "81476eff3f7db8fa222bd2f2f74ef8d3");
    // The file name comes from configuration, which is the name given to Room.databaseBuilder,
    // "preferences" in AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, and is the framework SQLite factory unless another was
    // set.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names the two tables whose writes notify observers registered on them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "log","weighingRemindLog");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `log`");
      _db.execSQL("DELETE FROM `weighingRemindLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. A full WAL checkpoint writes the log back into the main
      // file. Then VACUUM, which cannot run inside a transaction, shrinks the file; the
      // inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WeighingReminderLogDao weighingReminderLogDao() {
    // Double-checked lazy creation on the volatile field, so every caller gets the same DAO
    // instance.
    if (_weighingReminderLogDao != null) {
      return _weighingReminderLogDao;
    } else {
      synchronized(this) {
        if(_weighingReminderLogDao == null) {
          _weighingReminderLogDao = new WeighingReminderLogDao_Impl(this);
        }
        return _weighingReminderLogDao;
      }
    }
  }
}
