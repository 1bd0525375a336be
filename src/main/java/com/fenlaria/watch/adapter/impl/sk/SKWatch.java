/*
 * Adapts one family of watches to the shared AbstractWatch API by turning each platform call into
 * a command object from the watch's Bluetooth library and queueing it on the connected device.
 * Results come back through per-command callbacks. These turn device values into the platform
 * beans and report them with fixed numeric codes, often both to the caller's callback and to a
 * shared listener from the base class. Live steps, cardiovascular readings and remote-control
 * presses arrive through static listeners registered in the constructor. Several reminder setters
 * share one mutable switch object, so each write also resends what earlier calls stored in it.
 */
package com.fenlaria.watch.adapter.impl.sk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.obrerio.skbluetooth.BluetoothLeService;
import com.obrerio.skbluetooth.BluetoothManager;
import com.obrerio.skbluetooth.SKBleDevice;
import com.obrerio.skbluetooth.bean.SleepDetail;
import com.obrerio.skbluetooth.bean.setting.AlarmClockSetting;
import com.obrerio.skbluetooth.bean.setting.NotDisturbSetting;
import com.obrerio.skbluetooth.bean.setting.RemindSetting;
import com.obrerio.skbluetooth.bean.setting.SettingPack;
import com.obrerio.skbluetooth.bean.setting.UserSetting;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.Command;
import com.obrerio.skbluetooth.protocol.impl.BatteryPower;
import com.obrerio.skbluetooth.protocol.impl.Camera;
import com.obrerio.skbluetooth.protocol.impl.GetCardiovascularData;
import com.obrerio.skbluetooth.protocol.impl.GetSportData;
import com.obrerio.skbluetooth.protocol.impl.LengthUnitSwitch;
import com.obrerio.skbluetooth.protocol.impl.Message;
import com.obrerio.skbluetooth.protocol.impl.RestoreFactorySetting;
import com.obrerio.skbluetooth.protocol.impl.SettingWriter;
import com.obrerio.skbluetooth.protocol.impl.SleepData;
import com.obrerio.skbluetooth.protocol.impl.Version;
import com.obrerio.skbluetooth.protocol.impl.WatchFinder;
import com.obrerio.skbluetooth.protocol.impl.WeatherSycn;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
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
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.callback.ScanCallback;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.scheduler.BluetoothCommand;
import com.fenlaria.watch.adapter.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * SK 系列手表的适配抽象类
 */
public abstract class SKWatch extends AbstractWatch {

    private static final String TAG = "SKWatch";

    /**
     * Listeners are registered before the UI config is set, so a subclass gets the live-data
     * routing without any further call.
     */
    public SKWatch(Context context) {
        super(context);
        // 公共监听
        initListener();

        setUiConfig(new SKUiConfigImpl());
    }


    @Override
    protected IOta initOta() {
        return null;
    }


