// Stand-in device behind the SXR watch SDK stand-in: the SDK service's IRemoteService binder together with
// the watch at the other end of its link (a real watch cannot be had). The link is a GATT connection to
// the address the app names (Robolectric's Bluetooth shadows under tests). The watch keeps what the app
// sends (profiles, alarms, settings by name, notifications) and the wearer's records that tests add, and
// answers every call through the registered IServiceCallbacks on the watch's own thread.
// Tests reach it through SimulatedWatch.get() and start from a new one with reset().
package com.sxr.sdk.ble.keepfit.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.sxr.sdk.ble.keepfit.aidl.AlarmInfoItem;
import com.sxr.sdk.ble.keepfit.aidl.BleClientOption;
import com.sxr.sdk.ble.keepfit.aidl.DeviceProfile;
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService;
import com.sxr.sdk.ble.keepfit.aidl.IServiceCallback;
import com.sxr.sdk.ble.keepfit.aidl.UserProfile;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimulatedWatch extends IRemoteService.Stub {

    private static final Gson GSON = new Gson();
    private static volatile SimulatedWatch current = new SimulatedWatch();

    public static SimulatedWatch get() {
        return current;
    }

    /** Puts a factory-new watch in range. */
    public static void reset() {
        current = new SimulatedWatch();
    }

    /** Device properties; a test may change them. availableFirmware: a newer version offered for upgrade. */
    public volatile int battery = 100;
    public volatile String firmwareVersion = "V1.0";
    public volatile String availableFirmware;

    /** What the app sent. */
    public volatile UserProfile userProfile;
    public volatile DeviceProfile deviceProfile;
    public volatile List<AlarmInfoItem> alarms = new ArrayList<>();
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Notifications shown: {id, mode, title, content}. */
    public final List<Map<String, Object>> notifications = new CopyOnWriteArrayList<>();
    public volatile int vibrationCount, rebootCount;

    private final List<IServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ExecutorService watchThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sxr-watch");
        t.setDaemon(true);
        return t;
    });
    private BleClientOption staged = new BleClientOption(null, null, null);
    private Context context;
    private BluetoothGatt gatt;
    private volatile String mac = "";
    private volatile boolean connected;

    /** Wearer records by time (ms): steps, sleep quality 0..100, heart rate; workouts {mode, value}. */
    private final TreeMap<Long, Integer> steps = new TreeMap<>(), sleepQuality = new TreeMap<>(),
            heartRates = new TreeMap<>();
    private final TreeMap<Long, int[]> sports = new TreeMap<>();

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) onLink(true);
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) onLink(false);
        }
    };

    void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    private interface Answer {
        void to(IServiceCallback cb) throws RemoteException;
    }

    /** Sends an answer to every registered callback, on the watch's thread. */
    private void answer(Answer answer) {
        List<IServiceCallback> to = new ArrayList<>(callbacks);
        watchThread.execute(() -> {
            for (IServiceCallback cb : to) {
                try {
                    answer.to(cb);
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /** Runs a command on the watch; while the link is down the watch hears nothing. */
    private void command(Runnable onWatch) {
        if (connected) watchThread.execute(onWatch);
    }

    private void onLink(boolean up) {
        connected = up;
        answer(cb -> cb.onConnectStateChanged(up ? 2 : 0));
    }

    @Override
    public void registerCallback(IServiceCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public synchronized void connectBt(String name, String mac) {
        if (gatt != null) gatt.close();
        this.mac = mac;
        answer(cb -> cb.onConnectStateChanged(1));
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(context, false, gattCallback);
        if (gatt == null || !gatt.connect()) onLink(false);
    }

    @Override
    public synchronized void disconnectBt(boolean clear) {
        if (gatt == null) return;
        BluetoothGatt g = gatt;
        gatt = null;
        g.disconnect();
        g.close();
        if (connected) onLink(false);
    }

    @Override
    public boolean isConnectBt() {
        return connected;
    }

    @Override
    public void getDataByDay(int type, int day) {
        command(() -> {
            long start = dayStart(day), end = start + 24 * 3600_000L;
            if (type == 1) {
                for (Map.Entry<Long, Integer> e : records(steps, start, end).entrySet()) {
                    answer(cb -> cb.onGetDataByDay(1, e.getKey() / 1000, e.getValue(), 0));
                }
                for (Map.Entry<Long, Integer> e : records(sleepQuality, start, end).entrySet()) {
                    answer(cb -> cb.onGetDataByDay(2, e.getKey() / 1000, e.getValue(), 0));
                }
            } else if (type == 2) {
                for (Map.Entry<Long, Integer> e : records(heartRates, start, end).entrySet()) {
                    answer(cb -> cb.onGetDataByDay(3, e.getKey() / 1000, 0, e.getValue()));
                }
            }
            // The end of the day's data, one per request: 1 steps and sleep, 3 heart rate, 12 temperature.
            int endType = type == 2 ? 3 : type;
            answer(cb -> cb.onGetDataByDayEnd(endType, start / 1000));
        });
    }

    @Override
    public void getMultipleSportData(int day) {
        command(() -> {
            long start = dayStart(day);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Map<Long, int[]> workouts;
            synchronized (this) {
                workouts = new TreeMap<>(sports.subMap(start, start + 24 * 3600_000L));
            }
            for (Map.Entry<Long, int[]> e : workouts.entrySet()) {
                String time = f.format(e.getKey());
                answer(cb -> cb.onGetMultipleSportData(0, time, e.getValue()[0], e.getValue()[1]));
            }
            String dayTime = f.format(start);
            answer(cb -> cb.onGetMultipleSportData(2, dayTime, 0, 0));
        });
    }

    @Override
    public void setAutoHeartMode(boolean enable, int startHour, int startMin, int endHour, int endMin,
                                 int interval, int duration) {
        setting("autoHeartMode", values("enable", enable, "startHour", startHour, "startMin", startMin,
                "endHour", endHour, "endMin", endMin, "interval", interval, "duration", duration),
                cb -> cb.setAutoHeartMode(1));
    }

    @Override
    public void setIdleTime(int idleSeconds, int startHour, int startMin, int endHour, int endMin) {
        setting("idleTime", values("idleSeconds", idleSeconds, "startHour", startHour, "startMin", startMin,
                "endHour", endHour, "endMin", endMin), cb -> cb.onSetIdleTime(1));
    }

    /** Stages copies, as a parcel would carry them; the set* calls below send them. */
    @Override
    public synchronized void setOption(BleClientOption option) {
        UserProfile user = option.getUserProfile();
        DeviceProfile device = option.getDeviceProfile();
        staged = new BleClientOption(user != null ? copy(user, UserProfile.class) : staged.getUserProfile(),
                device != null ? copy(device, DeviceProfile.class) : staged.getDeviceProfile(),
                option.getAlarms() != null ? new ArrayList<>(option.getAlarms()) : staged.getAlarms());
    }

    @Override
    public synchronized void setAlarm() {
        List<AlarmInfoItem> list = staged.getAlarms();
        command(() -> {
            alarms = list != null ? list : new ArrayList<>();
            answer(cb -> cb.onSetAlarm(1));
        });
    }

    @Override
    public synchronized void setDeviceInfo() {
        DeviceProfile profile = staged.getDeviceProfile();
        command(() -> {
            deviceProfile = profile;
            answer(cb -> cb.onSetDeviceInfo(1));
        });
    }

    @Override
    public synchronized void setUserInfo() {
        UserProfile profile = staged.getUserProfile();
        command(() -> {
            userProfile = profile;
            answer(cb -> cb.onSetUserInfo(0));
        });
    }

    @Override
    public void setNotify(String id, int mode, String title, String content) {
        command(() -> {
            notifications.add(values("id", id, "mode", mode, "title", title, "content", content));
            answer(cb -> cb.onSetNotify(1));
        });
    }

    @Override
    public void setPhontMode(boolean open) {
        setting("cameraOpen", open, cb -> cb.onSetPhontMode(1));
    }

    @Override
    public void setHourFormat(int format) {
        setting("hourFormat", format, cb -> cb.onSetHourFormat(1));
    }

    /** The watch takes the phone's language. */
    @Override
    public void setLanguage() {
        setting("language", Locale.getDefault().getLanguage(), cb -> cb.onSetLanguage(1));
    }

    @Override
    public void setGoalStep(int steps) {
        setting("goalStep", steps, cb -> cb.onSetGoalStep(1));
    }

    @Override
    public void setDeviceTime() {
        setting("time", System.currentTimeMillis(), cb -> cb.onSetDeviceTime(1));
    }

    @Override
    public void setDeviceMode(int mode) {
        command(() -> {
            if (mode == 4) wipe();
            if (mode == 3) rebootCount++;
            answer(cb -> cb.onSetDeviceMode(1));
        });
    }

    @Override
    public void getOtaInfo(boolean upgrade) {
        command(() -> {
            String offered = availableFirmware;
            if (!upgrade || offered == null) {
                answer(cb -> cb.onGetOtaInfo(offered != null, offered != null ? offered : firmwareVersion, ""));
                return;
            }
            // Prepare (2), transfer (4), done (5 at 100).
            answer(cb -> cb.onGetOtaUpdate(2, 0));
            for (int p = 20; p < 100; p += 20) {
                int percent = p;
                answer(cb -> cb.onGetOtaUpdate(4, percent));
            }
            firmwareVersion = offered;
            availableFirmware = null;
            answer(cb -> cb.onGetOtaUpdate(5, 100));
        });
    }

    @Override
    public void sendVibrationSignal(int times) {
        command(() -> {
            vibrationCount++;
            answer(cb -> cb.onSendVibrationSignal(1));
        });
    }

    /** The firmware version travels in the vendor-code field. */
    @Override
    public void getDeviceInfo() {
        command(() -> {
            String version = firmwareVersion, address = mac;
            answer(cb -> cb.onGetDeviceInfo(1, address, version, "", 1));
        });
    }

    @Override
    public void getDeviceBatery() {
        command(() -> {
            int level = battery;
            answer(cb -> cb.onGetDeviceBatery(level, 0));
        });
    }

    /** The wearer walks; reported live (today's total) while the link is up. */
    public synchronized void walk(long time, int count) {
        steps.merge(time, count, Integer::sum);
        long today = dayStart(0);
        if (time < today) return;
        int total = 0;
        for (int s : steps.tailMap(today).values()) total += s;
        int t = total;
        command(() -> answer(cb -> cb.onGetCurSportData(0, time / 1000, t, 0, 0, 0, 0, 0)));
    }

    /** Sleep quality 0 (awake) to 100 (deep) measured at {@code time}. */
    public synchronized void sleep(long time, int quality) {
        sleepQuality.put(time, quality);
    }

    /** A heart-rate reading; reported live while the link is up. */
    public synchronized void measureHeartRate(long time, int bpm) {
        heartRates.put(time, bpm);
        command(() -> answer(cb -> cb.onGetSenserData(1, time / 1000, bpm, 0)));
    }

    /** A workout: mode 1 walk, 2 run, 3 cycling, 4 climbing, 5 swimming; value is steps or calories. */
    public synchronized void addSport(long start, int mode, int value) {
        sports.put(start, new int[]{mode, value});
    }

    /** An action the wearer starts on the watch: 1 find phone, 2 take photo, 4 reject call, 5 ask for weather. */
    public void event(int action) {
        command(() -> answer(cb -> cb.onGetDeviceAction(action)));
    }

    private void setting(String name, Object value, Answer answer) {
        command(() -> {
            settings.put(name, value);
            answer(answer);
        });
    }

    private synchronized Map<Long, Integer> records(TreeMap<Long, Integer> all, long start, long end) {
        return new TreeMap<>(all.subMap(start, end));
    }

    private synchronized void wipe() {
        userProfile = null;
        deviceProfile = null;
        alarms = new ArrayList<>();
        settings.clear();
        notifications.clear();
        steps.clear();
        sleepQuality.clear();
        heartRates.clear();
        sports.clear();
    }

    private static <T> T copy(T value, Class<T> type) {
        return GSON.fromJson(GSON.toJson(value), type);
    }

    private static Map<String, Object> values(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** Midnight {@code daysAgo} days before today. */
    private static long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
