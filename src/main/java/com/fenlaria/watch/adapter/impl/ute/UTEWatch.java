/*
 * Bridges an SDK's singletons (service operator, command writer, data processor, SQL store) to the
 * AbstractWatch API. Public calls become BluetoothCommands in queueHelper, runCommand turns each
 * into an SDK write, and the SDK answers through iCallback, whose status codes handleResult maps
 * to onResultCallback using the queued command's type. History syncs read the SDK database once
 * the watch signals completion, keeping per-kind markers in a SharedPreferences file named by
 * getName() so later runs read only days since the marker. Connecting waits for the SDK service to
 * bind; dial upload runs on a progress listener, a main-thread Handler and a 20-second retry
 * check.
 */
package com.fenlaria.watch.adapter.impl.ute;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.MessageBean;
import com.fenlaria.watch.adapter.bean.UserInfo;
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
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.DeviceScanCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.impl.ute.bean.UTESleepInfo;
import com.fenlaria.watch.adapter.impl.ute.bean.UserInfoSettings;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.scheduler.CmdBuilder;
import com.fenlaria.watch.adapter.scheduler.Priority;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.ThreadUtils;
import com.fenlaria.watch.adapter.util.Utils;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.DeviceScanInterfacer;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.SleepChangeListener;
import com.yc.pedometer.sdk.StepChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
public abstract class UTEWatch extends AbstractWatch implements DeviceScanInterfacer, OnlineDialListener {

    private static final String TAG = "UTEWatch";
    /**
     * Main-looper handler used to move SDK callbacks onto the UI thread and to time the dial
     * progress check; mHandler below is a second main-looper handler that only processes dial
     * messages.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected BLEServiceOperate mBLEServiceOperate;
    protected DataProcessing dataProcessing;      //数据处理类
    protected WriteCommandToBLE mWriteCommand;
    protected BluetoothAdapter bluetoothAdapter;     // 蓝牙适配器
    protected UTESQLOperate mySQLOperate;      //数据库
    protected BluetoothLeService mBluetoothLeService;
    /**
     * Set on status 20 and cleared on status 19 in handleResult, both inside synchronized(this);
     * it also decides whether the battery receiver is registered.
     */
    protected boolean isConnected;

    /**
     * Sync markers and UserInfoSettings live here; disconnect clears this whole file, so the next
     * sync after a disconnect takes the full-data branches.
     */
    private final SharedPreferences sp;
    /**
     * The SDK's own settings file, shared with the SDK; sendMessage writes the incoming SMS number
     * into it.
     */
    private final SharedPreferences sdkSp;

    /**
     * Converts SDK records to app beans; its MAC address is refreshed in setDevice so converted
     * records carry the current device.
     */
    private final UTEAdapter adapter = new UTEAdapter();

    private static final String KEY_LAST_SYNC_HEART_DATE = "key_last_sync_heart_date";
    private static final String KEY_LAST_SYNC_STEPS_DATE = "key_last_sync_steps_date";
    private static final String KEY_LAST_SYNC_STEPS_DATE_2 = "key_last_sync_steps_date_2";
    /**
     * Holds the SDK sport-table cursor as a 12-digit string; querySports stores the newest record
     * calendar here.
     */
    private static final String KEY_LAST_SYNC_SPORT_DATE = "key_last_sync_sport_date";  // sport表
    /**
     * KEY_LAST_SYNC_STEPS_DATE_2 above stores a millisecond timestamp (long), unlike the other
     * keys, which store date strings.
     */
    private static final String KEY_LAST_SYNC_HIS_SLEEP_DATE = "key_last_sync_his_sleep_date";

    /**
     * Connect request held until the SDK service reports it is ready; only the latest request is
     * kept, since each connect call overwrites it.
     */
    private Runnable pendingConnect = null;

