/*
 * Writes WeighingRemindLog rows for Room. The constructor builds one insertion adapter that holds
 * the INSERT OR REPLACE statement and binds each entity's six columns. insertLogs then pushes a
 * whole batch through that adapter inside a single transaction on the shared database.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.sport.persistence.entity.WeighingRemindLog;

public final class WeighingReminderLogDao_Impl implements WeighingReminderLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeighingRemindLog> __insertionAdapterOfWeighingRemindLog;

  public WeighingReminderLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeighingRemindLog = new EntityInsertionAdapter<WeighingRemindLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is stored with a
        // NULL id instead of 0. OR REPLACE makes a row that clashes with a stored row on a unique
        // key overwrite it.
        return "INSERT OR REPLACE INTO `weighingRemindLog` (`id`,`date`,`content`,`ext1`,`ext2`,`ext3`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeighingRemindLog value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound explicitly as SQL NULL when absent, and the same check
        // repeats for indexes 3 to 6 in column order.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt3());
        }
      }
    };
  }

  @Override
  public void insertLogs(final WeighingRemindLog... weighingRemindLogs) {
    // The batch runs in one transaction. If any row throws, endTransaction is reached without
    // setTransactionSuccessful, and every row of the call is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeighingRemindLog.insert(weighingRemindLogs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
