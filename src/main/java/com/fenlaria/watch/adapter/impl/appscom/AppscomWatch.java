/*
 * Drives a watch through the static BluetoothSDK calls and the lower-level MBluetooth singleton,
 * turning app requests (data sync, settings, alarms, remote control, firmware upgrade) into SDK
 * commands and turning SDK replies into IResultCallback results and listener events. Connection
 * state comes from String and BluetoothEvent posts on the default EventBus. connect stores a
 * Runnable that runs at once if the SDK service is up, or later from onSdkInit after
 * START_SERVICE_SUCCESS arrives. The connected and disconnected broadcasts each settle the stored
 * ConnectCallback at most once. Replies sent to the shared mCallback funnel into handleResult,
 * while most request methods pass their own SingleCallback that reports through onResultCallback
 * with a numeric result code.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import cn.selnorex.bluetooth.BluetoothEvent;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.util.LogUtils2;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import com.google.gson.Gson;
import com.fenlaria.watch.Ctx;
import com.fenlaria.watch.adapter.anno.Constants;
import com.fenlaria.watch.adapter.api.AbstractWatch;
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
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.util.ByteUtils;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.TimeUtil;
import com.fenlaria.watch.adapter.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc      对乐源手表的实现
 */
public abstract class AppscomWatch extends AbstractWatch {

    private static final String TAG = "AppscomWatch";
    /**
     * Work deferred until the SDK service reports it has started. onSdkInit runs these in
     * insertion order and then empties the list. It is also emptied when the SDK reports its
     * service has ended, so queued work never survives a service restart.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed onSdkInit runs on the same thread as the MAIN-mode
     * EventBus handlers that read and write the connection fields.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The enter and exit commands differ only in the sixth byte, 0x00 versus 0x01. jump2TakePhoto
     * picks one of the two from its open flag.
     */
    protected static final byte[] CMD_ENTER_CAMERA = new byte[]{0x6F, (byte) 0xD1, 0x71, 0x01, 0x00, 0x00, (byte) 0x8F};
    protected static final byte[] CMD_EXIT_CAMERA = new byte[]{0x6F, (byte) 0xD1, 0x71, 0x01, 0x00, 0x01, (byte) 0x8F};

    /**
     * Converts the SDK's raw step, sleep, heart-rate and sport lists into the app's beans.
     * setDevice keeps its MAC address in step with the current device.
     */
    protected final AppscomAdapter adapter = new AppscomAdapter();

    /**
     * Holds at most one connect request while the SDK is not yet initialised. A second connect
     * call before init replaces the first. It is cleared after it runs and again when a connected
     * broadcast arrives.
     */
    private Runnable pendingConnect = null;
    /**
     * Local view of the link. The connected broadcast sets it; the disconnected broadcast, a
     * TYPE_DISCONNECT reply and disconnect() clear it. connect seeds it from
     * BluetoothSDK.isConnected().
     */
    private boolean isConnected = false;
    /**
     * True between START_SERVICE_SUCCESS (via onSdkInit) and the service-end broadcast. While
     * false, connect only stores its Runnable.
     */
    private boolean isInit = false;

    /**
     * Callback of the connect attempt in progress. It is set inside the connect Runnable and
     * nulled as soon as it receives onSuccess or onFailed, so each attempt reports once.
     */
    private ConnectCallback connectCallback;
    /**
     * Created by release() and run, then dropped, when the next disconnected broadcast arrives.
     */
    private ReleaseTask releaseTask;

    /**
     * Callback fields used below are already assigned, because instance initialisers run before
     * the constructor body. Registering on the bus before initSDK means this object is subscribed
     * when the SDK's service-start event is posted. Auto reconnect is switched off here and again
     * inside every connect Runnable.
     */
    protected AppscomWatch(Context context) {
        super(context);
        registerBus();
        BluetoothSDK.setIsAutoReconnect(false);
        BluetoothSDK.setFindPhoneCallBack(mCallback);
        BluetoothSDK.setPhoneCallBack(mCallback);
        BluetoothSDK.setRequestSyncWeatherCallBack(mCallback);
        BluetoothSDK.setTakePhotoCallBack(mCallback);
        BluetoothSDK.setMusicCallBack(myMusicCallback);
        BluetoothSDK.setVolumeCallBack(myVolumeCallback);

        this.setUiConfig(new AppscomUiConfigImpl());

        LogUtils2.enabled = true;
        BluetoothSDK.initSDK(context);
        pendingActions.clear();
    }

    /**
     * Hook that runs on the main thread from the connected broadcast, after
     * connectCallback.onSuccess and before the connection listener's onConnected. Subclasses
     * override it to send their post-connect commands.
     */
    protected void onDeviceConnected() {
    }

    /**
     * Receives every reply that the SDK delivers to the shared mCallback. The type chooses the
     * branch, and types not listed in the switch are dropped. Subclasses may override it, since
     * mCallback calls it through AppscomWatch.this.
     */
    protected void handleResult(int type, boolean result, Object[] objects) {
        switch (type) {
            case ResultCallBack.TYPE_GET_BATTERY_POWER: // 电量回调
                // objects[0] carries the battery level as a boxed int. It is reported under code 6
                // and only when a battery listener is registered.
                if (objects != null && objects.length > 0) {
                    Log.d(TAG, "handleSuccess: 电量回调：：" + objects[0]);
                    if (getBatteryListener() != null)
                        getBatteryListener().onSuccess(6, (int) objects[0]);
                }
                break;
            case ResultCallBack.TYPE_DISCONNECT: // 处理 蓝牙断开处理
                Log.d(TAG, "handResult: onEventMainThread   断开连接回调");
                // The connection listener hears about the disconnect in this path and also in the
                // String broadcast handler, which calls onDisconnected as well.
                getConnectionListener().onDisconnected();
                // A disconnect that arrives before the link ever came up ends a connect attempt,
                // so the pending connectCallback is failed with ERR_CODE_TIMEOUT and then cleared.
                if (!isConnected) {
                    if (connectCallback != null) {
                        connectCallback.onFailed(ConnectCallback.ERR_CODE_TIMEOUT, "连接超时");
                        connectCallback = null;
                    }
                }
                isConnected = false;
                // Code 2 goes only to the base class's onResultCallback. No caller callback is
                // involved here.
                onResultCallback(2, result);
                break;

            case ResultCallBack.TYPE_DEVICE_START_FIND_PHONE: // 设备开始寻找手机
                Log.i(TAG, "device start find phone");
                getRemoteListener().onFindPhone();
                break;
            case ResultCallBack.TYPE_DEVICE_END_FIND_PHONE: // 设备结束寻找手机
                Log.i(TAG, "device end find phone");
                onResultCallback(9, result);
                break;
            case ResultCallBack.TYPE_DEVICE_REJECT_CALL: // 挂断电话
                getRemoteListener().onHangUpCall();
                break;

            case ResultCallBack.TYPE_DEVICE_START_TAKE_PHOTO:
                getRemoteListener().onTakePhoto();
                // The watch asked for a photo, so the app sends the enter-camera command back.
                // With a null callback the reply only reaches the base class (code 11) and the
                // remote listener's onCamera(true).
                jump2TakePhoto(true, null);
                break;
            case ResultCallBack.TYPE_DEVICE_SYNC_WEATHER: // 设备请求同步天气
                Log.d(TAG, "handleSuccess: 天气天气");
                getRemoteListener().onRequestWeather();
                break;

            //同步到运动步数数据 回调
            case ResultCallBack.TYPE_GET_DEVICE_DISPLAY:
                // objects[0] is the step count, stamped with the current time. objects[5] is a
                // heart rate whose bucket time comes from DateUtil.floor5Min of now and whose
                // exact time is now. Both are pushed to listeners under codes 300 and 301.
                if (objects != null && objects.length > 0) {
                    getStepsListener().onSuccess(300,
                            new Step(getDeviceAddress(), System.currentTimeMillis(), (int) objects[0]));
                    HeartRate hr = new HeartRate((int) objects[5], DateUtil.floor5Min(System.currentTimeMillis()), System.currentTimeMillis());
                    hr.setMac(getDeviceAddress());
                    getHeartRateListener().onSuccess(301, hr);
                }
                break;
            // These four reminder-change types are only logged as JSON. No listener or callback is
            // told.
            case ResultCallBack.TYPE_CHANGE_REMINDER_EX:
                Log.e("deletealarms1", new Gson().toJson(objects));
                break;
            case ResultCallBack.TYPE_CHANGE_REMINDER:
                Log.e("deletealarms2", new Gson().toJson(objects));
                break;
            case ResultCallBack.TYPE_DELETE_A_REMINDER:
                Log.e("deletealarms3", new Gson().toJson(objects));
                break;
            case ResultCallBack.TYPE_DELETE_A_REMINDER_EX:
                Log.e("deletealarms4", new Gson().toJson(objects));
                break;
        }
    }