    // 电量与固件版本广播
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only registered for the two actions below, so any other action falls through without
            // effect.
            String action = intent.getAction();
            if (action.equals(GlobalVariable.READ_BLE_VERSION_ACTION)) {
                Log.d(TAG, "onReceive: version = " + intent.getStringExtra("get_ble_version"));
            } else if (action.equals(GlobalVariable.READ_BATTERY_ACTION)) {
                // A missing extra yields -1, which lands in the lowest bucket below.
                int battery = intent.getIntExtra("get_ble_battery", -1);
                Log.d(TAG, "onReceive: 电池电量1：" + battery);
                // 电量按档位上报
                int level = 25;
                if (battery > 75) {
                    level = 100;
                } else if (battery > 50) {
                    level = 75;
                } else if (battery > 25) {
                    level = 50;
                } else if (battery <= 10) {
                    level = 0;
                }
                Log.d(TAG, "onReceive: 电池电量2：" + level);
                if (getBatteryListener() != null) {
                    getBatteryListener().onSuccess(6, level);
                }
            }
        }
    };

    protected UTEWatch(Context context) {
        super(context);
        // Preferences file is per watch name, so different watch implementations keep separate
        // markers.
        sp = mContext.getSharedPreferences(getName(), Context.MODE_PRIVATE);
        sdkSp = mContext.getSharedPreferences(GlobalVariable.SettingSP, Context.MODE_PRIVATE);

        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        // The status callback is shared by all instances; its LiveData is observed below so
        // onServiceStatusChanged sees the service-ready status.
        mBLEServiceOperate.setServiceStatusCallback(SharedServiceStatusCallback.getInstance());
        mBLEServiceOperate.setDeviceScanListener(this); // scanDevice callback

        dataProcessing = DataProcessing.getInstance(mContext);
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        dataProcessing.setOnRateListener(rateChangeListener);
        dataProcessing.setOnSleepChangeListener(sleepChangListener);
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        // observeForever has no lifecycle owner, so this observer stays attached for the lifetime
        // of the callback's LiveData.
        SharedServiceStatusCallback.getLiveStatus().observeForever(status -> onServiceStatusChanged(status));
        setUiConfig(new UTEUiConfigImpl());

        // The SDK reports dial upload percent here, possibly off the main thread; the value is
        // forwarded to mHandler for UI work.
        mWriteCommand.setWatchSyncProgressListener(percent -> {
            Message message = new Message();
            message.what = MSG_WHAT_DIAL_PROGRESS;
            message.obj = percent;
            mHandler.sendMessage(message);

            // Queue is disabled while a transfer is in flight: percent 40 sets syncingDial and
            // disables commands, 100 (or a negative value) re-enables them.
            syncingDial = percent >= 0 && percent < 100;
            setEnable(!syncingDial);
        });
    }

    /**
     * Called on connection (status 20) only; the matching unregister happens on status 19 only if
     * isConnected was true, which keeps register and unregister paired.
     */
    private void registerBatteryBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalVariable.READ_BATTERY_ACTION);
        filter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);
        mContext.registerReceiver(broadcastReceiver, filter);
    }

    private void unregisterBatteryBroadcast() {
        mContext.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void setDevice(BluetoothDevice device) {
        super.setDevice(device);
        // The adapter stamps converted records with this address, so it must follow every device
        // change.
        adapter.setMacAddress(getDeviceAddress());
    }

    /**
     * Central dispatcher for the SDK's OnResult status codes; most cases finish the queued command
     * of the matching type via onResultCallback, while others forward watch button events to
     * listeners or continue a multi-step sequence.
     */
    protected void handleResult(boolean result, int status) {
        Log.d(TAG, "OnResult: result=" + result + ", status=" + status);
        switch (status) {
            case 5:
                Log.d(TAG, "OFFLINE_SLEEP_SYNC_OK");
                // Sleep data is already in the SDK database at this point; hisSleepCallback reads
                // it and finishes command 101.
                hisSleepCallback();
                break;
            case 78:
                Log.d(TAG, "语言设置成功");
                // Reports language command 14 as successful regardless of the result flag.
                onResultCallback(14, true);
                break;
            case 6:
                onResultCallback(1, result);
                break;
            case 10:
                onResultCallback(6, result);
                break;
            case 8:
                onResultCallback(124, result);
                break;
            case 57:
                Log.d(TAG, "打开相机ok");
                getRemoteListener().onCamera(true);
                break;
            case 58:
                Log.d(TAG, "关闭相机ok");
                getRemoteListener().onCamera(false);
                break;
            case 59:
                Log.d(TAG, "表示按键1长按下，一键拒接来电");
                getRemoteListener().onHangUpCall();
                break;
            case 60:
                Log.d(TAG, "表示按键2短按下，用来做一键拍照");
                getRemoteListener().onTakePhoto();
                break;
            case 62:
                Log.d(TAG, "表示按键按下，手环查找手机的功能。");
                getRemoteListener().onFindPhone();
                break;
            case 36:
                Log.d(TAG, "SEND_QQ_WHAT_SMS_CONTENT_OK");
                mWriteCommand.sendQQWeChatVibrationCommand(1);
                // The text write is followed by a vibration command, and the message command 13 is
                // completed 200 ms later on the main thread.
                handler.postDelayed(() -> onResultCallback(13, result), 200L);
                break;
            case 29:
                Log.d(TAG, "SET_FIRST_ALARM_CLOCK_OK");
                // Alarm writes are chained: each slot's acknowledgement writes the next slot, and
                // only the third acknowledgement finishes command 113.
                setAlarmClocksById(2);
                break;
            case 30:
                Log.d(TAG, "SET_SECOND_ALARM_CLOCK_OK");
                setAlarmClocksById(3);
                break;
            case 31:
                Log.d(TAG, "SET_THIRD_ALARM_CLOCK_OK");
                onResultCallback(113, result);
                break;
            case 53:
                Log.d(TAG, "音乐下一首");
                getMusicListener().onNext();
                break;
            case 52:
                Log.d(TAG, "音乐播放/暂停");
                getMusicListener().onPlayPause(true);
                break;
            case 54:
                Log.d(TAG, "音乐上一首");
                getMusicListener().onPrev();
                break;
            case 20:
                // Synchronized with the disconnect case so connection state, queue state and
                // receiver registration change together.
                synchronized (this) {
                    isConnected = true;
                    setEnable(true);
                    // Resumes the command queue only after the link is up, so commands queued
                    // earlier start running now.
                    queueHelper.onCreate();
                    registerBatteryBroadcast();
                    if (getConnectionListener() != null) {
                        getConnectionListener().onConnected(getDevice());
                    }
                    //单次连接回调
                    if (connectCallback != null) {
                        connectCallback.onSuccess(getDevice());
                        connectCallback = null;
                    }

                    Log.e(TAG, "连接上了");
                }
                break;
            case 51:
                Log.d(TAG, "天气设置成功回调");
                onResultCallback(108, true);
                break;
            case 82:
                Log.d(TAG, "OFFLINE_24_HOUR_RATE_SYNC_OK");
                hisHeartCallback();
                break;
            case 19:
                // Unregistering only when previously connected avoids calling unregisterReceiver
                // on a receiver that was never registered, which Android rejects with an
                // exception.
                synchronized (this) {
                    if (isConnected) {
                        unregisterBatteryBroadcast();
                    }
                    isConnected = false;
                    // Pending commands are dropped and the queue paused, so nothing is written
                    // while disconnected.
                    queueHelper.clear();
                    queueHelper.onPause();
                    Log.d(TAG, "断开连接");
                    getConnectionListener().onDisconnected();

                    //单次连接回调
                    if (connectCallback != null) {
                        // A connect attempt that ends in disconnect is reported to the one-shot
                        // callback as a timeout.
                        connectCallback.onFailed(ConnectCallback.ERR_CODE_TIMEOUT, "连接超时");
                        connectCallback = null;
                    }

                    //断开连接停止同步表盘
                    stopSyncDial();

                    //资源释放
                    if (releaseTask != null) {
                        releaseTask.run();
                        releaseTask = null;
                    }
                }
                break;
            case 89:
                onResultCallback(118, result);
                break;
            case 25:
            case 26:
                onResultCallback(116, result);
                break;
            case 2:
                Log.d(TAG, "OFFLINE_STEP_SYNC_OK");

                // If steps and sports were merged less than 120000 ms (two minutes) ago, the sport
                // table is not re-read from the watch; e.g. a marker 90 s old goes straight to the
                // merge, one 3 min old first syncs sports.
                long time = getLastSportSyncDate2();
                if (time != -1L && System.currentTimeMillis() - time <= 120000L) {
                    hisStepsAndSportsCallback();
                } else {
                    mWriteCommand.syncMultipleSportsModes(getLastSportSyncDate());
                    // Makes the sport-sync completion in OnResultSportsModes call
                    // hisStepsAndSportsCallback instead of querySports.
                    syncStepCount = true;
                }
                break;
            case 70:
                Log.d(TAG, "读取当前气压传感器气压值和温度值成功，数据已保存到数据库，查询请调用查询数据库接口，返回的数据中，最新的一条为本次读取的数据");
                break;
            case 71:
                Log.d(TAG, "同步当天历史数据成功，包括气压传感器气压值和温度值，数据已保存到数据库，查询请调用查询数据库接口");
                break;
            case 72:
                Log.d(TAG, "同步当天历史数据失败，数据不保存");
                break;

            default:
                break;
        }
    }

    /**
     * Aborts a dial upload: resets progress state, re-enables the queue, tells the SDK to stop,
     * cancels the retry check and fails command 15.
     */
    private void stopSyncDial() {
        dialProgress = 0;
        syncingDial = false;
        setEnable(true);
        mWriteCommand.stopOnlineDialData();
        removeDialCheck();
        onResultCallback(15, false);
    }

    protected String getLastHeartRateSyncDate() {
        // Null means no heart-rate sync has been recorded yet, which selects the full-data branch
        // in hisHeartCallback.
        return sp.getString(KEY_LAST_SYNC_HEART_DATE, null);
    }

    /**
     * Reads heart-rate history from the SDK database after the watch reports its offline 24-hour
     * rate sync done, then finishes command 102 and moves the marker.
     */
    private void hisHeartCallback() {
        String date = getLastHeartRateSyncDate();
        if (TextUtils.isEmpty(date)) {
            Log.i(TAG, "OnResult: 心率同步完成，未查询到取数标记，取全量数据");
            List<Rate24HourDayInfo> list = mySQLOperate.query24HourRateAllInfo();
            // With no marker the whole table is sent and the last record's calendar becomes the
            // marker; an empty table finishes command 102 with no data and leaves no marker.
            if (list != null && list.size() > 0) {
                String calendar = list.get(list.size() - 1).getCalendar();
                onResultCallback(102, true, adapter.convertHeartRate(list));
                markHeartRateSynced(calendar);
            } else {
                queueHelper.finishCommand(String.valueOf(102));
            }
        } else {
            Log.i(TAG, "OnResult: 心率同步完成，查询到取数标记，取范围数据，标记时间: " + date);
            List<Rate24HourDayInfo> list = new ArrayList<>();
            String currentCalendar = CalendarUtils.getCalendar();
            // Walks day offsets from the marker's distance down to 0, so a distance of 3 queries
            // offsets -3, -2, -1 and 0, including the marker day again.
            int i = CalendarUtils.getDayDistance(currentCalendar, date);
            for (; i >= 0; i--) {
                String calendar = CalendarUtils.getCalendar(-i);
                Log.d(TAG, "OnResult: 心率，取数日期 date=" + calendar);
                List<Rate24HourDayInfo> rate24HourDayInfoList = mySQLOperate.query24HourRateDayInfo(calendar);
                if (rate24HourDayInfoList != null && rate24HourDayInfoList.size() > 0) {
                    list.addAll(rate24HourDayInfoList);
                }
            }
            onResultCallback(102, true, adapter.convertHeartRate(list));
            // Marker moves to today, so the next run re-reads today and anything newer.
            markHeartRateSynced(currentCalendar);
        }
    }

    /**
     * 将运动表中的步数合并到步数表数据后回调步数
     */
    private void hisStepsAndSportsCallback() {
        // A null marker means first sync: take every step record, then merge in sport-mode steps
        // per day.
        String date = getLastStepsSyncDate();
        List<StepOneDayAllInfo> list;
        if (TextUtils.isEmpty(date)) {
            Log.i(TAG, "OnResult: 步数同步完成，未查询到取数标记，取全量数据");
            list = mySQLOperate.queryRunWalkAllDay();
            if (list == null || list.isEmpty()) {
                list = new ArrayList<>();
            } else if (list.size() == 1 && TextUtils.isEmpty(list.get(0).getCalendar())) {
                list.clear();
            } else {
                // 以最后一条记录的时间作为标记
                String calendar = list.get(list.size() - 1).getCalendar();
                if (!TextUtils.isEmpty(calendar)) {
                    date = calendar;
                }
            }

            // Days that have sport records with steps but no step record are collected here; each
            // day already in the step list is removed from it so it is not added twice.
            List<String> sportDateList = UTEDBHelper.getInstance().querySportDateWithSteps();
            for (StepOneDayAllInfo info : list) {
                List<SportsModesInfo> infoList = mySQLOperate.querySportsModes(info.getCalendar());
                sumUpStepsAndSportsData(info, infoList);
                sportDateList.remove(info.getCalendar());
            }
            for (String d : sportDateList) {
                List<SportsModesInfo> infoList = mySQLOperate.querySportsModes(d);
                // Zeroed step record for a day that only has sport data, so its sport steps still
                // get reported.
                StepOneDayAllInfo info = new StepOneDayAllInfo(0, 0.0F, 0.0F, 0, 0.0F, 0.0F, 0, 0, 0.0F, 0.0F, 0);
                info.setCalendar(d);
                sumUpStepsAndSportsData(info, infoList);
                list.add(info);
            }
        } else {
            Log.i(TAG, "OnResult: 步数同步完成，查询到取数标记，取范围数据，标记时间: " + date);
            list = new ArrayList<>();
            String currentDate = CalendarUtils.getCalendar();
            int i = CalendarUtils.getDayDistance(currentDate, date);
            for (; i >= 0; i--) {
                String calendar = CalendarUtils.getCalendar(-i);
                Log.d(TAG, "OnResult: 步数，取数日期 date=" + calendar);
                StepOneDayAllInfo info = mySQLOperate.queryRunWalkInfo(calendar);
                List<SportsModesInfo> infoList = mySQLOperate.querySportsModes(calendar);
                if (info == null) {
                    info = new StepOneDayAllInfo(0, 0.0F, 0.0F, 0, 0.0F, 0.0F, 0, 0, 0.0F, 0.0F, 0);
                    info.setCalendar(calendar);
                }
                sumUpStepsAndSportsData(info, infoList);
                // In the range branch, days whose merged total is still zero are left out of the
                // result.
                if (info.getStep() > 0)
                    list.add(info);
            }
            // When the full branch found no calendar, date stays null; putString with null removes
            // the key, so the next run takes the full branch again.
            date = currentDate;
        }
        onResultCallback(100, true, adapter.convertSteps(list));
        markStepsSynced(date);
        // Clears the flag set in handleResult and stores the merge time that drives the two-minute
        // shortcut there.
        syncStepCount = false;
        markSportSynced2(System.currentTimeMillis());
    }

    /**
     * @param params 当天的步数数据
     * @param infoList 当天的运动数据
     */
    private void sumUpStepsAndSportsData(StepOneDayAllInfo params,
            List<SportsModesInfo> infoList) {
        // Adds each sport record's steps, distance and calories to the day record and also into
        // that day's hourly buckets; records with fewer than 1 step are skipped.
        float distance = 0;
        int step = 0;
        float calories = 0;
        if (infoList != null && infoList.size() != 0) {
            for (SportsModesInfo i : infoList) {
                if (i.getBleStepCount() < 1) {
                    continue;
                }

                step += i.getBleStepCount();
                distance += i.getBleSportsDistance();
                calories += i.getBleSportsCalories();

                // Characters 8 and 9 of the end time give the hour, e.g. "14" gives hour 14 and
                // bucket time 840 minutes; a shorter or non-numeric string throws here.
                int hour = Integer.parseInt(i.getEndDateTime().substring(8, 10));
                int time = hour * 60;
                if (params.getStepOneHourArrayInfo() == null) {
                    params.setStepOneHourArrayInfo(new ArrayList<>());
                }
                // Looks for an existing bucket at the same minute offset and adds to it; otherwise
                // a new bucket is appended.
                boolean b = false;
                for (StepOneHourInfo hourInfo : params.getStepOneHourArrayInfo()) {
                    if (hourInfo.time != time) {
                        continue;
                    }
                    hourInfo.step += i.getBleStepCount();
                    b = true;
                    break;
                }
                if (!b) {
                    StepOneHourInfo stepOneHourInfo = new StepOneHourInfo(time, i.getBleStepCount());
                    params.getStepOneHourArrayInfo().add(stepOneHourInfo);
                }
            }
        }
        params.setStep(params.getStep() + step);
        params.setCalories(params.getCalories() + calories);
        params.setDistance(params.getDistance() + distance);

        // When the merged record is today's, the live step listener is fed the merged totals as
        // well.
        String calendar = CalendarUtils.getCalendar();
        if (TextUtils.equals(params.getCalendar(), calendar)) {
            stepChangListener.onStepChange(params);
        }
    }

    private void hisSleepCallback() {
        List<UTESleepInfo> cache = new ArrayList<>();
        // First sync reads the last 7 days (offsets 0 to -6); afterwards only today's sleep is
        // read.
        int day = TextUtils.isEmpty(getLastSleepSyncDate()) ? 7 : 1;
        for (int i = 0; i < day; i++) {
            UTESleepInfo sleep = new UTESleepInfo();
            long date = getTime(-i);
            sleep.setDate(date);
            sleep.setSleepTimeInfo(mySQLOperate.querySleepInfo(getFormatDate(date)));
            // Days without sleep info in the database are left out of the result.
            if (sleep.getSleepTimeInfo() != null) {
                cache.add(sleep);
            }
        }

        // The sleep marker stores the current time in milliseconds as a string; only its presence
        // is checked by hisSleepCallback.
        markSleepSynced(String.valueOf(Calendar.getInstance().getTimeInMillis()));
        onResultCallback(101, true, adapter.convertSleep(cache));
    }

    /**
     * Returns local midnight of the day offset by date days from now, e.g. -1 gives the start of
     * yesterday.
     */
    protected long getTime(int date) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, date);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Formats the millisecond value as yyyyMMdd in Locale.US, the key form used for the SDK sleep
     * query.
     */
    protected String getFormatDate(long date) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        Date time = instance.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return simpleDateFormat.format(time);
    }

    /**
     * 标记心率同步日期
     *
     * @param date 同步日期
     */
    protected void markHeartRateSynced(String date) {
        getSp().putString(KEY_LAST_SYNC_HEART_DATE, date).apply();
    }

    protected String getLastStepsSyncDate() {
        return sp.getString(KEY_LAST_SYNC_STEPS_DATE, null);
    }

    /**
     * 标记步数同步日期
     *
     * @param date 同步日期
     */
    protected void markStepsSynced(String date) {
        getSp().putString(KEY_LAST_SYNC_STEPS_DATE, date).apply();
    }

    protected String getLastSportSyncDate() {
        // Falls back to a fixed start value in the same 12-digit form when no sport sync has been
        // recorded.
        return sp.getString(KEY_LAST_SYNC_SPORT_DATE, "202009010000");
    }

    /**
     * 标记运动同步日期
     *
     * @param date 同步日期
     */
    protected void markSportSynced(String date) {
        getSp().putString(KEY_LAST_SYNC_SPORT_DATE, date).apply();
    }

    protected String getLastSleepSyncDate() {
        return sp.getString(KEY_LAST_SYNC_HIS_SLEEP_DATE, null);
    }

    /**
     * 标记睡眠同步日期
     *
     * @param date 同步日期
     */
    protected void markSleepSynced(String date) {
        getSp().putString(KEY_LAST_SYNC_HIS_SLEEP_DATE, date).apply();
    }

    protected long getLastSportSyncDate2() {
        // -1 means no merge recorded, which forces a sport sync in handleResult status 2.
        return sp.getLong(KEY_LAST_SYNC_STEPS_DATE_2, -1L);
    }

    /**
     * 标记运动同步日期
     *
     * @param date 同步日期
     */
    protected void markSportSynced2(long date) {
        getSp().putLong(KEY_LAST_SYNC_STEPS_DATE_2, date).apply();
    }

    /**
     * Returns a fresh editor each call; callers must apply or commit it themselves.
     */
    protected SharedPreferences.Editor getSp() {
        return sp.edit();
    }

    SharedPreferences getSdkSp() {
        return sdkSp;
    }

    @Override
    public void connect(String macAddress, ConnectCallback callback) {
        Log.d(TAG, "connect(发起了连接) called with: macAddress = [" + macAddress + "], callback = [" + callback + "]");
        // Work is wrapped so it can run either now or when the SDK service becomes ready; the
        // callback is stored before connecting so status 20 or 19 can complete it.
        pendingConnect = () -> {
            this.connectCallback = callback;
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(macAddress);
            setDevice(remoteDevice);
            // BLE support and Bluetooth state are checked before connecting; on failure the
            // callback is told directly and no connect is attempted.
            if (!mBLEServiceOperate.isSupportBle4_0()) {
                if (callback != null) {
                    callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_NOT_SUPPORT, "手机不支持BLE4.0, 无法连接");
                }
                return;
            }
            if (!mBLEServiceOperate.isBleEnabled()) {
                if (callback != null) {
                    callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_OFF, "蓝牙未开启");
                }
                return;
            }
            getConnectionListener().onConnecting();
            mBLEServiceOperate.connect(macAddress);
        };
        Log.d(TAG, "connect: isSdkInit ? " + SharedServiceStatusCallback.isSdkInit());
        // If the SDK is not initialized yet, the request stays in pendingConnect until
        // onServiceStatusChanged receives status 39.
        if (SharedServiceStatusCallback.isSdkInit()) {
            pendingConnect.run();
            pendingConnect = null;
        }
    }

    private void onServiceStatusChanged(int status) {
        Log.d(TAG, "OnServiceStatuslt: status=" + status);
        switch (status) {
            // Binds the SDK service once, attaches the result and dial listeners to it, then runs
            // any connect request waiting for it.
            case 39:
                Log.d(TAG, "OnServiceStatuslt mBluetoothLeService11 =" + mBluetoothLeService);
                if (mBluetoothLeService == null) {
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    mBluetoothLeService.setICallback(iCallback);
                    mBluetoothLeService.setOnlineDialListener(this);
                    Log.d(TAG, "OnServiceStatuslt mBluetoothLeService22 =" + mBluetoothLeService);
                }
                if (pendingConnect != null) {
                    Log.d(TAG, "OnServiceStatuslt: pendingConnect != null, run pendingConnect");
                    pendingConnect.run();
                    pendingConnect = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void disconnect() {
        // Sync markers and all SDK tables are wiped on a background thread with commit, then the
        // SDK disconnect is posted back to the main thread.
        ThreadUtils.IO.execute(() -> {
            getSp().clear().commit();
            mySQLOperate.isDeleteAllSQLTable();
            handler.post(() -> mBLEServiceOperate.disConnect());
        });
        // The queue is cleared and destroyed immediately on the calling thread, before the
        // background wipe finishes.
        queueHelper.clear();
        queueHelper.onDestroy();
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    private Runnable releaseTask;

    @Override
    public void release() {
        // Only records the release; it runs in handleResult when status 19 (disconnect) arrives.
        this.releaseTask = new ReleaseTask(this);
    }

    @Override
    public void syncTime() {
        // Time sync uses the four-argument overload: priority MAX, 1 s timeout, no callback.
        queueCommand(1, Priority.MAX, 1, null);
    }

    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        syncHisSteps(callback);
    }

    @Override
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        // Runs the full sleep history sync and forwards only entries dated today; an empty result
        // calls neither success nor error.
        syncHisSleep(new ResultCallbackImpl<List<Sleep>>() {
            @Override
            public void onSuccess(int resultType, List<Sleep> result) {
                if (result == null || result.size() == 0) {
                    return;
                }
                if (callback != null) {
                    for (Sleep sleep : result) {
                        if (DateUtil.isToday(sleep.getDate())) {
                            callback.onSuccess(resultType, sleep);
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @Override
    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        syncHisHeartRate(callback);
    }

    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {
        // History syncs queue with medium priority; the third argument is the timeout in seconds
        // (5, 10, 20, 10 here), converted to milliseconds in queueCommand.
        queueCommand(103, Priority.MEDIUM, 5, callback);
    }

    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        queueCommand(102, Priority.MEDIUM, 10, callback);
    }

    @Override
    public void syncHisSteps(IResultCallback<List<Step>> callback) {
        queueCommand(100, Priority.MEDIUM, 20, callback);
    }

    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {
        queueCommand(101, Priority.MEDIUM, 10, callback);
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {
        // Setting commands use the six-argument path with addDistinct and one attempt; the object
        // is read back in runCommand.
        queueCommand(108, Priority.MEDIUM, 1, callback, weather);
    }

    @Override
    public void setDoNotDisturb(DoNotDisturb doNotDisturb, IResultCallback<Void> callback) {
        queueCommand(115, Priority.HIGH, 1, callback,
                doNotDisturb);
    }

    @Override
    public void setHeartRateDetector(HeartRateDetector detector,
            IResultCallback<Void> callback) {
        queueCommand(118, Priority.MEDIUM, 1, callback,
                detector);
    }

    @Override
    public void setSedentaryReminder(SedentaryReminder reminder, IResultCallback<Void> callback) {
        queueCommand(116, Priority.MEDIUM, 1, callback, reminder);
    }

    @Override
    public void setAlarmClocks(List<AlarmClock> alarms, IResultCallback<Void> callback) {
        // The alarm list is stored only when runCommand executes it; slots are then written one by
        // one.
        Log.e(TAG, "setAlarmClocks: " + new Gson().toJson(alarms));
        queueCommand(113, Priority.MEDIUM, 1, callback,
                alarms);
    }

    @Override
    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        queueCommand(124, Priority.MEDIUM, 1, callback, screenSettings);
    }

    @Override
    public void sendMessage(int messageType, String title, String content, int noticeType,
            IResultCallback<Void> callback) {
        // Message commands use zero attempts and a 2 s timeout with the priority given as a raw
        // number.
        queueCommand(13, 41, 0,
                2, callback, new MessageBean(messageType, title, content, noticeType));
    }

    @Override
    public void sendInitialCommand() {
        // Two startup commands are queued: an initial vibration command (0) and a language sync
        // (14), with 5 s and 20 s timeouts.
        queueCommand(0, Priority.HIGH, 0, 5, null, 1);
        queueCommand(14, Priority.HIGH, 0, 20, null, 1);
    }

    @Override
    public void find(IResultCallback<Void> callback) {
        // Built through CmdBuilder with a unique mark instead of queueCommand.
        CmdBuilder.with(7)
                .setPriority(Priority.HIGH)
                .setUniqueMark("1")
                .setCallback(callback)
                .queue(queueHelper);
    }

    @Override
    public void reset(IResultCallback<Void> callback) {
        // Reset uses the four-argument path, so it is added without the distinct check and times
        // out after 1 s.
        queueCommand(10, 41, 1, callback);
    }

    @Override
    public void syncBattery() {
        queueCommand(6, Priority.HIGH, 1, null);
    }

    /**
     * Executes a queued command by its type; results come back later through iCallback and finish
     * the command by the same type number.
     */
    @Override
    public void runCommand(BluetoothCommand cmd) {
        Log.e(TAG, "runCommand: " + cmd.getIntType());
        switch (cmd.getIntType()) {
            case 10:
                Log.d(TAG, "runCommand: 重置");
                // Reset wipes device data, drops all queued work and disconnects; the disconnect
                // status 19 then does the rest of the teardown.
                mWriteCommand.deleteDevicesAllData();
                queueHelper.clear();
                queueHelper.onDestroy();
                mBLEServiceOperate.disConnect();
                break;
            case 13:
                sendMessage(cmd);
                break;
            case 115:
                setDoNotDisturbToWatch(cmd.getRequestObj());
                break;
            case 1:
                mWriteCommand.syncBLETime();
                break;
            case 100:
                mWriteCommand.syncAllStepData();
                break;
            case 101:
                mWriteCommand.syncAllSleepData();
                break;
            case 113:
                // Alarms must be stored before writing slot 1, because the chained
                // acknowledgements read them from this field.
                alarms = cmd.getRequestObj();
                setAlarmClocksById(1);
                break;
            case 6:
                mWriteCommand.sendToReadBLEBattery();
                break;
            case 0:
                mWriteCommand.sendQQWeChatVibrationCommand(1);
                break;
            case 108:
                setWeatherToWatch(cmd.getRequestObj());
                break;
            case 102:
                mWriteCommand.sync24HourRate();
                break;
            case 118:
                setHeartRateDetectorToWatch(cmd.getRequestObj());
                break;
            case 116:
                setSedentaryReminderToWatch(cmd.getRequestObj());
                break;
            case 7:
                mWriteCommand.findBand(5);
                // No acknowledgement is handled for find, so success is reported 50 ms after the
                // write.
                onOpCallbackDelay(7, true, 50L);
                break;
            case 14:
                mWriteCommand.syncBandLanguage(0);
                break;

            case 103:
                syncSports();
                break;

            case 124:
                setupScreen(cmd.getRequestObj());
                break;

            case 15:
                // The retry check is armed before the upload starts so a stalled start is retried
                // after 20 s.
                checkDialDelay();
                mWriteCommand.prepareSendOnlineDialData();
                break;
            case 16: {
                mWriteCommand.readDeviceOnlineDialConfiguration();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The screen fields are part of the stored user-info settings, so they are saved and the whole
     * user-info packet is resent.
     */
    private void setupScreen(ScreenSettings settings) {
        UserInfoSettings info = UserInfoSettings.get(sp);
        info.isRraisHandbrightScreenSwitchOpen = settings.isOn();
        info.offScreenTime = settings.getLightTime();
        info.save(getSp());
        sendStepLenAndWeightToBLE(info);
    }

    private void setDoNotDisturbToWatch(Object params) {
        DoNotDisturb doNotDisturb = (DoNotDisturb) params;
        mWriteCommand.sendDisturbToBle(
                doNotDisturb.isAllDay(),
                doNotDisturb.isAllDay(),
                doNotDisturb.isOn(),
                doNotDisturb.getStartHour(),
                doNotDisturb.getStartMin(),
                doNotDisturb.getEndHour(),
                doNotDisturb.getEndMin()
        );
    }

    private void setWeatherToWatch(Object params) {
        Log.d(TAG, "setWeather: 天气");
        // A null weather object sends nothing, so command 108 waits for its timeout.
        if (params == null) {
            return;
        }
        Weather data = (Weather) params;
        SevenDayWeatherInfo weatherInfo = new SevenDayWeatherInfo();
        // Only the current day's code, place and temperatures are sent; the current temperature is
        // truncated to an int.
        weatherInfo.setTodayWeatherCode(getTodayCode(data.currentDayInfo.getWeatherCode()));
        weatherInfo.setCityName(data.currentDayInfo.getPlace());
        weatherInfo.setTodayTmpCurrent((int) data.currentDayInfo.getTemp());
        weatherInfo.setTodayTmpMax(data.currentDayInfo.getMaxTemp());
        weatherInfo.setTodayTmpMin(data.currentDayInfo.getMinTemp());
        mWriteCommand.syncWeatherToBLEForXiaoYang(weatherInfo);
    }

    private void setHeartRateDetectorToWatch(Object params) {
        HeartRateDetector data = (HeartRateDetector) params;
        // Alarm fields are only written when the SDK function list reports support; the same
        // warning flag drives both the high and low alerts.
        if (GetFunctionList.isSupportFunction(mContext, 128)) {
            UserInfoSettings info = UserInfoSettings.get(sp);
            info.isHighestRateOpen = data.isWarning();
            info.isLowestRateOpen = data.isWarning();
            info.highestRate = data.getMaxRate();
            info.lowestRate = data.getMinRate();
            info.save(getSp());
            sendStepLenAndWeightToBLE(info);
        }
        if (GetFunctionList.isSupportFunction_Second(mContext, 16384)) {
            // Pauses the calling thread 50 ms between the two writes when both are sent.
            SystemClock.sleep(50L);
            mWriteCommand.open24HourRate(data.isOn());
        }
    }

    /**
     * The SDK takes every user-info field in one call, so any single setting change resends all of
     * them from the stored settings.
     */
    private void sendStepLenAndWeightToBLE(UserInfoSettings info) {
        mWriteCommand.sendStepLenAndWeightToBLE(info.height, info.weight, info.offScreenTime,
                info.stepTask, info.isRraisHandbrightScreenSwitchOpen, info.isHighestRateOpen,
                info.highestRate, info.isMale, info.age, info.bandLostOpen,
                info.isLowestRateOpen, info.lowestRate, info.celsiusFahrenheitValue,
                info.isChinese);
    }

    private void setSedentaryReminderToWatch(Object params) {
        SedentaryReminder data = (SedentaryReminder) params;
        // Reminder on/off is sent as 1 or 0 with the interval and the start and end times.
        mWriteCommand.sendSedentaryRemindCommand(data.isOn() ? 1 : 0,
                data.getInterval(),
                data.getStartHour(), data.getStartMin(), data.getEndHour(), data.getEndMin(), true);
    }

    // 依次设置闹钟，上一个闹钟设置成功的回调中设置下一个；没有对应闹钟时发送空闹钟
    private void setAlarmClocksById(int nowAlarmClockSettingsId) {
        // Slot ids are 1-based; a slot with no alarm gets an empty disabled alarm, e.g. a list of
        // one alarm writes slot 1, then empties for slots 2 and 3.
        if (alarms == null || alarms.size() < nowAlarmClockSettingsId) {
            mWriteCommand.sendToSetAlarmCommand(nowAlarmClockSettingsId, (byte) 0, 0,
                    0, false, 0);
            return;
        }
        AlarmClock alarmClock = alarms.get(nowAlarmClockSettingsId - 1);
        Log.e(TAG, "setAlarmClocksById: " + alarmClock.toString());
        // The repeat pattern string is converted from binary to a number and narrowed to a byte.
        mWriteCommand.sendToSetAlarmCommand(nowAlarmClockSettingsId,
                (byte) Utils.binaryToDecimal(alarmClock.getSundayStartRepeat()), alarmClock.getHour(),
                alarmClock.getMinute(), alarmClock.isEnable(), 5);
    }

    private void syncSports() {
        // Asks the watch for sport records newer than the stored sport marker; completion is
        // tracked in OnResultSportsModes.
        String date = getLastSportSyncDate();
        Log.e(TAG, "同步运动数据:" + date);
        mWriteCommand.syncMultipleSportsModes(date);
    }

    private void sendMessage(BluetoothCommand command) {
        MessageBean requestObj = command.getRequestObj();
        String content = requestObj.content;
        int type;
        switch (requestObj.messageType) {
            // SMS: the title is saved as the incoming number in the SDK settings and the content
            // is sent as is.
            case 0:
                // 记录号码后直接发送内容
                getSdkSp().edit().putString("sms_received_number", requestObj.title).apply();
                mWriteCommand.sendTextToBle(requestObj.content, 3);
                return;
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            case 100:
                type = 0;
                break;
            case 102:
            // Both types send the off-hook command and send no text.
            case 103:
                //发送来电信息
                mWriteCommand.sendOffHookCommand();
                return;
            default:
                type = 4;
        }
        // The title is prefixed unless content is null, already has a colon, or already contains
        // the title, e.g. title T and content hi become "T:hi".
        if (content != null && !content.contains(":") && !TextUtils.isEmpty(requestObj.title) && !content.contains(
                requestObj.title)) {
            content = requestObj.title + ":" + content;
        }

        mWriteCommand.sendTextToBle(content, type);
    }

    /**
     * Timeout is given in seconds and stored in milliseconds, e.g. 300 becomes 300000; when the
     * queue is disabled the command is returned without being queued and its callback is never
     * called here.
     */
    protected <T> BluetoothCommand queueCommand(int type, int priority, int maxTimes, int timeout,
            IResultCallback<T> callback,
            Object requestObj) {
        BluetoothCommand command = new BluetoothCommand(type, priority, maxTimes, timeout);
        command.setRequestObj(requestObj);
        command.setCallback(callback);
        command.setTimeout(timeout * 1000);
        if (!isEnable()) {
            return command;
        }
        // addDistinct is used here, while the four-argument overload uses add.
        queueHelper.addDistinct(command);
        return command;
    }

    protected <T> BluetoothCommand queueCommand(int type, int priority, int maxTimes,
            IResultCallback<T> callback,
            Object requestObj) {
        // Defaults the timeout to 5 s.
        return queueCommand(type, priority, maxTimes, 5, callback, requestObj);
    }

    protected <T> BluetoothCommand queueCommand(int type, int priority, IResultCallback<T> callback,
            Object requestObj) {
        // Defaults to one attempt and, through the overload above, a 5 s timeout.
        return queueCommand(type, priority, 1, callback, requestObj);
    }

    protected <T> BluetoothCommand queueCommand(int type, int priority, int timeout,
            IResultCallback<T> callback) {
        // Fixed at one attempt with no request object.
        BluetoothCommand command = new BluetoothCommand(type, priority, 1);
        command.setTimeout(timeout * 1000);
        command.setCallback(callback);

        if (!isEnable()) {
            return command;
        }

        queueHelper.add(command);
        return command;
    }

    /**
     * Set by runCommand type 113 and read by the chained slot writes.
     */
    private List<AlarmClock> alarms = null;

    /**
     * Highest dial progress reported so far; -2 before a send so the first reported 0 still passes
     * the increasing check.
     */
    private int dialProgress;
    private boolean syncingDial = false;

    @Override
    protected void onResultCallback(int type, boolean result, Object data) {
        // Results are delivered on the main thread because SDK callbacks can arrive on other
        // threads.
        handler.post(() -> super.onResultCallback(type, result, data));
    }

    @Override
    protected void onResultCallback(int type, boolean result) {
        handler.post(() -> super.onResultCallback(type, result));
        // 同步表盘结束后释放进度检查
        if (type == 15) {
            setEnable(true);
            removeDialCheck();
        }
    }

    private void onOpCallbackDelay(int type, boolean result, long delay) {
        // Calls the parent directly, so the type 15 handling in the override above is skipped.
        handler.postDelayed(() -> super.onResultCallback(type, result), delay);
    }

    /**
     * Chooses where sport-sync completion goes: the step merge when true, querySports when false.
     */
    private boolean syncStepCount;
    protected final RateChangeListener rateChangeListener = (heartRate, status) -> {
        Log.d("心率", heartRate + ":" + status);
        long currentTimeMillis = System.currentTimeMillis();
        HeartRate rate = new HeartRate();
        rate.setHeartRate(heartRate);
        rate.setTimestamp(currentTimeMillis);
        // The flag time is the timestamp rounded down by DateUtil.floor5Min, so readings are
        // grouped into 5-minute slots.
        rate.setFlagTime(DateUtil.floor5Min(currentTimeMillis));
        rate.setMac(getDeviceAddress());
        getHeartRateListener().onSuccess(301, rate);
    };
    protected final SleepChangeListener sleepChangListener = () -> Log.d("睡眠回调",
            new Gson().toJson(mySQLOperate.querySleepInfo(CalendarUtils.getCalendar(1))));

    protected final StepChangeListener stepChangListener = params -> {
        Step step = new Step();
        step.setStep(params.getStep());
        // Calories and distance are scaled by 1000, and distance is truncated to int, e.g. 1.25
        // becomes 1250.
        step.setCal(params.getCalories() * 1000.0F);
        step.setDist((int) (params.getDistance() * 1000.0F));
        step.setMac(getDeviceAddress());
        long time = Calendar.getInstance().getTimeInMillis();
        try {
            Calendar instance = Calendar.getInstance();
            // yyyyMMdd
            String calendar = params.getCalendar();
            // The calendar is parsed as yyyyMMdd; the month is reduced by one because Calendar
            // months start at 0. set keeps the current time of day, so the timestamp is that day
            // at the present clock time.
            if (!TextUtils.isEmpty(calendar) && calendar.length() >= 8) {
                instance.set(Integer.parseInt(calendar.substring(0, 4)),
                        Integer.parseInt(calendar.substring(4, 6)) - 1,
                        Integer.parseInt(calendar.substring(6, 8)));
            }
            // If parsing throws, time keeps the current time set before the try block.
            time = instance.getTimeInMillis();
        } catch (Exception e) {
            //ignore
        }
        step.setTimestamp(time);
        step.setFlagTime(DateUtil.floor5Min(time));
        getStepsListener().onSuccess(300, step);
    };

    protected final ICallback iCallback = new ICallback() {

        // Counts sport modes still to arrive in the current sport sync; only touched in the
        // synchronized OnResultSportsModes.
        private int sportTimes = 0;

        @Override
        public void OnResult(boolean result, int status) {
            handleResult(result, status);
        }

        @Override
        public void OnDataResult(boolean result, int status, byte[] data) {
            // Statuses 84 and 85 both finish the do-not-disturb command 115; the second data byte
            // is only logged and needs at least two bytes.
            switch (status) {
                case 84:
                    if (data != null && data.length >= 2) {
                        switch (data[1]) {
                            case 0:
                                Log.d(TAG, "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                break;
                            case 2:
                                Log.d(TAG, "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                break;
                            case 4:
                                Log.d(TAG, "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                break;
                            case 6:
                                Log.d(TAG, "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                break;
                        }
                    }
                    onResultCallback(115, result);
                    break;
                case 85:
                    if (data != null && data.length >= 2) {
                        switch (data[1]) {
                            case 0:
                                Log.d(TAG, "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                break;
                            case 2:
                                Log.d(TAG, "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                break;
                            case 4:
                                Log.d(TAG, "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                break;
                            case 6:
                                Log.d(TAG, "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                break;
                        }
                    }
                    onResultCallback(115, result);
                    break;

            }
        }

        @Override
        public void onCharacteristicWriteCallback(int status) {
            Log.d(TAG, "onCharacteristicWriteCallback() called with: status = [" + status + "]");
        }

        @Override
        public void onIbeaconWriteCallback(boolean result, int ibeaconSetOrGet, int ibeaconType, String data) {
            Log.d(TAG, "onIbeaconWriteCallback() called with: result = [" + result + "], ibeaconSetOrGet = [" + ibeaconSetOrGet + "], ibeaconType = [" + ibeaconType + "], data = [" + data + "]");
        }

        @Override
        public void onQueryDialModeCallback(boolean result, int screenWith, int screenHeight, int screenCount) {
            Log.d(TAG, "onQueryDialModeCallback() called with: result = [" + result + "], screenWith = [" + screenWith + "], screenHeight = [" + screenHeight + "], screenCount = [" + screenCount + "]");
        }

        @Override
        public void onControlDialCallback(boolean result, int leftRightHand, int dialType) {
            Log.d(TAG, "onControlDialCallback() called with: result = [" + result + "], leftRightHand = [" + leftRightHand + "], dialType = [" + dialType + "]");
        }

        @Override
        public void onSportsTimeCallback(boolean result, String calendar, int sportsTime, int timeType) {
            Log.d(TAG, "onSportsTimeCallback() called with: result = [" + result + "], calendar = [" + calendar + "], sportsTime = [" + sportsTime + "], timeType = [" + timeType + "]");
        }

        @Override
        public synchronized void OnResultSportsModes(boolean result, int status, boolean switchStatus, int sportsModes, SportsModesInfo info) {
            switch (status) {
                // One sport mode finished; when the count reaches zero, the sync completes through
                // the step merge or querySports depending on syncStepCount.
                case 88:
                    sportTimes--;
                    Log.i(TAG, "本次同步运动类型: " + sportsModes + " 剩余：" + sportTimes);

                    if (sportTimes == 0) {
                        Log.i(TAG, "运动数据同步完成");
                        if (syncStepCount) {
                            hisStepsAndSportsCallback();
                        } else {
                            querySports();
                        }
                    }
                    break;
                case 90:
                    // Start of a sport sync: the count of modes to expect is stored, and a count
                    // of zero completes right away.
                    sportTimes = sportsModes;

                    Log.i(TAG, "开始同步：" + sportTimes);
                    if (sportTimes == 0) {
                        Log.i(TAG, "运动数据同步完成");
                        if (syncStepCount) {
                            hisStepsAndSportsCallback();
                        } else {
                            querySports();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void OnResultHeartRateHeadset(boolean result, int status, int sportStatus, int values,
                HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {

        }
    };

    /**
     * Sends all sport records except those whose mode is -1 and moves the sport marker to the
     * largest calendar seen; calendars must be numeric or Long.parseLong throws.
     */
    private void querySports() {
        List<SportsModesInfo> allSportsModes = mySQLOperate.querySportsModes();
        List<SportsModesInfo> list = new ArrayList<>();
        long time;
        if (allSportsModes != null && !allSportsModes.isEmpty()) {
            // The first record's calendar starts the maximum even if that record is skipped; an
            // empty table sets the marker to 0.
            time = Long.parseLong(allSportsModes.get(0).getCalendar());
            for (SportsModesInfo i : allSportsModes) {
                String calendar = i.getCalendar();
                long recordTime = Long.parseLong(calendar);
                if (i.getCurrentSportsModes() == -1) {
                    continue;
                }
                if (time < recordTime) {
                    time = recordTime;
                }
                list.add(i);
            }
        } else {
            time = 0L;
        }
        markSportSynced(String.valueOf(time));
        onResultCallback(103, true, adapter.convertSports(list));
    }

    @Override
    public void startUpgrade(OtaBean otaVO) {}

    @Override
    public void scanDevice(DeviceScanCallback callback) {}

    @Override
    public void stopScan() {

    }


    @Override
    public void LeScanCallback(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
    }

    @Override
    public void getUserInfo(IResultCallback<Void> callback) {}

    @Override
    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {

    }

    @Override
    public void init() {

    }

    @Override
    public void onBluetoothOn() {

    }

    @Override
    public void onBluetoothOff() {

    }

    @Override
    public void startScan(ScanCallback callback) {

    }

    @Override
    public void sendMusicState(String songName, boolean isPlaying,
            IResultCallback<Void> callback) {

    }

    @Override
    public void sendVolume(int volume, IResultCallback<Void> callback) {

    }

    @Override
    public void setBodyTemperature(BodyTemperatureSettings temperature, IResultCallback<Void> callback) {

    }

    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {

    }

    @Override
    public void setUserInfo(UserInfo userInfo, IResultCallback<Void> callback) {

    }

    @Override
    protected IOta initOta() {
        return null;
    }

    @Override
    public void setDrinkingReminder(DrinkingReminder reminder, IResultCallback<Void> callback) {

    }

    @Override
    public void setReminders(List<AlarmClock> alarms, IResultCallback<Void> callback) {

    }

    @Override
    public void openCamera(boolean open, IResultCallback<Void> callback) {

    }

    @Override
    public void setPracticeSettings(PracticeSettings params, IResultCallback<Void> callback) {

    }

    @Override
    public void setSleepSettings(SleepSettings sleepSettings, IResultCallback<Void> callback) {

    }

    @Override
    public void setWatchDial(String file) {
        Log.i(TAG, "setWatchDial: " + file);
        this.dialFile = file;
        // Uploads use zero attempts and a 300 s timeout; the file path is kept in dialFile for the
        // background read started on status 1.
        queueCommand(15, 41, 0, 300, null, file);
    }

    @Override
    public void stopOnlineDialData() {
        stopSyncDial();
    }

    @Override
    public void getWatchDialInfo() {
        // Dial info query uses priority 59 and a 1 s timeout; the answer arrives through
        // onlineDialStatus status 0.
        queueCommand(16, 59, 1, null);
    }


    /**
     * Runs 20 s after being armed: if a transfer is reporting progress the check is dropped,
     * otherwise the upload is stopped, restarted and checked again.
     */
    private final Runnable checkDialProgress = () -> {
        if (syncingDial) {
            removeDialCheck();
        } else {
            Log.e(TAG, "进度超时: 重新发送同步表盘指令");
            mWriteCommand.stopOnlineDialData();
            mWriteCommand.prepareSendOnlineDialData();
            checkDialDelay();
        }
    };

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_DIAL_PROGRESS: {
                    int progress = (int) msg.obj;
                    Log.i(TAG, "表盘进度: " + progress);
                    // Only increasing values reach the listener, so repeated or lower percentages
                    // are ignored.
                    if (dialSyncListener != null && dialProgress < progress) {
                        dialSyncListener.onProgress(progress);
                        dialProgress = progress;
                    }
                    // At 100 the upload is complete: the file path and progress are reset and
                    // command 15 succeeds.
                    if (progress == 100) {
                        dialFile = null;
                        dialProgress = 0;
                        onResultCallback(15, true);
                    }
                }
                break;
                case MSG_WHAT_DIAL_INFO:
                    Log.i(TAG, "表盘id: " + msg.obj);
                    // Command 16 succeeds and the listener gets the number sent, which is -1 on
                    // status 1.
                    onResultCallback(16, true);
                    if (dialInfoListener != null) {
                        dialInfoListener.onCall((int) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private static final int MSG_WHAT_DIAL_PROGRESS = -1;
    private static final int MSG_WHAT_DIAL_INFO = -2;

    private void removeDialCheck() {
        this.handler.removeCallbacks(this.checkDialProgress);
    }

    private void checkDialDelay() {
        removeDialCheck();
        // 20秒后检查，若不在同步中则重新发送同步表盘指令
        handler.postDelayed(this.checkDialProgress, 60 * 1000 / 3);
    }

    private String dialFile;

    @Override
    public void onlineDialStatus(int status) {
        Log.i(TAG, "onlineDialStatus: " + status);
        switch (status) {
            // Status 0 reads the dial number from the SDK preferences and hands it to mHandler as
            // dial info.
            case 0: {
                Message message = new Message();
                message.what = MSG_WHAT_DIAL_INFO;
                message.obj = SPUtil.getInstance(mContext).getDialNumber();
                mHandler.sendMessage(message);
                break;
            }
            case 1:
                Log.d(TAG, "onlineDialStatus: Thread Name = " + Thread.currentThread().getName());
                // Status 1 reports -1 as dial info and starts reading the stored dial file in the
                // background.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_WHAT_DIAL_INFO, Integer.valueOf(-1)));
                new OnlineDialDataTask().execute(this.dialFile);
                break;
            case 2:
            case 3:
            case 4:
                // Statuses 2 to 4 end the syncing state and re-enable the queue without finishing
                // command 15.
                syncingDial = false;
                setEnable(true);
                break;
        }
    }

    @Override
    public boolean isEnable() {
        Log.d(TAG, "isEnable: " + super.isEnable());
        return super.isEnable();
    }

    // 将天气代码转换为设备使用的天气编码
    private String getTodayCode(int weatherCode) {
        // Several app weather codes share a device code; any code not listed maps to "999".
        switch (weatherCode) {
            case Weather.SUNNY:
            case Weather.CLEAR:
            case Weather.FAIR:
            case Weather.FAIR_FOREIGN:
                return "100";
            case Weather.CLOUDY:
            case Weather.MOSTLY_CLOUDY:
            case Weather.MOSTLY_CLOUDY1:
                return "101";
            case Weather.PARTLY_CLOUDY:
            case Weather.PARTLY_CLOUDY1:
                return "103";
            case Weather.OVERCAST:
                return "104";
            case Weather.SHOWER:
                return "300";
            case Weather.THUNDERSHOWER:
                return "302";
            case Weather.THUNDERSHOWER_WITH_HAI:
                return "304";
            case Weather.LIGHT_RAIN:
                return "305";
            case Weather.MODERATE_RAIN:
                return "306";
            case Weather.HEAVY_RAIN:
                return "307";
            case Weather.STORM:
                return "310";
            case Weather.HEAVY_STORM:
                return "311";
            case Weather.SEVERE_STORM:
                return "312";
            case Weather.ICE_RAIN:
                return "313";
            case Weather.SLEET:
                return "404";
            case Weather.SNOW_FLURRY:
                return "407";
            case Weather.LIGHT_SNOW:
                return "400";
            case Weather.MODERATE_SNOW:
                return "401";
            case Weather.HEAVY_SNOW:
                return "402";
            case Weather.SNOWSTORM:
                return "403";
            case Weather.DUST:
                return "504";
            case Weather.SAND:
                return "503";
            case Weather.DUST_STORM:
                return "507";
            case Weather.SANDSTORM:
                return "508";
            case Weather.FOGGY:
                return "501";
            case Weather.HAZE:
                return "502";
            case Weather.WINDY:
                return "200";
            case Weather.BLUSTERY:
                return "207";
            case Weather.HURRICANE:
                return "211";
            case Weather.TROPICAL_STORM:
                return "213";
            case Weather.TORNADO:
                return "212";
            case Weather.COLD:
                return "901";
            case Weather.HOT:
                return "900";
            default:
                return "999";
        }
    }

    private ConnectCallback connectCallback;

    /**
     * Reads the dial file into bytes off the main thread, then sends them on the main thread only
     * if data was read and the SDK reports a connection.
     */
    private class OnlineDialDataTask extends AsyncTask<String, Void, Boolean> {
        long rechargeSpan = 0;
        byte[] data = null;

        @Override
        protected Boolean doInBackground(String... filepath) {
            rechargeSpan = System.currentTimeMillis();
            data = Rgb.getInstance().readBinToByte(mContext, filepath[0]);
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            OnlineDialUtil.LogI(" 耗时" + (System.currentTimeMillis() - rechargeSpan) + " 豪秒");
            if (data != null && data.length > 0) {
                if (!SPUtil.getInstance(mContext).getBleConnectStatus())
                    return;
                // Progress is set to -2 before sending so the first reported percentage, including
                // 0, is passed to the listener.
                dialProgress = -2;
                mWriteCommand.sendOnlineDialData(data);
                Log.d(TAG, "onPostExecute: 发送表盘数据");
            }
        }
    }
}
