/*
 * Stores and reads step records in a Room-managed SQLite table named steps, whose upload_status
 * column drives an upload workflow. The constructor builds one insertion adapter and two reusable
 * shared statements, and each write runs in its own transaction on the database passed in. Reads
 * come in three forms: LiveData queries that re-run whenever the steps table changes, RxJava Maybe
 * queries that run on subscription, and plain synchronous queries. All reads turn rows into
 * StepsRecord objects through the one private converter at the end. Status updates build their SQL
 * per call from the list of ids.
 */
package com.fenlaria.watchsdk.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.watchsdk.persistence.entity.StepsRecord;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the annotated queries of StepsDao over the steps table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepsDao_Impl extends StepsDao {
  // Runs every statement here and supplies the invalidation tracker that refreshes the LiveData
  // queries.
  private final RoomDatabase db;

  // Compiled insert statement, bound once per StepsRecord; both insertAll overloads share it.
  private final EntityInsertionAdapter<StepsRecord> __insertionAdapterOfStepsRecord;

  // Acquired and released around each call, so the compiled DELETE is reused rather than
  // recompiled.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedBut;

  private final SharedSQLiteStatement __preparedStmtOfResetUploadStatus;

  // Only builds statement factories; no SQL is compiled until a statement is first acquired.
  public StepsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfStepsRecord = new EntityInsertionAdapter<StepsRecord>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders, filled in bind() in this column order. nullif(?, 0) turns an id of
        // 0 into NULL, so a record whose id is still 0 is written without an explicit id. Under OR
        // REPLACE, a row that clashes on a unique key is deleted before the new one is written.
        return "INSERT OR REPLACE INTO `steps` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`timestamp`,`date`,`step`,`dist`,`cal`,`src`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsRecord value) {
        // Index numbers must follow the placeholder order in createQuery: 1 is id and 12 is src.
        stmt.bindLong(1, value.getId());
        // Nullable strings need bindNull; the primitive fields are bound straight through.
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
        stmt.bindLong(7, value.getTimestamp());
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        stmt.bindLong(9, value.getStep());
        stmt.bindLong(10, value.getDist());
        // cal is bound as a double, and the converter reads it back with getFloat.
        stmt.bindDouble(11, value.getCal());
        stmt.bindLong(12, value.getSrc());
      }
    };
    this.__preparedStmtOfDeleteUploadedBut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with status 2 except the one whose id is bound. With ids 5, 6 and 7 at
        // status 2 and excludeId 7, rows 5 and 6 go and the call returns 2.
        final String _query = "DELETE FROM steps WHERE upload_status=2 AND id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is true for every row, so all rows go back to status 0.
        final String _query = "UPDATE steps SET upload_status = 0 WHERE 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final StepsRecord... dailyTotalRecords) {
    // A Room guard runs before each synchronous write. The begin, mark-successful, end order means
    // a failed insert rolls back the whole batch.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Elements are inserted in turn. An exception midway skips setTransactionSuccessful, so
      // endTransaction undoes the rows already written.
      __insertionAdapterOfStepsRecord.insert(dailyTotalRecords);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StepsRecord> dailyTotalRecords) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same steps as the varargs overload, for a List.
      __insertionAdapterOfStepsRecord.insert(dailyTotalRecords);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
   int deleteUploadedBut(final long excludeId) {
    db.assertNotSuspendingTransaction();
    // The id is bound after acquire and before the transaction. The release in finally returns the
    // statement for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedBut.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, excludeId);
    db.beginTransaction();
    try {
      // The count of deleted rows, returned only once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUploadedBut.release(_stmt);
    }
  }

  @Override
  public void resetUploadStatus() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadStatus.acquire();
    db.beginTransaction();
    try {
      // The row count is discarded; callers get only the side effect.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfResetUploadStatus.release(_stmt);
    }
  }

  @Override
  public LiveData<StepsRecord> getLastRecord(final long time) {
    // Matches create_time exactly, and among several matches the highest id wins. With rows 3 and
    // 8 both at create_time 1000 and time 1000, row 8 is returned.
    final String _sql = "SELECT * FROM steps WHERE create_time = (?) ORDER BY id DESC LIMIT 1";
    // Pooled query with room for one argument. It is released in finalize below, not after the
    // first run, because the LiveData re-runs it on each table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // The callable runs when the LiveData becomes active and again whenever the steps table is
    // invalidated. False means it does not run inside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          // When no row matches, the result is null and the LiveData delivers null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this callable is garbage-collected, after the LiveData
      // holding it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<StepsRecord> getLastRecordByMac(final long time, final String watchMac) {
    // Like getLastRecord with an extra mac filter. A null mac binds NULL, and mac = NULL matches
    // no row, so the value is null.
    final String _sql = "SELECT * FROM steps WHERE mac = (?) AND create_time = (?) ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (watchMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchMac);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public LiveData<StepsRecord> getLastPhoneRecord(final long utcTs) {
    // Same as getLastRecord, limited to rows whose src is 1.
    final String _sql = "SELECT * FROM steps WHERE src = 1 and create_time = (?) ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, utcTs);
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public LiveData<StepsRecord> getTodayLastRecord() {
    // No filter, so this is the row with the greatest date over the whole table. When several rows
    // share that date, the query does not fix which one comes back.
    final String _sql = "SELECT * FROM steps ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public LiveData<StepsRecord> getTodayLastByMac(final String watchMac) {
    // Greatest date among rows of the given mac; a null mac matches nothing and yields null.
    final String _sql = "SELECT * FROM steps WHERE mac = (?) ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (watchMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchMac);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public LiveData<StepsRecord> getTodayLastPhoneRecord() {
    // Greatest date among rows whose src is 1.
    final String _sql = "SELECT * FROM steps WHERE src = 1 ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"steps"}, false, new Callable<StepsRecord>() {
      @Override
      public StepsRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final StepsRecord _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public Maybe<List<StepsRecord>> queryAllNotUploaded() {
    // Rows whose status is neither 1 nor 2, at most 100. With no ORDER BY, the query does not say
    // which 100 come back when more are pending.
    final String _sql = "SELECT * FROM steps WHERE upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs at each subscription, and an exception reaches onError. The list is never
    // null, so the Maybe emits a list, possibly empty, instead of completing without a value.
    return Maybe.fromCallable(new Callable<List<StepsRecord>>() {
      @Override
      public List<StepsRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getCount sizes the list to the row count up front.
          final List<StepsRecord> _result = new ArrayList<StepsRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor));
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
  public Maybe<List<StepsRecord>> queryTop500NotUploaded() {
    // Same filter, ordered by create_time ascending, so the earliest-created 500 pending rows come
    // back first.
    final String _sql = "SELECT * FROM steps WHERE upload_status NOT IN(2,1) ORDER BY create_time limit 500";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<StepsRecord>>() {
      @Override
      public List<StepsRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<StepsRecord> _result = new ArrayList<StepsRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor));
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
   StepsRecord queryLastRecord() {
    // Synchronous, on the calling thread. Rows with any status except 0 qualify, and the greatest
    // date wins. The query runs once, so it is released in finally.
    final String _sql = "SELECT * FROM steps WHERE upload_status NOT IN(0) ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final StepsRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public StepsRecord queryByMacAndDate(final String mac, final String todayString) {
    // Both arguments are bound null-safe, but a NULL compares equal to nothing, so a null argument
    // yields null. If several rows share mac and date, the first row the cursor gives is returned.
    final String _sql = "SELECT * FROM steps WHERE mac = (?) AND date = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 2;
    if (todayString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayString);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final StepsRecord _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(_cursor);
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
  public void updateStatusByIds(final String status, final long... stepsIds) {
    db.assertNotSuspendingTransaction();
    // The SQL is built per call because the placeholder count equals the number of ids. Three ids
    // give "UPDATE steps SET upload_status = ? WHERE id IN (?,?,?) AND upload_status IS NOT 0".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE steps SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = stepsIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows whose status is 0 are left unchanged by this update.
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh and not pooled, because the text varies with the number of ids.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // The status takes placeholder 1, so the ids start at 2.
    _argIndex = 2;
    for (long _item : stepsIds) {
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
  public void markUploading(final long... stepsIds) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The status is fixed at 1, so the ids fill the placeholders from 1.
    _stringBuilder.append("UPDATE steps SET upload_status = 1 WHERE id IN (");
    final int _inputSize = stepsIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows already at status 1 are skipped.
    _stringBuilder.append(") AND upload_status IS NOT 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : stepsIds) {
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

  // Reads only the cursor's current row, which callers position first with moveToFirst or
  // moveToNext. Column positions are looked up by name on every call.
  private StepsRecord __entityCursorConverter_comFenlariaWatchsdkPersistenceEntityStepsRecord(Cursor cursor) {
    // Columns missing from a projection keep the entity's defaults.
    final StepsRecord _entity = new StepsRecord();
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
      // upload_status is read as a string, matching the bindString in the insert.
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
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      _entity.setTimestamp(cursor.getLong(_cursorIndexOfTimestamp));
    }
    final int _cursorIndexOfDate = cursor.getColumnIndex("date");
    if (_cursorIndexOfDate != -1) {
      _entity.setDate(cursor.getString(_cursorIndexOfDate));
    }
    final int _cursorIndexOfStep = cursor.getColumnIndex("step");
    if (_cursorIndexOfStep != -1) {
      _entity.setStep(cursor.getInt(_cursorIndexOfStep));
    }
    final int _cursorIndexOfDist = cursor.getColumnIndex("dist");
    if (_cursorIndexOfDist != -1) {
      _entity.setDist(cursor.getInt(_cursorIndexOfDist));
    }
    final int _cursorIndexOfCal = cursor.getColumnIndex("cal");
    if (_cursorIndexOfCal != -1) {
      // getFloat narrows the stored value to a float.
      _entity.setCal(cursor.getFloat(_cursorIndexOfCal));
    }
    final int _cursorIndexOfSrc = cursor.getColumnIndex("src");
    if (_cursorIndexOfSrc != -1) {
      _entity.setSrc(cursor.getInt(_cursorIndexOfSrc));
    }
    return _entity;
  }
}
