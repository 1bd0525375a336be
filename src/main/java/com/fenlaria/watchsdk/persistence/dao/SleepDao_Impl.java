/*
 * Stores and reads sleep records in the `sleep` SQLite table through Room, and moves each record's
 * upload_status through the values the queries test. Writes go through one insertion adapter and
 * two reusable compiled statements built in the constructor, and each write runs inside its own
 * transaction. Reads map every column of a row onto a SleepRecord, looking up column indexes by
 * name. In the upload flow, queryAllNotUploaded picks rows whose status is neither 1 nor 2,
 * markUploading sets chosen ids to 1, updateStatusByIds sets a caller-given status,
 * markUploading2Failed turns every remaining 1 into 99, and deleteUploadedBut removes old rows at
 * 2.
 */
package com.fenlaria.watchsdk.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.watchsdk.persistence.entity.SleepRecord;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SleepDao against one RoomDatabase. Each method that runs its query on the calling
 * thread, apart from cleanUp, first asserts that it is not inside a suspending transaction.
 */
@SuppressWarnings("unchecked")
public final class SleepDao_Impl extends SleepDao {
  /**
   * Database that owns every statement, cursor and transaction used here.
   */
  private final RoomDatabase db;

  /**
   * Writes SleepRecords with INSERT OR REPLACE, binding each row in the column order of its query.
   */
  private final EntityInsertionAdapter<SleepRecord> __insertionAdapterOfSleepRecord;

