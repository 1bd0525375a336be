// Stand-in for the UTE watch SDK's database (com.yc.pedometer.sdk.DatabaseHelper), which no registry
// serves. Synced workouts are kept in sports_modes_table, which the app also reads directly.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    static final String SPORTS_TABLE = "sports_modes_table";
    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "ute_sdk.db", null, 1);
        this.context = context;
    }

    /** One per application (a new application, as in each test, gets its own). */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new DatabaseHelper(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SPORTS_TABLE + " (calendar TEXT, current_sports_modes INTEGER,"
                + " start_date_time TEXT UNIQUE, end_date_time TEXT, ble_step_count INTEGER,"
                + " ble_sports_distance REAL, ble_sports_calories INTEGER, ble_sports_count INTEGER,"
                + " ble_all_rate TEXT, ble_time_interval INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