    /**
     * 实时数据监听
     */
    private void initListener() {
        // Live step totals are stamped with the phone's current time, not a device time, and sent
        // under code 300. No Step is built when no steps listener is set.
        SKBleDevice.addRealTimeDataListener(SKWatch.class.getName(), (step, calorie, mileage) -> {
            Log.d(TAG, "步数：" + step + " 卡路里：" + calorie + " 里程：" + mileage);

            if (getStepsListener() != null) {
                Step data = data2Step(new Date().getTime(), step, calorie, (mileage));
                getStepsListener().onSuccess(300, data);
            }
        });

        // A cardiovascular packet may carry several readings. A field is forwarded only when it is
        // positive, so a zero heart rate or oxygen value is treated as absent. Heart rate goes to
        // the heart-rate listener under 301. Oxygen goes to the data listener under 303 and
        // pressure under 302, each stamped with the phone's clock.
        SKBleDevice.addCardiovascularDataListener(SKWatch.class.getName(), (info -> {
            Log.d(TAG, "addCardiovascularDataListener() called=" + info.toString());
            long time = new Date().getTime();
            if (info.heartRate > 0) {
                HeartRate heartRate = new HeartRate(info.heartRate, time, time);
                heartRate.setMac(getMac());
                getHeartRateListener().onSuccess(301, heartRate);
            }

            if (info.bloodOxygen > 0) {
                getDataCallbackListener().onSuccess(303, new BloodOxygen(System.currentTimeMillis(), info.bloodOxygen, getMac()));
            }

            // Pressure is sent when either bound is positive, so a packet with only a high value
            // of 120 still yields a BloodPressure whose low value is 0.
            if (info.bloodPressureLow > 0 || info.bloodPressureHigh > 0) {
                getDataCallbackListener().onSuccess(302, new BloodPressure(System.currentTimeMillis(), info.bloodPressureHigh, info.bloodPressureLow, getMac()));
            }
        }));

        // Button presses from the watch map onto the music, volume and remote listeners. Both
        // pause and stop report onPlayPause(false), and any other type is ignored.
        SKBleDevice.addRemoteControlListener(SKWatch.class.getName(), type -> {
            switch (type) {
                case MUSIC_PAUSE:
                    getMusicListener().onPlayPause(false);
                    break;
                case MUSIC_STOP:
                    // 暂停音乐
                    getMusicListener().onPlayPause(false);
                    break;
                case MUSIC_PLAY:
                    // 播放音乐
                    getMusicListener().onPlayPause(true);
                    break;
                case MUSIC_PREV:
                    // 上一曲
                    getMusicListener().onPrev();
                    break;
                case MUSIC_NEXT:
                    // 下一曲
                    getMusicListener().onNext();
                    break;
                case MUSIC_VOL_UP:
                    // 音量 +1
                    getVolumeListener().onVolumeUp();
                    break;
                case MUSIC_VOLUME_DOWN:
                    // 音量 -1
                    getVolumeListener().onVolumeDown();
                    break;
                case TAKE_PHOTO:
                    // 进入拍照界面
                    getRemoteListener().onCamera(true);
                    break;
                case FIND_PHONE_ENABLE:
                    // start ring
                    getRemoteListener().onFindPhone();
                    break;
                case CALL_CONNECTED:
                    // accept incoming call
                    getRemoteListener().onReceiveCall();
                    break;
                case CALL_REFUSE:
                    // end current call
                    getRemoteListener().onHangUpCall();
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * The adapter checks run first, so a phone without Bluetooth, or with it switched off, fails
     * at once with a distinct error code and no connection attempt is made.
     */
    @Override
    public void connect(String mac, ConnectCallback callback) {
        //1、蓝牙不可用
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == bluetoothAdapter) {
            callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_NOT_SUPPORT, "蓝牙设备不支持");
            return;
        }
        //2、蓝牙未开启
        if (!bluetoothAdapter.isEnabled()) {
            callback.onFailed(ConnectCallback.ERR_CODE_BLUETOOTH_OFF, "蓝牙未开启");
            return;
        }

        // On success the caller's callback runs first, then the shared connection listener, then
        // setEnable(true). On failure the caller's callback is told, then setEnable(false) runs.
        BluetoothManager.getInstance().connect(mac, new BluetoothLeService.ISKConnectCallback() {
            @Override
            public void onSuccess(BluetoothDevice device) {
                if (null != callback) {
                    callback.onSuccess(device);
                }
                // Kept before the listener hears of it: its address is the one stored records carry.
                setDevice(device);
                //默认监听所有连接事件
                getConnectionListener().onConnected(device);
                setEnable(true);
            }

            @Override
            public void onFailed(int i, String s) {
                Log.d(TAG, "onFailed() called with: i = [" + i + "], s = [" + s + "]");
                if (null != callback) {
                    // The integer error code is passed on as its decimal string, so 133 becomes
                    // "133".
                    callback.onFailed(String.valueOf(i), s);
                }
                setEnable(false);
            }
        });
    }

    @Override
    public void disconnect() {
        BluetoothManager.getInstance().disconnect();
    }

    @Override
    public boolean isConnected() {
        return BluetoothManager.getInstance().isConnected();
    }

    @Override
    public void syncTime() {

    }

    @Override
    public void getUserInfo(IResultCallback<Void> callback) {

    }

    /**
     * Today's date is sent as a year offset from 2000 and a 1-based month, because Calendar.MONTH
     * counts from 0. A Calendar month of 0 is sent as 1.
     */
    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> callback) {
        Calendar calendar = Calendar.getInstance();
        Integer year = calendar.get(Calendar.YEAR) - 2000;
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DATE);

        doCommand(new GetSportData(new IBluetoothCallback<GetSportData.Data>() {
            @Override
            public void onSuccess(GetSportData.Data data) {
                // Today's total also goes to the shared steps listener with code 104.
                getStepsListener().onSuccess(104, data2Step(data.date, data.step, data.calorie, data.mileage));
                // The caller gets a one-element list built from the same fields that went to the
                // shared listener, under the same code 104.
                if (null != callback) {
                    List<Step> steps = new ArrayList<>();
                    steps.add(data2Step(data.date, data.step, data.calorie, data.mileage));
                    callback.onSuccess(104, steps);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1050", "获取设备运动细分数据包异常");
                }
            }
        }, year, month, day));
    }

