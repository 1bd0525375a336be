/*
 * Lists the calendar values from the pedometer SDK's sports table whose summed step count is above
 * zero. It reads through one DatabaseHelper held by a lazily created singleton.
 */
package com.fenlaria.watch.adapter.impl.ute;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenlaria.watch.Ctx;
import com.yc.pedometer.sdk.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class UTEDBHelper {
    private final DatabaseHelper dbHelper;

    private UTEDBHelper() {
        dbHelper = DatabaseHelper.getInstance(Ctx.get());
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the helper is built
     * on first use.
     */
    private static class SingletonHolder {
        private static final UTEDBHelper INSTANCE = new UTEDBHelper();
    }

    public static UTEDBHelper getInstance() {
        return UTEDBHelper.SingletonHolder.INSTANCE;
    }

    public List<String> querySportDateWithSteps() {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The inner query sums ble_step_count per calendar value and sorts by calendar descending,
        // and the outer query keeps only sums above zero. For example, two rows of 0 steps sum to
        // 0 and are dropped, while rows of 0 and 120 sum to 120 and are kept.
        String s = "SELECT DISTINCT(calendar) AS date FROM (SELECT SUM(ble_step_count) AS steps,calendar FROM sports_modes_table GROUP BY calendar ORDER BY calendar DESC) WHERE steps > 0";
        final Cursor cursor = db.rawQuery(s, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // The column is read by the alias "date" given in the outer query.
            list.add(cursor.getString(cursor.getColumnIndex("date")));
        }
        cursor.close();
        return list;

    }

}
