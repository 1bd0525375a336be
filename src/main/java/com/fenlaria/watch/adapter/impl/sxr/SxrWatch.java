/*
 * Adapts one watch model to the app's watch interface by driving a bound Android service through
 * its remote interface, mService. Public calls build BluetoothCommand objects with CmdBuilder and
 * queue them on queueHelper. Commands reach runCommand, whose doRun switch maps each command id to
 * one or more mService calls. The service answers through SxrServiceCallback, which calls the _on
 * methods here; these either report a final result with onResultCallback or, for multi-day syncs,
 * add parsed records to the current command and send its next queued request until none remain. A
 * connect that arrives before binding finishes is parked in pendingConnect, and while an OTA
 * upgrade runs, connects, addDistinct queueing and connection-listener events are suppressed.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sxr.sdk.ble.keepfit.aidl.AlarmInfoItem;
import com.sxr.sdk.ble.keepfit.aidl.BleClientOption;
import com.sxr.sdk.ble.keepfit.aidl.DeviceProfile;
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService;
import com.sxr.sdk.ble.keepfit.aidl.UserProfile;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.MessageBean;
import com.fenlaria.watch.adapter.bean.UserInfo;
import com.fenlaria.watch.adapter.bean.data.BloodOxygen;
import com.fenlaria.watch.adapter.bean.data.BloodPressure;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.enums.SleepEnum;
import com.fenlaria.watch.adapter.enums.SportEnum;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrHeart;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrSleep;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrSport;
import com.fenlaria.watch.adapter.impl.sxr.bean.SxrStep;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.IOtaHelper;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaUpgradeChecker;
import com.fenlaria.watch.adapter.ota.QueryCallback;
import com.fenlaria.watch.adapter.ota.SimpleDfuListener;
import com.fenlaria.watch.adapter.ota.Status;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.scheduler.BluetoothQueueHelper;
import com.fenlaria.watch.adapter.scheduler.CmdBuilder;
import com.fenlaria.watch.adapter.scheduler.Priority;
import com.fenlaria.watch.adapter.util.BluetoothHelper;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Abstract base that is also its own OTA upgrade checker through doCheck; the inner SxrOtaImpl
 * returns this instance from getUpgradeChecker, and both starting and resuming an upgrade go
 * through mService.getOtaInfo(true).
 */
public abstract class SxrWatch extends SxrWatchWithCallback implements OtaUpgradeChecker, IOtaHelper {

    private static final String TAG = "SXRWatch";

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Apart from doConnect,
     * disconnect, isConnected and doCheck, callers use it without checking for null, so those
     * paths need the binding to be up first.
     */
    protected IRemoteService mService;
    /*
        绑定服务是否成功
     */
    private boolean serviceConnected;
    /*
        服务是否连接成功  的 回调，用于服务连接成功后执行连接命令
     */
    private Runnable pendingConnect = null;

    /**
     * On binding, sets the flag and the interface, registers a callback that forwards service
     * events to this object's _on methods, then runs any parked connect. The order matters because
     * the parked Runnable checks both mService and serviceConnected before it calls connectBt.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "服务绑定成功");
            serviceConnected = true;
            mService = IRemoteService.Stub.asInterface(service);
            try {
                // A RemoteException here is only printed; the parked connect below still runs.
                mService.registerCallback(new SxrServiceCallback(SxrWatch.this));
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The Runnable sets pendingConnect to null itself once connectBt has been attempted,
            // so it runs at most once for each successful check.
            if (pendingConnect != null) {
                pendingConnect.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "服务断开");
            // With both cleared, a later doConnect parks its Runnable again rather than calling
            // the service; it only runs on the next onServiceConnected.
            mService = null;
            serviceConnected = false;
        }
    };

    /**
     * Address exactly as passed to connect, stored even when an upgrade blocks the connect.
     * continueUnfinishedUpgrade builds its scan name from it, and connectByName refuses to scan
     * while it is empty.
     */
    private String rawMacAddr = null;

    /**
     * Millisecond timeouts given to CmdBuilder.setTimeout: 5 s, 60 s for multi-request history
     * syncs and 10 s for settings; the today syncs pass a literal 25 s instead.
     */
    protected static final long DEFAULT_CMD_TIMEOUT = 5_000L,
            DATA_CMD_TIMEOUT = 60_000L,
            SETTINGS_CMD_TIMEOUT = 10_000L;

    /**
     * Set by doConnect and consumed once by _onConnectStateChanged on the first state other than
     * 1.
     */
    private ConnectCallback connectCallback;

    /**
     * Starts BleService, then binds to it with BIND_AUTO_CREATE. The bind result is only logged;
     * the interface arrives later in onServiceConnected, so mService is still null when the
     * constructor returns.
     */
    private void startOrBindService() {
        Intent i = new Intent(mContext, BleService.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startService(i);
        Log.d(TAG, "startOrBindService: 启动服务");

        // The intent carries the interface name as its action and an explicit class in this app's
        // package, so the bind resolves to BleService here.
        Intent intent = new Intent(IRemoteService.class.getName());
        intent.setClassName(mContext.getPackageName(), BleService.class.getName());
        boolean result = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "startOrBindService: " + result);
    }

    /**
     * Binding starts first, then the UI config, the OTA implementation and the queue are set up;
     * the queue's addDistinct override calls getOtaImpl, which casts iOta, so iOta is assigned
     * before the queue is created.
     */
    protected SxrWatch(Context context) {
        super(context);
        startOrBindService();
        setUiConfig(new SxrUIConfig());
        iOta = new SxrOtaImpl(context);
        // Queue subclass that silently drops any command offered through addDistinct while
        // getOtaImpl reports an upgrade in progress; no callback is invoked for a dropped command.
        queueHelper = new BluetoothQueueHelper(this) {
            @Override
            public void addDistinct(BluetoothCommand command) {
                if (getOtaImpl().isUpgrading()) {
                    return;
                }
                super.addDistinct(command);
            }
        };
    }

