/*
 * Turns history records from the pedometer SDK into this app's Step, Sports, Sleep and HeartRate
 * beans, stamping each with the MAC set through setMacAddress. setMacAddress should be called
 * before converting, or the beans carry a null mac. Times arrive as a day string plus minute or
 * hour offsets, or as full timestamp strings. They become epoch milliseconds through one shared
 * yyyyMMddHHmmss parser, with 0 used when a string fails to parse. Sport modes and sleep status
 * codes are mapped to the app enums by two lookup helpers.
 */
package com.fenlaria.watch.adapter.impl.ute;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.enums.SleepEnum;
import com.fenlaria.watch.adapter.enums.SportEnum;
import com.fenlaria.watch.adapter.impl.appscom.InOneAdapter;
import com.fenlaria.watch.adapter.impl.ute.bean.UTESleepInfo;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UTEAdapter extends InOneAdapter<
    List<StepOneDayAllInfo>,
    List<SportsModesInfo>,
    List<UTESleepInfo>,
    List<Rate24HourDayInfo>> {
    
    private static final String TAG = "UTEAdapter";
    /**
     * One parser shared by every conversion; it reads times in the default time zone.
     */
    private static final SimpleDateFormat DF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    /**
     * Hour tail for HHmmss, e.g. hour 9 becomes "090000".
     */
    private static final String HOUR_FORMAT = "%02d0000";
    /**
     * Hour and minute tail, e.g. 10 and 5 become "100500".
     */
    private static final String HOUR_MINUTE_FORMAT = "%02d%02d00";
    
    private String macAddress;
    
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    
    /**
     * Splits each day into one Step per hourly record and skips days with an empty date. Each hour
     * gets its share of the day's calories and distance in proportion to its steps, scaled by
     * 1000. For example, 500 steps of a 5000-step day give 0.1 × 1000 = 100 times the day's value.
     */
    @Override
    protected List<Step> convertSteps(List<StepOneDayAllInfo> stepOneDayAllInfos) {
        List<Step> steps = new ArrayList<>();
        for (StepOneDayAllInfo itemDay : stepOneDayAllInfos) {
            String date = itemDay.getCalendar();
            if (TextUtils.isEmpty(date))
                continue;
            
            for (StepOneHourInfo itemHour : itemDay.getStepOneHourArrayInfo()) {
                Step step = new Step();
                step.setStep(itemHour.getStep());
                // time counts minutes, so integer division gives the hour: 540 maps to hour 9 and
                // the stamp date + "090000".
                step.setFlagTime(parseTime(date, itemHour.time / 60));
                step.setTimestamp(step.getFlagTime());
                step.setCal(itemHour.getStep() * 1000.0f / itemDay.getStep() * itemDay.getCalories());
                // The cast truncates the scaled distance toward zero.
                step.setDist((int) (itemHour.getStep() * 1000.0f / itemDay.getStep() * itemDay.getDistance()));
                step.setMac(macAddress);
                steps.add(step);
            }
        }
        return steps;
    }
    
    /**
     * One Sports per record, with distance and calories multiplied by 1000 and the heart-rate
     * series stored as Gson JSON.
     */
    @Override
    protected List<Sports> convertSports(List<SportsModesInfo> sportsModesInfos) {
        List<Sports> targetSports = new ArrayList<>();
        for (SportsModesInfo itemInfo : sportsModesInfos) {
            Log.d(TAG, "convertSports: " + Utils.getterToJson(itemInfo));
            Sports sports = new Sports();
            sports.setSportType(getSportType(itemInfo.getCurrentSportsModes()));
            sports.setMac(macAddress);
            sports.setDist((int) (itemInfo.getBleSportsDistance() * 1000.0f));
            sports.setStep(itemInfo.getBleStepCount());
            sports.setCal(1000 * itemInfo.getBleSportsCalories());
            sports.setCount(itemInfo.getBleSportsCount());
            // If the start string fails to parse, neither stamp is set; if only the end fails, the
            // start keeps its parsed value.
            long startTimeStamp = 0;
            long endTimeStamp = 0;
            try {
                startTimeStamp = DF.parse(itemInfo.getStartDateTime()).getTime();
                endTimeStamp = DF.parse(itemInfo.getEndDateTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sports.setStartTime(startTimeStamp);
            sports.setEndTime(endTimeStamp);
            // Each byte decoded from the hex string is one heart-rate sample.
            byte[] rawBytes = Utils.getGBUtils().hexStringToBytes(itemInfo.getBleAllRate());
            int intervalSeconds = itemInfo.getBleTimeInterval();
            List<Sports.HeartRateItem> seriesHeart = new ArrayList<>();
            // The & 0xff reads each byte as 0 to 255 rather than as a signed value from -128 to
            // 127.
            for (int j = 0; j < rawBytes.length; j++) {
                // Sample j is placed at start plus intervalSeconds * 1000 * j ms, e.g. an interval of
                // 60 puts sample 2 at start + 120000.
                Sports.HeartRateItem item = new Sports.HeartRateItem((rawBytes[j] & 0xff), startTimeStamp + intervalSeconds * 1000 * j);
                seriesHeart.add(item);
            }
            sports.setHeartRateJson(new Gson().toJson(seriesHeart));
            targetSports.add(sports);
        }
        return targetSports;
    }
    
    /**
     * Builds one Sleep per UTESleepInfo, dated by its stored millis. Segment i ends at time point
     * i (minutes of day) and starts duration i minutes earlier. The three arrays are read in step,
     * so the time-point and status arrays must be at least as long as the duration array.
     */
    @Override
    public List<Sleep> convertSleep(List<UTESleepInfo> uteSleepInfoList) {
        List<Sleep> sleeps = new ArrayList<>();
        for (UTESleepInfo uteSleepInfoItem : uteSleepInfoList) {
            SleepTimeInfo sleep = uteSleepInfoItem.getSleepTimeInfo();
            Log.d(TAG, "convertSleep: sleep = " + Utils.getterToJson(sleep));
            Sleep sl = new Sleep();
            sl.setDate(uteSleepInfoItem.getDate());
            sl.setMac(macAddress);
            Log.d(TAG, "convertSleep: date = " + DateUtil.date2Str(new Date(uteSleepInfoItem.getDate()), "yyyyMMdd"));
            int BEGIN_TIME = sleep.getBeginTime();
            int OVER_TIME = sleep.getEndTime();
            int[] mSleepDurationArray = sleep.getDurationTimeArray();
            int[] mSleepTimePointArray = sleep.getTimePointArray();
            int[] mSleepTypeArray = sleep.getSleepStatueArray();
            List<Sleep.Item> dataList = new ArrayList<>();
            for (int i = 0; i < mSleepDurationArray.length; i++) {
                Sleep.Item item = new Sleep.Item();
                int startMinute = mSleepTimePointArray[i] - mSleepDurationArray[i];
                int endMinute = mSleepTimePointArray[i];
                // A start before midnight wraps around: a point of 30 with a duration of 60 gives
                // -30, which becomes 1410.
                if (startMinute < 0) startMinute += 1440;        // +24 hours
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(uteSleepInfoItem.getDate());
                endCalendar.setTimeInMillis(uteSleepInfoItem.getDate());
                Log.d(TAG, "convertSleep:BEGIN_TIME   = " + BEGIN_TIME);
                Log.d(TAG, "convertSleep:startMinute  = " + startMinute);
                // BEGIN_TIME > OVER_TIME means the night crosses midnight, and minutes at or after
                // BEGIN_TIME then belong to the day before the stored date. With a begin of 1380
                // and an end of 420, a start of 1410 moves back one day while an end of 30 stays.
                if (BEGIN_TIME > OVER_TIME && startMinute >= BEGIN_TIME)
                    startCalendar.add(Calendar.DATE, -1);        // cross day
                // Only hour and minute are replaced; seconds and milliseconds keep the values from
                // the stored date.
                startCalendar.set(Calendar.HOUR, startMinute / 60);
                startCalendar.set(Calendar.MINUTE, startMinute % 60);
                item.setStartTime(startCalendar.getTimeInMillis());
                Log.d(TAG, "convertSleep:endMinute   = " + endMinute);
                Log.d(TAG, "convertSleep: --------------------------------------");
                if (BEGIN_TIME > OVER_TIME && endMinute >= BEGIN_TIME)
                    endCalendar.add(Calendar.DATE, -1);        // cross day
                endCalendar.set(Calendar.HOUR, endMinute / 60);
                endCalendar.set(Calendar.MINUTE, endMinute % 60);
                item.setEndTime(endCalendar.getTimeInMillis());
                item.setSleepType(getType(mSleepTypeArray[i]));
                dataList.add(item);
            }
            sl.setData(dataList);
            sleeps.add(sl);
        }
        return sleeps;
    }
    
    /**
     * One HeartRate per record; getTime is minutes of day and becomes a stamp through
     * parseTimeMinute.
     */
    @Override
    protected List<HeartRate> convertHeartRate(List<Rate24HourDayInfo> rate24HourDayInfos) {
        List<HeartRate> hrs = new ArrayList<>();
        for (Rate24HourDayInfo itemInfo : rate24HourDayInfos) {
            HeartRate hr = new HeartRate();
            hr.setHeartRate(itemInfo.getRate());
            hr.setMac(macAddress);
            hr.setFlagTime(parseTimeMinute(itemInfo.getCalendar(), itemInfo.getTime()));
            hr.setTimestamp(hr.getFlagTime());
            hrs.add(hr);
        }
        return hrs;
    }
    
    /**
     * Status 0 is deep, 1 is light, and any other value is awake.
     */
    private int getType(int type) {
        if (type == 0) {
            return SleepEnum.DEEP.getValue();
        } else if (type == 1) {
            return SleepEnum.LIGHT.getValue();
        } else {
            return SleepEnum.AWAKE.getValue();
        }
    }
    
    /**
     * Appends the hour tail to the day string and parses it; returns 0 if parsing fails.
     */
    private long parseTime(String date, int hour) {
        long time = 0;
        try {
            time = DF.parse(date + String.format(Locale.CHINA, HOUR_FORMAT, hour)).getTime();
        } catch (ParseException ignore) {
        }
        return time;
    }
    
    /**
     * Splits minutes of day into hour and minute, so 605 gives the tail "100500"; returns 0 on a
     * parse failure.
     */
    private long parseTimeMinute(String date, int minute) {
        int hour = minute / 60;
        minute = minute % 60;
        try {
            return DF.parse(date + String.format(Locale.CHINA, HOUR_MINUTE_FORMAT, hour, minute)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
    
    
    /**
     * Device sport modes 5, 6, 7, 10, 11, 12 and 15 all map to the ball type; codes not listed, 4
     * among them, give the unknown type.
     */
    private int getSportType(int sportsMode) {
        int type;
        switch (sportsMode) {
            case 1:
                type = SportEnum.STATUS_OUT_RUN.getValue();
                break;
            case 2:
                type = SportEnum.STATUS_OUT_BICYCLE.getValue();
                break;
            case 3:
                type = SportEnum.STATUS_ROPE_SKIPPING.getValue();
                break;
            case 8:
                type = SportEnum.STATUS_CLIMB.getValue();
                break;
            case 9:
                type = SportEnum.STATUS_OUT_WALK.getValue();
                break;
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 12:
            case 15:
                type = SportEnum.STATUS_BALL.getValue();
                break;
            case 19:
                type = SportEnum.STATUS_YOU_GA.getValue();
                break;
            default:
                type = SportEnum.STATUS_UNKNOWN.getValue();
                break;
        }
        return type;
    }
}
