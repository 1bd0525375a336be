// Stand-in for the UTE watch SDK's command sender (com.yc.pedometer.sdk.WriteCommandToBLE), which no
// registry serves. Each command reaches the simulated watch (SimulatedWatch) on the watch's thread; the
// watch keeps what it is sent and answers through the app's ICallback with the SDK's status codes:
// time 6, steps synced 2, sleep synced 5, heart rate synced 82, battery 10 (plus READ_BATTERY_ACTION),
// language 78, profile 8, 24-hour heart rate 89, weather 51, sedentary 25 on / 26 off, alarms 29/30/31 for
// slots 1/2/3, text 36, do-not-disturb OnDataResult 84 on / 85 off, workouts OnResultSportsModes 90 (count)
// then 88 for each. find, vibration, off-hook and data deletion get no answer.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.content.Intent;

import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteCommandToBLE {

    private static WriteCommandToBLE instance;

    private final BLEServiceOperate ble;
    private volatile WatchSyncProgressListener progressListener;
    private volatile boolean stopDial;

    private WriteCommandToBLE(Context context) {
        ble = BLEServiceOperate.getInstance(context);
    }

    /** One per application (a new application, as in each test, gets its own). */
    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null || instance.ble != BLEServiceOperate.getInstance(context)) {
            instance = new WriteCommandToBLE(context);
        }
        return instance;
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        this.progressListener = listener;
    }

    /** The watch keeps {@code value} as setting {@code name} and answers {@code status}. */
    private void setting(String name, Object value, int status) {
        ble.onWatch(() -> {
            SimulatedWatch.get().settings.put(name, value);
            ble.result(status);
        });
    }

    private static Map<String, Object> values(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    public void syncBLETime() {
        setting("time", System.currentTimeMillis(), 6);
    }

    public void syncBandLanguage(int language) {
        setting("language", language, 78);
    }

    public void syncWeatherToBLEForXiaoYang(SevenDayWeatherInfo weather) {
        setting("weather", weather, 51);
    }

    public void open24HourRate(boolean open) {
        setting("24HourRate", open, 89);
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int offScreenTime, int stepTask,
                                          boolean raiseHandBrightScreen, boolean highestRateOpen, int highestRate,
                                          boolean isMale, int age, boolean bandLostOpen, boolean lowestRateOpen,
                                          int lowestRate, int celsiusFahrenheit, boolean isChinese) {
        setting("profile", values("height", height, "weight", weight, "offScreenTime", offScreenTime,
                "stepTask", stepTask, "raiseHandBrightScreen", raiseHandBrightScreen,
                "highestRateOpen", highestRateOpen, "highestRate", highestRate, "isMale", isMale, "age", age,
                "bandLostOpen", bandLostOpen, "lowestRateOpen", lowestRateOpen, "lowestRate", lowestRate,
                "celsiusFahrenheit", celsiusFahrenheit, "isChinese", isChinese), 8);
    }

    public void sendSedentaryRemindCommand(int enable, int interval, int startHour, int startMin, int endHour,
                                           int endMin, boolean option) {
        setting("sedentary", values("enable", enable, "interval", interval, "startHour", startHour,
                "startMin", startMin, "endHour", endHour, "endMin", endMin, "option", option),
                enable == 1 ? 25 : 26);
    }

    /** Alarm slots 1 to 3; weekdays is a bit mask. */
    public void sendToSetAlarmCommand(int id, byte weekdays, int hour, int minute, boolean enable, int vibration) {
        setting("alarm" + id, values("weekdays", weekdays, "hour", hour, "minute", minute, "enable", enable,
                "vibration", vibration), 28 + id);
    }

    public void sendDisturbToBle(boolean vibrationOff, boolean messageOff, boolean enable, int startHour,
                                 int startMin, int endHour, int endMin) {
        ble.onWatch(() -> {
            SimulatedWatch.get().settings.put("disturb", values("vibrationOff", vibrationOff,
                    "messageOff", messageOff, "enable", enable, "startHour", startHour, "startMin", startMin,
                    "endHour", endHour, "endMin", endMin));
            ICallback cb = ble.getBleService().getICallback();
            byte switches = (byte) ((vibrationOff ? 2 : 0) | (messageOff ? 4 : 0));
            if (cb != null) cb.OnDataResult(true, enable ? 84 : 85, new byte[]{(byte) (enable ? 1 : 0), switches});
        });
    }

    public void sendTextToBle(String text, int type) {
        ble.onWatch(() -> {
            SimulatedWatch.get().messages.add(values("text", text, "type", type));
            ble.result(36);
        });
    }

    public void sendOffHookCommand() {
        ble.onWatch(() -> SimulatedWatch.get().offHookCount++);
    }

    public void sendQQWeChatVibrationCommand(int times) {
        ble.onWatch(() -> SimulatedWatch.get().vibrationCount++);
    }

    public void findBand(int times) {
        ble.onWatch(() -> SimulatedWatch.get().findCount++);
    }

    public void deleteDevicesAllData() {
        ble.onWatch(() -> SimulatedWatch.get().wipe());
    }

    public void sendToReadBLEBattery() {
        ble.onWatch(() -> {
            Context context = ble.getContext();
            context.sendBroadcast(new Intent(GlobalVariable.READ_BATTERY_ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra("get_ble_battery", SimulatedWatch.get().battery));
            ble.result(10);
        });
    }

    public void syncAllStepData() {
        ble.onWatch(() -> {
            UTESQLOperate.getInstance(ble.getContext()).saveSteps(SimulatedWatch.get().stepDays());
            ble.result(2);
        });
    }

    public void syncAllSleepData() {
        ble.onWatch(() -> {
            UTESQLOperate.getInstance(ble.getContext()).saveSleep(SimulatedWatch.get().nights());
            ble.result(5);
            DataProcessing.getInstance(ble.getContext()).onSleepChanged();
        });
    }

    public void sync24HourRate() {
        ble.onWatch(() -> {
            UTESQLOperate.getInstance(ble.getContext()).saveRates(SimulatedWatch.get().rates());
            ble.result(82);
        });
    }

    /** Workouts started at or after {@code since} (yyyyMMddHHmm, or a shorter prefix). */
    public void syncMultipleSportsModes(String since) {
        ble.onWatch(() -> {
            List<SportsModesInfo> sports = SimulatedWatch.get().sportsSince(since);
            UTESQLOperate.getInstance(ble.getContext()).saveSports(sports);
            ICallback cb = ble.getBleService().getICallback();
            if (cb == null) return;
            cb.OnResultSportsModes(true, 90, true, sports.size(), null);
            for (SportsModesInfo s : sports) cb.OnResultSportsModes(true, 88, true, s.getCurrentSportsModes(), s);
        });
    }

    public void prepareSendOnlineDialData() {
        ble.onWatch(() -> dialStatus(1));
    }

    /** Sends the dial in pieces of the maximum communication length, reporting progress; 100 when installed. */
    public void sendOnlineDialData(byte[] data) {
        stopDial = false;
        ble.onWatch(() -> {
            int piece = Math.max(1, SPUtil.getInstance(ble.getContext()).getMaxCommunicattionLength());
            int reported = -1;
            for (int sent = 0; sent < data.length; ) {
                if (stopDial || !ble.isConnected()) return;
                sent = Math.min(data.length, sent + piece);
                int percent = (int) (sent * 100L / data.length);
                if (percent != reported && percent < 100) progress(reported = percent);
            }
            SimulatedWatch.get().installDial(data);
            progress(100);
        });
    }

    public void stopOnlineDialData() {
        stopDial = true;
    }

    public void readDeviceOnlineDialConfiguration() {
        ble.onWatch(() -> {
            SimulatedWatch watch = SimulatedWatch.get();
            SPUtil sp = SPUtil.getInstance(ble.getContext());
            sp.setDialNumber(watch.dialNumber);
            sp.setResolution(watch.width, watch.height);
            dialStatus(0);
        });
    }

    private void progress(int percent) {
        WatchSyncProgressListener l = progressListener;
        if (l != null) l.onProgress(percent);
    }

    private void dialStatus(int status) {
        OnlineDialListener l = ble.getBleService().getOnlineDialListener();
        if (l != null) l.onlineDialStatus(status);
    }
}
