/*
 * Base class for a concrete watch model. It holds the listeners, Bluetooth device, UI
 * configuration and enable state that every model shares, and leaves most IWatch and
 * BluetoothDevice operations to subclasses, many of them as empty defaults here. Commands go
 * through a BluetoothQueueHelper created with this instance as its callback. When a subclass
 * learns a command's outcome it calls onResultCallback, which finishes the queued entry and
 * notifies both the global data listener and that command's own callback. The constructor also
 * sets up a default media controller that reports phone volume and play state back to the watch,
 * and registers this instance for Bluetooth state changes.
 */
package com.fenlaria.watch.adapter.api;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.watch.adapter.anno.VibrationStrength;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.ConnectionListener;
import com.fenlaria.watch.adapter.callback.ConnectionListenerImpl;
import com.fenlaria.watch.adapter.callback.DeviceScanCallback;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.MusicListener;
import com.fenlaria.watch.adapter.callback.RemoteControlListener;
import com.fenlaria.watch.adapter.callback.RemoteControlListenerImpl;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.callback.VolumeListener;
import com.fenlaria.watch.adapter.impl.DefaultMediaController;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watch.adapter.receiver.BluetoothStateBroadcastReceiver;
import com.fenlaria.watch.adapter.scheduler.BluetoothQueueHelper;

import java.util.List;
import java.util.Objects;

/**
 * 抽象设备，具体的方法让具体的设备去实现。<br />
 * 部分公用的方法可复写父类的方法实现
 * <p>若自行实现此类，需要实现 {@link #initOta()}</p>
 * <p>{@link #iOta}</p>
 */
public abstract class AbstractWatch implements IWatch, BluetoothDevice, BluetoothStateBroadcastReceiver.OnStateChangedListener, BluetoothQueueHelper.CommandCallback {
    private static final boolean LOG = true;
    private static final String TAG = "AbstractWatch";
    public static final String VERSION = "6.4.0";

    /**
     * Always holds the application context, taken in the constructor rather than the context that
     * was passed in.
     */
    protected Context mContext;
    /**
     * Set once from initOta() during construction. It can be null, which setDfuProgressListener
     * checks for.
     */
    protected IOta iOta;
    // 命令队列
    protected BluetoothQueueHelper queueHelper = new BluetoothQueueHelper(this);
    /**
     * Mirrors the enable field for observers. The constructor posts false, and setEnable posts
     * each later change.
     */
    protected final MutableLiveData<Boolean> enableLiveData;
    // 设备名称
    private final String name = getName();
    // 设备
    private android.bluetooth.BluetoothDevice device;
    // 默认控制器
    private final DefaultMediaController mediaController;
    // 音量控制
    private VolumeListener volumeListener;
    // 媒体
    private MusicListener musicListener;
    /**
     * These listener fields stay null until they are set. Their getters substitute defaults,
     * except for getBatteryListener.
     */
    private ConnectionListener connectionListener;
    private IResultCallback<Step> stepsListener;
    private IResultCallback<HeartRate> heartRateListener;
    private RemoteControlListener remoteListener;
    private IResultCallback<Object> dataCallbackListener;
    private IResultCallback<FirmwareInfo> firmwareCallback;
    private IResultCallback<Integer> batteryListener;
    /**
     * Defaults to UiConfigImpl until setUiConfig replaces it. getSupportedPreference reads through
     * whichever config is current.
     */
    private UiConfig uiConfig = new UiConfigImpl();
    /**
     * These are protected so that subclasses can report dial events directly. ReleaseTask sets
     * both of them to null.
     */
    protected DialListener.DialSyncListener dialSyncListener;
    protected DialListener.DialInfoListener dialInfoListener;

    protected ScanCallback scanCallback;

    /**
     * isEnable reads this field at once, while enableLiveData receives the same value later
     * through postValue.
     */
    private boolean enable = false;

    /**
     * The order of setup matters. The media controller exists before Bluetooth registration, and
     * initOta runs before enableLiveData is assigned, so an initOta implementation must not call
     * setEnable.
     */
    protected AbstractWatch(Context context) {
        this.mContext = context.getApplicationContext();
        // The overrides push changes to the watch. A status check sends the current play state
        // with an empty title. Each volume change is first applied on the phone through super,
        // then the resulting STREAM_MUSIC level is sent with no callback.
        this.mediaController = new DefaultMediaController(context) {
            @Override
            public void onCheckMusicStatus() {
                sendMusicState("", isActive(), null);
            }

            @Override
            public void onVolume(int targetVolume) {
                super.onVolume(targetVolume);
                setVolume();
            }

            @Override
            public void onVolumeDown() {
                super.onVolumeDown();
                setVolume();
            }

            @Override
            public void onVolumeUp() {
                super.onVolumeUp();
                setVolume();
            }

            private void setVolume() {
                sendVolume(getVolume(AudioManager.STREAM_MUSIC), null);
            }
        };
        // Registration is done with the caller's context, and this instance is added as a
        // Bluetooth state listener.
        BluetoothStateBroadcastReceiver.registerDefault(context);
        BluetoothStateBroadcastReceiver.register(this);
        this.iOta = initOta();
        enableLiveData = new MutableLiveData<>();
        // postValue delivers the value on the main thread later, so observers may briefly see no
        // value.
        enableLiveData.postValue(false);
    }

