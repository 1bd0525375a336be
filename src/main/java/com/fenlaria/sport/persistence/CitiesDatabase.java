/*
 * Room database for City records, opened once per process. On first creation its file is copied
 * from a packaged asset, so the cities data ships prebuilt instead of being filled at runtime.
 */
package com.fenlaria.sport.persistence;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenlaria.sport.persistence.dao.CityDao;

@Database(entities={City.class}, version = 1, exportSchema = false)
public abstract class CitiesDatabase extends RoomDatabase {
    private volatile static CitiesDatabase INSTANCE;

    final private static String DB_NAME = "cities";
    public static CitiesDatabase getInstance(final Context context) {
        // Double-checked locking on the volatile field yields one instance; schema version 1 has
        // no migration or fallback configured.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CitiesDatabase.class, DB_NAME)
                            .createFromAsset("wyiot/databases/cities.db")
                            .build();
                }
            }
        }

        return INSTANCE;
    }
    public abstract CityDao cityDao();
}
