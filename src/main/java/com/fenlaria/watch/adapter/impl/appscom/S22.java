/*
 * Drives one watch model through a Bluetooth SDK. It maps the app's generic watch calls for init,
 * sync, screen, alarms, dials and pairing onto SDK commands, and it reports results through
 * IResultCallback. Most commands go through BluetoothSDK with a SingleCallback, which folds
 * success and failure into one handler. Heart-rate and dial commands use the MBluetooth singleton,
 * keyed by the device address. Results usually come back through the inherited onResultCallback
 * with a numeric type (0, 100, 102, 104), and today's step total is also pushed to the steps
 * listener. The delayInit field links reset() to the next sendInitialCommand(), which reads it and
 * then clears it.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;

import com.fenlaria.watch.adapter.anno.Remind;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.impl.UiConfigImpl;
import com.fenlaria.watch.adapter.impl.appscom.bean.S22Dial;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.IOtaImpl;
import com.fenlaria.watch.adapter.util.BleUtils;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class S22 extends AppscomWatch {

    public static final String NAME = "IOT_S22_S22";
    private static final String TAG = "S22";

    // Delay before re-checking the init state; raised after a reset
    int delayInit = 0;

    public S22(Context context) {
        super(context);
        Log.d(TAG, "S22: init");
    }

    /**
     * Builds a new anonymous UiConfigImpl on every call. It describes which settings and options
     * the app may offer for this watch, and nothing here talks to the device.
     */
    @Override public UiConfig getUiConfig() {
        return new UiConfigImpl() {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove preference
            // keys from the returned value.
            @Override public List<String> supportPreferences() {
                return Arrays.asList(
                        "dev_settings_income_call",
                        "dev_settings_msg_reminder",
                        "dev_settings_alarm_reminder",
                        "dev_settings_reminders",
                        "dev_settings_sedentary_reminder",
                        "dev_settings_heart_rate",
                        "dev_settings_screen",
                        "dev_settings_reset_device",
                        "dev_settings_time_format",
                        "dev_settings_firmware_upgrade",
                        "dev_settings_watch_face_s22",
                        "dev_settings_timing",
                        "dev_settings_take_photo",
                        "dev_settings_sleep",
                        "dev_settings_custom_crown",
                        "dev_settings_reboot"
                );
            }

            @Override public HeartRateConfig getHeartRateConfig() {
                return new HeartRateConfig() {
                    @Override public int[] getIntervals() {
                        // Six fixed interval choices, spaced 15 apart from 15 to 90.
                        return new int[]{15, 30, 45, 60, 75, 90};
                    }

                    @Override public boolean isIntervalSupport() {
                        return true;
                    }

                    @Override public boolean isAlarmSupport() {
                        return true;
                    }

                    @Override public boolean isTimeRangeSupport() {
                        return false;
                    }

                };
            }

            // Only the screen-off time is advertised, yet setScreen still sends a brightness
            // command whatever this flag says.
            @Override public ScreenConfig getScreenConfig() {
                return new ScreenConfig() {
                    @Override public boolean brightness() {
                        return false;
                    }

                    @Override public boolean raiseUpWaking() {
                        return false;
                    }

                    @Override public boolean offscreenTime() {
                        return true;
                    }

                    @Override public boolean nightMode() {
                        return false;
                    }

                    @Override public boolean alwaysOn() {
                        return false;
                    }
                };
            }

            @Override public GoalsConfig getGoalsConfig() {
                return new GoalsConfig() {
                    @Override public boolean step() {
                        return true;
                    }

                    @Override public boolean calorie() {
                        return true;
                    }

                    @Override public boolean distance() {
                        return true;
                    }

                    @Override public boolean duration() {
                        return true;
                    }

                    @Override public boolean sleep() {
                        return true;
                    }
                };
            }

            // Alarms allow at most 5 entries, require a weekly repeat, and have no date, no
            // multiple types and no snooze. getRemindConfig below differs only in allowing several
            // types and snooze.
            @Override public AlarmRemindConfig getAlarmConfig() {
                return new AlarmRemindConfig() {
                    @Override public int maxCount() {
                        return 5;
                    }

                    @Override public boolean supportDate() {
                        return false;
                    }

                    @Override public boolean multiType() {
                        return false;
                    }

                    @Override public boolean repeatRequired() {
                        return true;
                    }

                    @Override public int repeatType() {
                        return REPEAT_TYPE_WEEK;
                    }

                    @Override public boolean snooze() {
                        return false;
                    }
                };
            }

            @Override public AlarmRemindConfig getRemindConfig() {
                return new AlarmRemindConfig() {
                    @Override public int maxCount() {
                        return 5;
                    }

                    @Override public boolean supportDate() {
                        return false;
                    }

                    @Override public boolean multiType() {
                        return true;
                    }

                    @Override public boolean repeatRequired() {
                        return true;
                    }

                    @Override public int repeatType() {
                        return REPEAT_TYPE_WEEK;
                    }

                    @Override public boolean snooze() {
                        return true;
                    }

                };
            }
        };
    }

    /**
     * Supplies the OTA implementation for this watch; getOtaImpl later casts the inherited iOta to
     * IOtaImpl.
     */
    @Override protected IOta initOta() {
        return new SelnorexTELinkOtaImpl(mContext);
    }

    /**
     * Asks the watch for its init flag. When the flag is false, it re-checks once after delayInit
     * ms and starts QR-code binding if the second check is also false. The calories, time-format
     * and battery commands at the end are issued right after the first check is requested, without
     * waiting for its answer, so they go out on every path.
     */
    @Override public void sendInitialCommand() {
        checkInit(new IResultCallback<Boolean>() {
            @Override public void onSuccess(int resultType, Boolean result) {
                // A false flag starts the setup path; a true flag leaves this callback with
                // nothing to do.
                if (!result) {
                    // delayInit is read when the retry is posted, so clearing it a few lines below
                    // does not shorten this wait.
                    handler.postDelayed(() -> checkInit(new IResultCallback<Boolean>() {
                        @Override public void onSuccess(int resultType, Boolean result) {
                            if (!result) {
                                // The second check is still false, so binding starts. When the
                                // bind step reports back, whether it succeeded or not, bindEnd is
                                // sent and endTiming(null) runs.
                                BluetoothSDK.bindStartQRCode(new SingleCallback() {
                                    @Override protected void handleResult(int resultType, boolean result, Object[] data) {
                                        BluetoothSDK.bindEnd(callBack);
                                        endTiming(null);
                                    }
                                });
                            }
                        }

                        @Override public void onError(String errorCode, String errorDesc) {

                        }
                    }), delayInit);
                    // These run right after the retry is posted and before it fires, so language,
                    // unit and time format are sent while the retry is still pending.
                    setDefaultLanguage();
                    setDefaultUnit();
                    BluetoothSDK.setTimeFormat(callBack, DateFormat.is24HourFormat(mContext));
                    // Clears the post-reset delay so later calls re-check with no wait.
                    delayInit = 0;
                }
            }

            // Ignored: a failed check gets no setup or binding, and only the three commands below
            // still go out.
            @Override public void onError(String errorCode, String errorDesc) {

            }
        });
        // Sent on every call whatever the init result; the replies go to the shared callBack,
        // which drops them.
        BluetoothSDK.setCaloriesType(callBack, false);
        BluetoothSDK.setTimeFormat(callBack, DateFormat.is24HourFormat(mContext));
        BluetoothSDK.getBatteryPower(callBack);
    }

    @Override public void deleteData(int type) {
        super.deleteData(type);
    }

    /**
     * Wraps BluetoothSDK.checkInit as an IResultCallback<Boolean>. An SDK failure calls onError
     * with empty codes, and a success with a Boolean in data[0] calls onSuccess(0, flag). A
     * success whose data is null, or whose first element is null or not a Boolean, calls neither
     * method, so the caller hears nothing.
     */
    private void checkInit(IResultCallback<Boolean> callback) {
        BluetoothSDK.checkInit(new SingleCallback() {
            @Override protected void handleResult(int resultType, boolean result, Object[] data) {
                if (!result) {
                    if (callback != null) {
                        callback.onError("", "");
                    }
                    return;
                }
                if (data == null) return;
                if (data[0] == null) return;
                if (!(data[0] instanceof Boolean)) return;

                if (callback != null) {
                    callback.onSuccess(0, (Boolean) data[0]);
                }
            }
        });
    }

    /**
     * Sends three independent commands without waiting between them. The brightness and
     * screen-time replies are discarded, and only the result of the final switch command (switch
     * 14, set from isOn) reaches the callback, with type 0.
     */
    @Override public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        BluetoothSDK.setScreenBrightness(new SingleCallback() {
            @Override protected void handleResult(int resultType, boolean result, Object[] data) {

            }
        }, screenSettings.getLight());
        BluetoothSDK.setBrightScreenTime(new SingleCallback() {
            @Override protected void handleResult(int resultType, boolean result, Object[] data) {

            }
        }, screenSettings.getLightTime());
        BluetoothSDK.setSwitchSetting(new SingleCallback() {
            @Override protected void handleResult(int resultType, boolean result, Object[] data) {
                onResultCallback(0, result, null, callback);
            }
        }, 14, screenSettings.isOn());
    }

    /**
     * Fetches the sport records and converts the first element of the reply through the adapter.
     * It pushes today's total to the steps listener, then reports the full list with type 100. A
     * reply with no data gives the callback a null list and skips sumToday.
     */
    @Override public void syncHisSteps(IResultCallback<List<Step>> callback) {
        BluetoothSDK.getSportData(new SingleCallback() {
            @Override protected void handleResult(int resultType, boolean result, Object[] data) {
                List<Step> stepList = null;
                if (data != null && data.length > 0) {
                    List dataList = (List) data[0];
                    stepList = adapter.convertSteps(dataList);
                    sumToday(stepList);
                }
                onResultCallback(100, result, stepList, callback);
            }
        });
    }

    /**
     * Adds the step, distance and calorie values of every entry stamped today into one Step and
     * sends it to the steps listener with type 300. MAC, flag time and timestamp come from the
     * last of today's entries in list order. Example: today's entries of 1200 and 800 steps give
     * 2000. With no entry from today, the listener still gets a new Step on which none of these
     * setters were called.
     */
    private void sumToday(List<Step> stepList) {
        Step total = new Step();
        for (Step step : stepList) {
            if (DateUtil.isToday(step.getTimestamp())) {
                total.setStep(total.getStep() + step.getStep());
                total.setDist(total.getDist() + step.getDist());
                total.setCal(total.getCal() + step.getCal());
                total.setMac(getDeviceAddress());
                total.setFlagTime(step.getFlagTime());
                total.setTimestamp(step.getTimestamp());
            }
        }
        getStepsListener().onSuccess(300, total);
    }

    /**
     * Reads in two stages on the MBluetooth singleton. First it refreshes the data counts for this
     * address, then it requests heartRateCount heart-rate records. The records are converted by
     * DataConverter and then the adapter, and reported with type 102. A failed count stage reports
     * false with a null list.
     */
    @Override public void syncHisHeartRate(IResultCallback<List<HeartRate>> callback) {
        MBluetooth.INSTANCE.getAllDataTypeCount(new BluetoothResultCallback() {
            @Override void onResult(boolean result, BluetoothVar var) {
                if (result) {
                    MBluetooth.INSTANCE.getHeartRateData(new BluetoothResultCallback() {
                        @Override void onResult(boolean result, BluetoothVar bluetoothVar) {
                            List<HeartRateData> heartRateDataList =
                                    DataConverter.toHeartRateDataList(MBluetooth.INSTANCE.getBluetoothVarByMAC(getDeviceAddress()).heartRateBTDataList);
                            List<HeartRate> heartRateList = adapter.convertHeartRate(heartRateDataList);
                            onResultCallback(102, result, heartRateList, callback);
                        }
                    }, MBluetooth.INSTANCE.getBluetoothVarByMAC(getDeviceAddress()).heartRateCount, 0, getDeviceAddress());
                } else {
                    onResultCallback(102, false, null, callback);
                }
            }
        }, 0, getDeviceAddress());
    }

    /**
     * Reuses syncHisSteps, so the steps listener also gets today's total. It keeps only entries
     * stamped today, sorts them by Step's natural ordering and reports them with type 104. A null
     * list yields an empty list rather than an error, and onError calls are forwarded unchanged.
     */
    @Override public void syncTodaySteps(final IResultCallback<List<Step>> callback) {
        syncHisSteps(new IResultCallback<List<Step>>() {
            @Override public void onSuccess(int resultType, List<Step> result) {
                List<Step> todaySteps = new ArrayList<>();
                if (result == null) {
                    if (callback != null) {
                        callback.onSuccess(104, todaySteps);
                    }
                    return;
                }
                for (Step step : result) {
                    if (DateUtil.isToday(step.getTimestamp())) {
                        todaySteps.add(step);
                    }
                }
                Collections.sort(todaySteps);
                if (callback != null) {
                    callback.onSuccess(104, todaySteps);
                }
            }

            @Override public void onError(String errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Sets the 10000 ms wait that the next sendInitialCommand applies before its second init
     * check; that method sets it back to 0.
     */
    @Override public void reset(IResultCallback<Void> resultCallback) {
        delayInit = 10000;
        super.reset(resultCallback);
    }

    /**
     * The system bond is removed first, then the parent disconnects.
     */
    @Override public void disconnect() {
        unpair();
        super.disconnect();
    }

    /**
     * Calls BleUtils.removeBond with the BluetoothDevice class. Any exception is printed and
     * swallowed, so disconnect() still reaches super.disconnect().
     */
    private void unpair() {
        try {
            BleUtils.removeBond(BluetoothDevice.class, getDevice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a bond only when a device is present and not already bonded; exceptions are printed
     * and swallowed.
     */
    private void pair() {
        BluetoothDevice mDevice = getDevice();
        if (mDevice != null && mDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                BleUtils.createBond(BluetoothDevice.class, mDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override public void setWeather(Weather weather, IResultCallback<Void> callback) {
        super.setWeather(weather, callback);
    }

    /**
     * Sends the whole list to the watch. A setReminderEx call with 3 and an empty ReminderExData
     * goes first, then one command per item, all replying to mCallback. Each item's id is
     * list.indexOf(item), so an item equal to an earlier one gets the earlier one's id.
     */
    @Override protected void setAlarmsAndSchedulers(List<AlarmClock> list) {
        BluetoothSDK.setReminderEx(mCallback, 3, new ReminderExData());
        for (AlarmClock alarmClock : list) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarmClock.getDate());
            if (alarmClock.isAlarmClock()) {
                // Alarm clocks use fixed type and vibration values and always carry getContent()
                // as the custom type. getRepeats() goes through Utils.binaryToDecimal to form the
                // cycle, and the snooze time, a zeroed date and one hour:minute entry are added.
                BluetoothSDK.setReminderEx(mCallback, 0, new ReminderExData.Builder().id(list.indexOf(alarmClock)).type(4).shockRingType(4).enable(alarmClock.isEnable()).customType(alarmClock.getContent()).cycle(Utils.binaryToDecimal(alarmClock.getRepeats())).snoozeTime(alarmClock.getLaterTime()).date(new ReminderExData.Date(0, 0, 0)).timeList(Collections.singletonList(new ReminderExData.Time(alarmClock.getHour(), alarmClock.getMinute()))).build());
            } else {
                // Reminders take their type from the item and set index as well as id. A vibration
                // type of 2 becomes shock value 4 and any other value becomes 2, and a Repeat is
                // built from the item's repeat type and 1.
                ReminderExData.Builder reminderExDataBuilder = new ReminderExData.Builder().id(list.indexOf(alarmClock)).type(alarmClock.getType()).index(list.indexOf(alarmClock)).enable(alarmClock.isEnable()).shockRingType(alarmClock.getVibType() == 2 ? 4 : 2).cycle(Utils.binaryToDecimal(alarmClock.getRepeats())).repeat(new ReminderExData.Repeat(alarmClock.getRepeatType(), 1)).date(new ReminderExData.Date(0, 0, 0)).timeList(Collections.singletonList(new ReminderExData.Time(alarmClock.getHour(), alarmClock.getMinute())));
                // Only custom reminders carry their text; other types send none.
                if (alarmClock.getType() == Remind.REMIND_TYPE_CUSTOM) {
                    reminderExDataBuilder.customType(alarmClock.getContent());
                }

                setAlarmReminder(mCallback, 0, reminderExDataBuilder.build());
            }
        }

    }

    /**
     * Looks up the dial by index in S22Dials and writes its date format, time format and
     * background style, with the other arguments fixed. An index outside the table sends no
     * command.
     */
    @Override public void setCustomDial(WatchDialSettings dial, IResultCallback<Void> callback) {
        S22Dial s22Dial = S22Dials.get(dial.index);
        if (s22Dial == null) return;

        MBluetooth.INSTANCE.setTimeSurfaceSetting(new BluetoothResultCallback() {
            @Override void onResult(boolean result, BluetoothVar bluetoothVar) {
                onResultCallback(0, result, null, callback);
            }
        }, s22Dial.getDateFormat(), s22Dial.getTimeFormat(), 1, 1, 1,
                s22Dial.getBackgroundStyle(), 1, 1, 0, getDeviceAddress());
    }

    /**
     * Reads the current dial settings and maps the background, date and time codes back to a table
     * entry, whose watch id becomes the reported index. A failed read, a null var or an unlisted
     * combination reports false with no settings.
     */
    @Override public void getCustomDial(IResultCallback<WatchDialSettings> callback) {
        MBluetooth.INSTANCE.getTimeSurfaceSetting(new BluetoothResultCallback() {
            @Override void onResult(boolean result, BluetoothVar bluetoothVar) {
                if (result && bluetoothVar != null) {
                    S22Dial s22Dial = S22Dials.find(bluetoothVar.backgroundStyle, bluetoothVar.dateFormat, bluetoothVar.timeFormat);
                    if (s22Dial == null) {
                        onResultCallback(0, false, null, callback);
                        return;
                    }
                    int index = s22Dial.getWatchId();
                    WatchDialSettings watchDialSettings = new WatchDialSettings();
                    watchDialSettings.index = index;
                    onResultCallback(0, true, watchDialSettings, callback);
                } else {
                    onResultCallback(0, false, null, callback);
                }
            }
        }, 0, getDeviceAddress());
    }

    /**
     * Overridden with an empty body, so nothing runs here when the device connects.
     */
    @Override protected void onDeviceConnected() {
    }

    /**
     * Casts the inherited iOta, so a ClassCastException follows if it holds an IOta that is not an
     * IOtaImpl.
     */
    @Override public IOtaImpl getOtaImpl() {
        return (IOtaImpl) iOta;
    }

    @Override public void openCamera(boolean open, IResultCallback<Void> callback) {
        jump2TakePhoto(open, callback);
    }

    /**
     * Empty: a find request sends nothing and never calls the callback.
     */
    @Override public void find(IResultCallback<Void> callback) {
    }

    @Override public String getName() {
        return NAME;
    }

    /**
     * Shared reply sink for the time-format, calories, battery and bind-end commands; every reply
     * passed to it is ignored.
     */
    private final ResultCallBack callBack = new SingleCallback() {
        @Override protected void handleResult(int resultType, boolean result, Object[] data) {

        }
    };
}
