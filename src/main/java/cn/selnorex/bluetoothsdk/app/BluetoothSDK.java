/*
 * Static facade for an Android smartwatch SDK. Nearly every public method forwards its
 * ResultCallBack and arguments to one of several INSTANCE singletons: ConnectionManager,
 * ScanManager, DeviceCommand, BluetoothCommander, NotificationCommand, WatchSettingController,
 * WatchCommand, WatchTestController, UpdateManager, RemoteControlManager, UserInfoManager or
 * TransparentPassage. Some methods first map a boolean to a numeric code, insert fixed defaults or
 * reorder arguments. The class keeps no fields of its own, so every piece of state these calls
 * share lives in those singletons. initSDK initialises the remote-control, OTA, logging and
 * connection singletons in sequence. The listener setters register callbacks for events raised by
 * the watch, while the get/set methods pass a callback along with each request.
 */
package cn.selnorex.bluetoothsdk.app;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.selnorex.bluetoothsdk.control.ConnectionManager;
import cn.selnorex.bluetoothsdk.control.DeviceCommand;
import cn.selnorex.bluetoothsdk.control.BluetoothCommander;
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
import cn.selnorex.bluetoothsdk.model.MessageData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;
import cn.selnorex.ota.util.OtaAppContext;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * SDK控制类
 */
public class BluetoothSDK {

    /**
     * 监听遥控指令回调
     * 该api已过时,请使用setMusicCallBack、setTakePhotoCallBack、setFindPhoneCallBack、setVolumeCallBack分别监听手表的一系列遥控操作
     */
    @Deprecated
    public static void initRemoteControl(final RemoteControlCommand callback) {
        // Stores a single RemoteControlCommand on the RemoteControlManager singleton. The newer
        // per-feature setters below register ResultCallBack listeners on that same singleton.
        RemoteControlManager.INSTANCE.setRemoteControlCommand(callback);
    }

    /**
     * 监听手表音乐相关的遥控操作
     */
    public static void setMusicCallBack(final ResultCallBack onMusicListener) {
        // Only forwards the listener. It is held by the RemoteControlManager singleton together
        // with the listeners from the other remote-control setters in this class.
        RemoteControlManager.INSTANCE.setMusicCallBack(onMusicListener);
    }

    /**
     * 监听手表拍照相关遥控操作
     */
    public static void setTakePhotoCallBack(final ResultCallBack onTakePhotoListener) {
        // Forwards to the matching RemoteControlManager setter. The photo-taking reply to the
        // watch is sent separately through sendTakePhoneResponse.
        RemoteControlManager.INSTANCE.setTakePhotoCallBack(onTakePhotoListener);
    }

    /**
     * 监听手表找手机相关遥控操作
     */
    public static void setFindPhoneCallBack(final ResultCallBack onFindPhoneListener) {
        // Forwards to the RemoteControlManager setter of the same name. No argument is checked
        // here, so a null listener is passed on as it is.
        RemoteControlManager.INSTANCE.setFindPhoneCallBack(onFindPhoneListener);
    }

    /**
     * 监听手表音量大小改变
     */
    public static void setVolumeCallBack(final ResultCallBack onVolumeListener) {
        // Registers the listener for volume changes made on the watch. Volume going the other way,
        // from phone to watch, is sent by sendVolume.
        RemoteControlManager.INSTANCE.setVolumeCallBack(onVolumeListener);
    }

    /**
     * 设置接听电话监听器
     */
    public static void setPhoneCallBack(final ResultCallBack onCallReceiveListener) {
        // The public name differs from the manager's: this reaches setIncomeCallCallBack, not a
        // method named setPhoneCallBack.
        RemoteControlManager.INSTANCE.setIncomeCallCallBack(onCallReceiveListener);
    }

    /**
     * 设置回复sms监听器
     */
    public static void setSMSReplyCallBack(final ResultCallBack onSMSReplyListener) {
        // Reaches RemoteControlManager.setReplyCallBack. The social-app variant below uses
        // setReplyContentCallBack instead.
        RemoteControlManager.INSTANCE.setReplyCallBack(onSMSReplyListener);
    }

    /**
     * 设置回复社交app消息监听器
     */
    public static void setSocialReplyCallBack(final ResultCallBack onSocialReplyListener) {
        // Reaches setReplyContentCallBack. sendReplyResponse later answers the watch with the
        // message id and a success flag.
        RemoteControlManager.INSTANCE.setReplyContentCallBack(onSocialReplyListener);
    }

    /**
     * 设置读取NFC卡数据监听器
     */
    public static void setUploadNFCCallBack(final ResultCallBack onNFCListener) {
        // Reaches setNfcCallBack. After handling the uploaded card data, the app reports back
        // through sendNFCDataResult.
        RemoteControlManager.INSTANCE.setNfcCallBack(onNFCListener);
    }

    /**
     * 设置发送SOS流程监听器
     */
    public static void setSendSOSCallBack(final ResultCallBack onSOSListener) {
        // Reaches setSosCallBack. The outcome of the SOS flow is returned to the watch with
        // sendSOSResult.
        RemoteControlManager.INSTANCE.setSosCallBack(onSOSListener);
    }

    /**
     * 初始化实时心率回调
     *
     * @param isInitHeartRate 实时心率开启标志位
     */
    public static void setRealHeartRateCallBack(final ResultCallBack callback, final boolean isInitHeartRate) {
        // The flag decides what ConnectionManager receives. (cb, true) registers cb, and (cb,
        // false) passes null whatever cb is, which leaves no real-time heart-rate listener set
        // through this call.
        ConnectionManager.INSTANCE.setRealHeartRateCallBack(isInitHeartRate ? callback : null);
    }

    /**
     * 设置请求GPS地理位置信息监听器
     */
    public static void setWorkoutGPSCallBack(final ResultCallBack onGPSRequestListener) {
        // Reaches setWorkOutCallBack. Distance and pace computed by the app are sent back to the
        // watch with sendWorkoutGPSDistance.
        RemoteControlManager.INSTANCE.setWorkOutCallBack(onGPSRequestListener);
    }

    /**
     * 设置透传接收监听器
     */
    public static void setTransparentPassageCallBack(final ResultCallBack onTransparentPassageListener) {
        // Incoming pass-through data is handled by TransparentPassage, not RemoteControlManager.
        // Its sending side is sendTransparentCommandForCheck and sendTransparentCommandForSet
        // further down.
        TransparentPassage.INSTANCE.listenTransparentData(onTransparentPassageListener);
    }

    /**
     * 设置手动请求同步天气数据监听器
     */
    public static void setRequestSyncWeatherCallBack(final ResultCallBack onWeatherSyncRequestListener) {
        // Reaches setWeatherCallBack. Weather data itself is pushed with sendWeather or
        // sendWeatherEx.
        RemoteControlManager.INSTANCE.setWeatherCallBack(onWeatherSyncRequestListener);
    }


    /**
     * 初始化蓝牙SDK
     */
    public static boolean initSDK(Context context) {
        // All four initialisation steps share one try block. An Exception thrown by any step stops
        // the remaining steps and the method returns false instead of propagating the exception.
        try {

            //注册遥控指令
            RemoteControlManager.INSTANCE.registerRemoteControl();

            // The OTA context receives the same Context that ConnectionManager.init gets later. It
            // is set up before the connection controller is reached.
            OtaAppContext.INSTANCE.init(context);

            //初始化日志类
            LogUtils2.init();

            //初始化蓝牙控制器
            return (ConnectionManager.INSTANCE.init(context));

        } catch (Exception e) {
            // The exception is dropped, so the caller only gets false with no cause.
            // Remote-control registration or OTA setup may already have run before the failure.
            return false;
        }
    }

    /**
     * 关闭sdk
     */
    public static void endSDK() {
        // Delegates shutdown entirely to ConnectionManager. The other singletons initialised in
        // initSDK are not touched here.
        ConnectionManager.INSTANCE.end();
    }

    /**
     * 重启sdk
     */
    public static void restartSDK() {
        // Restart is also delegated to ConnectionManager alone. initSDK is not run again.
        ConnectionManager.INSTANCE.restart();
    }

    /**
     * 扫描距离可连接的手表设备,默认扫描时间30
     *
     * @param MacAddress1 需要筛选的第一个设备MAC地址
     * @return true,准备扫描,false,扫描异常
     */
    public static boolean startScan(final BluetoothScanCallBack callBack, final String MacAddress1) {
        // Supplies the fixed scan length 30 to the three-argument overload. The boolean it returns
        // is passed back unchanged.
        return startScan(callBack, MacAddress1, 30);
    }

    /**
     * 扫描距离可连接的手表设备
     * 自定义扫描时间
     *
     * @param MacAddress1 需要筛选的第一个设备MAC地址
     * @param ScanLong    扫描时间
     * @return true,准备扫描,false,扫描异常
     */
    public static boolean startScan(final BluetoothScanCallBack callBack, final String MacAddress1, final int ScanLong) {
        // The MAC string and the scan length reach ScanManager without checks. Its boolean is the
        // result the caller sees.
        return ScanManager.INSTANCE.startScan(callBack, MacAddress1, ScanLong);
    }

    /**
     * 由外部结束扫描
     */
    public static boolean stopScan() {
        // Always passes the fixed value false to ScanManager.stopScan. The flag does not depend on
        // anything the caller supplies.
        return ScanManager.INSTANCE.stopScan(false);
    }

    /**
     * 根据MAC地址连接蓝牙手表
     *
     * @param mac      连接的mac地址
     * @param callback 连接成功、连接失败、连接断开、连接状态
     */
    public static void connectByMAC(final ResultCallBack callback, final String mac) {
        // Opening a connection goes through ConnectionManager. isConnected, disConnect and
        // setIsAutoReconnect query and change that same singleton.
        ConnectionManager.INSTANCE.connect(callback, mac);
    }

    /**
     * 断开蓝牙连接
     */
    public static void disConnect(final ResultCallBack callback) {
        // The disconnect result goes through the callback given here, not through the callback
        // given to connectByMAC.
        ConnectionManager.INSTANCE.disconnect(callback);
    }

    /**
     * 判断手表蓝牙是否连接
     *
     * @return true 已连接 false 未连接
     */
    public static boolean isConnected() {
        // openSensor calls this same check before it sends anything to the watch.
        return (ConnectionManager.INSTANCE.isConnected());
    }

    /**
     * 配置断开连接后是否自行重连
     */
    public static void setIsAutoReconnect(final boolean isAutoReconnect) {
        // Only stores the flag in ConnectionManager. Reconnection itself happens there.
        ConnectionManager.INSTANCE.setAutoReconnect(isAutoReconnect);
    }

    /**
     * 获取手表sn
     */
    public static void getSN(final ResultCallBack callback) {
        // The SN request maps to DeviceCommand.getWatchId.
        DeviceCommand.INSTANCE.getWatchId(callback);
    }

