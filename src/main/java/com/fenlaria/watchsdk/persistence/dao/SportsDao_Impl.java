/*
 * Stores and reads sports records in a Room database, turning SportsRecord objects into rows of
 * the sports table and rows back into objects. Writes go through the insertion adapter or through
 * UPDATE statements, and each runs in its own transaction on the shared RoomDatabase. Reads come
 * in three forms: a blocking list lookup, an RxJava Maybe that queries when subscribed, and
 * LiveData that queries again whenever the sports table changes. upload_status is the shared
 * state: markUploading, updateStatusByIds, markUploading2Failed and resetUploadStatus move rows
 * between its values, and queryAllNotUploaded filters on it.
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

import com.fenlaria.watchsdk.persistence.entity.SportsRecord;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SportsDao with fixed SQL against one RoomDatabase; every method maps the same 16
 * sports columns, so a new column must be added to the insert text, to bind and to each of the
 * four read mappings.
 */
@SuppressWarnings("unchecked")
public final class SportsDao_Impl implements SportsDao {
  /**
   * Every statement, transaction and invalidation check goes through this database; the caller
   * supplies it and it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds one SportsRecord into it per row; only
   * insertAll uses it.
   */
  private final EntityInsertionAdapter<SportsRecord> __insertionAdapterOfSportsRecord;

