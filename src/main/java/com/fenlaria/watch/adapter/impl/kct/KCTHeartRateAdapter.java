/*
 * Converts the KCT heart-rate payload into HeartRate records. The raw object is serialized with
 * Gson and read back as a list of Heart, and readings below 1 are skipped. Each remaining reading
 * gets the MAC set through setMacAddress, a timestamp built from its date fields, and a
 * five-minute flag time.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.adapter.HeartRateAdapter;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class KCTHeartRateAdapter implements HeartRateAdapter<Object> {

    /**
     * Copied onto every record by convert; it stays null unless setMacAddress was called first.
     */
    private String macAddress;
    private Gson mGson = new Gson();

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public List<HeartRate> convert(Object rawData) {
        List<Heart> heartList = mGson.fromJson(mGson.toJson(rawData), new TypeToken<List<Heart>>() {
        }.getType());

        List<HeartRate> heartRates = new ArrayList<>();
        for (Heart targetHeart : heartList) {
            if (targetHeart.heart < 1) continue;

            HeartRate heartRate = new HeartRate();
            // The zero-padded fields form a yyyyMMddHHmmss string for DateUtil.str2Date; for
            // example, month 3 and second 7 become "03" and "07". The Heart timestamp field is not
            // read here.
            String timeString = String.format(Locale.getDefault(), "%04d%02d%02d%02d%02d%02d",
                    targetHeart.year, targetHeart.month, targetHeart.day, targetHeart.hour, targetHeart.minute, targetHeart.second);

            heartRate.setHeartRate(targetHeart.heart);
            heartRate.setMac(macAddress);
            heartRate.setTimestamp(DateUtil.str2Date(timeString, "yyyyMMddHHmmss").getTime());
            heartRate.setFlagTime(DateUtil.floor5Min(heartRate.getTimestamp()));
            heartRates.add(heartRate);
        }

        return heartRates;
    }

    public static class Heart {

        public long timestamp;
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
        public int heart;
    }

}