    /**
     * 获取设备版本
     */
    public static void getDeviceVersion(final ResultCallBack callback) {
        // The plain version query. The build-number variant below uses a different DeviceCommand
        // method.
        DeviceCommand.INSTANCE.getDeviceVersion(callback);
    }

    /**
     * 查询设备版本信息(带build号)
     */
    public static void getDeviceVersionWithBuild(final ResultCallBack callback) {
        // Maps to getDeviceVersionEx, the query that also returns the build number.
        DeviceCommand.INSTANCE.getDeviceVersionEx(callback);
    }

    /**
     * 获取设备信息
     */
    private static void getDeviceInfo(final ResultCallBack callback) {
        // Private, so it can only be called from inside this class. It forwards straight to
        // DeviceCommand.getDeviceInfo.
        DeviceCommand.INSTANCE.getDeviceInfo(callback);
    }

    /**
     * 获取设备型号
     */
    public static void getDeviceType(final ResultCallBack callback) {
        // Forwards the model query unchanged.
        DeviceCommand.INSTANCE.getDeviceType(callback);
    }


    /**
     * 获取设备时间
     */
    public static void getDeviceTime(final ResultCallBack callback) {
        // Maps to DeviceCommand.getDateTime.
        DeviceCommand.INSTANCE.getDateTime(callback);
    }

    /**
     * 设置手表时间
     */
    public static void setDeviceTime(final ResultCallBack callback, int year, int month, int day, int hour, int minute, int second) {
        // Fills fixed values 0, 1, 8 and 0 into language, unit, localSec and DST, then calls the
        // full eleven-argument overload.
        setDeviceTime(callback, year, month, day, hour, minute, second, 0, 1, 8, 0);
    }

