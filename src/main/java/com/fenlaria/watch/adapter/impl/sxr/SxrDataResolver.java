/*
 * Turns buffered SXR band records into the app's common Step, Sports, Sleep and HeartRate beans.
 * parseData picks a converter from a BluetoothCommand's int type, passes it the command's result
 * frames and casts the output to whatever type the caller expects. The step, sport and sleep
 * converters sort the given LinkedList in place by timestamp. Sports and sleep then merge
 * one-minute records into spans, while heart rates map one to one in input order.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.impl.appscom.InOneAdapter;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrHeart;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrSleep;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrSport;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrStep;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.util.CalendarFiled;
import com.fenlaria.watch.adapter.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class SxrDataResolver extends InOneAdapter<LinkedList<SxrStep>, LinkedList<SxrSport>, LinkedList<SxrSleep>, LinkedList<SxrHeart>> {
    private static final String TAG = "SXRDataResolver";
    /**
     * Used here only to write converted lists to the debug log.
     */
    private static final Gson gson = new Gson();

    <T> T parseData(BluetoothCommand command) {
        if (command == null){
            return null;
        }
        switch (command.getIntType()) {
            case 100:
            case 104:
                return (T) convertSteps(command.getResultFrames());
            case 101:
                return (T) convertSleep(command.getResultFrames());
            case 105:
                // Today's sleep is the one night dated today, or null.
                List<Sleep> nights = convertSleep(command.getResultFrames());
                // convertSleep returns null for empty frames, so a substitute list is needed
                // before looping; if two nights were dated today, the first one would be returned.
                for (Sleep night : nights == null ? new ArrayList<Sleep>() : nights) {
                    if (DateUtil.isToday(night.getDate())) return (T) night;
                }
                return null;
            case 102:
            case 106:
                return (T) convertHeartRate(command.getResultFrames());
            case 103:
            case 107:
                return (T) convertSports(command.getResultFrames());
            default:
                return null;
        }
    }

    @Override
    protected List<Step> convertSteps(LinkedList<SxrStep> sxrSteps) {
        List<Step> steps = new ArrayList<>();
        Collections.sort(sxrSteps, (o1, o2) -> (int) (o1.timestamp - o2.timestamp));
        for (SxrStep sxrStep : sxrSteps) {
            if (sxrStep.step == 0){
                continue;
            }
            Step step = new Step(sxrStep.mac, sxrStep.step, sxrStep.dist, (int) sxrStep.cal);
            step.setTimestamp(sxrStep.timestamp);
            step.setFlagTime(sxrStep.timestamp);
            steps.add(step);
        }
        Log.d(TAG, "convertSteps: " + gson.toJson(steps));
        return steps;
    }

    @Override
    protected List<Sports> convertSports(LinkedList<SxrSport> sxrSports) {
        // Empty input gives an empty list, whereas convertSleep gives null.
        if (sxrSports.size() < 1){
            return new ArrayList<>();
        }
        List<Sports> sportsList = new ArrayList<>();
        Collections.sort(sxrSports, (o1, o2) -> (int) (o1.timestamp - o2.timestamp));
        Sports sports = new Sports();
        // pollFirst removes the earliest record from the caller's list. This first session is
        // added without the recency check used below.
        SxrSport sxrSport = sxrSports.pollFirst();
        sports.setStartTime(sxrSport.timestamp);
        sports.setMac(sxrSport.mac);
        sports.setSportType(sxrSport.type);
        sports.setStep(sxrSport.step);
        sports.setDist(sxrSport.dist);
        sports.setCal((int) sxrSport.cal);
        sports.setEndTime(sxrSport.timestamp + 60 * 1000);
        sportsList.add(sports);
        for (SxrSport sport : sxrSports) {
            if (sport.timestamp - sports.getEndTime() <= 0 && sport.type == sports.getSportType()){
                sports.setStep(sports.getStep() + sport.step);
                sports.setDist(sports.getDist() + sport.dist);
                sports.setCal(sports.getCal() + (int)sport.cal);
                sports.setEndTime(sport.timestamp + 60 * 1000);
            } else {
                sports = new Sports();
                sports.setStartTime(sport.timestamp);
                sports.setMac(sport.mac);
                sports.setSportType(sport.type);
                sports.setStep(sport.step);
                sports.setDist(sport.dist);
                sports.setCal((int) sport.cal);
                sports.setEndTime(sport.timestamp + 60 * 1000);
                // A newly opened session that ends less than three minutes before now is left out
                // of the result.
                if (System.currentTimeMillis() - sports.getEndTime() < 3 * 60 * 1000){
                    continue;
                }
                sportsList.add(sports);
            }
        }
        Log.d(TAG, "convertSports: " + gson.toJson(sportsList));
        return sportsList;
    }

    @Override
    protected List<Sleep> convertSleep(LinkedList<SxrSleep> sxrSleeps) {
        // Empty input gives null; if every record falls before 21:00, the result is an empty list
        // instead.
        if (sxrSleeps.size() == 0){
            return null;
        }
        List<Sleep> sleeps = new ArrayList<>();
        Collections.sort(sxrSleeps, (o1, o2) -> (int)(o1.timestamp - o2.timestamp));
        SxrSleep pre = null;
        SxrSleep next = sxrSleeps.getFirst();
        Sleep sleep = null;
        boolean isFirst = true;
        for(SxrSleep sxrSleep : sxrSleeps){
            // skip leading records until one at or after 21:00 of its day
            if (isFirst && sxrSleep.timestamp < DateUtil.floorDay(sxrSleep.timestamp) + 21 * 60 * 60 * 1000){
                continue;
            }
            isFirst = false;
            if (sleep == null){
                sleep = new Sleep();
                sleep.setMac(sxrSleep.mac);
                sleep.setDate(DateUtil.floorDay(sxrSleep.timestamp) + CalendarFiled.ONE_DAY_MILLS);
                sleeps.add(sleep);
            }
            if (pre == null){
                // The first accepted record becomes both ends, so the run test below passes and
                // the run starts with that record.
                next = pre = sxrSleep;
            }
            // A run continues while the record has the same type and is at most 60 s after next.
            // The final run is flushed after the loop.
            if (sxrSleep.timestamp - next.timestamp <= 60 * 1000 && sxrSleep.type == next.type) {
                next = sxrSleep;
                continue;
            }
            sleep.addItems(new Sleep.Item(pre.timestamp, next.timestamp + 60 * 1000, pre.type));
            // Checked only when a run breaks. A record at or after 21:00 on the night's date,
            // which is the evening after the night opened, starts a new night, and the run that
            // record begins belongs to the new night.
            if (sxrSleep.timestamp >= sleep.getDate() + 21 * 60 * 60 * 1000){
                sleep = new Sleep();
                sleep.setMac(sxrSleep.mac);
                sleep.setDate(DateUtil.floorDay(sxrSleep.timestamp) + CalendarFiled.ONE_DAY_MILLS);
                sleeps.add(sleep);
            }
            next = pre = sxrSleep;
        }
        // Flushes the last run; sleep stays null only when no record passed the 21:00 skip.
        if (sleep != null){
            sleep.addItems(new Sleep.Item(pre.timestamp, next.timestamp + 60 * 1000, pre.type));
        }
        return sleeps;
    }

    @Override
    protected List<HeartRate> convertHeartRate(LinkedList<SxrHeart> sxrHeart) {
        // Input order is kept, with no sort. flagTime is floored to 5-minute buckets.
        List<HeartRate> heartRates = new ArrayList<>();
        for (SxrHeart heart : sxrHeart) {
            HeartRate heartRate = new HeartRate();
            heartRate.setHeartRate(heart.bmp);
            heartRate.setMac(heart.mac);
            heartRate.setFlagTime(DateUtil.floor5Min(heart.timestamp));
            heartRate.setTimestamp(heart.timestamp);
            heartRates.add(heartRate);
        }
        return heartRates;
    }

    protected List<BodyTemperature> convertBodyTemperature() {
        return null;
    }

}
