/*
 * Declares the listener that receives the band service's events. SxrServiceCallback implements the
 * SDK's binder callback and forwards each incoming call to the matching underscore-prefixed method
 * here, with the same arguments in the same order. Most methods carry only an int result code for
 * a set command; the rest deliver scan hits, connection state, and sensor, sport, ECG, OTA and
 * temperature readings. SxrServiceCallback may wrap an implementation in a java.lang.reflect.Proxy
 * for logging, and a Proxy can only implement interfaces, so this type must stay an interface.
 */
package com.fenlaria.watch.adapter.impl.sxr;

public interface SxrCallback {

     void _onScanCallback(String name, String mac, int rssi);

     void _onConnectStateChanged(int state);

     void _onAuthDeviceResult(int result);

     void _onGetDeviceTime(int result, String time);

     void _onSetDeviceTime(int result);

     void _onSetUserInfo(int result);

     /**
      * Takes eight values in the same order as the service's onGetCurSportData. They are passed by
      * position, so reordering parameters here would silently swap values.
      */
     void _onGetCurSportData(int type, long timestamp, int step, int distance, int calorie, int sleepTime, int heartRate, int extra);

     void _onSendVibrationSignal(int result);

     void _onSetPhoneMode(int result);

     void _onSetIdleTime(int result);

     void _onSetSleepTime(int result);

     /**
      * Reached from the service's onGetDeviceBatery, whose name differs from this one.
      */
     void _onGetDeviceBattery(int battery, int status);

     void _onGetDeviceInfo(int version, String mac, String vendor, String product, int code);

     void _onSetAlarm(int result);

     void _onSetDeviceMode(int result);

     void _onSetNotify(int result);

     void _onGetSensorData(int result, long timestamp, int heartRate, int sleepValue);

     /**
      * Unlike its neighbours this has no on prefix, which matches the service's setAutoHeartMode.
      */
     void _setAutoHeartMode(int result);

     void _onSetDeviceInfo(int result);

     void _onSetHourFormat(int result);

     void _onGetDataByDay(int type, long timestamp, int step, int heartRate);

     void _onGetDataByDayEnd(int type, long timestamp);

     void _onGetDeviceAction(int action);

     void _onGetBandFunction(int result, boolean[] functions);

     void _onSetLanguage(int result);

     void _onSendWeather(int result);

     void _onSetAntiLost(int result);

     void _onSetBloodPressureMode(int result);

     void _onReceiveSensorData(int heartRate, int systolic, int diastolic, int oxygen, int fatigue);

      void _onGetMultipleSportData(int flag, String date, int mode, int value);

     void _onSetGoalStep(int result);

     void _onSetDeviceHeartRateArea(int result);

     void _onSensorStateChange(int type, int state);

     void _onReadCurrentSportData(int mode, String time, int step, int calorie);

     void _onGetOtaInfo(boolean isUpdate, String version, String path);

     void _onGetOtaUpdate(int step, int progress);

     void _onAuthSdkResult(int result);

     void _onSetDeviceCode(int result);

     void _onGetDeviceCode(byte[] code);

     /**
      * Raw characteristic traffic: the uuid as a string and the bytes unparsed.
      */
     void _onCharacteristicChanged(String uuid, byte[] value);

     void _onCharacteristicWrite(String uuid, byte[] bytes, int status);

     void _onSetEcgMode(int result, int state);

     void _onGetEcgValue(int state, int[] values);

     void _onGetEcgHistory(long timestamp, int number);

     void _onGetEcgStartEnd(int id, int state, long timestamp);

     void _onGetEcgHistoryData(int id, int[] values);

     void _onSetDeviceName(int result);

     void _onGetDeviceRssi(int rssi);

     void _onSetReminder(int result);

     void _onSetReminderText(int result);

     void _onSetBPAdjust(int result);

     void _onSetTemperatureMode(int result);

     void _onGetTemperatureData(int type, int value);

     void _onTemperatureModeChange(int mode);


}
