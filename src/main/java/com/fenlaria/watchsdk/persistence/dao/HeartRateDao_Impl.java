/*
 * Maps HeartRateRecord objects to and from rows of the heart_rate table through Room adapters,
 * shared prepared statements and cursor reads. Each write runs inside its own database
 * transaction. All writes except cleanUp first check that the caller is not inside a suspending
 * transaction. The scalar reads bind a flag_time and mac pair to aggregates over raw samples,
 * which supports building one averaged row per slot. Status updates mark grouped rows as
 * uploading, failed or uploaded, and two deletes purge old uploaded rows and old raw samples.
 * Every read that returns whole records builds them through one private converter that accepts
 * partial column sets.
 */
package com.fenlaria.watchsdk.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.watchsdk.persistence.entity.HeartRateAvgMaxTimeTuple;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of HeartRateDao over the heart_rate table. Raw samples are stored with type
 * TYPE_RAW; each five-minute group (flag_time, mac) gets one TYPE_GROUPED row holding the average,
 * and only grouped rows go to the server. upload_status follows the other tables: 0 new,
 * 1 uploading, 2 uploaded, 99 failed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartRateDao_Impl extends HeartRateDao {
  // The database that every adapter, shared statement and query in this class compiles against and
  // runs on.
  private final RoomDatabase db;

  // Built once and reused for both insertAll overloads, so the INSERT text is compiled per
  // database rather than per call.
  private final EntityInsertionAdapter<HeartRateRecord> __insertionAdapterOfHeartRateRecord;

  private final EntityDeletionOrUpdateAdapter<HeartRateRecord> __updateAdapterOfHeartRateRecord;

  // Each shared statement is acquired before use and released in a finally block, so one compiled
  // statement is reused across calls and returned even when execution throws.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploading2Failed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupedByFlagTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedBut;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRaw;

  public HeartRateDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHeartRateRecord = new EntityInsertionAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record still holding the default id is inserted
        // without an explicit key instead of as row 0. OR REPLACE makes a record whose key already
        // exists overwrite that row.
        return "INSERT OR REPLACE INTO `heart_rate` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`heart_rate`,`flag_time`,`timestamp`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        // Placeholder order here must match the column list in createQuery. Binding id as 0 is
        // what triggers the nullif above.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceMac());
        }
        if (value.getUploadStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadStatus());
        }
        stmt.bindLong(4, value.getUploadTime());
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getHeartRate());
        stmt.bindLong(8, value.getFlagTime());
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getType());
      }
    };
    this.__updateAdapterOfHeartRateRecord = new EntityDeletionOrUpdateAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement rather than replace or skip
        // rows. id appears both in SET and in WHERE, so a record's id cannot be changed through
        // this adapter.
        return "UPDATE OR ABORT `heart_rate` SET `id` = ?,`mac` = ?,`upload_status` = ?,`upload_time` = ?,`create_time` = ?,`update_time` = ?,`heart_rate` = ?,`flag_time` = ?,`timestamp` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceMac());
        }
        if (value.getUploadStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUploadStatus());
        }
        stmt.bindLong(4, value.getUploadTime());
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getHeartRate());
        stmt.bindLong(8, value.getFlagTime());
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getType());
        // The eleventh placeholder is the WHERE id, bound from the same getter as the first, so
        // each record updates only its own row.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfMarkUploading2Failed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches every row still in status 1, whatever its id or type, so any upload batch left
        // in progress is moved to the failed code in one step.
        final String _query = "UPDATE heart_rate SET upload_status = 99 WHERE upload_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupedByFlagTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The slot's grouped row is moved to the given type, so it no longer counts as the slot's
        // group.
        final String _query = "UPDATE heart_rate SET type = ? WHERE flag_time = ? AND mac = ? AND type = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadedBut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime('%s') gives the current time in seconds, so multiplying by 1000 compares it
        // with create_time as milliseconds. Fifteen days is 1,296,000,000 ms. The id passed in is
        // kept even when it matches the other conditions.
        final String _query = "DELETE FROM heart_rate WHERE create_time < (strftime('%s','now','-15 day')*1000) AND upload_status = 2 AND id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRaw = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is inclusive, so a raw sample whose timestamp equals the bound is deleted
        // too. Grouped rows are never matched.
        final String _query = "DELETE FROM heart_rate WHERE type = 0 AND timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final HeartRateRecord... products) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateRecord.insert(products);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<HeartRateRecord> records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateRecord.insert(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(final HeartRateRecord... records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfHeartRateRecord.handleMultiple(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<HeartRateRecord> records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfHeartRateRecord.handleMultiple(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateStatusByIds(final String status, final long[] ids) {
    // The SQL is built per call because the IN list needs one placeholder per id, so it cannot use
    // a shared statement.
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE heart_rate SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows whose status is 0 are left as they are, even when their id is listed.
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // The status is the first placeholder, so the ids are bound from index 2 onward. For three ids
    // the SQL reads IN (?,?,?) with ids at 2, 3 and 4.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is compiled before the transaction starts, and only its execution runs inside
    // it.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void markUploading(final long[] ids) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The status is written as the literal 1, so the ids take the placeholders starting at index
    // 1.
    _stringBuilder.append("UPDATE heart_rate SET upload_status = 1 WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows already at status 1 are skipped, so repeating the call on the same ids leaves the table
    // unchanged.
    _stringBuilder.append(") AND upload_status IS NOT 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void markUploading2Failed() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploading2Failed.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfMarkUploading2Failed.release(_stmt);
    }
  }

  @Override
  public void updateGroupedByFlagTime(final int deleted, final long flagTime, final String mac) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupedByFlagTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, flagTime);
    _argIndex = 3;
    if (mac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mac);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateGroupedByFlagTime.release(_stmt);
    }
  }

  @Override
  public int queryAvgHeartByFlagTime(final long flagTime, final String mac) {
    // AVG over the slot's raw samples returns one row even when nothing matches. The value is then
    // NULL, and getInt reads it as 0.
    final String _sql = "SELECT AVG(heart_rate) FROM heart_rate WHERE flag_time = ? AND mac = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // getInt truncates the averaged value. For example, samples 72, 75 and 80 average 75.67,
        // which is returned as 75.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HeartRateRecord queryGroupedByFlagTime(final long flagTime, final String mac) {
    // LIMIT 1 returns just one row when several grouped rows share a slot. The caller gets null
    // when the slot has no grouped row yet.
    final String _sql = "SELECT * FROM heart_rate WHERE flag_time = ? AND mac = ? AND type = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final HeartRateRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HeartRateAvgMaxTimeTuple queryAvgHeartRateAndMaxTimestamp(final long flagTime, final String mac) {
    // The aliases must match the names read by getColumnIndexOrThrow below. Renaming either one
    // makes that call throw.
    final String _sql = "SELECT AVG(heart_rate) AS avg, MAX(timestamp) AS timestamp FROM heart_rate WHERE flag_time = ? AND mac = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfAvg = _cursor.getColumnIndexOrThrow("avg");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final HeartRateAvgMaxTimeTuple _result;
      if(_cursor.moveToFirst()) {
        _result = new HeartRateAvgMaxTimeTuple();
        // The average is truncated as in queryAvgHeartByFlagTime. For a slot without raw rows both
        // fields read as 0, because the aggregate still returns a row of NULLs.
        _result.avg = _cursor.getInt(_cursorIndexOfAvg);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryMaxTimestamp(final long flagTime, final String mac) {
    // MAX over an empty match yields NULL, which getLong reads as 0, so callers see 0 for a slot
    // with no raw samples.
    final String _sql = "SELECT MAX(timestamp) FROM heart_rate WHERE flag_time = ? AND mac = ? AND type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HeartRateRecord> queryAvgAndMax() {
    // Each result record stands for one (flag_time, mac) slot, built from its raw rows and
    // labelled type 1 by the literal column. id, upload_status and the time columns are absent, so
    // they keep the entity defaults. For example, id stays at its default and so takes the nullif
    // path on insert.
    final String _sql = "SELECT mac, flag_time, AVG(heart_rate) AS heart_rate, MAX(timestamp) AS timestamp, 1 AS type FROM heart_rate WHERE type = 0 GROUP BY flag_time, mac";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The cursor count sizes the list up front. An empty table gives an empty list, not null.
      final List<HeartRateRecord> _result = new ArrayList<HeartRateRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The averaged heart_rate goes through the converter's getInt, so each slot's average is
        // truncated to a whole number.
        _result.add(__entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
   HeartRateRecord queryLastRecord() {
    // Picks the row with the largest timestamp across all macs and types, or null on an empty
    // table.
    final String _sql = "SELECT * FROM heart_rate ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final HeartRateRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
   HeartRateRecord queryLastUploadedInRange() {
    // Only grouped rows in status 2 are considered, and the newest by timestamp wins. Returns null
    // when none have been uploaded.
    final String _sql = "SELECT * FROM heart_rate WHERE type = 1 AND upload_status = 2 ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final HeartRateRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<HeartRateRecord>> queryAllNotUploaded() {
    // Status 1 and 2 rows are left out, so both new and failed grouped rows are picked up. At most
    // 100 are returned per call, so callers need repeated calls to drain a larger backlog.
    final String _sql = "SELECT * FROM heart_rate WHERE type = 1 AND upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is compiled now, but it runs on each subscription, on whatever thread subscribes.
    // The list is never null, so the Maybe always emits a value, possibly an empty list, rather
    // than completing empty.
    return Maybe.fromCallable(new Callable<List<HeartRateRecord>>() {
      @Override
      public List<HeartRateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<HeartRateRecord> _result = new ArrayList<HeartRateRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HeartRateRecord> getLastRecord() {
    final String _sql = "SELECT * FROM heart_rate ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever the invalidation tracker reports a change to
    // heart_rate. The false argument means it runs outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"heart_rate"}, false, new Callable<HeartRateRecord>() {
      @Override
      public HeartRateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final HeartRateRecord _result;
          if(_cursor.moveToFirst()) {
            // The value is null while the table is empty, so observers must handle a null record.
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HeartRateRecord> getLastRecord(final String macAddress) {
    // Same as getLastRecord but limited to one mac. A null macAddress binds NULL, so mac=? matches
    // no row and observers only ever see null.
    final String _sql = "SELECT * FROM heart_rate WHERE mac=? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"heart_rate"}, false, new Callable<HeartRateRecord>() {
      @Override
      public HeartRateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final HeartRateRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
   int deleteUploadedBut(final long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedBut.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when nothing is older than fifteen days or
      // when only the kept id matched.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUploadedBut.release(_stmt);
    }
  }

  @Override
   int deleteRaw(final long timestamp) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRaw.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    db.beginTransaction();
    try {
      // Returns the number of raw samples removed, so callers can tell whether anything older than
      // the bound existed.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteRaw.release(_stmt);
    }
  }

  @Override
  public void cleanUp() {
    // Every step of the inherited cleanUp runs inside this one transaction, so its deletes and
    // updates commit together or roll back together.
    db.beginTransaction();
    try {
      super.cleanUp();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private HeartRateRecord __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityHeartRateRecord(Cursor cursor) {
    // Columns missing from a projection keep the entity's defaults.
    final HeartRateRecord _entity = new HeartRateRecord();
    // getColumnIndex returns -1 for a column the query did not select. The check skips it, so one
    // converter serves both SELECT * and the aggregate projection in queryAvgAndMax.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getLong(_cursorIndexOfId));
    }
    final int _cursorIndexOfDeviceMac = cursor.getColumnIndex("mac");
    if (_cursorIndexOfDeviceMac != -1) {
      _entity.setDeviceMac(cursor.getString(_cursorIndexOfDeviceMac));
    }
    final int _cursorIndexOfUploadStatus = cursor.getColumnIndex("upload_status");
    if (_cursorIndexOfUploadStatus != -1) {
      // upload_status is read and stored as a string, matching the bindString used by both
      // adapters.
      _entity.setUploadStatus(cursor.getString(_cursorIndexOfUploadStatus));
    }
    final int _cursorIndexOfUploadTime = cursor.getColumnIndex("upload_time");
    if (_cursorIndexOfUploadTime != -1) {
      _entity.setUploadTime(cursor.getLong(_cursorIndexOfUploadTime));
    }
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("create_time");
    if (_cursorIndexOfCreateTime != -1) {
      _entity.setCreateTime(cursor.getLong(_cursorIndexOfCreateTime));
    }
    final int _cursorIndexOfUpdateTime = cursor.getColumnIndex("update_time");
    if (_cursorIndexOfUpdateTime != -1) {
      _entity.setUpdateTime(cursor.getLong(_cursorIndexOfUpdateTime));
    }
    final int _cursorIndexOfHeartRate = cursor.getColumnIndex("heart_rate");
    if (_cursorIndexOfHeartRate != -1) {
      // heart_rate is read with getInt, so a REAL value from an AVG projection is truncated here.
      _entity.setHeartRate(cursor.getInt(_cursorIndexOfHeartRate));
    }
    final int _cursorIndexOfFlagTime = cursor.getColumnIndex("flag_time");
    if (_cursorIndexOfFlagTime != -1) {
      _entity.setFlagTime(cursor.getLong(_cursorIndexOfFlagTime));
    }
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      _entity.setTimestamp(cursor.getLong(_cursorIndexOfTimestamp));
    }
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    if (_cursorIndexOfType != -1) {
      // type is read as an int. In queryAvgAndMax it comes from the literal column, so every
      // grouped result gets type 1.
      _entity.setType(cursor.getInt(_cursorIndexOfType));
    }
    return _entity;
  }
}
