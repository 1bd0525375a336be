/*
 * Exposes the watch SDK to an app as one enum singleton whose methods forward to manager
 * singletons: ConnectionManager and ScanManager for the link, RemoteControlManager for
 * watch-initiated callbacks, DeviceCommand, BluetoothCommander, NotificationCommand,
 * WatchSettingController and WatchCommand for device commands, UserInfoManager, UpdateManager,
 * TransparentPassage and WatchTestController. The enum declares no fields, so all state lives in
 * those managers. The logic here only shapes arguments through fixed defaults, boolean-to-code
 * mapping and a few guards. Most methods return void, so any result can only reach the caller
 * through the ResultCallBack passed down.
 */
package cn.selnorex.bluetoothsdk.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetoothsdk.control.BluetoothCommander;
import cn.selnorex.bluetoothsdk.control.ConnectionManager;
import cn.selnorex.bluetoothsdk.control.DeviceCommand;
import cn.selnorex.bluetoothsdk.control.NotificationCommand;
import cn.selnorex.bluetoothsdk.control.RemoteControlManager;
import cn.selnorex.bluetoothsdk.control.ScanManager;
import cn.selnorex.bluetoothsdk.control.TransparentPassage;
import cn.selnorex.bluetoothsdk.control.UpdateManager;
import cn.selnorex.bluetoothsdk.control.UserInfoManager;
import cn.selnorex.bluetoothsdk.control.WatchCommand;
import cn.selnorex.bluetoothsdk.control.WatchSettingController;
import cn.selnorex.bluetoothsdk.control.WatchTestController;
import cn.selnorex.bluetoothsdk.util.LogUtils2;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.GPSDataCallback;
import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.CityTimeZone;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;
import cn.selnorex.ota.util.OtaAppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.List;


public enum BluetoothSDKEx
{

    /**
     * The single constant is the SDK's entry point. The JVM creates it once, on first use. It has
     * no fields, so calls on it keep nothing between them at this level.
     */
    INSTANCE;
    

    /************************************************
     *  ****************** 控制相关方法 *****************
     *************************************************/

    /**
     * 注册音乐回调
     *
     * @param back
     */
    public void setMusicCallBack(ResultCallBack back)
    {
        // RemoteControlManager receives each callback registration in this section, except two.
        // The real-time heart-rate callback goes to ConnectionManager, and the transparent-data
        // listener goes to TransparentPassage. Each setter only passes the reference on, so
        // whether a later call replaces an earlier one is up to the receiving manager.
        RemoteControlManager.INSTANCE.setMusicCallBack(back);
    }

    /**
     * 传ResultCallback 以注册远程拍照回调
     *
     * @param back
     */
    public void setTakePhotoCallBack(ResultCallBack back)
    {
        RemoteControlManager.INSTANCE.setTakePhotoCallBack(back);
    }

    /**
     * 接收手表的寻找手机通知
     *
     * @param back
     */

    public void setFindPhoneCallBack(ResultCallBack back)
    {
        RemoteControlManager.INSTANCE.setFindPhoneCallBack(back);
    }

    /**
     * 接收手表的调节音量通知
     *
     * @param back
     */
    public void setVolumeCallBack(ResultCallBack back)
    {
        RemoteControlManager.INSTANCE.setVolumeCallBack(back);
    }

    /**
     * 注册来电控制回调
     *
     * @param back
     */
    public void setPhoneCallBack(ResultCallBack back)
    {
        // The public name says phone, but the callback is stored through RemoteControlManager's
        // setIncomeCallCallBack. Search for that name when tracing this registration.
        RemoteControlManager.INSTANCE.setIncomeCallCallBack(back);
    }

    /**
     * @param back
     */
    public void setSMSReplyCallBack(ResultCallBack back)
    {

        // This is registered as the reply callback, which is separate from the reply-content
        // callback that setSocialReplyCallBack installs. The two map to different
        // RemoteControlManager setters and cannot be swapped.
        RemoteControlManager.INSTANCE.setReplyCallBack(back);

    }

    /**
     * 注册社交软件信息回调
     *
     * @param back
     */
    public void setSocialReplyCallBack(ResultCallBack back)
    {

        RemoteControlManager.INSTANCE.setReplyContentCallBack(back);

    }

    /**
     * 上传seid的回调
     *
     * @param back
     */

    public void setUploadNFCCallBack(ResultCallBack back)
    {
        // This is stored as RemoteControlManager's NFC callback. The outgoing status to the watch
        // is a separate call, sendNFCDataResult, which takes only a boolean and no callback.
        RemoteControlManager.INSTANCE.setNfcCallBack(back);
    }

    /**
     * 收到SOS命令的回调
     *
     * @param back
     */
    public void setSendSOSCallBack(ResultCallBack back)
    {
        // This is stored as the SOS callback. The answer to the watch goes out separately through
        // sendSOSResult, which takes only a boolean.
        RemoteControlManager.INSTANCE.setSosCallBack(back);
    }

    /**
     * @param ispass 是否回传心率值数据 心率block的回调
     * @param back
     */
    public void setRealHeartRateCallBack(ResultCallBack back, boolean ispass)
    {

        // When ispass is false, the supplied callback is dropped and null is forwarded in its
        // place. When ispass is true, the callback is forwarded unchanged. For example,
        // setRealHeartRateCallBack(cb, false) reaches ConnectionManager as
        // setRealHeartRateCallBack(null).
        if (!ispass)
        {
            // Reassigning the parameter changes only this method's local copy, and the caller's
            // own reference is untouched.
            back = null;
        }

        ConnectionManager.INSTANCE.setRealHeartRateCallBack(back);
    }

    /**
     * @param back
     */
    public void setWorkoutGPSCallBack(ResultCallBack back)
    {

        // Workout GPS data is registered through RemoteControlManager's workout callback. This is
        // separate from getGPSDataEx, which asks BluetoothCommander for stored GPS records.
        RemoteControlManager.INSTANCE.setWorkOutCallBack(back);

    }

    /**
     * @param back
     */
    public void setTransparentPassageCallBack(ResultCallBack back)
    {

        // This listener goes to TransparentPassage, the same singleton that
        // sendTransparentCommandForCheck and sendTransparentCommandForSet use for outgoing raw
        // data.
        TransparentPassage.INSTANCE.listenTransparentData(back);

    }

    /************************************************
     *  ****************** SDK初始化的方法 *****************
     *************************************************/


    /**
     * SDK初始化的方法
     *
     * @param appContext 建议在Application中让SDK初始化，appContext传Application的this。
     * @return true表示初始化成功
     */


    public boolean initSDK(Context appContext)
    {

        try
        {
            // The steps run in a fixed order: remote-control registration, the OTA context,
            // logging, and last the connection manager. If any step throws an Exception, the
            // method returns false. Steps that already completed are not undone, so a retry runs
            // them again.
            RemoteControlManager.INSTANCE.registerRemoteControl();
            OtaAppContext.INSTANCE.init(appContext);
            LogUtils2.init();
            // Only this last step decides a true result, because the three earlier calls return
            // nothing. A false here with no exception means ConnectionManager.init itself reported
            // failure.
            return ConnectionManager.INSTANCE.init(appContext);
        } catch (Exception e)
        {

            // Only Exception is caught, so an Error thrown during initialisation still propagates
            // to the caller.
            return false;
        }

    }


    /**
     * 获得Intent对象， 给bindService方法使用
     */


    public Intent getIntent(Context appContext)
    {
        // Builds an explicit Intent naming BluetoothLeService, so binding resolves to that class
        // in the Context's package rather than through intent filters. Nothing is started or bound
        // by this call.
        return new Intent(appContext, BluetoothLeService.class);
    }


    /**
     * 结束SDK
     */

    public void endSDK()
    {

        // Both shutdown and restart go straight to ConnectionManager. This enum keeps no flag for
        // whether the SDK is running, so repeated calls are passed through unfiltered.
        ConnectionManager.INSTANCE.end();
    }


