/*
 * Bridges the app's generic watch API to the KCT Bluetooth library. Setter and sync methods pack a
 * request with BLEBluetoothManager and queue it on the inherited queueHelper under a numeric
 * command type, and runCommand later writes each request to the band. Replies come in through
 * iConnectListener.onCommand_d2a and are parsed by KCTBluetoothCommand. handleResult then maps
 * each reply type back to the command type it was queued under and turns payloads into beans with
 * the per-kind adapters. Connection state drives the queue: when connected, the queue is started
 * and the pending ConnectCallback fires; when disconnected, the queue is cleared and paused and
 * any stored release task runs.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.bluetooth.bean.BluetoothLeDevice;
import com.kct.bluetooth.callback.IConnectListener;
import com.kct.command.BLEBluetoothManager;
import com.kct.command.KCTBluetoothCommand;
import com.fenlaria.watch.Ctx;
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
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.scheduler.CmdBuilder;
import com.fenlaria.watch.adapter.scheduler.Priority;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Concrete KCT models extend this class. handleResult, the two real-time hooks and the
 * queueCommand/queueCmd helpers are protected, so a subclass can override or reuse them.
 */
public abstract class KCTWatch extends AbstractWatch {

    private static final String TAG = "KCTWatch";
    /**
     * Action codes handed to the notification packer when sendMessage gets message type 102 or
     * 103.
     */
    static final int NOTIFICATION_TYPE_RECEIVED = 0x10;
    static final int NOTIFICATION_TYPE_HUNG_UP = 0x0F;


    /**
     * Every instance calls init on the same KCTBluetoothManager singleton with its context.
     * Library console logging follows Ctx.isPrintLog() at construction time.
     */
    protected KCTWatch(Context context) {
        super(context);
        KCTBluetoothManager.getInstance().init(context);
        KCTBluetoothManager.getInstance().setLogToConsole(Ctx.isPrintLog());

        setUiConfig(new KCTUiConfigImpl());
    }

    @Override
    public void setDevice(BluetoothDevice device) {
        // After the base class stores the device, its address is copied into the steps, heart,
        // sleep and sports adapters so the records they convert carry it.
        super.setDevice(device);
        steps.setMacAddress(this.getDeviceAddress());
        heart.setMacAddress(this.getDeviceAddress());
        sleep.setMacAddress(this.getDeviceAddress());
        sport.setMacAddress(this.getDeviceAddress());
    }

    /**
     * Set by release() and run on the next disconnect (state 4). A successful connect (state 3)
     * clears it, so a release requested before a reconnect does not fire.
     */
    private Runnable releaseTask;
    /**
     * Held from connect() until the first success or connect timeout. It is nulled after either
     * outcome, so each attempt is reported at most once.
     */
    private ConnectCallback connectCallback;
    /**
     * The newState from the previous onConnectState call. A 4 that follows a 2 is treated as a
     * connect timeout: 2 then 4 reports ERR_CODE_TIMEOUT, while 3 then 4 only reports a
     * disconnect.
     */
    private int lastState;
    /**
     * Formats the date argument for the synData_pack requests; the full timestamp down to seconds
     * is sent, not only the day.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
            Locale.CHINA);

    /**
     * Each adapter converts one kind of parsed payload (objs[0] or the whole objs array) into bean
     * lists for handleResult.
     */
    private final KCTStepsAdapter steps = new KCTStepsAdapter();
    private final KCTHeartRateAdapter heart = new KCTHeartRateAdapter();
    private final KCTSleepAdapter sleep = new KCTSleepAdapter();
    private final KCTSportsAdapter sport = new KCTSportsAdapter();
    private final KCTBodyTemperatureAdapter bodyTemperatureAdapter = new KCTBodyTemperatureAdapter();

