/*
 * Declares the Room database for the log and weighingRemindLog tables at schema version 1. It is
 * built lazily as one process-wide instance and exposes the LogDao that LogPersistenceHelper
 * writes through.
 */
package com.fenlaria.sport.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenlaria.sport.persistence.dao.LogDao;
import com.fenlaria.sport.persistence.entity.LogRecord;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;

/**
 * 日志记录: shares the file "preferences" and its schema with AppDatabase.
 */
@Database(entities = {LogRecord.class, WeighingRemindLog.class}, version = 1, exportSchema = false)
public abstract class IOTDatabase extends RoomDatabase {

    private volatile static IOTDatabase INSTANCE;

    public static IOTDatabase getInstance(final Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock. The second
        // null check stops two threads that both saw null from building two instances.
        if (INSTANCE == null) {
            synchronized (IOTDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            IOTDatabase.class, AppDatabase.DB_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract LogDao logDao();
}