    /**
     * 重新启动SDK
     */

    public void restartSDK()
    {

        ConnectionManager.INSTANCE.restart();
    }


    /**
     * 开始扫描
     *
     * @param mac 指定Mac地址扫描 , 如果不传就无法得到蓝牙数据
     * @return true表示可以开始扫描
     */


    public boolean startScan(BluetoothScanCallBack back, String mac)
    {

        // Fills in 30 as the time argument, so startScan(cb, mac) behaves exactly like
        // startScan(cb, mac, 30).
        return startScan(back, mac, 30);

    }


    /**
     * 开始扫描  隔几秒回调一次。
     *
     * @param mac  指定Mac地址扫描 , 如果不传就无法得到蓝牙数据
     * @param time 隔几秒扫描一次
     * @return true表示可以开始扫描
     */


    public boolean startScan(BluetoothScanCallBack back, String mac, int time)
    {

        // ScanManager's boolean is returned directly. The mac string is not checked here, so a
        // null or empty value reaches ScanManager unchanged.
        return ScanManager.INSTANCE.startScan(back, mac, time);

    }


    /**
     * 强制停止扫描
     */


    public boolean stopScan()
    {

        // Always passes false to ScanManager.stopScan, and this public method offers no way to
        // choose the other value.
        return ScanManager.INSTANCE.stopScan(false);
    }

    /**
     * @param back
     * @param macAddress
     */
    public void connectByMAC(ResultCallBack back, String macAddress)
    {

        // The address is passed on without validation, so problems with its format or letter case
        // show up in ConnectionManager, not here.
        ConnectionManager.INSTANCE.connect(back, macAddress);

    }


    /**
     * 断开连接
     */

    public void disConnect(ResultCallBack back)
    {

        // Disconnection is handled by ConnectionManager. Whether the setting from
        // setIsAutoReconnect then causes a reconnect is decided there.
        ConnectionManager.INSTANCE.disconnect(back);
    }


    /**
     * 获取当前连接设备的状态
     */

    public boolean isConnected()
    {

        // Reads the connection state from ConnectionManager on every call. openSensor uses this
        // same check as its guard.
        return ConnectionManager.INSTANCE.isConnected();
    }


    /**
     * 连接断开时是否允许程序内不断尝试自动重连
     */

    public void setIsAutoReconnect(boolean isReconnect)
    {
        ConnectionManager.INSTANCE.setAutoReconnect(isReconnect);
    }


    /**
     * 获取设备的SN
     */

    public void getSN(ResultCallBack back)
    {

        // The serial number is requested through DeviceCommand's watch-id command, and the value
        // can only come back through back.
        DeviceCommand.INSTANCE.getWatchId(back);

    }


    /**
     * 获取手环固件版本
     */

    public void getDeviceVersion(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getDeviceVersion(back);

    }


    /**
     * 获取手环固件版本
     */

    public void getDeviceVersionWithBuild(ResultCallBack back)
    {

        // There are three firmware-info queries: getDeviceVersion, this one (which maps to
        // getDeviceVersionEx) and getDeviceInfo. Each uses a different DeviceCommand method, so
        // the reply depends on which one is called.
        DeviceCommand.INSTANCE.getDeviceVersionEx(back);

    }

    /**
     * 获取手环固件版本 Model编号等信息
     */

    public void getDeviceInfo(final ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getDeviceInfo(back);
    }


    /**
     * 获取手环时间
     */

    public void getDeviceTime(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getDateTime(back);

    }

    /**
     * 同步系统时间和手表时间
     */

    public void setDeviceTime(ResultCallBack back, int year, int month, int day, int hour, int minute, int second)
    {

        // Appends fixed extras whatever the phone's real zone is: timeZoneHour 0, timeZoneMinute
        // 1, timeFormat 8 and secondTimeZoneId 0. For example, a call with hour 14 and minute 5
        // sends 14 and 5 followed by 0, 1, 8, 0.
        setDeviceTime(back, year, month, day, hour, minute, second, 0, 1, 8, 0);

    }

    /**
     * 同步系统时间和手表时间
     */