    /**
     * Registered in connect() and unregistered in disconnect(), so connection, scan and reply
     * events reach this watch only between those calls.
     */
    private final IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnectState(int status, int newState) {
            Log.d("KCTWatch1", "onConnectState: " + newState);
            // Only states 2, 3 and 4 have branches; any other value just updates lastState.
            switch (newState) {

                case 3: // 已连接
                    // The queue is started before listeners and the connect callback are told.
                    // Commands queued from those callbacks therefore land in a queue that is
                    // already running.
                    queueHelper.onCreate();
                    releaseTask = null;
                    // 连接成功
                    getConnectionListener().onConnected(getDevice());
                    if (connectCallback != null) {
                        connectCallback.onSuccess(getDevice());
                        connectCallback = null;
                    }
                    setEnable(true);

                    break;

                case 2: // 连接中
                    getConnectionListener().onConnecting();
                    break;

                case 4: // 已断开
                    getConnectionListener().onDisconnected();
                    // A connecting state followed directly by a disconnect means the link never
                    // came up, so the pending connect is failed as a timeout instead of being left
                    // open.
                    if (lastState == 2 && connectCallback != null) {
                        // 3 设备连接超时
                        connectCallback.onFailed(ConnectCallback.ERR_CODE_TIMEOUT, "设备连接超时");
                        connectCallback = null;
                    }
                    // Pending commands are dropped before pausing, so nothing left over from this
                    // link is sent after a reconnect.
                    queueHelper.clear();
                    queueHelper.onPause();

                    setEnable(false);

                    // The stored release runs once, after the queue is paused and the watch is
                    // disabled.
                    if (releaseTask != null) {
                        releaseTask.run();
                        releaseTask = null;
                    }
                    break;

            }
            // Updated for every state, including ones with no branch, so the timeout check always
            // compares against the directly preceding state.
            lastState = newState;
        }

        @Override
        public void onConnectDevice(BluetoothDevice device) {

            Log.d("KCTWatch1", "onConnectDevice: " + device.toString());
        }

        @Override
        public void onScanDevice(BluetoothLeDevice device) {
            Log.d(TAG, "onScanDevice: " + device.toString());
            // scanCallback is the inherited field; scan results are dropped while it is null.
            if (scanCallback == null) return;
            scanCallback.onScanDevice(device.getDevice(), device.getRssi());
        }