    //连接状态的广播
    public final static String CONNECT_STATE_CONNECTED = "cn.selnorex.bluetooth.connected";
    public final static String CONNECT_STATE_DISCONNECTED = "cn.selnorex.bluetooth.disconnected";

    /**
     * Handles the SDK's plain-String broadcasts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (Ctx.isPrintLog() || !TextUtils.isEmpty(event)) {
            // Strings without this prefix are left alone, so other String events on the same bus
            // pass through this handler without effect.
            if (!event.startsWith("cn.selnorex.bluetooth")) {
                return;
            }
            Log.v(TAG, "onEventMainThread: 乐源广播 " + event);
            switch (event) {
                case CONNECT_STATE_DISCONNECTED://断开连接
                    Log.d(TAG, "onEventMainThread: 连接状态disconnected" + ", last isConnected=" + isConnected);
                    // The state before this event decides whether the disconnect ended a live link
                    // or a connect attempt that never succeeded.
                    boolean lastConnectState = this.isConnected;
                    isConnected = false;
                    getConnectionListener().onDisconnected();
                    // setEnable(false) runs only in this broadcast path. The TYPE_DISCONNECT reply
                    // in handleResult does not call it.
                    setEnable(false);
                    if (!lastConnectState) {
                        if (connectCallback != null) {
                            connectCallback.onFailed(ConnectCallback.ERR_CODE_TIMEOUT, "连接超时");
                            connectCallback = null;
                        }
                    }
                    // A release requested through release() waits for this point and runs exactly
                    // once, because the field is nulled right after.
                    if (this.releaseTask != null) {
                        releaseTask.run();
                        releaseTask = null;
                    }
                    break;

                case CONNECT_STATE_CONNECTED://蓝牙连接上

                    // Duplicate connected broadcasts are ignored, so the callbacks and
                    // onDeviceConnected below fire once per link.
                    if (isConnected) { // 已经连接，忽略
                        return;
                    }
                    Log.d(TAG, "onEventMainThread: 连接状态connected");
                    this.isConnected = true;
                    // The link is up, so any connect request still waiting for SDK init is dropped
                    // rather than run later.
                    pendingConnect = null;
                    setEnable(true);
                    // The one-shot connect callback is answered before onDeviceConnected and the
                    // connection listener run.
                    if (connectCallback != null) {
                        connectCallback.onSuccess(getDevice());
                        connectCallback = null;
                    }
                    onDeviceConnected();
                    getConnectionListener().onConnected(getDevice());
                    break;

                case "cn.selnorex.bluetooth.service.end":// sdk end
                    Log.e(TAG, "onEventMainThread: sdk结束");
                    // After the service ends, isInit goes false, so later connect calls wait for
                    // the next START_SERVICE_SUCCESS instead of running against a stopped service.
                    pendingActions.clear();
                    isInit = false;
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BluetoothEvent event) {
        Log.v(TAG, "onEventMainThread: 乐源广播 " + event);
        switch (String.valueOf(event.action)) {
            case "cn.selnorex.bluetooth.START_SERVICE_SUCCESS":
                // onSdkInit runs 500 ms after the service-start event, through the main-thread
                // handler.
                handler.postDelayed(() -> onSdkInit(), 500);
                break;
        }
    }

    /**
     * sdk 初始化成功，开始处理等待中的操作
     */
    private synchronized void onSdkInit() {
        // isInit is set first, so a connect() made while the queued work runs executes directly
        // instead of being stored again.
        isInit = true;
        if (this.pendingConnect != null) {
            Log.e(TAG, "onSdkInit: 发起连接");
            pendingConnect.run();
            pendingConnect = null;
        }
        // The pending connect always runs before the other queued actions. Those then run in the
        // order they were added.
        for (Runnable action : pendingActions) {
            action.run();
        }
        pendingActions.clear();
    }

    @Override
    protected IOta initOta() {
        // Supplies the OTA implementation used by startUpgrade through getOtaImpl.
        return new SelnorexOtaImpl(mContext);
    }

    @Override
    public void init() {
    }

    @Override
    public void connect(String addr, ConnectCallback callback) {
        // Everything the connection needs happens inside this Runnable, so the same steps apply
        // whether it runs now or later from onSdkInit.
        this.pendingConnect = () -> {
            BluetoothSDK.setIsAutoReconnect(false);
            // The callback is stored before connectByMAC, so the connected or disconnected
            // broadcast that follows finds it.
            this.connectCallback = callback;
            registerBus();

            // getRemoteDevice throws IllegalArgumentException for a malformed MAC string, before
            // any state is changed.
            BluetoothDevice bd = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(addr);
            setDevice(bd);
            getConnectionListener().onConnecting();
            // Seeding from the SDK means that, if the SDK already reports a link, a later
            // connected broadcast hits the duplicate guard in onEventMainThread.
            this.isConnected = BluetoothSDK.isConnected();
            // The reply to this call is ignored. Success or failure reaches the caller only
            // through the EventBus broadcasts.
            BluetoothSDK.connectByMAC(new SingleCallback() {
                @Override
                protected void handleResult(int type, boolean result, Object[] objects) {
                }
            }, addr);
        };
        // Without init the Runnable stays in pendingConnect until onSdkInit or a connected
        // broadcast handles it.
        if (isInit) {
            this.pendingConnect.run();
            this.pendingConnect = null;
        }
    }