  /**
   * Compiled UPDATE that is reused across calls; each call acquires it and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkUploading2Failed;

  private final SharedSQLiteStatement __preparedStmtOfResetUploadStatus;

  public SportsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportsRecord = new EntityInsertionAdapter<SportsRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new key to that record, while a
        // non-zero id that matches an existing row replaces that whole row; placeholders 1 to 16
        // follow the column list, and bind must fill them in that order.
        return "INSERT OR REPLACE INTO `sports` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`step`,`dist`,`cal`,`start_time`,`end_time`,`sport_type`,`heart_rate_json`,`gps_json`,`axis_type`,`count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportsRecord value) {
        // Bound even when it is 0, because nullif in the query does the conversion to NULL.
        stmt.bindLong(1, value.getId());
        // String fields need an explicit bindNull, because bindString does not accept null; a null
        // mac, status or JSON field is stored as SQL NULL.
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
        stmt.bindLong(7, value.getStep());
        stmt.bindLong(8, value.getDist());
        stmt.bindLong(9, value.getCal());
        stmt.bindLong(10, value.getStartTime());
        stmt.bindLong(11, value.getEndTime());
        stmt.bindLong(12, value.getSportType());
        if (value.getHeartRateJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHeartRateJson());
        }
        if (value.getGpsJson() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGpsJson());
        }
        stmt.bindLong(15, value.getAxisType());
        stmt.bindLong(16, value.getCount());
      }
    };
    this.__preparedStmtOfMarkUploading2Failed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows currently at 1 change, across all devices; rows at any other status, including
        // NULL, keep their value.
        final String _query = "UPDATE sports SET upload_status = 99 WHERE upload_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfResetUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is always true, so every row of every device returns to 0, and updateStatusByIds
        // then leaves those rows alone until markUploading moves them off 0.
        final String _query = "UPDATE sports SET upload_status = 0 WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final SportsRecord... sports) {
    __db.assertNotSuspendingTransaction();
    // All records share one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the earlier inserts too, so the batch is all or nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSportsRecord.insert(sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markUploading2Failed() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally, after
    // endTransaction, so it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploading2Failed.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUploading2Failed.release(_stmt);
    }
  }

  @Override
  public void resetUploadStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetUploadStatus.release(_stmt);
    }
  }

  @Override
  public List<SportsRecord> queryByTimeTypeMac(final long startTime, final int type,
      final String macAddress) {
    // Runs on the calling thread and blocks until every matching row is read; a null macAddress is
    // bound as NULL, and mac=NULL is never true in SQL, so that call returns an empty list rather
    // than rows without a mac.
    final String _sql = "SELECT * FROM sports WHERE start_time=? and sport_type= ? and mac=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
    // if the result lacks any of the 16 names.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
      final int _cursorIndexOfHeartRateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_json");
      final int _cursorIndexOfGpsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_json");
      final int _cursorIndexOfAxisType = CursorUtil.getColumnIndexOrThrow(_cursor, "axis_type");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // getCount gives the list its exact final size; when nothing matches, the loop never runs
      // and an empty list comes back, never null.
      final List<SportsRecord> _result = new ArrayList<SportsRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SportsRecord _item;
        _item = new SportsRecord();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
        _item.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _item.setStep(_cursor.getInt(_cursorIndexOfStep));
        _item.setDist(_cursor.getInt(_cursorIndexOfDist));
        _item.setCal(_cursor.getInt(_cursorIndexOfCal));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
        _item.setHeartRateJson(_cursor.getString(_cursorIndexOfHeartRateJson));
        _item.setGpsJson(_cursor.getString(_cursorIndexOfGpsJson));
        _item.setAxisType(_cursor.getInt(_cursorIndexOfAxisType));
        _item.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed in finally, so an exception while mapping
      // rows still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<SportsRecord>> queryAllNotUploaded() {
    // Rows at 1 or 2 are excluded, and so are rows whose upload_status is NULL, because NOT IN on
    // NULL yields NULL rather than true; with no ORDER BY, the 100 rows under the cap come in no
    // defined order, and a row stays eligible until its status becomes 1 or 2.
    final String _sql = "SELECT * FROM sports WHERE upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the subscribing thread each time the Maybe is subscribed, not at this
    // call; call never returns null, so the Maybe either succeeds with a list, possibly empty, or
    // fails, and never completes empty.
    return Maybe.fromCallable(new Callable<List<SportsRecord>>() {
      @Override
      public List<SportsRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfHeartRateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_json");
          final int _cursorIndexOfGpsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_json");
          final int _cursorIndexOfAxisType = CursorUtil.getColumnIndexOrThrow(_cursor, "axis_type");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<SportsRecord> _result = new ArrayList<SportsRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportsRecord _item;
            _item = new SportsRecord();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _item.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _item.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setStep(_cursor.getInt(_cursorIndexOfStep));
            _item.setDist(_cursor.getInt(_cursorIndexOfDist));
            _item.setCal(_cursor.getInt(_cursorIndexOfCal));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _item.setSportType(_cursor.getInt(_cursorIndexOfSportType));
            _item.setHeartRateJson(_cursor.getString(_cursorIndexOfHeartRateJson));
            _item.setGpsJson(_cursor.getString(_cursorIndexOfGpsJson));
            _item.setAxisType(_cursor.getInt(_cursorIndexOfAxisType));
            _item.setCount(_cursor.getInt(_cursorIndexOfCount));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays alive so a later
          // subscription can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when this callable is garbage-collected, so its
        // lifetime follows that of the returned Maybe.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<SportsRecord> getLastRecord(final String watchMac) {
    // Returns the newest record for one device by start_time; if two rows share the latest
    // start_time, the SQL leaves open which one is returned, and a null watchMac matches no row.
    final String _sql = "SELECT * FROM sports WHERE mac=? ORDER BY start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (watchMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchMac);
    }
    // While the LiveData is observed, Room runs call on its query executor again after each write
    // to sports through this database, including the UPDATE methods here; false means the read
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<SportsRecord>() {
      @Override
      public SportsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfHeartRateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_json");
          final int _cursorIndexOfGpsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_json");
          final int _cursorIndexOfAxisType = CursorUtil.getColumnIndexOrThrow(_cursor, "axis_type");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportsRecord _result;
          // An empty result is delivered as null, so observers receive null until this device has
          // a sports row.
          if(_cursor.moveToFirst()) {
            _result = new SportsRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setStep(_cursor.getInt(_cursorIndexOfStep));
            _result.setDist(_cursor.getInt(_cursorIndexOfDist));
            _result.setCal(_cursor.getInt(_cursorIndexOfCal));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setSportType(_cursor.getInt(_cursorIndexOfSportType));
            _result.setHeartRateJson(_cursor.getString(_cursorIndexOfHeartRateJson));
            _result.setGpsJson(_cursor.getString(_cursorIndexOfGpsJson));
            _result.setAxisType(_cursor.getInt(_cursorIndexOfAxisType));
            _result.setCount(_cursor.getInt(_cursorIndexOfCount));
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
  public LiveData<SportsRecord> getLastRecord() {
    // Same lookup without the device filter, so the row with the latest start_time of any device
    // is returned.
    final String _sql = "SELECT * FROM sports ORDER BY start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<SportsRecord>() {
      @Override
      public SportsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfSportType = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_type");
          final int _cursorIndexOfHeartRateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_json");
          final int _cursorIndexOfGpsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_json");
          final int _cursorIndexOfAxisType = CursorUtil.getColumnIndexOrThrow(_cursor, "axis_type");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SportsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new SportsRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setStep(_cursor.getInt(_cursorIndexOfStep));
            _result.setDist(_cursor.getInt(_cursorIndexOfDist));
            _result.setCal(_cursor.getInt(_cursorIndexOfCal));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setSportType(_cursor.getInt(_cursorIndexOfSportType));
            _result.setHeartRateJson(_cursor.getString(_cursorIndexOfHeartRateJson));
            _result.setGpsJson(_cursor.getString(_cursorIndexOfGpsJson));
            _result.setAxisType(_cursor.getInt(_cursorIndexOfAxisType));
            _result.setCount(_cursor.getInt(_cursorIndexOfCount));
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
  public void updateStatusByIds(final String status, final long[] ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on every call because the IN list needs one placeholder per id; for ids {5,
    // 9} it reads "UPDATE sports SET upload_status = ? WHERE id IN (?,?) AND upload_status IS NOT
    // 0", with status at index 1 and the ids at 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sports SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // IS NOT 0 leaves rows at 0 unchanged even when their id is listed; unlike !=, it still
    // matches rows whose status is NULL.
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh and not shared, since the text changes with the number of ids; an array
    // longer than SQLite's limit on bound parameters makes compilation fail.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // Indexes from 2 onward hold the ids in array order; a duplicate id only repeats a value
    // inside IN.
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markUploading(final long[] ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sets the listed rows to 1 unless they are already at 1, NULL rows included; the ids bind
    // from index 1 because there is no status parameter, and an empty array gives an empty IN
    // list, which SQLite treats as matching nothing.
    _stringBuilder.append("UPDATE sports SET upload_status = 1 WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND upload_status IS NOT 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