        @Override
        public void onCommand_d2a(byte[] value) {
            // The raw bytes are passed to handleResult next to the parsed fields, so subclasses
            // can inspect the frame itself.
            KCTBluetoothCommand.getInstance().d2a_command_Parse(mContext,
                    value, (type, status, objs) -> handleResult(type, status, value, objs));

        }
    };

    /**
     * Switches on the parsed reply type. Most branches finish the queued command of the matching
     * type through onResultCallback, and data branches also convert the payload. An empty string
     * in objs[0] is the no-data marker throughout. Remote-control events such as take photo, find
     * phone and call answer or reject go only to the remote listener and finish no command.
     */
    protected void handleResult(int type, boolean status, byte[] value, Object[] objs) {
        Log.d("KCTWatch", "iReceiveCallback: currentThread=" + Thread.currentThread().getName()
                + ",type = 0x" + Integer.toHexString(type));
        switch (type) {
            // 实时步数
            case -84:
                // The status is reported under 300, the type sendInitialCommand queues this
                // subscription with, before the sample is delivered. The sample is skipped when
                // objs[0] is empty.
                onResultCallback(300, status, null);
                if (!Objects.equals("", objs[0])) {
                    onRealTimeSteps(objs);
                }
                break;
            // 实时心率
            case -85:
                onResultCallback(301, status, null);
                if (!Objects.equals("", objs[0])) {
                    onRealTimeHeartRate(objs);
                }
                break;

            // 设置绑定
            case 69:
                onResultCallback(0, status);
                break;

            // 获取固件版本
            case 19:

                // The casts assume objs holds a String and two ints in this order; any other shape
                // throws ClassCastException. Only the version string goes into the FirmwareInfo
                // reported under 3, the type getFirmwareInfo queues.
                String version = (String) objs[0];
                int chip = (int) objs[1];
                int platform = (int) objs[2];
                Map<String, Object> map = new HashMap<>();
                map.put("braceletType", chip);
                map.put("platformCode", platform);
                FirmwareInfo info = new FirmwareInfo(version);
                onResultCallback(3, status, info);
                break;

            // 电量
            case 65:
                // The command queued by syncBattery (type 6) is finished first. The level reaches
                // the battery listener only when objs[0] is not empty and a listener is set.
                onResultCallback(6, status, null);
                if (!Objects.equals("", objs[0])) {
                    if (getBatteryListener() != null) {
                        getBatteryListener().onSuccess(6, (Integer) objs[0]);
                    }
                }
                break;

            // 拍照
            case 71:
                Log.d(TAG, "指令: 拍照");
                getRemoteListener().onTakePhoto();
                break;

            //同步系统时间
            case 16916480:
                onResultCallback(1, status);
                break;

            //发送通知结果
            case 96:
                onResultCallback(13, status);
                break;

            //设置系统数据
            case 16918272:
                onResultCallback(5, status);
                break;

            //设置用户信息
            case 16917248:
                onResultCallback(121, status);
                break;

            //打开/关闭相机
            case 70:
                // The remote listener gets the status before the openCamera command (type 11) is
                // finished.
                getRemoteListener().onCamera(status);
                onResultCallback(11, status);
                break;

            //找手表
            case 80:
                onResultCallback(8, status);
                break;

            //找手机
            case 81:
                getRemoteListener().onFindPhone();
                break;

            //发闹钟
            case 16916736:
                onResultCallback(113, status);
                break;

            //设置心率自动监测
            case -110:
                onResultCallback(118, status);
                break;

            //接收固件升级结果
            case 17:
                onResultCallback(4, status);
                break;

            //恢复出厂设置
            case -52:
                onResultCallback(10, status);
                break;

            //获取当前步数
            case -93:
                // Reports under 100, the type used by syncHisSteps, then finishes the pending 104
                // request queued by syncTodaySteps with the same list. Both callers get the reply
                // this way.
                List<Step> stepList = Objects.equals("", objs[0]) ? new ArrayList<>() : steps.convert(objs[0]);
                onResultCallback(100, status, stepList);
                onTodayResult(104, status, stepList);
                break;

            //获取睡眠
            case -94:
                // Reports under 101, the type used by syncHisSleep, then finishes the pending 105
                // request queued by syncTodaySleep with the one night (null when there is none).
                List<Sleep> sleepList = Objects.equals("", objs[0]) ? new ArrayList<>() : sleep.convert(objs);
                onResultCallback(101, status, sleepList);
                onTodayResult(105, status, sleepList.isEmpty() ? null : sleepList.get(0));
                break;

            //获取心率
            case -92:
                // Any pending command queued under 106 is finished first. The list is then
                // reported under 102, the type both syncTodayHeartRate and syncHisHeartRate queue
                // with.
                queueHelper.finishCommand(String.valueOf(106));
                if (Objects.equals("", objs[0])) {
                    onResultCallback(102, status, new ArrayList<>());
                    break;
                }
                onResultCallback(102, status, heart.convert(objs[0]));
                break;

            //获取历史运动
            case 17480192:
                // Reported under 103, the syncHisSports type. An empty payload still finishes the
                // command, with an empty list.
                if (Objects.equals("", objs[0])) {
                    onResultCallback(103, status, new ArrayList<>());
                    break;
                }
                onResultCallback(103, status, sport.convert(objs[0]));
                break;

            //设置饮水提醒
            case 16918528:
                onResultCallback(117, status);
                break;

            //设置久坐提醒
            case 16917760:
                onResultCallback(116, status);
                break;

            //设置禁止打扰时间
            case 100:
                onResultCallback(115, status);
                break;

            //设置亮屏手势
            case 74:
                onResultCallback(124, status);
                break;

            //拒接来电
            case 17629696:
                getRemoteListener().onHangUpCall();
                break;

            //接听来电
            case 17629952:
                getRemoteListener().onReceiveCall();
                break;

            // 设置表端体温监测参数
            case 17958656:
                Log.d(TAG, "设置体温：" + new Gson().toJson(objs));
                onResultCallback(129, status);
                break;

            // 手表发送体温数据给手机
            case 17957376:
                Log.e(TAG, "体温历史：  " + objs[0]);

                // Both a null and an empty payload produce an empty list, so a history request
                // with no records still completes under 128.
                if (objs[0] == null || Objects.equals("", objs[0])) {
                    onResultCallback(128, status, new ArrayList<>());
                } else {
                    onResultCallback(128, status, bodyTemperatureAdapter.convert(objs[0]));
                }
                break;

            case 17957632:
                Log.d(TAG, "体温数据：" + new Gson().toJson(objs));
                // objs is checked for null only after the log line above has serialized it.
                if (objs == null || Objects.equals("", objs[0])) {
                    break;
                }
                double temperature = (double) objs[0];
                // Readings below 30 are dropped and nothing is reported. For example, 29.5 is
                // ignored, while 36.6 goes on to become an entity.
                if (temperature < 30) {
                    break;
                }
                long l = (long) objs[1];
                int flag = (int) objs[2];
                double max = (double) objs[3];
                double min = (double) objs[4];
                // objs[1] is multiplied by 1000 for the timestamp; for example, 60 becomes 60000.
                BodyTemperature entity = new BodyTemperature(
                        temperature,
                        (l * 1000),
                        flag,
                        max,
                        min
                );

                // formatTemperature adjusts the entity in place before it is reported.
                bodyTemperatureAdapter.formatTemperature(entity);

                // A single pushed reading is reported under 128, the same type as the history
                // sync, as a one-element list.
                onResultCallback(128, status, Arrays.asList(entity));
                break;


            default:
                break;
        }
    }

    /**
     * Completes the running today request (104 or 105), which waits for the same reply as the
     * history sync, with its own callback.
     */
    private void onTodayResult(int cmdType, boolean status, Object data) {
        // finishCommandWithCallback returns null when no command of this type is pending, and the
        // reply is then ignored here. Otherwise a failed status reaches the caller as onError with
        // two empty strings.
        IResultCallback<Object> callback = queueHelper.finishCommandWithCallback(String.valueOf(cmdType));
        if (callback == null) return;
        if (status) callback.onSuccess(cmdType, data);
        else callback.onError("", "");
    }

    protected void onRealTimeHeartRate(Object[] objs) {
        // objs[0] must be an int. Zero or negative values are discarded and never reach the
        // heart-rate listener.
        int heartData = (int) objs[0];
        if (heartData <= 0) return;
        long curTime = System.currentTimeMillis();
        HeartRate data = new HeartRate();
        data.setHeartRate(heartData);
        data.setTimestamp(curTime);
        // Each sample carries both its exact time and a flag time from DateUtil.floor5Min, taken
        // from the same currentTimeMillis value.
        data.setFlagTime(DateUtil.floor5Min(curTime));
        data.setMac(getDeviceAddress());
        getHeartRateListener().onSuccess(301, data);
    }

    protected void onRealTimeSteps(Object objs) {
        com.fenlaria.watch.adapter.bean.data.Step step
                = new com.fenlaria.watch.adapter.bean.data.Step();
        // shareData must hold an int and two floats. Calories and distance are scaled by 1000; for
        // example, distance 1.25f becomes 1250 after the int cast, and calories 0.5f becomes 500f.
        Object[] shareData = (Object[]) objs;
        int steps = (int) shareData[0];
        float calory = (float) shareData[1];
        float distance = (float) shareData[2];
        step.setStep(steps);
        step.setCal(calory * 1000);
        step.setDist((int) (distance * 1000));
        step.setTimestamp(System.currentTimeMillis());
        step.setMac(getDeviceAddress());
        getStepsListener().onSuccess(300, step);
    }

    @Override
    protected IOta initOta() {
        return new KCTOtaImpl(mContext);
    }


    @Override
    public void setDrinkingReminder(DrinkingReminder reminder, IResultCallback<Void> callback) {
        // Keys must match what setDrink_pack reads. The reminder bean itself is kept as requestObj
        // on the queued command.
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", reminder.isOn());
        params.put("startHour", reminder.getStartHour());
        params.put("startMin", reminder.getStartMin());
        params.put("endHour", reminder.getEndHour());
        params.put("endMin", reminder.getEndMin());
        params.put("repeat", reminder.getRepeats());
        params.put("interval", reminder.getInterval());
        queueCmd(117, Priority.HIGH, BLEBluetoothManager.
                BLE_COMMAND_a2d_setDrink_pack(params), reminder, callback);
    }

    @Override
    public void setDoNotDisturb(DoNotDisturb doNotDisturb, IResultCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", doNotDisturb.isEnable());
        // All day overrides the stored window with 00:00 to 23:59. If neither allDay nor isOn
        // holds, only "enable" is put in the map.
        if (doNotDisturb.isAllDay()) {
            params.put("startHour", 0);
            params.put("startMin", 0);
            params.put("endHour", 23);
            params.put("endMin", 59);
        } else if (doNotDisturb.isOn()) {
            params.put("startHour", doNotDisturb.getStartHour());
            params.put("startMin", doNotDisturb.getStartMin());
            params.put("endHour", doNotDisturb.getEndHour());
            params.put("endMin", doNotDisturb.getEndMin());
        }
        queueCmd(115, Priority.HIGH,
                BLEBluetoothManager.BLE_COMMAND_a2d_setDisturb_pack(params), doNotDisturb, callback);
    }

    @Override
    public void setHeartRateDetector(HeartRateDetector detector, IResultCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", detector.isOn());
        params.put("startHour", detector.getStartHour());
        params.put("startMin", detector.getStartMin());
        params.put("endHour", detector.getEndHour());
        params.put("endMin", detector.getEndMin());
        params.put("interval", detector.getInterval());
        queueCmd(118, Priority.HIGH,
                BLEBluetoothManager.
                        BLE_COMMAND_a2d_setAutoHeartData_pack(params), detector, callback);
    }

    @Override
    public void setSedentaryReminder(SedentaryReminder reminder, IResultCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", reminder.isOn());
        params.put("start", reminder.getStartHour());
        params.put("end", reminder.getEndHour());
        params.put("repeat", reminder.getRepeats());         // 重复周期
        params.put("time", reminder.getInterval()); // 提醒间隔
        // The threshold is sent as the constant 100 on every call, whatever the reminder holds.
        params.put("threshold", 100);
        queueCmd(116, Priority.HIGH,
                BLEBluetoothManager.
                        BLE_COMMAND_a2d_setSedentary_pack(params), reminder, callback);
    }

    @Override
    public void setSleepSettings(SleepSettings sleepSettings, IResultCallback<Void> callback) {

    }

    @Override
    public void setPracticeSettings(PracticeSettings params, IResultCallback<Void> callback) {
    }

    @Override
    public void setUserInfo(UserInfo userInfo, IResultCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", userInfo.sex);    // 性别
        params.put("weight", userInfo.weight);
        params.put("height", userInfo.height);        // 身高
        params.put("age", userInfo.age);
        params.put("goal", userInfo.goal); // 目标步数
        // The params map itself, not the UserInfo bean, is stored as requestObj.
        queueCmd(121, Priority.HIGH, BLEBluetoothManager.
                BLE_COMMAND_a2d_setInformation_pack(mContext, params), params, callback);
    }

    @Override
    public void setReminders(List<AlarmClock> alarms, IResultCallback<Void> callback) {

    }

    @Override
    public void setAlarmClocks(List<AlarmClock> alarms, IResultCallback<Void> callback) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (AlarmClock alarm : alarms) {
            // Entries whose isAlarmClock() is false are skipped. If every entry is skipped, an
            // empty list is still packed and queued under 113.
            if (!alarm.isAlarmClock()) continue;
            HashMap<String, Object> item = new HashMap<>();
            item.put("enable", alarm.isEnable());
            item.put("hour", alarm.getHour());
            item.put("minute", alarm.getMinute());
            // The repeat value comes from reversedRepeat(), not the bean's stored repeat order.
            item.put("repeat", alarm.reversedRepeat());
            item.put("type", 1); // 每一个闹钟的type是1（闹钟）
            list.add(item);
        }

        queueCmd(113, Priority.HIGH, BLEBluetoothManager.
                BLE_COMMAND_a2d_setAlarmClock_pack(list), alarms, callback);

    }

    @Override
    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        // Both boolean flags of the gesture packer take the same isOn() value; the first argument
        // is always 0x00.
        queueCmd(124, Priority.HIGH,
                BLEBluetoothManager.
                        BLE_COMMAND_a2d_setGesture_pack(0x00, screenSettings.isOn(),
                                screenSettings.isOn()), screenSettings, callback);
    }

    @Override
    public void setBodyTemperature(BodyTemperatureSettings temperature, IResultCallback<Void> callback) {
        queueCmd(129, Priority.HIGH,
                BLEBluetoothManager.
                        BLE_COMMAND_a2d_setBodyTemperatureMonitoringConf_pack(
                                temperature.isOn,
                                temperature.getStartDate(),
                                temperature.getEndDate(),
                                temperature.interval
                        ), temperature, callback);
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {
    }

    @Override
    public void sendMessage(int messageType, String title, String content,
                            int noticeType, IResultCallback<Void> callback) {
        // Maps app message types to packer actions: 0 to 1, 1 to 3, 2 to 2, 102 and 103 to the two
        // constants, and any other type to 10. Type 100 sends "title:content" with action 0 and
        // skips the title merge below.
        int action;
        switch (messageType) {
            case 0:
                action = 1;
                break;
            case 1:
                action = 3;
                break;
            case 2:
                action = 2;
                break;
            case 100:
                sendNotification(title + ":" + content, 0, callback);
                return;
            case 102:
                action = NOTIFICATION_TYPE_RECEIVED;
                break;
            case 103:
                action = NOTIFICATION_TYPE_HUNG_UP;
                break;
            default:
                action = 10;
                break;
        }

        // 内容中未带标题时拼接为 "标题:内容"
        if (content != null && !content.contains(":")
                && !TextUtils.isEmpty(title) && !content.contains(title)) {
            content = title + ":" + content;
        }
        sendNotification(content, action, callback);
    }

    @Override
    public void sendMusicState(String songName, boolean isPlaying, IResultCallback<Void> callback) {
    }

    @Override
    public void sendVolume(int volume, IResultCallback<Void> callback) {

    }

    private void sendNotification(String msg, int modeMsg, IResultCallback<Void> callback) {
        // The string returned by Utils.subMsgStr is what gets packed. It is also stored as extra
        // and as the unique mark, so queued notifications are told apart by their text.
        msg = Utils.subMsgStr(msg);

        CmdBuilder.with(13)
                .setPriority(41)
                .setRequest(BLEBluetoothManager
                        .BLE_COMMAND_a2d_sendNotificationData_pack(modeMsg, msg))
                .setExtra(msg)
                .setCallback(callback)
                .setUniqueMark(msg)
                .queue(queueHelper);
    }

    @Override
    public void sendInitialCommand() {
        // Binding goes first at MAX priority, and its reply (type 69) finishes command 0. System
        // data goes through queueCommand with zero retries and a one-second timeout. The two
        // real-time subscriptions are queued under 301 and 300, which the -85 and -84 replies
        // finish.
        queueCmd(0, Priority.MAX,
                BLEBluetoothManager.BLE_COMMAND_a2d_setBindDevice_pack(),
                null, null);

        queueCommand(5, Priority.HIGH, 0, 1,
                BLEBluetoothManager.BLE_COMMAND_a2d_setSystemData_pack(mContext), null, null);

        queueCmd(301, Priority.HIGH, BLEBluetoothManager.
                        BLE_COMMAND_a2d_synRealData_pack(2),
                null, null);

        queueCmd(300, Priority.HIGH, BLEBluetoothManager.
                        BLE_COMMAND_a2d_synRealData_pack(3),
                null, null);
    }

    @Override
    public void find(IResultCallback<Void> callback) {
        queueCmd(8, Priority.HIGH,
                BLEBluetoothManager.BLE_COMMAND_a2d_findDevice_pack(), null, callback);
    }

    @Override
    public void reset(IResultCallback<Void> callback) {
        queueCmd(10, Priority.HIGH,
                BLEBluetoothManager.BLE_COMMAND_a2d_sendFactoryReset_pack(), null, callback);
    }

    @Override
    public void openCamera(boolean open, IResultCallback<Void> callback) {
        // 0x01 asks the band to open the camera and 0x02 to close it.
        queueCmd(11, Priority.HIGH, BLEBluetoothManager.BLE_COMMAND_a2d_setTakePhoto_pack(open ? 0x01 : 0x02),
                String.valueOf(open ? 0x01 : 0x02), String.valueOf(!open ? 0x02 : 0x01), callback);
    }

    @Override
    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {
        // Finished by the type 19 reply, which builds the FirmwareInfo passed to this callback.
        CmdBuilder.with(3)
                .setPriority(Priority.HIGH)
                .setCallback(callback)
                .setRequest(BLEBluetoothManager.BLE_COMMAND_a2d_getFirmwareData_pack())
                .queue(queueHelper);
    }

    @Override
    public void getUserInfo(IResultCallback<Void> callback) {
        // The band-settings reply is not matched in handleResult; runCommand completes type 122 as
        // soon as the request is written.
        queueCmd(122, Priority.MEDIUM, BLEBluetoothManager.BLE_COMMAND_a2d_getBraceletSet_pack(), null, callback);
    }


    @Override
    public void startUpgrade(OtaBean info) {
        // The upgrade command is queued before the OTA transfer starts. An empty macAddress in
        // info is replaced by the current device address, which changes the caller's OtaBean.
        queueCmd(4, Priority.MAX, BLEBluetoothManager.BLE_COMMAND_a2d_sendFirmwareUpdate_pack(), info, null);
        String macAddress = info.macAddress;
        info.macAddress = TextUtils.isEmpty(macAddress) ? getDeviceAddress() : macAddress;
        getOtaImpl().setOtaBean(info).startUpgrade();
    }

    @Override
    public void syncTime() {
        queueCmd(1, Priority.MAX, BLEBluetoothManager.BLE_COMMAND_a2d_settime_pack(mContext), null, null);
    }

    @Override
    public void connect(String macAddress, ConnectCallback callback) {
        // The listener is registered before the adapter checks. Those checks fail synchronously
        // through the callback, and in that case no connect is started.
        this.connectCallback = callback;
        KCTBluetoothManager.getInstance().registerListener(iConnectListener);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (adapter == null) {
            callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_NOT_SUPPORT, "蓝牙设备不支持");
            return;
        }
        if (!adapter.isEnabled()) {
            callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_OFF, "蓝牙未开启");
            return;
        }

        // setDevice also copies the address into the data adapters before the library connects.
        setDevice(adapter.getRemoteDevice(macAddress));
        KCTBluetoothManager.getInstance().connect(getDevice(), 1);
    }

    @Override
    public void disconnect() {
        // The library is asked to disconnect before the listener is removed; after that the queue
        // is destroyed and emptied.
        KCTBluetoothManager.getInstance().disConnect_a2d();
        KCTBluetoothManager.getInstance().unregisterListener(iConnectListener);
        queueHelper.onDestroy();
        queueHelper.clear();
    }

    @Override
    public boolean isConnected() {
        // 3 is the same connected state that onConnectState handles.
        return KCTBluetoothManager.getInstance().getConnectState() == 3;
    }

    @Override
    public void startScan(ScanCallback callback) {
    }

    @Override
    public void stopScan() {
    }

    @Override
    public IOtaImpl getOtaImpl() {
        return (IOtaImpl) super.getOtaImpl();
    }

    @Override
    public void syncBattery() {
        queueCmd(6, Priority.LOW, BLEBluetoothManager.BLE_COMMAND_a2d_getBatteryStatus_pack(), null, null);
    }

    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        // 0:00-2:00 不同步今日步数
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 2) {
            if (callback != null) callback.onError("", "0-2点不可同步");
            return;
        }

        Calendar cal = Calendar.getInstance();
        String date = simpleDateFormat.format(cal.getTime());
        // The first synData_pack argument selects the data kind: this file uses 3 for steps, 1 for
        // sleep, 2 for heart rate and 4 for sports. Finished by onTodayResult(104) in the -93
        // reply branch.
        queueCmd(104, Priority.MEDIUM, BLEBluetoothManager.
                BLE_COMMAND_a2d_synData_pack(3, date), null, callback);
    }

    @Override
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        Calendar cal = Calendar.getInstance();
        String date = simpleDateFormat.format(cal.getTime());
        // Finished by onTodayResult(105) in the -94 branch with the first night, or null when
        // there is none.
        queueCmd(105, Priority.MEDIUM, BLEBluetoothManager.
                BLE_COMMAND_a2d_synData_pack(1, date), null, callback);
    }

    @Override
    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        Calendar cal = Calendar.getInstance();
        String date = simpleDateFormat.format(cal.getTime());
        // Shares type 102 with the history sync, and the -92 reply finishes it.
        queueCmd(102, Priority.MEDIUM, BLEBluetoothManager.
                BLE_COMMAND_a2d_synData_pack(2, date), null, callback);
    }

    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {
        Calendar cal = Calendar.getInstance();
        String date = simpleDateFormat.format(cal.getTime());
        queueCmd(103, Priority.MEDIUM, BLEBluetoothManager.
                BLE_COMMAND_a2d_synData_pack(4, date), null, callback);
    }

    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        // Index runs 0, -1, ..., -6: seven requests covering today and the six days before, newest
        // first. Each one's index string is its unique mark, so the seven same-type commands stay
        // distinct.
        for (int index = 0; index > -7; index--) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, index);
            String date = simpleDateFormat.format(cal.getTime());
            queueCmd(102, Priority.MEDIUM, BLEBluetoothManager.
                    BLE_COMMAND_a2d_synData_pack(2, date), String.valueOf(index), null, callback);
        }
    }

    @Override
    public void syncHisSteps(IResultCallback<List<Step>> callback) {
        for (int index = 0; index > -7; index--) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, index);
            String date = simpleDateFormat.format(cal.getTime());

            // 当天 0:00-2:00 不发送同步请求
            Calendar now = Calendar.getInstance();
            // Only today's request is skipped before 02:00. For example, at 01:00 only the six
            // earlier days are queued.
            if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)
                    && now.get(Calendar.HOUR_OF_DAY) < 2) {
                Log.i(TAG, "syncSteps: 0-2点不发送同步请求");
            } else {
                Log.d(TAG, "syncSteps:正常发送同步请求");
                queueCmd(100, Priority.MEDIUM, BLEBluetoothManager.
                        BLE_COMMAND_a2d_synData_pack(3, date), String.valueOf(index), null, callback);
            }
        }
    }

    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {
        // Same seven-day walk as the steps and heart-rate history, each day marked by its index.
        // Finished by the -94 reply under 101.
        for (int index = 0; index > -7; index--) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, index);
            String date = simpleDateFormat.format(cal.getTime());
            queueCmd(101, Priority.MEDIUM, BLEBluetoothManager.
                            BLE_COMMAND_a2d_synData_pack(1, date),
                    String.valueOf(index), null, callback);
        }
    }

    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {
        Calendar calendar = Calendar.getInstance();
        // The calendar is shifted cumulatively, so i = 0, 1, 2 asks for today, yesterday and the
        // day before. The loop index is the unique mark for each request.
        for (int i = 0; i < 3; i++) {
            if (i != 0) calendar.add(Calendar.DAY_OF_MONTH, -1);

            Log.d(TAG, "同步体温: " + calendar.getTime());
            queueCmd(128, Priority.MEDIUM,
                    BLEBluetoothManager
                            .BLE_COMMAND_a2d_synBodyTemperature_pack(calendar), String.valueOf(i), null, callback);
        }
    }

    @SuppressWarnings("SameParameterValue")
    protected <T> void queueCommand(int cmdType, int priority, int retryCount, int timeout,
                                    byte[] request, Object requestObj, IResultCallback<T> callback) {
        // The timeout is given in seconds and passed to setTimeout in milliseconds (1 becomes
        // 1000), replacing the value given to the constructor. addDistinct is used rather than the
        // CmdBuilder path that queueCmd takes.
        BluetoothCommand command = new BluetoothCommand(cmdType, priority, retryCount, timeout);
        command.setRequest(request);
        command.setTimeout(timeout * 1000);
        command.setRequestObj(requestObj);
        command.setCallback(callback);
        queueHelper.addDistinct(command);
    }

    /**
     * Queued without a unique mark, so same-type commands are told apart only by whatever the
     * queue compares by default.
     */
    protected <T> void queueCmd(int cmdType, int priority, byte[] request, Object requestObj,
                                IResultCallback<T> callback) {
        CmdBuilder.with(cmdType)
                .setPriority(priority)
                .setRequest(request)
                .setRequestObj(requestObj)
                .setCallback(callback)
                .queue(queueHelper);
    }

    /**
     * This overload adds a unique mark so several commands of one type, such as the per-day
     * history requests, can be queued together.
     */
    protected <T> void queueCmd(int cmdType, int priority, byte[] request,
                                String uniqueMark, Object requestObj, IResultCallback<T> callback) {
        CmdBuilder.with(cmdType)
                .setPriority(priority)
                .setRequest(request)
                .setUniqueMark(uniqueMark)
                .setRequestObj(requestObj)
                .setCallback(callback)
                .queue(queueHelper);
    }


    /**
     * A null request is skipped without sending anything and without reporting an error.
     */
    private void sendCommand(byte[] command) {
        if (command != null) {
            KCTBluetoothManager.getInstance().sendCommand_a2d(command);
        }
    }

    @Override
    public void runCommand(BluetoothCommand cmd) {
        // Called by the queue for each command it dispatches; a null command does nothing.
        if (cmd != null) {
            Log.e(TAG, "runCommand: " + "执行指令" + cmd.toShortString());
            sendCommand(cmd.getRequest());
            // No reply the app reads answers the band-settings request, so getUserInfo ends once
            // it is sent.
            if (cmd.getIntType() == 122) onResultCallback(122, true);
        }
    }

    @Override
    public void release() {
        // Only stores the task. The actual release happens in the state-4 branch of
        // onConnectState, and a connect that succeeds first discards it.
        releaseTask = new ReleaseTask(this);
    }
}
