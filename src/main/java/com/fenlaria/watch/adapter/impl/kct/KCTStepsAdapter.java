/*
 * Converts the watch's hourly step records into step beans, one per record, stamped with the start
 * of that hour. The device reports running totals, so each entry after the first is the difference
 * from the entry before it. Calories and distance are then multiplied by 1000.
 */
package com.fenlaria.watch.adapter.impl.kct;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.watch.adapter.adapter.StepsAdapter;
import com.fenlaria.watch.adapter.bean.data.Step;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class KCTStepsAdapter implements StepsAdapter<Object> {

    private Gson gson = new Gson();
    private String macAddress;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public List<Step> convert(Object rawData) {
        String josnData = gson.toJson(rawData);
        List<Steps> stepsList = gson.fromJson(josnData, new TypeToken<List<Steps>>() {
        }.getType());

        // The hour-precision pattern makes each flag time the start of its hour in the default
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        format.format(new Date());

        List<Step> list = new ArrayList<>();
        for (int i = 0; i < stepsList.size(); i++) {
            Step temp = new Step();
            Steps steps = stepsList.get(i);
            int step1 = steps.step;
            float cal1 = steps.calorie;
            float dist1 = steps.distance;
            // values are cumulative; convert to per-entry differences
            if (i > 0) {
                Steps steps2 = stepsList.get(i - 1);
                // For example, totals of 120 then 350 give the second entry 230 steps.
                step1 = steps.step - steps2.step;
                cal1 = steps.calorie - steps2.calorie;
                dist1 = steps.distance - steps2.distance;
            }
            String timeStr = String.format(Locale.getDefault(), "%04d%02d%02d%02d", steps.year, steps.month, steps.day, steps.hour);
            try {
                temp.setFlagTime(format.parse(timeStr).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, both times keep the bean's default value.
            temp.setTimestamp(temp.getFlagTime());
            // When an entry's own total is 0, the result is forced to 0 instead of a negative
            // difference from the previous entry.
            temp.setStep(steps.step == 0 ? 0 : step1);
            temp.setCal(steps.calorie == 0 ? 0 : cal1 * 1000);
            // The distance is scaled by 1000 and truncated to int; the same factor is applied to
            // calories above.
            temp.setDist(steps.distance == 0 ? 0 : (int) (dist1 * 1000));
            temp.setMac(macAddress);
            list.add(temp);
        }
        return list;
    }

    /**
     * Gson target for one hourly record; calorie and distance arrive as floats.
     */
    class Steps {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int step;
        public float calorie;
        public float distance;
    }
}
