/*
 * Turns one day's sleep record from the watch into a single sleep bean. The input holds a year,
 * month, day and a list of timed sleep-state points. Each pair of consecutive points becomes one
 * item that runs from the first point to the next. Any point before 21:00 is moved to the
 * following day. setMacAddress should be called before convert so the result carries the device
 * address.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.adapter.SleepAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class KCTSleepAdapter implements SleepAdapter<Object> {

    private Gson gson = new Gson();
    private String macAddress;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public List<com.fenlaria.watch.adapter.bean.data.Sleep> convert(Object data) {
        // data must be an Object[] of at least four elements: Integer year, month and day, then a
        // list that Gson can map to Sleep; any other shape throws ClassCastException or
        // ArrayIndexOutOfBoundsException.
        Object[] values = (Object[]) data;

        int year = (int) values[0];
        int month = (int) values[1];
        int day = (int) values[2];

        // Serializing and re-parsing turns the generic list at index 3 into typed Sleep objects.
        String json = gson.toJson(values[3]);

        List<Sleep> sleepList = gson.fromJson(json, new TypeToken<List<Sleep>>() {
        }.getType());

        List<com.fenlaria.watch.adapter.bean.data.Sleep.Item> sleepItems = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        // Point i gives the start and point i+1 gives the end, so n points make n-1 items; with an
        // empty or one-point list, no items are made.
        for (int i = 0; i < sleepList.size() - 1; i++) {
            Sleep sleep = sleepList.get(i);
            Sleep sleep1 = sleepList.get(i + 1);
            String startTime = String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d", year, month, day, sleep.sleepHour, sleep.sleepMinute);
            String endTime = String.format(Locale.getDefault(), "%04d-%02d-%02d %02d:%02d", year, month, day, sleep1.sleepHour, sleep1.sleepMinute);

            long starTs = 0;
            long endTs = 0;
            // If parsing fails, the timestamp stays 0, and the next-day shift below can still add
            // to it.
            try {
                starTs = format.parse(startTime).getTime();
                endTs = format.parse(endTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // hours before 21:00 belong to the following day
            if (sleep.sleepHour < 21) {
                // For example, a point at 23:10 stays on the record date and a next point at 06:40
                // gets 86,400,000 ms added, so the item lasts 7.5 hours.
                starTs += 24 * 60 * 60 * 1000;
            }
            if (sleep1.sleepHour < 21) {
                endTs += 24 * 60 * 60 * 1000;
            }
            com.fenlaria.watch.adapter.bean.data.Sleep.Item item = new com.fenlaria.watch.adapter.bean.data.Sleep.Item();
            item.setStartTime(starTs);
            item.setEndTime(endTs);

            // The item's type comes from its starting point; the ending point's mode only matters
            // for the next item.
            item.setSleepType(sleep.sleepMode);

            sleepItems.add(item);
        }

        String dateStr = String.format(Locale.getDefault(), "%04d%02d%02d", year, month, day);

        SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        long dataTimestamp = 0;
        try {
            dataTimestamp = format2.parse(dateStr).getTime();
            // The record's own timestamp is midnight, in the default time zone, of the day after
            // the given date.
            dataTimestamp += (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        com.fenlaria.watch.adapter.bean.data.Sleep temp = new com.fenlaria.watch.adapter.bean.data.Sleep(dataTimestamp, sleepItems);
        temp.setMac(macAddress);
        // The result is always one fixed-size element.
        return Arrays.asList(temp);
    }

    /**
     * Gson fills this type, so the field names must match the keys in the device list.
     */
    public static class Sleep {

        public Sleep(int sleepMode, int sleepMinute, int sleepHour) {
            this.sleepMode = sleepMode;
            this.sleepMinute = sleepMinute;
            this.sleepHour = sleepHour;
        }

        public Sleep() {
        }

        public int sleepMode;
        public int sleepMinute;
        public int sleepHour;

    }

}
