/*
 * Turns raw Selnorex SDK step, workout, sleep and heart-rate records into the shared beans, with
 * one converter per kind, each reached through the hooks InOneAdapter binds. Step, workout and
 * heart-rate records map one to one, and their second timestamps are multiplied into milliseconds.
 * Sleep is rebuilt from a comma-separated detail text and grouped by night. The MAC set through
 * setMacAddress is the one piece of shared state, and it is copied onto every bean produced after
 * that call.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.enums.AppscomSportEnum;
import com.fenlaria.watch.adapter.enums.SleepEnum;
import com.fenlaria.watch.adapter.enums.SportEnum;
import com.fenlaria.watch.adapter.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converts Selnorex SDK records into the shared data beans. Each converter returns an empty list
 * for null input and stamps every bean with the MAC from setMacAddress, which is null until that
 * is called.
 */
public class AppscomAdapter extends InOneAdapter<List<SportData>, List<RealTimeSportData>, List<SleepData>, List<HeartRateData>> {
    private static final String TAG = "AppscomAdapter";
    /**
     * One Gson instance, reused across calls, serialises the single-point heart-rate list of each
     * workout.
     */
    private final Gson gson = new Gson();

    private String macAddress = null;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    protected List<Step> convertSteps(List<SportData> rawData) {
        if (rawData == null) {
            return new ArrayList<>();
        }
        List<Step> list = new ArrayList<>();
        for (SportData sportData : rawData) {
            // A record whose step, distance and calories are all zero carries no activity and
            // produces no bean; any one non-zero value keeps it.
            if (sportData.step == 0 && sportData.distance == 0 && sportData.calories == 0) {
                continue;
            }
            Step step = new Step();
            // The SDK gives seconds and the bean holds milliseconds; the same value serves as both
            // timestamp and flag time.
            step.setTimestamp(sportData.timestamp * 1000L);
            step.setFlagTime(sportData.timestamp * 1000L);
            step.setMac(macAddress);
            step.setStep(sportData.step);
            step.setCal(sportData.calories);
            step.setDist(sportData.distance);
            list.add(step);
        }
        return list;
    }

    @Override
    protected List<Sports> convertSports(List<RealTimeSportData> rawData) {
        if (rawData == null) {
            return new ArrayList<>();
        }
        List<Sports> list = new ArrayList<>();
        for (RealTimeSportData realTimeSportData : rawData) {
            // Each workout gets exactly one heart-rate point: its average rate, placed at the
            // session's midpoint. For start 1000 and end 1600 seconds the midpoint is 1300, stored
            // as 1,300,000 ms.
            Sports.HeartRateItem heartRateItem = new Sports.HeartRateItem();
            heartRateItem.setHeart(realTimeSportData.heartRateAvg);
            heartRateItem.setTime(((realTimeSportData.endTimeStamp + realTimeSportData.startTimeStamp) / 2) * 1000L);

            Sports sports = new Sports();
            sports.setMac(macAddress);
            // Types unknown to AppscomSportEnum are skipped, as are known types with no SportEnum
            // constant of the same name.
            AppscomSportEnum appscomSportEnum = AppscomSportEnum.match(realTimeSportData.type);
            if (appscomSportEnum == null) {
                continue;
            }
            SportEnum sportEnum;
            try {
                // SportEnum.valueOf matches by exact constant name, so renaming a constant in
                // either enum quietly drops that workout type.
                sportEnum = SportEnum.valueOf(appscomSportEnum.name());
            } catch (IllegalArgumentException e) {
                continue;
            }
            sports.setSportType(sportEnum.getValue());
            sports.setStep(realTimeSportData.step);
            sports.setCal(realTimeSportData.calories);
            sports.setDist(realTimeSportData.distance);
            sports.setStartTime(realTimeSportData.startTimeStamp * 1000L);
            sports.setEndTime(realTimeSportData.endTimeStamp * 1000L);
            sports.setHeartRateJson(gson.toJson(Collections.singletonList(heartRateItem)));
            sports.setGpsJson(null);

            list.add(sports);
        }
        return list;
    }

