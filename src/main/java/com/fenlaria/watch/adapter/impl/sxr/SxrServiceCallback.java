/*
 * Receives the band service's callbacks through the SDK's AIDL IServiceCallback.Stub and forwards
 * each one unchanged to the SxrCallback given at construction. The constructor decides once
 * whether that callback is called directly or through a logging proxy, so Ctx.isPrintLog() is read
 * only when an instance is built. Every override is a one-line pass-through, and the only name
 * mapping happens in the few overrides where the SDK's method name differs from SxrCallback's.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.sxr.sdk.ble.keepfit.aidl.IServiceCallback;
import com.fenlaria.watch.Ctx;

import java.lang.reflect.Proxy;

/**
 * As a Binder stub, its methods run on a binder thread when the service calls from another
 * process, so SxrCallback implementations must not assume the main thread.
 */
public class SxrServiceCallback extends IServiceCallback.Stub {

    private static final String TAG = "SXRCallback";
    /**
     * Holds either the caller's callback or the logging proxy around it; being final, that choice
     * lasts for the object's whole life.
     */
    private final SxrCallback callback;
    /**
     * Used only by the proxy, to render each argument array for the log line.
     */
    private final Gson gson = new Gson();

    public SxrServiceCallback(SxrCallback callback) {
        if (!Ctx.isPrintLog()) {
            this.callback = callback;
        } else {
            // wrap the callback so every invocation is logged
            this.callback = (SxrCallback) Proxy.newProxyInstance(SxrCallback.class.getClassLoader(), new Class[]{SxrCallback.class}, (proxy, method, args) -> {
                Log.v(TAG, "method = [" + method.getName() + "], args = " + gson.toJson(args));
                return method.invoke(callback, args);
            });
        }
    }

    /**
     * The int result is passed on without interpretation, as in all the result-only events below.
     */
    @Override
    public void onAuthSdkResult(int result) throws RemoteException {
        callback._onAuthSdkResult(result);
    }

    @Override
    public void onScanCallback(String name, String mac, int rssi) throws RemoteException {
        // Scan hits are forwarded one at a time, with no filtering or de-duplication here.
        callback._onScanCallback(name, mac, rssi);
    }

    @Override
    public void onConnectStateChanged(int state) throws RemoteException{
        // Connection state codes go straight through; any mapping to app states is left to the
        // SxrCallback.
        callback._onConnectStateChanged(state);
    }

    @Override
    public void onAuthDeviceResult(int result) throws RemoteException{
        callback._onAuthDeviceResult(result);
    }

    @Override
    public void onGetDeviceTime(int result, String time) throws RemoteException{
        callback._onGetDeviceTime(result, time);
    }

    @Override
    public void onSetDeviceTime(int result) throws RemoteException{
        callback._onSetDeviceTime(result);
    }

    @Override
    public void onSetUserInfo(int result) throws RemoteException{
        callback._onSetUserInfo(result);
    }

    @Override
    public void onGetCurSportData(int type, long timestamp, int step, int distance, int calorie, int sleepTime, int heartRate, int extra) throws RemoteException{
        // All eight values are passed by position, so the SDK and SxrCallback signatures must keep
        // the same order.
        callback._onGetCurSportData(type, timestamp, step, distance,calorie,sleepTime,heartRate,extra);
    }

    @Override
    public void onSendVibrationSignal(int result) throws RemoteException{
        callback._onSendVibrationSignal(result);
    }

    /**
     * The SDK's method is named onSetPhontMode; it maps to SxrCallback._onSetPhoneMode.
     */
    @Override
    public void onSetPhontMode(int result) throws RemoteException{
        callback._onSetPhoneMode(result);
    }

    @Override
    public void onSetIdleTime(int result) throws RemoteException{
        callback._onSetIdleTime(result);
    }

    @Override
    public void onSetSleepTime(int result) throws RemoteException{
        callback._onSetSleepTime(result);
    }

    /**
     * The SDK names this onGetDeviceBatery; it maps to _onGetDeviceBattery, with battery and
     * status kept in the same order.
     */
    @Override
    public void onGetDeviceBatery(int battery, int status) throws RemoteException{
        callback._onGetDeviceBattery(battery, status);
    }

    @Override
    public void onGetDeviceInfo(int version, String mac, String vendor, String product, int code) throws RemoteException{
        callback._onGetDeviceInfo(version, mac, vendor, product, code);
    }

    @Override
    public void onSetAlarm(int result) throws RemoteException{
        callback._onSetAlarm(result);
    }

    @Override
    public void onSetDeviceMode(int result) throws RemoteException{
        callback._onSetDeviceMode(result);
    }

    @Override
    public void onSetNotify(int result) throws RemoteException{
        callback._onSetNotify(result);
    }

    /**
     * The SDK's onGetSenserData maps to _onGetSensorData.
     */
    @Override
    public void onGetSenserData(int result, long timestamp, int heartRate, int sleepValue) throws RemoteException{
        callback._onGetSensorData(result, timestamp, heartRate, sleepValue);
    }

    /**
     * The only override here without an on prefix; it goes to _setAutoHeartMode.
     */
    @Override
    public void setAutoHeartMode(int result) throws RemoteException{
        callback._setAutoHeartMode(result);
    }

    @Override
    public void onSetDeviceInfo(int result) throws RemoteException{
        callback._onSetDeviceInfo(result);
    }

    @Override
    public void onSetHourFormat(int result) throws RemoteException{
        callback._onSetHourFormat(result);
    }

