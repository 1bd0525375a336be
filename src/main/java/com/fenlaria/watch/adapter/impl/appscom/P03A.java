/*
 * Adapts the P03A watch to the app's watch interface on top of AppscomWatch. It sends commands
 * through BluetoothSDK and the MBluetooth singleton, and turns their asynchronous callbacks into
 * IResultCallback results through onResultCallback. On connect, sendInitialCommand checks whether
 * the watch is initialised; if not, it checks again after delayInit milliseconds and then falls
 * back to QR-code binding, and reset raises delayInit so that this recheck waits longer. Step sync
 * feeds both the history listener and a summed today total to the steps listener, and today's
 * steps reuse the history sync. Watch faces, screen settings and alarms are built into SDK data
 * objects here, while several overrides just call AppscomWatch.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import android.content.Context;
import android.util.Log;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.anno.Remind;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.ota.IOta;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.util.DateUtil;
import com.fenlaria.watch.adapter.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class P03A extends AppscomWatch {
    public static final String NAME = "IOT_P03A_P3";

    private static final String TAG = "P03A";

    public P03A(Context context) {
        super(context);
        Log.d(TAG, "P03A: init");
    }

    @Override
    public UiConfig getUiConfig() {
        return new P03AUiConfig();
    }

    /**
     * Runs the base handling for every SDK result first, then logs the raw payload as JSON only
     * for sport data, device display and real-time sport data results.
     */
    @Override
    protected void handleResult(int method, boolean isSuc, Object[] data) {
        super.handleResult(method, isSuc, data);

        if (method == ResultCallBack.TYPE_GET_SPORT_DATA || method == ResultCallBack.TYPE_GET_DEVICE_DISPLAY || method == ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA) {
            Log.d(TAG, "handleResult = [" + new Gson().toJson(data) + "]");
        }
    }

    /**
     * Delay in milliseconds before the second init check in sendInitialCommand. reset sets it to
     * 10 000, and sendInitialCommand puts it back to 0 once the recheck is posted. A watch that
     * reports itself initialised leaves it unchanged, so only the first uninitialised check after
     * a reset waits 10 s.
     */
    int delayInit = 0;

    // Callback for commands whose results are ignored
    private final ResultCallBack callBack = new SingleCallback() {
        @Override
        protected void handleResult(int methodType, boolean isSuc, Object[] data) {

        }
    };

    @Override
    public void sendInitialCommand() {
        checkInit(new IResultCallback<Boolean>() {
            @Override
            public void onError(String errCode, String errMsg) {

            }

            @Override
            public void onSuccess(int type, Boolean result) {
                // False means the watch is not initialised, so a recheck is posted on the handler
                // after delayInit ms. If the recheck is still false, a QR-code bind starts, and
                // whatever the bind reports, bindEnd and endTiming(null) follow.
                if (!result) {
                    handler.postDelayed(() -> {
                        checkInit(new IResultCallback<Boolean>() {
                            @Override
                            public void onError(String errCode, String errMsg) {

                            }


                            @Override
                            public void onSuccess(int type, Boolean result) {
                                if (!result) {
                                    BluetoothSDK.bindStartQRCode(new SingleCallback() {
                                        @Override
                                        protected void handleResult(int methodType, boolean isSuc, Object[] data) {
                                            BluetoothSDK.bindEnd(callBack);
                                            endTiming(null);
                                        }
                                    });
                                }
                            }
                        });
                    }, delayInit);
                    // These run at once, before the delayed recheck fires, and delayInit is
                    // cleared only after postDelayed has already taken its value.
                    setDefaultLanguage();
                    setDefaultUnit();
                    BluetoothSDK.setTimeFormat(callBack, android.text.format.DateFormat.is24HourFormat(mContext));
                    delayInit = 0;
                }
            }
        });
        // These are sent right after the check is requested, not from its callback, so they do not
        // wait for the init result. The time format therefore goes out twice when the watch is
        // uninitialised, and all their results go to the shared ignoring callBack.
        BluetoothSDK.setCaloriesType(callBack, false);
        BluetoothSDK.setTimeFormat(callBack, android.text.format.DateFormat.is24HourFormat(mContext));
        BluetoothSDK.getBatteryPower(callBack);
    }

    @Override
    public void deleteData(int dataType) {
        super.deleteData(dataType);
    }

    /**
     * Wraps BluetoothSDK.checkInit. onSuccess gets data[0] only when the call succeeds and data[0]
     * is a Boolean, and a failure calls onError with empty codes. A success without a Boolean
     * payload calls neither, so the caller hears nothing.
     */
    private void checkInit(IResultCallback<Boolean> callback) {
        BluetoothSDK.checkInit(new SingleCallback() {
            @Override
            protected void handleResult(int methodType, boolean isSuc, Object[] data) {
                if (isSuc) {
                    if (data != null && data[0] != null && data[0] instanceof Boolean) {
                        if (callback != null) {
                            callback.onSuccess(0, (Boolean) data[0]);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("", "");
                    }
                }
            }
        });
    }

    @Override
    public void setScreen(ScreenSettings screenSettings, IResultCallback<Void> callback) {
        // Brightness, bright-screen time and the switch value are three independent commands; only
        // the switch result is reported to the callback.
        BluetoothSDK.setScreenBrightness(new SingleCallback() {
            @Override
            protected void handleResult(int methodType, boolean isSuc, Object[] data) {

            }
        }, screenSettings.getLight());
        BluetoothSDK.setBrightScreenTime(new SingleCallback() {
            @Override
            protected void handleResult(int methodType, boolean isSuc, Object[] data) {

            }
        }, screenSettings.getLightTime());
        BluetoothSDK.setSwitchSetting(new SingleCallback() {
            @Override
            protected void handleResult(int methodType, boolean isSuc, Object[] data) {
                onResultCallback(0, isSuc, null, callback);
            }
        }, 14, screenSettings.isOn());
    }

    @Override
    public void syncHisSteps(IResultCallback<List<Step>> listener) {
        // data[0] is the raw sport record list. The converted steps go first to sumToday and then
        // to the listener with type 100. With no data, converts stays null, sumToday is skipped
        // and null is passed on.
        BluetoothSDK.getSportData(new SingleCallback() {
            @Override
            protected void handleResult(int method, boolean isSuc, Object[] data) {
                List<Step> converts = null;
                if (data != null && data.length > 0) {
                    List sportData = (List) data[0];
                    converts = adapter.convertSteps(sportData);
                    sumToday(converts);
                }
                onResultCallback(100, isSuc, converts, listener);
            }
        });
    }

    /**
     * Adds the step, distance and calorie values of each record stamped today and sends the total
     * to the steps listener with type 300. The mac, flagTime and timestamp come from the last of
     * those records in list order; for example, today's records of 500 and 300 steps give 800.
     * With no record from today, the new Step is sent as constructed.
     */
    private void sumToday(List<Step> converts) {
        Step todaySteps = new Step();
        for (Step step : converts) {
            if (!DateUtil.isToday(step.getTimestamp())) continue;
            todaySteps.setStep(todaySteps.getStep() + step.getStep());
            todaySteps.setDist(todaySteps.getDist() + step.getDist());
            todaySteps.setCal(todaySteps.getCal() + step.getCal());
            todaySteps.setMac(getDeviceAddress());
            todaySteps.setFlagTime(step.getFlagTime());
            todaySteps.setTimestamp(step.getTimestamp());
        }
        getStepsListener().onSuccess(300, todaySteps);
    }

    @Override
    public void syncHisHeartRate(IResultCallback<List<HeartRate>> listener) {
        // Works in two stages: getAllDataTypeCount first loads the record counts into the
        // BluetoothVar kept for this MAC, then getHeartRateData asks for heartRateCount records.
        // The converted list is read from that BluetoothVar's heartRateBTDataList, not from the
        // result argument. If the count request fails, the listener gets a failure with type 102
        // and no data.
        MBluetooth.INSTANCE.getAllDataTypeCount(new BluetoothResultCallback() {

            @Override
            void onResult(boolean isSuc, BluetoothVar result) {
                if (isSuc) {
                    MBluetooth.INSTANCE.getHeartRateData(new BluetoothResultCallback() {

                        @Override
                        void onResult(boolean isSuc, BluetoothVar result) {
                            LinkedList<HeartRateData> heartRateData = DataConverter.toHeartRateDataList(MBluetooth.INSTANCE.getBluetoothVarByMAC(getDeviceAddress()).heartRateBTDataList);
                            List<HeartRate> converts = adapter.convertHeartRate(heartRateData);
                            onResultCallback(102, isSuc, converts, listener);
                        }
                    }, MBluetooth.INSTANCE.getBluetoothVarByMAC(getDeviceAddress()).heartRateCount, 0, getDeviceAddress());
                } else {
                    onResultCallback(102, false, null, listener);
                }
            }
        }, 0, getDeviceAddress());
    }

    /**
     * Reuses syncHisSteps, so each call also pushes today's total through sumToday. The history is
     * then filtered to records stamped today and sorted by Step's own ordering before it is sent
     * with type 104. A null history gives an empty list, not an error.
     */
    @Override
    public void syncTodaySteps(IResultCallback<List<Step>> listener) {
        syncHisSteps(new IResultCallback<List<Step>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                if (listener != null)
                    listener.onError(errCode, errMsg);
            }


            @Override
            public void onSuccess(int type, List<Step> result) {
                List<Step> steps = new ArrayList<>();
                if (result == null) {
                    if (listener != null)
                        listener.onSuccess(104, steps);
                    return;
                }

                Iterator<Step> it = result.iterator();
                while (it.hasNext()) {
                    Step step = it.next();
                    if (DateUtil.isToday(step.getTimestamp())) {
                        steps.add(step);
                    }
                }
                Collections.sort(steps);
                if (listener != null)
                    listener.onSuccess(104, steps);
            }
        });
    }

    @Override
    public void reset(IResultCallback<Void> callback) {
        // Makes the next not-initialised check in sendInitialCommand wait 10 s (1000 * 10 ms)
        // before its recheck.
        delayInit = 1000 * 10;
        super.reset(callback);
    }

    @Override
    public void setCustomDial(WatchDialSettings dial, IResultCallback<Void> callback) {
        // A null dial returns without calling the callback.
        if (dial == null) {
            return;
        }
        // A dial with custom data uploads a custom face; otherwise the watch switches to the
        // built-in face at dial.index.
        if (dial.custom != null) {
            customDial(dial, callback);
        } else {
            BluetoothSDK.setDefaultWatchFace(new SingleCallback() {
                @Override
                protected void handleResult(int method, boolean isSuc, Object[] data) {
                    onResultCallback(0, isSuc, null, callback);
                }
            }, dial.index);
        }
    }

    /**
     * Builds the face layout and sends it together with the background image in one SDK call, then
     * answers the callback from that call's end results.
     */
    protected void customDial(WatchDialSettings dial, IResultCallback<Void> callback) {
        CustomizeWatchFaceExData customizeWatchFace = new CustomizeWatchFaceExData();

        // Each function the page chose (by its id) is shown at its place on the face; the others
        // stay unset, so the watch hides them.
        for (int func : dial.custom.funcs) {
            // Ids outside 1 to 8 match no case and are ignored, and a repeated id just sets the
            // same coordinate again.
            switch (func) {
                case 1:
                    customizeWatchFace.heartRateCoordinate = new byte[]{0x3E, 0x3C};
                    break;
                case 2:
                    customizeWatchFace.stepCoordinate = new byte[]{120, 40};
                    break;
                case 3:
                    // Values above 127 need the (byte) cast to fit Java's signed byte; the cast
                    // keeps the low eight bits, so 178 is stored as -78.
                    customizeWatchFace.caloriesCoordinate = new byte[]{(byte) 178, 60};
                    break;
                case 4:
                    customizeWatchFace.distanceCoordinate = new byte[]{(byte) 200, 120};
                    break;
                case 5:
                    customizeWatchFace.sportTimeCoordinate = new byte[]{(byte) 178, (byte) 180};
                    break;
                case 6:
                    customizeWatchFace.dateCoordinate = new byte[]{120, (byte) 200};
                    break;
                case 7:
                    customizeWatchFace.weatherCoordinate = new byte[]{62, (byte) 180};
                    break;
                case 8:
                    customizeWatchFace.batteryCoordinate = new byte[]{40, 120};
                    break;
            }
        }
        // Type 1 is the face's background; the page's picture is a 360 x 360 circle.
        BluetoothSDK.setCustomizeWatchFaceEx(new SingleCallback() {
            @Override
            protected void handleResult(int method, boolean isSuc, Object[] data) {
                // TYPE_UPLOAD_IMAGE_PROGRESS and TYPE_UPLOAD_IMAGE_MAX report the picture's progress,
                // TYPE_UPLOAD_IMAGE_RESULT the end of its transfer; TYPE_SET_CUSTOMIZE_WATCH_FACE_EX
                // ends a face the watch takes without a picture, or a failure.
                if (method == ResultCallBack.TYPE_SET_CUSTOMIZE_WATCH_FACE_EX || method == ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT) {
                    // Success needs isSuc and, when a payload exists, data[0] being true; for
                    // example, an upload result with isSuc true but data[0] false reports failure.
                    // Progress results never reach the callback.
                    onResultCallback(0, isSuc && (data == null || (boolean) data[0]), null, callback);
                }
            }
        }, 1, dial.custom.bgImg, 360, 360, false, customizeWatchFace);
    }

    /**
     * Reads only the face index, taken from backgroundStyle, and leaves custom unset. A failure or
     * a null result reports failure with no data.
     */
    @Override
    public void getCustomDial(IResultCallback<WatchDialSettings> callback) {
        MBluetooth.INSTANCE.getTimeSurfaceSetting(new BluetoothResultCallback() {

            @Override
            void onResult(boolean isSuc, BluetoothVar result) {
                if (isSuc && result != null) {
                    WatchDialSettings dial = new WatchDialSettings();
                    dial.index = result.backgroundStyle;
                    onResultCallback(0, true, dial, callback);
                } else {
                    onResultCallback(0, false, null, callback);
                }
            }
        }, 0, getDeviceAddress());
    }

    @Override
    public void setWeather(Weather weather, IResultCallback<Void> callback) {
        super.setWeather(weather, callback);
    }

    @Override
    public void find(IResultCallback<Void> result) {
    }

    /**
     * Sends a type 3 reminder request with an empty ReminderExData first, then writes each alarm
     * in list order through setAlarmReminder, all on mCallback.
     */
    @Override
    protected void setAlarmsAndSchedulers(List<AlarmClock> alarms) {
        BluetoothSDK.setReminderEx(mCallback, 3, new ReminderExData());
        for (AlarmClock alarm : alarms) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(alarm.getDate());
            // Alarm clocks use fixed type 4 and shock ring type 4, and always pass their content
            // as customType. Other reminders use their own type, set customType only for
            // REMIND_TYPE_CUSTOM, map vibType 2 to shock type 4 and any other value to 2, and add
            // a repeat rule. Both kinds take their id from indexOf, which finds the first equal
            // entry, and send a zero date with one time.
            if (alarm.isAlarmClock()) {
                setAlarmReminder(mCallback, 0, new ReminderExData.Builder()
                        .id(alarms.indexOf(alarm))
                        .type(4)
                        .shockRingType(4)
                        .enable(alarm.isEnable())
                        .customType(alarm.getContent())
                        .cycle(Utils.binaryToDecimal(alarm.getRepeats()))
                        .snoozeTime(alarm.getLaterTime())
                        .date(new ReminderExData.Date(0, 0, 0))
                        .timeList(Collections.singletonList(new ReminderExData.Time(alarm.getHour(), alarm.getMinute())))
                        .build());
            } else {
                ReminderExData.Builder builder = new ReminderExData.Builder()
                        .id(alarms.indexOf(alarm))
                        .type(alarm.getType())
                        .index(alarms.indexOf(alarm))
                        .enable(alarm.isEnable())
                        .shockRingType(alarm.getVibType() == 2 ? 4 : 2)
                        .cycle(Utils.binaryToDecimal(alarm.getRepeats()))
                        .repeat(new ReminderExData.Repeat(alarm.getRepeatType(), 1))
                        .date(new ReminderExData.Date(0, 0, 0))
                        .timeList(Collections.singletonList(new ReminderExData.Time(alarm.getHour(), alarm.getMinute())));
                if (alarm.getType() == Remind.REMIND_TYPE_CUSTOM) {
                    builder.customType(alarm.getContent());
                }
                setAlarmReminder(mCallback, 0, builder.build());
            }
        }
    }

    @Override
    protected IOta initOta() {
        return super.initOta();
    }

    @Override
    public void startUpgrade(OtaBean ota) {
        super.startUpgrade(ota);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
