/*
 * Base for the watches in this package. It persists two profile objects and gives every
 * SxrCallback method an empty body, so subclasses override only the callbacks they handle.
 * Profiles are stored as Gson JSON in SharedPreferences: the user profile goes in one file shared
 * by all devices, and the device profile goes in a file per device address. Each profile getter
 * loads lazily, falls back to defaults that it writes back at once, and caches the object. The
 * update methods write the cached object back after callers change it.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sxr.sdk.ble.keepfit.aidl.DeviceProfile;
import com.sxr.sdk.ble.keepfit.aidl.UserProfile;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.UserInfo;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;

public abstract class SxrWatchWithCallback extends AbstractWatch implements SxrCallback {
    protected final int DATA_TYPE_STEP_SLEEP = 1;
    protected final int DATA_TYPE_HEART_RATE = 2;
    protected final int DATA_TYPE_TEMPERATURE = 0xc;

    protected final int MODE_OTA = 1;
    protected final int MODE_LOW_ENERGY = 2;
    protected final int MODE_REBOOT = 3;
    protected final int MODE_RESET = 4;
    /**
     * One Gson instance encodes and decodes both profiles.
     */
    protected final Gson gson = new Gson();
    /**
     * Base name of the adapter-wide preferences file; the per-device file appends an underscore
     * and the device address.
     */
    protected static final  String SP_NAME_OF_ADAPTER= "_sxr_watch";
    protected SxrWatchWithCallback(Context context) {
        super(context);
    }
    private SharedPreferences adapterSp;
    private SharedPreferences watchSp;
    /**
     * Opened on the first call and cached in adapterSp for later calls.
     */
    protected SharedPreferences getAdapterSp(){
        if(adapterSp == null){
            adapterSp = mContext.getSharedPreferences( SP_NAME_OF_ADAPTER,Context.MODE_PRIVATE);
        }
        return adapterSp;
    }
    /**
     * Per-device preferences named SP_NAME_OF_ADAPTER + "_" + getDeviceAddress(). The file is
     * cached on the first call, so later calls reuse that file even if getDeviceAddress reports
     * another address afterwards.
     */
    protected SharedPreferences getDeviceSp(){
        if(watchSp == null){
            watchSp = mContext.getSharedPreferences(SP_NAME_OF_ADAPTER+"_"+getDeviceAddress(),Context.MODE_PRIVATE);
        }
        return watchSp;
    }
    private DeviceProfile deviceProfile;
    private UserProfile userProfile;
    /**
     * Returns the cached device profile, loading it on first use from the per-device key
     * "device_profile". A null or empty stored string yields defaults from fresh ScreenSettings
     * and DoNotDisturb objects, which are saved straight away so later loads read the same values.
     * Otherwise the JSON is decoded with Gson. The returned object is shared, and changes to it
     * are persisted only by updateDeviceProfile.
     */
    protected DeviceProfile getDeviceProfile(){
        if(deviceProfile == null){
            String spInfo = getDeviceSp().getString("device_profile",null);
            if(TextUtils.isEmpty(spInfo)){
                deviceProfile = new DeviceProfile();
                ScreenSettings screenSettings = new ScreenSettings();
                DoNotDisturb doNotDisturb = new DoNotDisturb();
                deviceProfile.setEnableLight(screenSettings.isOn());
                deviceProfile.setEnableQuite(doNotDisturb.isOn());
                deviceProfile.setQuiteStartHour(doNotDisturb.getStartHour());
                deviceProfile.setQuiteStartMin(doNotDisturb.getStartMin());
                deviceProfile.setQuiteEndHour(doNotDisturb.getEndHour());
                deviceProfile.setQuiteEndMin(doNotDisturb.getEndMin());
                //不知道这个字段表示什么，默认是true
                deviceProfile.setEnableVibrate(true);
                String updateInfo = gson.toJson(deviceProfile);
                getDeviceSp().edit().putString("device_profile",updateInfo).apply();
            }else{
                deviceProfile = gson.fromJson(spInfo,DeviceProfile.class);
            }
        }
        return deviceProfile;
    }
    /**
     * Same lazy pattern as getDeviceProfile, but under "user_profile" in the adapter-wide file, so
     * every device of this adapter sees one user profile. Defaults come from a fresh UserInfo,
     * with the two birth fields passed as 0.
     */
    protected UserProfile getUserProfile(){
        if(userProfile == null){
            String spInfo = getAdapterSp().getString("user_profile",null);
            if(TextUtils.isEmpty(spInfo)){
                UserInfo userInfo = new UserInfo();
                //步长，身高(cm)，体重(kg)，出生年，月，性别，年龄,
                userProfile = new UserProfile(userInfo.goal,userInfo.height,userInfo.weight,0,0,userInfo.sex,userInfo.age);
                getAdapterSp().edit().putString("user_profile",gson.toJson(userProfile)).apply();
            }else{
                userProfile = gson.fromJson(spInfo,UserProfile.class);
            }
        }
        return userProfile;
    }
    /**
     * Persists the cached user profile after a caller has changed the object returned by
     * getUserProfile. Calling getUserProfile first makes the field non-null even when nothing was
     * loaded yet. apply() writes asynchronously.
     */
    protected void updateUserProfile(){
        getUserProfile();
        getAdapterSp().edit().putString("user_profile",gson.toJson(this.userProfile)).apply();
    }
    /**
     * Device-profile counterpart of updateUserProfile; it writes to the per-device file.
     */
    protected void updateDeviceProfile(){
        getDeviceProfile();
        getDeviceSp().edit().putString("device_profile",gson.toJson(this.deviceProfile)).apply();
    }
    //device name, mac, signal strength
    @Override
    public void _onScanCallback(String deviceName, String deviceMacAddress, int rssi) {}

    /**
     * Every callback below has an empty body, so an event a subclass does not override is dropped
     * silently.
     */
    @Override
    public void _onConnectStateChanged(int state) {}

    @Override
    public void _onAuthSdkResult(int errorCode) {}

    @Override
    public void _onAuthDeviceResult(int result) {}

    @Override
    public void _onSetDeviceInfo(int result) {}

    @Override
    public void _onSetNotify(int result) {}

    @Override
    public void _onSetSleepTime(int result) {}

    @Override
    public void _onSetDeviceTime(int result) {}

    @Override
    public void _onSetPhoneMode(int result) {}

    @Override
    public void _onSetReminder(int result) {}

    @Override
    public void _onSetReminderText(int result) {}

    @Override
    public void _onSetHourFormat(int result) {}

    @Override
    public void _onSetDeviceName(int result) {}

    @Override
    public void _onSetLanguage(int result) {}

    @Override
    public void _onSetIdleTime(int result) {}

    @Override
    public void _onSetGoalStep(int result) {}

    @Override
    public void _onSetUserInfo(int result) {}

    @Override
    public void _onSetAlarm(int result) {}

    @Override
    public void _onGetDeviceInfo(int version, String macAddress, String vendorCode, String productCode, int result) {}

    @Override
    public void _onGetMultipleSportData(int flag, String recordDate, int mode, int value) {}

    @Override
    public void _onReadCurrentSportData(int mode, String time, int step, int cal) {}

    @Override
    public void _onSetDeviceCode(int result) {}

    @Override
    public void _onReceiveSensorData(int heartRate, int systolicPressure, int diastolicPressure, int oxygen, int fatigueValue) {}

    @Override
    public void _onGetDeviceBattery(int battery, int status) {}

    @Override
    public void _onGetCurSportData(int type, long timestamp,
                                   int step,
                                   int dist,
                                   int cal,
                                   int curSleepTime,
                                   int totalRunningTime,
                                   int stepTime) {
    }

    @Override
    public void _onGetDataByDay(int type, long timestamp, int value1, int value2) {
    }

    @Override
    public void _onGetDataByDayEnd(int type, long timestamp) {
    }

    @Override
    public void _onGetDeviceTime(int result, String time) {}

    @Override
    public void _onSensorStateChange(int type, int state) {}

    @Override
    public void _onGetDeviceRssi(int rssi) {}

    @Override
    public void _onCharacteristicChanged(String uuid, byte[] bytes) {}

    @Override
    public void _onCharacteristicWrite(String uuid, byte[] bytes, int status) {}

    @Override
    public void _onGetDeviceAction(int type) {}

    @Override
    public void _onSendVibrationSignal(int result) {}

    @Override
    public void _onGetEcgValue(int state, int[] values) {}

    @Override
    public void _onGetEcgHistoryData(int id, int[] values) {}

    @Override
    public void _onGetEcgStartEnd(int id, int state, long timestamp) {}

    @Override
    public void _onGetEcgHistory(long timestamp, int number) {}

    @Override
    public void _onSetEcgMode(int result, int state) {}

    @Override
    public void _onGetSensorData(int result, long timestamp, int heartRate, int sleepStatus) {}

    @Override
    public void _onGetTemperatureData(int surfaceTemp, int bodyTemp) {}

    @Override
    public void _onSetTemperatureMode(int result) {}

    @Override
    public void _onTemperatureModeChange(int enable) {}

    @Override
    public void _onGetBandFunction(int result, boolean[] list) {}

    @Override
    public void _onSetBloodPressureMode(int result) {}

    @Override
    public void _onGetOtaInfo(boolean isUpdate, String version, String path) {}

    @Override
    public void _onGetOtaUpdate(int step, int progress) {}

    @Override
    public void _onSetAntiLost(int result) {}

    @Override
    public void _onGetDeviceCode(byte[] bytes) {}

    @Override
    public void _onSendWeather(int result) {}

    @Override
    public void _setAutoHeartMode(int result) {}

    @Override
    public void _onSetDeviceMode(int result) {}

    @Override
    public void _onSetBPAdjust(int result) {}

    @Override
    public void _onSetDeviceHeartRateArea(int result) {}
}
