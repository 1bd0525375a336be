/*
 * Room DAO over deviceinfodb that stores queued request records, later fills in their completion
 * fields by hashcode, prunes old rows and reads a joinDate range.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenlaria.sport.persistence.DeviceInfoDB;

import java.util.List;

@Dao
public interface QueueLogDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DeviceInfoDB... records);


    /**
     * Removes rows whose runDate sorts before the date seven days back in UTC; rows with a NULL
     * runDate compare as unknown and are kept.
     */
    @Query("DELETE FROM deviceinfodb WHERE runDate< date('now','-7 day')")
    void deleteDeviceBT();

    /**
     * 更新响应结果
     */
    @Query("UPDATE deviceinfodb SET completeDate=?, response=?,responseData=? WHERE hashcode=?")
    void updateOnOffById(String completeDate,
                         String response,
                         String responseData,
                         int hashCode);

    /**
     * 直接返回日志结果
     */
    @Query("SELECT * FROM deviceinfodb where joinDate BETWEEN ? AND ?")
    List<DeviceInfoDB> getBTLog(String startDate,String endDate);

}