    @Override
    public void onGetDataByDay(int type, long timestamp, int step, int heartRate) throws RemoteException{
        // Paired with onGetDataByDayEnd below. This class keeps no state between the two, so any
        // collecting of day records until the end call must happen in the SxrCallback.
        callback._onGetDataByDay(type, timestamp, step, heartRate);
    }

    @Override
    public void onGetDataByDayEnd(int type, long timestamp) throws RemoteException{
        callback._onGetDataByDayEnd(type, timestamp);
    }

    @Override
    public void onGetDeviceAction(int action) throws RemoteException{
        callback._onGetDeviceAction(action);
    }

    @Override
    public void onGetBandFunction(int result, boolean[] functions) throws RemoteException{
        // The functions array is handed on as received; the meaning of its indices is left to the
        // callback.
        callback._onGetBandFunction(result, functions);
    }

    @Override
    public void onSetLanguage(int result) throws RemoteException{
        callback._onSetLanguage(result);
    }

    @Override
    public void onSendWeather(int result) throws RemoteException{
        callback._onSendWeather(result);
    }

    @Override
    public void onSetAntiLost(int result) throws RemoteException{
        callback._onSetAntiLost(result);
    }

    @Override
    public void onSetBloodPressureMode(int result) throws RemoteException{
        callback._onSetBloodPressureMode(result);
    }

    @Override
    public void onReceiveSensorData(int heartRate, int systolic, int diastolic, int oxygen, int fatigue) throws RemoteException{
        callback._onReceiveSensorData(heartRate, systolic, diastolic, oxygen,fatigue);
    }

    @Override
    public void onGetMultipleSportData(int flag, String date, int mode, int value) throws RemoteException{
        callback._onGetMultipleSportData(flag, date, mode, value);
    }

    @Override
    public void onSetGoalStep(int result) throws RemoteException{
        callback._onSetGoalStep(result);
    }

    @Override
    public void onSetDeviceHeartRateArea(int result) throws RemoteException{
        callback._onSetDeviceHeartRateArea(result);
    }

    @Override
    public void onSensorStateChange(int type, int state) throws RemoteException{
        callback._onSensorStateChange(type, state);
    }

    @Override
    public void onReadCurrentSportData(int mode, String time, int step, int calorie) throws RemoteException{
        callback._onReadCurrentSportData(mode, time, step, calorie);
    }

    @Override
    public void onGetOtaInfo(boolean isUpdate, String version, String path) throws RemoteException{
        // OTA info and the progress events below are forwarded like the rest, and this class does
        // not track update state.
        callback._onGetOtaInfo(isUpdate, version, path);
    }

    @Override
    public void onGetOtaUpdate(int step, int progress) throws RemoteException{
        callback._onGetOtaUpdate(step, progress);
    }

    @Override
    public void onSetDeviceCode(int result) throws RemoteException{
        callback._onSetDeviceCode(result);
    }

    @Override
    public void onGetDeviceCode(byte[] code) throws RemoteException{
        callback._onGetDeviceCode(code);
    }

    @Override
    public void onCharacteristicChanged(String uuid, byte[] value) throws RemoteException{
        // Raw characteristic traffic: the uuid string and byte arrays pass through unparsed, plus
        // the status for writes.
        callback._onCharacteristicChanged(uuid, value);
    }

    @Override
    public void onCharacteristicWrite(String uuid, byte[] bytes, int status) throws RemoteException{
        callback._onCharacteristicWrite(uuid, bytes, status);
    }

    @Override
    public void onSetEcgMode(int result, int state) throws RemoteException{
        callback._onSetEcgMode(result, state);
    }

    @Override
    public void onGetEcgValue(int state, int[] values) throws RemoteException{
        // ECG samples arrive as int arrays and are forwarded as they are, here and in
        // onGetEcgHistoryData.
        callback._onGetEcgValue(state, values);
    }

    @Override
    public void onGetEcgHistory(long timestamp, int number) throws RemoteException{
        callback._onGetEcgHistory(timestamp, number);
    }

    @Override
    public void onGetEcgStartEnd(int id, int state, long timestamp) throws RemoteException{
        callback._onGetEcgStartEnd(id, state, timestamp);
    }

    @Override
    public void onGetEcgHistoryData(int id, int[] values) throws RemoteException{
        callback._onGetEcgHistoryData(id, values);
    }

    @Override
    public void onSetDeviceName(int result) throws RemoteException{
        callback._onSetDeviceName(result);
    }

    @Override
    public void onGetDeviceRssi(int rssi) throws RemoteException{
        callback._onGetDeviceRssi(rssi);
    }

    @Override
    public void onSetReminder(int result) throws RemoteException{
        callback._onSetReminder(result);
    }

    @Override
    public void onSetReminderText(int result) throws RemoteException{
        callback._onSetReminderText(result);
    }

    @Override
    public void onSetBPAdjust(int result) throws RemoteException{
        callback._onSetBPAdjust(result);
    }

    @Override
    public void onSetTemperatureMode(int result) throws RemoteException{
        callback._onSetTemperatureMode(result);
    }

    @Override
    public void onGetTemperatureData(int type, int value) throws RemoteException{
        callback._onGetTemperatureData(type, value);
    }

    @Override
    public void onTemperatureModeChange(int mode) throws RemoteException{
        // A method added to IServiceCallback needs an override here, because the stub leaves it
        // abstract, and a matching SxrCallback method to forward to.
        callback._onTemperatureModeChange(mode);
    }

}
