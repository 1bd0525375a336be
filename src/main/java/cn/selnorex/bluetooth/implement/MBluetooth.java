/*
 * Turns each watch API call into a request and queues it for a device through
 * CommandQueue.dispatch, choosing a queue type per command. Dispatcher later writes the request
 * and calls back. Commands with no dedicated request class become Leaf objects: the payload is
 * assembled here from the byte helpers, and a Parser lambda decodes the query reply into the
 * session's BluetoothVar. Multi-frame list replies use listFor and collect to gather one record
 * per frame and tell Dispatcher whether to wait, finish or resend. onDeviceFrame routes frames
 * that did not match the in-flight command to the registered listeners. The update methods prepare
 * files through FirmwareUpdater, then start OTA on the session handler.
 */
package cn.selnorex.bluetooth.implement;

import android.util.SparseArray;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.CommandQueue;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.b.config.DeviceSwitchCommand;
import cn.selnorex.bluetooth.b.config.ReminderCommand;
import cn.selnorex.bluetooth.b.profile.UsageHabitCommand;
import cn.selnorex.bluetooth.b.profile.UserInfoCommand;
import cn.selnorex.bluetooth.bean.BluetoothRequest;
import cn.selnorex.bluetooth.healthdata.GpsSparseRequest;
import cn.selnorex.bluetooth.healthdata.RealTimeSportDataRequest;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.MessageBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetooth.request.settings.AppSettingRequest;
import cn.selnorex.bluetooth.request.settings.BatteryRequest;
import cn.selnorex.bluetooth.request.settings.BrightScreenTimeRequest;
import cn.selnorex.bluetooth.request.settings.ButtonRequest;
import cn.selnorex.bluetooth.request.settings.CityIataRequest;
import cn.selnorex.bluetooth.request.settings.ScreenTimeRequest;
import cn.selnorex.bluetooth.request.settings.TrackingStatusRequest;
import cn.selnorex.bluetooth.request.settings.VolumeRequest;
import cn.selnorex.bluetooth.request.settings.WatchFaceRequest;
import cn.selnorex.bluetooth.request.settings.WatchIdRequest;
import cn.selnorex.bluetooth.request.settings.WeatherRequest;
import cn.selnorex.bluetooth.request.settings.WorkModeRequest;
import cn.selnorex.bluetooth.update.FirmwareUpdater;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 手表命令的实现：每个方法组一条命令放进设备的队列（CommandQueue.dispatch），回应解析进该设备的 BluetoothVar。
 * <p>
 * 帧：0x6F, cmd, 0x70 查询 / 0x71 设置, 长度(2 字节，低字节在前), 负载, 0x8F。有请求类的命令用请求类，
 * 其余命令的命令码和负载布局见下面的常量和各方法。最后的 int 参数是超时后的重发次数，最后的 String 是设备 MAC。
 */
public enum MBluetooth implements PMBluetoothCall {
    INSTANCE;

    private static final String TAG = "MBluetooth";

    // 设备信息与显示
    static final byte CMD_VERSION = 0x01;
    static final byte CMD_DEVICE_INFO = 0x03;
    static final byte CMD_DATE_TIME = 0x04;
    static final byte CMD_TIME_SURFACE = 0x05;
    static final byte CMD_SCREEN_BRIGHTNESS = 0x06;
    static final byte CMD_DEVICE_TYPE = 0x07;
    static final byte CMD_SHOCK_MODE = 0x0A;
    static final byte CMD_LANGUAGE = 0x0B;
    static final byte CMD_UNIT = 0x0C;
    static final byte CMD_RESTORE_FACTORY = 0x0D;
    static final byte CMD_REMINDER = 0x0E;
    static final byte CMD_UPDATE_MODE = 0x0F;
    static final byte CMD_SHOCK_STRENGTH = 0x10;
    static final byte CMD_DEVICE_SHOCK = 0x11;
    static final byte CMD_LIGHT_UP_SCREEN = 0x14;
    static final byte CMD_FIND_DEVICE = 0x15;
    static final byte CMD_SNOOZE_TIME = 0x16;
    static final byte CMD_DO_NOT_DISTURB = 0x17;
    static final byte CMD_POWER_OFF_MODE = 0x18;
    static final byte CMD_TIME_ZONE = 0x19;
    static final byte CMD_NOTIFICATION_TEXT_SIZE = 0x1B;
    static final byte CMD_CONTROL_DEVICE = 0x1C;
    static final byte CMD_ANALOG_MODE = 0x1D;
    static final byte CMD_USER_WATCH_FACE = 0x1F;
    static final byte CMD_REAL_TIME_SPORT_SETTING = 0x20;
    static final byte CMD_SPECIFIC_UNIT = 0x21;
    static final byte CMD_TIME_PERIOD_BRIGHTNESS = 0x23;
    static final byte CMD_WEATHER = 0x24;
    static final byte CMD_WEATHER_EX = 0x26;
    static final byte CMD_CUSTOMIZE_WATCH_FACE_EX = 0x27;
    // 健康
    static final byte CMD_GOAL = 0x50;
    static final byte CMD_SPORT_SLEEP_MODE = 0x51;
    static final byte CMD_DATA_COUNT = 0x52;
    static final byte CMD_SPORT_DATA = 0x53;
    static final byte CMD_SLEEP_DATA = 0x54;
    static final byte CMD_HEART_RATE_COUNT = 0x55;
    static final byte CMD_HEART_RATE_DATA = 0x56;
    static final byte CMD_DEVICE_DISPLAY = 0x57;
    static final byte CMD_AUTO_SLEEP = 0x58;
    static final byte CMD_AUTO_HEART_RATE = 0x59;
    static final byte CMD_HEART_RATE_ALARM = 0x5A;
    static final byte CMD_INACTIVITY_ALERT = 0x5B;
    static final byte CMD_CALORIES_TYPE = 0x5C;
    static final byte CMD_CURRENT_REAL_TIME_SPORT = 0x5D;
    static final byte CMD_REAL_TIME_SPORT_COUNT = 0x5E;
    static final byte CMD_REAL_TIME_SPORT_DATA = 0x67;
    static final byte CMD_GPS_COUNT = 0x60;
    static final byte CMD_GPS_DATA = 0x6D;
    // 通知
    static final byte CMD_INCOME_CALL = (byte) 0xA0;
    static final byte CMD_MISS_CALL = (byte) 0xA1;
    static final byte CMD_SMS = (byte) 0xA2;
    static final byte CMD_SOCIAL = (byte) 0xA3;
    static final byte CMD_W04D_SOCIAL = (byte) 0xA4;
    static final byte CMD_SCHEDULE = (byte) 0xA5;
    static final byte CMD_MESSAGE_COUNT = (byte) 0xA6;
    static final byte CMD_MESSAGE = (byte) 0xA7;
    static final byte CMD_MESSAGE_SIMPLE = (byte) 0xA8;
    // 绑定、日历
    static final byte CMD_BIND_START = (byte) 0xB0;
    static final byte CMD_BIND_END = (byte) 0xB1;
    static final byte CMD_CHECK_INIT = (byte) 0xB2;
    static final byte CMD_UID = (byte) 0xB3;
    static final byte CMD_CALENDAR_MONTH = (byte) 0xB4;
    static final byte CMD_CALENDAR_DAY = (byte) 0xB5;
    // 指针、照片、快捷回复等
    static final byte CMD_MOVE_KEEP = (byte) 0xC0;
    static final byte CMD_MOVE_ONE = (byte) 0xC1;
    static final byte CMD_MACHINE_TIMING = (byte) 0xC2;
    static final byte CMD_AGPS = (byte) 0xC3;
    static final byte CMD_SONG_NAME = (byte) 0xC4;
    static final byte CMD_VOLUME_PUSH = (byte) 0xC5;
    static final byte CMD_PHOTO_DATA = (byte) 0xC6;
    static final byte CMD_PHOTO_ATTRIBUTE = (byte) 0xC7;
    static final byte CMD_NFC_RESULT = (byte) 0xC8;
    static final byte CMD_SOS_RESULT = (byte) 0xC9;
    static final byte CMD_CUSTOMIZE_COUNT = (byte) 0xCA;
    static final byte CMD_CUSTOMIZE_REPLY = (byte) 0xCB;
    static final byte CMD_REPLY_RESPONSE = (byte) 0xCC;
    static final byte CMD_TAKE_PHOTO_RESPONSE = (byte) 0xCD;
    static final byte CMD_WORKOUT_GPS = (byte) 0xCE;
    static final byte CMD_TRANSPARENT = (byte) 0xCF;
    // 手表主动上报（遥控事件）
    static final byte EVT_MUSIC = (byte) 0xD0;
    static final byte EVT_TAKE_PHOTO = (byte) 0xD2;
    static final byte EVT_FIND_PHONE = (byte) 0xD3;
    static final byte EVT_VOLUME = (byte) 0xD4;
    static final byte EVT_CALL_RESPONSE = (byte) 0xD5;
    static final byte EVT_REQUEST = (byte) 0xD6;
    static final byte EVT_REPLY = (byte) 0xD7;
    static final byte EVT_SENSOR = (byte) 0xD9;
    static final byte EVT_NFC = (byte) 0xDA;
    static final byte EVT_SOS = (byte) 0xDB;
    static final byte EVT_ACTIVE_RESPONSE = (byte) 0xDC;
    static final byte EVT_WORKOUT_GPS = (byte) 0xDD;
    static final byte EVT_REAL_HEART_RATE = (byte) 0xDE;
    static final byte EVT_TRANSPARENT = (byte) 0xDF;
    // 生产测试
    static final byte CMD_TEST_FLASH = (byte) 0xE0;
    static final byte CMD_TEST_LCD = (byte) 0xE1;
    static final byte CMD_TEST_SENSOR = (byte) 0xE2;
    static final byte CMD_TEST_SHOCK = (byte) 0xE3;
    static final byte CMD_TEST_TOUCH = (byte) 0xE4;
    static final byte CMD_WRITE_WATCH_ID = (byte) 0xE5;

    // 队列类型（CommandQueue 的优先级）
    private static final int Q_BIND = 0;
    private static final int Q_CALL = 1;
    private static final int Q_PAGE = 2;
    private static final int Q_REMOTE = 3;
    private static final int Q_SYNC = 4;
    private static final int Q_NORMAL = 5;
    /**
     * Q_MUST is used by restoreFactory, every enterUpdateMode overload, and sendCustomLeaf when
     * mustSend is true.
     */
    private static final int Q_MUST = 6;
    private static final int Q_RECORD = 7;

    /**
     * These three listeners are read only in onDeviceFrame. Each holds one listener; a new
     * registration replaces the old one, and null stops delivery.
     */
    private IRemoteControlCommand remoteControl;
    private IListenDeviceDataCallback transparentListener;
    private IListenDeviceDataCallback realHeartRateListener;

