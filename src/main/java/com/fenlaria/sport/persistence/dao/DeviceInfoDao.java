/*
 * Room DAO that stores DeviceRecord rows, replacing any existing row that conflicts on a key.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.fenlaria.watchsdk.persistence.entity.DeviceRecord;

@Dao
public interface DeviceInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(DeviceRecord... deviceRecords);

}
