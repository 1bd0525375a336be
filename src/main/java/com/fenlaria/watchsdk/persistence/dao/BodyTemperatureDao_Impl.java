/*
 * Room-style data access for the body_temperature table: it inserts records, reads them back and
 * moves rows between upload_status values. Writes run inside a transaction on the shared
 * RoomDatabase, and each read maps cursor rows into new BodyTemperatureRecord objects by column
 * name. The upload columns form a cycle. markUploading sets status 1 on chosen ids, and
 * queryAllNotUploaded returns up to 100 rows whose status is neither 1 nor 2. updateStatusByIds
 * writes any status to rows not at 0, and markUploading2Failed turns every row still at 1 into 99,
 * which makes those rows eligible for queryAllNotUploaded again. Both getLastRecord methods return
 * LiveData that Room re-queries when the table changes.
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

import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BodyTemperatureDao_Impl implements BodyTemperatureDao {
  // Every query, statement and transaction in this class runs against this database, which the
  // caller supplies and which is never replaced.
  private final RoomDatabase __db;

  // Built once per DAO and reused by insert and insertAll; it compiles the INSERT text from
  // createQuery and fills it through bind for each record.
  private final EntityInsertionAdapter<BodyTemperatureRecord> __insertionAdapterOfBodyTemperatureRecord;

  // Cached UPDATE for markUploading2Failed; each acquire must be paired with a release so that
  // later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploading2Failed;

  public BodyTemperatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBodyTemperatureRecord = new EntityInsertionAdapter<BodyTemperatureRecord>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key replaces the stored row
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so a new record does not
        // carry 0 as its key: id 0 binds NULL, and id 42 binds 42.
        return "INSERT OR REPLACE INTO `body_temperature` (`id`,`mac`,`upload_status`,`upload_time`,`create_time`,`update_time`,`temperature`,`flag_time`,`mode`,`surface_temperature`,`ambient_temperature`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions 1 to 11 follow the column list in createQuery, so adding or
      // reordering a column means changing both together; null strings are bound as SQL NULL, and
      // numeric getters are bound as they are.
      @Override
      public void bind(SupportSQLiteStatement stmt, BodyTemperatureRecord value) {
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
        stmt.bindDouble(7, value.getTemperature());
        stmt.bindLong(8, value.getFlagTime());
        stmt.bindLong(9, value.getMode());
        stmt.bindDouble(10, value.getSurfaceTemperature());
        stmt.bindDouble(11, value.getAmbientTemperature());
      }
    };
    this.__preparedStmtOfMarkUploading2Failed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE body_temperature SET upload_status = 99 WHERE upload_status = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BodyTemperatureRecord> bodyTemperatureRecords) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction; if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBodyTemperatureRecord.insert(bodyTemperatureRecords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BodyTemperatureRecord bodyTemperatureRecord) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as insertAll, applied to a single record.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBodyTemperatureRecord.insert(bodyTemperatureRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markUploading2Failed() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploading2Failed.acquire();
    __db.beginTransaction();
    try {
      // Every row with status 1 is affected, whatever its device; queryAllNotUploaded does not
      // exclude 99, so these rows become due for upload again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkUploading2Failed.release(_stmt);
    }
  }

  @Override
  public BodyTemperatureRecord queryByMacTime(final String mac, final long flagTime) {
    // flag_time is the first placeholder and mac the second, matching the bind order below; LIMIT
    // 1 returns at most one row even when several rows share the pair.
    final String _sql = "SELECT * FROM body_temperature WHERE flag_time = ? AND  mac = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagTime);
    _argIndex = 2;
    // A null mac is bound as NULL, and mac = NULL is never true in SQL, so the query then finds no
    // row and the method returns null.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfSurfaceTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_temperature");
      final int _cursorIndexOfAmbientTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_temperature");
      final BodyTemperatureRecord _result;
      // Only the first row is mapped; when no row matches, the result is null rather than an empty
      // record.
      if(_cursor.moveToFirst()) {
        _result = new BodyTemperatureRecord();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
        _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setTemperature(_cursor.getDouble(_cursorIndexOfTemperature));
        _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
        _result.setMode(_cursor.getInt(_cursorIndexOfMode));
        _result.setSurfaceTemperature(_cursor.getDouble(_cursorIndexOfSurfaceTemperature));
        _result.setAmbientTemperature(_cursor.getDouble(_cursorIndexOfAmbientTemperature));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so neither is left open
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<BodyTemperatureRecord>> queryAllNotUploaded() {
    // NOT IN(2,1) keeps rows at any other status, including 0 and 99. A row whose upload_status is
    // NULL is also left out, because NOT IN on NULL is not true. At most 100 rows come back per
    // call, so the rest of a larger backlog is reached only after the returned rows leave these
    // statuses.
    final String _sql = "SELECT * FROM body_temperature WHERE upload_status NOT IN(2,1) LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read at this point: Maybe.fromCallable runs call on each subscription, on the
    // subscriber's thread or scheduler, and reuses the statement acquired here.
    return Maybe.fromCallable(new Callable<List<BodyTemperatureRecord>>() {
      @Override
      public List<BodyTemperatureRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfSurfaceTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_temperature");
          final int _cursorIndexOfAmbientTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_temperature");
          // The list is sized from the row count; an empty result gives an empty list, which the
          // Maybe emits as a success, not as a completion without a value.
          final List<BodyTemperatureRecord> _result = new ArrayList<BodyTemperatureRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BodyTemperatureRecord _item;
            _item = new BodyTemperatureRecord();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _item.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _item.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _item.setTemperature(_cursor.getDouble(_cursorIndexOfTemperature));
            _item.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            _item.setMode(_cursor.getInt(_cursorIndexOfMode));
            _item.setSurfaceTemperature(_cursor.getDouble(_cursorIndexOfSurfaceTemperature));
            _item.setAmbientTemperature(_cursor.getDouble(_cursorIndexOfAmbientTemperature));
            _result.add(_item);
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
  public LiveData<BodyTemperatureRecord> getLastRecord() {
    // The newest row is chosen by flag_time, not by id or insertion order.
    final String _sql = "SELECT * FROM body_temperature ORDER BY flag_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call whenever the body_temperature table is invalidated while the LiveData has
    // active observers, and false means the query is not wrapped in a transaction; an empty table
    // delivers null to observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"body_temperature"}, false, new Callable<BodyTemperatureRecord>() {
      @Override
      public BodyTemperatureRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfSurfaceTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_temperature");
          final int _cursorIndexOfAmbientTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_temperature");
          final BodyTemperatureRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BodyTemperatureRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setTemperature(_cursor.getDouble(_cursorIndexOfTemperature));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            _result.setMode(_cursor.getInt(_cursorIndexOfMode));
            _result.setSurfaceTemperature(_cursor.getDouble(_cursorIndexOfSurfaceTemperature));
            _result.setAmbientTemperature(_cursor.getDouble(_cursorIndexOfAmbientTemperature));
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
  public LiveData<BodyTemperatureRecord> getLastRecord(final String macAddress) {
    final String _sql = "SELECT * FROM body_temperature WHERE mac=? ORDER BY flag_time DESC LIMIT 1";
    // The address is bound once here, so every re-run of the LiveData query uses the same address;
    // a null address matches no row and yields null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"body_temperature"}, false, new Callable<BodyTemperatureRecord>() {
      @Override
      public BodyTemperatureRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_time");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfSurfaceTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "surface_temperature");
          final int _cursorIndexOfAmbientTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_temperature");
          final BodyTemperatureRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BodyTemperatureRecord();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
            _result.setUploadStatus(_cursor.getString(_cursorIndexOfUploadStatus));
            _result.setUploadTime(_cursor.getLong(_cursorIndexOfUploadTime));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setTemperature(_cursor.getDouble(_cursorIndexOfTemperature));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            _result.setMode(_cursor.getInt(_cursorIndexOfMode));
            _result.setSurfaceTemperature(_cursor.getDouble(_cursorIndexOfSurfaceTemperature));
            _result.setAmbientTemperature(_cursor.getDouble(_cursorIndexOfAmbientTemperature));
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
    // The SQL is built on each call because the IN list needs one placeholder per id. For ids {5,
    // 7} it reads UPDATE body_temperature SET upload_status = ? WHERE id IN (?,?) AND
    // upload_status IS NOT 0, with status at index 1, 5 at index 2 and 7 at index 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE body_temperature SET upload_status = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows at status 0 are never changed here; IS NOT compares NULL as a value, so a row whose
    // status is NULL is still updated.
    _stringBuilder.append(") AND upload_status IS NOT 0");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than cached, since the text depends on the number of ids;
    // it is fully bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // Ids start at index 2 because index 1 holds the status.
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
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
    // For ids {3} the statement becomes ... WHERE id IN (?) AND upload_status IS NOT 1, with 3
    // bound at index 1. Rows already at 1 are not rewritten, and marked rows stay out of
    // queryAllNotUploaded until updateStatusByIds or markUploading2Failed changes them.
    _stringBuilder.append("UPDATE body_temperature SET upload_status = 1 WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND upload_status IS NOT 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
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
