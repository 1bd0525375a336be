/*
 * Maps a requested Room database class to that class's own singleton. Each singleton is fetched
 * with the application context from Utils.getApp() and returned typed as the caller asked.
 */
package com.fenlaria.sport.persistence;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

/**
 * Hands out the app's Room databases, each built once by its own getInstance.
 */
public class DatabaseProvider {

    public static <T extends RoomDatabase> T get(Class<T> clazz) {
        Context context = Utils.getApp();
        RoomDatabase database;
        // Classes are compared by identity, so only these four exact classes match; a subclass or
        // any other type throws IllegalArgumentException.
        if (clazz == AppDatabase.class) {
            database = AppDatabase.getInstance(context);
        } else if (clazz == IOTDatabase.class) {
            database = IOTDatabase.getInstance(context);
        } else if (clazz == BluetoothDatabase.class) {
            database = BluetoothDatabase.getInstance(context);
        } else if (clazz == CitiesDatabase.class) {
            database = CitiesDatabase.getInstance(context);
        } else {
            throw new IllegalArgumentException("Unknown database " + clazz.getName());
        }
        return clazz.cast(database);
    }
}