    /** 解析查询回应，写入设备状态；返回值同 BluetoothRequest.parseReply */
    interface Parser {
        /**
         * v is the BluetoothVar that Dispatcher bound to the request, len the payload length, and
         * c the payload without header or tail. Return codes match BluetoothRequest.parseReply.
         */
        int parse(BluetoothVar v, int len, byte[] c);
    }

    /**
     * 没有专门请求类的命令：负载在这里组好，回应交给 parser
     */
    static final class Leaf extends cn.selnorex.bluetooth.request.BluetoothRequest {
        private final Parser parser;

        /**
         * The length field is always computed from the payload given here, using
         * ByteUtils2.intToBytes in two bytes.
         */
        Leaf(IBluetoothResultCallback callback, byte command, byte action, byte[] payload, Parser parser) {
            super(callback, command, action);
            setPayloadLength(ByteUtils2.intToBytes(payload.length, 2));
            setPayload(payload);
            this.parser = parser;
        }

        @Override
        public int parseContent(int contentLength, byte[] contentArray) {
            // With no parser, the reply is accepted as success and nothing is stored.
            if (parser == null) return 0;
            // Returns -4 when no BluetoothVar is bound; Dispatcher binds one before each write.
            if (bluetoothVar == null) return -4;
            // Parsers read fixed offsets, so a reply shorter than its layout throws
            // IndexOutOfBoundsException. String decoding with a negative length throws a subclass
            // of it. Either way the error becomes -1 and fails the request, and any fields
            // assigned before the failing read remain assigned.
            try {
                return parser.parse(bluetoothVar, contentLength, contentArray);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.warn(TAG, "回应太短: " + ByteUtils2.bytesToString(contentArray));
                return -1;
            }
        }
    }

    //region 队列与编码工具

    private void enqueue(BluetoothRequest request, int queueType, int retryCount, String... macs) {
        // The retry budget is set on the request before it is queued, so Dispatcher can spend it
        // on timeouts and code-5 replies.
        request.setRetryCount(retryCount);
        CommandQueue.dispatch(request, queueType, macs);
    }

    /**
     * Builds a query leaf on Q_NORMAL: the payload selects what to read, and the parser decodes
     * the reply.
     */
    private void get(IBluetoothResultCallback cb, byte cmd, byte[] payload, Parser parser, int retryCount, String mac) {
        enqueue(new Leaf(cb, cmd, BluetoothRequest.ACTION_GET, payload, parser), Q_NORMAL, retryCount, mac);
    }

    /**
     * Builds a set leaf on Q_NORMAL with no parser; Dispatcher judges success from the reply's
     * status byte.
     */
    private void set(IBluetoothResultCallback cb, byte cmd, byte[] payload, int retryCount, String mac) {
        enqueue(new Leaf(cb, cmd, BluetoothRequest.ACTION_SET, payload, null), Q_NORMAL, retryCount, mac);
    }

    /**
     * 不等回应的推送，写出即算完成
     */
    private void push(byte cmd, byte[] payload, String mac) {
        // Has no callback and a retry count of 0, because a request that waits for no reply never
        // gets a timeout armed. It goes on Q_REMOTE.
        Leaf leaf = new Leaf(null, cmd, BluetoothRequest.ACTION_SET, payload, null);
        leaf.setNeedReply(false);
        enqueue(leaf, Q_REMOTE, 0, mac);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        // Each int keeps only its low 8 bits: 300 becomes 0x2C and -1 becomes 0xFF.
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // null parts are skipped, so optional arrays such as the reply filter or unset
            // watch-face fields add no bytes.
            if (part != null) out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Uses the same intToBytes call that Leaf uses for the frame's two length bytes.
     */
    private static byte[] le(int value, int len) {
        return ByteUtils2.intToBytes(value, len);
    }

    private static byte[] utf8(String text, int maxBytes) {
        // null text yields no bytes instead of an exception.
        if (text == null) return new byte[0];
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        if (data.length <= maxBytes) return data;
        // When the UTF-8 form exceeds maxBytes, the text is passed to ByteUtils2.cutString with
        // that byte limit and encoded again.
        return ByteUtils2.cutString(text, maxBytes).getBytes(StandardCharsets.UTF_8);
    }

    /** 长度字节 + UTF-8 */
    private static byte[] lv(String text, int maxBytes) {
        byte[] data = utf8(text, maxBytes);
        // Writes one length byte, then the bytes: "ab" becomes 02 61 62. Callers pass limits of at
        // most 90, well inside one byte.
        return concat(bytes(data.length), data);
    }

    private static byte[] ascii(String text) {
        // Characters outside ASCII are replaced with '?' by the charset encoder.
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.US_ASCII);
    }

    /** 15 字节时间 yyyyMMdd'T'HHmmss */
    private static byte[] time15(Date date) {
        // null means the current time.
        if (date == null) date = new Date();
        // Eight date digits, 'T' and six time digits give exactly 15 ASCII bytes. The date is
        // formatted in the default time zone, and Locale.US keeps the digits ASCII.
        return ascii(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(date));
    }

    private static int u8(byte[] c, int i) {
        // Masks off the sign, so 0xFF reads as 255, not -1.
        return c[i] & 0xFF;
    }

    private static int u16(byte[] c, int i) {
        return (int) ByteUtils2.bytesToLong(c, i, i + 1);
    }

    private static long u32(byte[] c, int i) {
        return ByteUtils2.bytesToLong(c, i, i + 3);
    }

    private static String text(byte[] c, int from, int len) {
        // Decodes len bytes starting at from as UTF-8. A negative len, from a reply shorter than
        // its fixed part, throws and is caught in Leaf.
        return new String(c, from, len, StandardCharsets.UTF_8);
    }

    /**
     * 多帧列表：索引 1 开始新列表；条数够了返回 0，最后一帧到了但条数不够返回 5（清空重取），否则 3
     */
    private static <T> int collect(List<T> list, int index, int expected) {
        // With expected 3, frames indexed 1, 2, 3 leave the list at sizes 1, 2, 3 and return 3, 3,
        // 0. If frame 2 is lost, index 3 arrives with size 2, so the list is emptied and 5 makes
        // Dispatcher resend the whole request while retries remain.
        if (list.size() == expected) return 0;
        if (index >= expected) {
            list.clear();
            return 5;
        }
        return 3;
    }

    private static <T> List<T> listFor(List<T> list, int index) {
        // Index 1, or a list never created, starts a fresh list, so a resend replaying from the
        // first record does not append to old data.
        return list == null || index == 1 ? new LinkedList<T>() : list;
    }

    //endregion

    @Override
    public BluetoothVar getBluetoothVarByMAC(String mac) {
        // A null or unknown MAC gives null instead of an exception.
        DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        return session == null ? null : session.bluetoothVar;
    }

    @Override
    public void clearSendCommand(String mac) {
        DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        // Posted to the session handler, so the queue is cleared on the same thread Dispatcher
        // uses for that device. Unknown MACs are ignored.
        if (session != null) session.handler.post(session.requestManager::clearAll);
    }

    @Override
    public void registerRemoteControl(IRemoteControlCommand command) {
        this.remoteControl = command;
    }

    @Override
    public void registerTransparentPassage(IListenDeviceDataCallback callback) {
        this.transparentListener = callback;
    }

    public void registerRealHeartRate(IListenDeviceDataCallback callback) {
        this.realHeartRateListener = callback;
    }

    //region 设备信息

