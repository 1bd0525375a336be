/*
 * Acts as the single entry point to a bound watch: each operation first checks that the user is
 * logged in and that a watch with a MAC is bound, then passes the work to WatchManager and
 * WatchSDK. Data sources and extensions are built by reflection on first request and cached per
 * class. connect installs, only once, an observer on the SDK's connection-state LiveData that
 * schedules up to three delayed reconnects on the main looper. unbind removes that observer before
 * handing the unbind to the device manager. sendCommand attaches the caller's callback and routes
 * each command type to its WatchManager call.
 */
package com.fenlaria.iot.sdk.apis.ble.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.ble.IWatchDevice;
import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.cmd.Callback;
import com.fenlaria.iot.sdk.apis.ble.cmd.Command;
import com.fenlaria.iot.sdk.apis.ble.cmd.DeleteDataCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.EndFindPhoneCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.FindWatchCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.GetFirmwareInfoCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.InitialCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.MessageCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.MusicStateCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.OpenCameraCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.ResetWatchCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetAlarmClocksCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetBodyTemperatureCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetDoNotDisturbCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetDrinkingReminderCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetHeartRateDetectorCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetPracticeSettingsCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetScreenCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetSedentaryReminderCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetSleepSettingsCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetUserInfoCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetWatchDialIndexCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetWeatherCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncBatteryCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncBodyTemperatureCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncHisHeartRateCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncHisSleepCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncHisSportsCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncHisStepsCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncTimeCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncTodayHeartRateCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncTodaySleepCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.SyncTodayStepsCommand;
import com.fenlaria.iot.sdk.apis.ble.cmd.VolumeCommand;
import com.fenlaria.iot.sdk.apis.ble.data.DataObservable;
import com.fenlaria.iot.sdk.apis.ble.extend.IExtension;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.config.network.CallbackCaller;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watch.adapter.bean.MusicState;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.RemoteControlListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton; the reconnection fields below are shared by connect, the observer and
 * unbind, so they persist across calls for the life of the process.
 */
public class IOTWatchImpl implements IWatchDevice {

    private static final String TAG = "IOTWatchImpl";

    /**
     * Caches one instance per requested class, so repeated getDataObservable calls with the same
     * class return the same object and keep its state.
     */
    private final Map<Class<? extends DataObservable>, DataObservable> instanceMap = new HashMap<>();
    private final Map<Class<? extends IExtension>, IExtension> iExtensionMap = new HashMap<>();

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile IOTWatchImpl mInstance;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building their own instance.
     */
    public static IOTWatchImpl getInstance() {
        if (mInstance == null) {
            synchronized (IOTWatchImpl.class) {
                if (mInstance == null) {
                    mInstance = new IOTWatchImpl();
                }
            }
        }
        return mInstance;
    }

    private IOTWatchImpl() {
    }

