/*
 * Room's concrete form of BluetoothDatabase. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the single deviceinfodb table at schema version 52.
 * createInvalidationTracker registers that table for change observation, clearAllTables empties
 * it, and queueLogDao hands out one lazily built DAO. Room calls the first two while building the
 * database, and the DAO works through the open helper they produce.
 */
package com.fenlaria.sport.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenlaria.sport.persistence.dao.QueueLogDAO;
import com.fenlaria.sport.persistence.dao.QueueLogDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BluetoothDatabase_Impl extends BluetoothDatabase {
  // Volatile so the unlocked fast path in queueLogDao sees a fully built DAO.
  private volatile QueueLogDAO _queueLogDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored identity hash with the hashes passed below to decide
    // whether the file on disk matches this version 52 schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(52) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All columns are nullable, and id is the sole primary key and auto-increments.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceinfodb` (`hashcode` TEXT, `requestdata` TEXT, `joindate` TEXT, `result` INTEGER, `completedate` TEXT, `name` TEXT, `response` TEXT, `rundate` TEXT, `type` INTEGER, `taskid` INTEGER, `responsedata` TEXT, `priority` INTEGER, `maxretry` INTEGER, `curretry` INTEGER, `requestinfo` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // room_master_table keeps the identity hash written next, which is checked against the
        // expected hash on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5896bed1e2ad4916e1418d3fd544c6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the only entity table, then tells each registered callback that data was
        // destroyed, so listeners can react to the destructive fallback set in BluetoothDatabase.
        _db.execSQL("DROP TABLE IF EXISTS `deviceinfodb`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // Stores the opened handle and sets up the invalidation tracker before user callbacks run,
        // so those callbacks see a ready database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table layout, sixteen columns with only id at primary key position
        // 1, to compare with what the file actually holds.
        final HashMap<String, TableInfo.Column> _columnsDeviceinfodb = new HashMap<String, TableInfo.Column>(16);
        _columnsDeviceinfodb.put("hashcode", new TableInfo.Column("hashcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("requestdata", new TableInfo.Column("requestdata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("joindate", new TableInfo.Column("joindate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("result", new TableInfo.Column("result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("completedate", new TableInfo.Column("completedate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("rundate", new TableInfo.Column("rundate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("taskid", new TableInfo.Column("taskid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("responsedata", new TableInfo.Column("responsedata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("maxretry", new TableInfo.Column("maxretry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("curretry", new TableInfo.Column("curretry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("requestinfo", new TableInfo.Column("requestinfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceinfodb.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceinfodb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceinfodb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceinfodb = new TableInfo("deviceinfodb", _columnsDeviceinfodb, _foreignKeysDeviceinfodb, _indicesDeviceinfodb);
        final TableInfo _existingDeviceinfodb = TableInfo.read(_db, "deviceinfodb");
        // A mismatch fails the open with a message listing the expected and found layouts, rather
        // than letting queries run against a different table.
        if (! _infoDeviceinfodb.equals(_existingDeviceinfodb)) {
          return new RoomOpenHelper.ValidationResult(false, "deviceinfodb(com.fenlaria.sport.persistence.DeviceInfoDB).\n"
                  + " Expected:\n" + _infoDeviceinfodb + "\n"
                  + " Found:\n" + _existingDeviceinfodb);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac5896bed1e2ad4916e1418d3fd544c6", "343f7adf5e8a77c03114edbdf1703388");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views; only
    // deviceinfodb is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deviceinfodb");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and vacuum block on disk IO.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `deviceinfodb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, the WAL checkpoint writes pending pages into the main file and
      // VACUUM then shrinks it. SQLite rejects VACUUM inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QueueLogDAO queueLogDao() {
    // Double-checked locking: the first caller builds the DAO under the database's lock, and later
    // callers return it without locking.
    if (_queueLogDAO != null) {
      return _queueLogDAO;
    } else {
      synchronized(this) {
        if(_queueLogDAO == null) {
          _queueLogDAO = new QueueLogDAO_Impl(this);
        }
        return _queueLogDAO;
      }
    }
  }
}
