/*
 * Persists step detail rows in the steps_detail table and reads them back as entity lists, summed
 * totals and per-day groups, all through the RoomDatabase given to the constructor. Writes go
 * through one insertion adapter or two reusable shared statements, while the id-list updates build
 * their SQL at call time to fit the number of ids. An upload_status column drives a small
 * lifecycle: markUploading sets chosen rows to 1, updateStatusByIds sets any value,
 * markUploading2Failed moves every 1 to 99, queryAllNotUploaded skips 1 and 2, and
 * deleteUploadedBut prunes old rows at 2. Each write runs in its own transaction; the LiveData and
 * Maybe queries run their SQL lazily, while the other methods query on the calling thread.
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

import com.fenlaria.watchsdk.persistence.entity.DailyTotalSteps;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsTuple;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract StepsDetailDao with Room's runtime helpers; cleanUp is the only method
 * that calls back into the superclass, and it wraps that call in a transaction.
 */
public final class StepsDetailDao_Impl extends StepsDetailDao {
  /**
   * Database that every query, statement and transaction in this class goes through; its
   * invalidation tracker also drives the LiveData queries.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement and the binding of a StepsDetailRecord's twelve fields;
   * both insertAll overloads share it.
   */
  private final EntityInsertionAdapter<StepsDetailRecord> __insertionAdapterOfStepsDetailRecord;