    /**
     * Parses the device's day string with the pattern yyyy-MM-dd and hands its epoch milliseconds
     * to the long overload. A day's step record is therefore stamped at the parsed instant rather
     * than at the time of sync.
     */
    private Step data2Step(String date, int step, int calorie, int mileage) {
        return data2Step(DateUtil.str2Date(date, "yyyy-MM-dd").getTime(), step, calorie, mileage);
    }

    /**
     * Timestamp and flag time get the same value. The MAC comes from the current connection, not
     * from the data itself.
     */
    private Step data2Step(long date, int step, int calorie, int mileage) {
        Step steps = new Step();
        steps.setTimestamp(date);
        steps.setFlagTime(date);
        steps.setCal(calorie);
        steps.setStep(step);
        steps.setDist(mileage);
        steps.setMac(getMac());
        return steps;
    }

    /**
     * Reads the MAC of the connection held by the Bluetooth manager, so every bean built in this
     * class carries the address of whatever device is connected at that moment.
     */
    protected String getMac() {
        return BluetoothManager.getInstance().getConnectedMac();
    }

    @Override
    public void syncHisSteps(IResultCallback<List<Step>> callback) {

    }

    @Override
    public void syncTodaySleep(IResultCallback<Sleep> callback) {
        // The current Calendar selects today's sleep record. The success codes differ by target:
        // 101 on the shared data listener and 105 to the caller.
        doCommand(new SleepData(new IBluetoothCallback<SleepDetail>() {
            @Override
            public void onSuccess(SleepDetail sleep) {

                if (sleep != null) {
                    List<SleepDetail.SleepItem> list = sleep.getData();
                    if (null != list && list.size() > 0) {
                        Sleep today = new Sleep();
                        // Only the last SleepItem is reported, as a single Sleep.Item. If the list
                        // is null or empty, or the SleepDetail is null, success is reported with
                        // null.
                        SleepDetail.SleepItem item = list.get(list.size() - 1);
                        // The watch counts in seconds, the beans in milliseconds.
                        today.setDate(item.timestamp * 1000L);
                        today.setMac(getMac());
                        List<Sleep.Item> items = new ArrayList<>();
                        Sleep.Item sleepItem = new Sleep.Item();
                        sleepItem.setStartTime(item.timestamp * 1000L);
                        // The end is the start plus duration minutes. For example, a duration of
                        // 30 with a timestamp of 1000 s gives an end of 2800 s.
                        sleepItem.setEndTime((item.timestamp + item.duration * 60) * 1000L);
                        sleepItem.setSleepType(item.sleepType);
                        items.add(sleepItem);
                        today.setData(items);

                        // The night also goes to the shared data listener, as a one-entry list
                        // under 101, the code of a sleep sync.
                        getDataCallbackListener().onSuccess(101, Collections.singletonList(today));
                        if (null != callback) {
                            callback.onSuccess(105, today);
                        }

                    } else if (null != callback) {
                        callback.onSuccess(105, null);
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(105, null);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1051", "获取今天睡眠数据异常");
                }
            }
        }, Calendar.getInstance()));
    }

    /**
     * Commands are queued on the connected device only. When nothing is connected the command is
     * dropped, so neither its onSuccess nor its onError runs and the caller's callback never hears
     * back.
     */
    private void doCommand(Command<?> command) {
        if (BluetoothManager.getInstance().isConnected()) {
            BluetoothManager.getInstance().getDevice().add(command);
        }
    }


    @Override
    public void syncHisSleep(IResultCallback<List<Sleep>> callback) {

    }

    @Override
    public void syncHisSports(IResultCallback<List<Sports>> callback) {

    }

    /**
     * Uses the same year-offset and 1-based month encoding as the steps sync. A null reply
     * produces no callback at all. A reading is delivered under 106, as a one-element list to the
     * caller and as a single HeartRate to the listener.
     */
    @Override
    public void syncTodayHeartRate(IResultCallback<List<HeartRate>> callback) {
        Calendar calendar = Calendar.getInstance();
        Integer year = calendar.get(Calendar.YEAR) - 2000;
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DATE);
        doCommand(new GetCardiovascularData(new IBluetoothCallback<GetCardiovascularData.Data>() {
            @Override
            public void onSuccess(GetCardiovascularData.Data data) {
                if (data != null) {
                    // The device's timestamp, in seconds, is used as both the flag time and the
                    // timestamp of this single reading.
                    HeartRate heartRate = new HeartRate(data.heartRate, data.timeStamp * 1000L, data.timeStamp * 1000L);
                    heartRate.setMac(getMac());
                    List<HeartRate> list = new ArrayList<>();
                    list.add(heartRate);
                    if (null != callback) {
                        callback.onSuccess(106, list);
                    }
                    if (getHeartRateListener() != null) {
                        getHeartRateListener().onSuccess(106, heartRate);
                    }
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1052", "获取当日心率异常");
                }
            }
        }, year, month, day));
    }

    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {

    }