  /**
   * Compiled once and reused between calls; each acquire must be matched by a release, which the
   * methods below do in finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkUploading2Failed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedBut;

  public SleepDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSleepRecord = new EntityInsertionAdapter<SleepRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record whose id is 0 is inserted without
        // an explicit id value. OR REPLACE makes a row that collides with an existing one on a
        // primary-key or unique constraint replace it instead of failing.
        return "INSERT OR REPLACE INTO `sleep` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`date`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepRecord value) {
        // Placeholder indexes 1 to 8 follow the column list in createQuery. Reordering either side
        // without the other stores values in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        // Nullable string fields bind SQL NULL instead of throwing; numeric fields are primitives
        // and are bound directly.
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
        stmt.bindLong(7, value.getDate());
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
      }
    };
    this.__preparedStmtOfMarkUploading2Failed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row at status 1 to 99 in one statement; rows at any other status are
        // untouched.
        final String _query = "UPDATE sleep SET upload_status = 99 WHERE upload_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadedBut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime('%s','now','-15 day') yields Unix seconds fifteen days before now, and *1000
        // converts them to milliseconds, so create_time is compared as epoch milliseconds.
        // Example: at now = 2,000,000 s the cutoff is (2,000,000 − 1,296,000) × 1000 = 704,000,000
        // ms. The row whose id equals the bound value survives even when it qualifies.
        final String _query = "DELETE FROM sleep WHERE create_time < (strftime('%s','now','-15 day')*1000) AND upload_status = 2 AND id != ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SleepRecord... sleepRecords) {
    // The whole batch shares one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so no record of the batch is written.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSleepRecord.insert(sleepRecords);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SleepRecord> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same as the varargs overload; an empty list still opens and commits a transaction that
      // writes nothing.
      __insertionAdapterOfSleepRecord.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void cleanUp() {
    // Runs the inherited cleanUp steps in one transaction, so they commit together or roll back
    // together if any step throws.
    db.beginTransaction();
    try {
      super.cleanUp();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void markUploading2Failed() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before beginTransaction and released after endTransaction, so it
    // returns to the shared slot even when the update throws.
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
  int deleteUploadedBut(final long excludedId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedBut.acquire();
    int _argIndex = 1;
    // excludedId fills the single ? in the id != ? clause.
    _stmt.bindLong(_argIndex, excludedId);
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      // Returns the number of rows deleted as reported by executeUpdateDelete, which is 0 when no
      // row matches.
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUploadedBut.release(_stmt);
    }
  }

  @Override
  public SleepRecord queryByMacTime(final String mac, final long date) {
    final String _sql = "SELECT * FROM sleep WHERE date = ? AND  mac = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in SQL order: date goes to ?1 and mac to ?2.
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // A null mac binds NULL, and mac = NULL is never true in SQL, so the method then returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so the column order of SELECT * does not matter. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SleepRecord _result;
      // Only the first matching row is mapped and further matches are ignored; no match gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new SleepRecord();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
        _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setDate(_cursor.getLong(_cursorIndexOfDate));
        _result.setData(_cursor.getString(_cursorIndexOfData));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<SleepRecord>> queryAllNotUploaded() {
    // NOT IN(2,1) also excludes rows whose upload_status is NULL, because that comparison yields
    // NULL rather than true. LIMIT 100 caps one batch.
    final String _sql = "SELECT * FROM sleep WHERE upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Maybe is subscribed, and it runs again on each subscription
    // with the same statement.
    return Maybe.fromCallable(new Callable<List<SleepRecord>>() {
      @Override
      public List<SleepRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // The list is pre-sized to the row count. With no matching rows it is empty, so the
          // Maybe succeeds with an empty list rather than completing empty.
          final List<SleepRecord> _result = new ArrayList<SleepRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepRecord _item;
            _item = new SleepRecord();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _item.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _item.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setDate(_cursor.getLong(_cursorIndexOfDate));
            _item.setData(_cursor.getString(_cursorIndexOfData));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is kept for repeated subscriptions and returned to the pool only when this
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  SleepRecord queryLastRecord() {
    // Picks the row with the greatest value in the data column, as SQLite orders that column's
    // stored values; an empty table gives null.
    final String _sql = "SELECT * FROM sleep ORDER BY data DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SleepRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new SleepRecord();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
        _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setDate(_cursor.getLong(_cursorIndexOfDate));
        _result.setData(_cursor.getString(_cursorIndexOfData));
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
  public LiveData<SleepRecord> getLastRecord() {
    final String _sql = "SELECT * FROM sleep ORDER BY data DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the sleep table: while the LiveData is active, each committed change to that table
    // reruns the callable, which emits the top row or null.
    return db.getInvalidationTracker().createLiveData(new String[]{"sleep"}, false, new Callable<SleepRecord>() {
      @Override
      public SleepRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final SleepRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SleepRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setDate(_cursor.getLong(_cursorIndexOfDate));
            _result.setData(_cursor.getString(_cursorIndexOfData));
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
  public LiveData<SleepRecord> getLastRecord(final String mac) {
    // mac is bound once here, so every rerun uses the same device. A null mac matches no rows, and
    // the LiveData emits null.
    final String _sql = "SELECT * FROM sleep WHERE mac=? ORDER BY data DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"sleep"}, false, new Callable<SleepRecord>() {
      @Override
      public SleepRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final SleepRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SleepRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setDate(_cursor.getLong(_cursorIndexOfDate));
            _result.setData(_cursor.getString(_cursorIndexOfData));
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
  public void updateStatusByIds(final String uploadStatus, final long[] ids) {
    db.assertNotSuspendingTransaction();
    // The SQL text depends on ids.length, so it is built and compiled on each call rather than
    // shared. Example: status "2" with ids {5, 9} gives "UPDATE sleep SET upload_status = ? WHERE
    // id IN (?,?) AND upload_status IS NOT 0", binding "2" at 1, 5 at 2 and 9 at 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sleep SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // IS NOT is NULL-aware, so rows at status 0 are skipped while rows with a NULL status are
    // still updated.
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    if (uploadStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadStatus);
    }
    // Ids start at index 2 because index 1 holds the status.
    _argIndex = 2;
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
  public void markUploading(final long[] ids) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Example: ids {3, 7} produce "... WHERE id IN (?,?) AND upload_status IS NOT 1", with 3 and 7
    // bound at indexes 1 and 2.
    _stringBuilder.append("UPDATE sleep SET upload_status = 1 WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows already at status 1 are left alone, so only rows whose status actually changes are
    // written.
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
}
