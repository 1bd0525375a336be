// Stand-in for the UTE watch SDK's phone-side store (com.yc.pedometer.sdk.UTESQLOperate), which no
// registry serves. A sync command (WriteCommandToBLE) copies the watch's records here and the app
// queries them: workouts in the DatabaseHelper table, steps, heart rate and sleep in memory. Queries
// hand out copies, as rows read from a database would be. Days are yyyyMMdd.
package com.yc.pedometer.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UTESQLOperate {

    private static UTESQLOperate instance;

    private final DatabaseHelper db;
    private final TreeMap<String, StepOneDayAllInfo> steps = new TreeMap<>();
    private final TreeMap<String, List<Rate24HourDayInfo>> rates = new TreeMap<>();
    private final Map<String, SleepTimeInfo> sleeps = new HashMap<>();

    private UTESQLOperate(Context context) {
        db = DatabaseHelper.getInstance(context);
    }

    /** One per application (a new application, as in each test, gets its own). */
    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null || instance.db != DatabaseHelper.getInstance(context)) {
            instance = new UTESQLOperate(context);
        }
        return instance;
    }

    synchronized void saveSteps(List<StepOneDayAllInfo> days) {
        for (StepOneDayAllInfo day : days) steps.put(day.getCalendar(), day);
    }

    synchronized void saveRates(List<Rate24HourDayInfo> records) {
        for (Rate24HourDayInfo r : records) rates.remove(r.getCalendar());
        for (Rate24HourDayInfo r : records) rates.computeIfAbsent(r.getCalendar(), k -> new ArrayList<>()).add(r);
    }

    synchronized void saveSleep(Map<String, SleepTimeInfo> nights) {
        sleeps.putAll(nights);
    }

    void saveSports(List<SportsModesInfo> records) {
        SQLiteDatabase w = db.getWritableDatabase();
        for (SportsModesInfo s : records) {
            ContentValues v = new ContentValues();
            v.put("calendar", s.getCalendar());
            v.put("current_sports_modes", s.getCurrentSportsModes());
            v.put("start_date_time", s.getStartDateTime());
            v.put("end_date_time", s.getEndDateTime());
            v.put("ble_step_count", s.getBleStepCount());
            v.put("ble_sports_distance", s.getBleSportsDistance());
            v.put("ble_sports_calories", s.getBleSportsCalories());
            v.put("ble_sports_count", s.getBleSportsCount());
            v.put("ble_all_rate", s.getBleAllRate());
            v.put("ble_time_interval", s.getBleTimeInterval());
            w.insertWithOnConflict(DatabaseHelper.SPORTS_TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public synchronized List<StepOneDayAllInfo> queryRunWalkAllDay() {
        List<StepOneDayAllInfo> list = new ArrayList<>();
        for (StepOneDayAllInfo day : steps.values()) list.add(copy(day));
        return list;
    }

    public synchronized StepOneDayAllInfo queryRunWalkInfo(String calendar) {
        StepOneDayAllInfo day = steps.get(calendar);
        return day == null ? null : copy(day);
    }

    public synchronized List<Rate24HourDayInfo> query24HourRateAllInfo() {
        List<Rate24HourDayInfo> list = new ArrayList<>();
        for (List<Rate24HourDayInfo> day : rates.values()) list.addAll(day);
        return list;
    }

    public synchronized List<Rate24HourDayInfo> query24HourRateDayInfo(String calendar) {
        List<Rate24HourDayInfo> day = rates.get(calendar);
        return day == null ? new ArrayList<>() : new ArrayList<>(day);
    }

    public synchronized SleepTimeInfo querySleepInfo(String calendar) {
        return sleeps.get(calendar);
    }

    public List<SportsModesInfo> querySportsModes() {
        return querySports(null, null);
    }

    public List<SportsModesInfo> querySportsModes(String calendar) {
        return querySports("calendar = ?", new String[]{calendar});
    }

    public synchronized boolean isDeleteAllSQLTable() {
        steps.clear();
        rates.clear();
        sleeps.clear();
        db.getWritableDatabase().delete(DatabaseHelper.SPORTS_TABLE, null, null);
        return true;
    }

    private List<SportsModesInfo> querySports(String selection, String[] args) {
        List<SportsModesInfo> list = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().query(DatabaseHelper.SPORTS_TABLE, null, selection, args,
                null, null, "start_date_time")) {
            while (c.moveToNext()) {
                list.add(new SportsModesInfo(c.getInt(c.getColumnIndexOrThrow("current_sports_modes")),
                        c.getString(c.getColumnIndexOrThrow("start_date_time")),
                        c.getString(c.getColumnIndexOrThrow("end_date_time")),
                        c.getInt(c.getColumnIndexOrThrow("ble_step_count")),
                        c.getFloat(c.getColumnIndexOrThrow("ble_sports_distance")),
                        c.getInt(c.getColumnIndexOrThrow("ble_sports_calories")),
                        c.getInt(c.getColumnIndexOrThrow("ble_sports_count")),
                        c.getString(c.getColumnIndexOrThrow("ble_all_rate")),
                        c.getInt(c.getColumnIndexOrThrow("ble_time_interval"))));
            }
        }
        return list;
    }

    private static StepOneDayAllInfo copy(StepOneDayAllInfo day) {
        StepOneDayAllInfo c = new StepOneDayAllInfo(day.getStep(), day.getCalories(), day.getDistance(),
                0, 0f, 0f, 0, 0, 0f, 0f, 0);
        c.setCalendar(day.getCalendar());
        List<StepOneHourInfo> hours = new ArrayList<>();
        for (StepOneHourInfo h : day.getStepOneHourArrayInfo()) hours.add(new StepOneHourInfo(h.time, h.step));
        c.setStepOneHourArrayInfo(hours);
        return c;
    }
}