    /**
     * Only the current day is sent. The temperature string is parsed with Integer.parseInt, so
     * non-numeric text throws NumberFormatException before any command is queued. The watch takes
     * a magnitude plus a sign flag: -5 becomes flag 1 and value 5, while 12 becomes flag 0 and
     * value 12.
     */
    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {

        int temp = Integer.parseInt(weather.currentDayInfo.getTemperature());
        int mtemp = 0; // 0 温度是正数   1 负数
        if (temp > 0) {
            mtemp = 0;
        } else {
            // 负数
            mtemp = 1;
        }

        // Platform weather codes are translated to the watch's own numbers by equality checks in
        // turn. Any code not listed here keeps the starting value 1.
        int msignal = 1;
        if (weather.currentDayInfo.getWeatherCode() == Weather.CLOUDY) {
            msignal = 2;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.OVERCAST) {
            msignal = 0;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.SHOWER) {
            msignal = 3;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.THUNDERSHOWER) {
            msignal = 4;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.SEVERE_STORM) {
            msignal = 5;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.HEAVY_RAIN) {
            msignal = 6;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.MODERATE_RAIN) {
            msignal = 7;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.LIGHT_RAIN) {
            msignal = 8;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.HEAVY_SNOW) {
            msignal = 9;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.MODERATE_SNOW) {
            msignal = 10;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.LIGHT_SNOW) {
            msignal = 11;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.FOGGY) {
            msignal = 12;
        } else if (weather.currentDayInfo.getWeatherCode() == Weather.HAZE) {
            msignal = 13;
        }

        if (null != weather) {
            // Success is reported as 108 with no payload.
            doCommand(new WeatherSycn(new IBluetoothCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (null != callback) {
                        callback.onSuccess(108, null);
                    }
                }

                @Override
                public void onError() {
                    if (null != callback) {
                        callback.onError("1053", "天气同步发送失败");
                    }
                }
            }, new com.obrerio.skbluetooth.bean.Weather(msignal, mtemp, Math.abs(temp))));
        }


    }

    /**
     * Only an on/off flag and a length are sent. An all-day setting writes 24 hours and anything
     * else 1 hour, with minutes always 0. A null param sends nothing and calls no callback.
     */
    @Override
    public void setDoNotDisturb(DoNotDisturb param, final IResultCallback<Void> callback) {
        if (null != param) {
            NotDisturbSetting.Switch Notdisturb_switch = new NotDisturbSetting.Switch();
            int time = 1;
            if (param.isAllDay()) {
                time = 24;
            }
            Notdisturb_switch
                    .enableNotDisturb(param.isOn())
                    //时
                    .setNotDisturbTime_H((byte) time)
                    //分
                    .setNotDisturbTime_m((byte) 0x00);

            NotDisturbSetting notDisturbSetting = new NotDisturbSetting(Notdisturb_switch);
            doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
                @Override
                public void onSuccess(SettingPack settingPack) {
                    if (null != callback) {
                        callback.onSuccess(115, null);
                    }
                }

                @Override
                public void onError() {
                    if (null != callback) {
                        callback.onError("1054", "设置勿扰模式失败");
                    }
                }
            }, notDisturbSetting));
        }

    }

    @Override
    public void setReminders(List<AlarmClock> params, IResultCallback<Void> callback) {
    }


    @Override
    public void setPracticeSettings(PracticeSettings params, IResultCallback<Void> callback) {

    }

    @Override
    public void setSleepSettings(SleepSettings params, IResultCallback<Void> callback) {

    }

    @Override
    public void setBodyTemperature(BodyTemperatureSettings params, IResultCallback<Void> callback) {

    }

    @Override
    public void syncBodyTemperature(IResultCallback<List<BodyTemperature>> callback) {

    }

    /**
     * Stores the on/off flag and the interval in the shared switch, then writes the whole
     * RemindSetting. Reminder, notice and screen fields set earlier go out in the same packet. A
     * null param sends nothing. Success is 118.
     */
    @Override
    public void setHeartRateDetector(HeartRateDetector param, final IResultCallback<Void> callback) {
        if (null != param) {
            RemindSetting_switch.heartRateCirculationSwitch = param.isOn() ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.heartRateCirculationTime = (byte) param.getInterval();
            RemindSetting remindSetting = new RemindSetting(RemindSetting_switch);

            doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
                @Override
                public void onSuccess(SettingPack settingPack) {
                    if (null != callback) {
                        callback.onSuccess(118, null);
                    }
                }

                @Override
                public void onError() {
                    if (null != callback) {
                        callback.onError("1056", "写入心率检测异常");
                    }
                }
            }, remindSetting));
        }
    }

    /**
     * Shared reminder state for heart-rate detection, sedentary reminders, raise-to-wake and
     * notice flags. It lives as long as this object and is never reset here, so every
     * RemindSetting write carries the latest value of each field. Calling readRemindSetting first
     * stages the notice flags so the next write includes them.
     */
    RemindSetting.Switch RemindSetting_switch = new RemindSetting.Switch();

    /**
     * Updates only the sedentary fields before the write and reports 116. It shares error code
     * 1056 with the heart-rate write, so only the message text tells the two failures apart.
     */
    @Override
    public void setSedentaryReminder(SedentaryReminder param, final IResultCallback<Void> callback) {
        if (null != param) {
            RemindSetting_switch.sedentaryTime = (byte) param.getInterval();
            RemindSetting_switch.sedentaryRemind = param.isOn() ? (byte) 0x01 : (byte) 0x00;
            RemindSetting remindSetting = new RemindSetting(RemindSetting_switch);
            doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
                @Override
                public void onSuccess(SettingPack settingPack) {
                    if (null != callback) {
                        callback.onSuccess(116, null);
                    }
                }

                @Override
                public void onError() {
                    if (null != callback) {
                        callback.onError("1056", "写入久坐提醒异常");
                    }
                }
            }, remindSetting));
        }
    }

    @Override
    public void setDrinkingReminder(DrinkingReminder param, IResultCallback<Void> callback) {

    }

    @Override
    public void setLanguage(String params, IResultCallback<Void> callback) {

    }

    /**
     * Builds the profile in the order weight, age, height, a fixed 60, sex and goal. A null info
     * sends nothing. Success is 121.
     */
    @Override
    public void setUserInfo(UserInfo info, final IResultCallback<Void> callback) {
        if (null != info) {
            UserSetting.UserProfile userProfile = new UserSetting.UserProfile(
                    info.weight,
                    info.age,
                    info.height,
                    60,
                    info.sex,
                    info.goal);

            UserSetting userSetting = new UserSetting(userProfile);
            doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
                @Override
                public void onSuccess(SettingPack settingPack) {
                    if (null != callback) {
                        callback.onSuccess(121, null);
                    }
                }

                @Override
                public void onError() {
                    if (null != callback) {
                        callback.onError("1057", "写入用户信息异常");
                    }
                }
            }, userSetting));
        }

    }

    /**
     * Each alarm flagged as an alarm clock adds one entry to a single switch, and the whole set is
     * written in one command. Entries not flagged are skipped, and an empty list still writes a
     * setting with no entries. Success is 113.
     */
    @Override
    public void setAlarmClocks(List<AlarmClock> params, final IResultCallback<Void> callback) {
        AlarmClockSetting.Switch alarmClock_switch = new AlarmClockSetting.Switch();

        for (int i = 0; i < params.size(); i++) {
            AlarmClock alarmClock = params.get(i);
            if (alarmClock.isAlarmClock()) {
                char[] chars = alarmClock.getRepeats().toCharArray();
                List<AlarmClockSetting.RepeatDay> repeatDays = new ArrayList<>();
                // The repeat string is read from its last character back, and the day comes from
                // the position: 6 is Monday and 0 is Sunday. A seven-character string with
                // REPEAT_ON only at positions 5 and 6 yields [Mon, Tues]. Positions past 6 match
                // no case and are ignored.
                for (int j = chars.length - 1; j >= 0; j--) {  //倒序遍历重复位
                    System.out.println(chars[j]);
                    if (chars[j] == AlarmClock.REPEAT_ON) {
                        switch (j) {
                            case 6:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Mon);
                                break;
                            case 5:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Tues);
                                break;
                            case 4:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Wed);
                                break;
                            case 3:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Thur);
                                break;
                            case 2:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Fri);
                                break;
                            case 1:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Sat);
                                break;
                            case 0:
                                repeatDays.add(AlarmClockSetting.RepeatDay.Sun);
                                break;
                        }
                    }
                }

                // Only the hour of day and the minute of the alarm's date are sent. Its calendar
                // day plays no part.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(alarmClock.getDate());

                // The library takes an array, so the collected days are copied across in the order
                // the reverse scan found them.
                AlarmClockSetting.RepeatDay[] repeatDayArr = new AlarmClockSetting.RepeatDay[repeatDays.size()];

                for (int j = 0; j < repeatDays.size(); j++) {
                    repeatDayArr[j] = repeatDays.get(j);
                }

                alarmClock_switch
                        .enableAlarmClock(alarmClock.isEnable())
                        .setAlarmClock_H((byte) calendar.get(Calendar.HOUR_OF_DAY))
                        .setAlarmClock_m((byte) calendar.get(Calendar.MINUTE))
                        .setAlarmClockRepeatDay(repeatDayArr).add();
            }
        }

        AlarmClockSetting alarmClockSetting = new AlarmClockSetting(alarmClock_switch);
        doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
            @Override
            public void onSuccess(SettingPack settingPack) {
                if (null != callback) {
                    callback.onSuccess(113, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1058", "写入闹钟信息异常");
                }
            }
        }, alarmClockSetting));
    }

    /**
     * Sets only the raise-hand flag in the shared switch, then writes it together with the other
     * stored reminder fields. Success is 124.
     */
    @Override
    public void setScreen(ScreenSettings screenSettings, final IResultCallback<Void> callback) {
        RemindSetting_switch.raiseHandSwitch = screenSettings.isOn() ? (byte) 0x01 : (byte) 0x00;
        RemindSetting remindSetting = new RemindSetting(RemindSetting_switch);
        doCommand(new SettingWriter(new IBluetoothCallback<SettingPack>() {
            @Override
            public void onSuccess(SettingPack settingPack) {
                if (null != callback) {
                    callback.onSuccess(124, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1063", "写入抬手亮屏异常");
                }
            }
        }, remindSetting));
    }

    /**
     * Nothing is written to the watch here. The notice and sedentary values are staged in the
     * shared switch and go out with the next RemindSetting write. Both arguments must be non-null,
     * or nothing is stored.
     */
    @Override
    public void readRemindSetting(NoticeSettings noticeSettings, SedentaryReminder sedentaryReminder) {
        if (noticeSettings != null && sedentaryReminder != null) {
            RemindSetting_switch.callRemind = noticeSettings.isCall() ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.smsRemind = noticeSettings.isSms() ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.weCharRemind = noticeSettings.weChat ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.qqRemind = noticeSettings.qq ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.sedentaryRemind = sedentaryReminder.isOn() ? (byte) 0x01 : (byte) 0x00;
            RemindSetting_switch.sedentaryTime = (byte) sedentaryReminder.getInterval();
        }
    }

    @Override
    public void sendMusicState(String info, boolean isPlaying, IResultCallback<Void> callback) {

    }

    @Override
    public void sendVolume(int currentVolume, IResultCallback<Void> callback) {

    }

    /**
     * Platform type 0 becomes 1, 1 becomes 2, 2 becomes 3 and 100 becomes 0. Every other type
     * falls back to 1. Only the content text is sent, and success is reported as 13.
     */
    @Override
    public void sendMessage(int type, String title, String content, int id, IResultCallback<Void> callback) {

        // 平台消息类型转换为设备消息类型
        int messageType = 2;
        switch (type) {
            case 0:
                messageType = 1;
                break;
            case 1:
                messageType = 2;
                break;
            case 2:
                messageType = 3;
                break;
            case 100:
                messageType = 0;
                break;
            default:
                messageType = 1;
                break;
        }

        doCommand(new Message(new IBluetoothCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (null != callback) {
                    callback.onSuccess(13, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1059", "发送消息失败");
                }
            }
        }, messageType, content));
    }

    /**
     * The only start-up command is a battery request, whose level reaches the battery listener.
     */
    @Override
    public void sendInitialCommand() {
        syncBattery();
    }

    @Override
    public UiConfig getUiConfig() {
        return super.getUiConfig();
    }

    @Override
    public void startScan(ScanCallback callback) {

    }

    @Override
    public void runCommand(BluetoothCommand cmd) {

    }

    /**
     * Starts the watch's finder with true. endFindPhone sends the same command with false. They
     * report 7 and 8 respectively.
     */
    @Override
    public void find(IResultCallback<Void> callback) {
        doCommand(new WatchFinder(new IBluetoothCallback<WatchFinder.Status>() {
            @Override
            public void onSuccess(WatchFinder.Status status) {
                if (null != callback) {
                    callback.onSuccess(7, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1060", "开始查找手环异常");
                }
            }
        }, true));
    }

    @Override
    public void endFindPhone(IResultCallback<Void> callback) {
        doCommand(new WatchFinder(new IBluetoothCallback<WatchFinder.Status>() {
            @Override
            public void onSuccess(WatchFinder.Status status) {
                if (null != callback) {
                    callback.onSuccess(8, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1061", "停止查找手环异常");
                }
            }
        }, false));
    }

    @Override
    public void stopScan() {

    }

    /**
     * Success is reported as 10. Like every command here, nothing is sent and no callback runs if
     * the device is not connected.
     */
    @Override
    public void reset(IResultCallback<Void> callback) {
        doCommand(new RestoreFactorySetting(new IBluetoothCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess(10, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1062", "恢复出厂设置异常");
                }
            }
        }));
    }

    /**
     * The same command enters or leaves camera mode. The success code tells which: 11 for open and
     * 12 for close. Failure uses a single code for both.
     */
    @Override
    public void openCamera(boolean open, IResultCallback<Void> callback) {
        doCommand(new Camera(new IBluetoothCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                int cmd = 11;
                if (!open) {
                    cmd = 12;
                }
                if (null != callback)
                    callback.onSuccess(cmd, null);
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1063", "进入或退出照相失败");
                }
            }
        }, open));
    }

    @Override
    public void startUpgrade(OtaBean otaVO) {

    }

    /**
     * The version code is wrapped in FirmwareInfo and sent under 3, first to the caller and then
     * to the firmware callback from the base class. A failure produces no callback.
     */
    @Override
    public void getFirmwareInfo(IResultCallback<FirmwareInfo> callback) {
        doCommand(new Version(new IBluetoothCallback<Version.Code>() {
            @Override
            public void onSuccess(Version.Code s) {
                FirmwareInfo info = new FirmwareInfo(s.versionCode);

                if (null != callback) {
                    callback.onSuccess(3, info);
                }
                getFirmwareCallback().onSuccess(3, info);
            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * The level goes to the battery listener under 6 when one is set. Failures produce no report.
     */
    @Override
    public void syncBattery() {
        doCommand(new BatteryPower(new IBluetoothCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                Log.d(TAG, "onSuccess: syncBattery=" + value);
                if (getBatteryListener() != null) {
                    getBatteryListener().onSuccess(6, value);
                }
            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * Only distance is sent. Platform 0 maps to device 1, and any other value maps to 0, so 1
     * becomes 0. Success is 133.
     */
    @Override
    public void setUnit(int distance, int temperature, final IResultCallback<Void> callback) {
        //设备定义：公制=1 英制=0
        //平台定义：公制=0 英制=1
        int lengthUnit = 0x01;
        if (distance == 0) {
            lengthUnit = 0x01;
        } else {
            lengthUnit = 0x00;
        }
        doCommand(new LengthUnitSwitch(new IBluetoothCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess(133, null);
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onError("1064", "切换公英里制异常");
                }
            }
        }, lengthUnit));
    }


}