    /**
     * This and onBluetoothOff are empty hooks for Bluetooth state changes, which subclasses
     * override to react.
     */
    @Override
    public void onBluetoothOn() {

    }

    @Override
    public void onBluetoothOff() {

    }

    /**
     * Reports an outcome that has no payload by passing null as the bean.
     */
    protected void onResultCallback(int commandId, boolean isSuccess) {
        onResultCallback(commandId, isSuccess, null);
    }

    /**
     * Finishes the queued command whose key is the decimal string of commandId, so 12 becomes
     * "12"; the queue returns a callback, which may be null. On success the global data listener
     * gets onSuccess with the id and bean, then the command's own callback does. On failure both
     * get onError with two empty strings. The global listener is always notified, through a fresh
     * default when none is set.
     */
    protected <T> void onResultCallback(int commandId, boolean isSuccess, @Nullable T bean) {
        IResultCallback callback = queueHelper.finishCommandWithCallback(String.valueOf(commandId));
        if (isSuccess) {
            getDataCallbackListener().onSuccess(commandId, bean);
            if (callback != null) {
                callback.onSuccess(commandId, bean);
            }
        } else {
            getDataCallbackListener().onError("", "");
            if (callback != null) {
                callback.onError("", "");
            }
        }
    }

    /**
     * Must be non-null and stable, because the name is read once during construction and equals
     * and hashCode compare it.
     */
    public abstract String getName();

    public IOta getOtaImpl() {
        return iOta;
    }

    /**
     * Called once from the constructor, and its result is what getOtaImpl returns.
     */
    protected abstract IOta initOta();

    /**
     * Does nothing when there is no OTA implementation.
     */
    public void setDfuProgressListener(OtaListener listener) {
        if (getOtaImpl() != null) {
            getOtaImpl().setListener(listener);
        }
    }

    public android.bluetooth.BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(android.bluetooth.BluetoothDevice device) {
        this.device = device;
    }

    /**
     * This getter and getDeviceAddress return null until setDevice has given a device.
     */
    protected String getDeviceName() {
        return device == null ? null : getDevice().getName();
    }