  /**
   * Reusable UPDATE that rewrites upload_status 1 to 99 across the whole table; each acquire must
   * be paired with a release so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkUploading2Failed;

  /**
   * Reusable DELETE with one id parameter, rebound on each call to deleteUploadedBut.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadedBut;

  /**
   * Only sets up the adapter and the two shared statements; no SQL runs here, and each query
   * string is compiled only once its statement is acquired.
   */
  public StepsDetailDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfStepsDetailRecord = new EntityInsertionAdapter<StepsDetailRecord>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: position 1 is id and 12 is sum.
        // nullif(?, 0) makes an id of 0 reach the table as NULL rather than 0. A record that
        // conflicts with an existing row on a unique key makes OR REPLACE delete that row and
        // write this one in its place.
        return "INSERT OR REPLACE INTO `steps_detail` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`timestamp`,`flag_time`,`step`,`dist`,`cal`,`sum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepsDetailRecord value) {
        // id is a primitive and is always bound as a number, unlike the three String fields, which
        // bind SQL NULL when they are null.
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
        stmt.bindLong(7, value.getTimestamp());
        stmt.bindLong(8, value.getFlagTime());
        stmt.bindLong(9, value.getStep());
        stmt.bindLong(10, value.getDist());
        // cal is the only fractional field; it is bound as a double, and the queries read it back
        // with getFloat.
        stmt.bindDouble(11, value.getCal());
        if (value.getSum() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSum());
        }
      }
    };
    this.__preparedStmtOfMarkUploading2Failed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no parameters: every row currently at upload_status 1 becomes 99, whatever its id
        // or mac.
        final String _query = "UPDATE steps_detail SET upload_status = 99 WHERE upload_status = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadedBut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime('%s','now','-15 day') gives the epoch seconds of fifteen days ago, and *1000
        // turns that into milliseconds for the comparison with create_time. Only rows at
        // upload_status 2 older than that are deleted, and the row whose id is bound to ? is kept
        // even when it matches.
        final String _query = "DELETE FROM steps_detail WHERE create_time < (strftime('%s','now','-15 day')*1000) AND upload_status = 2 AND id != ?";
        return _query;
      }
    };
  }

  /**
   * Writes every record in one transaction, so a failure part-way rolls back the whole batch. The
   * finally block ends the transaction either way, and it commits only if setTransactionSuccessful
   * was reached.
   */
  @Override
  public void insertAll(final StepsDetailRecord... steps) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per record in the array.
      __insertionAdapterOfStepsDetailRecord.insert(steps);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same as the varargs overload, but for a List; an empty list commits a transaction that writes
   * nothing.
   */
  @Override
  public void insertAll(final List<StepsDetailRecord> steps) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfStepsDetailRecord.insert(steps);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Runs the superclass cleanUp inside a transaction, so whatever statements it issues commit
   * together or not at all. Any exception it throws skips setTransactionSuccessful and rolls them
   * back.
   */
  @Override
  public void cleanUp() {
    db.beginTransaction();
    try {
      super.cleanUp();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released only after it ends, in
   * finally, so the shared compiled statement is returned even when the update throws.
   */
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

  /**
   * Returns the number of rows deleted, as counted by executeUpdateDelete. Example: three rows at
   * status 2 created twenty days ago, one of them with the given id, give a result of 2.
   */
  @Override
  int deleteUploadedBut(final long id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadedBut.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens; only the execute step runs inside it.
    _stmt.bindLong(_argIndex, id);
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUploadedBut.release(_stmt);
    }
  }

  /**
   * Loads the whole table on the calling thread, with no filter and no order. Column indexes are
   * looked up once by name, and getColumnIndexOrThrow fails if a column is absent from the result.
   */
  @Override
  public List<StepsDetailRecord> queryAll() {
    final String _sql = "SELECT * FROM steps_detail";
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
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      // The list is sized from the cursor's row count so it does not grow while filling; an empty
      // table returns an empty list, never null.
      final List<StepsDetailRecord> _result = new ArrayList<StepsDetailRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepsDetailRecord _item;
        _item = new StepsDetailRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        _item.setUploadStatus(_tmpUploadStatus);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpFlagTime;
        _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
        _item.setFlagTime(_tmpFlagTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpDist;
        _tmpDist = _cursor.getInt(_cursorIndexOfDist);
        _item.setDist(_tmpDist);
        final float _tmpCal;
        _tmpCal = _cursor.getFloat(_cursorIndexOfCal);
        _item.setCal(_tmpCal);
        final String _tmpSum;
        _tmpSum = _cursor.getString(_cursorIndexOfSum);
        _item.setSum(_tmpSum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps them from leaking if a
      // getter or setter throws during the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits at most 100 rows whose upload_status is neither 1 nor 2. A NULL status also drops out,
   * because NULL NOT IN (...) is not true. There is no ORDER BY, so SQLite decides which rows fill
   * the 100.
   */
  @Override
  public Maybe<List<StepsDetailRecord>> queryAllNotUploaded() {
    final String _sql = "SELECT * FROM steps_detail WHERE upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs anew on each subscription, on whatever scheduler the subscriber uses. The
    // result list is never null, so the Maybe emits a list, possibly empty, rather than completing
    // without a value; SQL errors reach onError.
    return Maybe.fromCallable(new Callable<List<StepsDetailRecord>>() {
      // The bound statement outlives every subscription and goes back to Room's pool only when
      // this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<StepsDetailRecord> call() throws Exception {
        // The statement stays acquired after the cursor closes, because later subscriptions run
        // the same query again.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final List<StepsDetailRecord> _result = new ArrayList<StepsDetailRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepsDetailRecord _item;
            _item = new StepsDetailRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            _item.setDeviceMac(_tmpDeviceMac);
            final String _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
            _item.setUploadStatus(_tmpUploadStatus);
            final long _tmpUploadTime;
            _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            _item.setUploadTime(_tmpUploadTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final long _tmpFlagTime;
            _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
            _item.setFlagTime(_tmpFlagTime);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            _item.setStep(_tmpStep);
            final int _tmpDist;
            _tmpDist = _cursor.getInt(_cursorIndexOfDist);
            _item.setDist(_tmpDist);
            final float _tmpCal;
            _tmpCal = _cursor.getFloat(_cursorIndexOfCal);
            _item.setCal(_tmpCal);
            final String _tmpSum;
            _tmpSum = _cursor.getString(_cursorIndexOfSum);
            _item.setSum(_tmpSum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every row whose flag_time equals flagTime exactly and whose mac equals watchMac. A
   * null watchMac binds NULL, and mac = NULL is never true, so it yields an empty list.
   */
  @Override
  public List<StepsDetailRecord> queryByTime(final long flagTime, final String watchMac) {
    final String _sql = "SELECT * FROM steps_detail WHERE flag_time = ? AND mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    if (watchMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchMac);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final List<StepsDetailRecord> _result = new ArrayList<StepsDetailRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepsDetailRecord _item;
        _item = new StepsDetailRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        _item.setUploadStatus(_tmpUploadStatus);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpFlagTime;
        _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
        _item.setFlagTime(_tmpFlagTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpDist;
        _tmpDist = _cursor.getInt(_cursorIndexOfDist);
        _item.setDist(_tmpDist);
        final float _tmpCal;
        _tmpCal = _cursor.getFloat(_cursorIndexOfCal);
        _item.setCal(_tmpCal);
        final String _tmpSum;
        _tmpSum = _cursor.getString(_cursorIndexOfSum);
        _item.setSum(_tmpSum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums step, cal and dist over one watch's rows with flag_time from startTime to endTime;
   * BETWEEN includes both ends, so 100 and 200 take rows at 100, 150 and 200. The LiveData
   * recomputes whenever steps_detail changes.
   */
  @Override
  public LiveData<StepsTuple> sumStepsByTime(final long startTime, final long endTime,
      final String watchMac) {
    final String _sql = "SELECT SUM(step) AS steps,SUM(cal) AS cal ,SUM(dist) AS dist FROM steps_detail WHERE flag_time BETWEEN ? AND ? AND mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (watchMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, watchMac);
    }
    // The false flag runs the Callable outside a transaction. The statement stays bound for the
    // LiveData's lifetime and is released only in finalize.
    return db.getInvalidationTracker().createLiveData(new String[]{"steps_detail"}, false, new Callable<StepsTuple>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StepsTuple call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final StepsTuple _result;
          // An aggregate with no GROUP BY always returns exactly one row, even when no row
          // matches, so moveToFirst succeeds and the three sums are read from that row whether or
          // not they are NULL.
          if(_cursor.moveToFirst()) {
            _result = new StepsTuple();
            _result.steps = _cursor.getInt(_cursorIndexOfSteps);
            _result.cal = _cursor.getFloat(_cursorIndexOfCal);
            _result.dist = _cursor.getFloat(_cursorIndexOfDist);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same sums as the three-argument overload but across every mac, so rows from different watches
   * within the range add together.
   */
  @Override
  public LiveData<StepsTuple> sumStepsByTime(final long startTime, final long endTime) {
    final String _sql = "SELECT SUM(step) AS steps,SUM(cal) AS cal ,SUM(dist) AS dist FROM steps_detail WHERE flag_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return db.getInvalidationTracker().createLiveData(new String[]{"steps_detail"}, false, new Callable<StepsTuple>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StepsTuple call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
          final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
          final StepsTuple _result;
          if(_cursor.moveToFirst()) {
            _result = new StepsTuple();
            _result.steps = _cursor.getInt(_cursorIndexOfSteps);
            _result.cal = _cursor.getFloat(_cursorIndexOfCal);
            _result.dist = _cursor.getFloat(_cursorIndexOfDist);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Groups rows by the local calendar date of timestamp, which is divided by 1000 to turn
   * milliseconds into the seconds 'unixepoch' expects. The inner query keeps dates before
   * date('now') and not before date('now','-7 day'), so today is left out and at most seven
   * earlier days come back. The days are ordered newest first by their MAX(timestamp).
   */
  @Override
  public List<DailyTotalSteps> queryOneWeekSteps() {
    final String _sql = "SELECT date(timestamp/1000,'unixepoch','localtime') as date_flag, SUM(step) as step, SUM(dist) as dist,0 as src, SUM(cal) as cal, mac, MAX(timestamp) as timestamp, MAX(flag_time) as flag_time FROM (SELECT *, date(timestamp/1000,'unixepoch','localtime') as date1 FROM steps_detail WHERE date1 < date('now') AND date1 >= date('now','-7 day')) group by date_flag order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "date_flag");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
      // src is a literal 0 in the SELECT, so every DailyTotalSteps built here has src 0.
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
      // Gives one DailyTotalSteps per date group; days with no rows produce no entry, so the list
      // can be shorter than seven.
      final List<DailyTotalSteps> _result = new ArrayList<DailyTotalSteps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyTotalSteps _item;
        _item = new DailyTotalSteps();
        final String _tmpDateFlag;
        _tmpDateFlag = _cursor.getString(_cursorIndexOfDateFlag);
        _item.setDateFlag(_tmpDateFlag);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final int _tmpDist;
        _tmpDist = _cursor.getInt(_cursorIndexOfDist);
        _item.setDist(_tmpDist);
        final int _tmpSrc;
        _tmpSrc = _cursor.getInt(_cursorIndexOfSrc);
        _item.setSrc(_tmpSrc);
        final float _tmpCal;
        _tmpCal = _cursor.getFloat(_cursorIndexOfCal);
        _item.setCal(_tmpCal);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final long _tmpFlagTime;
        _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
        _item.setFlagTime(_tmpFlagTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the largest timestamp, or null when the table is empty; when timestamps
   * are equal, it returns whichever row SQLite orders first.
   */
  @Override
  StepsDetailRecord queryLastRecord() {
    final String _sql = "SELECT * FROM steps_detail ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDist = CursorUtil.getColumnIndexOrThrow(_cursor, "dist");
      final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
      final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
      final StepsDetailRecord _result;
      // moveToFirst is false only for an empty result, which is the null case below.
      if(_cursor.moveToFirst()) {
        _result = new StepsDetailRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        _result.setUploadStatus(_tmpUploadStatus);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _result.setUploadTime(_tmpUploadTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final long _tmpFlagTime;
        _tmpFlagTime = _cursor.getLong(_cursorIndexOfFlagTime);
        _result.setFlagTime(_tmpFlagTime);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _result.setStep(_tmpStep);
        final int _tmpDist;
        _tmpDist = _cursor.getInt(_cursorIndexOfDist);
        _result.setDist(_tmpDist);
        final float _tmpCal;
        _tmpCal = _cursor.getFloat(_cursorIndexOfCal);
        _result.setCal(_tmpCal);
        final String _tmpSum;
        _tmpSum = _cursor.getString(_cursorIndexOfSum);
        _result.setSum(_tmpSum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets upload_status to status for the given ids, except rows whose current status is 0, which
   * the trailing IS NOT 0 leaves untouched. Rows holding NULL do satisfy IS NOT 0 and are updated.
   * ids must not be null, since its length sizes the placeholder list.
   */
  @Override
  public void updateStatusByIds(final String status, final long[] ids) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt and compiled on every call because the IN list needs one ? per id; three
    // ids, for example, give IN (?,?,?).
    _stringBuilder.append("UPDATE steps_detail SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // Position 1 holds status, so ids bind from 2 upward: ids {7, 9} put 7 at position 2 and 9 at
    // position 3.
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is compiled before the transaction and is not pooled, unlike the shared
    // statements held in the fields.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Sets upload_status to 1 for the given ids. IS NOT 1 skips rows already at 1 so they are not
   * rewritten, while rows with a NULL status are included.
   */
  @Override
  public void markUploading(final long[] ids) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE steps_detail SET upload_status = 1 WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(") AND upload_status IS NOT 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // With no leading status parameter, ids bind from position 1; {4, 5, 6}, for example, go to
    // positions 1, 2 and 3.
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