    /**
     * 根据手机时间设置手表时间
     */
    public static void setDeviceTime(final ResultCallBack callback, final Calendar calendar) {
        // Calendar.MONTH is zero-based, so the +1 yields the watch's month: for 5 March, MONTH is
        // 2 and 3 is sent. HOUR_OF_DAY gives 0 to 23, so 14:05 is sent as hour 14. Milliseconds
        // are dropped. This path also gets the fixed defaults, because it goes through the
        // six-field overload.
        setDeviceTime(callback, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }

    /**
     * Both shorter setDeviceTime overloads end here. This is the only method in the class that
     * calls DeviceCommand.setDateTime.
     */
    public static void setDeviceTime(final ResultCallBack callback, int year, int month, int day, int hour, int minute, int second, int language, int unit, int localSec, int DST) {
        // Every field is forwarded as given. This class does no range checks, so a month of 13 or
        // an hour of 25 reaches DeviceCommand unchanged.
        DeviceCommand.INSTANCE.setDateTime(callback, year, month, day, hour, minute, second, language, unit, localSec, DST);
    }

    /**
     * 查询表盘设置
     * 功能带不同,表盘个数也为差异,具体请参考用户手册
     */
    public static void getTimeSurface(final ResultCallBack callback) {
        // Maps to getTimeSurfaceSetting.
        DeviceCommand.INSTANCE.getTimeSurfaceSetting(callback);
    }

    /**
     * 设置表盘 (隐藏属性，使用需了解底层package)
     *
     * @param type                          表盘
     * @param color0xFF000000BgColor        背景色
     * @param isNight0Or1NightMode          是否开启晚安模式
     * @param p20BitPanelSurfaceStyle       第11-20bit面板表盘样式
     * @param p0To6BitPanelFirstSurfaceStyle 第0-6bit面板首层表盘样式
     * @param p7To10BitPanelSecondSurfaceStyle 第7-10bit面板第二层表盘样式
     * @param p21To23BitPanelSurfaceStyleLevel 第21-23bit面板表盘样式等级
     * @param p24To26BitPanelSurfaceThirdStyle 第24-26bit面板表盘第三层样式
     */
    private static void setTimeSurface(final ResultCallBack callback, int type, int color0xFF000000BgColor, int isNight0Or1NightMode, int p20BitPanelSurfaceStyle,
                                       int p0To6BitPanelFirstSurfaceStyle, int p7To10BitPanelSecondSurfaceStyle, int p21To23BitPanelSurfaceStyleLevel,
                                       int p24To26BitPanelSurfaceThirdStyle) {

        // Inserts ResultCallBack.TYPE_SET_TIME_SURFACE as the second argument. The eight style
        // values then follow in the order they are declared.
        DeviceCommand.INSTANCE.setTimeSurfaceSetting(callback, ResultCallBack.TYPE_SET_TIME_SURFACE, type, color0xFF000000BgColor, isNight0Or1NightMode, p20BitPanelSurfaceStyle,
                p0To6BitPanelFirstSurfaceStyle, p7To10BitPanelSecondSurfaceStyle, p21To23BitPanelSurfaceStyleLevel, p24To26BitPanelSurfaceThirdStyle);
    }

    /**
     * 设置表盘 不同API不通用，请查看具体功能
     *
     * @param callback 回调
     * @param reserve  保留值
     * @param type     表盘
     * @param color    背景色
     * @param isNight  是否开启晚安模式
     * @param compass  指针罗盘
     */
    public static void setTimeSurface(final ResultCallBack callback, int reserve, int type, int color, int isNight, int compass) {
        // reserve is not forwarded. compass goes into the bit 7–10 second-layer slot and every
        // other panel field is 0. For example (cb, 9, 2, c, 1, 5) sends type 2, colour c, night 1,
        // 0, 0, 5, 0, 0.
        setTimeSurface(callback, type, color, isNight, 0, 0, compass, 0, 0);
    }


    /**
     * 设置时间制式
     *
     * @param IsH24          是否24小时
     */
    public static void setTimeFormat(final ResultCallBack callback, final boolean IsH24) {
        // Maps the boolean to a code: true sends 1 and false sends 2. The int overload below
        // passes any code straight through.
        DeviceCommand.INSTANCE.setTimeFormat(callback, IsH24 ? 1 : 2);
    }

    /**
     * 设置时间制式
     *
     * @param timeType       (0X00为OS时间制式,0X01为AL时间制式,0X02为12小时制,0X03为24小时制,0X04为12小时制sub手表二级表盘,0X05为24小时制sub手表二级表盘)
     */
    public static void setTimeFormat(final ResultCallBack callback, final int timeType) {
        // No mapping here: the caller's timeType reaches DeviceCommand exactly as given.
        DeviceCommand.INSTANCE.setTimeFormat(callback, timeType);
    }

    /**
     * 设置时间制式，背景风格  单针表盘/8027表盘风格不用
     *
     * @param IsH24      true:24小时制 false:12小时制
     * @param background 分析表盘: 0-背景圈偶数值为黑色，奇数值为白色，0x0为无背景圈 数据表盘: 0x0为黑色背景， 0x1为白色背景，0x2为无
     */
    public static void setTimeFormatAndStyle(final ResultCallBack callback, final boolean IsH24, final int background) {
        // Uses the same 1/2 mapping as setTimeFormat(boolean) and adds the background value
        // unchanged.
        DeviceCommand.INSTANCE.setTimeFormatAndBackground(callback, IsH24 ? 1 : 2, background);
    }

    /**
     * 设置电量样式
     */

    public static void setBatteryFormat(final ResultCallBack callback, final int start) {
        // Maps to setBatteryShow and passes the start value through.
        DeviceCommand.INSTANCE.setBatteryShow(callback, start);
    }


    /**
     * 设置屏幕样式（方    圆）
     */

    public static void setScreenFormat(final ResultCallBack callback, final int currentSurface) {
        // Passes the surface value to DeviceCommand.setScreenFormat without interpreting it.
        DeviceCommand.INSTANCE.setScreenFormat(callback, currentSurface);
    }

    /**
     * 设置屏幕风格
     *
     * @param change     true:方表盘 false:圆表盘
     * @param background 背景模式
     */
    public static void setScreenFormatAndStyle(final ResultCallBack callback, final boolean change, final int background) {
        // The boolean becomes 1 for true and 0 for false. This differs from the 1/2 mapping used
        // by the time-format methods.
        DeviceCommand.INSTANCE.setScreenAndBackground(callback, change ? 1 : 0, background);
    }

    /**
     * 设置日历显示格式
     */

    public static void setDateFormat(final ResultCallBack callback, final int start) {
        // Passes start through to setDateFormat.
        DeviceCommand.INSTANCE.setDateFormat(callback, start);
    }

    /**
     * 获取屏幕亮度
     */

    public static void getScreenBrightness(final ResultCallBack callback) {
        // Only a query. The result comes back through the callback.
        DeviceCommand.INSTANCE.getScreenBrightness(callback);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightLevel 亮度等级
     */
    public static void setScreenBrightness(final ResultCallBack callback, final int brightLevel) {
        // The level is passed unchecked. Any range limit is applied outside this class.
        DeviceCommand.INSTANCE.setScreenBrightness(callback, brightLevel);
    }

    /**
     * 查询手表电池
     */
    public static void getBatteryPower(final ResultCallBack callback) {
        // Forwards the battery query unchanged.
        DeviceCommand.INSTANCE.getBatteryPower(callback);
    }

    /**
     * 查询手表音量
     */

    private static void getVolume(final ResultCallBack callback) {
        // Private, so it is reachable only within this class. It forwards to
        // DeviceCommand.getVolume.
        DeviceCommand.INSTANCE.getVolume(callback);
    }

    /**
     * 设置手表音量
     *
     * @param volume   (0x00:关,0x01:高,0x02:中,0x04:低)
     */

    private static void setVolume(final ResultCallBack callback, final int volume) {
        // Private as well. The volume code is passed without checking it against the values listed
        // above.
        DeviceCommand.INSTANCE.setVolume(callback, volume);
    }

    /**
     * 获取震动类型
     */
    public static void getShockMode(final ResultCallBack callback) {
        // Forwards the vibration-type query.
        DeviceCommand.INSTANCE.getShockMode(callback);
    }

    /**
     * 设置震动类型
     *
     * @param style    0 不震动,1震动
     * @param mode     震动模式
     */
    public static void setShockMode(final ResultCallBack callback, final int style, final int mode) {
        // style and mode are forwarded in that order.
        DeviceCommand.INSTANCE.setShockMode(callback, style, mode);
    }

    /**
     * 获取语言类型
     */
    public static void getLanguage(final ResultCallBack callback) {
        // Forwards the language query.
        DeviceCommand.INSTANCE.getLanguage(callback);
    }

    /**
     * 设置系统语言
     */
    public static void setLanguage(final ResultCallBack callback, final String language) {
        // The language is sent as a String, not as a numeric code.
        DeviceCommand.INSTANCE.setLanguage(callback, language);
    }

    /**
     * 获取单位类型
     */

    public static void getUnit(final ResultCallBack callback) {
        // Forwards the unit query.
        DeviceCommand.INSTANCE.getUnit(callback);
    }

    /**
     * 设置单位类型
     *
     * @param unitType 公制或英制,不同设备的差异根据用户手册来区分
     */
    public static void setUnit(final ResultCallBack callback, final int unitType) {
        // The unit code is passed without mapping.
        DeviceCommand.INSTANCE.setUnit(callback, unitType);
    }

    /**
     * 恢复出厂设置
     */
    public static void restoreFactory(final ResultCallBack callback) {
        // Forwards the factory reset straight to DeviceCommand. Nothing here asks for
        // confirmation.
        DeviceCommand.INSTANCE.restoreFactory(callback);
    }

    /**
     * 开始升级(升级nordic架构的设备使用)
     *
     * @param filePath  升级文件路径
     * @param fileName  升级文件名称，主要是区分是否差分包
     * @param extraData 更新需要的额外数据
     */
    public static void startUpdate(final ResultCallBack callback, final String address, final String name, final String filePath, final String fileName, final String extraData, final String sn) {
        // Single-device Nordic path: isBatchUpdate is false and null fills the fourth slot. The
        // remaining strings keep their order and reach UpdateManager.updateFirmware through
        // updateNordic.
        updateNordic(callback, false, address, name, null, filePath, fileName, extraData, sn);
    }

    /**
     * 开始升级(批量方式升级nordic架构的设备)
     *
     * @param firmwareVersion 设备版本号
     * @param filePath        升级文件路径
     * @param fileName        升级文件名称，主要是区分是否差分包
     * @param extraData       升级需要的额外数据
     */
    public static void startUpdateOld(final ResultCallBack callback, final String address, final String name, final String firmwareVersion, final String filePath, final String fileName, final String extraData) {
        // Batch Nordic path: isBatchUpdate is true, and firmwareVersion follows the null slot.
        // This overload takes no sn argument.
        updateNordic(callback, true, address, name, null, firmwareVersion, filePath, fileName, extraData);
    }

    /**
     * 开始升级(升级Apollo架构的设备使用)
     */
    public static void startUpdate(final ResultCallBack callback, String address, String name, final String[] CRC32List, final String currentVersion, final String filePath) {
        // Apollo path: the original-SN slot is null. updateApollo then calls updateApolloFirmware
        // with its flag set to false.
        updateApollo(callback, address, name, null, CRC32List, currentVersion, filePath);
    }


    /**
     * 开始升级（升级Apollo3架构使用）
     */
    public static void startUpdate(final ResultCallBack callback, final String name, final String[] CRC32List, final String currentVersion, final String filePath) {
        // This overload takes no address. AppStringHolder.sharedString fills the address slot.
        // updateApollo3 calls the same UpdateManager method as updateApollo, but with the flag set
        // to true.
        updateApollo3(callback, AppStringHolder.sharedString, name, null, CRC32List, currentVersion, filePath);
    }

    /**
     * 开始升级（升级TELink架构使用）
     */
    public static void startUpdate(final ResultCallBack callback, final BluetoothDevice bluetoothDevices, final String filePath) {
        // TELink upgrades identify the target by a BluetoothDevice object rather than by name and
        // address strings.
        updateTELink(callback, bluetoothDevices, filePath);
    }

    /**
     * 设备进入升级模式
     */
    public static void enterUpdateMode(final ResultCallBack callback) {
        // The plain entry into upgrade mode. The one-string overload falls back to this method.
        DeviceCommand.INSTANCE.enterUpdateMode(callback);
    }

    /**
     * 设备进入升级模式
     *
     * @param sn             sn号
     * @param newVersionCode 新版本号
     * @param IsBoot         是否需要boot升级
     */
    public static void enterUpdateMode(final ResultCallBack callback, final String sn, final String newVersionCode, final String IsBoot) {
        // Maps to DeviceCommand.startFirmwareUpdate. The SN, version and boot flag are all passed
        // as strings.
        DeviceCommand.INSTANCE.startFirmwareUpdate(callback, sn, newVersionCode, IsBoot);
    }

    /**
     * 设备进入升级模式,为空时按默认方式进入
     *
     * @param updateFileVersion 升级文件版本号路径
     */
    public static void enterUpdateMode(final ResultCallBack callback, final String updateFileVersion) {
        // TextUtils.isEmpty is true for both null and "". So null or "" takes the default entry,
        // while any non-empty value such as a version path goes to the file-based command.
        if (TextUtils.isEmpty(updateFileVersion)) {
            // Calls the no-argument overload instead of DeviceCommand directly, so an empty
            // version behaves exactly like enterUpdateMode(callback).
            BluetoothSDK.enterUpdateMode(callback);
        } else {
            // A non-empty value is forwarded unchanged to startFirmwareUpdateFromFile.
            DeviceCommand.INSTANCE.startFirmwareUpdateFromFile(callback, updateFileVersion);
        }
    }

    /**
     * 获取震动强度
     */

    public static void getShockStrength(final ResultCallBack callback) {
        // Forwards the vibration-strength query.
        DeviceCommand.INSTANCE.getShockStrength(callback);
    }

    /**
     * 设置震动强度
     *
     * @param value    (0x00 低,0x01 中, 0x02 高)
     */
    public static void setShockStrength(final ResultCallBack callback, final int value) {
        // The strength code is passed unchecked.
        DeviceCommand.INSTANCE.setShockStrength(callback, value);
    }

    /**
     * 获取手表工作模式
     */
    private static void getWorkMode(final ResultCallBack callback) {
        // Private. It forwards the work-mode query.
        DeviceCommand.INSTANCE.getWorkMode(callback);
    }

    /**
     * 设置手表工作模式
     * 0 ：报警模式
     * 1 ：照相模式
     * 2 ：关机模式
     */
    private static void setWorkMode(final ResultCallBack callback, final int workMode) {
        // Private. The mode number is passed without checking it against 0, 1 and 2.
        DeviceCommand.INSTANCE.setWorkMode(callback, workMode);
    }

    /**
     * 获取手表亮屏时间
     */
    public static void getBrightScreenTime(final ResultCallBack callback) {
        // Maps to the Ex variant. setBrightScreenTime also uses the Ex setter, so reading and
        // writing are paired.
        DeviceCommand.INSTANCE.getBrightScreenTimeEx(callback);
    }

    /**
     * 设置手表屏幕正亮屏/灭屏
     *
     * @param unBrightOrBright (0x00  灭屏,0x01  长亮)
     */

    public static void lightUpScreen(final ResultCallBack callback, final int unBrightOrBright) {
        // The 0 or 1 value reaches DeviceCommand.lightUpScreen without mapping.
        DeviceCommand.INSTANCE.lightUpScreen(callback, unBrightOrBright);
    }

    /**
     * 控制手表震动
     *
     * @param shockStyle   震动方式
     * @param shockConunt  震动次数
     * @param shockSurface 震动风格
     */
    public static void setDeviceShock(final ResultCallBack callback, final int shockStyle, final int shockConunt, final int shockSurface) {
        // The three vibration parameters are forwarded in their declared order.
        DeviceCommand.INSTANCE.setDeviceShock(callback, shockStyle, shockConunt, shockSurface);
    }

    /**
     * 获取自定义表盘CRC和Flag
     */
    public static void getCustomizeWatchFaceCRCAndIDEx(final ResultCallBack mCallBack) {
        // The Ex query. getCustomizeWatchFaceCRCOrID further down calls the non-Ex DeviceCommand
        // method.
        DeviceCommand.INSTANCE.getCustomizeWatchFaceCRCAndIDEx(mCallBack);
    }

    /**
     * 获取手表中用户表盘的地址
     *
     * @param type 0x00(バックグランド背景)
     *             0x01(一级表盘背景)
     *             0x02(二级表盘背景)
     *             0x03(av主背景)
     */
    public static void getCustomizeWatchFaceAddressEx(final ResultCallBack mCallBack, final int type) {
        // The background type selects which stored face's address is returned.
        DeviceCommand.INSTANCE.getCustomizeWatchFaceAddressEx(mCallBack, type);
    }

    /**
     * 删除所有表盘
     */
    public static void delAllCustomizeWatchFaceEx(final ResultCallBack mCallBack) {
        // Uses the same DeviceCommand method as delOneCustomizeWatchFaceEx, but with the flag true
        // and a fixed 0 in the position slot.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceEx(mCallBack, true, 0);
    }

    /**
     * 删除某个位置对应的表盘文件
     */
    public static void delOneCustomizeWatchFaceEx(final ResultCallBack mCallBack, final int type) {
        // The flag is false and the caller's type is used as the position to delete.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceEx(mCallBack, false, type);
    }

    /**
     * 向手表传输表盘(原图片宽高为360*230)
     *
     * @param type             背景类型
     * @param filePath         表盘文件的地址
     * @param isComplete       同步屏幕
     * @param customizeWatchFaceExData 自定义表盘数据类
     */
    public static void setCustomizeWatchFaceEx(final ResultCallBack callBack, final int type, final String filePath,
                                               boolean isComplete, CustomizeWatchFaceExData customizeWatchFaceExData) {
        // Supplies a fixed source size of 360 by 230 and otherwise calls the same upload as the
        // overload below.
        DeviceCommand.INSTANCE.uploadCustomizeWatchFace(callBack, type, filePath, 360, 230,
                isComplete, customizeWatchFaceExData);
    }

    /**
     * 向手表传输表盘(可以指定原图片的宽高)
     *
     * @param type               背景类型
     * @param filePath           表盘文件的地址
     * @param originalPictureWidth   原图片宽度px
     * @param originalPictureHeight   原图片高度px
     * @param isComplete         同步屏幕
     * @param customizeWatchFaceExData 自定义表盘数据类
     *
     */
    public static void setCustomizeWatchFaceEx(final ResultCallBack callBack, final int type, final String filePath,
                                               int originalPictureWidth, int originalPictureHeight,
                                               boolean isComplete, CustomizeWatchFaceExData customizeWatchFaceExData) {
        // The caller's width and height are forwarded unchanged. Nothing here checks them against
        // the image file.
        DeviceCommand.INSTANCE.uploadCustomizeWatchFace(callBack, type, filePath, originalPictureWidth, originalPictureHeight,
                isComplete, customizeWatchFaceExData);
    }

    /**
     * 获取手表上自定义表盘的CRC或ID
     */

    public static void getCustomizeWatchFaceCRCOrID(final ResultCallBack callback) {
        // Calls getCustomizeWatchFaceCRCAndID, the non-Ex query, which is separate from
        // getCustomizeWatchFaceCRCAndIDEx above.
        DeviceCommand.INSTANCE.getCustomizeWatchFaceCRCAndID(callback);
    }

    /**
     * 删除手表中某个表盘文件
     */

    public static void deleteOneCustomizeWatchFace(final ResultCallBack callBack, final String filePath) {
        // This overload deletes by file path. The int overload below deletes by list position. The
        // argument type decides which one is chosen.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFaceByPath(callBack, filePath);
    }

    /**
     * 根据表盘列表位置删除手表上自定义的表盘
     *
     * @param location 表盘位置
     */
    public static void deleteOneCustomizeWatchFace(final ResultCallBack callback, final int location) {
        // Deletes by the face's position in the watch list.
        DeviceCommand.INSTANCE.deleteCustomizeWatchFace(callback, location);
    }

    /**
     * 删除手表上所有自定义表盘
     */
    public static void deleteAllCustomizeWatchFace(final ResultCallBack callback) {
        // Removes every custom face in a single DeviceCommand call.
        DeviceCommand.INSTANCE.deleteAllCustomizeWatchFaces(callback);
    }

    /**
     * 生成一个新的用户表盘并上传手表(宽度为240)
     *
     * @param callBack               回调
     * @param bgPicFile              背景图
     * @param bgPicExLocation        背景图
     * @param upColor                上圆心字符颜色
     * @param upLeft                 上圆心字符左坐标
     * @param downColor              下圆心字符颜色
     * @param downLeft               下圆心字符左坐标
     * @param downTop                下圆心字符上坐标
     * @param downFontSize           下圆心字符尺寸
     * @param downStr                下圆心字符
     * @param isRound                是否圆形
     * @param hourHandIconStr        时针icon
     */
    public static void setCustomizeWatchFace(final ResultCallBack callBack, final String bgPicFile, final int bgPicExLocation, final String upColor, final int upLeft,
                                             final byte downColor[], final byte downLeft[], final byte downTop[], final byte downFontSize[], final byte downStr[], final int isRound
            , final byte hourHandIconStr[], final boolean screenType, final byte ps0To1BitWatchFacePositionColor[], final byte ps2To8BitWatchFacePositionColor[], final byte ps9To15BitWatchFaceSurfacePositionUpColor[]
            ) {
        // Fixes the width at 240 and then passes every other argument in order to
        // uploadUserWatchFace.
        DeviceCommand.INSTANCE.uploadUserWatchFace(callBack, bgPicFile, bgPicExLocation, upColor, 240, upLeft, downColor, downLeft, downTop, downFontSize, downStr
                , isRound, hourHandIconStr, screenType, ps0To1BitWatchFacePositionColor, ps2To8BitWatchFacePositionColor, ps9To15BitWatchFaceSurfacePositionUpColor);
    }

    /**
     * 生成一个新的用户表盘并上传手表
     *
     * @param callBack              回调
     * @param bgPicFile             背景图
     * @param bgPicExLocation       背景图
     * @param upColor               上圆心字符颜色
     * @param width                 表盘宽度
     * @param upLeft                上圆心字符左坐标
     * @param downColor             下圆心字符颜色
     * @param downLeft              下圆心字符左坐标
     * @param downTop               下圆心字符上坐标
     * @param downFontSize          下圆心字符尺寸
     * @param downStr               下圆心字符
     * @param isRound               是否圆形
     * @param hourHandIconStr       时针icon
     */
    public static void setCustomizeWatchFace(final ResultCallBack callBack, final String bgPicFile, final int bgPicExLocation, final String upColor,
                                             final int width, final int upLeft, final byte[] downColor, final byte[] downLeft, final byte[] downTop,
                                             final byte[] downFontSize, final byte[] downStr, final int isRound, final byte[] hourHandIconStr, final boolean screenType,
                                             final byte[] ps0To1BitWatchFacePositionColor, final byte[] ps2To8BitWatchFacePositionColor,
                                             final byte[] ps9To15BitWatchFaceSurfacePositionUpColor) {
        // Same upload as above, but the width comes from the caller.
        DeviceCommand.INSTANCE.uploadUserWatchFace(callBack, bgPicFile, bgPicExLocation, upColor, width, upLeft,
                downColor, downLeft, downTop, downFontSize, downStr, isRound, hourHandIconStr, screenType,
                ps0To1BitWatchFacePositionColor, ps2To8BitWatchFacePositionColor, ps9To15BitWatchFaceSurfacePositionUpColor);
    }

    /**
     * 生成一个新的用户表盘并上传手表
     *
     * @param callBack              回调
     * @param bgPicFile             背景图
     * @param bgPicExLocation       背景图
     * @param upColor               上圆心字符颜色
     * @param width                 表盘宽度
     * @param upLeft                上圆心字符左坐标
     */
    public static void setCustomizeWatchFace(final ResultCallBack callBack, final String bgPicFile, final int bgPicExLocation, final String upColor,
                                             final int width, final int upLeft) {
        // Minimal form: only the background, upper colour, width and left offset are real. The
        // byte arrays are null, isRound is 0 and screenType is false.
        DeviceCommand.INSTANCE.uploadUserWatchFace(callBack, bgPicFile, bgPicExLocation, upColor, width, upLeft, null, null, null,
                null, null, 0, null, false, null,
                null, null);
    }


    /**
     * 只显示一种表盘
     */

    public static void setDefaultWatchFace(final ResultCallBack callback, final int start) {
        // Maps to DeviceCommand.setBackgroundStyle.
        DeviceCommand.INSTANCE.setBackgroundStyle(callback, start);
    }

    /**
     * 设置手表亮屏时间
     *
     * @param unBrightOrBright 亮屏维持时间
     */
    public static void setBrightScreenTime(final ResultCallBack callback, final int unBrightOrBright) {
        // Uses the Ex setter that matches getBrightScreenTime.
        DeviceCommand.INSTANCE.setBrightScreenTimeEx(callback, unBrightOrBright);
    }


    /**
     * 获取闹钟贪睡时间
     */
    public static void getSnoozeTime(final ResultCallBack callback) {
        // Forwards the snooze query.
        DeviceCommand.INSTANCE.getSnoozeTime(callback);
    }

    /**
     * 设置闹钟贪睡时间
     */
    public static void setSnoozeTime(final ResultCallBack callback, final int hour) {
        // The value passed as hour reaches setSnoozeTime unchanged.
        DeviceCommand.INSTANCE.setSnoozeTime(callback, hour);
    }

    /**
     * 获取勿扰模式
     */

    public static void getDoNotDisturb(final ResultCallBack callback) {
        // Forwards the do-not-disturb query.
        DeviceCommand.INSTANCE.getDoNotDisturb(callback);
    }

    /**
     * 设置勿扰模式
     *
     * @param isOpen        true 开启勿扰模式
     * @param startHour     开启小时
     * @param startMiunte   开启分钟
     * @param endHour       结束小时
     * @param endMiunte     结束分钟
     */
    public static void setDoNotDisturb(final ResultCallBack callback, final boolean isOpen, final int startHour, final int startMiunte, final int endHour, final int endMiunte) {
        // The open flag and both times are forwarded. Start and end times are not compared here.
        DeviceCommand.INSTANCE.setDoNotDisturb(callback, isOpen, startHour, startMiunte, endHour, endMiunte);
    }

    /**
     * 查询关机时长
     */
    public static void getPowerOffMode(final ResultCallBack callback) {
        // Forwards the auto power-off query.
        DeviceCommand.INSTANCE.getPowerOffMode(callback);
    }

    /**
     * 设置关机时长
     *
     * @param Minute   0 不开启自动关机,其他分钟
     */

    public static void setPowerOffMode(final ResultCallBack callback, final int Minute) {
        // 0 is passed through like any other value. Any special meaning of 0 is handled outside
        // this class.
        DeviceCommand.INSTANCE.setPowerOffMode(callback, Minute);
    }

    /**
     * 读取双时区
     */
    public static void getSecondTimeZone(final ResultCallBack callback) {
        // The second time zone is read with DeviceCommand.getTimeZone.
        DeviceCommand.INSTANCE.getTimeZone(callback);
    }

    /**
     * 设置双时区
     *
     * @param hour      时区差小时数
     * @param minute    时区差分钟数
     * @param changeDay 预留
     * @param text      城市简称
     */
    public static void setSecondTimeZone(final ResultCallBack callback, final int hour, final int minute, final int changeDay, final String text) {
        // Maps to setTimeZone. The city label is passed as a String.
        DeviceCommand.INSTANCE.setTimeZone(callback, hour, minute, changeDay, text);
    }

    /**
     * 获取手表通知字体大小
     */
    public static void getNotificationTextSize(final ResultCallBack callback) {
        // Maps to getNotificationsTextSize.
        DeviceCommand.INSTANCE.getNotificationsTextSize(callback);
    }

    /**
     * 设置手表通知字体大小
     */
    public static void setNotificationTextSize(final ResultCallBack callback, final int size) {
        // The size is forwarded without checks.
        DeviceCommand.INSTANCE.setNotificationsTextSize(callback, size);
    }

    /**
     * 手表直接跳转到实时心率界面
     *
     * @param openOrClose 未使用
     */
    public static void jumpToRealHeartRate(final ResultCallBack callback, final boolean openOrClose) {
        // openOrClose is not forwarded. Both true and false send control operation 3.
        DeviceCommand.INSTANCE.controlDevice(callback, 3);
    }

    /**
     * 手表直接跳转到实时心率界面
     *
     * @param open     true 打开实时心率 false 关闭实时心率
     */
    public static void jumpToRealHeartRateOld(final ResultCallBack callback, final boolean open) {
        // The old variant uses setRaiseWake with the boolean, not controlDevice.
        DeviceCommand.INSTANCE.setRaiseWake(callback, open);
    }

    /**
     * 获取设备支持的运动模式集合
     */
    public static void getActivityTracking(final ResultCallBack callBack) {
        // Queries control-device status with the fixed index 0.
        DeviceCommand.INSTANCE.getControlDeviceStatus(callBack, 0);
    }

    /**
     * 运动模式跟踪
     *
     * @param open true 进入, false 退出
     */
    public static void setActivityTracking(final ResultCallBack callBack, final boolean open) {
        // Chooses the operation code: entering tracking sends 10, leaving sends 9.
        DeviceCommand.INSTANCE.controlDevice(callBack, (open ? 10 : 9));
    }

    /**
     * 让手表进入拍照的设置界面
     */
    public static void jumpToTakePhoto(final ResultCallBack callback) {
        // Sends control operation 11.
        DeviceCommand.INSTANCE.controlDevice(callback, 11);
    }

    /**
     * 各种操作
     *
     * @param deviceOp 控制手表的操作码
     */
    public static void controlDevice(final ResultCallBack callback, final int deviceOp) {
        // Raw access to the same controlDevice call. The wrappers above are this method with fixed
        // codes 3, 9, 10 and 11.
        DeviceCommand.INSTANCE.controlDevice(callback, deviceOp);
    }

    /**
     * 获取模拟器表盘AV数据
     */
    public static void getAnalogMode(final ResultCallBack callback) {
        // Forwards the analog-mode query.
        DeviceCommand.INSTANCE.getAnalogMode(callback);
    }


    /**
     * 发送模拟器表盘AV数据
     *
     * @param isExecute 是否执行
     */
    public static void setAnalogMode(final ResultCallBack callback, final int mode, final boolean isExecute) {
        // The mode and execute flag are passed unchanged.
        DeviceCommand.INSTANCE.setAnalogMode(callback, mode, isExecute);
    }

    /**
     * 查询当前天气数据表盘类型
     */
    public static void getWeatherDisplayMode(final ResultCallBack callback) {
        // Maps to getWeatherSetting.
        DeviceCommand.INSTANCE.getWeatherSetting(callback);
    }

    /**
     * 设置当前天气数据表盘风格
     */
    public static void setWeatherDisplayMode(final ResultCallBack callback, final int type) {
        // Maps to setWeatherSettingCurrent.
        DeviceCommand.INSTANCE.setWeatherSettingCurrent(callback, type);
    }

    /**
     * 查询手表中天气单位设置
     */
    public static void getWeatherUnit(final ResultCallBack callBack) {
        // The weather-unit query uses getWeatherSettingEx.
        DeviceCommand.INSTANCE.getWeatherSettingEx(callBack);
    }

    /**
     * 设置手表中天气单位
     */
    public static void setWeatherUnit(final ResultCallBack callBack, final int unit) {
        // The unit is written through setWeatherSettingEx.
        DeviceCommand.INSTANCE.setWeatherSettingEx(callBack, unit);
    }


    /**
     * 获取实时运动的配置
     */
    public static void getRealTimeSportSetting(final ResultCallBack callBack) {
        // Forwards the real-time sport configuration query.
        DeviceCommand.INSTANCE.getRealTimeSportSetting(callBack);
    }


    /**
     * 设置实时运动的配置
     *
     * @param sportType         设置的运动类型
     * @param dateType          时间日期类型
     * @param is24Time          是否是24小时时间制式
     * @param isMeasureHeartRate 是否测量心率
     */
    public static void setRealTimeSportSetting(final ResultCallBack callBack, final int sportType, final int dateType, final boolean is24Time, final boolean isMeasureHeartRate) {
        // Both booleans are forwarded as booleans. Turning them into numeric codes happens in
        // DeviceCommand.
        DeviceCommand.INSTANCE.setRealTimeSportSetting(callBack, sportType, dateType, is24Time, isMeasureHeartRate);
    }

    /**
     * 命令设备开始寻找
     */

    public static void startFindDevice(final ResultCallBack callback) {
        // Starts the find-device alert on the watch.
        DeviceCommand.INSTANCE.startFindDevice(callback);
    }

    /**
     * 命令设备结束寻找
     */

    public static void endFindDevice(final ResultCallBack callback) {
        // Stops the alert that startFindDevice started.
        DeviceCommand.INSTANCE.endFindDevice(callback);
    }


    /**
     * 查询支持设置特殊APP单位
     */
    public static void getSpecificApplicationUnit(final ResultCallBack mCallBack) {
        // Forwards the special-app unit query.
        DeviceCommand.INSTANCE.getSpecificApplicationUnit(mCallBack);
    }

    /**
     * 设置特殊APP单位
     *
     * @param type       APP 类型
     * @param subType    子单位
     * @param unusedType 未使用类型
     */
    public static void setSpecificApplicationUnit(final ResultCallBack callBack, final int type, final int subType, final int unusedType) {
        // All three values are forwarded, including unusedType.
        DeviceCommand.INSTANCE.setSpecificApplicationUnit(callBack, type, subType, unusedType);

    }

    /**
     * 查询设备主题 （BT二级表盘主题设置）
     */
    public static void getDeviceTheme(final ResultCallBack mCallBack) {
        // Forwards the theme query.
        DeviceCommand.INSTANCE.getDeviceTheme(mCallBack);
    }

    /**
     * 设置设备主题 （BT二级表盘主题设置）
     *
     * @param theme 主题ID
     */
    public static void setDeviceTheme(final ResultCallBack mCallBack, final int theme) {
        // The theme id is passed unchecked.
        DeviceCommand.INSTANCE.setDeviceTheme(mCallBack, theme);
    }

    /**
     * 查询页面顺序队列
     */
    public static void getPageQueue(final ResultCallBack callback) {
        // Forwards the page-order query.
        DeviceCommand.INSTANCE.getPageQueue(callback);
    }

    /**
     * 设置页面顺序队列
     *
     * @param config 页面顺序队列配置
     */
    public static void setPageQueue(final ResultCallBack callback, final byte[] config) {
        // The byte array is passed as given. Its layout is defined by the watch protocol, not by
        // this class.
        DeviceCommand.INSTANCE.setPageQueue(callback, config);
    }

    /**
     * 查询自定义按键功能
     *
     * @param start 按键
     */
    public static void getCustomizeButton(final ResultCallBack callback, final int start) {
        // The button index is passed as start.
        DeviceCommand.INSTANCE.getCustomizeButton(callback, start);
    }


    /**
     * 设置自定义按键功能
     */
    public static void setCustomizeButton(final ResultCallBack callback, final int start, final int startApp, final int endAppOrStart, final int startOrEndStart) {

        // The four button values reach DeviceCommand in the same order.
        DeviceCommand.INSTANCE.setCustomizeButton(callback, start, startApp, endAppOrStart, startOrEndStart);
    }

    /**
     * 查询时间段亮度模式
     */
    public static void getTimePeriodBrightness(final ResultCallBack callback) {
        // Forwards the timed-brightness query.
        DeviceCommand.INSTANCE.getTimePeriodBrightness(callback);
    }

    /**
     * 设置时间段亮度模式
     */
    public static void setTimePeriodBrightness(final ResultCallBack callback, final boolean isOpen, final int startHour, final int startMinute, final int startBright, final int endHour, final int endMinute) {
        // The switch, the start time with its brightness and the end time are forwarded in order.
        DeviceCommand.INSTANCE.setTimePeriodBrightness(callback, isOpen, startHour, startMinute, startBright, endHour, endMinute);
    }

    /**
     * 查询城市时区
     */
    public static void getCityTimeZone(final ResultCallBack callback) {
        // Forwards the city time-zone query.
        DeviceCommand.INSTANCE.getCityTimeZone(callback);
    }

    /**
     * 设置城市时区，输入为城市时区列表
     *
     * @param timeZones 时区列表
     */
    public static void setCityTimeZone(final ResultCallBack callback, final List<CityTimeZone> timeZones) {
        // The list is passed as given.
        DeviceCommand.INSTANCE.setCityTimeZone(callback, timeZones);
    }

    /**
     * 查询用户信息
     */
    public static void getUserInfo(final ResultCallBack callback) {
        // User data goes through UserInfoManager, using fetchUserInfo.
        UserInfoManager.INSTANCE.fetchUserInfo(callback);
    }

    /**
     * 设置用户信息 身高cm   体重kg
     */
    public static void setUserInfo(final ResultCallBack callback, final int weight, final int height, final int age, final int sex) {
        // Weight comes before height, matching the order in updateUserInfo.
        UserInfoManager.INSTANCE.updateUserInfo(callback, weight, height, age, sex);
    }

    /**
     * 查询用户数据使用习惯
     */
    public static void getUsageHabits(final ResultCallBack callback) {
        // Maps to fetchUsageHabits.
        UserInfoManager.INSTANCE.fetchUsageHabits(callback);
    }

    /**
     * 设置用户数据使用习惯
     *
     * @param activityDuration 1:每日运动时间 2：IOS的活跃能量 0：未采用
     */
    public static void setUsageHabits(final ResultCallBack callback, final int activityDuration) {
        // The activity code is forwarded unchanged.
        UserInfoManager.INSTANCE.updateUsageHabits(callback, activityDuration);
    }

    /**
     * 获取手表设置的目标值
     */

    public static void getGoalSetting(final ResultCallBack callback) {
        // Goals and recorded health data go through BluetoothCommander instead of DeviceCommand.
        BluetoothCommander.INSTANCE.getGoals(callback);
    }

    /**
     * 设置步数目标值
     */

    public static void setStepGoal(final ResultCallBack callback, final int stepData) {
        // Goal type codes used by these setters: 0 steps, 1 calories, 2 distance, 3 sleep minutes,
        // 4 sport minutes.
        BluetoothCommander.INSTANCE.setGoal(callback, 0, stepData);
    }

    /**
     * 设置卡路里目标值
     */
    public static void setCaloriesGoal(final ResultCallBack callback, final int CalNum) {
        // Goal type 1 with the calorie value.
        BluetoothCommander.INSTANCE.setGoal(callback, 1, CalNum);
    }

    /**
     * 设置距离目标值
     */
    public static void setDistanceGoal(final ResultCallBack callback, final int distance) {
        // Goal type 2. The distance is passed without converting units.
        BluetoothCommander.INSTANCE.setGoal(callback, 2, distance);
    }

    /**
     * 设置睡眠目标值
     */

    public static void setSleepGoal(final ResultCallBack callback, final int sleepMinutes) {
        // Goal type 3. The value is the number of sleep minutes.
        BluetoothCommander.INSTANCE.setGoal(callback, 3, sleepMinutes);
    }

    /**
     * 设置运动时间目标值
     */

    public static void setSportTimeGoal(final ResultCallBack callback, final int motionMinutes) {
        // Goal type 4. The value is the number of sport minutes.
        BluetoothCommander.INSTANCE.setGoal(callback, 4, motionMinutes);
    }

    /**
     * 查询手表实时睡眠模式
     */
    public static void getSportSleepMode(final ResultCallBack callBack) {
        // Forwards the real-time sleep mode query.
        BluetoothCommander.INSTANCE.getSportSleepMode(callBack);
    }

    /**
     * 获取所有运动类型的数据统计
     */

    public static void getAllSportTypeCount(final ResultCallBack callback) {
        // Maps to getDataTypeCount.
        BluetoothCommander.INSTANCE.getDataTypeCount(callback);
    }

    /**
     * 删除运动数据
     */
    public static void deleteSportData(final ResultCallBack callback) {
        // Clears the stored sport records through BluetoothCommander.
        BluetoothCommander.INSTANCE.deleteSportData(callback);
    }

    /**
     * 获取运动数据
     *
     * @param callbackForData (callbackForData 指的是运动数据回调)
     */
    public static void getSportData(final ResultCallBack callbackForData) {
        // The sport records are delivered through this callback.
        BluetoothCommander.INSTANCE.getSportData(callbackForData);
    }

    /**
     * 清除睡眠数据
     */
    public static void deleteSleepData(final ResultCallBack callbackAll) {
        // Clears the stored sleep records.
        BluetoothCommander.INSTANCE.deleteSleepData(callbackAll);
    }

    /**
     * 获取睡眠数据
     *
     * @param callbackForData callbackForData (普通睡眠返回的数据回调)
     */
    public static void getSleepData(final ResultCallBack callbackForData) {
        // The sleep records are delivered through this callback.
        BluetoothCommander.INSTANCE.getSleepData(callbackForData);
    }

    /**
     * 获取设备显示的信息
     */
    public static void getDeviceDisplay(final ResultCallBack callback) {
        // Forwards the display-info query.
        BluetoothCommander.INSTANCE.getDeviceDisplay(callback);
    }

    /**
     * 获取自动睡眠开关
     */
    public static void getAutoSleep(final ResultCallBack callback) {

        // Forwards the auto-sleep query.
        BluetoothCommander.INSTANCE.getAutoSleep(callback);
    }

    /**
     * 设置自动睡眠开关 以及对应参数
     *
     * @param isOn                是否开启自动睡眠
     * @param latency             入睡设置对应的参数
     * @param termination         中断入睡设置对应的参数
     * @param interruption        中断醒后入睡设置对应的参数
     * @param interruptionLatency 中断醒后入睡设置对应的参数
     */
    public static void setAutoSleep(final ResultCallBack callback, final int isOn, final int latency, final int termination, final int interruption, final int interruptionLatency) {

        // isOn is an int here, not a boolean, and is forwarded unchanged together with the four
        // timing values.
        BluetoothCommander.INSTANCE.setAutoSleep(callback, isOn, latency, termination, interruption, interruptionLatency);
    }

    /**
     * 获取心率分钟级个数
     */
    public static void getTotalHeartRateCount(final ResultCallBack callback) {
        // Counts the minute-level heart-rate entries.
        BluetoothCommander.INSTANCE.getHeartRateCount(callback);
    }

    /**
     * 删除分钟粒度心率
     */
    public static void deleteHeartRateData(final ResultCallBack callback) {
        // Deletes the minute-level heart-rate records.
        BluetoothCommander.INSTANCE.deleteHeartRateData(callback);
    }

    /**
     * 获取分钟心率数据
     */
    public static void getHeartRateData(final ResultCallBack callbackForData) {
        // Returns records in the original format. The Ex method below reads the extended format.
        BluetoothCommander.INSTANCE.getHeartRateData(callbackForData);
    }

    /**
     * 获取心率数据的新拓展
     * 如果解析不了相关数据，请用  BluetoothSDK.getHeartRateData(callback);
     */
    public static void getHeartRateDataEx(final ResultCallBack callbackForData) {
        // Extended reader. The plain getHeartRateData remains available as the other path.
        BluetoothCommander.INSTANCE.getHeartRateDataEx(callbackForData);
    }

    /**
     * 获取实时所有数据个数
     */

    public static void getRealTimeSportDataCount(final ResultCallBack callback) {
        // Forwards the real-time sport count query.
        BluetoothCommander.INSTANCE.getRealTimeSportDataCount(callback);
    }

    /**
     * 删除实时运动所有数据
     */

    public static void deleteRealTimeSportData(final ResultCallBack callback) {
        // Maps to deleteRealTimeSportTime.
        BluetoothCommander.INSTANCE.deleteRealTimeSportTime(callback);
    }

    /**
     * 获取实时运动数据
     */
    public static void getRealTimeSportData(final ResultCallBack callback) {
        // Maps to getRealTimeSportTime.
        BluetoothCommander.INSTANCE.getRealTimeSportTime(callback);
    }

    /**
     * 获取自动心率频率
     */
    public static void getAutoHeartRateFrequency(final ResultCallBack callback) {
        // Forwards the automatic heart-rate frequency query.
        BluetoothCommander.INSTANCE.getAutoHeartRateFrequency(callback);
    }

    /**
     * 设置自动心率频率
     *
     * @param frequency 频率
     */
    public static void setAutoHeartRateFrequency(final ResultCallBack callback, final int frequency) {
        // The frequency is passed unchecked.
        BluetoothCommander.INSTANCE.setAutoHeartRateFrequency(callback, frequency);
    }

    /**
     * 获取自动心率预警值
     */
    public static void getHeartRateAlarmThreshold(final ResultCallBack callback) {
        // Forwards the alarm-threshold query.
        BluetoothCommander.INSTANCE.getHeartRateAlarmThreshold(callback);
    }

    /**
     * 设置自动心率预警值
     *
     * @param threshold 阈值
     * @param enable    1表示开启，0表示关闭
     * @param repeat    重复间隔
     */
    public static void setHeartRateAlarmThreshold(final ResultCallBack callback, int threshold, int enable, int repeat) {
        // Threshold, enable flag and repeat are forwarded in order.
        BluetoothCommander.INSTANCE.setHeartRateAlarmThreshold(callback, threshold, enable, repeat);
    }

    /**
     * 获取久坐模式
     */
    public static void getInactivityAlert(final ResultCallBack callback) {
        // Forwards the inactivity-alert query.
        BluetoothCommander.INSTANCE.getInactivityAlert(callback);
    }

    /**
     * 设置久坐模式
     *
     * @param enable   true 开启, false 关闭
     * @param sHour    开启时间hour
     * @param sMinute  开始时间minute
     * @param eHour    结束时间hour
     * @param eMinute  结束时间minute
     * @param repeat   一周中启用的日期
     * @param minutes  一段时间坐着不动的时间长度
     * @param steps    走多少步
     */
    public static void setInactivityAlert(final ResultCallBack callback, boolean enable, int sHour, int sMinute, int eHour, int eMinute, int repeat, int minutes, int steps) {
        // All eight settings reach BluetoothCommander in the same order. The time window is not
        // validated here.
        BluetoothCommander.INSTANCE.setInactivityAlert(callback, enable, sHour, sMinute, eHour, eMinute, repeat, minutes, steps);
    }

    /**
     * 获取卡路里显示方式
     */
    public static void getCaloriesType(final ResultCallBack callback) {
        // Forwards the calorie display query.
        BluetoothCommander.INSTANCE.getCaloriesType(callback);
    }

    /**
     * 设置卡路里显示方式  false  已消耗  true  剩余
     */
    public static void setCaloriesType(final ResultCallBack callback, final boolean isRemind) {
        // The flag selects remaining calories (true) or consumed calories (false).
        BluetoothCommander.INSTANCE.setCaloriesType(callback, isRemind);
    }

    /**
     * 查询当前实时数据
     */

    public static void getCurrentRealTimeData(final ResultCallBack callback) {
        // Maps to getCurrentRealTimeSportData.
        BluetoothCommander.INSTANCE.getCurrentRealTimeSportData(callback);
    }

    /**
     * 删除全部运动GPS数据
     */

    public static void deleteAllGPSData(final ResultCallBack callback) {
        // Maps to deleteGpsCount.
        BluetoothCommander.INSTANCE.deleteGpsCount(callback);
    }

    /**
     * 获取指定序号的GPS数据
     */

    public static void getGPSDataEx(final ResultCallBack callbackForData, final GPSDataCallback getGPSDataCallback, final int unDateChoose) {
        // Two listeners are passed, one general and one for GPS data, together with the record
        // index.
        BluetoothCommander.INSTANCE.getGpsData(callbackForData, getGPSDataCallback, unDateChoose);
    }

    /**
     * 发送来电信息
     */
    public static void sendIncomeCall(final ResultCallBack callback, final String name) {
        // Message and call notifications go through NotificationCommand.
        NotificationCommand.INSTANCE.sendIncomeCall(callback, name);
    }

    /**
     * 设置手表已接听电话
     */
    public static void sendOffHook(final ResultCallBack callback) {
        // Maps to sendMessageCountRequest. Only the callback is passed.
        NotificationCommand.INSTANCE.sendMessageCountRequest(callback);
    }

    /**
     * 发送未接来电
     *
     * @param name       未接电话名称
     * @param missNumber 未接电话未接次数
     */
    public static void sendMissCall(final ResultCallBack callback, final String name, final int missNumber) {
        // The name and the missed count are forwarded.
        NotificationCommand.INSTANCE.sendMissCall(callback, name, missNumber);
    }

    /**
     * 发送短信
     *
     * @param name 短信来自的名字
     * @param text 短信内容
     * @param time 短信时间
     * @param type 短信类型
     */
    public static void sendSMS(final ResultCallBack callback, final String name, final String text, final Date time, final int type) {
        // The Date object is passed as it is, and type selects the SMS kind.
        NotificationCommand.INSTANCE.sendSms(callback, name, text, time, type);
    }

    /**
     * Passes index first, then id, text, time and type.
     */
    public static void sendW04DSocial(final ResultCallBack callback, final int index, final String id, final String text, final Date time, final int type) {
        // Maps to sendW04dSocial with the same argument order.
        NotificationCommand.INSTANCE.sendW04dSocial(callback, index, id, text, time, type);
    }

    /**
     * 发送社交app消息
     *
     * @param name 消息是哪个app来的
     * @param text 消息内容
     * @param time 消息时间
     * @param type 消息类型
     */
    public static void sendSocial(final ResultCallBack callback, final String name, final String text, final Date time, final int type, final int index) {
        // Unlike the W04D variant, index comes last here.
        NotificationCommand.INSTANCE.sendSocial(callback, name, text, time, type, index);

    }

    /**
     * 发送邮件消息
     */
    private static void sendEmail(final ResultCallBack callback, final String name, final String text, final Date time, final int index) {

    }

    /**
     * 发送邮件消息 count
     */
    public static void sendEmailCount(final ResultCallBack callback, final int count) {
        // Only the count is sent, using sendMessageCountByType.
        NotificationCommand.INSTANCE.sendMessageCountByType(callback, count);
    }

    /**
     * 发送日历消息
     */
    private static void sendCalendar(final ResultCallBack callback, final String name, final Date time, final int index) {
        // Private. It maps to sendSchedule.
        NotificationCommand.INSTANCE.sendSchedule(callback, name, time, index);
    }

    /**
     * 发送日历消息count
     */

    public static void sendCalendarCount(final ResultCallBack callback, final int count) {
        // Maps to sendMessageCountVariant with only the count.
        NotificationCommand.INSTANCE.sendMessageCountVariant(callback, count);
    }

    /**
     * 其他3类消息
     */

    private static void sendMessageCount(final ResultCallBack callback, final int count, final int type) {

    }

    /**
     * 发送消息给手表
     *
     * @param callback      消息回调
     * @param name          消息联系人名字
     * @param text          消息文本内容
     * @param time          消息日期
     * @param type          消息分类
     * @param index         对应消息分类的子类
     */
    public static void sendMessagePushEx(final ResultCallBack callback, final String name, final String text, final Date time, final int type, final int index, final int missCallCount, final boolean showOrNot) {
        // Maps to sendNewMessageSimple. The missed-call count and show flag follow the index.
        NotificationCommand.INSTANCE.sendNewMessageSimple(callback, name, text, time, type, index, missCallCount, showOrNot);
    }


    /**
     * 根据msg类信息发送消息
     *
     * @param callback 回调
     * @param msg      消息类
     */
    public static void sendNewMessagePush(final ResultCallBack callback, MessageData msg) {
        // The whole MessageData object is handed to NotificationCommand.sendMessage.
        NotificationCommand.INSTANCE.sendMessage(callback, msg);
    }


    /**
     * 天气设置
     */
    public static void sendWeather(final ResultCallBack callback, List<WeatherData> dataList, final String location) {
        // The weather list and the location label are forwarded.
        NotificationCommand.INSTANCE.sendWeather(callback, dataList, location);
    }

    /**
     * 天气设置
     *
     * @param weatherDataEx 手表天气实体封装类
     */
    public static void sendWeatherEx(final ResultCallBack callback, WeatherDataEx weatherDataEx) {
        // The extended weather model is forwarded as a single object.
        NotificationCommand.INSTANCE.sendWeatherEx(callback, weatherDataEx);
    }

    /**
     * 查询开关设置
     */
    public static void getSwitchSetting(final ResultCallBack callback) {
        // Switch settings go through WatchSettingController.
        WatchSettingController.INSTANCE.getSwitches(callback);
    }

    /**
     * 设置单个开关
     *
     * @param id       开关ID
     * @param enbale   是否开启
     */
    public static void setSwitchSetting(final ResultCallBack callback, final int id, boolean enbale) {
        // The boolean third argument selects this single-switch overload. openSensor uses it with
        // id 15.
        WatchSettingController.INSTANCE.setSwitch(callback, id, enbale);
    }

    /**
     * 按掩码设置开关
     *
     * @param enable   用于更新的enable掩码
     */
    public static void setSwitchSetting(final ResultCallBack callback, long enable) {
        // A long argument selects this overload. It writes every switch at once as a mask.
        WatchSettingController.INSTANCE.setSwitchMask(callback, enable);
    }


    /**
     * 读取设备提醒数量
     */
    public static void getReminderCount(final ResultCallBack mCallback) {
        // Forwards the reminder-count query.
        WatchSettingController.INSTANCE.getReminderCount(mCallback);
    }

    /**
     * 获取指定序号的提醒项
     *
     * @param mIndex    提醒项序号
     */
    public static void getReminder(final ResultCallBack mCallback, final int mIndex) {
        // Maps to getReminderList with the index.
        WatchSettingController.INSTANCE.getReminderList(mCallback, mIndex);
    }

    /**
     * 设置某个闹钟
     *
     * @param index   提醒的序号
     * @param enable  提醒的开关
     */
    public static void setReminder(final ResultCallBack mCallback, final int index, final int enable, final ReminderData data, final ReminderData weeks) {

        // data and weeks are both ReminderData and are forwarded in order.
        WatchSettingController.INSTANCE.setReminder(mCallback, index, enable, data, weeks);
    }

    /**
     * 读取提醒数量和闹钟数量
     */
    public static void getReminderCountEx(final ResultCallBack mCallback) {
        // Maps to getReminderAndAlarmCount.
        WatchSettingController.INSTANCE.getReminderAndAlarmCount(mCallback);
    }

    /**
     * 获取指定序号的提醒项
     *
     * @param mIndex    提醒项序号
     */
    public static void getReminderEx(final ResultCallBack mCallback, final int mIndex) {
        // The extended reminder query, by index.
        WatchSettingController.INSTANCE.getReminderEx(mCallback, mIndex);
    }

    /**
     * 设置某个闹钟
     *
     * @param index        提醒的序号
     * @param reminderData 提醒的数据
     */
    public static void setReminderEx(final ResultCallBack mCallback, final int index, final ReminderExData reminderData) {

        // Writes the extended reminder object at the given index.
        WatchSettingController.INSTANCE.setReminderEx(mCallback, index, reminderData);
    }

    /**
     * 用于给三方绑定，先调用bindStart，如果有返回，调用bindStartQRCode,发送二维码信息到手表，成功后调用bindEnd。
     */

    public static void bindStart(final ResultCallBack callback) {
        // First step of binding: startBind. This class does not enforce the order of the steps.
        WatchSettingController.INSTANCE.startBind(callback);
    }


    /**
     * 绑定设备继续,发送bindStart指令并收到res后，调用此指令
     */

    public static void bindStartQRCode(final ResultCallBack callback) {
        // Maps to startBindStep2.
        WatchSettingController.INSTANCE.startBindStep2(callback);
    }

    /**
     * 设备成功绑定的通知
     */

    public static void bindEnd(final ResultCallBack callback) {
        // Maps to endBind.
        WatchSettingController.INSTANCE.endBind(callback);
    }

    /**
     * 在设备恢复出厂后，需要检测设备是否恢复，再次重新走绑定流程。
     */
    public static void checkInit(final ResultCallBack callback) {
        // Forwards the initialisation check after a factory reset.
        WatchSettingController.INSTANCE.checkInit(callback);
    }

    /**
     * 同步UID：三方APP的用户ID
     *
     * @param uid      三方平台账号id
     */

    public static void setUid(final ResultCallBack callback, final String uid) {
        // Maps to setUID. The uid is sent as a String.
        WatchSettingController.INSTANCE.setUID(callback, uid);
    }

    /**
     * 更新日历每个日期的内容
     */
    public static void setCalendarMonthView(final ResultCallBack mCallback, final long peerSecond, final long dayIds,
                                            final long scheduleIds, final long mReserve,
                                            final long temperatureHigh, final long temperatureLow, final long antonymous, final long antonymous80) {
        // All eight long values reach setCalendarMonth in the same order.
        WatchSettingController.INSTANCE.setCalendarMonth(mCallback, peerSecond, dayIds, scheduleIds, mReserve,
                temperatureHigh, temperatureLow, antonymous, antonymous80);
    }

    /**
     * 更新日历界面的内容
     *
     * @param mCalendarData 每个内容的标题
     */
    public static void setCalendarDayView(final ResultCallBack mCallback, final List<CalendarData> mCalendarData) {
        // The list of calendar entries is forwarded as given.
        WatchSettingController.INSTANCE.setCalendarDay(mCallback, mCalendarData);
    }

    /**
     * 解锁指针
     */

    public static void setUnlockTime(final ResultCallBack callback) {
        // Watch-hand movement goes through WatchCommand. This is the sendMoveKeep variant.
        WatchCommand.INSTANCE.sendMoveKeep(callback);
    }

    /**
     * 解锁指针(相机校准)
     */

    public static void setUnlockTimeCameraCalibration(final ResultCallBack callback) {
        // Maps to sendMoveKeepAlt.
        WatchCommand.INSTANCE.sendMoveKeepAlt(callback);
    }

    /**
     * 解锁指针并设置颜色亮度
     */

    public static void setUnlockTimeWithColorBrightness(final ResultCallBack callback, final int changeTime, final int speed, final int clickTime, final int colorEveryTime) {
        // The four timing and colour values are forwarded.
        WatchCommand.INSTANCE.sendMoveKeepColor(callback, changeTime, speed, clickTime, colorEveryTime);
    }

    /**
     * 锁定指针
     */

    public static void setLockTime(final ResultCallBack callback) {
        // Locking uses sendMoveKeepThird.
        WatchCommand.INSTANCE.sendMoveKeepThird(callback);
    }

    /**
     * 时针一直执行转动操作
     *
     * @param dt       是否顺时针
     * @param reset    是否重置
     */
    public static void setHourMoveAlways(final ResultCallBack callback, final boolean dt, final boolean reset) {
        // The hour hand uses sendMoveKeepFlags, while the minute hand below uses
        // sendMoveKeepRepeat.
        WatchCommand.INSTANCE.sendMoveKeepFlags(callback, dt, reset);
    }

    /**
     * 时针转一格
     *
     * @param mDT      是否顺时针
     * @param mTime    转一格所需要的时间
     */
    public static void setHourMoveOne(final ResultCallBack callback, final boolean mDT, final int mTime) {
        // A single hour-hand step is sent with sendMoveOne.
        WatchCommand.INSTANCE.sendMoveOne(callback, mDT, mTime);
    }

    /**
     * 分针一直执行转动操作
     *
     * @param dt       是否顺时针
     * @param reset    是否重置
     */
    public static void setMinuteMoveAlways(final ResultCallBack callback, final boolean dt, final boolean reset) {
        // Maps to sendMoveKeepRepeat. setStopMove uses the same call.
        WatchCommand.INSTANCE.sendMoveKeepRepeat(callback, dt, reset);
    }

    /**
     * 分针转一格
     *
     * @param mDT      是否顺时针
     * @param mTime    转一格所需要的时间
     */
    public static void setMinuteMoveOne(final ResultCallBack callback, final boolean mDT, final int mTime) {
        // A single minute-hand step is sent with sendMoveOneRepeat.
        WatchCommand.INSTANCE.sendMoveOneRepeat(callback, mDT, mTime);
    }

    /**
     * 停止转动
     */

    public static void setStopMove(final ResultCallBack callback) {
        // Stopping sends sendMoveKeepRepeat with true and false, the same call as
        // setMinuteMoveAlways(callback, true, false).
        WatchCommand.INSTANCE.sendMoveKeepRepeat(callback, true, false);
    }


    /**
     * 按照设置的方式控制手表指针
     *
     * @param startValue 开始边界
     * @param endValue   结束边界
     * @param mDT        顺逆时针方向设置
     * @param mTimeStart 时边界点转一格所需要的时间
     * @param mTimeEnd   分边界点转一格所需要的时间
     */

    public static void machineTiming(final ResultCallBack callback, final int startValue, final int endValue, final int mDT, final int mTimeStart, final int mTimeEnd) {
        // The five boundary and timing values are forwarded.
        WatchCommand.INSTANCE.sendMachineTiming(callback, startValue, endValue, mDT, mTimeStart, mTimeEnd);
    }

    /**
     * 按照设置的方式控制手表指针
     *
     * @param startValue     开始边界
     * @param endValue       结束边界
     * @param mDT            顺逆时针方向设置
     * @param mTimeStart     时边界点转一格所需要的时间
     * @param mTimeEnd       分边界点转一格所需要的时间
     * @param upScrollTimes  上转动次数
     * @param downScrollTimes 下转动次数
     * @param upLeftScrollTimes 左上转动次数
     */
    public static void machineTiming(final ResultCallBack callback, final int startValue, final int endValue, final int mDT, final int mTimeStart, final int mTimeEnd,
                                     final int upScrollTimes,final int downScrollTimes,final int upLeftScrollTimes) {
        // The extended form adds three scroll counts after the five base values.
        WatchCommand.INSTANCE.sendMachineTimingExt(callback, startValue, endValue, mDT, mTimeStart, mTimeEnd, upScrollTimes,
                downScrollTimes,upLeftScrollTimes);
    }

    /**
     * 发送AGPS数据给设备
     *
     * @param agpsData (key-周;value-数据)
     */

    private static void sendAGPSData(final ResultCallBack callBack, SparseArray<byte[]> agpsData) {
        // Private. The AGPS map keyed by week is passed as it is.
        WatchCommand.INSTANCE.sendAgpsData(callBack, agpsData);
    }


    /**
     * 发送歌曲名称
     *
     * @param isEnd    是否结束
     * @param PlayName 歌曲名字
     */
    public static void sendSongName(final boolean isEnd, final String PlayName) {
        // Takes no callback, so the caller gets no result for this send.
        WatchCommand.INSTANCE.sendSongName(isEnd, PlayName);
    }

    /**
     * 发送手机音量给手表
     *
     * @param volume 音量
     */

    public static void sendVolume(final int volume) {
        // Also takes no callback.
        WatchCommand.INSTANCE.sendVolume(volume);
    }

    /**
     * 发送手机拍照图片到手表
     *
     * @param filePath (文件地址)
     */
    public static void setPhoto(final ResultCallBack callback, final String filePath) {
        // Only the file path is passed. Reading the file happens in WatchCommand.
        WatchCommand.INSTANCE.sendPhotoFile(callback, filePath);
    }


    /**
     * 获取相机定位点是否可以设置
     */
    private static void getPhotoAttribute(final ResultCallBack callback) {
        // Private query for the photo point.
        WatchCommand.INSTANCE.getPhotoAttribute(callback);
    }


    /**
     * 设置拍照点属性
     *
     * @param x        x坐标
     * @param y        y坐标
     * @param type     类型
     * @param ddPath   DD文件路径
     * @param wtPath   WT文件路径
     */
    public static void setPhotoAttribute(final ResultCallBack mCallback, final int x, final int y, final int type, final String ddPath, final String wtPath) {
        // The coordinates, type and both paths are forwarded.
        WatchCommand.INSTANCE.setPhotoAttribute(mCallback, x, y, type, ddPath, wtPath);
    }


    /**
     * nfc上传结果回复
     *
     * @param isSucceed 是否成功
     */
    public static void sendNFCDataResult(final boolean isSucceed) {

        // Answers the watch's NFC upload. No callback is taken.
        WatchCommand.INSTANCE.sendNfcResult(isSucceed);
    }


    /**
     * SOS发送返回给手表的结果
     */
    public static void sendSOSResult(final boolean isSuccess) {

        // Answers the SOS flow. No callback is taken.
        WatchCommand.INSTANCE.sendSosResult(isSuccess);
    }

    /**
     * 用户数量CRC查询
     */
    public static void getCustomizeCountCRC(final ResultCallBack callback) {

        // Maps to getCustomizeCountCrc.
        WatchCommand.INSTANCE.getCustomizeCountCrc(callback);
    }

    /**
     * 读取回复内容和打电话次数
     */
    public static void getCustomizeReply(final ResultCallBack mCallBack) {
        // Forwards the reply-content query.
        WatchCommand.INSTANCE.getCustomizeReply(mCallBack);
    }

    /**
     * 设置回复内容和打电话次数
     *
     * @param messageID 设置一个消息对应的ID
     * @param index     设置消息的类型
     * @param content   消息对应的内容
     * @param callCount 电话的次数
     */
    public static void setCustomizeReply(final ResultCallBack mCallBack, final int messageID, final int index, final int callCount, final String content) {
        // callCount comes before content here, and WatchCommand.setCustomizeReply receives the
        // same order.
        WatchCommand.INSTANCE.setCustomizeReply(mCallBack, messageID, index, callCount, content);

    }

    /**
     * 设置用户自定义回复内容响应
     */
    public static void sendReplyResponse(final int iD, final boolean replyMessage) {
        // The reply id and result are sent without a callback.
        WatchCommand.INSTANCE.sendReplyResponse(iD, replyMessage);
    }


    /**
     * 拍照应答
     */
    public static void sendTakePhoneResponse() {
        // Maps to sendTakePhotoResponse.
        WatchCommand.INSTANCE.sendTakePhotoResponse();
    }


    /**
     * 发送workout的GPS距离
     *
     * @param is16Sys         是否16进制
     */
    public static void sendWorkoutGPSDistance(final boolean isWorkOutRuning, final int distance, final int pace, final boolean isKm
            , final boolean isStart, final boolean isGPSS, final boolean is16Sys) {
        // All seven workout values go to WatchCommand in order.
        WatchCommand.INSTANCE.sendWorkoutGpsDistance(isWorkOutRuning, distance, pace, isKm, isStart, isGPSS, is16Sys);
    }

    /**
     * 设置透传返回蓝牙检测指令
     */
    public static void sendTransparentCommandForCheck(final ResultCallBack callback, final byte[] transparentCommand) {
        // The check command goes through TransparentPassage.checkTransparent.
        TransparentPassage.INSTANCE.checkTransparent(callback, transparentCommand);
    }

    /**
     * 设置透传返回蓝牙执行指令
     */
    public static void sendTransparentCommandForSet(final ResultCallBack callback, final byte[] transparentCommand) {
        // The execute command goes through TransparentPassage.setTransparent.
        TransparentPassage.INSTANCE.setTransparent(callback, transparentCommand);
    }

    /**
     * 打开或关闭三轴传感器回调
     *
     * @return 未连接时返回false
     */
    public static boolean openSensor(final ResultCallBack callback, boolean isOpen) {
        // When not connected, nothing is sent and the three-axis listener stays as it was.
        if (isConnected()) {

            // 15 为三轴传感器开关
            setSwitchSetting(callback, 15, isOpen);
            // Registered after the switch command is sent. Closing passes null, so no three-axis
            // listener is set by this call.
            RemoteControlManager.INSTANCE.setThreeAxesCallBack(isOpen ? callback : null);
            // true only means the switch command was issued, not that the watch confirmed it.
            return true;
        }

        // Returned when isConnected() is false.
        return false;

    }

    /**
     * 测试flash
     */
    public static void testFlash(final ResultCallBack callback) {
        // Factory tests go through WatchTestController.
        WatchTestController.INSTANCE.testFlash(callback);
    }

    /**
     * 测试LCD
     *
     * @param lcdType  LCD测试类型
     */
    public static void testLCD(final ResultCallBack callback, final int lcdType) {
        // The LCD test type is passed unchecked.
        WatchTestController.INSTANCE.testLCD(callback, lcdType);
    }


    /**
     * 测试加速度传感器
     */
    public static void testSensor(final ResultCallBack callback) {
        // Forwards the acceleration sensor test.
        WatchTestController.INSTANCE.testSensor(callback);
    }

    /**
     * 测试震动
     */
    public static void testShock(final ResultCallBack callback, final boolean isConnected) {
        // The boolean is forwarded to testShock unchanged.
        WatchTestController.INSTANCE.testShock(callback, isConnected);
    }

    /**
     * 测试屏幕触摸 (硬件和LCD生产测试用)
     */
    public static void testTouch(final ResultCallBack callback) {
        // The touch test always uses the fixed value 3.
        WatchTestController.INSTANCE.testTouch(callback, 3);
    }

    /**
     * 获取设备支持的服务
     */
    private static Boolean[] getDeviceSupportService() {

        // Private. It returns ConnectionManager's array directly.
        return ConnectionManager.INSTANCE.getSupportServices();
    }


    /**
     * 发送自定义指令
     *
     * @param customCommand 自定义指令
     * @param needReturn    是否需要返回
     */
    private static void sendCustomCommand(byte[] customCommand, boolean needReturn) {
        // Private. The raw bytes and the reply flag are forwarded.
        ConnectionManager.INSTANCE.sendCustomCommand(customCommand, needReturn);
    }


    /**
     * 重新收集监听码值
     */
    private static void set8002CallBack(ResultCallBack callback) {

        // Private. It registers the listener on ConnectionManager.
        ConnectionManager.INSTANCE.set8002CallBack(callback);
    }

    /**
     * 重新收集监听码值
     */
    private static void set8004CallBack(ResultCallBack callBack) {

        // Private counterpart of set8002CallBack.
        ConnectionManager.INSTANCE.set8004CallBack(callBack);

    }

    /**
     * 升级nordic架构的设备
     *
     * @param isBatchUpdate 是否批量升级
     */
    private static void updateNordic(final ResultCallBack callback, final boolean isBatchUpdate, String deviceName, String deviceMacAddress, String fontFlag,
                                     final String appPath, final String mBootPath, final String mFontPath, final String mGPSPath) {
        // The callback moves from first to last position. All the other arguments keep the order
        // they arrived in.
        UpdateManager.INSTANCE.updateFirmware(isBatchUpdate, deviceName, deviceMacAddress, fontFlag, appPath, mBootPath, mFontPath, mGPSPath, callback);

    }

    /**
     * 升级Apollo架构的设备
     */
    private static void updateApollo(final ResultCallBack callback, String deviceMacAddress, String deviceName, String originalSN, String[] CRC32List, final String currentVersion, final String filePath) {

        // The false flag separates Apollo from Apollo3 in the shared updateApolloFirmware call.
        UpdateManager.INSTANCE.updateApolloFirmware(false, deviceMacAddress, deviceName, originalSN, CRC32List, currentVersion, filePath, callback);
    }


    /**
     * 升级Apollo3架构的设备
     */
    private static void updateApollo3(final ResultCallBack callback, String deviceMacAddress, String deviceName, String originalSN, String[] CRC32List, final String currentVersion, final String filePath) {

        // The true flag selects the Apollo3 path.
        UpdateManager.INSTANCE.updateApolloFirmware(true, deviceMacAddress, deviceName, originalSN, CRC32List, currentVersion, filePath, callback);
    }

    /**
     * 升级TELink架构的设备
     */
    private static void updateTELink(final ResultCallBack callback, final BluetoothDevice bluetoothDevices, final String filePath) {

        // The device and path are forwarded, with the callback last.
        UpdateManager.INSTANCE.updateTeLinkFirmware(bluetoothDevices, filePath, callback);

    }

    /**
     * 发送专有测试指令
     */
    private static void sendTestCommand(final ResultCallBack callback, final byte[] command) {

        // Private. It forwards the raw test bytes.
        ConnectionManager.INSTANCE.sendTestCommand(callback, command);
    }


    /**
     * 专用测试指令
     */
    private static void writeWatchID(final ResultCallBack callback, final String iDstr) {
        // Private. It forwards the ID string to the test controller.
        WatchTestController.INSTANCE.writeWatchID(callback, iDstr);
    }


    /**
     * 同步MTU给设备
     */
    private static void setRequestMtu(final int requestMTU) {
        // Private. It stores the MTU in ConnectionManager.
        ConnectionManager.INSTANCE.setRequestMtu(requestMTU);
    }

    private static void getPrimarySurfaceDisplay(ResultCallBack callback) {
    }

    /**
     * 获取SDK版本
     */
    public static String getSDKVersion() {
        // Returns a fixed string built into the class. The watch is not queried.
        return "2.1.4(build 7)";
    }

    private static void setPrimarySurfaceDisplay(ResultCallBack callback, byte[] config) {
    }

}
