/*
 * Implements MobileStepCountDao on a RoomDatabase, using one insertion adapter and two shared
 * update statements that are built in the constructor and reused across calls. Each write first
 * checks that it is not running inside a suspending transaction. It then binds its arguments to
 * 1-based placeholders in query order and runs in its own transaction, which commits only if
 * nothing throws. getLastDB reads through a cursor and maps one row back into a MobileStepCount by
 * column name.
 */
package com.fenlaria.watchsdk.persistence.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;

@SuppressWarnings("unchecked")
public final class MobileStepCountDao_Impl implements MobileStepCountDao {
  private final RoomDatabase __db;

  /**
   * Binds each MobileStepCount to the INSERT OR REPLACE statement below, and is shared by every
   * insertAll call.
   */
  private final EntityInsertionAdapter<MobileStepCount> __insertionAdapterOfMobileStepCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToday;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLast;

  public MobileStepCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMobileStepCount = new EntityInsertionAdapter<MobileStepCount>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so an entity still at id 0 can be given an id by
        // SQLite, while a nonzero id replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `mobilestepcount` (`id`,`day`,`user_id`,`start_step`,`start_time`,`cur_step`,`cur_time`,`last_step`,`last_time`,`total_step`,`day_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MobileStepCount value) {
        // Placeholder indices follow the column list above; nullable String fields go through
        // bindNull because bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getDay() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDay());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.getStartStep());
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        stmt.bindLong(6, value.getCurStep());
        if (value.getCurTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurTime());
        }
        stmt.bindLong(8, value.getLastStep());
        if (value.getLastTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastTime());
        }
        stmt.bindLong(10, value.getTotalStep());
        if (value.getDayFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDayFlag());
        }
      }
    };
    // acquire() reuses the compiled statement when no other caller holds it, so every acquire must
    // be paired with release().
    this.__preparedStmtOfUpdateToday = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mobilestepcount SET last_step=?, last_time=?,total_step=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mobilestepcount SET cur_step=?, cur_time=?,last_step=?,last_time=?,total_step=? WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final MobileStepCount... countDaos) {
    // Only setTransactionSuccessful commits; if the insert throws, endTransaction rolls back, so
    // none of the passed rows are kept. An empty array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMobileStepCount.insert(countDaos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateToday(final int lastStep, final String lastTime, final int totalStep,
      final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToday.acquire();
    // Sets only last_step, last_time and total_step, and leaves cur_step and cur_time as stored.
    // Example: updateToday(500, t, 1200, 3) binds 500, t, 1200 and 3 in that order and changes
    // only the row with id 3.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastStep);
    _argIndex = 2;
    if (lastTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastTime);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, totalStep);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no matching row updates zero rows, and the affected count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement returns to the pool even when the update
      // throws.
      __preparedStmtOfUpdateToday.release(_stmt);
    }
  }

  @Override
  public void updateLast(final int counterStep, final String curTime, final int lastStep,
      final String lastTime, final int totalStep, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLast.acquire();
    // counterStep goes into cur_step; unlike updateToday, this call also replaces cur_time, and a
    // null time string is stored as NULL.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, counterStep);
    _argIndex = 2;
    if (curTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, curTime);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lastStep);
    _argIndex = 4;
    if (lastTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastTime);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, totalStep);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLast.release(_stmt);
    }
  }

  @Override
  @Nullable
  public MobileStepCount getLastDB() {
    final String _sql = "SELECT * FROM mobilestepcount order by id desc limit 0,1";
    // The query has no bind arguments; the RoomSQLiteQuery comes from a shared pool and is
    // returned by release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name before the cursor moves, so a missing column throws
      // even on an empty table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfStartStep = CursorUtil.getColumnIndexOrThrow(_cursor, "start_step");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfCurStep = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_step");
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
      final int _cursorIndexOfLastStep = CursorUtil.getColumnIndexOrThrow(_cursor, "last_step");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
      final int _cursorIndexOfTotalStep = CursorUtil.getColumnIndexOrThrow(_cursor, "total_step");
      final int _cursorIndexOfDayFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "day_flag");
      final MobileStepCount _result;
      // Only the first row is read; ordering by id descending with LIMIT 0,1 makes it the row with
      // the highest id. Integer columns holding NULL come back as 0 from getInt.
      if(_cursor.moveToFirst()) {
        _result = new MobileStepCount();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDay(_cursor.getString(_cursorIndexOfDay));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setStartStep(_cursor.getInt(_cursorIndexOfStartStep));
        _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
        _result.setCurStep(_cursor.getInt(_cursorIndexOfCurStep));
        _result.setCurTime(_cursor.getString(_cursorIndexOfCurTime));
        _result.setLastStep(_cursor.getInt(_cursorIndexOfLastStep));
        _result.setLastTime(_cursor.getString(_cursorIndexOfLastTime));
        _result.setTotalStep(_cursor.getInt(_cursorIndexOfTotalStep));
        _result.setDayFlag(_cursor.getString(_cursorIndexOfDayFlag));
      } else {
        // An empty table yields null, which matches the @Nullable contract.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
