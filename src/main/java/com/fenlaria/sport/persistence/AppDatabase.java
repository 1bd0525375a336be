/*
 * Room database over the log and weighingRemindLog entities, exposing the weigh-in reminder DAO.
 * getInstance builds it on first use from the application context and returns that same instance
 * afterwards.
 */
package com.fenlaria.sport.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenlaria.sport.persistence.dao.WeighingReminderLogDao;
import com.fenlaria.sport.persistence.entity.LogRecord;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;

/**
 * 其他日志: the database inspector lists its tables log and weighingRemindLog under "preferences".
 * IOTDatabase opens the same file with the same schema.
 */
@Database(entities = {LogRecord.class, WeighingRemindLog.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private volatile static AppDatabase INSTANCE;

    // Package-private, so other classes in this package can open the same file name.
    final static String DB_NAME = "preferences";

    public static AppDatabase getInstance(final Context context) {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // building one.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so that the singleton does not keep a
                    // caller's Activity or other short-lived context.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, DB_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract WeighingReminderLogDao weighingReminderLogDao();
}
