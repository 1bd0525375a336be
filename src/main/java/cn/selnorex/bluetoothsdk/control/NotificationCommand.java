/*
 * Sends phone-side notifications to the watch: incoming and missed calls, SMS, social posts, plain
 * messages, schedules, unread counts and weather. Each public method converts its arguments where
 * needed and hands them to the shared bluetooth call object, together with retryCount and the
 * shared string. The outcome comes back through an anonymous callback. On success that callback
 * looks up the device state by MAC address and reports to the caller only when both the caller's
 * ResultCallBack and that state exist; on failure it goes through notifyFail. No method changes a
 * field, so the methods can be called in any order.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.MessageBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.MessageData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;
import cn.selnorex.bluetoothsdk.util.ByteUtil;
import cn.selnorex.bluetoothsdk.util.DataConverter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton for notification commands on the shared bluetooth instance. Commands are sent with
 * retry count 2, not the 3 used by WatchCommand. Each command reports one action code for both
 * success and failure.
 */
public enum NotificationCommand {
    /**
     * Enum singleton: the JVM creates this one instance when the class is initialised, and that
     * initialisation is thread-safe.
     */
    INSTANCE;

    /**
     * Every send and every MAC lookup in this enum goes through this one MBluetooth instance, so
     * the device state read in the callbacks is whatever that instance holds for the reported MAC.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    // retry count passed with every command
    int retryCount = 2;
    /**
     * Reports failure without null checks at each call site, so callers may pass a null callback
     * to ignore results; every failure path in this enum comes through here.
     */
    private void notifyFail(ResultCallBack resultCallBack, int code){
        if(resultCallBack != null){
            resultCallBack.onFail(code);
        }
    }

    /**
     * Announces an incoming call that shows name; both outcomes carry TYPE_INCOME_CALL, and
     * success has no arguments.
     */
    public void sendIncomeCall(final ResultCallBack callback, String name){
        bluetoothCall.sendIncomeCall(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                // If the MAC has no device state, success is dropped silently and the caller gets
                // neither onSuccess nor onFail; the same rule holds in every success callback of
                // this enum.
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_INCOME_CALL, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_INCOME_CALL);

            }
        }, name, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Sends a message count with the fixed values 6 and 1, so the caller supplies nothing; the
     * other two count senders pass 3 and 4 as the first value. Both outcomes report TYPE_OFF_HOOK.
     */
    public void sendMessageCountRequest(final ResultCallBack callback){
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_OFF_HOOK, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_OFF_HOOK);
            }
        }, 6, 1, retryCount, AppStringHolder.sharedString);
    }

    /**
     * The missed-call time is taken as new Date() at the moment this method runs, not supplied by
     * the caller; cnt is passed through unchanged.
     */
    public void sendMissCall(final ResultCallBack callback, String name, int cnt){
        bluetoothCall.sendMissCall(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_MISS_CALL, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_MISS_CALL);
            }
        }, name, new Date(), cnt, retryCount, AppStringHolder.sharedString);
    }

    /**
     * phoneNumber, message, dateTime and nType reach sendSMS in that order; none of them is
     * checked here.
     */
    public void sendSms(final ResultCallBack callback, String phoneNumber, String message, Date dateTime, int nType){
        bluetoothCall.sendSMS(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SMS, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SMS);
            }
        }, phoneNumber, message, dateTime, nType, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Sends through sendW04DSocial with socialID as the first value, whereas sendSocial takes
     * socialID after type; both methods report TYPE_SOCIAL.
     */
    public void sendW04dSocial(final ResultCallBack callback, int socialID, String title, String content, Date socialTime, int type){
        bluetoothCall.sendW04DSocial(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SOCIAL, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SOCIAL);
            }
        }, socialID, title, content, socialTime, type, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Same result code as sendW04dSocial, but it uses the sendSocial call and its own argument
     * order.
     */
    public void sendSocial(final ResultCallBack callback, String title, String content, Date socialTime, int type, int socialID) {
        bluetoothCall.sendSocial(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SOCIAL, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SOCIAL);
            }
        }, title, content, socialTime, type, socialID, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Sends a count with the fixed first value 3 and a caller-chosen notificationType; reports
     * TYPE_EMAIL_COUNT.
     */
    public void sendMessageCountByType(final ResultCallBack callback, int notificationType){
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_EMAIL_COUNT, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_EMAIL_COUNT);
            }
        }, 3, notificationType, retryCount, AppStringHolder.sharedString);

    }

    /**
     * content, scheduleTime and alarmCount are passed through as given; both outcomes report
     * TYPE_SOCIAL, the same code the social senders use.
     */
    public void sendSchedule(final ResultCallBack callback, String content, Date scheduleTime, int alarmCount) {
        bluetoothCall.sendSchedule(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SOCIAL, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SOCIAL);
            }
        }, content, scheduleTime, alarmCount, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Sends a count with the fixed first value 4 and the caller's count; reports
     * TYPE_SCHEDULE_COUNT.
     */
    public void sendMessageCountVariant(final ResultCallBack callback, int count) {
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SCHEDULE_COUNT, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SCHEDULE_COUNT);
            }
        }, 4, count, retryCount, AppStringHolder.sharedString);

    }

    public void sendNewMessageSimple(final ResultCallBack callback, String msgTitle, String msgContent, Date msgTime, int notifyType, int iconIndex, int colorIndex, boolean isHighPriority) {
        // The ID is computed locally by ByteUtil.getMessageId from title, content and time before
        // sending. The success callback captures it and returns it autoboxed as args[0], so the
        // caller can match this push later.
        int messageID = ByteUtil.getMessageId(msgTitle, msgContent, msgTime);
        bluetoothCall.sendNewMessage(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_MESSAGE_PUSH_EX, new Object[]{messageID});
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_MESSAGE_PUSH_EX);
            }
        }, msgTitle, msgContent, msgTime, notifyType, iconIndex, colorIndex, isHighPriority, retryCount, AppStringHolder.sharedString);

    }

    public void sendMessage(final ResultCallBack callback, MessageData msg){
        // A null message fails at once with TYPE_NEW_MESSAGE_PUSH and nothing is sent; the check
        // runs before conversion, so toMessageBT never receives null.
        if(msg == null) {
            notifyFail(callback, ResultCallBack.TYPE_NEW_MESSAGE_PUSH);
            return;
        }

        MessageBT messageBT = DataConverter.toMessageBT(msg);
        bluetoothCall.sendNewMessage(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_NEW_MESSAGE_PUSH, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_NEW_MESSAGE_PUSH);
            }
        }, messageBT, retryCount, AppStringHolder.sharedString);

    }

    public void sendWeather(final ResultCallBack callback, List<WeatherData> weather, String city){
        // This method has no null check: the list goes straight to toWeatherBTList, and the
        // resulting LinkedList is sent with city.
        LinkedList<WeatherBT> weatherList = DataConverter.toWeatherBTList(weather);
        bluetoothCall.sendWeather(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SEND_WEATHER, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SEND_WEATHER);
            }
        }, weatherList, city, retryCount, AppStringHolder.sharedString);
    }

    public void sendWeatherEx(final ResultCallBack callback, WeatherDataEx weather){
        // Converts one extended weather record into a single WeatherBT and sends it through
        // sendWeatherEx; reports TYPE_SEND_WEATHER_EX.
        WeatherBT weatherBT = DataConverter.toWeatherBT(weather);
        bluetoothCall.sendWeatherEx(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SEND_WEATHER_EX, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_SEND_WEATHER_EX);
            }
        }, weatherBT, retryCount, AppStringHolder.sharedString);
    }
}
