/*
 * Forwards each watch operation to the single AbstractWatch held in mWatch, checking it for null
 * first. While mWatch is null, void operations do nothing and never invoke their callbacks, and
 * getters return null or false. getUiConfig is the exception and returns a fresh default
 * UiConfigImpl. No method catches exceptions from the watch or keeps state beyond mWatch, so
 * behaviour depends entirely on the watch instance assigned at the moment of each call.
 */
package com.fenlaria.watchsdk;

import android.bluetooth.BluetoothDevice;

import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.UserInfo;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.MusicListener;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.callback.VolumeListener;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watch.adapter.ota.OtaUpgradeChecker;

import java.util.List;

/**
 * 手表实现类
 */
class WatchDelegate {
    /**
     * The only state here. It is protected so it can be assigned outside this class, and each
     * method reads it anew, so replacing it redirects the next call.
     */
    protected AbstractWatch mWatch;

    public BluetoothDevice getDevice() {
        // Returns null when no watch is set; getDeviceName and getDeviceAddress rely on this
        // check.
        return mWatch == null ? null : mWatch.getDevice();
    }

    public UiConfig getUiConfig() {
        // Never null: with no watch set, a new default config is built on every call, so changes
        // made to one returned object are not seen by the next caller.
        return mWatch == null ? new UiConfigImpl() : mWatch.getUiConfig();
    }

    public String getName() {
        return mWatch == null ? null : mWatch.getName();
    }

    /**
     * Takes no callback, so a caller cannot tell whether a watch was present to receive it.
     */
    public void syncTime() {
        if (mWatch != null) mWatch.syncTime();
    }

