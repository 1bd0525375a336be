/*
 * Plain per-device data holder. Each DeviceSession owns one instance, replies from the watch are
 * parsed into its public fields, and the control layer reads them. No field has an initializer and
 * the class has no methods. Before a reply arrives, numbers read 0, booleans false, and strings,
 * arrays, lists and button objects null. A 0 or false read too early cannot be told apart from a
 * real value sent by the watch.
 */
package cn.selnorex.bluetooth;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.MoodBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;

import java.util.LinkedList;
import java.util.List;

/**
 * 每台设备（按 MAC）一份的状态：命令的回应解析后写在这里，控制层在 onSuccess 里读取
 */
public class BluetoothVar {

    // 设备信息
    public String watchID;
    /**
     * Version, info and time arrive as strings and stay null until the device has answered, so
     * check for null before formatting or comparing them.
     */
    public String softVersion;
    public String deviceInfo;
    public int deviceType;
    public int batteryPower;
    public String dateTime;
    public boolean initFlag;

    // 开关，顺序同 DeviceSwitchCommand 的位序
    public boolean antiLostSwitch;
    public boolean autoSyncSwitch;
    public boolean sleepSwitch;
    public boolean autoSleepSwitch;
    public boolean incomeCallSwitch;
    public boolean missCallSwitch;
    public boolean smsSwitch;
    public boolean socialSwitch;
    public boolean emailSwitch;
    public boolean calendarSwitch;
    public boolean sedentarySwitch;
    public boolean lowPowerSwitch;
    public boolean secondRemindSwitch;
    public boolean ringSwitch;
    public boolean raiseWakeSwitch;
    public boolean goalAchievedSwitch;
    public boolean realHeartRateSwitch;
    public boolean superAlarmClockSwitch;
    public boolean heartRateMonitorSwitch;
    public boolean threeAxesSensorSwitch;
    public boolean slidingVibrationSwitch;
    public boolean moodSwitch;
    public boolean clickVibrationSwitch;
    public boolean doubleClickBackSwitch;
    public boolean alwaysBright;

    // 震动
    public int antiShock;
    public int clockShock;
    public int callShock;
    public int missCallShock;
    public int smsShock;
    public int socialShock;
    public int emailShock;
    public int calendarShock;
    public int sedentaryShock;
    public int lowPowerShock;
    public int shockStrength;

    // 显示
    public int dateFormat;
    public int timeFormat;
    public int batteryShow;
    public int lunarFormat;
    public int screenFormat;
    public int backgroundStyle;
    public int sportDataShow;
    public int usernameFormat;
    public int screenBrightness;
    public int brightScreenTime;
    public int workMode;
    public int volume;
    public String language;
    public int unit;
    public int deviceTheme;
    public byte appSettingType;
    /**
     * Left null until a reply supplies it. Its length is whatever the parser copied, so loop by
     * length rather than by a fixed page count.
     */
    public byte[] pageQueueArray;
    public int notificationsTextSize;
    public int analogModeType;
    public int analogModeScale;
    public int weatherShowType;
    public int weatherValue;
    public int powerOffMode;
    public int snoozeTime;
    public int timePeriodBrightnessSwitch;
    public int timePeriodBrightnessStartHour;
    public int timePeriodBrightnessStartMin;
    public int timePeriodBrightnessEndHour;
    public int timePeriodBrightnessEndMin;
    public int timePeriodBrightnessValue;
    public int doNotDisturbSwitch;
    public int doNotDisturbStartHour;
    public int doNotDisturbStartMin;
    public int doNotDisturbEndHour;
    public int doNotDisturbEndMin;
    public int timezone;
    public int cityCountry;
    /**
     * The class creates no collections, so this list and every list, array and sparse array below
     * must be null-checked before use.
     */
    public List<String> cityIataList;
    public int specificApplicationType;
    public int specificUnitType;
    public int specificApplicationValue;
    public boolean trackingStatus;

    // 表盘
    public int[] watchFaceCRCOrIdArray;
    public long watchFaceOTAAddress;
    public int watchFaceNumber;

    // 按键
    public CustomizeButtonBT upButton;
    public CustomizeButtonBT downButton;
    public CustomizeButtonBT otsButton;
    public CustomizeButtonBT otsLongButton;
    public int upButtonFun;
    public int downButtonFun;
    public int otsButtonFun;
    public int otsLongButtonFun;

    // 用户
    public int sex;
    public int age;
    public int height;
    /** 单位 0.1kg */
    public long weight;
    public String userName;
    public int usageHabits;

    // 目标
    public int stepGoalsValue;
    public int calorieGoalsValue;
    public int distanceGoalsValue;
    public int sleepGoalsValue;
    public int sportTimeGoalsValue;
    public int sportSleepMode;

    // 健康设置
    public int bedTimeHour;
    public int bedTimeMin;
    public int awakeTimeHour;
    public int awakeTimeMin;
    public int remindSleepCycle;
    public int heartRateFrequency;
    public boolean heartRateAlarmSwitch;
    public int heartRateMaxValue;
    public int heartRateMinValue;
    public boolean inactivityAlertSwitch;
    public int inactivityAlertCycle;
    public int inactivityAlertInterval;
    public int inactivityAlertStartHour;
    public int inactivityAlertStartMin;
    public int inactivityAlertEndHour;
    public int inactivityAlertEndMin;
    public int inactivityAlertStep;
    public boolean caloriesType;
    public int lapLength;
    public int paceAlert;
    public boolean autoLapSwitch;
    public boolean paceAlertSwitch;

    // 今日数据
    public int deviceDisplayStep;
    public int deviceDisplayCalorie;
    public int deviceDisplayDistance;
    public int deviceDisplaySportTime;
    public int deviceDisplaySleep;
    public int deviceDisplayHeartRate;

    // 历史数据条数与列表
    public int sportCount;
    public int sleepCount;
    public int heartRateCount;
    public int moodCount;
    public int bloodPressureCount;
    public int realTimeSportCount;
    public int gpsCount;
    public List<SportBT> sportBTDataList;
    public List<SleepBT> sleepBTDataList;
    public List<HeartRateBT> heartRateBTDataList;
    /**
     * These are declared as LinkedList rather than List, so consumers can poll from the head and
     * append at the tail without copying.
     */
    public LinkedList<RealTimeSportBT> realTimeSportBTDataList;
    public RealTimeSportBT realTimeSportBT;
    public LinkedList<MoodBT> moodBTDataList;
    public LinkedList<GPSBT> gpsBTLinkedList;
    /**
     * GPS lists grouped under long keys. LongSparseArray is not thread-safe, so reads and writes
     * must stay on one thread.
     */
    public LongSparseArray<LinkedList<GPSBT>> gpsBTSparseArray;

    // 提醒
    public int remindCount;
    public int alarmCount;
    public int remindId;
    public List<ReminderBT> reminderBTDataList;
    public LinkedList<ReminderExBT> reminderExBTDataList;

    // 快捷回复、照片
    public int customizeCount;
    public int customizeCRC;
    public List<Customize> customizeList;
    public int photoID;
    public String photoName;
    public String photoDateTime;

    // 生产测试
    public int sensorX;
    public int sensorY;
    public int sensorZ;
}
