/*
 * Room DAO that inserts WeighingRemindLog rows, replacing any existing row that conflicts on a
 * key.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.fenlaria.sport.persistence.entity.WeighingRemindLog;

@Dao
public interface WeighingReminderLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogs(WeighingRemindLog... logs);
}