    @Override
    protected List<Sleep> convertSleep(List<SleepData> rawData) {
        if (rawData == null) {
            return new ArrayList<>();
        }
        // The 00:00:00 in this pattern is literal text, so formatting drops the time of day and
        // parsing back yields local midnight of that day; the formatted string also serves as the
        // grouping key.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        // All records' detail strings are joined end to end with no separator and then split on
        // commas, so entries at record boundaries stay apart only if a comma sits between them.
        // Each entry is expected as a timestamp, an ampersand and a SleepEnum name. Each item runs
        // from its entry's time to the next entry's time and takes its own entry's type, so the
        // final entry only supplies an end.
        StringBuilder sb = new StringBuilder();
        for (SleepData sleepData : rawData) {
            sb.append(sleepData.detail);
        }

        String detail = sb.toString();
        String[] detailArr = detail.split(",");

        Map<String, Sleep> sleepMap = new HashMap<>();
        // The loop stops one short of the end because each entry needs its successor as an end
        // time; with fewer than two entries no items are made and an empty list comes back.
        for (int i = 0; i < detailArr.length - 1; i++) {
            String thisKey = detailArr[i];
            String nextKey = detailArr[i + 1];
            // Any pair touching a BEGIN marker is skipped, so no item spans the gap from a marker
            // to the entry after it.
            if (thisKey.endsWith("BEGIN") || nextKey.endsWith("BEGIN")) {
                continue;
            }

            String[] thisKeys = thisKey.split("&");
            String[] nextKeys = nextKey.split("&");

            long start;
            long end;

            try {
                start = simpleDateFormat.parse(thisKeys[0]).getTime();
            } catch (ParseException e) {
                // An unparsable time becomes 0, the epoch, instead of aborting the conversion; the
                // item is still added.
                start = 0;
                e.printStackTrace();
            }
            try {
                end = simpleDateFormat.parse(nextKeys[0]).getTime();
            } catch (ParseException e) {
                end = 0;
                e.printStackTrace();
            }


            Sleep.Item sleepItem = new Sleep.Item();
            sleepItem.setStartTime(start);
            sleepItem.setEndTime(end);
            // thisKeys[1] must exist and name a SleepEnum constant; see getType.
            sleepItem.setSleepType(getType(thisKeys[1]));

            String sdate = simpleDateFormat2.format(new Date(start));
            long dateT;
            try {
                dateT = simpleDateFormat2.parse(sdate).getTime();
            } catch (Exception e) {
                dateT = 0;
                e.printStackTrace();
            }
            // Sleep starting after 18:00 belongs to the next day
            if (start > dateT + 18 * 3600 * 1000) {
                // An item starting at 22:30 moves to the following midnight, while one at 06:00
                // keeps its own, so a night running from 22:30 to 06:00 lands under a single key.
                dateT += 24 * 3600 * 1000;
            }

            String dateS = simpleDateFormat2.format(new Date(dateT));
            System.out.println(dateS);
            Sleep sleep = sleepMap.get(dateS);
            if (sleep == null) {
                sleep = new Sleep();
                sleepMap.put(dateS, sleep);
            }

            sleep.setMac(macAddress);
            // Every item in a group yields the same dateT, so setting the date and MAC again on
            // each pass changes nothing.
            sleep.setDate(dateT);
            sleep.addItems(sleepItem);
        }

        // HashMap keeps no order, so nights come back in no particular sequence.
        return new ArrayList<>(sleepMap.values());
    }

    @Override
    protected List<HeartRate> convertHeartRate(List<HeartRateData> rawData) {
        if (rawData == null) {
            return new ArrayList<>();
        }
        List<HeartRate> list = new ArrayList<>();
        for (HeartRateData heartRateData : rawData) {
            HeartRate heartRate = new HeartRate();
            heartRate.setTimestamp(heartRateData.timestamp * 1000L);
            heartRate.setHeartRate(heartRateData.avg);
            heartRate.setFlagTime(DateUtil.floor5Min(heartRateData.timestamp * 1000L));
            heartRate.setMac(macAddress);
            list.add(heartRate);
        }
        return list;
    }

    /**
     * Maps a sleep stage name to its SleepEnum value by exact constant name; a name with no
     * constant makes valueOf throw IllegalArgumentException, which nothing here catches, so the
     * whole sleep conversion ends.
     */
    private int getType(String type) {
        SleepEnum sleepEnum = SleepEnum.valueOf(type);
        return sleepEnum.getValue();
    }
}
