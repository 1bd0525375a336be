// Stand-in device behind the UTE watch SDK stand-in: the watch at the other end of BLEServiceOperate's
// link (a real watch cannot be had). It keeps what the app sends (settings by name, messages, alarms,
// the installed dial) and the wearer's records that tests add; WriteCommandToBLE's sync commands copy
// those records into UTESQLOperate. Tests reach it through SimulatedWatch.get() and start from a new one
// with reset().
package com.yc.pedometer.sdk;

import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedWatch {

    private static final long HOUR = 3600_000L;
    private static volatile SimulatedWatch current = new SimulatedWatch();

    public static SimulatedWatch get() {
        return current;
    }

    /** Puts a factory-new watch in range. */
    public static void reset() {
        current = new SimulatedWatch();
    }

    /** Device properties; a test may change them. The function bits are all set: every function is there. */
    public volatile int battery = 100;
    public volatile int width = 240, height = 240;
    public volatile int functions = -1, functionsSecond = -1;

    /** What the app sent, by setting name (see WriteCommandToBLE). */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Texts shown: {text, type}. */
    public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    public volatile int findCount, vibrationCount, offHookCount;
    /** The installed online dial and its number (from the dial header, 0 if it has none). */
    public volatile byte[] dial;
    public volatile int dialNumber;

    /** Steps by hour start: {steps, kcal, km}. */
    private final TreeMap<Long, float[]> stepHours = new TreeMap<>();
    private final TreeMap<Long, Integer> heartRates = new TreeMap<>();
    /** Sleep phases by start: {end, state}. */
    private final TreeMap<Long, long[]> sleepPhases = new TreeMap<>();
    private final TreeMap<String, SportsModesInfo> sports = new TreeMap<>();

    /** The wearer walks; added to the hour of {@code time}. */
    public synchronized void walk(long time, int steps, float kcal, float km) {
        float[] hour = stepHours.computeIfAbsent(hourStart(time), k -> new float[3]);
        hour[0] += steps;
        hour[1] += kcal;
        hour[2] += km;
    }

    /** A heart-rate reading; reported live while the link is up. */
    public synchronized void measureHeartRate(long time, int bpm) {
        heartRates.put(time, bpm);
        BLEServiceOperate ble = BLEServiceOperate.current();
        if (ble != null) ble.onWatch(() -> DataProcessing.getInstance(null).onRate(bpm));
    }

    /** A sleep phase; state 0 deep, 1 light, 2 awake. A night belongs to the day it ends on (before noon). */
    public synchronized void sleep(long start, long end, int state) {
        sleepPhases.put(start, new long[]{end, state});
    }

    public synchronized void addSport(SportsModesInfo workout) {
        sports.put(workout.getStartDateTime(), workout);
    }

    /**
     * A status the watch reports unprompted: 52/53/54 music, 57/58 camera on/off, 59 reject call,
     * 60 take photo, 62 find phone.
     */
    public void event(int status) {
        BLEServiceOperate ble = BLEServiceOperate.current();
        if (ble != null) ble.onWatch(() -> ble.result(status));
    }

    synchronized List<StepOneDayAllInfo> stepDays() {
        Map<String, StepOneDayAllInfo> days = new LinkedHashMap<>();
        for (Map.Entry<Long, float[]> e : stepHours.entrySet()) {
            float[] h = e.getValue();
            StepOneDayAllInfo day = days.computeIfAbsent(day(e.getKey()), d -> {
                StepOneDayAllInfo info = new StepOneDayAllInfo(0, 0f, 0f, 0, 0f, 0f, 0, 0, 0f, 0f, 0);
                info.setCalendar(d);
                return info;
            });
            day.setStep(day.getStep() + (int) h[0]);
            day.setCalories(day.getCalories() + h[1]);
            day.setDistance(day.getDistance() + h[2]);
            day.getStepOneHourArrayInfo().add(new StepOneHourInfo(minuteOfDay(e.getKey()), (int) h[0]));
        }
        return new ArrayList<>(days.values());
    }

    synchronized List<Rate24HourDayInfo> rates() {
        List<Rate24HourDayInfo> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : heartRates.entrySet()) {
            list.add(new Rate24HourDayInfo(day(e.getKey()), minuteOfDay(e.getKey()), e.getValue()));
        }
        return list;
    }

    synchronized Map<String, SleepTimeInfo> nights() {
        Map<String, List<long[]>> byDay = new LinkedHashMap<>();
        for (Map.Entry<Long, long[]> e : sleepPhases.entrySet()) {
            long end = e.getValue()[0];
            byDay.computeIfAbsent(day(end - 1 + 12 * HOUR), d -> new ArrayList<>())
                    .add(new long[]{e.getKey(), end, e.getValue()[1]});
        }
        Map<String, SleepTimeInfo> nights = new LinkedHashMap<>();
        for (Map.Entry<String, List<long[]>> e : byDay.entrySet()) {
            List<long[]> phases = e.getValue();
            int n = phases.size();
            int[] durations = new int[n], points = new int[n], states = new int[n];
            for (int i = 0; i < n; i++) {
                long[] p = phases.get(i);
                durations[i] = (int) ((p[1] - p[0]) / 60_000);
                points[i] = minuteOfDay(p[1]);
                states[i] = (int) p[2];
            }
            nights.put(e.getKey(), new SleepTimeInfo(minuteOfDay(phases.get(0)[0]),
                    minuteOfDay(phases.get(n - 1)[1]), durations, points, states));
        }
        return nights;
    }

    synchronized List<SportsModesInfo> sportsSince(String since) {
        String from = (since + "00000000000000").substring(0, 14);
        return new ArrayList<>(sports.tailMap(from).values());
    }

    synchronized void installDial(byte[] data) {
        dial = data;
        ByteBuffer b = ByteBuffer.wrap(data);
        dialNumber = data.length >= 8 && b.getInt(0) == Rgb.DIAL_MAGIC ? b.getInt(4) : 0;
    }

    synchronized void wipe() {
        settings.clear();
        messages.clear();
        stepHours.clear();
        heartRates.clear();
        sleepPhases.clear();
        sports.clear();
    }

    private static long hourStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(time);
    }
}