    @Override
    public void getWatchID(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Commands with their own request class build their own payload and parse their own
        // replies; this class only picks the queue and retry count.
        enqueue(new WatchIdRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    /** 回应：版本号 ASCII */
    @Override
    public void getDeviceVersion(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_VERSION, bytes(0), (v, len, c) -> {
            // Reads the whole payload as ASCII. An empty reply returns -1 and fails the call
            // instead of storing an empty version.
            v.softVersion = new String(c, 0, len, StandardCharsets.US_ASCII);
            return len > 0 ? 0 : -1;
        }, retryCount, mac);
    }

    /** 带 build 号的版本（负载 1） */
    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_VERSION, bytes(1), (v, len, c) -> {
            // Uses the same command code as getDeviceVersion with payload byte 1 instead of 0, and
            // writes the same softVersion field.
            v.softVersion = new String(c, 0, len, StandardCharsets.US_ASCII);
            return len > 0 ? 0 : -1;
        }, retryCount, mac);
    }

    @Override
    public void getDeviceInfo(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_DEVICE_INFO, new byte[0], (v, len, c) -> {
            // Stores the whole payload as UTF-8 text; an empty reply still succeeds with an empty
            // string.
            v.deviceInfo = text(c, 0, len);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void getDeviceType(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_DEVICE_TYPE, new byte[0], (v, len, c) -> {
            // Reads only the first byte, so extra bytes are ignored and an empty reply fails
            // through Leaf's -1.
            v.deviceType = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void getBatteryPower(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new BatteryRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    /** 回应：年(2) 月 日 时 分 秒 */
    @Override
    public void getDateTime(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_DATE_TIME, new byte[0], (v, len, c) -> {
            // The year is two bytes at 0, then month, day, hour, minute and second take one byte
            // each, so 7 bytes are needed. Each value is zero-padded into year-month-day
            // hour:minute:second form.
            v.dateTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                    u16(c, 0), u8(c, 2), u8(c, 3), u8(c, 4), u8(c, 5), u8(c, 6));
            return 0;
        }, retryCount, mac);
    }

    /** 负载：年(2) 月 日 时 分 秒 reserve 时制 语言 周起始 公英制 */
    @Override
    public void setDateTime(IBluetoothResultCallback cb, int year, int month, int day, int hour, int minute, int second,
                            int reserve, int timeFormat, int language, int weekStart, int scaleSystem, int retryCount, String mac) {
        set(cb, CMD_DATE_TIME, concat(le(year, 2), bytes(month, day, hour, minute, second, reserve, timeFormat, language,
                weekStart, scaleSystem)), retryCount, mac);
    }

    //endregion

    //region 显示与设置

    /** 8 字节：日期格式 时间格式 电池 农历 屏幕方向 背景 运动数据 用户名 */
    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_TIME_SURFACE, new byte[0], (v, len, c) -> {
            // A reply shorter than 8 bytes still sets the fields before the missing byte, then
            // fails with -1.
            v.dateFormat = u8(c, 0);
            v.timeFormat = u8(c, 1);
            v.batteryShow = u8(c, 2);
            v.lunarFormat = u8(c, 3);
            v.screenFormat = u8(c, 4);
            v.backgroundStyle = u8(c, 5);
            v.sportDataShow = u8(c, 6);
            v.usernameFormat = u8(c, 7);
            return 0;
        }, retryCount, mac);
    }

    /**
     * The payload is the same eight bytes, in the same order the getter reads them.
     */
    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback cb, int dateFormat, int timeFormat, int batteryShow,
                                      int lunarFormat, int screenFormat, int backgroundStyle, int sportDataShow,
                                      int usernameFormat, int retryCount, String mac) {
        set(cb, CMD_TIME_SURFACE, bytes(dateFormat, timeFormat, batteryShow, lunarFormat, screenFormat, backgroundStyle,
                sportDataShow, usernameFormat), retryCount, mac);
    }

    @Override
    public void getScreenBrightness(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SCREEN_BRIGHTNESS, new byte[0], (v, len, c) -> {
            v.screenBrightness = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setScreenBrightness(IBluetoothResultCallback cb, int brightness, int retryCount, String mac) {
        set(cb, CMD_SCREEN_BRIGHTNESS, bytes(brightness), retryCount, mac);
    }

    @Override
    public void getVolume(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new VolumeRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setVolume(IBluetoothResultCallback cb, int volume, int retryCount, String mac) {
        enqueue(new VolumeRequest(cb, 1, (byte) volume), Q_NORMAL, retryCount, mac);
    }

    /** 10 字节：防丢 闹钟 来电 未接 短信 社交 邮件 日历 久坐 低电 */
    @Override
    public void getShockMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SHOCK_MODE, new byte[0], (v, len, c) -> {
            v.antiShock = u8(c, 0);
            v.clockShock = u8(c, 1);
            v.callShock = u8(c, 2);
            v.missCallShock = u8(c, 3);
            v.smsShock = u8(c, 4);
            v.socialShock = u8(c, 5);
            v.emailShock = u8(c, 6);
            v.calendarShock = u8(c, 7);
            v.sedentaryShock = u8(c, 8);
            v.lowPowerShock = u8(c, 9);
            return 0;
        }, retryCount, mac);
    }

    /**
     * Sends only two bytes, matching the first two of the ten fields that getShockMode reads.
     */
    @Override
    public void setShockMode(IBluetoothResultCallback cb, int antiShock, int clockShock, int retryCount, String mac) {
        set(cb, CMD_SHOCK_MODE, bytes(antiShock, clockShock), retryCount, mac);
    }

    /** 语言码 ASCII（如 "en"） */
    @Override
    public void getLanguage(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_LANGUAGE, new byte[0], (v, len, c) -> {
            // For example, the bytes 65 6E become "en". An empty reply fails.
            v.language = new String(c, 0, len, StandardCharsets.US_ASCII);
            return len > 0 ? 0 : -1;
        }, retryCount, mac);
    }

    /**
     * A null language sends an empty payload.
     */
    @Override
    public void setLanguage(IBluetoothResultCallback cb, String language, int retryCount, String mac) {
        set(cb, CMD_LANGUAGE, ascii(language), retryCount, mac);
    }

    @Override
    public void getUnit(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_UNIT, new byte[0], (v, len, c) -> {
            v.unit = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setUnit(IBluetoothResultCallback cb, int unit, int retryCount, String mac) {
        set(cb, CMD_UNIT, bytes(unit), retryCount, mac);
    }

    @Override
    public void restoreFactory(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Goes on Q_MUST with an empty payload, like the parameterless enterUpdateMode.
        enqueue(new Leaf(cb, CMD_RESTORE_FACTORY, BluetoothRequest.ACTION_SET, new byte[0], null), Q_MUST, retryCount, mac);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_UPDATE_MODE, BluetoothRequest.ACTION_SET, new byte[0], null), Q_MUST, retryCount, mac);
    }

    /** 负载：各分区的地址扇区数据(5 字节)和扇区数：image、BLE、字库 */
    @Override
    public void enterUpdateMode(IBluetoothResultCallback cb, byte[] imageAddress, byte imageCount, byte[] bleAddress,
                                byte bleCount, byte[] fontAddress, byte fontCount, int retryCount, String mac) {
        // Each address array is followed by its one-byte count. Three 5-byte addresses give 18
        // bytes, and a null array simply adds nothing.
        byte[] payload = concat(imageAddress, bytes(imageCount), bleAddress, bytes(bleCount), fontAddress, bytes(fontCount));
        enqueue(new Leaf(cb, CMD_UPDATE_MODE, BluetoothRequest.ACTION_SET, payload, null), Q_MUST, retryCount, mac);
    }

    @Override
    public void enterUpdateMode(IBluetoothResultCallback cb, byte[] address, int retryCount, String mac) {
        // Sends the caller's bytes unchanged as the payload.
        enqueue(new Leaf(cb, CMD_UPDATE_MODE, BluetoothRequest.ACTION_SET, address, null), Q_MUST, retryCount, mac);
    }

    @Override
    public void getShockStrength(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SHOCK_STRENGTH, new byte[0], (v, len, c) -> {
            v.shockStrength = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setShockStrength(IBluetoothResultCallback cb, int strength, int retryCount, String mac) {
        set(cb, CMD_SHOCK_STRENGTH, bytes(strength), retryCount, mac);
    }

    @Override
    public void getWorkMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new WorkModeRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setWorkMode(IBluetoothResultCallback cb, int mode, int retryCount, String mac) {
        enqueue(new WorkModeRequest(cb, 1, (byte) mode), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getBrightScreenTime(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new BrightScreenTimeRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setBrightScreenTime(IBluetoothResultCallback cb, int time, int retryCount, String mac) {
        enqueue(new BrightScreenTimeRequest(cb, 1, (byte) time), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new ScreenTimeRequest(cb, 0, 0, true), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback cb, int time, int retryCount, String mac) {
        enqueue(new ScreenTimeRequest(cb, 2, time, false), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void lightUpScreen(IBluetoothResultCallback cb, int num, int retryCount, String mac) {
        set(cb, CMD_LIGHT_UP_SCREEN, bytes(num), retryCount, mac);
    }

    /** 负载：强度 次数 间隔 */
    @Override
    public void setDeviceShock(IBluetoothResultCallback cb, int strength, int num, int interval, int retryCount, String mac) {
        set(cb, CMD_DEVICE_SHOCK, bytes(strength, num, interval), retryCount, mac);
    }

    /**
     * Start and end share one command code: payload 1 starts and 0 ends.
     */
    @Override
    public void startFindDevice(IBluetoothResultCallback cb, int retryCount, String mac) {
        set(cb, CMD_FIND_DEVICE, bytes(1), retryCount, mac);
    }

    @Override
    public void endFindDevice(IBluetoothResultCallback cb, int retryCount, String mac) {
        set(cb, CMD_FIND_DEVICE, bytes(0), retryCount, mac);
    }

    @Override
    public void getSnoozeTime(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SNOOZE_TIME, new byte[0], (v, len, c) -> {
            v.snoozeTime = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setSnoozeTime(IBluetoothResultCallback cb, int time, int retryCount, String mac) {
        set(cb, CMD_SNOOZE_TIME, bytes(time), retryCount, mac);
    }

    /** 5 字节：开关 开始时 开始分 结束时 结束分 */
    @Override
    public void getDoNotDisturb(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_DO_NOT_DISTURB, new byte[0], (v, len, c) -> {
            v.doNotDisturbSwitch = u8(c, 0);
            v.doNotDisturbStartHour = u8(c, 1);
            v.doNotDisturbStartMin = u8(c, 2);
            v.doNotDisturbEndHour = u8(c, 3);
            v.doNotDisturbEndMin = u8(c, 4);
            return 0;
        }, retryCount, mac);
    }

    /**
     * isOpen becomes 1 or 0, followed by the four time bytes in the order getDoNotDisturb reads
     * them.
     */
    @Override
    public void setDoNotDisturb(IBluetoothResultCallback cb, boolean isOpen, int startHour, int startMinute, int endHour,
                                int endMinute, int retryCount, String mac) {
        set(cb, CMD_DO_NOT_DISTURB, bytes(isOpen ? 1 : 0, startHour, startMinute, endHour, endMinute), retryCount, mac);
    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_POWER_OFF_MODE, new byte[0], (v, len, c) -> {
            v.powerOffMode = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback cb, int mode, int retryCount, String mac) {
        set(cb, CMD_POWER_OFF_MODE, bytes(mode), retryCount, mac);
    }

    /** 时区(有符号，刻钟) 城市ID(2) 夏令时 IATA(ASCII) */
    @Override
    public void getTimeZone(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_TIME_ZONE, new byte[0], (v, len, c) -> {
            // Kept as a signed byte so negative offsets survive: 0xE0 is -32 quarter hours, or
            // -480 minutes. The city ID is two bytes at 1, and the DST and IATA bytes are not
            // read.
            v.timezone = c[0];
            v.cityCountry = u16(c, 1);
            return 0;
        }, retryCount, mac);
    }

    /**
     * timezone goes out as its low byte, so -32 is sent as 0xE0. The IATA code is ASCII with no
     * length byte and runs to the end of the payload.
     */
    @Override
    public void setTimeZone(IBluetoothResultCallback cb, int timezone, int cityCountry, int dst, String iata,
                            int retryCount, String mac) {
        set(cb, CMD_TIME_ZONE, concat(bytes(timezone), le(cityCountry, 2), bytes(dst), ascii(iata)), retryCount, mac);
    }

    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_NOTIFICATION_TEXT_SIZE, new byte[0], (v, len, c) -> {
            v.notificationsTextSize = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback cb, int size, int retryCount, String mac) {
        set(cb, CMD_NOTIFICATION_TEXT_SIZE, bytes(size), retryCount, mac);
    }

    @Override
    public void controlDevice(IBluetoothResultCallback cb, int type, int retryCount, String mac) {
        // Sent on Q_REMOTE, but unlike push it still waits for a reply and honours retries.
        enqueue(new Leaf(cb, CMD_CONTROL_DEVICE, BluetoothRequest.ACTION_SET, bytes(type), null), Q_REMOTE, retryCount, mac);
    }

    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback cb, int type, int retryCount, String mac) {
        enqueue(new TrackingStatusRequest(cb, 1, type), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_ANALOG_MODE, new byte[0], (v, len, c) -> {
            v.analogModeType = u8(c, 0);
            v.analogModeScale = u8(c, 1);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback cb, int type, boolean scale, int retryCount, String mac) {
        set(cb, CMD_ANALOG_MODE, bytes(type, scale ? 1 : 0), retryCount, mac);
    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new WeatherRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getWeatherSetting(IBluetoothResultCallback cb, int type, int retryCount, String mac) {
        enqueue(new WeatherRequest(cb, 1, type), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setWeatherSetting(IBluetoothResultCallback cb, int type, int value, int retryCount, String mac) {
        enqueue(new WeatherRequest(cb, 2, (byte) type, (byte) value), Q_NORMAL, retryCount, mac);
    }

    /** 圈长(2) 配速提醒(2) 自动计圈 配速开关 */
    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_REAL_TIME_SPORT_SETTING, new byte[0], (v, len, c) -> {
            // Lap length and pace alert are two bytes each; any nonzero byte at 4 or 5 counts as
            // on.
            v.lapLength = u16(c, 0);
            v.paceAlert = u16(c, 2);
            v.autoLapSwitch = c[4] != 0;
            v.paceAlertSwitch = c[5] != 0;
            return 0;
        }, retryCount, mac);
    }

    /**
     * Uses the same six-byte layout the getter reads.
     */
    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback cb, int lapLength, int paceAlert, boolean autoLapSwitch,
                                        boolean paceSwitch, int retryCount, String mac) {
        set(cb, CMD_REAL_TIME_SPORT_SETTING, concat(le(lapLength, 2), le(paceAlert, 2),
                bytes(autoLapSwitch ? 1 : 0, paceSwitch ? 1 : 0)), retryCount, mac);
    }

    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SPECIFIC_UNIT, new byte[0], (v, len, c) -> {
            v.specificApplicationType = u8(c, 0);
            v.specificUnitType = u8(c, 1);
            v.specificApplicationValue = u8(c, 2);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback cb, int applicationType, int unitType, int value,
                                           int retryCount, String mac) {
        set(cb, CMD_SPECIFIC_UNIT, bytes(applicationType, unitType, value), retryCount, mac);
    }

    @Override
    public void getDeviceTheme(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new AppSettingRequest(cb, 1, 2), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setDeviceTheme(IBluetoothResultCallback cb, int type, int retryCount, String mac) {
        enqueue(new AppSettingRequest(cb, 3, (byte) 2, 1, bytes(type)), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getPageQueue(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Both page-queue commands use Q_PAGE instead of Q_NORMAL.
        enqueue(new AppSettingRequest(cb, 1, 1), Q_PAGE, retryCount, mac);
    }

    @Override
    public void setPageQueue(IBluetoothResultCallback cb, byte[] array, int retryCount, String mac) {
        // A null array counts as zero pages.
        int count = array == null ? 0 : array.length;
        // The second argument is count + 2: three pages give 5, and an empty or null array gives
        // 2.
        enqueue(new AppSettingRequest(cb, 2 + count, (byte) 1, count, array), Q_PAGE, retryCount, mac);
    }

    @Override
    public void getCustomizeButton(IBluetoothResultCallback cb, byte index, int retryCount, String mac) {
        enqueue(new ButtonRequest(cb, 1, index), Q_NORMAL, retryCount, mac);
    }

    /** 负值的按键不设置；index 只用于查询 */
    @Override
    public void setCustomizeButton(IBluetoothResultCallback cb, byte index, byte upButton, byte downButton,
                                   byte otsButton, int retryCount, String mac) {
        // A negative button byte is not counted, and each counted one adds 3: up 1, down -1, ots 2
        // gives count 2 and the value 6. All three bytes still go to ButtonRequest, followed by
        // -1.
        int count = (upButton >= 0 ? 1 : 0) + (downButton >= 0 ? 1 : 0) + (otsButton >= 0 ? 1 : 0);
        enqueue(new ButtonRequest(cb, count * 3, upButton, downButton, otsButton, (byte) -1), Q_NORMAL, retryCount, mac);
    }

    /** 6 字节：开关 开始时 开始分 结束时 结束分 亮度 */
    @Override
    public void getTimePeriodBrightness(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_TIME_PERIOD_BRIGHTNESS, new byte[0], (v, len, c) -> {
            v.timePeriodBrightnessSwitch = u8(c, 0);
            v.timePeriodBrightnessStartHour = u8(c, 1);
            v.timePeriodBrightnessStartMin = u8(c, 2);
            v.timePeriodBrightnessEndHour = u8(c, 3);
            v.timePeriodBrightnessEndMin = u8(c, 4);
            v.timePeriodBrightnessValue = u8(c, 5);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setTimePeriodBrightness(IBluetoothResultCallback cb, boolean open, int startHour, int startMinute,
                                        int endHour, int endMinute, int value, int retryCount, String mac) {
        set(cb, CMD_TIME_PERIOD_BRIGHTNESS, bytes(open ? 1 : 0, startHour, startMinute, endHour, endMinute, value),
                retryCount, mac);
    }

    @Override
    public void getCityTimeZone(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new CityIataRequest(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    /** 每个城市一条记录：偏移(有符号，刻钟) 类型 1 长度 IATA，与 CityIataRequest 解析的布局相同 */
    @Override
    public void setCityTimeZone(IBluetoothResultCallback cb, CityTimeZoneBT bt, int retryCount, String mac) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // bt and its list must be non-null; an empty list gives an empty payload.
        for (CityTimeZoneBT.CityTimeZone city : bt.cityTimeZoneList) {
            byte[] iata = ascii(city.iata);
            // Integer division by 15 truncates toward zero, and write keeps the low byte, so -480
            // becomes -32 and is sent as 0xE0. Each city adds 3 bytes plus its IATA length, so a
            // three-letter code takes 6.
            out.write(city.offset / 15);
            out.write(1);
            out.write(iata.length);
            out.write(iata, 0, iata.length);
        }
        byte[] payload = out.toByteArray();
        enqueue(new CityIataRequest(cb, payload.length, payload), Q_NORMAL, retryCount, mac);
    }

    //endregion

    //region 表盘

    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new WatchFaceRequest(cb, 1, 0, null), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Builds the same request as getCustomizeWatchFaceCRCAndID.
        enqueue(new WatchFaceRequest(cb, 1, 0, null), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback cb, byte[] faceId, int retryCount, String mac) {
        // Arrays.copyOf pads a shorter ID with zeros or cuts a longer one to 4 bytes; a null
        // faceId throws.
        enqueue(new WatchFaceRequest(cb, 5, 1, Arrays.copyOf(faceId, 4)), Q_NORMAL, retryCount, mac);
    }

    /** null 删除全部（类型 0），否则删除一个（类型 1，ID 补足 4 字节） */
    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback cb, byte[] faceId, int retryCount, String mac) {
        // Delete-all passes 1 and type 0 with no ID; delete-one passes 5 and type 1 with the
        // 4-byte ID.
        WatchFaceRequest request = faceId == null
                ? new WatchFaceRequest(cb, 1, (byte) 0, null, null)
                : new WatchFaceRequest(cb, 5, (byte) 1, Arrays.copyOf(faceId, 4), null);
        enqueue(request, Q_NORMAL, retryCount, mac);
    }

    /** isOrigins 为 true 时用类型 3 删除出厂表盘 */
    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback cb, boolean isOrigins, byte[] faceId, int retryCount, String mac) {
        // faceId is always copied here, so unlike in delCustomizeWatchFace it cannot be null.
        enqueue(new WatchFaceRequest(cb, 5, (byte) (isOrigins ? 3 : 1), Arrays.copyOf(faceId, 4), null),
                Q_NORMAL, retryCount, mac);
    }

    /** 查询用户表盘：负载为表盘地址；回应 表盘号 OTA 地址(4) */
    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback cb, byte[] address, int retryCount, String mac) {
        get(cb, CMD_USER_WATCH_FACE, address, (v, len, c) -> {
            // The face number is at byte 0 and a four-byte OTA address at bytes 1 to 4, so 5 bytes
            // are needed.
            v.watchFaceNumber = u8(c, 0);
            v.watchFaceOTAAddress = u32(c, 1);
            return 0;
        }, retryCount, mac);
    }

    /** 负载：OTA 标志 地址 脚本CRC 脚本长度 表盘ID 版本 运动数据 脚本总大小(4) 显示数据 是否更新字体图片 空闲字体 空闲图片 空闲缓存 */
    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback cb, boolean ota, byte[] address, byte[] scriptCrc,
                                      byte[] scriptSize, byte[] watchId, byte[] watchVersion, byte[] sportData,
                                      int allScriptSize, byte[] showData, boolean needUpdateFontOrImage,
                                      byte[] freeFontSize, byte[] freePictureSize, byte[] freeCacheSize,
                                      int retryCount, String mac) {
        set(cb, CMD_USER_WATCH_FACE, concat(bytes(ota ? 1 : 0), address, scriptCrc, scriptSize, watchId, watchVersion,
                sportData, le(allScriptSize, 4), showData, bytes(needUpdateFontOrImage ? 1 : 0), freeFontSize,
                freePictureSize, freeCacheSize), retryCount, mac);
    }

    /** 负载：表盘标识(4) 表盘布局 */
    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback cb, byte[] address, CustomizeWatchFaceBT bt,
                                        int retryCount, String mac) {
        set(cb, CMD_CUSTOMIZE_WATCH_FACE_EX, concat(address, bt == null ? null : bt.getBytes()), retryCount, mac);
    }

    //endregion

    //region 目标与健康数据

    /** 回应：步数(2，单位百步) 卡路里(2) 距离(2) 睡眠(2) 运动时间(2)；设置：类型 目标值(2) */
    @Override
    public void getGoal(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Goal and health-data commands use Leaf directly because they go on Q_SYNC, while get()
        // always picks Q_NORMAL.
        enqueue(new Leaf(cb, CMD_GOAL, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            // Steps arrive in hundreds, so 80 is stored as 8000. The five goals take 10 bytes.
            v.stepGoalsValue = u16(c, 0) * 100;
            v.calorieGoalsValue = u16(c, 2);
            v.distanceGoalsValue = u16(c, 4);
            v.sleepGoalsValue = u16(c, 6);
            v.sportTimeGoalsValue = u16(c, 8);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    /**
     * The payload is the type, then goalValue in two bytes as given with no scaling: 3 bytes in
     * all.
     */
    @Override
    public void setGoal(IBluetoothResultCallback cb, int type, int goalValue, int retryCount, String mac) {
        set(cb, CMD_GOAL, concat(bytes(type), le(goalValue, 2)), retryCount, mac);
    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_SPORT_SLEEP_MODE, new byte[0], (v, len, c) -> {
            v.sportSleepMode = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    /** 回应：计步(2) 睡眠(2) 心率(2) 情绪(2) 血压(2) 条数 */
    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback cb, int retryCount, String mac) {
        // Reads five two-byte counts at offsets 0, 2, 4, 6 and 8; the count byte after them in the
        // layout above is not read.
        enqueue(new Leaf(cb, CMD_DATA_COUNT, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            v.sportCount = u16(c, 0);
            v.sleepCount = u16(c, 2);
            v.heartRateCount = u16(c, 4);
            v.moodCount = u16(c, 6);
            v.bloodPressureCount = u16(c, 8);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    /** 请求负载：条数(2)；每帧一条：索引(2) 步数(4) 卡路里(4) 距离(4) 运动时间(2) 时间戳(4) */
    @Override
    public void getSportData(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        // count goes out in two bytes and is also captured by the parser as the number of frames
        // expected.
        enqueue(new Leaf(cb, CMD_SPORT_DATA, BluetoothRequest.ACTION_GET, le(count, 2), (v, len, c) -> {
            int index = u16(c, 0);
            // Record offsets are index 0, steps 2, calories 6, distance 10, sport time 14 and
            // timestamp 16, so each frame needs 20 bytes.
            SportBT sport = new SportBT(index, (int) u32(c, 2), (int) u32(c, 6), (int) u32(c, 10), u16(c, 14), u32(c, 16));
            v.sportBTDataList = listFor(v.sportBTDataList, index);
            v.sportBTDataList.add(sport);
            // collect returns 0 to complete, 3 to wait for the next frame, or 5 to empty the list
            // and resend.
            return collect(v.sportBTDataList, index, count);
        }), Q_SYNC, retryCount, mac);
    }

    /** 设置动作、空负载即删除该类数据 */
    @Override
    public void deleteSportData(IBluetoothResultCallback cb, int retryCount, String mac) {
        // A set with an empty payload on the data command code deletes that data; Dispatcher
        // judges success by the status byte.
        enqueue(new Leaf(cb, CMD_SPORT_DATA, BluetoothRequest.ACTION_SET, new byte[0], null), Q_SYNC, retryCount, mac);
    }

    /** 每帧一条：索引(2) 类型 时间戳(4) */
    @Override
    public void getSleepData(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_SLEEP_DATA, BluetoothRequest.ACTION_GET, le(count, 2), (v, len, c) -> {
            int index = u16(c, 0);
            // Index is at 0 to 1, type at 2 and timestamp at 3 to 6: 7 bytes per record.
            SleepBT sleep = new SleepBT(index, u8(c, 2), u32(c, 3));
            v.sleepBTDataList = listFor(v.sleepBTDataList, index);
            v.sleepBTDataList.add(sleep);
            return collect(v.sleepBTDataList, index, count);
        }), Q_SYNC, retryCount, mac);
    }

    @Override
    public void deleteSleepData(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_SLEEP_DATA, BluetoothRequest.ACTION_SET, new byte[0], null), Q_SYNC, retryCount, mac);
    }

    @Override
    public void getHeartRateCount(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_HEART_RATE_COUNT, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            // Writes the same heartRateCount field that getAllDataTypeCount fills.
            v.heartRateCount = u16(c, 0);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    @Override
    public void getHeartRateData(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(heartRateRequest(cb, count, 0), Q_SYNC, retryCount, mac);
    }

    /** 分钟级心率（请求负载末尾 1） */
    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        // Differs from getHeartRateData only in the trailing type byte, 1 instead of 0.
        enqueue(heartRateRequest(cb, count, 1), Q_SYNC, retryCount, mac);
    }

    /** 请求负载：条数(2) 类型；每帧一条：索引(2) 时间戳(4) 心率 */
    private Leaf heartRateRequest(IBluetoothResultCallback cb, int count, int type) {
        // The payload is count in two bytes plus the type byte, 3 bytes in all.
        return new Leaf(cb, CMD_HEART_RATE_DATA, BluetoothRequest.ACTION_GET, concat(le(count, 2), bytes(type)), (v, len, c) -> {
            int index = u16(c, 0);
            // The timestamp is at 2 to 5 and the rate at 6, so 7 bytes are needed. HeartRateBT
            // takes the rate before the timestamp.
            HeartRateBT heartRate = new HeartRateBT(index, u8(c, 6), u32(c, 2));
            v.heartRateBTDataList = listFor(v.heartRateBTDataList, index);
            v.heartRateBTDataList.add(heartRate);
            return collect(v.heartRateBTDataList, index, count);
        });
    }

    @Override
    public void deleteHeartRateData(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_HEART_RATE_DATA, BluetoothRequest.ACTION_SET, new byte[0], null), Q_SYNC, retryCount, mac);
    }

    /** 今日数据：步数(4) 卡路里(4) 距离(4) 运动时间(2) 睡眠(2) 心率 */
    @Override
    public void getDeviceDisplay(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_DEVICE_DISPLAY, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            // Offsets are 0, 4, 8, 12, 14 and 16, so 17 bytes are needed; the four-byte values are
            // narrowed to int.
            v.deviceDisplayStep = (int) u32(c, 0);
            v.deviceDisplayCalorie = (int) u32(c, 4);
            v.deviceDisplayDistance = (int) u32(c, 8);
            v.deviceDisplaySportTime = u16(c, 12);
            v.deviceDisplaySleep = u16(c, 14);
            v.deviceDisplayHeartRate = u8(c, 16);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    /** 5 字节：入睡时 入睡分 起床时 起床分 提醒周期 */
    @Override
    public void getAutoSleep(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_AUTO_SLEEP, new byte[0], (v, len, c) -> {
            v.bedTimeHour = u8(c, 0);
            v.bedTimeMin = u8(c, 1);
            v.awakeTimeHour = u8(c, 2);
            v.awakeTimeMin = u8(c, 3);
            v.remindSleepCycle = u8(c, 4);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setAutoSleep(IBluetoothResultCallback cb, int bedTimeHour, int bedTimeMin, int awakeTimeHour,
                             int awakeTimeMin, int remindSleepCycle, int retryCount, String mac) {
        set(cb, CMD_AUTO_SLEEP, bytes(bedTimeHour, bedTimeMin, awakeTimeHour, awakeTimeMin, remindSleepCycle), retryCount, mac);
    }

    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_AUTO_HEART_RATE, new byte[0], (v, len, c) -> {
            v.heartRateFrequency = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback cb, int minute, int retryCount, String mac) {
        set(cb, CMD_AUTO_HEART_RATE, bytes(minute), retryCount, mac);
    }

    /** 3 字节：开关 上限 下限 */
    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_HEART_RATE_ALARM, new byte[0], (v, len, c) -> {
            // Any nonzero first byte counts as on.
            v.heartRateAlarmSwitch = c[0] != 0;
            v.heartRateMaxValue = u8(c, 1);
            v.heartRateMinValue = u8(c, 2);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback cb, int state, int max, int min, int retryCount, String mac) {
        set(cb, CMD_HEART_RATE_ALARM, bytes(state, max, min), retryCount, mac);
    }

    /** 开关 周期 间隔 开始时 开始分 结束时 结束分 步数(2) */
    @Override
    public void getInactivityAlert(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_INACTIVITY_ALERT, new byte[0], (v, len, c) -> {
            v.inactivityAlertSwitch = c[0] != 0;
            v.inactivityAlertCycle = u8(c, 1);
            v.inactivityAlertInterval = u8(c, 2);
            v.inactivityAlertStartHour = u8(c, 3);
            v.inactivityAlertStartMin = u8(c, 4);
            v.inactivityAlertEndHour = u8(c, 5);
            v.inactivityAlertEndMin = u8(c, 6);
            // The step threshold is two bytes at 7 to 8, so 9 bytes are needed.
            v.inactivityAlertStep = u16(c, 7);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setInactivityAlert(IBluetoothResultCallback cb, int state, int cycle, int interval, int startHour,
                                   int startMin, int endHour, int endMin, int step, int retryCount, String mac) {
        set(cb, CMD_INACTIVITY_ALERT, concat(bytes(state, cycle, interval, startHour, startMin, endHour, endMin),
                le(step, 2)), retryCount, mac);
    }

    @Override
    public void getCaloriesType(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_CALORIES_TYPE, new byte[0], (v, len, c) -> {
            v.caloriesType = c[0] != 0;
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void setCaloriesType(IBluetoothResultCallback cb, boolean type, int retryCount, String mac) {
        set(cb, CMD_CALORIES_TYPE, bytes(type ? 1 : 0), retryCount, mac);
    }

    /** 当前运动，布局同 RealTimeSportDataRequest 的长帧 */
    @Override
    public void getCurrentRealTimeSportData(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_CURRENT_REAL_TIME_SPORT, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            // Offsets run up to the four bytes at 39 to 42, so 43 bytes are needed; byte 30 is the
            // only single-byte field.
            long start = u32(c, 2);
            v.realTimeSportBT = new RealTimeSportBT(u16(c, 0), start, (int) u32(c, 6), (int) u32(c, 10),
                    (int) u32(c, 14), (int) u32(c, 18), (int) u32(c, 22), u32(c, 26), u8(c, 30),
                    (int) u32(c, 31), (int) u32(c, 35), (int) u32(c, 39));
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_REAL_TIME_SPORT_COUNT, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            v.realTimeSportCount = u16(c, 0);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(new RealTimeSportDataRequest(cb, 2, count, count), Q_SYNC, retryCount, mac);
    }

    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_REAL_TIME_SPORT_DATA, BluetoothRequest.ACTION_SET, new byte[0], null), Q_SYNC, retryCount, mac);
    }

    /** 请求负载：年(2)；回应：条数(2) */
    @Override
    public void getGPSCount(IBluetoothResultCallback cb, int year, int retryCount, String mac) {
        // The year goes out in two bytes. delGPSCount sends the same payload with the set action.
        enqueue(new Leaf(cb, CMD_GPS_COUNT, BluetoothRequest.ACTION_GET, le(year, 2), (v, len, c) -> {
            v.gpsCount = u16(c, 0);
            return 0;
        }), Q_SYNC, retryCount, mac);
    }

    @Override
    public void delGPSCount(IBluetoothResultCallback cb, int year, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_GPS_COUNT, BluetoothRequest.ACTION_SET, le(year, 2), null), Q_SYNC, retryCount, mac);
    }

    @Override
    public void getGPSDataEx(IBluetoothResultCallback cb, IGPSDataCallback gpsCallback, int year, int count,
                             int retryCount, String mac) {
        // GpsSparseRequest receives both the result callback and the GPS data callback.
        enqueue(new GpsSparseRequest(cb, gpsCallback, 2, year, count), Q_SYNC, retryCount, mac);
    }

    //endregion

    //region 用户与开关

    @Override
    public void getUserInfo(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new UserInfoCommand(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setUserInfo(IBluetoothResultCallback cb, int sex, int age, int height, int weight, int retryCount, String mac) {
        enqueue(new UserInfoCommand(cb, 5, sex, age, height, weight), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getUsageHabits(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new UsageHabitCommand(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback cb, int habits, int retryCount, String mac) {
        enqueue(new UsageHabitCommand(cb, 1, (byte) habits), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getSwitchSetting(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new DeviceSwitchCommand(cb, 0, 0), Q_NORMAL, retryCount, mac);
    }

    /** 全部开关：0x00 后跟位图(4 字节，位序同 DeviceSwitchCommand.parse) */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback cb, long switches, int retryCount, String mac) {
        // Only the low 32 bits of switches are sent, in four bytes.
        enqueue(new DeviceSwitchCommand(cb, 5, le((int) switches, 4)), Q_NORMAL, retryCount, mac);
    }

    /** 单个开关：0x01 开关序号 开/关 */
    @Override
    public void setSwitchSetting(IBluetoothResultCallback cb, int opcode, boolean isOn, int retryCount, String mac) {
        // The switch number and the on/off flag are one byte each.
        enqueue(new DeviceSwitchCommand(cb, 3, (byte) opcode, (byte) (isOn ? 1 : 0)), Q_NORMAL, retryCount, mac);
    }

    //endregion

    //region 提醒

    /** 旧版提醒的条数，回应：条数 */
    @Override
    public void getReminderCount(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_REMINDER, bytes(0), (v, len, c) -> {
            // Payload 0 asks for the count; the list queries below send kinds 1 to 4 or the given
            // type.
            v.remindCount = u8(c, 0);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void getReminder(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(reminderListRequest(cb, 1, count), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getReminderExDate(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(reminderListRequest(cb, 2, count), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getReminderExShock(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(reminderListRequest(cb, 3, count), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getReminderExDateShock(IBluetoothResultCallback cb, int count, int retryCount, String mac) {
        enqueue(reminderListRequest(cb, 4, count), Q_NORMAL, retryCount, mac);
    }

    @Override
    public void getReminderEx(IBluetoothResultCallback cb, int type, int count, int retryCount, String mac) {
        enqueue(reminderListRequest(cb, type, count), Q_NORMAL, retryCount, mac);
    }

    /** 请求负载：列表种类；每帧一条，布局见 reminderRecord */
    private Leaf reminderListRequest(IBluetoothResultCallback cb, int kind, int count) {
        return new Leaf(cb, CMD_REMINDER, BluetoothRequest.ACTION_GET, bytes(kind), (v, len, c) -> {
            // Here the index is one byte, not two as in the health-data lists. Content runs from
            // byte 13 to the end, so a reply under 13 bytes fails with -1.
            int index = u8(c, 0);
            // c[9] is passed as a signed byte, and byte 10 becomes a boolean.
            ReminderBT reminder = new ReminderBT(index, u8(c, 1), u16(c, 2), u8(c, 4), u8(c, 5), u8(c, 6), u8(c, 7),
                    u8(c, 8), c[9], c[10] != 0, u8(c, 11), u8(c, 12), text(c, 13, len - 13));
            v.reminderBTDataList = listFor(v.reminderBTDataList, index);
            v.reminderBTDataList.add(reminder);
            return collect(v.reminderBTDataList, index, count);
        });
    }

    /** 索引 类型 年(2) 月 日 时 分 震动 周期 开关 重复类型 重复值 内容(UTF-8) */
    private static byte[] reminderRecord(ReminderBT r) {
        if (r == null) return new byte[0];
        // Writes 13 fixed bytes, then content cut to 64 bytes: the layout that reminderListRequest
        // reads back.
        return concat(bytes(r.index, r.type), le(r.year, 2), bytes(r.month, r.day, r.hour, r.min, r.shock, r.cycle,
                r.enable ? 1 : 0, r.repeatType, r.repeatValue), utf8(r.content, 64));
    }

    /** 负载：动作 删除标志 开始记录 结束记录（记录前有长度字节） */
    @Override
    public void setReminder(IBluetoothResultCallback cb, int type, ReminderBT start, ReminderBT stop, int delete,
                            int retryCount, String mac) {
        // A null record gives an empty array, so its length byte is 0. Two 15-byte records make a
        // 3 + 15 + 1 + 15 = 34-byte payload.
        byte[] first = reminderRecord(start);
        byte[] second = reminderRecord(stop);
        set(cb, CMD_REMINDER, concat(bytes(type, delete, first.length), first, bytes(second.length), second), retryCount, mac);
    }

    /** index 0 条数，1~3 列表，4 新 ID（见 ReminderCommand） */
    @Override
    public void getReminderNew(IBluetoothResultCallback cb, int index, int retryCount, String mac) {
        enqueue(new ReminderCommand(cb, 1, index), Q_NORMAL, retryCount, mac);
    }

    /** 负载：动作(新增/修改/删除一个/删除全部) 保留 0，然后是 ReminderExBT.parseBytes() */
    @Override
    public void setReminderNew(IBluetoothResultCallback cb, int type, ReminderExBT reminder, int retryCount, String mac) {
        byte[] body = reminder == null ? new byte[0] : reminder.parseBytes();
        // body.length + 2 counts the action and reserved bytes placed before the body; a null
        // reminder sends only those two.
        enqueue(new ReminderCommand(cb, body.length + 2, (byte) type, (byte) 0, body), Q_NORMAL, retryCount, mac);
    }

    //endregion

    //region 通知

    @Override
    public void sendIncomeCall(IBluetoothResultCallback cb, String name, int retryCount, String mac) {
        // Call notifications use Q_CALL. The name is limited to 64 bytes, and null sends an empty
        // name.
        enqueue(new Leaf(cb, CMD_INCOME_CALL, BluetoothRequest.ACTION_SET, utf8(name, 64), null), Q_CALL, retryCount, mac);
    }

    /** 负载：条数 时间(15) 名字 */
    @Override
    public void sendMissCall(IBluetoothResultCallback cb, String name, Date date, int count, int retryCount, String mac) {
        // Writes the count byte, 15 time bytes, then the name with no length byte; a 4-byte name
        // gives a 20-byte payload.
        enqueue(new Leaf(cb, CMD_MISS_CALL, BluetoothRequest.ACTION_SET, concat(bytes(count), time15(date), utf8(name, 64)),
                null), Q_CALL, retryCount, mac);
    }

    /** 负载：类型 时间(15) 号码(长度+内容) 内容 */
    @Override
    public void sendSMS(IBluetoothResultCallback cb, String phoneNumber, String message, Date dateTime, int type,
                        int retryCount, String mac) {
        set(cb, CMD_SMS, concat(bytes(type), time15(dateTime), lv(phoneNumber, 32), utf8(message, 240)), retryCount, mac);
    }

    /** 负载：类型 社交ID 时间(15) 标题(长度+内容) 内容 */
    @Override
    public void sendSocial(IBluetoothResultCallback cb, String title, String content, Date time, int type, int socialID,
                           int retryCount, String mac) {
        set(cb, CMD_SOCIAL, concat(bytes(type, socialID), time15(time), lv(title, 90), utf8(content, 240)), retryCount, mac);
    }

    /**
     * Uses the same payload layout as sendSocial under its own command code; only the parameter
     * order differs.
     */
    @Override
    public void sendW04DSocial(IBluetoothResultCallback cb, int socialID, String title, String content, Date time,
                               int type, int retryCount, String mac) {
        set(cb, CMD_W04D_SOCIAL, concat(bytes(type, socialID), time15(time), lv(title, 90), utf8(content, 240)),
                retryCount, mac);
    }

    /** 负载：提醒次数 时间(15) 内容 */
    @Override
    public void sendSchedule(IBluetoothResultCallback cb, String content, Date time, int alarmCount, int retryCount, String mac) {
        set(cb, CMD_SCHEDULE, concat(bytes(alarmCount), time15(time), utf8(content, 240)), retryCount, mac);
    }

    /** 负载：种类 值(2) */
    @Override
    public void sendMessageCount(IBluetoothResultCallback cb, int kind, int value, int retryCount, String mac) {
        set(cb, CMD_MESSAGE_COUNT, concat(bytes(kind), le(value, 2)), retryCount, mac);
    }

    /**
     * The payload comes from message.getBytes(), so message must be non-null.
     */
    @Override
    public void sendNewMessage(IBluetoothResultCallback cb, MessageBT message, int retryCount, String mac) {
        set(cb, CMD_MESSAGE, message.getBytes(), retryCount, mac);
    }

    /** 负载：通知类型 图标 颜色 高优先级 时间(15) 标题(长度+内容) 内容 */
    @Override
    public void sendNewMessage(IBluetoothResultCallback cb, String title, String content, Date time, int notifyType,
                               int iconIndex, int colorIndex, boolean isHighPriority, int retryCount, String mac) {
        set(cb, CMD_MESSAGE_SIMPLE, concat(bytes(notifyType, iconIndex, colorIndex, isHighPriority ? 1 : 0), time15(time),
                lv(title, 90), utf8(content, 240)), retryCount, mac);
    }

    /** 负载：天数，每天 单位 当前 最低 最高 类型，然后城市(长度+内容) */
    @Override
    public void sendWeather(IBluetoothResultCallback cb, LinkedList<WeatherBT> weatherList, String city, int retryCount, String mac) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The day count is written as its low byte.
        out.write(weatherList.size());
        // Only the first five bytes of each getBytes() array are sent, so three days add 15 bytes
        // before the city field.
        for (WeatherBT weather : weatherList) out.write(weather.getBytes(), 0, 5);
        set(cb, CMD_WEATHER, concat(out.toByteArray(), lv(city, 32)), retryCount, mac);
    }

    @Override
    public void sendWeatherEx(IBluetoothResultCallback cb, WeatherBT weather, int retryCount, String mac) {
        set(cb, CMD_WEATHER_EX, weather.getExBytes(), retryCount, mac);
    }

    //endregion

    //region 绑定与日历

    /** 负载：步骤(1 开始，2 二维码确认) 方式 */
    @Override
    public void bindStart(IBluetoothResultCallback cb, byte step, int mode, int retryCount, String mac) {
        // Binding commands use Q_BIND; step and mode are one byte each.
        enqueue(new Leaf(cb, CMD_BIND_START, BluetoothRequest.ACTION_SET, bytes(step, mode), null), Q_BIND, retryCount, mac);
    }

    @Override
    public void bindEnd(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_BIND_END, BluetoothRequest.ACTION_SET, new byte[0], null), Q_BIND, retryCount, mac);
    }

    /** 回应：1 已绑定初始化过，0 未初始化 */
    @Override
    public void checkInit(IBluetoothResultCallback cb, int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_CHECK_INIT, BluetoothRequest.ACTION_GET, new byte[0], (v, len, c) -> {
            // Only a first byte of exactly 1 counts as initialised.
            v.initFlag = c[0] == 1;
            return 0;
        }), Q_BIND, retryCount, mac);
    }

    @Override
    public void setUID(IBluetoothResultCallback cb, String uid, int retryCount, String mac) {
        // The UID is sent as ASCII with no length byte.
        enqueue(new Leaf(cb, CMD_UID, BluetoothRequest.ACTION_SET, ascii(uid), null), Q_BIND, retryCount, mac);
    }

    /** 8 个月份的日程位图，各 4 字节（第 n 位为该月第 n+1 天） */
    @Override
    public void setCalendarMonthView(IBluetoothResultCallback cb, long month2, long month1, long month3, long month4,
                                     long month5, long month6, long month7, long month8, int retryCount, String mac) {
        // Eight four-byte bitmaps make 32 bytes, written in parameter order with month2 before
        // month1. The int cast keeps the low 32 bits.
        byte[] payload = concat(le((int) month2, 4), le((int) month1, 4), le((int) month3, 4), le((int) month4, 4),
                le((int) month5, 4), le((int) month6, 4), le((int) month7, 4), le((int) month8, 4));
        // Both calendar commands use Q_RECORD.
        enqueue(new Leaf(cb, CMD_CALENDAR_MONTH, BluetoothRequest.ACTION_SET, payload, null), Q_RECORD, retryCount, mac);
    }

    /** 负载：条数，每条 标志 年(2) 月 日 时 分 秒 区域 提醒数 提醒分钟(各 2) 内容(长度+内容) */
    @Override
    public void setCalendarDayView(IBluetoothResultCallback cb, LinkedList<CalendarBT> calendarList, int retryCount, String mac) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(calendarList.size());
        for (CalendarBT item : calendarList) {
            // A null reminder list counts as zero reminders.
            int reminders = item.reminderList == null ? 0 : item.reminderList.size();
            // Each item has ten fixed bytes: flag, two-byte year, month, day, hour, minute,
            // second, area and reminder count.
            byte[] head = concat(bytes(item.flag), le(item.year, 2), bytes(item.month, item.day, item.hour, item.min,
                    item.second, item.area, reminders));
            out.write(head, 0, head.length);
            // Each reminder minute takes two bytes, so two reminders and content "ab" make an item
            // of 10 + 4 + 3 = 17 bytes.
            for (int i = 0; i < reminders; i++) out.write(le(item.reminderList.get(i), 2), 0, 2);
            byte[] content = lv(item.content, 64);
            out.write(content, 0, content.length);
        }
        enqueue(new Leaf(cb, CMD_CALENDAR_DAY, BluetoothRequest.ACTION_SET, out.toByteArray(), null), Q_RECORD, retryCount, mac);
    }

    //endregion

    //region 指针、照片、快捷回复、透传

    /** 负载：重复 移动标志 模式 */
    @Override
    public void watchMoveKeep(IBluetoothResultCallback cb, boolean repeat, boolean moveFlag, int mode, int retryCount, String mac) {
        // Hand-movement commands go on Q_REMOTE but still wait for a reply and use retries.
        enqueue(new Leaf(cb, CMD_MOVE_KEEP, BluetoothRequest.ACTION_SET, bytes(repeat ? 1 : 0, moveFlag ? 1 : 0, mode), null),
                Q_REMOTE, retryCount, mac);
    }

    @Override
    public void watchMoveKeepWithColorBrightness(IBluetoothResultCallback cb, boolean repeat, boolean moveFlag, int mode,
                                                 int color1, int bright1, int color2, int bright2, int retryCount, String mac) {
        // Keeps the same first three bytes as watchMoveKeep and adds two colour and brightness
        // pairs: 7 bytes.
        enqueue(new Leaf(cb, CMD_MOVE_KEEP, BluetoothRequest.ACTION_SET, bytes(repeat ? 1 : 0, moveFlag ? 1 : 0, mode,
                color1, bright1, color2, bright2), null), Q_REMOTE, retryCount, mac);
    }

    /** 负载：重复 关闭震动 间隔 */
    @Override
    public void watchMoveOne(IBluetoothResultCallback cb, boolean repeat, boolean vibratorOff, int interval,
                             int retryCount, String mac) {
        enqueue(new Leaf(cb, CMD_MOVE_ONE, BluetoothRequest.ACTION_SET, bytes(repeat ? 1 : 0, vibratorOff ? 1 : 0, interval),
                null), Q_REMOTE, retryCount, mac);
    }

    /** 负载：震动时长 亮屏时长 闹钟开关 闹钟贪睡 飞行模式 */
    @Override
    public void machineTiming(IBluetoothResultCallback cb, int vibratorTime, int screenTime, int alarmSwitch,
                              int alarmSnooze, int airplaneSwitch, int retryCount, String mac) {
        set(cb, CMD_MACHINE_TIMING, bytes(vibratorTime, screenTime, alarmSwitch, alarmSnooze, airplaneSwitch), retryCount, mac);
    }

    /** 同上，加 左手 旋转 使用场景；发往每个 MAC */
    @Override
    public void machineTiming(IBluetoothResultCallback cb, int vibratorTime, int screenTime, int alarmSwitch,
                              int alarmSnooze, int airplaneSwitch, int leftDominantHand, int rotate, int useScene,
                              int retryCount, String[] macs) {
        // Passes one request object to CommandQueue.dispatch together with all the MACs; the
        // payload is eight bytes.
        enqueue(new Leaf(cb, CMD_MACHINE_TIMING, BluetoothRequest.ACTION_SET, bytes(vibratorTime, screenTime, alarmSwitch,
                alarmSnooze, airplaneSwitch, leftDominantHand, rotate, useScene), null), Q_NORMAL, retryCount, macs);
    }

    /** 每段一条命令：段号(2) 数据；全部成功才算成功 */
    @Override
    public void sendAGPSData(final IBluetoothResultCallback cb, SparseArray<byte[]> data, int retryCount, String mac) {
        // A null or empty array fails at once and queues nothing.
        final int total = data == null ? 0 : data.size();
        if (total == 0) {
            if (cb != null) cb.onFail(mac);
            return;
        }
        // This callback is shared by every segment request: done counts successes, and failed
        // latches after the first failure.
        IBluetoothResultCallback each = new IBluetoothResultCallback() {
            private int done;
            private boolean failed;

            @Override
            public void onSuccess(String address) {
                // The caller's onSuccess fires only on the total-th success with no earlier
                // failure; with 3 segments, it fires on the third.
                if (!failed && ++done == total && cb != null) cb.onSuccess(address);
            }

            @Override
            public void onFail(String address) {
                // Only the first failure is reported. Later segments stay queued and are still
                // sent, but their results are dropped.
                if (!failed && cb != null) cb.onFail(address);
                failed = true;
            }
        };
        for (int i = 0; i < total; i++) {
            // Each segment key goes in two bytes ahead of its data, with one Leaf per segment on
            // Q_SYNC, in ascending SparseArray key order.
            enqueue(new Leaf(each, CMD_AGPS, BluetoothRequest.ACTION_SET, concat(le(data.keyAt(i), 2), data.valueAt(i)), null),
                    Q_SYNC, retryCount, mac);
        }
    }

    @Override
    public void sendSongName(boolean play, String songName, int retryCount, String mac) {
        // Goes through push, so retryCount is not used and no callback runs.
        push(CMD_SONG_NAME, concat(bytes(play ? 1 : 0), utf8(songName, 64)), mac);
    }

    @Override
    public void sendVolume(int volume, int retryCount, String mac) {
        push(CMD_VOLUME_PUSH, bytes(volume), mac);
    }

    /** 负载：包长(2) 包号(2) 数据 CRC(4) */
    @Override
    public void sendOTAPhoto(IBluetoothResultCallback cb, int packageLen, byte[] packageNum, byte[] data, byte[] crc,
                             int retryCount, String mac) {
        // Writes the package length in two bytes, then the package number, data and CRC as given;
        // null parts are skipped.
        enqueue(new Leaf(cb, CMD_PHOTO_DATA, BluetoothRequest.ACTION_SET, concat(le(packageLen, 2), packageNum, data, crc),
                null), Q_SYNC, retryCount, mac);
    }

    /** 回应：ID 年(2) 月 名字(长度+内容) */
    @Override
    public void getPhotoAttribute(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_PHOTO_ATTRIBUTE, new byte[0], (v, len, c) -> {
            v.photoID = u8(c, 0);
            // The year at 1 to 2 and the month at 3 form a year-month string; the name length is
            // byte 4 and the name starts at 5.
            v.photoDateTime = String.format(Locale.US, "%04d-%02d", u16(c, 1), u8(c, 3));
            v.photoName = text(c, 5, u8(c, 4));
            return 0;
        }, retryCount, mac);
    }

    /** 负载：ID 年(2) 月 名字(长度+内容) 地址(长度+内容) */
    @Override
    public void setPhotoAttribute(IBluetoothResultCallback cb, int photoID, int year, int month, String address,
                                  String photoName, int retryCount, String mac) {
        set(cb, CMD_PHOTO_ATTRIBUTE, concat(bytes(photoID), le(year, 2), bytes(month), lv(photoName, 32), lv(address, 64)),
                retryCount, mac);
    }

    @Override
    public void sendNFCDataResult(int result, int retryCount, String mac) {
        push(CMD_NFC_RESULT, bytes(result), mac);
    }

    @Override
    public void sendSOSResult(int result, int retryCount, String mac) {
        push(CMD_SOS_RESULT, bytes(result), mac);
    }

    /** 回应：条数 CRC(4) */
    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_CUSTOMIZE_COUNT, new byte[0], (v, len, c) -> {
            v.customizeCount = u8(c, 0);
            // The count is at 0 and a four-byte CRC at 1 to 4, narrowed to int.
            v.customizeCRC = (int) u32(c, 1);
            return 0;
        }, retryCount, mac);
    }

    /** 请求负载：起始索引 条数 [CRC 过滤]；每帧一条：索引 CRC(4) 内容 */
    @Override
    public void getCustomizeReply(IBluetoothResultCallback cb, int start, byte[] filter, int count, int retryCount, String mac) {
        get(cb, CMD_CUSTOMIZE_REPLY, concat(bytes(start, count), filter), (v, len, c) -> {
            // A count of 0 or less returns 1, which Dispatcher treats as success, and
            // customizeList is left untouched.
            if (count <= 0) return 1;
            int index = u8(c, 0);
            // Indices continue from start, so the first expected record is start + 1, and it
            // begins a new list.
            if (v.customizeList == null || index == start + 1) v.customizeList = new ArrayList<>();
            v.customizeList.add(new Customize(index, (int) u32(c, 1), text(c, 5, len - 5)));
            // The index is made relative: start 2 with count 3 turns indices 3, 4, 5 into 1, 2, 3
            // for collect.
            return collect(v.customizeList, index - start, count);
        }, retryCount, mac);
    }

    /** 负载：模式(新增/修改/删除) 索引 CRC(4) 内容 */
    @Override
    public void setCustomizeReply(IBluetoothResultCallback cb, int mode, int index, int crc, String content,
                                  int retryCount, String mac) {
        set(cb, CMD_CUSTOMIZE_REPLY, concat(bytes(mode, index), le(crc, 4), utf8(content, 120)), retryCount, mac);
    }

    @Override
    public void sendReplyResponse(int mode, boolean isSuccess, int retryCount, String mac) {
        push(CMD_REPLY_RESPONSE, bytes(mode, isSuccess ? 1 : 0), mac);
    }

    @Override
    public void sendTakePhotoResponse(int retryCount, String mac) {
        push(CMD_TAKE_PHOTO_RESPONSE, new byte[0], mac);
    }

    /** 负载：标志位(手表 归零 完成 连接手机 丢失起点) 时间(4) 距离(4) */
    @Override
    public void sendWorkoutGPSDistance(boolean isWatch, int time, int distance, boolean zeroFlag, boolean finishFlag,
                                       boolean isConnectPhone, boolean loseStart, int retryCount, String mac) {
        // One flag byte with isWatch 1, zero 2, finish 4, connected 8 and lost start 16; isWatch
        // plus finishFlag gives 5. Time and distance follow in four bytes each.
        int flags = (isWatch ? 1 : 0) | (zeroFlag ? 2 : 0) | (finishFlag ? 4 : 0) | (isConnectPhone ? 8 : 0) | (loseStart ? 16 : 0);
        push(CMD_WORKOUT_GPS, concat(bytes(flags), le(time, 4), le(distance, 4)), mac);
    }

    /**
     * A query with no parser: any reply succeeds, and nothing is stored.
     */
    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback cb, byte[] data, int retryCount, String mac) {
        get(cb, CMD_TRANSPARENT, data, null, retryCount, mac);
    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback cb, byte[] data, int retryCount, String mac) {
        set(cb, CMD_TRANSPARENT, data, retryCount, mac);
    }

    /**
     * 发送现成的整帧；needReply 为 false 时写出即完成，mustSend 放进必发队列
     */
    @Override
    public void sendCustomLeaf(IBluetoothResultCallback cb, byte[] frame, boolean needReply, boolean mustSend,
                               int retryCount, String mac) {
        // The frame is sent as is; its byte 1 becomes the command code that Dispatcher matches
        // replies against.
        BluetoothRequest request = new BluetoothRequest(cb, frame);
        request.setNeedReply(needReply);
        // mustSend chooses Q_MUST over Q_NORMAL.
        enqueue(request, mustSend ? Q_MUST : Q_NORMAL, retryCount, mac);
    }

    //endregion

    //region 生产测试

    @Override
    public void testFlash(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_TEST_FLASH, new byte[0], (v, len, c) -> c[0] == 0 ? 0 : -1, retryCount, mac);
    }

    @Override
    public void testLCD(IBluetoothResultCallback cb, int cmd, int retryCount, String mac) {
        set(cb, CMD_TEST_LCD, bytes(cmd), retryCount, mac);
    }

    /** 回应：X Y Z（各 2 字节有符号） */
    @Override
    public void testSensor(IBluetoothResultCallback cb, int retryCount, String mac) {
        get(cb, CMD_TEST_SENSOR, new byte[0], (v, len, c) -> {
            // The (short) cast restores the sign, so a two-byte value of 65534 becomes -2.
            v.sensorX = (short) u16(c, 0);
            v.sensorY = (short) u16(c, 2);
            v.sensorZ = (short) u16(c, 4);
            return 0;
        }, retryCount, mac);
    }

    @Override
    public void testShock(IBluetoothResultCallback cb, boolean isOn, int retryCount, String mac) {
        set(cb, CMD_TEST_SHOCK, bytes(isOn ? 1 : 0), retryCount, mac);
    }

    @Override
    public void testTouch(IBluetoothResultCallback cb, int cmd, int retryCount, String mac) {
        set(cb, CMD_TEST_TOUCH, bytes(cmd), retryCount, mac);
    }

    @Override
    public void writeWatchID(IBluetoothResultCallback cb, String watchID, int retryCount, String mac) {
        set(cb, CMD_WRITE_WATCH_ID, ascii(watchID), retryCount, mac);
    }

    //endregion

    //region 固件升级

    /**
     * Apollo 升级：把给出的 bin 文件按顺序组成 OTA 命令（FirmwareUpdater），在已连接的会话上发送
     */
    @Override
    public void updateApollo(String mac, String currentBin, String voxFonts, String[] wsFonts, String bootBin,
                             String raceIdBin, IUpdateProgressCallBack callBack) {
        // Files go in this order: current bin, vox fonts, each ws font, boot, race ID. null
        // entries are kept here and dropped in updateFirmware.
        List<String> files = new ArrayList<>();
        files.add(currentBin);
        files.add(voxFonts);
        if (wsFonts != null) files.addAll(Arrays.asList(wsFonts));
        files.add(bootBin);
        files.add(raceIdBin);
        updateFirmware(mac, callBack, files.toArray(new String[0]));
    }

    /**
     * 用给出的 bin 文件（空路径跳过）升级已连接的设备
     */
    public void updateFirmware(String mac, IUpdateProgressCallBack callBack, String... paths) {
        List<String> files = new ArrayList<>();
        for (String path : paths) {
            // null and empty paths are skipped.
            if (path != null && path.length() > 0) files.add(path);
        }
        // With no files left, buildFromFiles is not called and the update fails through startOta.
        startOta(mac, !files.isEmpty() && FirmwareUpdater.INSTANCE.buildFromFiles(files), callBack);
    }

    /**
     * 表盘/图片升级：address 为 4 字节地址，end 为结尾标识（null 表示 GPS 数据）
     */
    @Override
    public void updateImage(String mac, byte[] address, byte[] image, byte[] end, IUpdateProgressCallBack callBack) {
        // A null image fails without calling prepareBinary.
        startOta(mac, image != null && FirmwareUpdater.INSTANCE.prepareBinary(address, image, end), callBack);
    }

    private void startOta(String mac, boolean prepared, final IUpdateProgressCallBack callBack) {
        final DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        // Preparation has already run by this point, so an unknown or unready MAC still prepares
        // the data and then reports updateResult(false).
        if (!prepared || session == null || !session.isReady()) {
            LogUtil.warn(TAG, "无法开始升级: prepared=" + prepared + " session=" + session);
            if (callBack != null) callBack.updateResult(false);
            return;
        }
        // session.startOta runs on the session handler thread, the same thread on which Dispatcher
        // checks isOtaRunning before sending.
        session.handler.post(() -> session.startOta(callBack));
    }

    //endregion

    /**
     * 手表主动上报的帧（不是当前命令的回应），按命令码分给遥控、透传和实时心率的监听者
     */
    public void onDeviceFrame(String mac, byte[] frame) {
        // Byte 1 is the event code. The payload is everything between the five header bytes and
        // the tail, the same slice Dispatcher uses.
        byte cmd = frame[1];
        byte[] c = Arrays.copyOfRange(frame, 5, frame.length - 1);
        try {
            // Transparent and real-time heart-rate data are handled before the remoteControl
            // check, so they arrive even when no remote control is registered.
            if (cmd == EVT_TRANSPARENT) {
                if (transparentListener != null) transparentListener.getDeviceData(c);
                return;
            }
            if (cmd == EVT_REAL_HEART_RATE) {
                if (realHeartRateListener != null) realHeartRateListener.getDeviceData(c);
                return;
            }
            IRemoteControlCommand rc = remoteControl;
            // With no remote control registered, all other events are dropped without a log.
            if (rc == null) return;
            switch (cmd) {
                case EVT_MUSIC:
                    // Unlisted sub-codes are ignored without a log, here and in the volume and
                    // request switches.
                    switch (u8(c, 0)) {
                        case 0: rc.checkMusicStatus(); break;
                        case 1: rc.setPhoneNextSong(); break;
                        case 2: rc.setPhonePreSong(); break;
                        case 3: rc.setPhonePlay(); break;
                        case 4: rc.setPhonePause(); break;
                    }
                    break;
                case EVT_TAKE_PHOTO:
                    // 0 starts and any other value ends.
                    if (u8(c, 0) == 0) rc.startTakePhoto(); else rc.endTakePhoto();
                    break;
                case EVT_FIND_PHONE:
                    if (u8(c, 0) == 0) rc.startFindPhone(); else rc.endFindPhone();
                    break;
                case EVT_VOLUME:
                    switch (u8(c, 0)) {
                        case 0: rc.setPhoneVolumes(u8(c, 1)); break;
                        case 1: rc.setPhoneVolumesIncrease(); break;
                        case 2: rc.setPhoneVolumesReduce(); break;
                    }
                    break;
                case EVT_CALL_RESPONSE:
                    rc.setIncomeCallResponse(u8(c, 0));
                    break;
                case EVT_REQUEST:
                    switch (u8(c, 0)) {
                        case 0: rc.requestSyncWeather(); break;
                        case 1: rc.requestAGPSData(); break;
                        case 2: rc.requestSyncData(); break;
                        case 3: rc.measureRealHeartRateFail(); break;
                        case 4: rc.controlAVI(true); break;
                        case 5: rc.controlAVI(false); break;
                        case 6: rc.rectifyHour(); break;
                        case 7: rc.rectifyMin(); break;
                        case 8: rc.endRectify(); break;
                    }
                    break;
                case EVT_REPLY:
                    // 0：发送方式 类型 模式 频率 包名(长度+内容) 数据；1：发送方式 包名ID(2) 包名
                    if (u8(c, 0) == 0) {
                        // Mode 0 layout: byte 1 send method, 2 type, 3 mode (signed), 4 frequency,
                        // 5 name length, name from 6, data after it. A name length of 3 puts the
                        // data at 9.
                        int nameLen = u8(c, 5);
                        rc.sendReply(u8(c, 1), text(c, 6, nameLen), u8(c, 2), c[3], u8(c, 4),
                                text(c, 6 + nameLen, c.length - 6 - nameLen));
                    } else {
                        // Otherwise: byte 1 is the send method, bytes 2 to 3 the package ID, and
                        // text starts at 4.
                        rc.sendReplyContent(u8(c, 1), u16(c, 2), text(c, 4, c.length - 4));
                    }
                    break;
                case EVT_SENSOR:
                    // Passes the whole frame, header and tail included, not the payload slice.
                    rc.getThreeAxesSensorData(frame);
                    break;
                case EVT_NFC:
                    rc.uploadNFCData(c);
                    break;
                case EVT_SOS:
                    rc.getSOSSignal(u32(c, 0));
                    break;
                case EVT_ACTIVE_RESPONSE:
                    rc.deviceActiveResponse(u8(c, 0), u8(c, 1));
                    break;
                case EVT_WORKOUT_GPS:
                    // Byte 0 is read first, then four four-byte values at 1, 5, 9 and 13, so 17
                    // bytes are needed.
                    rc.onWorkOutEventHandled(u8(c, 0), (int) u32(c, 1), (int) u32(c, 5), u32(c, 9), u32(c, 13));
                    break;
                default:
                    LogUtil.info(TAG, mac + " 未处理的上报: " + ByteUtils2.bytesToString(frame));
            }
        } catch (IndexOutOfBoundsException e) {
            // Any read past the payload end lands here, and the event is dropped with a log.
            LogUtil.warn(TAG, mac + " 上报帧太短: " + ByteUtils2.bytesToString(frame));
        }
    }
}
