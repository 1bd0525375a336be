/*
 * Room DAO for the log table: it inserts LogRecord rows with replace on conflict, and clearAll
 * deletes every row.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenlaria.sport.persistence.entity.LogRecord;

@Dao
public interface LogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogRecords(LogRecord... records);
    @Query("DELETE FROM log")
    void clearAll();
}
