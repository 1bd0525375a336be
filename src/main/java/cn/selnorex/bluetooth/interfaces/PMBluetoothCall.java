/*
 * Declares the command set for talking to Bluetooth watches, with each device chosen by its MAC
 * string. Most methods take an IBluetoothResultCallback first and retryCount and mac last. That
 * callback carries only the MAC, so any value read by a get command is looked up afterwards
 * through getBluetoothVarByMAC with the same MAC. A few send methods take no callback and report
 * nothing back. updateApollo and updateImage report through IUpdateProgressCallBack instead, and
 * events the watch starts itself reach the app through the two register methods.
 */
package cn.selnorex.bluetooth.interfaces;

import android.util.SparseArray;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.MessageBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import java.util.Date;
import java.util.LinkedList;

/**
 * MBluetooth 对外的命令接口，控制层通过它发命令并按 MAC 读回 BluetoothVar
 */
public interface PMBluetoothCall {
    /**
     * Per-device state is keyed by the MAC string, so the lookup should use the same MAC that was
     * given to the command; since onSuccess hands back that MAC, it can be passed straight in
     * here.
     */
    BluetoothVar getBluetoothVarByMAC(String mac);

    /**
     * Takes only a MAC and has no callback or return value, so the caller gets no confirmation of
     * what was cleared.
     */
    void clearSendCommand(String mac);

    /**
     * Neither this method nor any IRemoteControlCommand method takes a MAC, so a handler cannot
     * tell from its arguments which connected device raised an event.
     */
    void registerRemoteControl(IRemoteControlCommand command);

    /**
     * Like registerRemoteControl it takes no MAC, and IListenDeviceDataCallback receives only the
     * byte array, so the sending device is not identified to the sink.
     */
    void registerTransparentPassage(IListenDeviceDataCallback callback);