    @Override
    public <T extends DataObservable> T getDataObservable(Class<T> tClass) {
        // The lookup is keyed by the exact class passed in, so a subclass and its parent get
        // separate cached instances.
        DataObservable dataObservable = instanceMap.get(tClass);
        if (dataObservable == null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor; an abstract
                // class, an interface or a private constructor fails and is rethrown below as
                // IllegalArgumentException, and nothing is cached in that case.
                dataObservable = tClass.newInstance();
                instanceMap.put(tClass, dataObservable);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalArgumentException("不存在该数据源");
            }
        }
        // The unchecked cast matches because every entry is stored under the class it was created
        // from.
        return (T) dataObservable;
    }

    @Override
    public void setControlListener(RemoteControlListener controlListener) {
        // Forwards the listener straight to the SDK, so a later call replaces the listener this
        // one set.
        WatchSDK.get().setRemoteListener(controlListener);
    }

    @Override
    public <T extends IExtension> T getExtension(Class<T> tClass) {
        // Uses the same lazy, per-class caching as getDataObservable, but keeps its own map so
        // extensions and data sources never share entries.
        IExtension dataControl = iExtensionMap.get(tClass);
        if (dataControl == null) {
            try {
                dataControl = tClass.newInstance();
                iExtensionMap.put(tClass, dataControl);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalArgumentException("不存在该扩展");
            }
        }
        return (T) dataControl;
    }

    /**
     * These three are null until the first successful pass through connect and are reset to null
     * by clearReconnection; connectStateObserver being non-null marks reconnection as installed.
     */
    private Handler handler;
    private Runnable reconnectRunnable;
    private Observer<ConnectState> connectStateObserver;
    /* 重连失败次数 */
    private int reconnectFailedCount = 0;

    /**
     * 连接设备，未登录或未绑定设备时回调失败
     *
     * @param connectCallback 连接回调
     */
    @Override
    public void connect(final ConnectCallback connectCallback) {
        // The checks run in a fixed order: login first, then binding, so a user who is logged out
        // and has no watch bound gets only the login failure.
        if (TokenCache.getInstance().isEmpty()) {
            if (connectCallback != null) {
                connectCallback.onFailed("1002", "用户尚未登录");
            }
            return;
        }
        // Each getDeviceInfo call builds a fresh DeviceBean, so this condition reads the view
        // model twice; a missing watch record and an empty MAC both count as not bound.
        if (getDeviceInfo() == null || TextUtils.isEmpty(getDeviceInfo().getMac())) {
            if (connectCallback != null) {
                connectCallback.onFailed("2102", "请先绑定设备");
            }
            return;
        }
        // This must run before the connect attempt so that a disconnect reported by that attempt
        // already reaches the observer; later calls return at once because the observer exists.
        initReconnection();
        // Passes the raw DeviceInfoBean from the view model rather than the converted DeviceBean
        // used for the checks above.
        DeviceInfoBean device = DeviceViewModel.getDefault().getWatchInfo();
        WatchManager.get().setWatch(device).connect(connectCallback);
    }

    /**
     * Detaches the observer, cancels any pending reconnect and resets the failure count, so a
     * later connect starts the three-try budget from zero. removeObserver, like observeForever,
     * must be called on the main thread.
     */
    private void clearReconnection() {
        WatchSDK.get().getLiveState().removeObserver(connectStateObserver);
        if (handler != null) {
            handler.removeCallbacks(reconnectRunnable);
        }
        handler = null;
        reconnectRunnable = null;
        connectStateObserver = null;
        reconnectFailedCount = 0;
    }

    /**
     * 初始化一些信息，蓝牙重连设置
     */
    private void initReconnection() {
        // Guarding on the observer keeps connect(null), which the reconnect runnable calls, from
        // stacking a second observer on each retry.
        if (connectStateObserver != null) {
            return;
        }
        // Posting to the main looper keeps the runnable on the same thread that delivers LiveData
        // changes, so reconnectFailedCount is only touched there.
        handler = new Handler(Looper.getMainLooper());
        // The retry goes back through connect, so it re-runs the login and binding checks and
        // stops silently if either now fails, because the callback is null.
        reconnectRunnable = () -> connect(null);
        connectStateObserver = connectState -> {
            if (connectState == null) return;
            // Retries are only scheduled while the stored MAC is non-empty; after the preferences
            // are cleared, disconnects are ignored.
            if (connectState.isDisconnected() && !WatchPreferences.get().isMacAddressEmpty()) {
                // Example: disconnect events one, two and three raise the count to 1, 2 and 3 and
                // each schedules a retry; a fourth disconnect only logs. The count goes back to 0
                // only on a connected state or in clearReconnection.
                if (reconnectFailedCount >= 3) {
                    // 重连三次
                    Log.e(TAG, "已经重连3次");
                    return;
                }
                reconnectFailedCount++;
                Log.e(TAG, "第" + reconnectFailedCount + "次重连");
                // Removing before posting collapses several disconnect events that arrive within
                // the delay into one pending retry, which then runs 800 ms after the last event.
                handler.removeCallbacks(reconnectRunnable);
                handler.postDelayed(reconnectRunnable, 800);
            } else if (connectState.isConnected()) {
                // A successful connection restores the full budget of three retries and cancels a
                // retry that may still be pending.
                reconnectFailedCount = 0;
                handler.removeCallbacks(reconnectRunnable);
            }
        };

        // observeForever is not tied to any lifecycle, so the observer stays attached until
        // clearReconnection removes it; LiveData requires this call on the main thread.
        WatchSDK.get().getLiveState().observeForever(connectStateObserver);
    }

    @Override
    public void sendCommand(Command command, Callback callback) {
        // Same login and binding gates as connect, plus a live-connection check; the error goes to
        // callback.onError, and a null callback makes the rejection silent.
        if (TokenCache.getInstance().isEmpty()) {
            if (callback != null) {
                callback.onError("1002", "用户尚未登录");
            }
            return;
        }
        if (getDeviceInfo() == null || TextUtils.isEmpty(getDeviceInfo().getMac())) {
            if (callback != null) {
                callback.onError("2102", "请先绑定设备");
            }
            return;
        }
        if (!WatchSDK.get().isConnected()) {
            if (callback != null) {
                callback.onError("2103", "设备未连接");
            }
            return;
        }
        // The callback is attached before dispatch, so the WatchManager calls that receive the
        // command object can report through it.
        if (command instanceof BaseCommand) {
            ((BaseCommand) command).setCallback(callback);
        }
        // Commands are matched in this order and the first match wins. A command that matches no
        // branch is not sent. SyncTime, Initial, SyncBattery and DeleteData pass no command object
        // to the watch call.
        if (command instanceof SyncTimeCommand) {
            WatchManager.getWatch().syncTime();
        } else if (command instanceof SyncTodayStepsCommand) {
            WatchManager.getWatch().syncTodaySteps((SyncTodayStepsCommand) command);
        } else if (command instanceof SyncTodaySleepCommand) {
            WatchManager.getWatch().syncTodaySleep((SyncTodaySleepCommand) command);
        } else if (command instanceof SyncTodayHeartRateCommand) {
            WatchManager.getWatch().syncTodayHeartRate((SyncTodayHeartRateCommand) command);
        } else if (command instanceof SyncHisSportsCommand) {
            WatchManager.getWatch().syncHisSports((SyncHisSportsCommand) command);
        } else if (command instanceof SyncHisHeartRateCommand) {
            WatchManager.getWatch().syncHisHeartRate((SyncHisHeartRateCommand) command);
        } else if (command instanceof SyncHisStepsCommand) {
            WatchManager.getWatch().syncHisSteps((SyncHisStepsCommand) command);
        } else if (command instanceof SyncHisSleepCommand) {
            WatchManager.getWatch().syncHisSleep((SyncHisSleepCommand) command);
        } else if (command instanceof MusicStateCommand) {
            MusicState state = ((MusicStateCommand) command).getParameter();
            // The MusicState parameter is dereferenced directly, so a command built without a
            // parameter throws a NullPointerException here.
            WatchManager.getWatch().sendMusicState(state.songName, state.isPlaying, (MusicStateCommand) command);
        } else if (command instanceof VolumeCommand) {
            WatchManager.getWatch().sendVolume(((VolumeCommand) command).getParameter(), (VolumeCommand) command);
        } else if (command instanceof SetWeatherCommand) {
            WatchManager.getWatch().setWeather(((SetWeatherCommand) command).getParameter(), (SetWeatherCommand) command);
        } else if (command instanceof SetSleepSettingsCommand) {
            WatchManager.getWatch().setSleepSettings(((SetSleepSettingsCommand) command).getParameter(), (SetSleepSettingsCommand) command);
        } else if (command instanceof SetDrinkingReminderCommand) {
            WatchManager.getWatch().setDrinkingReminder(((SetDrinkingReminderCommand) command).getParameter(), (SetDrinkingReminderCommand) command);
        } else if (command instanceof SetDoNotDisturbCommand) {
            WatchManager.getWatch().setDoNotDisturb(((SetDoNotDisturbCommand) command).getParameter(), (SetDoNotDisturbCommand) command);
        } else if (command instanceof SetHeartRateDetectorCommand) {
            WatchManager.getWatch().setHeartRateDetector(((SetHeartRateDetectorCommand) command).getParameter(), (SetHeartRateDetectorCommand) command);
        } else if (command instanceof SetSedentaryReminderCommand) {
            WatchManager.getWatch().setSedentaryReminder(((SetSedentaryReminderCommand) command).getParameter(), (SetSedentaryReminderCommand) command);
        } else if (command instanceof SetUserInfoCommand) {
            WatchManager.getWatch().setUserInfo(((SetUserInfoCommand) command).getParameter(), (SetUserInfoCommand) command);
        } else if (command instanceof SetAlarmClocksCommand) {
            WatchManager.getWatch().setAlarmClocks(((SetAlarmClocksCommand) command).getParameter(), (SetAlarmClocksCommand) command);
        } else if (command instanceof SetScreenCommand) {
            WatchManager.getWatch().setScreen(((SetScreenCommand) command).getParameter(), (SetScreenCommand) command);
        } else if (command instanceof SetPracticeSettingsCommand) {
            WatchManager.getWatch().setPracticeSettings(((SetPracticeSettingsCommand) command).getParameter(), (SetPracticeSettingsCommand) command);
        } else if (command instanceof MessageCommand) {
            // The MessageCommand parameter is read four times to split it into message type,
            // title, content and notice type for the watch call.
            WatchManager.getWatch().sendMessage(((MessageCommand) command).getParameter().messageType
                    , ((MessageCommand) command).getParameter().title
                    , ((MessageCommand) command).getParameter().content
                    , ((MessageCommand) command).getParameter().noticeType
                    , (MessageCommand) command);
        } else if (command instanceof InitialCommand) {
            WatchManager.getWatch().sendInitialCommand();
        } else if (command instanceof FindWatchCommand) {
            WatchManager.getWatch().find((FindWatchCommand) command);
        } else if (command instanceof ResetWatchCommand) {
            WatchManager.getWatch().reset((ResetWatchCommand) command);
        } else if (command instanceof OpenCameraCommand) {
            WatchManager.getWatch().openCamera(((OpenCameraCommand) command).getParameter(), (OpenCameraCommand) command);
        } else if (command instanceof GetFirmwareInfoCommand) {
            WatchManager.getWatch().getFirmwareInfo((GetFirmwareInfoCommand) command);
        } else if (command instanceof SyncBatteryCommand) {
            WatchManager.getWatch().syncBattery();
        } else if (command instanceof SetWatchDialIndexCommand) {
            WatchManager.getWatch().setCustomDial(((SetWatchDialIndexCommand) command).getParameter(), (SetWatchDialIndexCommand) command);
        } else if (command instanceof EndFindPhoneCommand) {
            WatchManager.getWatch().endFindPhone((EndFindPhoneCommand) command);
        } else if (command instanceof DeleteDataCommand) {
            WatchManager.getWatch().deleteData(((DeleteDataCommand) command).getParameter());
        } else if (command instanceof SyncBodyTemperatureCommand) {
            WatchManager.getWatch().syncBodyTemperature((SyncBodyTemperatureCommand) command);
        } else if (command instanceof SetBodyTemperatureCommand) {
            WatchManager.getWatch().setBodyTemperature(((SetBodyTemperatureCommand) command).getParameter(),
                    (SetBodyTemperatureCommand) command);
        }
    }

    @Override
    public LiveData<ConnectState> getLiveConnectState() {
        // This is the same LiveData the reconnection observer watches, so outside observers see
        // the same state changes that drive reconnects.
        return WatchSDK.get().getLiveState();
    }

    @Override
    public DeviceBean getDeviceInfo() {
        // Returns null when the view model holds no watch; connect, sendCommand and unbind all
        // treat that as not bound.
        DeviceInfoBean watchInfo = DeviceViewModel.getDefault().getWatchInfo();
        if (watchInfo == null) {
            return null;
        }
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setPrefix(watchInfo.prefix);
        deviceBean.setStyleId(watchInfo.styleId);
        deviceBean.setStyleName(watchInfo.styleName);
        // The source field styleThume feeds the bean's StyleThumb property.
        deviceBean.setStyleThumb(watchInfo.styleThume);
        deviceBean.setDeviceName(watchInfo.watchName);
        deviceBean.setDeviceType(watchInfo.deviceType);
        deviceBean.setMac(watchInfo.mac);
        return deviceBean;
    }

    @Override
    public void unbind(IResultCallback<Void> callback) {
        // Unlike connect and sendCommand, callbacks are wrapped by CallbackCaller, and no live
        // connection is required to unbind. The binding check here tests only for a missing
        // record, not an empty MAC.
        if (TokenCache.getInstance().isEmpty()) {
            CallbackCaller.wrap(callback).onError("1002", "用户尚未登录");
            return;
        }
        DeviceBean deviceInfo = getDeviceInfo();
        if (deviceInfo == null) {
            CallbackCaller.wrap(callback).onError("2102", "请先绑定设备");
            return;
        }
        // Reconnection is torn down before the unbind request, so a disconnect caused by the
        // unbind does not schedule a retry of the watch being removed.
        clearReconnection();
        WYIOTDataSDK.getDeviceManager().unbind(deviceInfo, callback);
    }
}