    @Override
    public void setDevice(BluetoothDevice mBluetoothDevice) {
        super.setDevice(mBluetoothDevice);
        // The adapter's MAC follows every device change. A null device throws NullPointerException
        // here.
        this.adapter.setMacAddress(mBluetoothDevice.getAddress());
    }

    @Override
    public void disconnect() {
        // The flag is cleared before the SDK disconnects. When the disconnected broadcast then
        // arrives it sees a never-connected state, and any still-pending connectCallback is failed
        // with a timeout.
        this.isConnected = false;
        BluetoothSDK.disConnect(mCallback);

    }

    @Override
    public void runCommand(BluetoothCommand command) {

    }

    /**
     * 获取设备连接状态
     *
     * @return 是否连接上
     */
    @Override
    public boolean isConnected() {
        return this.isConnected;
    }

    @Override
    public void release() {
        // Only stores the task. It runs when the next disconnected broadcast is handled, and a
        // second release() before that replaces the first.
        releaseTask = new ReleaseTask(this);
    }

    /**
     * 同步设备 时间
     */
    @Override
    public void syncTime() {
        // Calendar.MONTH counts from 0, so one is added to send months 1 to 12. For 5 March the
        // SDK gets month 3.
        BluetoothSDK.setDeviceTime(null,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE),
                Calendar.getInstance().get(Calendar.SECOND));
    }

    /**
     * 同步今日步数数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        // Syncs the full history and keeps only today's entries, sorted by Step's natural order,
        // under code 104.
        syncHisSteps(new IResultCallback<List<Step>>() {
            @Override
            public void onSuccess(int code, List<Step> data) {
                List<Step> steps = new ArrayList<>();
                // A successful sync with no data gives an empty list, not null, to the caller.
                if (data == null) {
                    if (callback != null) callback.onSuccess(104, steps);
                    return;
                }
                for (Step step : data) {
                    if (DateUtil.isToday(step.getTimestamp())) {
                        steps.add(step);
                    }
                }
                Collections.sort(steps);
                if (callback != null) callback.onSuccess(104, steps);
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) callback.onError(code, msg);
            }
        });
    }


    /**
     * 同步今日睡眠
     */
    @Override
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        // Reuses the full sleep history and returns the first record whose date is today, under
        // code 105.
        syncHisSleep(new IResultCallback<List<Sleep>>() {
            @Override
            public void onSuccess(int code, List<Sleep> data) {
                if (data == null) {
                    if (callback != null) callback.onSuccess(105, null);
                    return;
                }
                // Stays null when no record is from today, so the caller may get onSuccess with
                // null data.
                Sleep sl = null;
                for (Sleep sleep : data) {
                    if (DateUtil.isToday(sleep.getDate())) {
                        sl = sleep;
                        break;
                    }
                }
                if (callback != null) callback.onSuccess(105, sl);
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) callback.onError(code, msg);
            }
        });

    }

    /**
     * 同步今日心率
     */
    @Override
    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        // Filters the full heart-rate history down to today and sorts it, reporting under code
        // 106.
        syncHisHeartRate(new IResultCallback<List<HeartRate>>() {
            @Override
            public void onSuccess(int code, List<HeartRate> data) {
                List<HeartRate> heartRateList = new ArrayList<>();
                if (data == null) {
                    if (callback != null) callback.onSuccess(106, heartRateList);
                    return;
                }
                for (HeartRate heartRate : data) {
                    // Android's DateUtils.isToday compares epoch milliseconds against the current
                    // day in the default time zone.
                    if (DateUtils.isToday(heartRate.getTimestamp())) {
                        heartRateList.add(heartRate);
                    }
                }
                Collections.sort(heartRateList);
                if (callback != null) callback.onSuccess(106, heartRateList);
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) callback.onError(code, msg);
            }
        });

    }

    /**
     * 同步历史运动数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {
        // The SDK returns its sports records as a raw list in objects[0]. The adapter converts
        // them and the result goes out under code 103, with null data when nothing came back.
        BluetoothSDK.getRealTimeSportData(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                List<Sports> sportsList = null;
                if (objects != null && objects.length > 0) {
                    List sportsDataList = (List) objects[0];
                    sportsList = adapter.convertSports(sportsDataList);
                }
                onResultCallback(103, result, sportsList, callback);
            }
        });
    }

    /**
     * 同步历史心率数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        // Converted heart-rate history is reported under code 102. An empty or missing reply
        // leaves the list null.
        BluetoothSDK.getHeartRateData(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                List<HeartRate> heartRateList = null;
                if (objects != null && objects.length > 0) {
                    Log.d(TAG, "handleSuccess: No heart rate data");
                    List heartRateDataList = (List) objects[0];
                    heartRateList = adapter.convertHeartRate(heartRateDataList);
                }
                onResultCallback(102, result, heartRateList, callback);
            }
        });
    }

    /**
     * 同步历史步数数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncHisSteps(IResultCallback<List<Step>> callback) {
        // The display request replies through mCallback, so handleResult pushes live steps and
        // heart rate to the listeners. The history request below reports its own list under code
        // 100.
        BluetoothSDK.getDeviceDisplay(mCallback);
        BluetoothSDK.getSportData(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                List<Step> steps = null;
                if (objects != null && objects.length > 0) {
                    List sportDataList = (List) objects[0];
                    steps = adapter.convertSteps(sportDataList);
                }
                onResultCallback(100, result, steps, callback);
            }
        });
    }

    /**
     * 同步历史睡眠数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {
        // The raw sleep list is logged as JSON before conversion, and the result is reported under
        // code 101.
        BluetoothSDK.getSleepData(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                List<Sleep> sleeps = null;
                if (objects != null && objects.length > 0) {
                    List sleepDataList = (List) objects[0];
                    Log.d(TAG, "handleSuccess: " + new Gson().toJson(sleepDataList));
                    sleeps = adapter.convertSleep(sleepDataList);
                }
                onResultCallback(101, result, sleeps, callback);
            }
        });
    }

    /**
     * 同步历史体温数据
     *
     * @param callback 结果回调
     */
    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {
    }

    /**
     * 发送音乐播放状态
     *
     * @param songName 歌曲名
     * @param state    播放状态
     * @param callback 结果回调
     */
    @Override
    public void sendMusicState(String songName, boolean state, IResultCallback<Void> callback) {
        // The SDK takes the play state before the song name.
        BluetoothSDK.sendSongName(state, songName);
    }

    @Override
    public void sendVolume(int volume, IResultCallback<Void> callback) {
        BluetoothSDK.sendVolume(volume);
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {
        // A null weather returns at once and the callback is never told.
        if (weather == null) return;
        // Only the current-day weather code is mapped through WeatherCode.convertWeatherCode.
        // Forecast days below keep their raw codes.
        WeatherDataEx.Builder builder = new WeatherDataEx.Builder()
                .current(weather.currentDayInfo.getIntTemp())
                .weatherCode(WeatherCode.convertWeatherCode(weather.currentDayInfo.getWeatherCode()))
                .min(weather.currentDayInfo.getMinTemp())
                .max(weather.currentDayInfo.getMaxTemp())
                .place(weather.currentDayInfo.getPlace())
                .humidity(weather.currentDayInfo.getHumidity())
                .windSpeed(weather.currentDayInfo.getWindSpeed())
                .windDirection(weather.currentDayInfo.getWindDirectionDegree())
                .feeling(weather.currentDayInfo.getFeelingTemp())
                .unit(0);
        // Any exception while building the forecast is printed and swallowed. Because the list is
        // only attached after the loop, the weather then goes out without forecast days.
        try {
            if (weather.otherDaysInfo != null && weather.otherDaysInfo.size() > 0) {
                List<WeatherDataEx.DailyInfo> dailyInfoList = new ArrayList<>();
                // At most three forecast days are sent, numbered from 1. With five entries: the
                // first gets day 1 (counter now 2), the second day 2 (now 3), the third day 3 (now
                // 4 > 3), and the loop stops.
                int day = 1;
                for (Weather.DailyInfo otherInfos : weather.otherDaysInfo) {
                    WeatherDataEx.DailyInfo dailyInfo = new WeatherDataEx.DailyInfo();
                    dailyInfo.day = day++;
                    dailyInfo.max = otherInfos.getMaxTemp();
                    dailyInfo.min = otherInfos.getMinTemp();
                    dailyInfo.weatherCode = otherInfos.getWeatherCode();
                    dailyInfoList.add(dailyInfo);
                    if (day > 3) {
                        break;
                    }
                }

                builder.dailyInfoList(dailyInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SDK's reply result is reported to the caller under code 108.
        BluetoothSDK.sendWeatherEx(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(108, result, null, callback);
            }
        }, builder.build());
    }

    @Override
    public void setBodyTemperature(BodyTemperatureSettings temp, IResultCallback<Void> callback) {
    }

    @Override
    public void setSleepSettings(SleepSettings sleepSetting, IResultCallback<Void> callback) {
        // The repeat days go through Utils.binaryToDecimal into the single int the SDK takes. The
        // reply goes to mCallback, which has no case for it.
        BluetoothSDK.setAutoSleep(mCallback, sleepSetting.getStartHour(),
                sleepSetting.getStartMin(),
                sleepSetting.getEndHour(),
                sleepSetting.getEndMin(),
                Utils.binaryToDecimal(sleepSetting.getRepeats()));
    }

    @Override
    public void setDoNotDisturb(DoNotDisturb dnd, IResultCallback<Void> callback) {
        Log.d(TAG, "setDoNotDisturb: " + new Gson().toJson(dnd));
        // The settings are logged as JSON, then the on flag and the start and end time are sent.
        // The reply goes to the shared mCallback.
        BluetoothSDK.setDoNotDisturb(mCallback,
                dnd.isOn(),
                dnd.getStartHour(),
                dnd.getStartMin(),
                dnd.getEndHour(),
                dnd.getEndMin());
    }


    @Override
    public void setHeartRateDetector(HeartRateDetector heartRateDetector, IResultCallback<Void> callback) {
        // A null detector is logged and the method returns without sending anything or calling the
        // callback.
        if (heartRateDetector == null) {
            Log.e(TAG, "setHeartRateDetector: detector is null");
            return;
        }
        // The SDK takes the switch, then the upper and the lower limit.
        BluetoothSDK.setHeartRateAlarmThreshold(mCallback, heartRateDetector.isWarning() ? 1 : 0, heartRateDetector.getMaxRate(), heartRateDetector.getMinRate());
        // Three separate commands follow: alarm thresholds, measuring interval, then the
        // auto-detect switch. Each reply goes to mCallback.
        BluetoothSDK.setAutoHeartRateFrequency(mCallback, heartRateDetector.getInterval());
        // 自动心率检测开关
        BluetoothSDK.setSwitchSetting(mCallback, 18, heartRateDetector.isOn());
    }

    @Override
    public void setSedentaryReminder(SedentaryReminder reminder, IResultCallback<Void> callback) {
        // A null reminder is logged and ignored, and the callback is not called.
        if (reminder == null) {
            Log.e(TAG, "setSedentaryReminder: reminder is null");
            return;
        }
        // 久坐
        BluetoothSDK.setInactivityAlert(mCallback,
                reminder.isOn(),
                Utils.binaryToDecimal(reminder.getRepeats()),
                reminder.getInterval(),
                reminder.getStartHour(),
                reminder.getStartMin(),
                reminder.getEndHour(),
                reminder.getEndMin(),
                1000);
    }

    @Override
    public void setDrinkingReminder(DrinkingReminder temp, IResultCallback<Void> callback) {
    }

    @Override
    public void setUserInfo(UserInfo defaultUserInfo, IResultCallback<Void> callback) {
        // Sex, age, height and weight are passed in that order.
        BluetoothSDK.setUserInfo(mCallback, defaultUserInfo.sex, defaultUserInfo.age, defaultUserInfo.height, defaultUserInfo.weight);
    }

    @Override
    public void setAlarmClocks(List<AlarmClock> alarmClocks, IResultCallback<Void> callback) {
        // Alarm clocks and reminders share one path. Each record's isAlarmClock flag, not the
        // method called, decides how it is sent.
        setAlarmsAndSchedulers(alarmClocks);
    }

    @Override
    public void setReminders(List<AlarmClock> reminders, IResultCallback<Void> callback) {
        // Same handling as setAlarmClocks.
        setAlarmsAndSchedulers(reminders);
    }

    protected void setAlarmsAndSchedulers(List<AlarmClock> records) {
        // This call with code 3 and an empty ReminderExData is sent before the loop on every call,
        // even for an empty list. A null list throws NullPointerException after it has gone out.
        BluetoothSDK.setReminderEx(mCallback, 3, new ReminderExData());
        // Records are sent in list order, one command per record.
        for (AlarmClock record : records) {
            Calendar date = Calendar.getInstance();
            date.setTime(record.getDate());
            // Alarm clocks go through setAlarmReminder with type 0. That path fetches an id from
            // the device and writes it over the list index given here.
            if (record.isAlarmClock()) {
                // indexOf returns the first element that is equal by equals. Records that compare
                // equal therefore get the same id. Calendar.MONTH is zero-based, hence the +1.
                // setAlarmReminder keeps the snooze time, which the SDK's converter drops.
                setAlarmReminder(mCallback, 0, new ReminderExData.Builder()
                        .id(records.indexOf(record))
                        .type(4)
                        .shockRingType(4)
                        .enable(record.isEnable())
                        .customType(record.getContent())
                        .cycle(Utils.binaryToDecimal(record.getRepeats()))
                        .snoozeTime(record.getLaterTime())
                        .date(new ReminderExData.Date(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)))
                        .timeList(Collections.singletonList(new ReminderExData.Time(record.getHour(), record.getMinute())))
                        .build());
            } else {
                // Non-alarm records use the list index as both id and index. shockRingType is set
                // a second time from the vibration type: 2 gives 4, any other value gives 2.
                ReminderExData.Builder builder = new ReminderExData.Builder()
                        .id(records.indexOf(record))
                        .type(record.getType())
                        .shockRingType(4)
                        .index(records.indexOf(record))
                        .customType(record.getContent())
                        .enable(record.isEnable())
                        .shockRingType(record.getVibType() == 2 ? 4 : 2)
                        .cycle(Utils.binaryToDecimal(record.getRepeats()))
                        .repeat(new ReminderExData.Repeat(record.getRepeatType(), 1))
                        .date(new ReminderExData.Date(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)))
                        .timeList(Collections.singletonList(new ReminderExData.Time(record.getHour(), record.getMinute())));

                // Each reminder is sent directly with code 0 and its reply goes to mCallback.
                BluetoothSDK.setReminderEx(mCallback, 0, builder.build());
            }
        }
    }

    @Override
    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        // 总开关
        BluetoothSDK.setSwitchSetting(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(0, result, null, callback);
            }
        }, 14, screenSettings.isOn());
        // 常亮
        BluetoothSDK.setSwitchSetting(mCallback, 24, screenSettings.isAlwaysLight());
        // 亮屏时间
        BluetoothSDK.setBrightScreenTime(mCallback, screenSettings.getLightTime());
        // 夜间模式
        BluetoothSDK.setTimePeriodBrightness(mCallback, screenSettings.isOpenNight(),
                screenSettings.getStartHour(), screenSettings.getStartMin(),
                screenSettings.getEndHour(), screenSettings.getEndMin(), screenSettings.getNightLight());
    }

    @Override
    public void setCustomDial(WatchDialSettings watchDialSettings, IResultCallback<Void> callback) {
        // Only the dial index is sent.
        BluetoothSDK.setDefaultWatchFace(mCallback, watchDialSettings.index);
    }

    @Override
    public void getCustomDial(IResultCallback<WatchDialSettings> callback) {
    }

    @Override
    public void setPracticeSettings(PracticeSettings practiceSettings, IResultCallback<Void> callback) {
        // Lap length and pace are cast to int before sending. The two flags switch lap and pace
        // alerts on or off.
        BluetoothSDK.setRealTimeSportSetting(mCallback, (int) practiceSettings.lapLength,
                (int) practiceSettings.pace,
                practiceSettings.lapIsOn,
                practiceSettings.paceIsOn);
    }

    @Override
    public void setVibrationStrength(int level, IResultCallback<Void> callback) {
        // The strength level goes to the SDK unchanged and the reply is reported under code 130.
        BluetoothSDK.setShockStrength(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                Log.d(TAG, "handleResult: 设置震动强度 " + result);
                onResultCallback(130, result, null, callback);
            }
        }, level);
    }

    @Override
    public void setCustomizeButton(List<CustomizeButton> customizeButtons, IResultCallback<Void> callback) {
        // A button missing from the list is sent as -1. If an id appears more than once, the last
        // entry wins. Ids other than 0, 2, 3 and 4 are ignored. The SDK takes the button index
        // first (0, as sdkGetCustomizeButton reads), then up, down and ots; it has no long press.
        int upbutton = -1;
        int downbutton = -1;
        int otsbutton = -1;
        int longotsbutton = -1;
        // Each entry overwrites the slot for its button id. Unknown ids match no case.
        for (CustomizeButton customizeButton : customizeButtons) {
            switch (customizeButton.buttonID) {
                case Constants.CUSTOMIZE_BUTTON_ID_UP_SHORT:
                    upbutton = customizeButton.function;
                    break;
                case Constants.CUSTOMIZE_BUTTON_ID_DOWN_SHORT:
                    downbutton = customizeButton.function;
                    break;
                case Constants.CUSTOMIZE_BUTTON_ID_MIDDLE_SHORT:
                    otsbutton = customizeButton.function;
                    break;
                case Constants.CUSTOMIZE_BUTTON_ID_MIDDLE_LONG:
                    longotsbutton = customizeButton.function;
                    break;
            }
        }
        // The reply is reported under code 131, the same code getCustomizeButton uses.
        BluetoothSDK.setCustomizeButton(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(131, result, null, callback);
            }
        }, 0, upbutton, downbutton, otsbutton);
    }

    @Override
    public void getCustomizeButton(IResultCallback<List<CustomizeButton>> callback) {
        // The four values come back in the order up, down, middle short and middle long, matching
        // fun1 to fun4 in sdkGetCustomizeButton.
        sdkGetCustomizeButton(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                List<CustomizeButton> ret = null;
                // On failure the list stays null and onResultCallback passes the error to the
                // caller.
                if (result) {
                    ret = Arrays.asList(
                            new CustomizeButton(Constants.CUSTOMIZE_BUTTON_ID_UP_SHORT, (int) objects[0]),
                            new CustomizeButton(Constants.CUSTOMIZE_BUTTON_ID_DOWN_SHORT, (int) objects[1]),
                            new CustomizeButton(Constants.CUSTOMIZE_BUTTON_ID_MIDDLE_SHORT, (int) objects[2]),
                            new CustomizeButton(Constants.CUSTOMIZE_BUTTON_ID_MIDDLE_LONG, (int) objects[3]));
                }
                onResultCallback(131, result, ret, callback);
                Log.d(TAG, "handleResult(getCustomizeButton) called with: resultType = [" + type + "], result = [" + result + "], objects = [" + new Gson().toJson(objects) + "]");
            }
        });
    }

    /**
     * Reads the four button functions from the SDK's per-device state after a get request for
     * button index 0 on the current address.
     */
    protected void sdkGetCustomizeButton(ResultCallBack callback) {
        MBluetooth.INSTANCE.getCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(mac);
                // If the SDK has no state for this MAC, or the callback is null, nothing is
                // reported at all.
                if (callback != null && var != null) {
                    CustomizeButtonBT upButton = var.upButton;
                    CustomizeButtonBT downButton = var.downButton;
                    CustomizeButtonBT otsButton = var.otsButton;
                    CustomizeButtonBT otsLongButton = var.otsLongButton;
                    // When the parsed button object is absent, the plain function field is used
                    // instead. Both sources give a single int per button.
                    int fun1 = upButton == null ? var.upButtonFun : upButton.function;
                    int fun2 = downButton == null ? var.downButtonFun : downButton.function;
                    int fun3 = otsButton == null ? var.otsButtonFun : otsButton.function;
                    int fun4 = otsLongButton == null ? var.otsLongButtonFun : otsLongButton.function;
                    callback.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_BUTTON, new Object[]{fun1, fun2, fun3, fun4});
                }
            }

            @Override
            public void onFail(String mac) {
                if (callback != null) callback.onFail(ResultCallBack.TYPE_GET_CUSTOMIZE_BUTTON);
            }
        }, (byte) 0, 0, getDeviceAddress());
    }

    @Override
    public void setUnit(int length, int temperature, IResultCallback<Void> callback) {
        // The weather unit is sent only after the length unit's reply arrives. The two commands
        // are chained, not sent in parallel.
        BluetoothSDK.setUnit(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                boolean isLengthSuccess = result;
                BluetoothSDK.setWeatherUnit(new SingleCallback() {
                    @Override
                    protected void handleResult(int type, boolean result, Object[] objects) {
                        // The final result is true only when both replies succeeded, and it is
                        // reported once under code 133.
                        result = isLengthSuccess && result;
                        onResultCallback(133, result, null, callback);
                    }
                }, temperature);

            }
        }, length);

    }

    @Override
    public void setLanguage(String language, IResultCallback<Void> callback) {
        // The language string goes to the SDK unchanged, and the reply is reported under code 132.
        BluetoothSDK.setLanguage(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(132, result, null, callback);
            }
        }, language);
    }

    @Override
    public void setTimeFormat(boolean is24H, IResultCallback<Void> callback) {
        // The reply is reported under code 134.
        BluetoothSDK.setTimeFormat(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(134, result, null, callback);
            }
        }, is24H);
    }

    @Override
    public void reboot(IResultCallback<Void> callback) {
        // The reply to this control command is reported under code 0.
        BluetoothSDK.controlDevice(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(0, result, null, callback);
            }
        }, 17);
    }

    @Override
    public void setGoal(Goals goals, IResultCallback<Void> callback) {
        // Five goals are sent with null callbacks, so their replies are discarded.
        BluetoothSDK.setStepGoal(null, goals.getStep());
        BluetoothSDK.setCaloriesGoal(null, goals.getCalories());
        // Distance is stored as a string. A non-numeric value throws NumberFormatException here,
        // after the step and calorie goals have gone out and before the sleep and duration goals.
        BluetoothSDK.setDistanceGoal(null, Integer.parseInt(goals.getDistance()));
        BluetoothSDK.setSleepGoal(null, goals.getSleep());
        BluetoothSDK.setSportTimeGoal(null, goals.getDuration());
    }

    @Override
    public void startTiming(IResultCallback<Void> callback) {
        // Starts a hand-setting session. The unlock reply is reported under code 0, and
        // moveHourPointer, moveMinutePointer and endTiming make up the rest of the sequence.
        BluetoothSDK.setUnlockTime(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(0, result, null, callback);
            }
        });
    }

    @Override
    public void moveHourPointer(boolean isClockwise, int angle, IResultCallback<Void> callback) {
        // Moves the hour hand by the given angle in the chosen direction and reports under code 0.
        BluetoothSDK.setHourMoveOne(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(0, result, null, callback);
            }
        }, isClockwise, angle);
    }

    @Override
    public void moveMinutePointer(boolean isClockwise, int angle, IResultCallback<Void> callback) {
        // Same as moveHourPointer for the minute hand.
        BluetoothSDK.setMinuteMoveOne(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(0, result, null, callback);
            }
        }, isClockwise, angle);
    }

    @Override
    public void endTiming(IResultCallback<Void> callback) {
        // Ends the hand-setting session started by startTiming.
        BluetoothSDK.setLockTime(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                // 校时结束后重新同步时间和时区
                int[] timeZone4City = TimeUtil.getTimeZone4City();
                // Unlike syncTime, this overload also sends a flag and the three time-zone values
                // from TimeUtil.getTimeZone4City. Only the lock command's result reaches the
                // caller; this time write's reply is discarded.
                BluetoothSDK.setDeviceTime(null,
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE),
                        Calendar.getInstance().get(Calendar.SECOND),
                        1, timeZone4City[0], timeZone4City[1], timeZone4City[2]);
                onResultCallback(0, result, null, callback);
            }
        });
    }

    @Override
    public void sendMessage(int messageType, String title, String content, int noticeType, IResultCallback<Void> callback) {
        // Maps the app's message type to the SDK's notification function. For example 1 becomes 7,
        // 102 and 103 both become 6, and an unmapped type such as 50 falls to the default, 2.
        int type = 1;
        switch (messageType) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 7;
                break;
            case 2:
                type = 11;
                break;
            case 100:
                type = 5;
                break;
            case 101:
                type = 0;
                break;
            case 102:
            case 103:
                type = 6;
                break;
            default:
                type = 2;
                break;
        }
        // Only the title, content and mapped type are passed on.
        sendNotification(title, content, type);
    }

    private void sendNotification(String title, String notice, int function) {
        // The body is first shortened by Utils.subMsgStr and stamped with the current time. The
        // reply goes to mCallback.
        BluetoothSDK.sendMessagePushEx(mCallback, title, Utils.subMsgStr(notice), new Date(), function, 6, 12, true);
    }


    /**
     * 向设备发送初始化指令,比如：震动,显示,单位(英里、温度) 等
     */
    @Override
    public void sendInitialCommand() {
        // The bind-time defaults inside run only when the device answers checkInit with Boolean
        // false. Any other or non-Boolean answer skips them.
        BluetoothSDK.checkInit(new ResultCallBack() {
            @Override
            public void onSuccess(int i, Object[] objects) {
                if (objects != null && objects[0] != null && objects[0] instanceof Boolean) {
                    if (!(Boolean) objects[0]) {
                        // 绑定完成
                        BluetoothSDK.bindEnd(mCallback);
                        // Ends binding, then sets a switch, the phone's 12/24-hour format, the
                        // language and the weather unit in that order.
                        BluetoothSDK.setSwitchSetting(null, 2, true);
                        BluetoothSDK.setTimeFormat(mCallback, DateFormat.is24HourFormat(mContext));
                        setDefaultLanguage();
                        setDefaultUnit();

                    }
                }

            }

            @Override
            public void onFail(int i) {
            }
        });
        // These three commands are sent straight after checkInit, without waiting for its reply.
        // They go out on every call whatever checkInit returns.
        BluetoothSDK.setCaloriesType(mCallback, false);
        BluetoothSDK.setDeviceShock(null, 0, 1, 0);
        // The battery reply reaches handleResult through mCallback and is passed to the battery
        // listener under code 6.
        BluetoothSDK.getBatteryPower(mCallback);
    }

    /**
     * Locale("uk").getLanguage() is "uk", so a device whose language is "uk" sends 1, and for
     * example "en" sends 0.
     */
    protected void setDefaultUnit() {
        // 乌克兰语言环境使用天气单位 1，其余使用 0
        int unit = Locale.getDefault().getLanguage().equals(new Locale("uk").getLanguage()) ? 1 : 0;
        BluetoothSDK.setWeatherUnit(mCallback, unit);
    }

    void setDefaultLanguage() {
        // The device's current language is only read and logged. The choice below does not depend
        // on it.
        BluetoothSDK.getLanguage(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                Log.d(TAG, "handleResult() called with: resultType = [" + type + "], result = [" + result + "], objects = [" + new Gson().toJson(objects) + "]");
            }
        });

        // The first code whose Locale language equals the device language wins. A device set to
        // "zh" matches the "zh" entry before "tw", "hk" or "mo" are checked.
        List<String> langs = Arrays.asList("en", "zh", "tw", "hk", "mo", "ko", "th", "ja", "fr", "es", "de", "it", "pl", "pt", "ru", "nl");
        String langKey = "zh";
        for (String s : langs) {
            // Only the language part of the locale is compared, so "fr_CA" and "fr_FR" both pick
            // "fr".
            if (Locale.getDefault().getLanguage().equals(new Locale(s).getLanguage())) {
                setLanguage(s, null);
                return;
            }
        }
        // A language not in the list, for example "sv", falls back to "zh".
        setLanguage(langKey, null);
    }

    @Override
    public void openCamera(boolean open, IResultCallback<Void> callback) {
    }

    /**
     * 寻找设备，设备震动
     */
    @Override
    public void find(IResultCallback<Void> callback) {
        // 设置震动
        BluetoothSDK.setDeviceShock(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                //点亮屏幕
                BluetoothSDK.lightUpScreen(new SingleCallback() {
                    @Override
                    protected void handleResult(int type, boolean result, Object[] objects) {
                        // The screen is lit only after the vibration reply arrives. Only the
                        // screen reply's result is reported, under code 8.
                        onResultCallback(8, result, null, callback);
                    }
                }, 15);
            }
        }, 5, 2, 1);
    }

    /**
     * 停止寻找设备
     */
    @Override
    public void endFindPhone(IResultCallback<Void> callback) {
        // Ends the find-phone alert and reports under code 9, the code handleResult also uses when
        // the device ends the search itself.
        BluetoothSDK.controlDevice(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(9, result, null, callback);
            }
        }, 16);
    }

    @Override
    public void deleteData(int type) {
        // 400 to 403 each clear one data store. Any other value does nothing and sends no command.
        switch (type) {
            case 400:
                BluetoothSDK.deleteSportData(mCallback);
                break;
            case 401:
                BluetoothSDK.deleteSleepData(mCallback);
                break;
            case 402:
                BluetoothSDK.deleteHeartRateData(mCallback);
                break;
            case 403:
                BluetoothSDK.deleteRealTimeSportData(mCallback);
                break;

        }
    }

    /**
     * 重置设备到出厂状态
     *
     * @param callback 结果回调
     */
    @Override
    public void reset(IResultCallback<Void> callback) {
        // The factory-reset reply is reported under code 10.
        BluetoothSDK.restoreFactory(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(10, result, null, callback);
            }
        });
    }

    @Override
    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {
        // The build string in objects[0] is turned into an app version by convertBuildCode.
        BluetoothSDK.getDeviceVersionWithBuild(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                // An empty or missing reply reports nothing, so the callback is never called in
                // that case.
                if (objects != null && objects.length > 0) {
                    String buildCode = (String) objects[0];
                    onResultCallback(3, result, new FirmwareInfo(convertBuildCode(buildCode)), callback);
                }
            }
        });
    }

    @Override
    public void getUserInfo(IResultCallback<Void> callback) {
        // Only success or failure is reported, under code 122. Any user data in the reply is
        // dropped.
        BluetoothSDK.getUserInfo(new SingleCallback() {
            @Override
            protected void handleResult(int type, boolean result, Object[] objects) {
                onResultCallback(122, result, null, callback);
            }
        });
    }

    @Override
    public void startUpgrade(OtaBean otaBean) {
        // An empty or null MAC in the bean is replaced by the current device's address before the
        // upgrade starts.
        String devMac = otaBean.macAddress;
        otaBean.macAddress = TextUtils.isEmpty(devMac) ? getDeviceAddress() : devMac;
        getOtaImpl().setOtaBean(otaBean).startUpgrade();
    }

    @Override
    public IOtaImpl getOtaImpl() {
        // Narrows the base class's OTA object to IOtaImpl so setOtaBean can be chained.
        return (IOtaImpl) super.getOtaImpl();
    }

    /**
     * 将设备的固件版本信息转换为app所用的版本
     */
    protected String convertBuildCode(String devBuildVer) {
        // Keeps what follows the last "B", upper-cased, and wraps it as V<digits>.0. "abc_b123"
        // gives "ABC_B123", then "123", then "V123.0". Without a B, lastIndexOf is -1 and the
        // whole string is kept, so "1.2" gives "V1.2.0".
        String buildCode = devBuildVer.toUpperCase();
        buildCode = buildCode.substring(buildCode.lastIndexOf("B") + 1);
        return "V" + buildCode + ".0";
    }

    @Override
    public void syncBattery() {
        // The reply reaches the battery listener through handleResult under code 6.
        BluetoothSDK.getBatteryPower(mCallback);
    }

    @Override
    public void startScan(ScanCallback callback) {
        Log.d(TAG, "startScan: callback=" + callback);
        // The callback lives in the inherited scanCallback field, where lyScanCallback reads it
        // for each result.
        this.scanCallback = callback;
        BluetoothSDK.startScan(lyScanCallback, null);
    }

    @Override
    public void stopScan() {
        // Stops the scan without clearing scanCallback.
        BluetoothSDK.stopScan();
    }

    @Override
    public void onBluetoothOn() {
        // Re-initialising the SDK leads, through START_SERVICE_SUCCESS, back to onSdkInit and any
        // queued connect.
        BluetoothSDK.initSDK(mContext);
    }

    @Override
    public void onBluetoothOff() {
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check lets the constructor
     * and each connect call this freely.
     */
    private void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shared reply target for commands whose outcome is not reported to a caller. Every reply goes
     * to handleResult, which acts only on the types it lists.
     */
    protected final ResultCallBack mCallback = new SingleCallback() {
        @Override
        protected void handleResult(int resultType, boolean result, Object[] objects) {

            AppscomWatch.this.handleResult(resultType, result, objects);
        }
    };


    /**
     * Turns the watch's music controls into MusicListener calls. Failed results are dropped before
     * the type is checked.
     */
    private ResultCallBack myMusicCallback = new SingleCallback() {
        @Override
        protected void handleResult(int resultType, boolean result, Object[] objects) {
            if (!result) {
                return;
            }
            switch (resultType) {
                case ResultCallBack.TYPE_DEVICE_CHECK_MUSIC_STATUS:
                    Log.i(TAG, "device check music status");
                    getMusicListener().onCheckMusicStatus();
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_NEXT_SONG:
                    Log.i(TAG, "device set next song");
                    getMusicListener().onNext();
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_PRE_SONG:
                    Log.i(TAG, "device set pre song");
                    getMusicListener().onPrev();
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_PLAY_SONG:
                    Log.i(TAG, "device set play song");
                    getMusicListener().onPlayPause(true);
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_PAUSE_SONG:
                    Log.i(TAG, "device set pause song");
                    getMusicListener().onPlayPause(false);
                    break;
            }
        }
    };

    /**
     * Turns the watch's volume controls into VolumeListener calls. For a set-volume event,
     * objects[0] holds the new level as a boxed int.
     */
    private ResultCallBack myVolumeCallback = new SingleCallback() {
        @Override
        protected void handleResult(int resultType, boolean result, Object[] objects) {
            if (!result) {
                return;
            }
            switch (resultType) {
                case ResultCallBack.TYPE_DEVICE_SET_VOLUME:
                    Log.i(TAG, "device set volume : " + objects[0]);
                    getVolumeListener().onVolume((int) objects[0]);
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_VOLUME_INCREASE:
                    Log.i(TAG, "device set volume increase");
                    getVolumeListener().onVolumeUp();
                    break;
                case ResultCallBack.TYPE_DEVICE_SET_VOLUME_REDUCE:
                    Log.i(TAG, "device set volume reduce");
                    getVolumeListener().onVolumeDown();
                    break;
            }
        }
    };

    /**
     * Forwards each scan hit, with its int value, to the current scanCallback.
     */
    private BluetoothScanCallBack lyScanCallback = new BluetoothScanCallBack() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i) {
            Log.d(TAG, "onLeScan: callback=" + scanCallback);
            // With no scanCallback set, results are dropped.
            if (scanCallback == null) return;
            scanCallback.onScanDevice(bluetoothDevice, i);
        }

        @Override
        public void onStopScan(boolean b) {
            // A scan stop is only logged and is not forwarded to the ScanCallback.
            Log.d(TAG, "扫描状态变化" + b);
        }
    };

    /**
     * Type 0 maps to TYPE_NEW_REMINDER_EX, types 1 and 2 to their own codes, and 3 to 5 share
     * TYPE_DELETE_ALL_REMINDER_EX. Any other type leaves function at -1 and goes down the plain
     * path with that code.
     */
    public void setAlarmReminder(final ResultCallBack callback, final int type, ReminderExData entity) {
        int function = -1;
        if (type == 0) function = ResultCallBack.TYPE_NEW_REMINDER_EX;
        if (type == 1) function = ResultCallBack.TYPE_CHANGE_REMINDER_EX;
        if (type == 2) function = ResultCallBack.TYPE_DELETE_A_REMINDER_EX;
        if (type == 3 || type == 4 || type == 5) function = ResultCallBack.TYPE_DELETE_ALL_REMINDER_EX;
        // The SDK converter builds the packet. The snooze time is then put back from the entity
        // when it is positive; otherwise the converter's value stays.
        final ReminderExBT reminderExBT = DataConverter.toReminderExBT(entity);
        Log.d(TAG, "setAlarmReminder: snooze time = " + entity.snoozeTime);
        Log.d(TAG, "setAlarmReminder: type        = " + entity.type);
        reminderExBT.snoozeTime = entity.snoozeTime > 0 ? entity.snoozeTime : reminderExBT.snoozeTime;
        // Only new reminders need a device-issued id, so they take the two-step path. Every other
        // function sends in one step below.
        if (function == ResultCallBack.TYPE_NEW_REMINDER_EX) {
            final int finalType = function;
            // 闹钟需要先从设备获取提醒 ID
            fetchReminderId(new ResultCallBack() {
                @Override
                public void onSuccess(int resultType, Object[] objects) {
                    // The id fetched from the device replaces whatever id the entity carried, and
                    // the same id is returned to the caller on success.
                    reminderExBT.id = (int) objects[0];

                    LogUtils2.log("testR","提醒ID ："+reminderExBT.id );
                    Log.d(TAG, "reminderExBT.data: " + ByteUtils.byteArray2String(reminderExBT.parseBytes()));
                    // The write is sent only after the id fetch succeeds, so the id is known
                    // before the packet is built into the command.
                    MBluetooth.INSTANCE.setReminderNew(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String mac) {
                            BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(mac);
                            if (callback != null && var != null) {
                                callback.onSuccess(finalType, new Object[]{reminderExBT.id});
                            }
                        }

                        @Override
                        public void onFail(String mac) {
                            notifyFail(callback, finalType);
                        }
                    }, type, reminderExBT, 0, getDeviceAddress());
                }

                @Override
                public void onFail(int resultType) {
                    // A failed id fetch is reported as a failed new-reminder write, under
                    // TYPE_NEW_REMINDER_EX.
                    notifyFail(callback, finalType);
                }
            });
            // The new-reminder path must not fall through into the plain write below.
            return;
        }
        final int finalType = function;
        // Change and delete writes report success with null data. Nothing is reported when the SDK
        // has no state for this MAC.
        MBluetooth.INSTANCE.setReminderNew(
                new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String mac) {
                        BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(mac);
                        if (callback != null && var != null) {
                            callback.onSuccess(finalType, null);
                        }
                    }

                    @Override
                    public void onFail(String mac) {
                        notifyFail(callback, finalType);
                    }
                },
                type, reminderExBT, 0, getDeviceAddress());
    }

    /**
     * On success it reports var.remindId as objects[0] under code TYPE_GET_REMINDER_NEW_ID_EX. If
     * the callback or var is null, nothing is reported.
     */
    protected void fetchReminderId(final ResultCallBack callback) {
        MBluetooth.INSTANCE.getReminderNew(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(mac);
                if (callback != null && var != null) {
                    callback.onSuccess(ResultCallBack.TYPE_GET_REMINDER_NEW_ID_EX, new Object[]{var.remindId});
                }
            }

            @Override
            public void onFail(String mac) {
                // A failed fetch reports TYPE_GET_REMINDER_NEW_ID_EX through notifyFail.
                notifyFail(callback, ResultCallBack.TYPE_GET_REMINDER_NEW_ID_EX);
            }
        }, 4, 0, getDeviceAddress());
    }

    /**
     * Null-safe, so callers can pass a null ResultCallBack.
     */
    private void notifyFail(ResultCallBack callback, int type) {
        if (callback != null) {
            callback.onFail(type);
        }
    }

    protected void jump2TakePhoto(boolean open, final IResultCallback<Void> callback) {

        // Sends the fixed enter or exit camera packet on the current address and answers through
        // BluetoothResultCallback's onResult.
        MBluetooth.INSTANCE.sendCustomLeaf(new BluetoothResultCallback() {
            @Override
            void onResult(boolean result, BluetoothVar var) {
                // Code 11 for opening and 12 for closing goes to the base class and the caller.
                // The remote listener is told onCamera whatever the result was.
                onResultCallback(open ? 11 : 12, result, null, callback);
                getRemoteListener().onCamera(open);
            }
        }, open ? CMD_ENTER_CAMERA : CMD_EXIT_CAMERA,
                true,
                true, 2, getDeviceAddress());
    }

    @Override
    @Deprecated
    protected <T> void onResultCallback(int type, boolean success, T t) {
        // Passes straight to AbstractWatch. The four-argument overload below calls it first, so
        // the base class sees each result before the caller's callback.
        super.onResultCallback(type, success, t);
    }

    /**
     * Every result goes to the base class first. A caller callback, when present, then gets
     * onSuccess with the same code and data, or onError with an empty code and a fixed failure
     * message.
     */
    protected <T> void onResultCallback(int type, boolean result, T data, IResultCallback<T> callback) {
        onResultCallback(type, result, data);
        if (callback != null) {
            if (result) {
                callback.onSuccess(type, data);
            } else {
                callback.onError("", "操作失败");
            }
        }
    }

}
