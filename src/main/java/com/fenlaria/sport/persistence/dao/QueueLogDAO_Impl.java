/*
 * Implements QueueLogDAO on a RoomDatabase. Writes go through objects built once in the
 * constructor: an insertion adapter for whole DeviceInfoDB records, and two shared statements for
 * the delete and the update. Each write runs inside its own transaction, so a failure leaves the
 * table unchanged. The read builds a pooled query, copies every cursor row into a DeviceInfoDB and
 * releases the cursor and query before returning. All four methods run synchronously on the
 * caller's thread.
 */
package com.fenlaria.sport.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.sport.persistence.DeviceInfoDB;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueueLogDAO_Impl implements QueueLogDAO {
  private final RoomDatabase __db;

  // Built once and reused for every insertAll call; its column list and bind positions must stay
  // in the same sixteen-column order.
  private final EntityInsertionAdapter<DeviceInfoDB> __insertionAdapterOfDeviceInfoDB;

  // Compiled statements are kept here and borrowed on each call, so repeated deletes and updates
  // reuse one prepared statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceBT;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnOffById;

  // All three helpers are built here against the same database, so each method only binds values
  // and runs them.
  public QueueLogDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfoDB = new EntityInsertionAdapter<DeviceInfoDB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a record conflicting with an existing row on a key or unique
        // column deletes that row and inserts the new one, instead of failing.
        return "INSERT OR REPLACE INTO `deviceinfodb` (`hashcode`,`requestdata`,`joindate`,`result`,`completedate`,`name`,`response`,`rundate`,`type`,`taskid`,`responsedata`,`priority`,`maxretry`,`curretry`,`requestinfo`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceInfoDB value) {
        // Every nullable field binds SQL NULL when absent. For the Integer fields this also avoids
        // unboxing null into bindLong, which would throw a NullPointerException.
        if (value.getHashCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHashCode());
        }
        if (value.getRequestData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestData());
        }
        if (value.getJoinDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJoinDate());
        }
        if (value.getResult() == null) {
          stmt.bindNull(4);
        } else {
          // result is an Integer widened to long for binding; when read back, getInt narrows it
          // again.
          stmt.bindLong(4, value.getResult());
        }
        if (value.getCompleteDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompleteDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponse());
        }
        if (value.getRunDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRunDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          // type, taskId, priority, maxRetry and curRetry are Integers bound as longs, each stored
          // as NULL when unset.
          stmt.bindLong(9, value.getType());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTaskId());
        }
        if (value.getResponseData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponseData());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPriority());
        }
        if (value.getMaxRetry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMaxRetry());
        }
        if (value.getCurRetry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCurRetry());
        }
        if (value.getRequestInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequestInfo());
        }
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          // id binds last, at position 16, matching its place at the end of the column list.
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDeviceBT = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // date('now','-7 day') yields a UTC date-only string, which is compared with runDate as
        // text.
        final String _query = "DELETE FROM deviceinfodb WHERE runDate< date('now','-7 day')";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnOffById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so completeDate, response and
        // responseData here name the same columns as the lower-case names used by the insert.
        final String _query = "UPDATE deviceinfodb SET completeDate=?, response=?,responseData=? WHERE hashcode=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DeviceInfoDB... records) {
    // Room's check against running this blocking call inside an open suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All records go in one transaction. With three records, if the second insert throws,
    // setTransactionSuccessful is skipped and none of the three stay stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceInfoDB.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only when the transaction was marked successful, and
      // otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDeviceBT() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, once the statement
    // has finished running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceBT.acquire();
    __db.beginTransaction();
    try {
      // Returns the deleted row count, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceBT.release(_stmt);
    }
  }

  @Override
  public void updateOnOffById(final String completeDate, final String response,
      final String responseData, final int hashCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnOffById.acquire();
    // Placeholders bind in SQL order: completeDate, response and responseData, then hashCode at
    // position 4.
    int _argIndex = 1;
    // A null argument sets that column to SQL NULL rather than leaving it unchanged.
    if (completeDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completeDate);
    }
    _argIndex = 2;
    if (response == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, response);
    }
    _argIndex = 3;
    if (responseData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, responseData);
    }
    _argIndex = 4;
    // Bound as a long from the int parameter. A hashCode that matches no row updates nothing and
    // raises no error, while several matching rows are all updated.
    _stmt.bindLong(_argIndex, hashCode);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement so the next call can reuse it; that call rebinds all four
      // positions before running.
      __preparedStmtOfUpdateOnOffById.release(_stmt);
    }
  }

  @Override
  public List<DeviceInfoDB> getBTLog(final String startDate, final String endDate) {
    final String _sql = "SELECT * FROM deviceinfodb where joinDate BETWEEN ? AND ?";
    // Two bind slots, one for each BETWEEN bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // BETWEEN is inclusive at both ends. A null bound binds SQL NULL, so the query returns no
    // rows.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // The check comes after binding but before the cursor opens, so nothing touches the database
    // until it passes.
    __db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread and blocks it until every row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved once per call against the lower-case names; a missing column throws before any
      // row is read.
      final int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hashcode");
      final int _cursorIndexOfRequestData = CursorUtil.getColumnIndexOrThrow(_cursor, "requestdata");
      final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "joindate");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfRunDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rundate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskid");
      final int _cursorIndexOfResponseData = CursorUtil.getColumnIndexOrThrow(_cursor, "responsedata");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfMaxRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "maxretry");
      final int _cursorIndexOfCurRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "curretry");
      final int _cursorIndexOfRequestInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "requestinfo");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized to the row count; an empty range yields an empty list, never null.
      final List<DeviceInfoDB> _result = new ArrayList<DeviceInfoDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceInfoDB _item;
        _item = new DeviceInfoDB();
        final String _tmpHashCode;
        _tmpHashCode = _cursor.getString(_cursorIndexOfHashCode);
        _item.setHashCode(_tmpHashCode);
        final String _tmpRequestData;
        _tmpRequestData = _cursor.getString(_cursorIndexOfRequestData);
        _item.setRequestData(_tmpRequestData);
        final String _tmpJoinDate;
        _tmpJoinDate = _cursor.getString(_cursorIndexOfJoinDate);
        _item.setJoinDate(_tmpJoinDate);
        // isNull is checked first so that a NULL column becomes a null Integer; getInt on its own
        // would not give null.
        final Integer _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getInt(_cursorIndexOfResult);
        }
        _item.setResult(_tmpResult);
        final String _tmpCompleteDate;
        _tmpCompleteDate = _cursor.getString(_cursorIndexOfCompleteDate);
        _item.setCompleteDate(_tmpCompleteDate);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpResponse;
        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        _item.setResponse(_tmpResponse);
        final String _tmpRunDate;
        _tmpRunDate = _cursor.getString(_cursorIndexOfRunDate);
        _item.setRunDate(_tmpRunDate);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpResponseData;
        _tmpResponseData = _cursor.getString(_cursorIndexOfResponseData);
        _item.setResponseData(_tmpResponseData);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Integer _tmpMaxRetry;
        if (_cursor.isNull(_cursorIndexOfMaxRetry)) {
          _tmpMaxRetry = null;
        } else {
          _tmpMaxRetry = _cursor.getInt(_cursorIndexOfMaxRetry);
        }
        _item.setMaxRetry(_tmpMaxRetry);
        final Integer _tmpCurRetry;
        if (_cursor.isNull(_cursorIndexOfCurRetry)) {
          _tmpCurRetry = null;
        } else {
          _tmpCurRetry = _cursor.getInt(_cursorIndexOfCurRetry);
        }
        _item.setCurRetry(_tmpCurRetry);
        final String _tmpRequestInfo;
        _tmpRequestInfo = _cursor.getString(_cursorIndexOfRequestInfo);
        _item.setRequestInfo(_tmpRequestInfo);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are released in finally, so they are freed even if reading a row throws, and the
      // query returns to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
