/*
 * Room data-access code for table log: it inserts LogRecord rows and deletes all rows. Each call
 * runs in its own transaction, so a batch insert is stored whole or not at all. Each call first
 * checks that no suspending transaction is active. The insert adapter and the delete statement are
 * built once in the constructor and reused on every call.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.sport.persistence.entity.LogRecord;

/**
 * Writes LogRecord rows to table log, the name the database inspector shows it under.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogRecord> __insertionAdapterOfLogRecord;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogRecord = new EntityInsertionAdapter<LogRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id to a fresh record. A
        // non-zero id with OR REPLACE overwrites the row that already has that id.
        return "INSERT OR REPLACE INTO `log` (`id`,`date`,`tag`,`type`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecord value) {
        // Parameters are bound 1 to 5 in the column order of the query. A null string is bound as
        // SQL NULL rather than as text.
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
  }

  @Override
  public void insertLogRecords(final LogRecord... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any record fails, setTransactionSuccessful is skipped and endTransaction rolls back
      // every record of this call.
      __insertionAdapterOfLogRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so the next
    // call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }
}