    protected String getDeviceAddress() {
        return device == null ? null : getDevice().getAddress();
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * Falls back to the built-in media controller, so a caller always gets a listener;
     * getMusicListener works the same way.
     */
    public VolumeListener getVolumeListener() {
        return volumeListener == null ? mediaController : volumeListener;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public MusicListener getMusicListener() {
        return musicListener == null ? mediaController : musicListener;
    }

    public void setMusicListener(MusicListener musicListener) {
        this.musicListener = musicListener;
    }

    public void setBatteryListener(IResultCallback<Integer> listener) {
        this.batteryListener = listener;
    }

    /**
     * Unlike the other listener getters, this one has no default and returns null when unset.
     */
    public IResultCallback<Integer> getBatteryListener() {
        return batteryListener;
    }

    protected void Logd(String tag, String s) {
        Log.d(tag, s);
    }

    @Override
    public void scanDevice(DeviceScanCallback callback) {

    }

    /**
     * Two watches are equal when their names match, whatever their device or listeners. hashCode
     * hashes the same name, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AbstractWatch)) return false;
        AbstractWatch watch = (AbstractWatch) obj;
        return this.name.equals(watch.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    /**
     * When unset, this returns a new default object on every call, so callers need no null check
     * but nothing is shared between calls. The step, heart-rate, remote, data and firmware getters
     * follow the same pattern.
     */
    public ConnectionListener getConnectionListener() {
        return connectionListener == null ? new ConnectionListenerImpl() : connectionListener;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public IResultCallback<Step> getStepsListener() {
        return stepsListener == null ? new ResultCallbackImpl<>() : stepsListener;
    }

    public void setStepsListener(IResultCallback<Step> stepsListener) {
        this.stepsListener = stepsListener;
    }

    public IResultCallback<HeartRate> getHeartRateListener() {
        return heartRateListener == null ? new ResultCallbackImpl<>() : heartRateListener;
    }

    public void setHeartRateListener(IResultCallback<HeartRate> heartRateListener) {
        this.heartRateListener = heartRateListener;
    }

    public RemoteControlListener getRemoteListener() {
        return remoteListener == null ? new RemoteControlListenerImpl() : remoteListener;
    }

    public void setRemoteListener(RemoteControlListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    public IResultCallback<Object> getDataCallbackListener() {
        return dataCallbackListener == null ? new ResultCallbackImpl<>() : dataCallbackListener;
    }

    public void setDataCallbackListener(IResultCallback<Object> dataCallbackListener) {
        this.dataCallbackListener = dataCallbackListener;
    }

    public IResultCallback<FirmwareInfo> getFirmwareCallback() {
        return firmwareCallback == null ? new ResultCallbackImpl<>() : firmwareCallback;
    }

    public void setFirmwareCallback(IResultCallback<FirmwareInfo> firmwareCallback) {
        this.firmwareCallback = firmwareCallback;
    }

    /**
     * Delegates to the current UiConfig, so replacing it with setUiConfig changes the list that is
     * returned.
     */
    public List<String> getSupportedPreference() {
        return getUiConfig().supportPreferences();
    }

    public void setDialSyncListener(DialListener.DialSyncListener dialSyncListener) {
        this.dialSyncListener = dialSyncListener;
    }

    public void setDialInfoListener(DialListener.DialInfoListener dialInfoListener) {
        this.dialInfoListener = dialInfoListener;
    }

    public void deleteData(int type) {

    }

    /**
     * 释放资源
     */
    @CallSuper
    public void release() {

    }

    /**
     * This and the other empty overrides never invoke their callback, so a caller using a feature
     * the model does not override gets no answer at all.
     */
    @Override
    public void endFindPhone(IResultCallback<Void> callback) {

    }

    @Override
    public void reboot(IResultCallback<Void> callback) {

    }

    @Override
    public void startTiming(IResultCallback<Void> callback) {

    }

    @Override
    public void endTiming(IResultCallback<Void> callback) {

    }

    @Override
    public void getCustomizeButton(IResultCallback<List<CustomizeButton>> callback) {

    }

    @Override
    public void setCustomizeButton(List<CustomizeButton> buttons, IResultCallback<Void> callback) {

    }

    /**
     * Sets eight listeners to null: battery, steps, heart rate, remote, connection, data and both
     * dial listeners. Afterwards their getters hand out defaults again, except battery, which
     * returns null. The firmware, volume and music listeners and the UI config are left as they
     * are.
     */
    public static class ReleaseTask implements Runnable {
        protected AbstractWatch watch;

        public ReleaseTask(AbstractWatch watch) {
            this.watch = watch;
        }

        @Override
        public void run() {
            watch.setBatteryListener(null);
            watch.setStepsListener(null);
            watch.setHeartRateListener(null);
            watch.setRemoteListener(null);
            watch.setConnectionListener(null);
            watch.setDataCallbackListener(null);
            watch.setDialSyncListener(null);
            watch.setDialInfoListener(null);
        }
    }

    public void getVibrationStrength(IResultCallback<List<Integer>> callback) {

    }

    @Override
    public void setVibrationStrength(@VibrationStrength int value, IResultCallback<Void> callback) {

    }

    public void stopOnlineDialData() {

    }

    @Override
    public void getCustomDial(IResultCallback<WatchDialSettings> callback) {

    }

    public void getWatchDialInfo() {

    }

    public void setWatchDial(String filePath) {

    }

    public void setCustomDial(WatchDialSettings dialInfo, IResultCallback<Void> callback) {

    }

    @Override
    public void moveHourPointer(boolean increase, int degree, IResultCallback<Void> callback) {

    }

    @Override
    public void moveMinutePointer(boolean increase, int degree, IResultCallback<Void> callback) {

    }

    @Override
    public void setGoal(Goals goals, IResultCallback<Void> callback) {

    }

    @Override
    public void setLanguage(String language, IResultCallback<Void> callback) {

    }

    @Override
    public void setTimeFormat(boolean is24H, IResultCallback<Void> callback) {

    }

    @Override
    public void setUnit(int distance, int temperature, IResultCallback<Void> callback) {

    }

    public void readRemindSetting(NoticeSettings noticeSettings, SedentaryReminder sedentaryReminder) {

    }

    @Override
    public void init() {

    }

    /**
     * Sets the field at once and then posts to the LiveData, so isEnable reflects the change
     * before observers of getLiveEnable see it.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        this.enableLiveData.postValue(enable);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Exposed as read-only LiveData, so only setEnable and the constructor can change its value.
     */
    public LiveData<Boolean> getLiveEnable() {
        return enableLiveData;
    }
}
