/*
 * Room database holding the Bluetooth message log table backed by DeviceInfoDB, opened once per
 * process through getInstance.
 */
package com.fenlaria.sport.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenlaria.sport.persistence.dao.QueueLogDAO;

/**
 * 蓝牙消息日志表
 */
@Database(entities = {DeviceInfoDB.class}, version = 52, exportSchema = false)
public abstract class BluetoothDatabase extends RoomDatabase {

    private volatile static BluetoothDatabase INSTANCE;

    final private static String DB_NAME = "deviceInfoDB.db";

    public static BluetoothDatabase getInstance(final Context context) {
        // Double-checked locking on the volatile field builds the database once; the application
        // context keeps it from holding on to an Activity.
        if (INSTANCE == null) {
            synchronized (IOTDatabase.class) {
                if (INSTANCE == null) {
                    // With destructive fallback, a version change that has no migration drops and
                    // rebuilds the table, losing the stored logs.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            BluetoothDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract QueueLogDAO queueLogDao();

    public BluetoothDatabase() {
    }

}