    /**
     * With no watch set, the callback is never called, so a caller waiting on it for a result will
     * wait indefinitely. The same holds for every callback-taking method below.
     */
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        if (mWatch != null) mWatch.syncTodaySteps(callback);
    }

    /**
     * Unlike the history variant, today's sleep is delivered to the callback as a single Sleep
     * rather than a list.
     */
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        if (mWatch != null) mWatch.syncTodaySleep(callback);
    }

    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        if (mWatch != null) mWatch.syncTodayHeartRate(callback);
    }

    public void syncHisSports(IResultCallback<List<Sports>> callback) {
        if (mWatch != null) mWatch.syncHisSports(callback);
    }

    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        if (mWatch != null)
            mWatch.syncHisHeartRate(callback);
    }

    public void syncHisSteps(IResultCallback<List<Step>> callback) {
        if (mWatch != null)
            mWatch.syncHisSteps(callback);
    }

    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {
        if (mWatch != null)
            mWatch.syncHisSleep(callback);
    }


    /**
     * Body temperature has one sync method here rather than separate today and history variants.
     */
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {
        if (mWatch != null)
            mWatch.syncBodyTemperature(callback);
    }

    /**
     * The songName and isPlaying arguments are passed through unchanged.
     */
    public void sendMusicState(String songName, boolean isPlaying, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.sendMusicState(songName, isPlaying, callback);
    }

    /**
     * The volume value is forwarded without any range check.
     */
    public void sendVolume(int volume, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.sendVolume(volume, callback);
    }

    public void setWeather(Weather weather, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setWeather(weather, callback);
    }

    /**
     * No validation or null check is applied to the settings object; a null is forwarded to the
     * watch as is.
     */
    public void setSleepSettings(SleepSettings settings, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setSleepSettings(settings, callback);
    }

    public void setDrinkingReminder(DrinkingReminder drinkingReminder, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setDrinkingReminder(drinkingReminder, callback);
    }

    public void setDoNotDisturb(DoNotDisturb doNotDisturb, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setDoNotDisturb(doNotDisturb, callback);
    }

    public void setHeartRateDetector(HeartRateDetector heartRateDetector, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setHeartRateDetector(heartRateDetector, callback);
    }

    public void setSedentaryReminder(SedentaryReminder sedentaryReminder, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setSedentaryReminder(sedentaryReminder, callback);
    }

    public void setUserInfo(UserInfo userInfo, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setUserInfo(userInfo, callback);
    }

    /**
     * Alarm clocks and reminders both use AlarmClock lists. Each list is forwarded as given, with
     * no check for null, emptiness or duplicates.
     */
    public void setAlarmClocks(List<AlarmClock> alarmClocks, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setAlarmClocks(alarmClocks, callback);
    }

    public void setReminders(List<AlarmClock> reminders, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setReminders(reminders, callback);
    }

    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setScreen(screenSettings, callback);
    }

    public void setPracticeSettings(PracticeSettings practiceParams, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setPracticeSettings(practiceParams, callback);
    }

    /**
     * The messageType and noticeType codes are passed to the watch unchanged.
     */
    public void sendMessage(int messageType, String title, String content, int noticeType, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.sendMessage(messageType, title, content, noticeType, callback);
    }

    /**
     * Takes no callback, so completion cannot be observed through this method.
     */
    public void sendInitialCommand() {
        if (mWatch != null) mWatch.sendInitialCommand();
    }

    public void find(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.find(callback);
    }

    public void reset(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.reset(callback);
    }

    public void openCamera(boolean isOpen, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.openCamera(isOpen, callback);
    }

    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {
        if (mWatch != null) mWatch.getFirmwareInfo(callback);
    }

    public void getUserInfo(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.getUserInfo(callback);
    }

    public void startUpgrade(OtaBean otaBean) {
        if (mWatch != null) mWatch.startUpgrade(otaBean);
    }

    public void syncBattery() {
        if (mWatch != null) mWatch.syncBattery();
    }

    public boolean isConnected() {
        // Returns false when no watch is set, without asking any device.
        return mWatch != null && mWatch.isConnected();
    }

    /**
     * With no watch set, scanning does nothing and the callback receives no results.
     */
    public void startScan(ScanCallback callback) {
        if (mWatch != null)
            mWatch.startScan(callback);
    }

    public void stopScan() {
        if (mWatch != null) mWatch.stopScan();
    }

    /**
     * The listener is handed only to the current watch. If mWatch is later replaced, the new watch
     * does not receive it unless it is set again.
     */
    public void setVolumeListener(VolumeListener volumeListener) {
        if (mWatch != null) mWatch.setVolumeListener(volumeListener);
    }

    public void setMusicListener(MusicListener musicListener) {
        if (mWatch != null) mWatch.setMusicListener(musicListener);
    }

    public String getDeviceName() {
        // Null when there is no watch or the watch has no device; otherwise the Bluetooth device
        // name.
        return getDevice() == null ? null : getDevice().getName();
    }

    public String getDeviceAddress() {
        return getDevice() == null ? null : getDevice().getAddress();
    }

    public void setCustomDial(WatchDialSettings settings, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setCustomDial(settings, callback);
    }

    public void endFindPhone(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.endFindPhone(callback);
    }

    /**
     * The type code is passed through unchanged; no set of accepted codes is checked here.
     */
    public void deleteData(int type) {
        if (mWatch != null) mWatch.deleteData(type);
    }

    /**
     * May be null either because no watch is set or because the watch returns none, so callers
     * must check it.
     */
    public IOta getOtaImpl() {
        return mWatch == null ? null : mWatch.getOtaImpl();
    }

    public void setDfuProgressListener(OtaListener listener) {
        if (mWatch != null)
            mWatch.setDfuProgressListener(listener);
    }

    /**
     * The file path is forwarded as a string; its existence is not checked here.
     */
    public void setWatchDial(String filePath) {
        if (mWatch != null) mWatch.setWatchDial(filePath);
    }

    public void stopOnlineDialData() {
        if (mWatch != null) mWatch.stopOnlineDialData();
    }

    public void getWatchDialInfo() {
        if (mWatch != null) mWatch.getWatchDialInfo();
    }

    public void setBodyTemperature(BodyTemperatureSettings settings, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setBodyTemperature(settings, callback);
    }

    /**
     * Only the watch receives the flag; nothing here records the enabled state.
     */
    public void setEnable(boolean enable) {
        if (mWatch != null) mWatch.setEnable(enable);
    }

    public void setVibrationStrength(int vibrateStrength, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setVibrationStrength(vibrateStrength, callback);
    }

    public void setCustomizeButton(List<CustomizeButton> customizeButton, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setCustomizeButton(customizeButton, callback);
    }

    public void getCustomizeButton(IResultCallback<List<CustomizeButton>> callback) {
        if (mWatch != null) mWatch.getCustomizeButton(callback);
    }

    public void getVibrationStrength(IResultCallback<List<Integer>> callback) {
        if (mWatch != null) mWatch.getVibrationStrength(callback);
    }

    /**
     * Both unit codes are passed through unchanged, with no range check.
     */
    public void setUnit(int distance, int temperature, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setUnit(distance, temperature, callback);
    }

    public void setLanguage(String language, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setLanguage(language, callback);
    }

    public void setTimeFormat(boolean is24H, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setTimeFormat(is24H, callback);
    }

    public void reboot(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.reboot(callback);
    }

    public void setGoal(Goals data, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.setGoal(data, callback);
    }

    /**
     * startTiming, the pointer moves and endTiming are each sent on their own; this class enforces
     * no order between them.
     */
    public void startTiming(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.startTiming(callback);
    }

    /**
     * The direction and degree values are passed through unchanged. The minute-pointer method works
     * the same way.
     */
    public void moveHourPointer(boolean clockwise, int degree, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.moveHourPointer(clockwise, degree, callback);
    }

    public void moveMinutePointer(boolean clockwise, int degree, IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.moveMinutePointer(clockwise, degree, callback);
    }

    public void endTiming(IResultCallback<Void> callback) {
        if (mWatch != null) mWatch.endTiming(callback);
    }

    public void getCustomDial(IResultCallback<WatchDialSettings> callback) {
        if (mWatch != null) mWatch.getCustomDial(callback);
    }

    public OtaUpgradeChecker getOtaChecker() {
        // A missing watch and a watch without an OTA implementation both yield null rather than
        // throwing.
        if (mWatch == null) {
            return null;
        }

        if (mWatch.getOtaImpl() == null) {
            return null;
        }

        // getOtaImpl is called a second time here, so the checker comes from whatever the watch
        // returns on this second call.
        return mWatch.getOtaImpl().getUpgradeChecker();
    }

    public void readRemindSetting(NoticeSettings noticeSettings, SedentaryReminder sedentaryReminder) {
        // Both settings objects are forwarded together; the method takes no callback and returns
        // nothing.
        if (mWatch != null) mWatch.readRemindSetting(noticeSettings, sedentaryReminder);
    }
}
