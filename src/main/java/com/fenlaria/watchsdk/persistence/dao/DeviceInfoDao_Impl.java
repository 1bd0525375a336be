/*
 * Writes device records into the device table through Room, one transaction per call. The
 * constructor builds an INSERT OR REPLACE adapter whose bind method maps each DeviceRecord field
 * to a placeholder, and insertDevice passes every argument through that adapter.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlaria.watchsdk.persistence.entity.DeviceRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceRecord> __insertionAdapterOfDeviceRecord;

  public DeviceInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceRecord = new EntityInsertionAdapter<DeviceRecord>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders in column order; a row that conflicts on a unique or primary key
        // replaces the stored row. The id is bound as given, with no nullif, so an id of 0 is
        // written as 0.
        return "INSERT OR REPLACE INTO `device` (`id`,`mac`,`name`,`adapter`,`prefix`,`style_name`,`style_thumb`,`channel_id`,`style_id`,`version`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable String field becomes SQL NULL when it is absent, and the two primitive times
      // are always bound; positions must stay in step with the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAdapter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdapter());
        }
        if (value.getPrefix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrefix());
        }
        if (value.getStyleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStyleName());
        }
        if (value.getStyleThumb() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStyleThumb());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannelId());
        }
        if (value.getStyleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStyleId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion());
        }
        stmt.bindLong(11, value.getCreateTime());
        stmt.bindLong(12, value.getUpdateTime());
      }
    };
  }

  @Override
  public void insertDevice(final DeviceRecord... devices) {
    __db.assertNotSuspendingTransaction();
    // All devices in one call share one transaction, so if one insert throws the whole batch is
    // rolled back; a call with no arguments commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceRecord.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