    @Override
    public void connect(String macAddress, ConnectCallback callback) {
        // Stored before the upgrade check so continueUnfinishedUpgrade can still build its scan
        // name from it.
        rawMacAddr = macAddress;
        // During an upgrade the request is dropped and the callback is never called.
        if (getOtaImpl().isUpgrading()) {
            return;
        }
        doConnect(macAddress, callback);
    }

    /**
     * Shared by connect, continueUnfinishedUpgrade and connectByName. It stores the callback, sets
     * the device from the address, then calls connectBt now or parks the call until binding
     * completes; a second call before binding replaces both the parked Runnable and the callback.
     * getRemoteDevice throws IllegalArgumentException for a malformed address.
     */
    protected void doConnect(String macAddress, ConnectCallback callback) {
        connectCallback = callback;
        setDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress));
        // The binding is checked again inside because this Runnable may run later from
        // onServiceConnected rather than right away.
        Runnable connect = () -> {
            if (mService != null && serviceConnected) {
                try {
                    mService.connectBt(getDeviceName(), macAddress);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                pendingConnect = null;
            }
        };

        if (mService == null || !serviceConnected) {
            pendingConnect = connect;
            return;
        }
        else {
            connect.run();
        }
    }

    @Override
    public void disconnect() {
        // Without a binding there is nothing to disconnect, so the call is ignored and nothing is
        // reported.
        if (mService == null) {
            return;
        }
        try {
            mService.disconnectBt(true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        try {
            // Asks the service on every call rather than caching a state; a RemoteException counts
            // as not connected.
            return mService != null && mService.isConnectBt();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
        服务连接状态回调
     */
    public void _onConnectStateChanged(int state) {
        // connectCallback is one-shot: the first 0 (failure "3") or 2 (success) after connecting
        // (1) invokes and clears it.
        if (connectCallback != null && state != 1) {
            // State 0 ends the pending connect as a timeout failure and 2 ends it as success with
            // the current device; any other state still clears the callback without calling it.
            switch (state) {
                case 0:
                    connectCallback.onFailed(ConnectCallback.ERR_CODE_TIMEOUT, "连接超时");
                    break;
                case 2:
                    connectCallback.onSuccess(getDevice());
                    break;
            }
            connectCallback = null;
        }

        // While upgrading, state changes still settle the pending connect callback above but are
        // not passed on to the connection listener.
        if (getOtaImpl().isUpgrading()) {
            return;
        }

        switch (state) {
            case 0:
                getConnectionListener().onDisconnected();
                break;
            case 1:
                getConnectionListener().onConnecting();
                break;
            case 2:
                getConnectionListener().onConnected(getDevice());
                // setEnable(true) follows only the connected state; states 0 and 1 leave it
                // unchanged.
                setEnable(true);
                break;
        }
    }

    @Override
    public void _onGetDeviceAction(int action) {
        // Maps action codes sent by the watch to remote listener calls; codes that are not listed,
        // including 3, are ignored.
        switch (action) {
            case 1:
                getRemoteListener().onFindPhone();
                break;
            case 2:
                getRemoteListener().onTakePhoto();
                break;
            case 4:
                getRemoteListener().onHangUpCall();
                break;
            case 5:
                getRemoteListener().onRequestWeather();
                break;
        }
    }

    @Override
    public void _onGetCurSportData(int sportState, long timeStamp, int currentStep, int currentDistance,
                                   int currentCalorie, int curSleepTime, int totalRunningTime, int stepTime) {
        // Only sportState 0 becomes a live step update. The timestamp arrives in seconds and is
        // multiplied by 1000, and flagTime is that millisecond value floored by
        // DateUtil.floor5Min. Calories are multiplied by 1000, so 12 becomes 12000f, and the
        // listener receives result code 300.
        if (sportState == 0) {
            Step step = new Step();
            step.setTimestamp(timeStamp * 1000);
            step.setFlagTime(DateUtil.floor5Min(timeStamp * 1000));
            step.setStep(currentStep);
            step.setMac(getDeviceAddress());
            step.setDist(currentDistance);
            step.setCal(currentCalorie * 1000f);
            getStepsListener().onSuccess(300, step);
        }
    }

    @Override
    public void _onGetSensorData(int sensorType, long timeStamp, int heartRate, int heartState) {
        // Only sensorType 1 gives a heart rate; times are converted from seconds and reported
        // under code 301, the same code _onReceiveSensorData uses.
        if (sensorType == 1) {
            HeartRate heart = new HeartRate(heartRate, DateUtil.floor5Min(timeStamp * 1000), timeStamp * 1000);
            heart.setMac(getDeviceAddress());
            getHeartRateListener().onSuccess(301, heart);
        }
    }

    @Override
    public void _onReceiveSensorData(int heartRate, int pressureHigh, int pressureLow, int bloodOxygen, int fatigue) {
        Log.d(TAG,
                "_onReceiveSensorData() called with: heartRate = [" + heartRate + "], systolicPressure = [" + pressureHigh + "], diastolicPressure = [" + pressureLow + "], oxygen = [" + bloodOxygen + "], fatigueValue = [" + fatigue + "]");
        // An all-zero reading carries no value and is dropped before any listener is called.
        if (heartRate == 0 && pressureHigh == 0 && pressureLow == 0 && bloodOxygen == 0 && fatigue == 0) {
            Log.d(TAG, "_onReceiveSensorData: 空");
            return;
        }

        // The reading has no timestamp of its own, so the phone's current time stamps every value
        // built below.
        long timeStamp = System.currentTimeMillis();
        if (heartRate > 0) {
            HeartRate heart = new HeartRate(heartRate, DateUtil.floor5Min(timeStamp), timeStamp);
            heart.setMac(getDeviceAddress());
            getHeartRateListener().onSuccess(301, heart);
        }
        // Blood pressure needs both sides positive; a zero on either side drops the pair. Fatigue
        // is only logged and is never passed to a listener.
        if (pressureHigh > 0 && pressureLow > 0) {
            BloodPressure bloodPressure = new BloodPressure(timeStamp, pressureHigh, pressureLow, getDeviceAddress());
            getDataCallbackListener().onSuccess(302, bloodPressure);
        }
        if (bloodOxygen > 0) {
            BloodOxygen oxygen = new BloodOxygen(timeStamp, bloodOxygen, getDeviceAddress());
            getDataCallbackListener().onSuccess(303, oxygen);
        }
    }

    @Override
    public void syncTime() {
        // Queued at Priority.MAX; doRun calls setDeviceTime and _onSetDeviceTime completes command
        // 1.
        CmdBuilder.with(1)
                .setPriority(Priority.MAX)
                .queue(queueHelper);
    }

    @Override
    public void _onSetDeviceTime(int status) {
        // Status 1 means success for this reply.
        onResultCallback(1, status == 1);
    }

    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        // One request, value 0, with a 25 s timeout and no retry. doRun polls it for getDataByDay,
        // onStepsCallback adds each day record to the command, and _onGetDataByDayEnd completes it
        // once the request list is empty.
        CmdBuilder.with(104)
                .setTimeout(25_000L)
                .addRequest(0)
                .setCallback(callback)
                .setMaxRetry(0)
                .queue(queueHelper);
    }

    @Override
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        // Two requests, 0 then 1, so the service is asked twice before the callback fires; the
        // resolver turns the collected SxrSleep records into the Sleep result.
        CmdBuilder.with(105)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(25_000L)
                .addRequest(0)
                .addRequest(1)
                .queue(queueHelper);
    }

    @Override
    public void syncHisSteps(IResultCallback<List<Step>> callback) {
        // Three requests, 0 to 2, under the 60 s data timeout; doRun sends the first and
        // _onGetDataByDayEnd sends each later one as the previous request ends.
        CmdBuilder.with(100)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(DATA_CMD_TIMEOUT)
                .addRequest(0)
                .addRequest(1)
                .addRequest(2)
                .queue(queueHelper);
    }

    /**
     * Ids that _onGetDataByDayEnd is allowed to complete for steps or sleep ends and for
     * heart-rate ends; an end event that finds no request left while a different command is
     * current completes nothing.
     */
    protected final List<Integer>
            STEPS_SLEEP_IDS = Arrays.asList(104, 100, 105, 101),
            HEART_RATE_IDS = Arrays.asList(106, 102);

    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {
        // Five requests, 0 to 4, sent one after another on the steps and sleep data type.
        CmdBuilder.with(101)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(DATA_CMD_TIMEOUT)
                .addRequest(0)
                .addRequest(1)
                .addRequest(2)
                .addRequest(3)
                .addRequest(4)
                .queue(queueHelper);
    }

    @Override
    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        // Uses DATA_TYPE_HEART_RATE; end events with action 3 continue or complete it, guarded by
        // HEART_RATE_IDS.
        CmdBuilder.with(106)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(25_000L)
                .addRequest(0)
                .queue(queueHelper);
    }

    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        // Four requests, 0 to 3, under the 60 s data timeout, sent the same way as the other
        // history syncs.
        CmdBuilder.with(102)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(DATA_CMD_TIMEOUT)
                .addRequest(0)
                .addRequest(1)
                .addRequest(2)
                .addRequest(3)
                .queue(queueHelper);
    }

    /**
     * Turns a finished command's collected response frames into the result its callback receives;
     * parseResult is its only use here.
     */
    protected SxrDataResolver dataResolver = new SxrDataResolver();

    @Override
    public void _onGetDataByDay(int action, long timeStamp, int value0, int value1) {
        // Each record carries a timestamp in seconds, converted to milliseconds. Action 3 passes
        // value1 rather than value0 as the heart rate, and unknown actions are ignored.
        switch (action) {
            case 1:
                onStepsCallback(timeStamp * 1000, value0);
                break;
            case 2:
                onSleepCallback(timeStamp * 1000, value0);
                break;
            case 3:
                onHeartRateCallback(timeStamp * 1000, value1);
                break;
            case 12:
                onBodyTemperatureCallback(timeStamp * 1000, value0, value1);
                break;
        }
    }

    @Override
    public void _onGetDataByDayEnd(int action, long dayTime) {
        Log.e(TAG, "_onGetDataByDayEnd: " + "type = " + action + ", timestamp = " + dayTime + ", time = " + DateUtil.yyyyMMddHHmmssWithMinus(new Date(dayTime * 1000)));

        // The current command drives continuation, one request polled per end event. With requests
        // 0, 1 and 2, doRun sends 0, the first end event sends 1, the second sends 2, and the
        // third finds none and completes the command.
        BluetoothCommand cmd = getCurCmd();
        // The request is polled before the action is checked, so every end event consumes one
        // request from whatever command is current.
        Integer request = cmd == null ? null : cmd.pollRequest();
        Integer id = cmd == null ? null : cmd.getIntType();
        switch (action) {
            case 1:
            case 2:
                // Steps and sleep both go through getDataByDay(DATA_TYPE_STEP_SLEEP, ...), the same as
                // doRun's first request for ids 104, 105, 100 and 101.
                if (request != null) {
                    // On a RemoteException the code falls through to the completion check, so the
                    // command completes with the frames gathered so far.
                    try {
                        mService.getDataByDay(DATA_TYPE_STEP_SLEEP, request);
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (id != null && STEPS_SLEEP_IDS.contains(id)) {
                    Log.d(TAG, "__onGetDataByDayEnd: [" + id + "] - " + new Gson().toJson(cmd.getResultFrames()));
                    // Completion is always reported as success, carrying the resolver's result.
                    onResultCallback(id, true, parseResult(cmd));
                }
                break;
            case 3:
                if (request != null) {
                    try {
                        mService.getDataByDay(DATA_TYPE_HEART_RATE, request);
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (id != null && HEART_RATE_IDS.contains(id)) {
                    onResultCallback(id, true, parseResult(cmd));
                }
                break;
            case 12:
                if (request != null) {
                    try {
                        mService.getDataByDay(DATA_TYPE_TEMPERATURE, request);
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // Temperature ends complete id 128 as success without a result object, regardless
                // of which command is current.
                onResultCallback(128, true);
                break;
        }
    }

    /**
     * T is inferred from where the result is used, so one helper serves steps, sleep, heart-rate
     * and sports callbacks.
     */
    private <T> T parseResult(BluetoothCommand cmd) {
        return dataResolver.parseData(cmd);
    }

    private void onBodyTemperatureCallback(long timeMillis, int tempBefore, int diff) {
    }

    /**
     * Quality maps to a stage: 0 or below is AWAKE, 1 to 79 is LIGHT, and 80 and above is DEEP, so
     * 45 gives LIGHT and 80 gives DEEP. Records are only kept while sleep command 101 or 105 is
     * current.
     */
    private void onSleepCallback(long time, int quality) {
        BluetoothCommand cmd = getCurCmd();
        if (cmd == null) {
            return;
        }
        int id = cmd.getIntType();
        if (id == 101 || id == 105) {
            int modle = SleepEnum.AWAKE.getValue();
            if (quality > 0 && quality < 80) {
                modle = SleepEnum.LIGHT.getValue();
            } else if (quality >= 80) {
                modle = SleepEnum.DEEP.getValue();
            }
            SxrSleep sleep = new SxrSleep(time, modle, getDeviceAddress());
            cmd.addResponse(sleep);
        }
    }

    /**
     * Calories are steps times 36, so 1000 steps gives 36000f, and distance comes from
     * calcDistance; records are kept only for commands 100 and 104.
     */
    private void onStepsCallback(long time, int step) {
        BluetoothCommand cmd = getCurCmd();
        if (cmd == null) {
            return;
        }
        int id = cmd.getIntType();
        if (id == 100 || id == 104) {
            SxrStep sxrStep = new SxrStep(time, step, step * 36f, calcDistance(step),
                    getDeviceAddress());
            cmd.addResponse(sxrStep);
        }
    }

    /**
     * Heart-rate records are kept only while command 102 or 106 is current.
     */
    private void onHeartRateCallback(long time, int heartRate) {
        BluetoothCommand cmd = getCurCmd();
        if (cmd == null) {
            return;
        }
        int id = cmd.getIntType();
        if (id == 102 || id == 106) {
            SxrHeart sxrHeart = new SxrHeart(time, heartRate, getDeviceAddress());
            cmd.addResponse(sxrHeart);
        }
    }

    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {
        // Medium priority with the default retry. Requests 0 to 2 go to getMultipleSportData:
        // doRun sends the first, and _onGetMultipleSportData sends each later one when sportState
        // is 2.
        CmdBuilder.with(103)
                .setPriority(Priority.MEDIUM)
                .setCallback(callback)
                .setTimeout(DATA_CMD_TIMEOUT)
                .addRequest(0)
                .addRequest(1)
                .addRequest(2)
                .queue(queueHelper);
    }

    @Override
    public void _onGetMultipleSportData(int sportState, String startTime, int sportType, int values) {
        // A record with sportState 1 and value 0 is dropped before the current command is looked
        // up.
        if (sportState == 1 && values == 0) {
            return;
        }
        Log.d(TAG, "_onGetMultipleSportData() called with: flag = [" + sportState + "], recordDate = [" + startTime + "], mode = [" + sportType + "], value = [" + values + "]");
        BluetoothCommand cmd = getCurCmd();
        if (cmd == null) {
            return;
        }
        int id = cmd.getIntType();

        // Only the sports commands 103 and 107 collect these records.
        if (id != 107 && id != 103) {
            return;
        }
        // sportState 2 ends one request: the next request is sent and the method returns. When
        // none is left, the command completes with the frames collected so far, and the method
        // then goes on to build a record from this event as well.
        if (sportState == 2) {
            Integer requestId = cmd.pollRequest();
            if (requestId != null) {
                try {
                    mService.getMultipleSportData(requestId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return;
            } else {
                onResultCallback(id, true, parseResult(cmd));
            }
        }
        SxrSport sport = new SxrSport();
        sport.mac = getDeviceAddress();
        // startTime is a string that DateUtil.str2Long turns into the record's timestamp.
        sport.timestamp = DateUtil.str2Long(startTime);
        // Walking uses 36 per step plus calcDistance, running 49 per step with no distance,
        // climbing 45 per step, and cycling and swimming use the value itself as calories. So
        // running with 200 gives step 200 and cal 9800f; other types leave type, step and cal
        // unset.
        switch (sportType) {
            case 1:
                sport.type = SportEnum.STATUS_OUT_WALK.getValue();
                sport.dist = calcDistance(values);
                sport.step = values;
                sport.cal = values * 36f;
                break;
            case 2:
                sport.type = SportEnum.STATUS_OUT_RUN.getValue();
                sport.step = values;
                sport.cal = values * 49f;
                break;
            case 3:
                sport.type = SportEnum.STATUS_OUT_BICYCLE.getValue();
                sport.cal = values;
                break;
            case 4:
                sport.type = SportEnum.STATUS_CLIMB.getValue();
                sport.step = values;
                sport.cal = values * 45f;
                break;
            case 5:
                sport.type = SportEnum.STATUS_SWIM.getValue();
                sport.cal = values;
                break;
        }
        cmd.addResponse(sport);
    }

    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {
        // Four requests, 0 to 3, on DATA_TYPE_TEMPERATURE; an end event with action 12 and no
        // request left completes id 128.
        CmdBuilder.with(128)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(DATA_CMD_TIMEOUT)
                .addRequest(0)
                .addRequest(1)
                .addRequest(2)
                .addRequest(3)
                .queue(queueHelper);
    }

    @Override
    public void setLanguage(String iso, IResultCallback<Void> callback) {
        // The ISO code is not passed on: for id 132, doRun calls setLanguage with no argument.
        CmdBuilder.with(132)
                .setCallback(callback)
                .queue(queueHelper);
    }

    @Override
    public void _onSetLanguage(int result) {
        onResultCallback(132, result == 1);
    }

    @Override
    public void setHeartRateDetector(HeartRateDetector detector, IResultCallback<Void> callback) {
        // The detector travels on the command and is unpacked by doSetHeartDetector when doRun
        // reaches id 118; _setAutoHeartMode completes it.
        CmdBuilder.with(118)
                .setRequestObj(detector)
                .setCallback(callback)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .queue(queueHelper);
    }

    protected void doSetHeartDetector(HeartRateDetector detector) throws RemoteException {
        mService.setAutoHeartMode(detector.isOn(),
                detector.getStartHour(),
                detector.getStartMin(),
                detector.getEndHour(),
                detector.getEndMin(),
                detector.getInterval(),
                2);
    }


    @Override
    public void _setAutoHeartMode(int status) {
        onResultCallback(118, status == 1);
    }

    @Override
    public void setSedentaryReminder(SedentaryReminder sitSedentary, IResultCallback<Void> callback) {
        CmdBuilder.with(116)
        .setCallback(callback)
        .setRequestObj(sitSedentary)
        .setTimeout(SETTINGS_CMD_TIMEOUT)
        .queue(queueHelper);
    }

    protected void doSedentary(SedentaryReminder reminder) throws RemoteException {
        // When on, the interval is multiplied by 60, so 30 becomes 1800; when off, 0 is sent with
        // the time window unchanged.
        mService.setIdleTime(reminder.isOn() ? reminder.getInterval() * 60 : 0,
                reminder.getStartHour(),
                reminder.getStartMin(),
                reminder.getEndHour(),
                reminder.getEndMin());
    }

    @Override
    public void _onSetIdleTime(int status) {
        onResultCallback(116, status == 1);
    }

    @Override
    public void setUserInfo(UserInfo info, IResultCallback<Void> callback) {
        // Stride is 45% of height, truncated: height 170 gives 76.5, stored as 76.
        int stride = (int) (info.height * 0.45);
        // The shared profile from getUserProfile is edited in place and also feeds calcDistance,
        // setUnit and setGoal, so these values affect later distance math.
        UserProfile profile = getUserProfile();
        profile.setAge(info.age);
        profile.setGender(info.sex);
        profile.setHeight(info.height);
        profile.setStepGoal(info.goal);
        profile.setStride(stride);
        profile.setWeight(info.weight);
        CmdBuilder.with(121)
                .setRequestObj(profile)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .queue(queueHelper);
        // updateUserProfile runs right after queueing, before the watch has confirmed the write.
        updateUserProfile();
    }

    @Override
    public void _onSetUserInfo(int status) {
        // Unlike most replies here, success is status 0.
        onResultCallback(121, status == 0);
    }

    @Override
    public void setAlarmClocks(List<AlarmClock> clocks, IResultCallback<Void> callback) {
        // A null or empty list fails at once with code 9999, and nothing is queued.
        if (Utils.isListEmpty(clocks)) {
            if (callback != null) {
                callback.onError("9999", "闹钟参数异常");
            }
            return;
        }
        // The unique mark is the current time, so it differs on every call, unlike sendMessage,
        // which uses the message text.
        CmdBuilder.with(113)
                .setRequestObj(clocks)
                .setCallback(callback)
                .setPriority(42)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .setUniqueMark(System.currentTimeMillis() + "")
                .queue(queueHelper);
    }

    /**
     * Sends at most five alarms, indexes 0 to 4; any further entries are dropped. Each repeat
     * string needs at least seven characters, and subtracting 48, the code of '0', turns each one
     * into a digit, so "1010101" yields 1,0,1,0,1,0,1.
     */
    protected void doAlarm(List<AlarmClock> clocks) throws RemoteException {
        ArrayList<AlarmInfoItem> list = new ArrayList<>();
        for (int i = 0; i < clocks.size(); i++) {
            if(i > 4) {
                break;
            }
            AlarmClock clock = clocks.get(i);
            char[] flag = clock.reversedRepeat().toCharArray();
            AlarmInfoItem item = new AlarmInfoItem(i,
                    clock.isEnable() ? 1 : 0,
                    clock.getHour(),
                    clock.getMinute(),
                    flag[0] - 48,
                    flag[1] - 48,
                    flag[2] - 48,
                    flag[3] - 48,
                    flag[4] - 48,
                    flag[5] - 48,
                    flag[6] - 48,
                    clock.getContent(),
                    clock.isNoRepeat());
            list.add(item);
        }
        // The alarm list goes in a BleClientOption with the user and device profiles null, then
        // setAlarm applies it and _onSetAlarm completes 113.
        BleClientOption option = new BleClientOption(null, null, list);
        mService.setOption(option);
        mService.setAlarm();
    }

    @Override
    public void _onSetAlarm(int status) {
        onResultCallback(113, status == 1);
    }

    @Override
    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        CmdBuilder.with(124)
                .setCallback(callback)
                .setRequestObj(screenSettings)
                .setMaxRetry(0)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .setPriority(Priority.MEDIUM)
                .queue(queueHelper);
    }

    /**
     * Only the light flag changes on the shared device profile; the rest is resent as it is. Ids
     * 110 and 124 both reach this method, and _onSetDeviceInfo completes only 124.
     */
    protected void doSetScreen(ScreenSettings settings) throws RemoteException {
        DeviceProfile deviceProfile = getDeviceProfile();
        deviceProfile.setEnableLight(settings.isOn());
        mService.setOption(new BleClientOption(null, deviceProfile, null));
        mService.setDeviceInfo();
    }

    @Override
    public void setDoNotDisturb(DoNotDisturb doNotDisturb, IResultCallback<Void> callback) {
        CmdBuilder.with(115)
                .setCallback(callback)
                .setRequestObj(doNotDisturb)
                .setMaxRetry(0)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .setPriority(42)
                .queue(queueHelper);
    }

    /**
     * All-day mode sends zeros for every start and end field but keeps the enable flag, and
     * updateUserProfile is called before the option is sent.
     */
    protected void doSetDnd(DoNotDisturb dnd) throws RemoteException {
        DeviceProfile deviceProfile = getDeviceProfile();
        deviceProfile.setEnableQuite(dnd.isEnable());
        deviceProfile.setQuiteStartHour(dnd.isAllDay() ? 0 : dnd.getStartHour());
        deviceProfile.setQuiteStartMin(dnd.isAllDay() ? 0 : dnd.getStartMin());
        deviceProfile.setQuiteEndHour(dnd.isAllDay() ? 0 : dnd.getEndHour());
        deviceProfile.setQuiteEndMin(dnd.isAllDay() ? 0 : dnd.getEndMin());
        updateUserProfile();
        mService.setOption(new BleClientOption(null, deviceProfile, null));
        mService.setDeviceInfo();
    }

    /**
     * Screen and do-not-disturb both end in setDeviceInfo, so the id of the current command
     * decides which one completes; other ids and an empty queue are ignored.
     */
    @Override
    public void _onSetDeviceInfo(int status) {
        BluetoothCommand command = getCurCmd();
        Integer i = command == null ? null : command.getIntType();
        Log.d(TAG, "_onSetDeviceInfo: " + i);
        if (i == null) {
            return;
        }
        switch (i) {
            case 115:
            case 124:
                onResultCallback(i, status == 1);
                break;
        }
    }

    @Override
    public void sendMessage(int type, String title, String message, int notifyFlag, IResultCallback<Void> callback) {
        // Priority 59, with the message text as unique mark.
        CmdBuilder.with(13)
                .setCallback(callback)
                .setRequestObj(new MessageBean(type, title, message, notifyFlag))
                .setPriority(59)
                .setUniqueMark(message)
                .queue(queueHelper);
    }

    /**
     * The message type picks the service mode: 1 becomes 2, 2 becomes 3, 100 to 103 become 0 and
     * any other type becomes 1. The current time in milliseconds, as a string, is the first
     * argument to setNotify.
     */
    protected void doSend(MessageBean bean) throws RemoteException {
        // A null bean returns without any service call and without completing command 13.
        if (bean == null) {
            return;
        }
        int modle = 0;
        switch (bean.messageType) {
            case 1:
                modle = 2;
                break;
            case 2:
                modle = 3;
                break;
            case 100:
            case 101:
            case 102:
            case 103:
                modle = 0;
                break;
            default:
                modle = 1;
                break;
        }
        mService.setNotify(System.currentTimeMillis() + "", modle, bean.title, bean.content);
    }

    @Override
    public void _onSetNotify(int flag) {
        onResultCallback(13, flag == 1);
    }

    @Override
    public void sendInitialCommand() {
        // doRun sends vibration signal 1 for id 0, and _onSendVibrationSignal completes it.
        CmdBuilder.with(0)
                .setPriority(Priority.HIGH)
                .queue(queueHelper);
    }

    @Override
    public void find(IResultCallback<Void> callback) {
        // Id 7 makes doRun send vibration signal 5.
        CmdBuilder.with(7)
                .setPriority(Priority.HIGH)
                .setCallback(callback)
                .queue(queueHelper);
    }

    /**************************************** OTA begin *******************************************/
    private QueryCallback callback;
    @Override
    public void doCheck(QueryCallback callback) {
        // The callback is kept for _onGetOtaInfo. A null mService or a failing call is caught as
        // an Exception and reported at once as false with no bean.
        this.callback = callback;
        try {
            mService.getOtaInfo(false);
        } catch (Exception e) {
            // mService不可用
            e.printStackTrace();

            if (this.callback != null) {
                this.callback.onResult(false, null);
            }
        }
    }

    @Override
    public void _onGetOtaInfo(boolean isUpdate, String version, String path) {
        Log.d(TAG, "_onGetOtaInfo() called with: isUpdate = [" + isUpdate + "], version = [" + version + "], path = [" + path + "]");
        if (this.callback != null) {
            // Every OTA info answer is reported as success with a new OtaBean; the arguments are
            // only logged.
            this.callback.onResult(true, new OtaBean());
        }
    }

    @Override
    public void _onGetOtaUpdate(int state, int progress) {
        Log.d(TAG, "_onGetOtaUpdate() called with: step = [" + state + "], progress = [" + progress + "]");

        // States 2 to 4 mark the upgrade as in progress (Status.UPGRADING), which blocks connect()
        // and queued commands until status returns to Status.NORMAL.
        boolean isUpgrading = state >= 2 && state <= 4;
        if (isUpgrading) {
            getOtaImpl().setOtaStatus(Status.UPGRADING);
        }

        // State 5 with progress 15 is treated as a failure with error code 1, and any progress
        // above 100 gives error code 4. Both reset the status to NORMAL and stop before any progress
        // report.
        boolean halfError = state == 5 && progress == 15;

        if (halfError || progress > 100) {
            int errorCode = state == 5 && progress == 15 ? 1 : 4;
            getOtaImpl().setOtaStatus(Status.NORMAL);
            getOtaImpl().onError(errorCode);
            return;
        }

        // States 1 to 3 give status 2. State 4 or 5 at progress 100 gives 3, reboots the watch and
        // sets status back to NORMAL. Any other case also gives 3, so state 4 at 60 reports 3 and
        // stays UPGRADING.
        int status;
        if (state == 1 || state == 2 || state == 3) {
            status = 2;
        } else if ((state == 4 || state == 5) && progress == 100) {
            status = 3;
            try {
                mService.setDeviceMode(MODE_REBOOT);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            getOtaImpl().setOtaStatus(Status.NORMAL);
        } else {
            status = 3;
        }

        getOtaImpl().onProgress(status, progress);
    }

    /**
     * iOta is assigned in the constructor to the inner SxrOtaImpl, which extends the package class
     * named here, so the cast holds.
     */
    @Override
    public com.fenlaria.watch.adapter.impl.sxr.SxrOtaImpl getOtaImpl() {
        return (com.fenlaria.watch.adapter.impl.sxr.SxrOtaImpl) iOta;
    }

    @Override
    public void _onSendVibrationSignal(int result) {
        // Both vibration commands share this reply, so ids 7, from find, and 0, from
        // sendInitialCommand, are each reported.
        onResultCallback(7, result == 1);
        onResultCallback(0, result == 1);
    }

    /**
     * Inner subclass that can reach mService, mContext and rawMacAddr; it supplies startUpgrade,
     * the upgrade checker and resumption.
     */
    protected class SxrOtaImpl extends com.fenlaria.watch.adapter.impl.sxr.SxrOtaImpl {

        final BluetoothHelper bluetoothHelper;

        public SxrOtaImpl(Context context) {
            super(context);
            bluetoothHelper = new BluetoothHelper();
        }

        /**
         * The no-argument form uses the outer object's context.
         */
        public SxrOtaImpl() {
            this(mContext);
        }

        @Override
        public void startUpgrade() {
            try {
                mService.getOtaInfo(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public OtaUpgradeChecker getUpgradeChecker() {
            return SxrWatch.this;
        }

        @Override
        public void continueUnfinishedUpgrade() {
            // Removes colons from the stored address to form the scan name, so AA:BB:CC:DD:EE:FF
            // becomes AABBCCDDEEFF; String.valueOf turns a null address into the text "null".
            String addr = String.valueOf(rawMacAddr).replaceAll(":", "");

            Log.d(TAG, "continueUnfinishedUpgrade: 继续ota" + addr);

            //未升级完成重新进行ota升级
            bluetoothHelper.scanWithFilters(new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    Log.d(TAG, "onScanResult: 扫描成功，发起链接");
                    doConnect(result.getDevice().getAddress(), new com.fenlaria.watch.adapter.callback.ConnectCallback() {
                        @Override
                        public void onSuccess(BluetoothDevice device) {
                            Log.d(TAG, "onSuccess: 链接成功，准备开始ota");
                            //进行ota升级
                            try {
                                mService.getOtaInfo(true);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String errCode, String message) {

                        }
                    });
                }
            }, 25, new ScanFilter.Builder()
                    .setDeviceName(addr)
                    .build());
        }
    }

    @Override
    protected IOta initOta() {
        return null;
    }

    @Override
    public void startUpgrade(OtaBean bean) {
        // Queued commands are cleared before the upgrade starts, and addDistinct then drops new
        // ones while it runs.
        queueHelper.clear();
        getOtaImpl().setOtaBean(bean).startUpgrade();
    }

    @Override
    public void startUpgrade(OtaBean data, String rawMacAddress) {

    }

    @Override
    public void setUpgradeListener(SimpleDfuListener progressListener) {

    }

    @Override
    public void retry() {}

    @Override
    public void startScan(com.fenlaria.watch.adapter.callback.ScanCallback callback) {

    }

    @Override
    public void stopScan() {

    }
    /**************************************** OTA end *********************************************/

    @Override
    public void syncBattery() {
        // Low priority; doRun calls getDeviceBatery and _onGetDeviceBattery completes command 6.
        CmdBuilder.with(6)
                .setPriority(Priority.LOW)
                .queue(queueHelper);
    }

    @Override
    public void _onGetDeviceBattery(int battery, int battery_status) {
        // The battery level goes to the listener under code 6, and the command completes without a
        // result value.
        getBatteryListener().onSuccess(6, battery);
        onResultCallback(6, true);
    }

    @Override
    public void setTimeFormat(boolean is24H, IResultCallback<Void> callback) {
        // doRun sends hour format 0 for 24-hour time and 1 otherwise.
        CmdBuilder.with(134)
                .setPriority(41)
                .setRequestObj(is24H)
                .setCallback(callback)
                .queue(queueHelper);
    }

    @Override
    public void _onSetHourFormat(int result) {
        onResultCallback(134, result == 1);
    }

    @Override
    public void setUnit(int distanceUnit, int temperatureUnit, IResultCallback<Void> callback) {
        UserProfile profile = getUserProfile();
        // Any distanceUnit other than 0 becomes 1, and temperatureUnit is not used; the profile is
        // then sent through the same id 121 path as setUserInfo.
        profile.setUnit(distanceUnit == 0 ? 0 : 1);
        CmdBuilder.with(121)
                .setRequestObj(profile)
                .setCallback(callback)
                .setMaxRetry(0)
                .setTimeout(SETTINGS_CMD_TIMEOUT)
                .queue(queueHelper);
        updateUserProfile();
    }

    /**
     * Distance is steps times height × 0.45 / 100, truncated to int: height 170 gives 0.765 per
     * step, so 1000 steps gives 765.
     */
    protected int calcDistance(int step) {
        UserProfile userProfile = getUserProfile();
        return (int) (step * (float) (userProfile.getHeight() * 0.45 / 100));
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {

    }

    @Override
    public void setBodyTemperature(BodyTemperatureSettings temperatureSettings, IResultCallback<Void> callback) {

    }

    @Override
    public void setDrinkingReminder(DrinkingReminder drinkingReminder, IResultCallback<Void> callback) {

    }

    @Override
    public void setReminders(List<AlarmClock> clocks, IResultCallback<Void> callback) {

    }

    @Override
    public void setSleepSettings(SleepSettings sleepSettings, IResultCallback<Void> callback) {

    }

    @Override
    public void setPracticeSettings(PracticeSettings practiceSettings, IResultCallback<Void> callback) {

    }

    @Override
    public void sendMusicState(String music, boolean isPlaying, IResultCallback<Void> callback) {

    }

    @Override
    public void sendVolume(int volume, IResultCallback<Void> callback) {

    }

    @Override
    public void setVibrationStrength(int strength, IResultCallback<Void> callback) {

    }

    /**
     * A RemoteException becomes error 0001 on the command's callback; only that exception type is
     * caught here.
     */
    @Override
    public void runCommand(BluetoothCommand cmd) {
        try {
            doRun(cmd);
        } catch (RemoteException e) {
            IResultCallback callback = cmd.getCallback();
            if (callback != null) {
                callback.onError("0001", "服务异常" + e.getMessage());
            }
        }
    }

    /**
     * Maps each command id to the service call that starts it. Most ids finish later in an _on
     * reply, while 10 and 135 complete right after setDeviceMode and 122 completes with nothing
     * sent; ids not listed send nothing.
     */
    protected void doRun(BluetoothCommand cmd) throws RemoteException {
        switch (cmd.getIntType()) {
            case 0:
                mService.sendVibrationSignal(1);
                break;
            case 7:
                mService.sendVibrationSignal(5);
                break;
            case 1:
                mService.setDeviceTime();
                break;
            case 3:
                mService.getDeviceInfo();
                break;
            case 104:
            case 105:
            case 100:
            case 101:
                Log.e(TAG, "doRun: " + System.currentTimeMillis());
                // Only the first request is polled here; the rest are sent from
                // _onGetDataByDayEnd.
                Integer requestId = cmd.pollRequest();
                if (requestId != null) {
                    mService.getDataByDay(DATA_TYPE_STEP_SLEEP, requestId);
                }
                break;
            case 106:
            case 102:
                Log.e(TAG, "doRun: " + System.currentTimeMillis());
                requestId = cmd.pollRequest();
                if (requestId != null) {
                    mService.getDataByDay(DATA_TYPE_HEART_RATE, requestId);
                }
                break;
            case 103:
            case 107:
                Log.e(TAG, "doRun: " + System.currentTimeMillis());
                requestId = cmd.pollRequest();
                if (requestId != null) {
                    mService.getMultipleSportData(requestId);
                }
                break;
            case 128:
                Log.e(TAG, "doRun: " + System.currentTimeMillis());
                requestId = cmd.pollRequest();
                if (requestId != null) {
                    mService.getDataByDay(DATA_TYPE_TEMPERATURE, requestId);
                }
                break;
            case 113:
                doAlarm(cmd.getRequestObj());
                break;
            case 121:
                // The profile prepared by setUserInfo or setUnit goes in a BleClientOption, then
                // setUserInfo applies it and _onSetUserInfo completes 121.
                UserProfile userProfile = cmd.getRequestObj();
                BleClientOption option = new BleClientOption(userProfile, null, null);
                mService.setOption(option);
                mService.setUserInfo();
                break;
            case 13:
                doSend(cmd.getRequestObj());
                break;
            case 6:
                mService.getDeviceBatery();
                break;
            case 11:
                boolean open = cmd.getRequestObj();
                mService.setPhontMode(open);
                break;
            case 110:
            case 124:
                doSetScreen(cmd.getRequestObj());
                break;
            case 115:
                doSetDnd(cmd.getRequestObj());
                break;
            case 134:
                boolean is24H = cmd.getRequestObj();
                mService.setHourFormat(is24H ? 0 : 1);
                break;
            case 132:
                mService.setLanguage();
                break;
            case 10:
                mService.setDeviceMode(MODE_RESET);
                // Reset completes as success right after the call, since _onSetDeviceMode does
                // nothing with its reply.
                onResultCallback(cmd.getIntType(), true);
                break;
            case 118:
                doSetHeartDetector(cmd.getRequestObj());
                break;
            case 135:
                mService.setDeviceMode(MODE_REBOOT);
                onResultCallback(cmd.getIntType(), true);
                break;
            case 116:
                doSedentary(cmd.getRequestObj());
                break;
            case 136:
                doSetGoal(cmd.getRequestObj());
                break;
            // The watch keeps no profile to read back; the profile is the one kept here.
            case 122:
                onResultCallback(122, true);
                break;
        }
    }

    @Override
    public void reset(IResultCallback<Void> callback) {
        CmdBuilder.with(10)
                .setCallback(callback)
                .setPriority(Priority.MIN)
                .queue(queueHelper);
    }

    @Override
    public void reboot(IResultCallback<Void> callback) {
        CmdBuilder.with(135)
                .setCallback(callback)
                .setPriority(Priority.MIN)
                .queue(queueHelper);
    }

    @Override
    public void setGoal(Goals goals, IResultCallback<Void> callback) {
        // The local profile is updated before queueing, and id 136 then sends only the step count
        // to the watch.
        getUserProfile().setStepGoal(goals.getStep());
        updateUserProfile();
        CmdBuilder.with(136)
                .setCallback(callback)
                .setPriority(Priority.HIGH)
                .setRequestObj(goals)
                .queue(queueHelper);
    }

    protected void doSetGoal(Goals goals) throws RemoteException {
        mService.setGoalStep(goals.getStep());
    }

    @Override
    public void _onSetGoalStep(int result) {
        onResultCallback(136, result == 1);
    }

    @Override
    public void openCamera(boolean open, IResultCallback<Void> callback) {
        CmdBuilder.with(11)
                .setPriority(43)
                .setRequestObj(open)
                .setCallback(callback)
                .queue(queueHelper);
    }

    @Override
    public void _onSetPhoneMode(int flag) {
        // The on flag serves as both success and result value, and the remote listener is told of
        // the camera state as well.
        onResultCallback(11, flag == 1, flag == 1);
        getRemoteListener().onCamera(flag == 1);
    }

    @Override
    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {
        CmdBuilder.with(3)
                .setCallback(callback)
                .queue(queueHelper);
    }

    @Override
    public void _onSetDeviceMode(int i) {

    }

    @Override
    public void _onGetDeviceInfo(int version, String macAddress, String vendorCode, String productCode, int result) {
        // Only vendorCode goes into FirmwareInfo; version, address and product code are dropped.
        onResultCallback(3,
                result == 1,
                new FirmwareInfo(vendorCode));
    }

    @Override
    public void getUserInfo(IResultCallback<Void> callback) {
        CmdBuilder.with(122)
                .setCallback(callback)
                .queue(queueHelper);
    }

    /**
     * The data callbacks attach records to this command, so records that arrive while no matching
     * command is current are discarded.
     */
    protected BluetoothCommand getCurCmd() {
        return queueHelper.getCurCommand();
    }

    /**
     * Needs an address from an earlier connect. It scans for a device whose name is the current
     * device address without colons and calls doConnect on each scan result.
     */
    protected void connectByName(ConnectCallback callback) {
        if (TextUtils.isEmpty(rawMacAddr)) {
            return;
        }
        Log.d(TAG, "connectByName: 使用名字进行链接");
        new BluetoothHelper().scanWithFilters(new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                Log.d(TAG, "onScanResult: 扫描成功，发起链接");
                doConnect(result.getDevice().getAddress(), callback);
            }
        }, 25, new ScanFilter.Builder()
                .setDeviceName(getDeviceAddress().replaceAll(":", ""))
                .build());
    }
}
