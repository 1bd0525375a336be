// Stand-in device behind the KCT watch SDK stand-in: the watch at the other end of
// KCTBluetoothManager's link (a real watch cannot be had). It keeps what the app writes (settings by
// packet name, notifications, bind, live-report switches, upgrade mode) and the wearer's records that
// tests add, and answers each packet from that state with the reply type KCTWatch waits for.
// Tests reach it through SimulatedWatch.get() and start from a new one with reset().
package com.kct.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedWatch {

    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static final Gson GSON = new Gson();
    /** Settings packets and the reply type that acknowledges each. */
    private static final Map<String, Integer> SETTING_REPLIES = new HashMap<>();

    static {
        SETTING_REPLIES.put("time", 16916480);
        SETTING_REPLIES.put("systemData", 16918272);
        SETTING_REPLIES.put("information", 16917248);
        SETTING_REPLIES.put("alarmClock", 16916736);
        SETTING_REPLIES.put("autoHeart", -110);
        SETTING_REPLIES.put("drink", 16918528);
        SETTING_REPLIES.put("sedentary", 16917760);
        SETTING_REPLIES.put("disturb", 100);
        SETTING_REPLIES.put("gesture", 74);
        SETTING_REPLIES.put("bodyTemperatureConf", 17958656);
    }

    private static volatile SimulatedWatch current = new SimulatedWatch();

    public static SimulatedWatch get() {
        return current;
    }

    /** Puts a factory-new watch in range. */
    public static void reset() {
        current = new SimulatedWatch();
    }

    /** Device properties; a test may change them. */
    public volatile int battery = 100;
    public volatile String firmwareVersion = "V1.0";
    public volatile int chip, platform;

    /** Last payload of each settings packet, by packet name (see BLEBluetoothManager). */
    public final Map<String, JsonElement> settings = new ConcurrentHashMap<>();
    /** Notifications shown: {mode, text}. */
    public final List<JsonObject> notifications = new CopyOnWriteArrayList<>();
    public volatile boolean bound, cameraOpen, realTimeSteps, realTimeHeartRate, dfuMode;
    public volatile int findCount;

    /** Steps by hour start: {steps, calorie, distance}. */
    private final TreeMap<Long, float[]> stepHours = new TreeMap<>();
    private final TreeMap<Long, JsonObject> heartRates = new TreeMap<>(), sleepPhases = new TreeMap<>(),
            sports = new TreeMap<>(), temperatures = new TreeMap<>();

    synchronized byte[] onCommand(byte[] command) {
        JsonArray packet = JsonParser.parseString(new String(command, StandardCharsets.UTF_8)).getAsJsonArray();
        String name = packet.get(0).getAsString();
        JsonElement payload = packet.size() > 1 ? packet.get(1) : JsonNull.INSTANCE;
        Integer settingReply = SETTING_REPLIES.get(name);
        if (settingReply != null) {
            settings.put(name, payload);
            return reply(settingReply, true);
        }
        switch (name) {
            case "bind":
                bound = true;
                return reply(69, true);
            case "realData":
                if (payload.getAsInt() == 2) {
                    realTimeHeartRate = true;
                    return reply(-85, true, "");
                }
                realTimeSteps = true;
                return todaySteps();
            case "data":
                return dayRecords(payload.getAsJsonObject().get("kind").getAsInt(),
                        parseDay(payload.getAsJsonObject().get("date").getAsString()));
            case "bodyTemperature":
                return reply(17957376, true, orEmpty(ofDay(temperatures, dayStart(payload.getAsLong()))));
            case "firmware":
                return reply(19, true, firmwareVersion, chip, platform);
            case "battery":
                return reply(65, true, battery);
            case "find":
                findCount++;
                return reply(80, true);
            case "factoryReset":
            case "reset":
                wipe();
                return reply(-52, true);
            case "takePhoto":
                cameraOpen = payload.getAsInt() == 1;
                return reply(70, true);
            case "notification":
                notifications.add(payload.getAsJsonObject());
                return reply(96, true);
            case "firmwareUpdate":
                dfuMode = true;
                return reply(17, true);
            default:
                // braceletSet: the watch sends its band settings in no reply the app decodes.
                return null;
        }
    }

    private byte[] dayRecords(int kind, long day) {
        switch (kind) {
            case 1: {
                // The night that starts on the evening of that day: phases from 21:00 to 21:00.
                JsonArray phases = new JsonArray();
                for (JsonObject p : sleepPhases.subMap(day + 21 * HOUR, day + 45 * HOUR).values()) phases.add(p);
                if (phases.size() == 0) return reply(-94, true, "");
                Calendar c = calendar(day);
                return reply(-94, true, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                        c.get(Calendar.DAY_OF_MONTH), phases);
            }
            case 2:
                return reply(-92, true, orEmpty(ofDay(heartRates, day)));
            case 3: {
                // Running totals of the day, one entry per hour with steps.
                JsonArray hours = new JsonArray();
                float[] total = new float[3];
                for (Map.Entry<Long, float[]> e : stepHours.subMap(day, day + DAY).entrySet()) {
                    for (int i = 0; i < 3; i++) total[i] += e.getValue()[i];
                    JsonObject h = dateFields(e.getKey());
                    h.addProperty("step", (int) total[0]);
                    h.addProperty("calorie", total[1]);
                    h.addProperty("distance", total[2]);
                    hours.add(h);
                }
                return reply(-93, true, orEmpty(hours));
            }
            default:
                return reply(17480192, true, orEmpty(ofDay(sports, day)));
        }
    }

    /** The wearer walks: adds to the hour of {@code time}; pushes today's totals when live steps are on. */
    public synchronized void walk(long time, int steps, float calorie, float distance) {
        float[] hour = stepHours.computeIfAbsent(dayStart(time) + calendar(time).get(Calendar.HOUR_OF_DAY) * HOUR,
                k -> new float[3]);
        hour[0] += steps;
        hour[1] += calorie;
        hour[2] += distance;
        if (!realTimeSteps || dayStart(time) != dayStart(System.currentTimeMillis())) return;
        KCTBluetoothManager.getInstance().send(todaySteps());
    }

    /** The live-steps report (-84) of today's totals; empty when nothing was walked today. */
    private byte[] todaySteps() {
        long today = dayStart(System.currentTimeMillis());
        if (stepHours.subMap(today, today + DAY).isEmpty()) return reply(-84, true, "");
        float[] total = new float[3];
        for (float[] h : stepHours.subMap(today, today + DAY).values()) {
            for (int i = 0; i < 3; i++) total[i] += h[i];
        }
        return reply(-84, true, (int) total[0], total[1], total[2]);
    }

    /** A heart-rate reading; pushed at once when live heart rate is on. */
    public synchronized void measureHeartRate(long time, int bpm) {
        JsonObject r = dateFields(time);
        r.addProperty("minute", calendar(time).get(Calendar.MINUTE));
        r.addProperty("second", calendar(time).get(Calendar.SECOND));
        r.addProperty("timestamp", time / 1000);
        r.addProperty("heart", bpm);
        heartRates.put(time, r);
        if (realTimeHeartRate) KCTBluetoothManager.getInstance().send(reply(-85, true, bpm));
    }

    /** A sleep phase of {@code mode} begins at {@code time}; the last phase of a night marks its end. */
    public synchronized void sleep(long time, int mode) {
        JsonObject p = new JsonObject();
        p.addProperty("sleepMode", mode);
        p.addProperty("sleepHour", calendar(time).get(Calendar.HOUR_OF_DAY));
        p.addProperty("sleepMinute", calendar(time).get(Calendar.MINUTE));
        sleepPhases.put(time, p);
    }

    /** A finished workout in the watch's record form; "timestamp" (seconds) is its start. */
    public synchronized void addSport(Map<String, Object> record) {
        JsonObject r = GSON.toJsonTree(record).getAsJsonObject();
        sports.put(r.get("timestamp").getAsLong() * 1000, r);
    }

    public synchronized void measureBodyTemperature(long time, double temperature, double surface, double ambient) {
        JsonObject r = new JsonObject();
        r.addProperty("temperature", temperature);
        r.addProperty("timestamp", time);
        r.addProperty("surfaceTemperature", surface);
        r.addProperty("ambientTemperature", ambient);
        temperatures.put(time, r);
    }

    /**
     * An event the wearer starts on the watch, by reply type: 71 take photo, 81 find phone,
     * 17629696 reject call, 17629952 answer call.
     */
    public void event(int type) {
        KCTBluetoothManager.getInstance().send(reply(type, true));
    }

    synchronized void install(File firmware) {
        String name = firmware.getName();
        firmwareVersion = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        dfuMode = false;
    }

    private void wipe() {
        settings.clear();
        notifications.clear();
        stepHours.clear();
        heartRates.clear();
        sleepPhases.clear();
        sports.clear();
        temperatures.clear();
        bound = cameraOpen = realTimeSteps = realTimeHeartRate = false;
    }

    private static byte[] reply(int type, boolean status, Object... values) {
        JsonArray packet = new JsonArray();
        packet.add(type);
        packet.add(status);
        for (Object v : values) packet.add(GSON.toJsonTree(v));
        return packet.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Object orEmpty(JsonArray records) {
        return records.size() == 0 ? "" : records;
    }

    private static JsonArray ofDay(TreeMap<Long, JsonObject> records, long day) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records.subMap(day, day + DAY).values()) a.add(r);
        return a;
    }

    private static JsonObject dateFields(long time) {
        Calendar c = calendar(time);
        JsonObject o = new JsonObject();
        o.addProperty("year", c.get(Calendar.YEAR));
        o.addProperty("month", c.get(Calendar.MONTH) + 1);
        o.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
        o.addProperty("hour", c.get(Calendar.HOUR_OF_DAY));
        return o;
    }

    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    private static long dayStart(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long parseDay(String date) {
        try {
            return dayStart(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