    public void setDeviceTime(ResultCallBack back, Calendar cal)
    {

        // Calendar.MONTH is zero-based, so 1 is added: 15 March 14:05:09 goes out as year, 3, 15,
        // 14, 5, 9. Hours come from HOUR_OF_DAY, in the range 0 to 23. The calendar's own zone is
        // not read, so the fixed defaults of the six-argument overload apply.
        setDeviceTime(back, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND));

    }

    /**
     * 设置系统时间和时区到手表
     */

    public void setDeviceTime(ResultCallBack back, int year, final int month, final int dayOfMonth, final int hourOfDay, final int minute, final int second, final int timeZoneHour, final int timeZoneMinute, final int timeFormat, final int secondTimeZoneId)
    {

        // Every time-setting overload ends here. The ten values reach DeviceCommand.setDateTime
        // unchecked, so out-of-range input such as month 13 or hour 24 is not rejected at this
        // level.
        DeviceCommand.INSTANCE.setDateTime(back, year, month, dayOfMonth, hourOfDay, minute, second, timeZoneHour, timeZoneMinute, timeFormat, secondTimeZoneId);
    }


    /**
     * 获取当前表盘
     */

    public void getTimeSurface(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getTimeSurfaceSetting(back);

    }

    /**
     * 设置表盘
     */

    private void setTimeSurface(ResultCallBack back, int dialIndex, int classicId, int classicStyle, int secondsId, int exeId, int exeStyle, int stepId, int halfStepId)
    {

        // Tags every time-surface write made from this enum with
        // ResultCallBack.TYPE_SET_TIME_SURFACE, followed by all eight dial values unchanged.
        DeviceCommand.INSTANCE.setTimeSurfaceSetting(back, ResultCallBack.TYPE_SET_TIME_SURFACE, dialIndex, classicId, classicStyle, secondsId, exeId, exeStyle, stepId, halfStepId);

    }

    /**
     * 快捷设置时钟面盘
     *
     * @param dialIndex
     * @param clockDialId
     * @param clockStyleId
     * @param exerciseDialId
     * @param exerciseStyleId
     */
    public void setTimeSurface(ResultCallBack back, int dialIndex, int clockDialId, int clockStyleId, int exerciseDialId, int exerciseStyleId)
    {

        // Maps the five public arguments onto the eight-slot private overload, with 0 for
        // secondsId, stepId and halfStepId. For example, setTimeSurface(cb, 2, 5, 1, 7, 3) becomes
        // dialIndex 2, classicId 5, classicStyle 1, secondsId 0, exeId 7, exeStyle 3, stepId 0,
        // halfStepId 0.
        setTimeSurface(back, dialIndex, clockDialId, clockStyleId, 0, exerciseDialId, exerciseStyleId, 0, 0);

    }


    /**
     * 设置时间格式, 12小时与24小时
     */

    public void setTimeFormat(ResultCallBack back, boolean is24hours)
    {

        // true becomes 1 and false becomes 2, not 0. The int overload below calls the same
        // DeviceCommand method, so passing 1 or 2 there matches this boolean form.
        DeviceCommand.INSTANCE.setTimeFormat(back, is24hours ? 1 : 2);

    }

    /**
     * 设置时间格式, 12小时与24小时 与 时钟面盘样式
     */

    public void setTimeFormatAndStyle(ResultCallBack back, boolean is24hours, int backGroundId)
    {

        // Uses the same mapping as setTimeFormat(back, boolean), 1 for true and 2 for false, and
        // adds the background id after it.
        DeviceCommand.INSTANCE.setTimeFormatAndBackground(back, is24hours ? 1 : 2, backGroundId);

    }

    public void setBatteryFormat(ResultCallBack back, int batteryFormat)
    {

        // The battery format integer is forwarded as given, with no range check.
        DeviceCommand.INSTANCE.setBatteryShow(back, batteryFormat);

    }


    /**
     * 设置时间格式, 12小时与24小时
     */

    public void setTimeFormat(ResultCallBack back, int timeFormatId)
    {

        DeviceCommand.INSTANCE.setTimeFormat(back, timeFormatId);

    }

    /**
     * 设置屏幕显示 开与关
     */

    public void setScreenFormat(ResultCallBack back, final int show)
    {

        DeviceCommand.INSTANCE.setScreenFormat(back, show);

    }

    /**
     * 设置步数为0时是否显示
     */

    public void setScreenFormatAndStyle(ResultCallBack back, final boolean isShowStepZeroTime, final int backGroundId)
    {

        // This boolean maps to 1 or 0, unlike the time-format booleans above, which map to 1 or 2.
        // Swapping the two encodings when editing would send the wrong code.
        DeviceCommand.INSTANCE.setScreenAndBackground(back, isShowStepZeroTime ? 1 : 0, backGroundId);

    }

    /**
     * 设置时间日期格式
     */

    public void setDateFormat(ResultCallBack back, final int dateFormat)
    {

        DeviceCommand.INSTANCE.setDateFormat(back, dateFormat);
    }

    /**
     * 获取屏亮度
     *
     * @param back
     */
    public void getScreenBrightness(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getScreenBrightness(back);

    }

    /**
     * 设置屏亮度
     */

    public void setScreenBrightness(ResultCallBack back, int value)
    {

        // The brightness value is forwarded as given. Its valid range is checked, if at all, in
        // DeviceCommand.
        DeviceCommand.INSTANCE.setScreenBrightness(back, value);
    }


    /**
     * 查询电量
     */

    public void getBatteryPower(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getBatteryPower(back);

    }


    /**
     * 获取音量
     */

    private void getVolume(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getVolume(back);

    }


    /**
     * 设置音量
     */

    private void setVolume(ResultCallBack back, int value)
    {

        DeviceCommand.INSTANCE.setVolume(back, value);

    }


    /**
     * 获取震动模式
     */

    private void getShockMode(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getShockMode(back);

    }


    /**
     * 设置震动模式
     */

    private void setShockMode(ResultCallBack back, int enable, int strength)
    {

        DeviceCommand.INSTANCE.setShockMode(back, enable, strength);

    }


    /**
     * 获取手表语言
     */

    public void getLanguage(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getLanguage(back);
    }


    /**
     * 设置语言
     */

    public void setLanguage(ResultCallBack back, final String languageTag)
    {
        // The language is sent as a tag string. No conversion from a Locale happens here, so the
        // caller chooses the exact text.
        DeviceCommand.INSTANCE.setLanguage(back, languageTag);
    }


    /**
     * 获取手表的公英制设置
     */

    public void getUnit(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getUnit(back);

    }


    /**
     * 设置手表的公英制设置
     */

    public void setUnit(ResultCallBack back, int unit)
    {

        DeviceCommand.INSTANCE.setUnit(back, unit);

    }


    /**
     * 恢复出厂设置
     */

    public void restoreFactory(ResultCallBack back)
    {

        // The factory-reset command is sent straight away, with no confirmation step in this
        // layer.
        DeviceCommand.INSTANCE.restoreFactory(back);

    }

    /**
     * 开始ota升级
     *
     * @param back
     * @param packPath
     * @param otaAddress
     * @param modelCheck
     * @param softNordicApp
     * @param softNordicBoot
     * @param softApollo
     */
    public void startUpdate(ResultCallBack back, final String packPath,
                            final String otaAddress, final String modelCheck,
                            final String softNordicApp, final String softNordicBoot,
                            final String softApollo)
    {

        // This overload takes one model-check string and goes the updateNordic route, with
        // deviceName fixed to null.
        updateNordic(back, packPath, otaAddress, null, modelCheck, softNordicApp, softNordicBoot, softApollo);

    }


    /**
     * ota升级
     *
     * @param back
     */
    public void startUpdate(ResultCallBack back, final String packPath,
                            final String otaAddress, final String[] modelCheck,
                            final String softNordicApp, final String softNordicBoot)

    {
        // An array of model-check strings selects the Apollo route instead. deviceName is again
        // null, and this overload has no softApollo parameter.
        updateApollo(back, packPath, otaAddress, null, modelCheck, softNordicApp, softNordicBoot);

    }

    /**
     * ota升级
     *
     * @param back
     */
    public void startUpdate(ResultCallBack back, final String packPath,
                            final String[] modeCheck, final String softNordicApp,
                            final String softNordicBoot)

    {
        // This overload takes no otaAddress and goes the updateApollo3 route, which differs from
        // updateApollo only in the true flag passed to UpdateManager. AppStringHolder.ota is added
        // ahead of packPath, and deviceName is null.
        updateApollo3(back, AppStringHolder.ota, packPath, null, modeCheck, softNordicApp, softNordicBoot);

    }

    /**
     * 让手表进入ota模式
     */

    public void enterUpdateMode(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.enterUpdateMode(back);
    }


    /**
     * @param back
     * @param logPath  固件包路径
     * @param checkPath      测试固件包路径,让手表进入ota模式
     * @param testLogPath 记录日志的路径,让手表进入ota模式
     */
    public void enterUpdateMode(ResultCallBack back, String logPath, String checkPath, String testLogPath)
    {
        // The three path strings go to startFirmwareUpdate in the order received.
        DeviceCommand.INSTANCE.startFirmwareUpdate(back, logPath, checkPath, testLogPath);
    }

    /**
     * @param back
     * @param updatePath 固件包路径, 为空时只让手表进入ota模式
     */
    public void enterUpdateMode(ResultCallBack back, String updatePath)
    {
        // A null or empty updatePath only puts the watch into OTA mode. In that branch back is
        // passed on and receives the result of entering OTA mode.
        if (TextUtils.isEmpty(updatePath))
        {
            enterUpdateMode(back);
        } else
        {
            // A non-empty path starts an update from that file. Whether the file exists is not
            // checked here.
            DeviceCommand.INSTANCE.startFirmwareUpdateFromFile(back, updatePath);
        }
    }

    /**
     * 获取震动强度
     */

    public void getShockStrength(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getShockStrength(back);
    }


    /**
     * 设置手表震动强度
     */

    public void setShockStrength(ResultCallBack back, int level)
    {

        DeviceCommand.INSTANCE.setShockStrength(back, level);

    }


    /**
     * 获取手表模式
     */

    private void getWorkMode(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getWorkMode(back);
    }


    /**
     * 设置手表模式
     */

    private void setWorkMode(ResultCallBack back, int mode)
    {

        DeviceCommand.INSTANCE.setWorkMode(back, mode);
    }


    /**
     * 获取亮屏时间
     */

    public void getBrightScreenTime(ResultCallBack back)
    {

        // Reads the bright-screen time through the Ex command. setBrightScreenTime also uses the
        // Ex setter, so reads and writes use the same command pair.
        DeviceCommand.INSTANCE.getBrightScreenTimeEx(back);
    }


    /**
     * 查询自定义表盘的CRC和ID
     */

    public void getCustomizeWatchFaceCRCAndIDEx(ResultCallBack back)
    {
        // The Ex watch-face methods form one family: the CRC and ID query, the address lookup per
        // watchType, delete, and upload through setCustomizeWatchFaceEx. The non-Ex methods
        // further down call different DeviceCommand methods.
        DeviceCommand.INSTANCE.getCustomizeWatchFaceCRCAndIDEx(back);
    }

    /**
     * 查询指定ID自定义表盘地址
     */

    public void getCustomizeWatchFaceAddressEx(ResultCallBack back, int watchType)
    {

        DeviceCommand.INSTANCE.getCustomizeWatchFaceAddressEx(back, watchType);

    }


    /**
     * 删除所有自定义表盘
     */

    public void delAllCustomizeWatchFaceEx(ResultCallBack back)
    {

        // Deleting all passes true with 0 as the type. delOneCustomizeWatchFaceEx passes false
        // with the caller's watchType. Both reach the same DeviceCommand method, so the boolean is
        // what tells the two requests apart.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceEx(back, true, 0);

    }


    /**
     * 删除指定的自定义表盘
     */

    public void delOneCustomizeWatchFaceEx(ResultCallBack back, int watchType)
    {

        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceEx(back, false, watchType);

    }


    /**
     * 设置自定义表盘
     */

    public void setCustomizeWatchFaceEx(ResultCallBack back, int watchType, String bmpPath, boolean shortCut, CustomizeWatchFaceExData exData)
    {

        // Two fixed numbers, 360 and 230, are inserted between bmpPath and shortCut, and callers
        // cannot change them. The bitmap path and exData are passed as given.
        DeviceCommand.INSTANCE.uploadCustomizeWatchFace(back, watchType, bmpPath, 360, 230, shortCut, exData);
    }


    /**
     * 自定义表盘 查询的是CRC和ID
     */

    public void getCustomizeWatchFaceCRCOrID(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getCustomizeWatchFaceCRCAndID(back);
    }


    /**
     * 删除指定的自定义表盘
     */

    public void deleteOneCustomizeWatchFace(ResultCallBack callBack, final String filePath)
    {

        // There are three non-Ex deletes: by file path here, by numeric id, and all at once. Each
        // uses its own DeviceCommand method, separate from the Ex delete above.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceByPath(callBack, filePath);
    }

    /**
     * 删除指定ID的自定义表盘
     */

    public void deleteOneCustomizeWatchFace(ResultCallBack back, int id)
    {

        DeviceCommand.INSTANCE.deleteCustomizeWatchFace(back, id);

    }


    /**
     * 删除所有自定义表盘
     */

    public void deleteAllCustomizeWatchFace(ResultCallBack callBack)
    {

        DeviceCommand.INSTANCE.deleteAllCustomizeWatchFaces(callBack);
    }


    /**
     * 推送自定义表盘的文件到手表上
     *
     * @param watchType   0:50张自定义背景 1:set默认背景
     * @param weatherBg   天气背景
     * @param date        日期
     * @param mode        日期排列样式 0:日期(1-4位)  周(4-6位) 1:周(5x位))  2:周(1-4位))  日期(5-6位)
     * @param weekColor   周几字体颜色    12bit:周日 11bit:周一 10bit:周二 -> 1bit:周六
     * @param dateColor   日期字体颜色
     * @param weatherIcon 天气图标
     * @param tempUnit    0:℃ 1:℉
     * @param temp        温度
     */

    public void setCustomizeWatchFace(ResultCallBack back, final String weatherBg, final int watchType, final String weatherBgId, final int weekCardShow,
                                      // 天气背景
                                      final byte[] date, final byte[] mode, final byte[] weekColor, final byte[] dateColor,
                                      // 天气背景
                                      final byte[] weatherIcon, final int tempUnit, final byte[] temp,
                                      // 步数背景
                                      final boolean stepBgShow, final byte[] stepCardData, final byte[] stepUnit, final byte[] stepCount)
    {

        // A fixed 240 is inserted after weatherBgId. Every other argument, including the byte
        // arrays, follows in declared order.
        DeviceCommand.INSTANCE.uploadUserWatchFace(back, weatherBg, watchType, weatherBgId, 240, weekCardShow,
                date, mode, weekColor, dateColor, weatherIcon, tempUnit, temp,
                stepBgShow, stepCardData, stepUnit, stepCount);

    }


    /**
     * 设置默认表盘
     */

    public void setDefaultWatchFace(ResultCallBack back, final int watchType)
    {
        // Choosing a default watch face is sent as DeviceCommand's background-style command, with
        // watchType as the value.
        DeviceCommand.INSTANCE.setBackgroundStyle(back, watchType);

    }


    /**
     * 设置亮屏时间
     *
     * @param back
     * @param screenTime
     */
    public void setBrightScreenTime(ResultCallBack back, int screenTime)
    {
        DeviceCommand.INSTANCE.setBrightScreenTimeEx(back, screenTime);
    }

    /**
     * 查询闹铃稍后提醒时间
     */
    public void getSnoozeTime(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getSnoozeTime(back);
    }


    /**
     * 设置闹铃稍后提醒时间
     */
    public void setSnoozeTime(ResultCallBack back, int minutes)
    {
        DeviceCommand.INSTANCE.setSnoozeTime(back, minutes);
    }


    /**
     * 获取DNF信息
     */
    public void getDoNotDisturb(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getDoNotDisturb(back);
    }


    /**
     * 设置勿扰模式
     */

    public void setDoNotDisturb(ResultCallBack back, boolean isOpen,
                                int fromHour, int fromMinute, int toHour, int toMinute)
    {

        // The start and end times are four separate ints. Nothing checks that the start comes
        // before the end, so a window that crosses midnight reaches DeviceCommand unchanged.
        DeviceCommand.INSTANCE.setDoNotDisturb(back, isOpen, fromHour, fromMinute, toHour, toMinute);

    }

    /**
     * 获取关机模式
     */
    public void getPowerOffMode(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getPowerOffMode(back);
    }


    /**
     * 设置关机模式
     */
    public void setPowerOffMode(ResultCallBack back, int hour)
    {
        // The power-off mode is set through a single hour value, forwarded as given.
        DeviceCommand.INSTANCE.setPowerOffMode(back, hour);
    }


    /**
     * 查询第二时区
     */
    public void getSecondTimeZone(ResultCallBack back)
    {

        // The second time zone is read and written with DeviceCommand's plain time-zone commands.
        // The secondTimeZoneId argument of setDeviceTime is a separate field of the date-time
        // command.
        DeviceCommand.INSTANCE.getTimeZone(back);
    }


    /**
     * 设置第二时区
     */
    public void setSecondTimeZone(ResultCallBack back, int secondTimeZoneId, int hour, int minute, String cityName)
    {

        DeviceCommand.INSTANCE.setTimeZone(back, secondTimeZoneId, hour, minute, cityName);
    }


    /**
     * 获取短信文字大小
     */

    public void getNotificationTextSize(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getNotificationsTextSize(back);

    }

    /**
     * 设置短信文字大小
     */

    public void setNotificationTextSize(ResultCallBack back, final int textSize)
    {

        DeviceCommand.INSTANCE.setNotificationsTextSize(back, textSize);
    }


    /**
     * 跳转到实时心率界面
     *
     * @param back
     * @param isShowTiming
     */
    public void jumpToRealHeartRate(ResultCallBack back, boolean isShowTiming)
    {
        // Sends control code 3 through controlDevice, the command that setActivityTracking (9 or
        // 10) and jumpToTakePhoto (11) also use.
        DeviceCommand.INSTANCE.controlDevice(back, 3);
    }

    /**
     * 跳转到实时心率界面
     */

    public void jumpToRealHeartRateOld(ResultCallBack back, boolean isShowTiming)
    {
        // Uses a different command from jumpToRealHeartRate: isShowTiming is forwarded as the
        // raise-wake setting.
        DeviceCommand.INSTANCE.setRaiseWake(back, isShowTiming);
    }


    /**
     * 获取活动追踪开关状态
     */

    public void getActivityTracking(ResultCallBack back)
    {
        // Reads the control-device status at index 0.
        DeviceCommand.INSTANCE.getControlDeviceStatus(back, 0);
    }


    /**
     * 跳转到实时运动界面
     *
     * @param back
     * @param isStart 进入或退出
     */

    public void setActivityTracking(ResultCallBack back, boolean isStart)
    {
        // true sends code 10 and false sends 9. For example, setActivityTracking(cb, false) calls
        // controlDevice(cb, 9).
        DeviceCommand.INSTANCE.controlDevice(back, isStart ? 10 : 9);
    }


    /**
     * 跳转到拍照界面
     */

    public void jumpToTakePhoto(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.controlDevice(back, 11);
    }


    /**
     * 获取当前的混搭模式
     */
    public void getAnalogMode(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getAnalogMode(back);
    }


    /**
     * 设置混搭模式
     */
    public void setAnalogMode(ResultCallBack back, int mode, boolean secondHand)
    {
        // The mode and the secondHand flag are forwarded as given.
        DeviceCommand.INSTANCE.setAnalogMode(back, mode, secondHand);
    }


    /**
     * 获取天气显示格式
     */

    public void getWeatherDisplayMode(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getWeatherSetting(back);
    }


    /**
     * 设置天气显示模式
     */

    public void setWeatherDisplayMode(ResultCallBack back, int mode)
    {
        // The setter calls setWeatherSettingCurrent, while the getter above calls
        // getWeatherSetting.
        DeviceCommand.INSTANCE.setWeatherSettingCurrent(back, mode);
    }


    /**
     * 开始寻找设备
     */

    public void startFindDevice(ResultCallBack back)
    {
        // Starting and ending a device search are separate commands. This layer does not track
        // whether a search is running, so an end without a start is still sent.
        DeviceCommand.INSTANCE.startFindDevice(back);
    }


    /**
     * 结束寻找设备
     */

    public void endFindDevice(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.endFindDevice(back);
    }


    /**
     * 获取应用程序单位设置
     *
     * @param back
     */
    public void getSpecificApplicationUnit(ResultCallBack back)
    {

        DeviceCommand.INSTANCE.getSpecificApplicationUnit(back);

    }


    /**
     * 设置应用程序单位
     *
     * @param back
     */

    public void setSpecificApplicationUnit(ResultCallBack back, int sportModel, int physiqueModel, int clockModel)
    {

        // The three unit models are forwarded in declared order, with no check.
        DeviceCommand.INSTANCE.setSpecificApplicationUnit(back, sportModel, physiqueModel, clockModel);
    }


    /**
     * 获取按键配置
     *
     * @param back
     */
    public void getCustomizeButton(ResultCallBack back, int buttonNumber)
    {
        // buttonNumber selects which button's configuration is read. The setter below takes the
        // same number plus mode, pressTime and enable.
        DeviceCommand.INSTANCE.getCustomizeButton(back, buttonNumber);
    }


    /**
     * 设置按键配置
     *
     * @param mode
     * @param pressTime
     * @param enable
     */
    public void setCustomizeButton(ResultCallBack back, int buttonNumber, int mode, int pressTime, int enable)
    {
        DeviceCommand.INSTANCE.setCustomizeButton(back, buttonNumber, mode, pressTime, enable);
    }


    /**
     * 获取用户添加的城市时区
     */
    public void getCityTimeZone(ResultCallBack back)
    {
        DeviceCommand.INSTANCE.getCityTimeZone(back);
    }


    /**
     * 设置城市时区
     */
    public void setCityTimeZone(ResultCallBack back, List<CityTimeZone> list)
    {
        // The list is passed as given. Null or empty lists are not checked here.
        DeviceCommand.INSTANCE.setCityTimeZone(back, list);
    }


    /************************************************
     * ****************** 用户信息相关方法 *****************
     *************************************************/

    /**
     * 获取用户信息
     */

    public void getUserInfo(ResultCallBack back)
    {

        // User info and usage habits go through UserInfoManager. Its methods are named fetch and
        // update rather than get and set.
        UserInfoManager.INSTANCE.fetchUserInfo(back);
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(ResultCallBack back, int age, int sex, int weightKg, int height)
    {

        // age, sex, weightKg and height are forwarded as given, with no unit conversion.
        UserInfoManager.INSTANCE.updateUserInfo(back, age, sex, weightKg, height);

    }

    /**
     * 获取使用习惯
     */

    public void getUsageHabits(ResultCallBack back)
    {
        UserInfoManager.INSTANCE.fetchUsageHabits(back);
    }


    /**
     * 设置使用习惯
     */

    public void setUsageHabits(ResultCallBack back, int habits)
    {

        UserInfoManager.INSTANCE.updateUsageHabits(back, habits);
    }


    /************************************************
     * ****************** 运动相关方法 *****************
     *************************************************/

    /**
     * 获取运动目标
     */

    public void getGoalSetting(ResultCallBack back)
    {
        // All goals are read in one request. Each setter below writes one goal through
        // BluetoothCommander.setGoal, picked by a type index.
        BluetoothCommander.INSTANCE.getGoals(back);

    }


    /**
     * 步数目标
     */

    public void setStepGoal(ResultCallBack back, int goal)
    {

        // Goal type 0 is steps. The setters below use 1 for calories, 2 for distance, 3 for sleep
        // and 4 for sport time. For example, setSleepGoal(cb, 480) calls setGoal(cb, 3, 480).
        BluetoothCommander.INSTANCE.setGoal(back, 0, goal);
    }


    /**
     * 卡路里目标
     */

    public void setCaloriesGoal(ResultCallBack back, int goal)
    {

        BluetoothCommander.INSTANCE.setGoal(back, 1, goal);
    }


    /**
     * 距离目标
     */

    public void setDistanceGoal(ResultCallBack back, int goal)
    {

        BluetoothCommander.INSTANCE.setGoal(back, 2, goal);
    }


    /**
     * 睡眠目标
     */

    public void setSleepGoal(ResultCallBack back, int goal)
    {

        BluetoothCommander.INSTANCE.setGoal(back, 3, goal);
    }


    /**
     * 运动时间目标
     */

    public void setSportTimeGoal(ResultCallBack back, int goal)
    {

        BluetoothCommander.INSTANCE.setGoal(back, 4, goal);
    }


    /**
     * 获取运动和睡眠的数据类型和条数
     */

    public void getSportSleepMode(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getSportSleepMode(back);
    }


    /**
     * 获取所有运动类型的条目数量
     */

    public void getAllSportTypeCount(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getDataTypeCount(back);
    }


    /**
     * 清除所有运动数据
     */

    public void deleteSportData(ResultCallBack back)
    {

        // Clearing is separate from reading. Nothing here ties a delete to an earlier
        // getSportData, so the app decides the order.
        BluetoothCommander.INSTANCE.deleteSportData(back);
    }


    /**
     * 获取所有运动类型的数据
     */

    public void getSportData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getSportData(back);
    }


    /**
     * 清除所有睡眠数据
     */

    public void deleteSleepData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.deleteSleepData(back);
    }


    /**
     * 获取睡眠数据
     */

    public void getSleepData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getSleepData(back);
    }


    /**
     * 获取睡眠开关和设置
     */

    public void getAutoSleep(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getAutoSleep(back);
    }


    /**
     * 设置睡眠开关和设置
     */

    public void setAutoSleep(ResultCallBack baack, int enable, int minSleep, int deepSleep,
                             int startHour, int startPeriod)
    {

        // The five sleep settings go through in the same order as declared.
        BluetoothCommander.INSTANCE.setAutoSleep(baack, enable, minSleep, deepSleep, startHour, startPeriod);

    }


    /**
     * 获取心率数据条数
     */

    public void getTotalHeartRateCount(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getHeartRateCount(back);
    }


    /**
     * 清除心率数据
     */

    public void deleteHeartRateData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.deleteHeartRateData(back);

    }


    /**
     * 获取心率数据
     */

    public void getHeartRateData(ResultCallBack back)
    {
        BluetoothCommander.INSTANCE.getHeartRateData(back);
    }


    /**
     * 获取心率数据Ex
     */

    public void getHeartRateDataEx(ResultCallBack back)
    {
        // There are two heart-rate data reads, getHeartRateData and getHeartRateDataEx, each
        // mapped to its own BluetoothCommander method.
        BluetoothCommander.INSTANCE.getHeartRateDataEx(back);
    }


    /**
     * 获取实时运动数据的条数
     */

    public void getRealTimeSportDataCount(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getRealTimeSportDataCount(back);
    }


    /**
     * 清除实时运动数据
     */

    public void deleteRealTimeSportData(ResultCallBack back)
    {

        // Deleting real-time sport data calls deleteRealTimeSportTime, and getRealTimeSportData
        // calls getRealTimeSportTime. The commander's names end in Time, while the public ones end
        // in Data.
        BluetoothCommander.INSTANCE.deleteRealTimeSportTime(back);
    }


    /**
     * 获取实时运动数据
     */

    public void getRealTimeSportData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getRealTimeSportTime(back);
    }


    /**
     * 获取自动心率测量频率
     */

    public void getAutoHeartRateFrequency(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getAutoHeartRateFrequency(back);
    }


    /**
     * 设置自动心率测量频率
     */

    public void setAutoHeartRateFrequency(ResultCallBack back, int timeIntervalId)
    {
        // timeIntervalId is an id passed unchanged. It is not converted from minutes here.
        BluetoothCommander.INSTANCE.setAutoHeartRateFrequency(back, timeIntervalId);
    }


    /**
     * 获取心率报警阈值
     */

    public void getHeartRateAlarmThreshold(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getHeartRateAlarmThreshold(back);
    }

    /**
     * 设置心率报警阈值
     */

    public void setHeartRateAlarmThreshold(ResultCallBack back, int mode, int upperLimit, int lowerLimit)
    {

        // mode and the two limits go in that order. Nothing checks that upperLimit exceeds
        // lowerLimit.
        BluetoothCommander.INSTANCE.setHeartRateAlarmThreshold(back, mode, upperLimit, lowerLimit);
    }


    /**
     * 获取静坐提醒设置
     */

    public void getInactivityAlert(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getInactivityAlert(back);
    }


    /**
     * 设置静坐提醒
     */

    public void setInactivityAlert(ResultCallBack back, boolean isSet, int startTime1, int startTime2, int endTime1, int endTime2, int minTime, int repeat, int enable)
    {

        // isSet and all eight settings go through unchanged, in declared order.
        BluetoothCommander.INSTANCE.setInactivityAlert(back, isSet, startTime1, startTime2, endTime1, endTime2, minTime, repeat, enable);
    }


    /**
     * 获取卡路里计算方式
     *
     * @param back
     */
    public void getCaloriesType(ResultCallBack back)
    {
        BluetoothCommander.INSTANCE.getCaloriesType(back);
    }


    /**
     * 设置卡路里计算方式
     * enable :0 标准热量,1 活动热量
     *
     * @param back
     * @param enable
     */

    public void setCaloriesType(ResultCallBack back, boolean enable)
    {
        // The calorie type stays a boolean all the way to BluetoothCommander.setCaloriesType.
        BluetoothCommander.INSTANCE.setCaloriesType(back, enable);
    }


    /**
     * 查询正在进行的运动数据
     */

    public void getCurrentRealTimeData(ResultCallBack back)
    {

        BluetoothCommander.INSTANCE.getCurrentRealTimeSportData(back);
    }


    /**
     * 清除所有GPS数据
     */

    public void deleteAllGPSData(ResultCallBack back)
    {

        // Deleting all GPS data calls the commander's deleteGpsCount.
        BluetoothCommander.INSTANCE.deleteGpsCount(back);
    }


    /**
     * @param back
     * @param recordTimestamp 记录的时间戳
     */

    public void getGPSDataEx(ResultCallBack back, GPSDataCallback gpsDataCallback, int recordTimestamp)
    {

        // Both the ResultCallBack and the GPSDataCallback are handed to
        // BluetoothCommander.getGpsData, with recordTimestamp picking the record.
        BluetoothCommander.INSTANCE.getGpsData(back, gpsDataCallback, recordTimestamp);

    }


    /************************************************
     *  ****************** 通知相关方法 *****************
     *************************************************/

    /***
     * 发来电提醒
     *
     * @param contacts 来电联系人
     */

    public void sendIncomeCall(ResultCallBack back, String contacts)
    {
        // Pushes in this section go through NotificationCommand. The contact string is sent as
        // given.
        NotificationCommand.INSTANCE.sendIncomeCall(back, contacts);
    }


    /**
     * 取消来电提醒
     */

    public void sendOffHook(ResultCallBack back)
    {
        // Ending the incoming-call alert calls sendMessageCountRequest, not a call-specific
        // command.
        NotificationCommand.INSTANCE.sendMessageCountRequest(back);
    }


    /**
     * 发送未接来电提醒
     */

    public void sendMissCall(ResultCallBack back, String lastNo, int count)
    {
        NotificationCommand.INSTANCE.sendMissCall(back, lastNo, count);
    }

    /**
     * 信息通知：信息，社交软件等
     */

    public void sendSMS(ResultCallBack back, String title, String content, Date date, int msgId)
    {
        // title, content, date and msgId go through unchanged. The Date is not converted here.
        NotificationCommand.INSTANCE.sendSms(back, title, content, date, msgId);
    }


    /**
     * 社交软件提醒：title和content传英文
     *
     * @param type 0 发消息   3未读信息通知
     */

    public void sendSocial(ResultCallBack back, String title, String content, Date date, int dataId, int type)
    {
        NotificationCommand.INSTANCE.sendSocial(back, title, content, date, dataId, type);
    }


    /**
     * 邮箱信息提醒
     */

    public void sendEmailCount(ResultCallBack back, int count)
    {
        // Email counts use sendMessageCountByType and calendar counts use sendMessageCountVariant.
        // sendOffHook above uses a third count method.
        NotificationCommand.INSTANCE.sendMessageCountByType(back, count);
    }

    /**
     * 发送日历提醒
     */
    private void sendCalendar(ResultCallBack back, String title, Date time, int msgId)
    {
        NotificationCommand.INSTANCE.sendSchedule(back, title, time, msgId);
    }

    /**
     * 日历提醒
     */
    public void sendCalendarCount(ResultCallBack back, int count)
    {
        NotificationCommand.INSTANCE.sendMessageCountVariant(back, count);
    }


    /**
     * 合并所有消息通知推送
     */
    public void sendMessagePushEx(ResultCallBack back, String title, String content, Date time, int notificationMsgId, int type, int titleToAll, boolean isCallFast)
    {
        // The combined push forwards all seven values after back, including titleToAll and
        // isCallFast, to sendNewMessageSimple.
        NotificationCommand.INSTANCE.sendNewMessageSimple(back, title, content, time, notificationMsgId, type, titleToAll, isCallFast);
    }


    /**
     * 发送天气信息到手表上
     */

    public void sendWeather(ResultCallBack back, List<WeatherData> data, String city)
    {

        // The list form takes a separate city string. sendWeatherEx instead takes one
        // WeatherDataEx object.
        NotificationCommand.INSTANCE.sendWeather(back, data, city);
    }


    /**
     * 发送天气信息到手表Ex
     */

    public void sendWeatherEx(ResultCallBack back, WeatherDataEx dataEx)
    {

        NotificationCommand.INSTANCE.sendWeatherEx(back, dataEx);
    }

    /************************************************
     * ****************** 软件设置相关方法 *****************
     *************************************************/

    /**
     * 查询所有开关状态
     */

    public void getSwitchSetting(ResultCallBack back)
    {

        // Switches are handled by WatchSettingController, and this one getter returns every switch
        // state.
        WatchSettingController.INSTANCE.getSwitches(back);
    }

    /**
     * 单独设置手表开关状态
     */

    public void setSwitchSetting(ResultCallBack back, int switchIndex, boolean enable)
    {

        // Sets one switch by index. openSensor uses index 15 through this overload.
        WatchSettingController.INSTANCE.setSwitch(back, switchIndex, enable);
    }

    /**
     * 总体开关
     */

    public void setSwitchSetting(ResultCallBack back, long Soft_SwitchStatus)
    {

        // The long argument is a whole status mask, sent in one call instead of index by index.
        WatchSettingController.INSTANCE.setSwitchMask(back, Soft_SwitchStatus);
    }


    /**
     * 获取用户设置的提醒条目数量
     */

    public void getReminderCount(ResultCallBack back)
    {

        WatchSettingController.INSTANCE.getReminderCount(back);
    }

    /**
     * 发送提醒条目查询指令给手表
     */

    public void getReminder(ResultCallBack back, int itemIndex)
    {

        // itemIndex is forwarded to getReminderList unchanged.
        WatchSettingController.INSTANCE.getReminderList(back, itemIndex);
    }


    /**
     * 提醒设置
     */

    public void setReminder(ResultCallBack back, int id, final int isOpen, final ReminderData time1, final ReminderData time2)
    {

        // isOpen and the two ReminderData values are sent for the given id.
        WatchSettingController.INSTANCE.setReminder(back, id, isOpen, time1, time2);
    }


    /**
     * 获取用户设置的提醒条目数量Ex
     */
    public void getReminderCountEx(ResultCallBack callBack)
    {

        // The Ex count maps to getReminderAndAlarmCount.
        WatchSettingController.INSTANCE.getReminderAndAlarmCount(callBack);
    }


    /**
     * 发送提醒条目查询指令给手表Ex
     */

    public void getReminderEx(ResultCallBack callBack, int reminderId)
    {

        WatchSettingController.INSTANCE.getReminderEx(callBack, reminderId);
    }


    /**
     * 提醒设置 高版本方法
     *
     * @param callBack
     * @param id
     * @param reminderExData
     */

    public void setReminderEx(ResultCallBack callBack, int id, ReminderExData reminderExData)
    {

        WatchSettingController.INSTANCE.setReminderEx(callBack, id, reminderExData);
    }

    /**
     * 开始绑定
     */

    public void bindStart(ResultCallBack back)
    {

        // Binding uses bindStart, bindStartQRCode and bindEnd, which map to startBind,
        // startBindStep2 and endBind. This layer does not enforce their order.
        WatchSettingController.INSTANCE.startBind(back);
    }

    /**
     * 确认绑定
     */

    public void bindStartQRCode(ResultCallBack back)
    {
        WatchSettingController.INSTANCE.startBindStep2(back);
    }


    /**
     * 结束绑定
     */

    public void bindEnd(ResultCallBack back)
    {

        WatchSettingController.INSTANCE.endBind(back);

    }

    /**
     * 上电后检查是否加密初始化成功
     *
     * @param back
     */
    public void checkInit(ResultCallBack back)
    {

        WatchSettingController.INSTANCE.checkInit(back);

    }


    /**
     * 设置UID
     *
     * @param back
     * @param uid
     */
    public void setUid(ResultCallBack back, String uid)
    {
        // The uid string is forwarded unchanged.
        WatchSettingController.INSTANCE.setUID(back, uid);
    }


    /**
     * 设置日历月视图
     */

    public void setCalendarMonthView(ResultCallBack back, long monthId, long day1, long day2, long day3, long day4,
                                     long day5, long day6, long day7)
    {

        // The month id and seven day values are passed as longs, in declared order.
        WatchSettingController.INSTANCE.setCalendarMonth(back, monthId, day1, day2, day3, day4, day5, day6, day7);

    }


    /**
     * 设置日历日视图
     *
     * @param back
     * @param calendarList
     */

    public void setCalendarDayView(ResultCallBack back, List<CalendarData> calendarList)
    {
        WatchSettingController.INSTANCE.setCalendarDay(back, calendarList);

    }


    /***********************************
     * ****************** 表的控制相关方法 *****************
     *************************************************/


    /**
     * 设置移动时针
     */

    public void setUnlockTime(ResultCallBack back)
    {

        // Hand-movement commands go to WatchCommand. The unlock variants map to sendMoveKeep,
        // sendMoveKeepAlt and sendMoveKeepColor, and setLockTime maps to sendMoveKeepThird.
        WatchCommand.INSTANCE.sendMoveKeep(back);

    }

    /**
     * 设置移动时针
     */

    public void setUnlockTimeCameraCalibration(ResultCallBack back)
    {

        WatchCommand.INSTANCE.sendMoveKeepAlt(back);

    }

    /**
     * 设置移动时针, 高版本方法
     *
     * @param timeKeepingId 需要保持的计时 单位为秒
     */

    public void setUnlockTimeWithColorBrightness(ResultCallBack back, int time, int timeKeepingId, int red, int blue)
    {

        // time, timeKeepingId, red and blue are forwarded in that order.
        WatchCommand.INSTANCE.sendMoveKeepColor(back, time, timeKeepingId, red, blue);

    }


    /**
     * 锁定时针
     */

    public void setLockTime(ResultCallBack back)
    {
        WatchCommand.INSTANCE.sendMoveKeepThird(back);
    }


    /**
     * 设置移动时针
     */

    public void setHourMoveAlways(ResultCallBack back, final boolean isPositive, final boolean retainIndicatorTime)
    {

        // Hour and minute moves each have a continuous form and a stepped form that takes turns.
        // The minute forms use the Repeat-suffixed WatchCommand methods.
        WatchCommand.INSTANCE.sendMoveKeepFlags(back, isPositive, retainIndicatorTime);

    }


    /**
     * 设置移动时针
     */

    public void setHourMoveOne(ResultCallBack back, final boolean isPositive, final int turns)
    {

        WatchCommand.INSTANCE.sendMoveOne(back, isPositive, turns);
    }


    /**
     * 设置移动分针
     *
     * @param isPositive
     * @param retainLock
     */

    public void setMinuteMoveAlways(ResultCallBack back, boolean isPositive, boolean retainLock)
    {
        WatchCommand.INSTANCE.sendMoveKeepRepeat(back, isPositive, retainLock);
    }


    /**
     * 设置移动 分针
     */

    public void setMinuteMoveOne(ResultCallBack back, final boolean isPositive, final int turns)
    {

        WatchCommand.INSTANCE.sendMoveOneRepeat(back, isPositive, turns);
    }


    /**
     * 设置移动停止
     **/
    public void setStopMove(ResultCallBack back)
    {
        // Stopping reuses sendMoveKeepRepeat with true and false, the same call that
        // setMinuteMoveAlways(back, true, false) makes.
        WatchCommand.INSTANCE.sendMoveKeepRepeat(back, true, false);
    }


    /**
     * 协机状态切换
     *
     * @param back
     * @param state //0=退出协机模式，1=关闭辅助显示 2=辅助显示秒表 3=辅助显示计时 4=辅助显示闹铃
     */
    public void machineTiming(ResultCallBack back, int state, int hour, int min, int second, int min_10)
    {

        // The state and four time values are forwarded to sendMachineTiming.
        WatchCommand.INSTANCE.sendMachineTiming(back, state, hour, min, second, min_10);

    }

    /**
     * 协机状态切换
     *
     * @param back
     * @param lapHour
     * @param lapMinute
     * @param lapSeconds
     * @param alarm1Hour
     * @param alarm1Minute
     * @param alarm2Hour
     * @param alarm2Minute
     */
    public void machineTiming(ResultCallBack back, int mode, int lapHour, int lapMinute, int lapSeconds, int alarm1Hour, int alarm1Minute, int alarm2Hour, int alarm2Minute)
    {

        // The mode, the lap time and two alarm times go to sendMachineTimingExt.
        WatchCommand.INSTANCE.sendMachineTimingExt(back, mode, lapHour, lapMinute, lapSeconds, alarm1Hour, alarm1Minute, alarm2Hour, alarm2Minute);

    }


    /**
     * 向手表端发送歌名和歌手
     *
     * @param isArtist 是否为歌手
     * @param name     歌名或歌手名称
     */

    public void sendSongName(boolean isArtist, String name)
    {

        // No callback is taken, so the caller gets no result for the song or artist name.
        WatchCommand.INSTANCE.sendSongName(isArtist, name);
    }


    /**
     * 设置照片
     */

    public void setPhoto(ResultCallBack back, String photoPath)
    {

        WatchCommand.INSTANCE.sendPhotoFile(back, photoPath);
    }

    /**
     * 查询手表端照片的尺寸
     */

    private void getPhotoAttribute(ResultCallBack back)
    {
        WatchCommand.INSTANCE.getPhotoAttribute(back);

    }


    /**
     * 设置照相属性
     */

    public void setPhotoAttribute(ResultCallBack back, int sizeId, int byteNum, int nameNum, String saveFolder, String zipVersion)
    {

        // The five photo attributes, including the two strings, are forwarded in order.
        WatchCommand.INSTANCE.setPhotoAttribute(back, sizeId, byteNum, nameNum, saveFolder, zipVersion);
    }


    /**
     * 发送seid状态
     */

    public void sendNFCDataResult(boolean ok)
    {
        // Only a boolean goes back to the watch, with no callback.
        WatchCommand.INSTANCE.sendNfcResult(ok);
    }

    /**
     * 手表发送SOS命令后，调用此方法返回SOS结果
     *
     * @param ok
     */
    public void sendSOSResult(boolean ok)
    {
        // This is the reply to the SOS callback, and it also takes only a boolean.
        WatchCommand.INSTANCE.sendSosResult(ok);
    }

    /**
     * 获取快捷回复条目和CRC
     */
    public void getCustomizeCountCRC(ResultCallBack back)
    {
        WatchCommand.INSTANCE.getCustomizeCountCrc(back);
    }

    /**
     * RemoteControl  - 获取快捷回复内容
     *
     * @param back
     */
    public void getCustomizeReply(ResultCallBack back)
    {
        WatchCommand.INSTANCE.getCustomizeReply(back);
    }

    /**
     * RemoteControl - 设置快捷回复内容
     *
     * @param back
     * @param crc
     * @param itemNum
     * @param version
     * @param replyContent
     */
    public void setCustomizeReply(ResultCallBack back, int crc, int itemNum, int version, String replyContent)
    {
        // crc, itemNum, version and replyContent are forwarded unchanged.
        WatchCommand.INSTANCE.setCustomizeReply(back, crc, itemNum, version, replyContent);

    }

    /**
     * 调用sendSMS或者sendIncomeCall收到手表回调并匹配到正确的预设回复后，调用此方法发送回复内容给手机
     *
     * @param index
     */
    public void sendReplyResponse(int index, boolean ok)
    {
        // The reply index and the ok flag are sent without a callback.
        WatchCommand.INSTANCE.sendReplyResponse(index, ok);
    }


    /**
     * 调用设置拍照时手表端回调发送的拍照命令后，调用此方法通知手表端拍照完成
     */
    public void sendTakePhoneResponse()
    {
        // The public name says Phone, but the call is WatchCommand.sendTakePhotoResponse.
        WatchCommand.INSTANCE.sendTakePhotoResponse();
    }


    /**
     * 透传情况下，检测是否需要升级
     *
     * @param back
     * @param bytesFromDevice 手表发来的数据
     */
    public void sendTransparentCommandForCheck(ResultCallBack back, byte[] bytesFromDevice)
    {

        // The raw bytes received from the watch are handed to checkTransparent together with the
        // callback.
        TransparentPassage.INSTANCE.checkTransparent(back, bytesFromDevice);
    }


    /**
     * 透传情况下，发送设置命令
     *
     * @param back
     * @param filePath
     */
    public void sendTransparentCommandForSet(ResultCallBack back, byte[] filePath)
    {
        // filePath is a byte array here and is forwarded to setTransparent as is.
        TransparentPassage.INSTANCE.setTransparent(back, filePath);
    }

    /**
     * 打开外设，传true 会回传传感器数据
     */
    public boolean openSensor(ResultCallBack resultCallBack, boolean open)
    {
        // When disconnected, nothing is sent and the method returns false without touching the
        // switch or the three-axes callback. When connected, it returns true as soon as both calls
        // are made, before any reply.
        if (isConnected())
        {
            // Switch index 15 is set to the open value, and resultCallBack receives that switch
            // command's result.
            setSwitchSetting(resultCallBack, 15, open);
            // The same callback is registered for three-axes data only when opening; closing
            // passes null. For example, openSensor(cb, false) while connected sends switch 15 off
            // and sets the three-axes callback to null.
            RemoteControlManager.INSTANCE.setThreeAxesCallBack(open ? resultCallBack : null);
            return true;
        }
        return false;
    }


    /*********************************************
     * ****************工厂测试相关方法 *****************
     ******************************************************/

    /**
     * 闪灯测试
     */

    public void testFlash(ResultCallBack back)
    {

        // The factory tests in this section all go through WatchTestController.
        WatchTestController.INSTANCE.testFlash(back);
    }


    /**
     * 实验LCD
     *
     * @param type      0全黑，1全白，2格子
     */

    public void testLCD(ResultCallBack back, int type)
    {

        // The LCD test type is forwarded unchanged.
        WatchTestController.INSTANCE.testLCD(back, type);
    }


    /**
     * 传感器测试
     */

    public void testSensor(ResultCallBack back)
    {

        WatchTestController.INSTANCE.testSensor(back);
    }


    /**
     * 震动测试
     */

    public void testShock(ResultCallBack back, boolean isScreenTest)
    {

        WatchTestController.INSTANCE.testShock(back, isScreenTest);
    }


    /**
     * 测试触摸 参数：2 左滑，3右滑
     */

    public void testTouch(ResultCallBack back)
    {

        // The touch test always sends 3, and callers cannot pick another value.
        WatchTestController.INSTANCE.testTouch(back, 3);
    }


    private void updateNordic(ResultCallBack back, final String packPath,
                              final String otaAddress, final String deviceName, final String modelCheck,
                              final String softNordicApp, final String softNordicBoot,
                              final String softApollo)
    {
        // Passes false as the leading flag and moves the callback from first to last, matching
        // UpdateManager's parameter order.
        UpdateManager.INSTANCE.updateFirmware(false, packPath, otaAddress, deviceName, modelCheck, softNordicApp, softNordicBoot, softApollo, back);
    }

    private void updateApollo(ResultCallBack back, final String packPath,
                              final String otaAddress, final String deviceName, final String[] modelCheck,
                              final String softNordicApp, final String softNordicBoot)
    {
        // Same as updateApollo3 except for the leading false.
        UpdateManager.INSTANCE.updateApolloFirmware(false, packPath, otaAddress, deviceName, modelCheck, softNordicApp, softNordicBoot, back);
    }

    private void updateApollo3(ResultCallBack back, final String packPath,
                               final String otaAddress, final String deviceName, final String[] modelCheck,
                               final String softNordicApp, final String softNordicBoot)
    {
        // The leading true is the only thing that separates this from updateApollo.
        UpdateManager.INSTANCE.updateApolloFirmware(true, packPath, otaAddress, deviceName, modelCheck, softNordicApp, softNordicBoot, back);
    }

    /************************************************
     * ****************** 基础相关方法 *****************
     *************************************************/

    /**
     * 获取SDK的版本号
     */
    public String getSDKVersion()
    {
        // The version is a string literal in code, so it must be edited here whenever the SDK
        // version changes. Nothing reads it from build files.
        return "2.1.4(build 6)";

    }


    /**
     * 注册远程控制命令回调
     *
     * @param back
     */
    @Deprecated
    public void initRemoteControl(RemoteControlCommand back)
    {
        // Registers a RemoteControlCommand, an interface separate from the ResultCallBack setters
        // at the top, and stores it through RemoteControlManager.
        RemoteControlManager.INSTANCE.setRemoteControlCommand(back);

    }


    private void getDeviceDisplay(ResultCallBack back)
    {

    }

    private void getPrimarySurfaceDisplay(ResultCallBack back)
    {

    }

    /**
     * 发送邮件信息到手表
     */

    private void sendEmail(ResultCallBack back, String title, String content, Date receiveTime, int dataId)
    {
        // do nothing
    }


    /**
     * 发送未读信息提醒和未读邮箱的提醒
     */

    private void sendMessageCount(ResultCallBack back, int messageCount, int emailCount)
    {
        // do nothing
    }


    /************************
     * ************************* 已经废弃的方法 ****************************************
     *************************************************/

    private void setPrimarySurfaceDisplay(ResultCallBack back, byte[] display)
    {

    }


}
