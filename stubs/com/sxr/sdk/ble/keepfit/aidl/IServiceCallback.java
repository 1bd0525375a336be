// Stand-in for the SXR watch SDK's AIDL callback (com.sxr.sdk.ble.keepfit.aidl.IServiceCallback), which no
// registry serves. The SDK service (service.BluetoothLeService, backed by service.SimulatedWatch) reports
// link changes, command results (1 success; onSetUserInfo 0 success) and the watch's data through it.
package com.sxr.sdk.ble.keepfit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Receives the SDK service's reports, one method per event; SimulatedWatch calls many of them on
 * its single watch thread. It reports link state as 1 while connecting, 2 when up and 0 when down.
 * Day records arrive as type 1 steps, 2 sleep quality (in the step argument) or 3 heart rate,
 * stamped in seconds, followed by one onGetDataByDayEnd per request. Workouts arrive with flag 0
 * each, then flag 2 for the day. A firmware upgrade reports step 2, then step 4 with rising
 * percents, then step 5 at 100.
 */
public interface IServiceCallback extends IInterface {

    void onAuthSdkResult(int result) throws RemoteException;

    void onScanCallback(String name, String mac, int rssi) throws RemoteException;

    void onConnectStateChanged(int state) throws RemoteException;

    void onAuthDeviceResult(int result) throws RemoteException;

    void onGetDeviceTime(int result, String time) throws RemoteException;

    void onSetDeviceTime(int result) throws RemoteException;

    void onSetUserInfo(int result) throws RemoteException;

    void onGetCurSportData(int type, long timestamp, int step, int distance, int calorie, int sleepTime, int heartRate, int extra) throws RemoteException;

    void onSendVibrationSignal(int result) throws RemoteException;

    void onSetPhontMode(int result) throws RemoteException;

    void onSetIdleTime(int result) throws RemoteException;

    void onSetSleepTime(int result) throws RemoteException;

    void onGetDeviceBatery(int battery, int status) throws RemoteException;

    void onGetDeviceInfo(int version, String mac, String vendor, String product, int code) throws RemoteException;

    void onSetAlarm(int result) throws RemoteException;

    void onSetDeviceMode(int result) throws RemoteException;

    void onSetNotify(int result) throws RemoteException;

    void onGetSenserData(int result, long timestamp, int heartRate, int sleepValue) throws RemoteException;

    void setAutoHeartMode(int result) throws RemoteException;

    void onSetDeviceInfo(int result) throws RemoteException;

    void onSetHourFormat(int result) throws RemoteException;

    void onGetDataByDay(int type, long timestamp, int step, int heartRate) throws RemoteException;

    void onGetDataByDayEnd(int type, long timestamp) throws RemoteException;

    void onGetDeviceAction(int action) throws RemoteException;

    void onGetBandFunction(int result, boolean[] functions) throws RemoteException;

    void onSetLanguage(int result) throws RemoteException;

    void onSendWeather(int result) throws RemoteException;

    void onSetAntiLost(int result) throws RemoteException;

    void onSetBloodPressureMode(int result) throws RemoteException;

    void onReceiveSensorData(int heartRate, int systolic, int diastolic, int oxygen, int fatigue) throws RemoteException;

    void onGetMultipleSportData(int flag, String date, int mode, int value) throws RemoteException;

    void onSetGoalStep(int result) throws RemoteException;

    void onSetDeviceHeartRateArea(int result) throws RemoteException;

    void onSensorStateChange(int type, int state) throws RemoteException;

    void onReadCurrentSportData(int mode, String time, int step, int calorie) throws RemoteException;

    void onGetOtaInfo(boolean isUpdate, String version, String path) throws RemoteException;

    void onGetOtaUpdate(int step, int progress) throws RemoteException;

    void onSetDeviceCode(int result) throws RemoteException;

    void onGetDeviceCode(byte[] code) throws RemoteException;

    void onCharacteristicChanged(String uuid, byte[] value) throws RemoteException;

    void onCharacteristicWrite(String uuid, byte[] bytes, int status) throws RemoteException;

    void onSetEcgMode(int result, int state) throws RemoteException;

    void onGetEcgValue(int state, int[] values) throws RemoteException;

    void onGetEcgHistory(long timestamp, int number) throws RemoteException;

    void onGetEcgStartEnd(int id, int state, long timestamp) throws RemoteException;

    void onGetEcgHistoryData(int id, int[] values) throws RemoteException;

    void onSetDeviceName(int result) throws RemoteException;

    void onGetDeviceRssi(int rssi) throws RemoteException;

    void onSetReminder(int result) throws RemoteException;

    void onSetReminderText(int result) throws RemoteException;

    void onSetBPAdjust(int result) throws RemoteException;

    void onSetTemperatureMode(int result) throws RemoteException;

    void onGetTemperatureData(int type, int value) throws RemoteException;

    void onTemperatureModeChange(int mode) throws RemoteException;

    /** Local (same-process) binder side of the callback. */
    abstract class Stub extends Binder implements IServiceCallback {

        private static final String DESCRIPTOR = "com.sxr.sdk.ble.keepfit.aidl.IServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
