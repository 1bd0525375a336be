/*
 * Declares the Room queries for the mobilestepcount table: a bulk insert that replaces on
 * conflict, two partial updates of one row chosen by id, and a read of the row with the highest
 * id.
 */
package com.fenlaria.watchsdk.persistence.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;

@Dao
public interface MobileStepCountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(MobileStepCount... countDaos);

    @Query("UPDATE mobilestepcount SET last_step=?, last_time=?,total_step=? WHERE id=?")
    void updateToday(int lastStep, String lastTime,int totalStep, int id);

    @Query("UPDATE mobilestepcount SET cur_step=?, cur_time=?,last_step=?,last_time=?,total_step=? WHERE id=?")
    void updateLast(int counterStep, String curTime, int lastStep, String lastTime, int totalStep, int id);

    @Nullable
    @Query("SELECT * FROM mobilestepcount order by id desc limit 0,1")
    MobileStepCount getLastDB();

}