    /**
     * Shows the common read shape: cb receives onSuccess or onFail with mac, retryCount is set per
     * call, and the value read is never passed to cb.
     */
    void getWatchID(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDeviceVersion(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDeviceVersionEx(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDeviceInfo(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDeviceType(IBluetoothResultCallback cb, int retryCount, String mac);

    void getBatteryPower(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDateTime(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Eleven setting values follow cb as plain ints, so a swapped pair still compiles; the order
     * is year, month, day, hour, minute, second, reserve, timeFormat, language, weekStart,
     * scaleSystem, then retryCount.
     */
    void setDateTime(IBluetoothResultCallback cb, int year, int month, int day, int hour, int minute, int second, int reserve, int timeFormat, int language, int weekStart, int scaleSystem, int retryCount, String mac);

    void getTimeSurfaceSetting(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Eight int display options come before retryCount, and as in setDateTime only their position
     * ties each value to its field.
     */
    void setTimeSurfaceSetting(IBluetoothResultCallback cb, int dateFormat, int timeFormat, int batteryShow, int lunarFormat, int screenFormat, int backgroundStyle, int sportDataShow, int usernameFormat, int retryCount, String mac);

    void getScreenBrightness(IBluetoothResultCallback cb, int retryCount, String mac);

    void setScreenBrightness(IBluetoothResultCallback cb, int brightness, int retryCount, String mac);

    void getVolume(IBluetoothResultCallback cb, int retryCount, String mac);

    void setVolume(IBluetoothResultCallback cb, int volume, int retryCount, String mac);

    void getShockMode(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * antiShock comes before clockShock; both are ints, so the compiler will not catch them
     * swapped.
     */
    void setShockMode(IBluetoothResultCallback cb, int antiShock, int clockShock, int retryCount, String mac);

    void getLanguage(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Language is a String here, while setDateTime takes language as an int, so the two calls do
     * not share one language value type.
     */
    void setLanguage(IBluetoothResultCallback cb, String language, int retryCount, String mac);

    void getUnit(IBluetoothResultCallback cb, int retryCount, String mac);

    void setUnit(IBluetoothResultCallback cb, int unit, int retryCount, String mac);

    void restoreFactory(IBluetoothResultCallback cb, int retryCount, String mac);

    void enterUpdateMode(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Each address array is followed by its own byte count, in image, BLE, font order; the counts
     * are separate arguments, so this signature does not take them from the array lengths.
     */
    void enterUpdateMode(IBluetoothResultCallback cb, byte[] imageAddress, byte imageCount, byte[] bleAddress, byte bleCount, byte[] fontAddress, byte fontCount, int retryCount, String mac);

    void enterUpdateMode(IBluetoothResultCallback cb, byte[] address, int retryCount, String mac);

    void getShockStrength(IBluetoothResultCallback cb, int retryCount, String mac);

    void setShockStrength(IBluetoothResultCallback cb, int strength, int retryCount, String mac);

    void getWorkMode(IBluetoothResultCallback cb, int retryCount, String mac);

    void setWorkMode(IBluetoothResultCallback cb, int mode, int retryCount, String mac);

    void getBrightScreenTime(IBluetoothResultCallback cb, int retryCount, String mac);

    void setBrightScreenTime(IBluetoothResultCallback cb, int time, int retryCount, String mac);

    void getBrightScreenTimeEx(IBluetoothResultCallback cb, int retryCount, String mac);

    void setBrightScreenTimeEx(IBluetoothResultCallback cb, int time, int retryCount, String mac);

    void lightUpScreen(IBluetoothResultCallback cb, int num, int retryCount, String mac);

    /**
     * Three ints in the order strength, num, interval; nothing in their types keeps them apart.
     */
    void setDeviceShock(IBluetoothResultCallback cb, int strength, int num, int interval, int retryCount, String mac);

    void startFindDevice(IBluetoothResultCallback cb, int retryCount, String mac);

    void endFindDevice(IBluetoothResultCallback cb, int retryCount, String mac);

    void getSnoozeTime(IBluetoothResultCallback cb, int retryCount, String mac);

    void setSnoozeTime(IBluetoothResultCallback cb, int time, int retryCount, String mac);

    void getDoNotDisturb(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Start and end are split into hour and minute ints, so a window from 22:30 to 07:00 is passed
     * as isOpen, 22, 30, 7, 0.
     */
    void setDoNotDisturb(IBluetoothResultCallback cb, boolean isOpen, int startHour, int startMinute, int endHour, int endMinute, int retryCount, String mac);

    void getPowerOffMode(IBluetoothResultCallback cb, int retryCount, String mac);

    void setPowerOffMode(IBluetoothResultCallback cb, int mode, int retryCount, String mac);

    void getTimeZone(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * timezone, cityCountry and dst are ints while iata is a String, all as loose arguments;
     * setCityTimeZone takes a CityTimeZoneBT instead.
     */
    void setTimeZone(IBluetoothResultCallback cb, int timezone, int cityCountry, int dst, String iata, int retryCount, String mac);

    void getNotificationsTextSize(IBluetoothResultCallback cb, int retryCount, String mac);

    void setNotificationsTextSize(IBluetoothResultCallback cb, int size, int retryCount, String mac);

    void controlDevice(IBluetoothResultCallback cb, int type, int retryCount, String mac);

    /**
     * Takes an int type selector in the same position as controlDevice.
     */
    void getControlDeviceStatus(IBluetoothResultCallback cb, int type, int retryCount, String mac);

    void getAnalogMode(IBluetoothResultCallback cb, int retryCount, String mac);

    void setAnalogMode(IBluetoothResultCallback cb, int type, boolean scale, int retryCount, String mac);

    void getWeatherSetting(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * This overload adds an int type selector; the form above has no selector at all.
     */
    void getWeatherSetting(IBluetoothResultCallback cb, int type, int retryCount, String mac);

    void setWeatherSetting(IBluetoothResultCallback cb, int type, int value, int retryCount, String mac);

    void getRealTimeSportSetting(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Two ints, lapLength then paceAlert, come before two booleans, autoLapSwitch then paceSwitch.
     */
    void setRealTimeSportSetting(IBluetoothResultCallback cb, int lapLength, int paceAlert, boolean autoLapSwitch, boolean paceSwitch, int retryCount, String mac);

    void getSpecificApplicationUnit(IBluetoothResultCallback cb, int retryCount, String mac);

    void setSpecificApplicationUnit(IBluetoothResultCallback cb, int applicationType, int unitType, int value, int retryCount, String mac);

    void getDeviceTheme(IBluetoothResultCallback cb, int retryCount, String mac);

    void setDeviceTheme(IBluetoothResultCallback cb, int type, int retryCount, String mac);

    void getPageQueue(IBluetoothResultCallback cb, int retryCount, String mac);

    void setPageQueue(IBluetoothResultCallback cb, byte[] array, int retryCount, String mac);

    void getCustomizeButton(IBluetoothResultCallback cb, byte index, int retryCount, String mac);

    /**
     * index is a byte, as in getCustomizeButton, followed by upButton, downButton and otsButton
     * bytes in that order.
     */
    void setCustomizeButton(IBluetoothResultCallback cb, byte index, byte upButton, byte downButton, byte otsButton, int retryCount, String mac);

    void getTimePeriodBrightness(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Uses the same hour and minute split as setDoNotDisturb, with the value after the end minute;
     * for example, 20:00 to 06:00 at value 30 is passed as true, 20, 0, 6, 0, 30.
     */
    void setTimePeriodBrightness(IBluetoothResultCallback cb, boolean open, int startHour, int startMinute, int endHour, int endMinute, int value, int retryCount, String mac);

    void getCityTimeZone(IBluetoothResultCallback cb, int retryCount, String mac);

    void setCityTimeZone(IBluetoothResultCallback cb, CityTimeZoneBT bt, int retryCount, String mac);

    void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback cb, int retryCount, String mac);

    void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback cb, int retryCount, String mac);

    void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback cb, byte[] faceId, int retryCount, String mac);

    void delCustomizeWatchFace(IBluetoothResultCallback cb, byte[] faceId, int retryCount, String mac);

    /**
     * Adds a boolean isOrigins before faceId, whereas delCustomizeWatchFace takes faceId alone.
     */
    void delCustomizeWatchFaceEx(IBluetoothResultCallback cb, boolean isOrigins, byte[] faceId, int retryCount, String mac);

    void getCustomizeWatchFace(IBluetoothResultCallback cb, byte[] address, int retryCount, String mac);

    /**
     * Takes ten byte arrays, plus allScriptSize as an int and two booleans: ota first, and
     * needUpdateFontOrImage after showData. setCustomizeWatchFaceEx takes only address and a
     * CustomizeWatchFaceBT.
     */
    void setCustomizeWatchFace(IBluetoothResultCallback cb, boolean ota, byte[] address, byte[] scriptCrc, byte[] scriptSize, byte[] watchId, byte[] watchVersion, byte[] sportData, int allScriptSize, byte[] showData, boolean needUpdateFontOrImage, byte[] freeFontSize, byte[] freePictureSize, byte[] freeCacheSize, int retryCount, String mac);

    void setCustomizeWatchFaceEx(IBluetoothResultCallback cb, byte[] address, CustomizeWatchFaceBT bt, int retryCount, String mac);

    void getGoal(IBluetoothResultCallback cb, int retryCount, String mac);

    void setGoal(IBluetoothResultCallback cb, int type, int goalValue, int retryCount, String mac);

    void getSportSleepMode(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Takes no count, while getSportData, getSleepData and the heart-rate data reads each take an
     * int count per call.
     */
    void getAllDataTypeCount(IBluetoothResultCallback cb, int retryCount, String mac);

    void getSportData(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void deleteSportData(IBluetoothResultCallback cb, int retryCount, String mac);

    void getSleepData(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void deleteSleepData(IBluetoothResultCallback cb, int retryCount, String mac);

    void getHeartRateCount(IBluetoothResultCallback cb, int retryCount, String mac);

    void getHeartRateData(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void getHeartRateDataEx(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void deleteHeartRateData(IBluetoothResultCallback cb, int retryCount, String mac);

    void getDeviceDisplay(IBluetoothResultCallback cb, int retryCount, String mac);

    void getAutoSleep(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Bed and awake times are split into hour and minute ints, followed by remindSleepCycle, so
     * 23:00 to 07:30 becomes 23, 0, 7, 30.
     */
    void setAutoSleep(IBluetoothResultCallback cb, int bedTimeHour, int bedTimeMin, int awakeTimeHour, int awakeTimeMin, int remindSleepCycle, int retryCount, String mac);

    void getAutoHeartRateFrequency(IBluetoothResultCallback cb, int retryCount, String mac);

    void setAutoHeartRateFrequency(IBluetoothResultCallback cb, int minute, int retryCount, String mac);

    void getHeartRateAlarmThreshold(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * max comes before min, so a band of 50 to 150 is passed as state, 150, 50.
     */
    void setHeartRateAlarmThreshold(IBluetoothResultCallback cb, int state, int max, int min, int retryCount, String mac);

    void getInactivityAlert(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Eight ints come before retryCount: state, cycle and interval, then a window as startHour,
     * startMin, endHour, endMin, then step; 09:00 to 18:00 fills the window slots with 9, 0, 18,
     * 0.
     */
    void setInactivityAlert(IBluetoothResultCallback cb, int state, int cycle, int interval, int startHour, int startMin, int endHour, int endMin, int step, int retryCount, String mac);

    void getCaloriesType(IBluetoothResultCallback cb, int retryCount, String mac);

    void setCaloriesType(IBluetoothResultCallback cb, boolean type, int retryCount, String mac);

    void getCurrentRealTimeSportData(IBluetoothResultCallback cb, int retryCount, String mac);

    void getRealTimeSportDataCount(IBluetoothResultCallback cb, int retryCount, String mac);

    void getRealTimeSportTime(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void deleteRealTimeSportTime(IBluetoothResultCallback cb, int retryCount, String mac);

    void getGPSCount(IBluetoothResultCallback cb, int year, int retryCount, String mac);

    void delGPSCount(IBluetoothResultCallback cb, int year, int retryCount, String mac);

    /**
     * Uses two callbacks: cb reports the command result for mac, while gpsCallback gets onProgress
     * with total and received counts, onComplete, or onError with an int code. year is an int, as
     * in getGPSCount and delGPSCount.
     */
    void getGPSDataEx(IBluetoothResultCallback cb, IGPSDataCallback gpsCallback, int year, int count, int retryCount, String mac);

    void getUserInfo(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * sex, age, height and weight are four ints in that order, tied to their fields only by
     * position.
     */
    void setUserInfo(IBluetoothResultCallback cb, int sex, int age, int height, int weight, int retryCount, String mac);

    void getUsageHabits(IBluetoothResultCallback cb, int retryCount, String mac);

    void setUsageHabits(IBluetoothResultCallback cb, int habits, int retryCount, String mac);

    void getSwitchSetting(IBluetoothResultCallback cb, int retryCount, String mac);

    /**
     * Takes a single long switches value; the overload below takes an int opcode and a boolean
     * instead, and Java picks between them by argument types.
     */
    void setSwitchSetting(IBluetoothResultCallback cb, long switches, int retryCount, String mac);

    void setSwitchSetting(IBluetoothResultCallback cb, int opcode, boolean isOn, int retryCount, String mac);

    void getReminderCount(IBluetoothResultCallback cb, int retryCount, String mac);

    void getReminder(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void getReminderExDate(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void getReminderExShock(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void getReminderExDateShock(IBluetoothResultCallback cb, int count, int retryCount, String mac);

    void getReminderEx(IBluetoothResultCallback cb, int type, int count, int retryCount, String mac);

    /**
     * Takes start and stop ReminderBT values plus an int delete before retryCount; setReminderNew
     * takes a single ReminderExBT instead.
     */
    void setReminder(IBluetoothResultCallback cb, int type, ReminderBT start, ReminderBT stop, int delete, int retryCount, String mac);

    void getReminderNew(IBluetoothResultCallback cb, int index, int retryCount, String mac);

    void setReminderNew(IBluetoothResultCallback cb, int type, ReminderExBT reminder, int retryCount, String mac);

    void sendIncomeCall(IBluetoothResultCallback cb, String name, int retryCount, String mac);

    void sendMissCall(IBluetoothResultCallback cb, String name, Date date, int count, int retryCount, String mac);

    void sendSMS(IBluetoothResultCallback cb, String phoneNumber, String message, Date dateTime, int type, int retryCount, String mac);

    /**
     * Carries the same parameter names as sendW04DSocial, but socialID comes last here and first
     * there, so moving a call from one to the other needs the arguments reordered.
     */
    void sendSocial(IBluetoothResultCallback cb, String title, String content, Date time, int type, int socialID, int retryCount, String mac);

    void sendW04DSocial(IBluetoothResultCallback cb, int socialID, String title, String content, Date time, int type, int retryCount, String mac);

    void sendSchedule(IBluetoothResultCallback cb, String content, Date time, int alarmCount, int retryCount, String mac);

    void sendMessageCount(IBluetoothResultCallback cb, int kind, int value, int retryCount, String mac);

    /**
     * This overload takes a MessageBT; the one below takes title, content and time plus four more
     * fields as loose arguments.
     */
    void sendNewMessage(IBluetoothResultCallback cb, MessageBT message, int retryCount, String mac);

    void sendNewMessage(IBluetoothResultCallback cb, String title, String content, Date time, int notifyType, int iconIndex, int colorIndex, boolean isHighPriority, int retryCount, String mac);

    /**
     * Takes a LinkedList of WeatherBT plus a city String, while sendWeatherEx takes one WeatherBT
     * and no city.
     */
    void sendWeather(IBluetoothResultCallback cb, LinkedList<WeatherBT> weatherList, String city, int retryCount, String mac);

    void sendWeatherEx(IBluetoothResultCallback cb, WeatherBT weather, int retryCount, String mac);

    void bindStart(IBluetoothResultCallback cb, byte step, int mode, int retryCount, String mac);

    void bindEnd(IBluetoothResultCallback cb, int retryCount, String mac);

    void checkInit(IBluetoothResultCallback cb, int retryCount, String mac);

    void setUID(IBluetoothResultCallback cb, String uid, int retryCount, String mac);

    /**
     * The first month argument is month2, then month1, then month3 to month8; values are matched
     * by position, so callers must follow this order for the first two.
     */
    void setCalendarMonthView(IBluetoothResultCallback cb, long month2, long month1, long month3, long month4, long month5, long month6, long month7, long month8, int retryCount, String mac);

    void setCalendarDayView(IBluetoothResultCallback cb, LinkedList<CalendarBT> calendarList, int retryCount, String mac);

    void watchMoveKeep(IBluetoothResultCallback cb, boolean repeat, boolean moveFlag, int mode, int retryCount, String mac);

    /**
     * Extends watchMoveKeep with two color and brightness int pairs after mode.
     */
    void watchMoveKeepWithColorBrightness(IBluetoothResultCallback cb, boolean repeat, boolean moveFlag, int mode, int color1, int bright1, int color2, int bright2, int retryCount, String mac);

    void watchMoveOne(IBluetoothResultCallback cb, boolean repeat, boolean vibratorOff, int interval, int retryCount, String mac);

    void machineTiming(IBluetoothResultCallback cb, int vibratorTime, int screenTime, int alarmSwitch, int alarmSnooze, int airplaneSwitch, int retryCount, String mac);

    /**
     * Takes a String array of MACs instead of one mac and adds leftDominantHand, rotate and
     * useScene. Because onSuccess and onFail carry a MAC, one cb can tell the devices apart.
     */
    void machineTiming(IBluetoothResultCallback cb, int vibratorTime, int screenTime, int alarmSwitch, int alarmSnooze, int airplaneSwitch, int leftDominantHand, int rotate, int useScene, int retryCount, String[] macs);

    /**
     * AGPS bytes come as a SparseArray, an Android map from int keys to byte arrays, rather than
     * as one array.
     */
    void sendAGPSData(IBluetoothResultCallback cb, SparseArray<byte[]> data, int retryCount, String mac);

    /**
     * Has no callback, like sendVolume and the later result and response senders, so the caller
     * gets no success or failure signal.
     */
    void sendSongName(boolean play, String songName, int retryCount, String mac);

    void sendVolume(int volume, int retryCount, String mac);

    /**
     * packageLen is an int, while packageNum, data and crc are byte arrays.
     */
    void sendOTAPhoto(IBluetoothResultCallback cb, int packageLen, byte[] packageNum, byte[] data, byte[] crc, int retryCount, String mac);

    void getPhotoAttribute(IBluetoothResultCallback cb, int retryCount, String mac);

    void setPhotoAttribute(IBluetoothResultCallback cb, int photoID, int year, int month, String address, String photoName, int retryCount, String mac);

    void sendNFCDataResult(int result, int retryCount, String mac);

    void sendSOSResult(int result, int retryCount, String mac);

    void getCustomizeCountCRC(IBluetoothResultCallback cb, int retryCount, String mac);

    void getCustomizeReply(IBluetoothResultCallback cb, int start, byte[] filter, int count, int retryCount, String mac);

    /**
     * mode, index and crc are ints that come before the String content.
     */
    void setCustomizeReply(IBluetoothResultCallback cb, int mode, int index, int crc, String content, int retryCount, String mac);

    void sendReplyResponse(int mode, boolean isSuccess, int retryCount, String mac);

    void sendTakePhotoResponse(int retryCount, String mac);

    /**
     * The seven values before retryCount mix two ints, time and distance, with five booleans, so a
     * misplaced flag still compiles.
     */
    void sendWorkoutGPSDistance(boolean isWatch, int time, int distance, boolean zeroFlag, boolean finishFlag, boolean isConnectPhone, boolean loseStart, int retryCount, String mac);

    void sendCheckTransparentCommand(IBluetoothResultCallback cb, byte[] data, int retryCount, String mac);

    void sendSetTransparentCommand(IBluetoothResultCallback cb, byte[] data, int retryCount, String mac);

    /**
     * needReply and mustSend are two adjacent booleans after the raw frame, so swapping them still
     * compiles.
     */
    void sendCustomLeaf(IBluetoothResultCallback cb, byte[] frame, boolean needReply, boolean mustSend, int retryCount, String mac);

    void testFlash(IBluetoothResultCallback cb, int retryCount, String mac);

    void testLCD(IBluetoothResultCallback cb, int cmd, int retryCount, String mac);

    void testSensor(IBluetoothResultCallback cb, int retryCount, String mac);

    void testShock(IBluetoothResultCallback cb, boolean isOn, int retryCount, String mac);

    void testTouch(IBluetoothResultCallback cb, int cmd, int retryCount, String mac);

    /**
     * Takes the watch ID as a String, whereas getWatchID takes no ID argument.
     */
    void writeWatchID(IBluetoothResultCallback cb, String watchID, int retryCount, String mac);

    /**
     * Unlike most methods, mac comes first, there is no retryCount, and progress goes to
     * IUpdateProgressCallBack; the inputs are Strings, with wsFonts as an array.
     */
    void updateApollo(String mac, String currentBin, String voxFonts, String[] wsFonts, String bootBin, String raceIdBin, IUpdateProgressCallBack callBack);

    /**
     * Same shape as updateApollo, but the inputs are three byte arrays: address, image and end.
     */
    void updateImage(String mac, byte[] address, byte[] image, byte[] end, IUpdateProgressCallBack callBack);
}

