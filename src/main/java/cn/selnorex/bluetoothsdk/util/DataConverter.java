/*
 * Converts between the device-side Bluetooth records (the BT types) and the SDK's model objects,
 * in both directions, as stateless static methods. Most converters copy fields one record at a
 * time, and the list versions return a new empty list when the input is null or empty. Sleep data
 * takes a longer path: toSleepDataList sorts the raw records by time, normalizeSleepStages adds
 * any missing session begin (16) and end (17) markers, and buildSleepRecords walks the result as a
 * state machine, adding up minutes per stage into one SleepData per session. The only shared state
 * is the log tag and the sleep comparator.
 */
package cn.selnorex.bluetoothsdk.util;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.MessageBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.GPSData;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.MessageData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DataConverter {

    /**
     * Tag passed to every LogUtils2 call in the sleep conversion methods.
     */
    private static String logTag = "DataConverter";
    /**
     * Raw-typed comparator that orders SleepBT records by ascending timeStamp;
     * normalizeSleepStages sorts with it before inserting markers.
     */
    private static Comparator sleepTimeComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareTimeStamps((SleepBT) o1, (SleepBT) o2);
        }

        /**
         * 比较蓝牙返回的睡眠数据，根据时间顺排序，睡眠扭转数据
         */
        public int compareTimeStamps(SleepBT sleepBT1, SleepBT sleepBT2) {
            // The sign of the difference gives the order, e.g. timestamps 1000 and 1060 give -60,
            // so the first record sorts earlier.
            return (int) (sleepBT1.timeStamp - sleepBT2.timeStamp);
        }
    };

    /**
     * Keeps the input order, one SportData per SportBT.
     */
    public static LinkedList<SportData> toSportDataList(List<SportBT> sportBTList) {
        LinkedList<SportData> sportDataList = new LinkedList<>();
        if (sportBTList != null && sportBTList.size() > 0) {
            for (SportBT sportBT : sportBTList) {
                sportDataList.add(new SportData(sportBT.index, sportBT.step, sportBT.calories, sportBT.distance, sportBT.sportTime, sportBT.timeStamp));
            }
        }
        return sportDataList;
    }

    /**
     * Same field mapping as toRealTimeSportData, applied to each element in order.
     */
    public static LinkedList<RealTimeSportData> toRealTimeSportDataList(List<RealTimeSportBT> realTimeSportBTList) {
        LinkedList<RealTimeSportData> realTimeSportDataList = new LinkedList<>();
        if (realTimeSportBTList != null && realTimeSportBTList.size() > 0) {
            for (RealTimeSportBT realTimeSportBT : realTimeSportBTList) {
                realTimeSportDataList.add(new RealTimeSportData(realTimeSportBT.index, realTimeSportBT.startTimeStamp, realTimeSportBT.step, realTimeSportBT.calories, realTimeSportBT.distance, realTimeSportBT.sportTime, realTimeSportBT.heartRateAvg, realTimeSportBT.endTimeStamp, realTimeSportBT.type, realTimeSportBT.pace, realTimeSportBT.speedShift, realTimeSportBT.oneLapTimes));
            }
        }
        return realTimeSportDataList;
    }

    public static RealTimeSportData toRealTimeSportData(RealTimeSportBT realTimeSportBT) {
        // There is no null check, so the argument must be non-null; a null throws
        // NullPointerException on the first field read.
        return new RealTimeSportData(realTimeSportBT.index, realTimeSportBT.startTimeStamp, realTimeSportBT.step, realTimeSportBT.calories, realTimeSportBT.distance, realTimeSportBT.sportTime, realTimeSportBT.heartRateAvg, realTimeSportBT.endTimeStamp, realTimeSportBT.type, realTimeSportBT.pace, realTimeSportBT.speedShift, realTimeSportBT.oneLapTimes);
    }

    /**
     * Full sleep pipeline; a null or empty list skips both steps and gives an empty list, never
     * null.
     */
    public static LinkedList<SleepData> toSleepDataList(List<SleepBT> sleepBTList) {
        LinkedList<SleepData> sleepDataList = new LinkedList<>();
        if (sleepBTList != null && sleepBTList.size() > 0) {
            // normalizeSleepStages sorts the caller's list in place, so callers see it reordered
            // by time after this call.
            LinkedList<SleepData> beforeSleepDataList = normalizeSleepStages(sleepBTList);
            sleepDataList = buildSleepRecords(beforeSleepDataList);
        }
        return sleepDataList;
    }

    /**
     * Unlike toSleepDataList, this neither sorts nor adds markers; only id (from index), type and
     * timeStamp are set, and the duration fields keep their defaults.
     */
    public static LinkedList<SleepData> toRawSleepDataList(List<SleepBT> sleepBTList) {
        LinkedList<SleepData> sleepDataList = new LinkedList<>();
        if (sleepBTList != null && sleepBTList.size() > 0) {
            for (SleepBT sleepBT : sleepBTList) {
                SleepData sleepData = new SleepData();
                sleepData.id = sleepBT.index;
                sleepData.type = sleepBT.type;
                sleepData.timeStamp = sleepBT.timeStamp;
                sleepDataList.add(sleepData);
            }
        }
        return sleepDataList;
    }

    /**
     * One HeartRateData per HeartRateBT, built from index, average and timestamp, in input order.
     */
    public static LinkedList<HeartRateData> toHeartRateDataList(List<HeartRateBT> heartRateBTList) {
        LinkedList<HeartRateData> heartRateDataList = new LinkedList<>();
        if (heartRateBTList != null && heartRateBTList.size() > 0) {
            for (HeartRateBT heartRateBT : heartRateBTList) {
                heartRateDataList.add(new HeartRateData(heartRateBT.index, heartRateBT.avg, heartRateBT.timeStamp));
            }
        }
        return heartRateDataList;
    }

    /**
     * 转换数据提醒
     */
    public static LinkedList<ReminderData> toReminderDataList(List<ReminderBT> reminderBTList) {
        // Each ReminderBT becomes one ReminderData through the all-fields constructor, in input
        // order.
        LinkedList<ReminderData> reminderDataList = new LinkedList<>();
        if (reminderBTList != null && reminderBTList.size() > 0) {
            for (ReminderBT reminderBT : reminderBTList) {
                ReminderData reminderData = new ReminderData(reminderBT.index, reminderBT.type, reminderBT.year, reminderBT.month, reminderBT.day, reminderBT.hour, reminderBT.min, reminderBT.shock, reminderBT.cycle, reminderBT.enable, reminderBT.repeatType, reminderBT.repeatValue
                        , reminderBT.content);
                reminderDataList.add(reminderData);
            }
        }
        return reminderDataList;
    }

    /**
     * 转换扩充数据提醒
     */
    public static LinkedList<ReminderExData> toReminderExDataList(List<ReminderExBT> reminderExBTList) {
        // Each nested part is rebuilt as the SDK's own Date, Time and Repeat types before it goes
        // to the builder.
        LinkedList<ReminderExData> reminderExDataList = new LinkedList<>();

        if (reminderExBTList != null && reminderExBTList.size() > 0) {
            for (ReminderExBT reminderExBT : reminderExBTList) {
                // These start as null and stay null when the source lacks that part, so the
                // builder receives null, not an empty list or default object.
                ReminderExData.Repeat repeat = null;
                ReminderExData.Date date = null;
                List<ReminderExData.Time> timeList = null;
                if (reminderExBT.date != null) {
                    date = new ReminderExData.Date(reminderExBT.date.year, reminderExBT.date.month, reminderExBT.date.day);
                }
                if (reminderExBT.timeList != null) {
                    timeList = new ArrayList<>();
                    // Each time entry becomes a new Time object from its hour and min.
                    for (int i = 0; i < reminderExBT.timeList.size(); i++) {
                        timeList.add(new ReminderExData.Time(reminderExBT.timeList.get(i).hour, reminderExBT.timeList.get(i).min));
                    }
                }
                if (reminderExBT.repeat != null) {
                    repeat = new ReminderExData.Repeat(reminderExBT.repeat.type, reminderExBT.repeat.value);
                }
                // Index, id, type, customType, cycle, enable and shockRingType are copied as they
                // are; only the nested parts are converted.
                ReminderExData reminderExData = new ReminderExData.Builder()
                        .index(reminderExBT.index)
                        .id(reminderExBT.id)
                        .type(reminderExBT.type)
                        .customType(reminderExBT.customType)
                        .cycle(reminderExBT.cycle)
                        .date(date)
                        .timeList(timeList)
                        .repeat(repeat)
                        .enable(reminderExBT.enable)
                        .shockRingType(reminderExBT.shockRingType)
                        .build();
                reminderExDataList.add(reminderExData);
            }
        }
        return reminderExDataList;
    }


    /**
     * 转换数据提醒
     */
    public static ReminderBT toReminderBT(ReminderData reminderData) {
        // A null argument gives null. cycle is narrowed to a byte, so values above 127 wrap, e.g.
        // 200 becomes -56, and status fills the constructor slot that toReminderDataList fills
        // from enable.
        if (reminderData != null) {
            return new ReminderBT(reminderData.id, reminderData.type, reminderData.year, reminderData.month, reminderData.day, reminderData.hour, reminderData.min, reminderData.shock, (byte) reminderData.cycle, reminderData.status, reminderData.repeatType, reminderData.repeatValue, reminderData.content);
        }
        return null;
    }

    /**
     * 转换扩充数据提醒
     */
    public static ReminderExBT toReminderExBT(ReminderExData reminderExData) {
        // Mirror of toReminderExDataList for a single record: a null argument gives null, and each
        // nested date, time list and repeat is rebuilt as the ReminderExBT type, or left null when
        // absent.
        if (reminderExData != null) {

            ReminderExBT.Date date = null;
            ReminderExBT.Repeat repeat = null;
            List<ReminderExBT.Time> timeList = null;
            if (reminderExData.date != null) {
                date = new ReminderExBT.Date(reminderExData.date.year, reminderExData.date.month, reminderExData.date.day);
            }
            if (reminderExData.timeList != null) {
                timeList = new ArrayList<>();
                for (int i = 0; i < reminderExData.timeList.size(); i++) {
                    timeList.add(new ReminderExBT.Time(reminderExData.timeList.get(i).hour, reminderExData.timeList.get(i).min));
                }
            }

            if (reminderExData.repeat != null) {
                repeat = new ReminderExBT.Repeat(reminderExData.repeat.type, reminderExData.repeat.value);
            }
            return new ReminderExBT.Builder()
                    .index(reminderExData.index)
                    .id(reminderExData.id)
                    .type(reminderExData.type)
                    .customType(reminderExData.customType)
                    .date(date)
                    .timeList(timeList)
                    .repeat(repeat)
                    .cycle(reminderExData.cycle)
                    .enable(reminderExData.enable)
                    .shockRingType(reminderExData.shockRingType)
                    .build();
        }
        return null;
    }

    public static CustomizeWatchFaceBT toCustomizeWatchFaceBT(CustomizeWatchFaceExData customizeWatchFaceExData) {
        // A null argument gives null; otherwise the twelve layout fields are assigned one to one
        // onto a fresh CustomizeWatchFaceBT.
        if (customizeWatchFaceExData == null) return null;
        CustomizeWatchFaceBT customizeWatchFaceBT = new CustomizeWatchFaceBT();
        customizeWatchFaceBT.heartRateCoordinate = customizeWatchFaceExData.heartRateCoordinate;
        customizeWatchFaceBT.stepCoordinate = customizeWatchFaceExData.stepCoordinate;
        customizeWatchFaceBT.caloriesCoordinate = customizeWatchFaceExData.caloriesCoordinate;
        customizeWatchFaceBT.distanceCoordinate = customizeWatchFaceExData.distanceCoordinate;
        customizeWatchFaceBT.dateCoordinate = customizeWatchFaceExData.dateCoordinate;
        customizeWatchFaceBT.weatherCoordinate = customizeWatchFaceExData.weatherCoordinate;
        customizeWatchFaceBT.batteryCoordinate = customizeWatchFaceExData.batteryCoordinate;
        customizeWatchFaceBT.sportTimeCoordinate = customizeWatchFaceExData.sportTimeCoordinate;
        customizeWatchFaceBT.secondTimeZoneCoordinate = customizeWatchFaceExData.secondTimeZoneCoordinate;
        customizeWatchFaceBT.secondTimeZoneColor = customizeWatchFaceExData.secondTimeZoneColor;
        customizeWatchFaceBT.watchFaceStyle = customizeWatchFaceExData.watchFaceStyle;
        customizeWatchFaceBT.pointStyle = customizeWatchFaceExData.pointStyle;
        return customizeWatchFaceBT;
    }

    /**
     * Only unit, current, min, max and type are carried over for each day; the extended fields
     * come through toWeatherBT instead.
     */
    public static LinkedList<WeatherBT> toWeatherBTList(List<WeatherData> weatherDataList) {
        LinkedList<WeatherBT> weatherBTList = new LinkedList<>();
        if (weatherDataList != null && weatherDataList.size() > 0) {
            for (WeatherData weatherData : weatherDataList) {
                WeatherBT weatherBT = new WeatherBT(weatherData.unit,
                        weatherData.current,
                        weatherData.min,
                        weatherData.max,
                        weatherData.type);
                weatherBTList.add(weatherBT);
            }
        }
        return weatherBTList;
    }


    public static WeatherBT toWeatherBT(WeatherDataEx weatherDataEx) {
        if (weatherDataEx == null) return null;
        // dailyInfoList stays null when the source has none, so the builder receives null rather
        // than an empty list.
        List<WeatherBT.DailyInfo> dailyInfoList = null;
        List<WeatherDataEx.DailyInfo> dailyInfoExList = weatherDataEx.dailyInfoList;
        if (dailyInfoExList != null) {
            dailyInfoList = new ArrayList<>();
            // Daily entries are rebuilt one by one as WeatherBT.DailyInfo, while the hourly lists
            // further down go to the builder unchanged.
            for (int i = 0; i < dailyInfoExList.size(); i++) {
                WeatherDataEx.DailyInfo dailyInfoEx = dailyInfoExList.get(i);
                dailyInfoList.add(new WeatherBT.DailyInfo(dailyInfoEx.day, dailyInfoEx.weatherCode, dailyInfoEx.min, dailyInfoEx.max));
            }
        }

        return new WeatherBT.Builder()
                .unit(weatherDataEx.unit)
                .current(weatherDataEx.current)
                .place(weatherDataEx.place)
                .min(weatherDataEx.min)
                .max(weatherDataEx.max)
                .type(weatherDataEx.type)
                .weatherCode(weatherDataEx.weatherCode)
                .humidity(weatherDataEx.humidity)
                .windSpeed(weatherDataEx.windSpeed)
                .windDirection(weatherDataEx.windDirection)
                .feeling(weatherDataEx.feeling)
                .airQuality(weatherDataEx.airQuality)
                .hourlyTemperatureList(weatherDataEx.hourlyTemperatureList)
                .hourlyWeatherCodeList(weatherDataEx.hourlyWeatherCodeList)
                .dailyInfoList(dailyInfoList)
                .build();
    }

    /**
     * Each CalendarData becomes a new CalendarBT whose fields are assigned one by one;
     * reminderList is assigned as is, without conversion.
     */
    public static LinkedList<CalendarBT> toCalendarBTList(List<CalendarData> calendarDataList) {
        LinkedList<CalendarBT> calendarBTList = new LinkedList<>();
        if (calendarDataList != null && calendarDataList.size() > 0) {
            for (CalendarData calendarData : calendarDataList) {
                CalendarBT calendarBT = new CalendarBT();
                calendarBT.flag = calendarData.flag;
                calendarBT.year = calendarData.year;
                calendarBT.month = calendarData.month;
                calendarBT.day = calendarData.day;
                calendarBT.hour = calendarData.hour;
                calendarBT.min = calendarData.min;
                calendarBT.second = calendarData.second;
                calendarBT.area = calendarData.area;
                calendarBT.content = calendarData.content;
                calendarBT.reminderList = calendarData.reminderList;
                calendarBTList.addLast(calendarBT);
            }
        }
        return calendarBTList;
    }

    /**
     * Keys (the record timestamps) are kept as they are; only each key's point list is converted.
     */
    public static LongSparseArray<LinkedList<GPSData>> toGPSDataSparseArray(LongSparseArray<LinkedList<GPSBT>> gpsBTSparseArray) {
        LongSparseArray<LinkedList<GPSData>> gpsDataSparseArray = new LongSparseArray<>();
        if (gpsBTSparseArray != null && gpsBTSparseArray.size() > 0) {
            for (int i = 0; i < gpsBTSparseArray.size(); i++) {
                long recordTimeStamp = gpsBTSparseArray.keyAt(i);
                LinkedList<GPSBT> gpsBTList = gpsBTSparseArray.valueAt(i);
                LinkedList<GPSData> gpsDataList = new LinkedList<>();
                // Each stored value must be a non-null list; a null value makes the for-each throw
                // NullPointerException.
                for (GPSBT gpsBT : gpsBTList) {
                    gpsDataList.add(new GPSData(gpsBT.gpsNo, gpsBT.index, gpsBT.timeStamp,
                            gpsBT.latitudeDirection, gpsBT.longitudeDirection, gpsBT.latitude, gpsBT.longitude, gpsBT.distance,
                            gpsBT.speed));
                }
                gpsDataSparseArray.put(recordTimeStamp, gpsDataList);
            }
        }
        return gpsDataSparseArray;
    }


    /**
     * No null check, so messageData must be non-null; id and crud go to the builder's constructor
     * and the other fields through its setters.
     */
    public static MessageBT toMessageBT(MessageData messageData) {
        return new MessageBT.Builder(messageData.id, messageData.crud)
                .messageType(messageData.messageType)
                .title(messageData.title)
                .content(messageData.content)
                .dateTime(messageData.dateTime)
                .build();
    }

    /**
     * 标准化睡眠分段，解决睡眠分段不全的问题
     */
    public static LinkedList<SleepData> normalizeSleepStages(List<SleepBT> sleepBTList) {
        // Sorts the caller's list in place, so the list must be modifiable; Collections.sort
        // throws UnsupportedOperationException otherwise.
        Collections.sort(sleepBTList, sleepTimeComparator);
        LogUtils2.log(logTag, "转换前：" + Arrays.toString(sleepBTList.toArray()));
        LinkedList<SleepData> newSleepDataList = new LinkedList<>();
        // Timestamp of the previous record; 0 means none yet, so the first record seeds it with
        // its own time.
        long lastBackUnixTimestamp = 0;
        // Type of the last record seen; it stays -1 only for an empty list, which stops the
        // closing marker below from being added.
        int lastType = -1;
        // True while a session is open, i.e. a begin marker (16) has been emitted or seen and no
        // end (17) has followed.
        boolean isBegin = false;//默认没有开始睡眠
        for (SleepBT sleepBT : sleepBTList) {
            if (lastBackUnixTimestamp == 0) {
                lastBackUnixTimestamp = sleepBT.timeStamp;
            }
            // A begin while a session is already open closes that session first, with a synthetic
            // end at the previous record's time.
            if (sleepBT.type == 16) {
                if (isBegin) {
                    newSleepDataList.add(new SleepData(17, lastBackUnixTimestamp));
                }
                isBegin = true;
            } else if (sleepBT.type == 17) {
                if (!isBegin) {
                    newSleepDataList.add(new SleepData(16, lastBackUnixTimestamp));
                }
                isBegin = false;
            } else {
                // Any other type seen outside a session opens one at that record's own time.
                // Example: stages [1@100, 0@700] become [16@100, 1@100, 0@700, 17@700].
                if (!isBegin) {
                    newSleepDataList.add(new SleepData(16, sleepBT.timeStamp));
                    isBegin = true;
                }
            }
            // The original record is always kept, after any synthetic marker added for it.
            newSleepDataList.add(new SleepData(sleepBT.type, sleepBT.timeStamp));
            lastBackUnixTimestamp = sleepBT.timeStamp;
            lastType = sleepBT.type;
        }
        // A list that does not end on 17 or 18 gets a closing 17 at the last record's time, so
        // buildSleepRecords still reaches END for the final session.
        if (lastType != -1 && lastType != 17 && lastType != 18) {
            newSleepDataList.add(new SleepData(17, lastBackUnixTimestamp));
        }
        LogUtils2.log(logTag, "转换后：" + Arrays.toString(newSleepDataList.toArray()));
        return newSleepDataList;
    }


    /**
     * 构建睡眠详细信息带时间
     */
    public static LinkedList<SleepData> buildSleepRecords(LinkedList<SleepData> sleepDataList) {
        // Each record goes through two switches: the first credits the time since unixTimeStamp to
        // the state set by the previous record, and the second sets the state for this record.
        LinkedList<SleepData> buildSleepDatas = new LinkedList<>();
        // Gives the yyyy-MM-dd date string stored on each session.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // An empty state matches no case in the first switch, so nothing is credited until a BEGIN
        // has been seen.
        String state = "";
        // Builds the session's "time&STATE," text, which is later parsed for awakeTime and stored
        // as detail.
        String detail = "";
        // Start of the interval currently being timed.
        long unixTimeStamp = 0L;
        SleepData sleepData = null;
        for (SleepData record : sleepDataList) {
            // Time text for this record, used in the detail entries.
            String hm = ByteUtil.formatTime(record.timeStamp, false);
            LogUtils2.log(logTag, "转换的睡眠时间 : " + hm);
            //注意：这关系到计算睡眠时长问题
            switch (state) {
                case "BEGIN":
                    // BEGIN credits no time; it only starts the clock at the first record after
                    // the begin marker.
                    unixTimeStamp = record.timeStamp;
                    break;
                case "DEEP":
                    // Whole minutes from a seconds difference, truncated: 100 to 700 gives 10, and
                    // 100 to 189 gives 1. The leftover 29 seconds are lost, because the clock
                    // moves to this record.
                    int deep = (int) ((record.timeStamp - unixTimeStamp) / 60);
                    sleepData.deep += deep;
                    unixTimeStamp = record.timeStamp;
                    break;
                case "LIGHT":
                    int light = (int) ((record.timeStamp - unixTimeStamp) / 60);
                    sleepData.light += light;
                    unixTimeStamp = record.timeStamp;
                    break;
                case "END":    //重置状态，避免影响下次睡眠时长计算
                    // Clearing state here means a record after END is not credited until the next
                    // BEGIN, and the second switch can still set a new state for it.
                    state = "";
                    unixTimeStamp = 0;
                    break;
                case "AWAKE":
                    int awake = (int) ((record.timeStamp - unixTimeStamp) / 60);
                    sleepData.awake += awake;
                    unixTimeStamp = record.timeStamp;
                    break;
            }

            // Types not listed here, such as 0x12, leave state unchanged, so the time after them is
            // credited to the state before them.
            switch (record.type) {
                case 0x00:
                    state = "DEEP";
                    detail += hm + "&DEEP,";
                    LogUtils2.log(logTag, "str : " + detail);
                    break;
                case 0x01:
                    state = "LIGHT";
                    detail += hm + "&LIGHT,";
                    LogUtils2.log(logTag, "str : " + detail);
                    break;
                case 0x02: //醒状态
                case 0x03:
                case 0x04:
                    state = "AWAKE";
                    detail += hm + "&AWAKE,";
                    LogUtils2.log(logTag, "str : " + detail);
                    break;
                case 0x10:
                    // A fresh SleepData per session. Input from normalizeSleepStages always starts
                    // with 16, so one exists before any stage or end record uses it.
                    sleepData = new SleepData();
                    state = "BEGIN";
                    // detail restarts here, so it holds only the current session's entries.
                    detail = hm + "&BEGIN,";
                    LogUtils2.log(logTag, "str : " + detail);
                    break;
                case 0x11:
                    state = "END";
                    detail += hm + "&END,";
                    LogUtils2.log(logTag, "str : " + detail);
                    // awakeTime is worked out from the finished detail text; total is the sum of
                    // the minutes credited in the first switch.
                    sleepData.awakeTime = ByteUtil.parseDuration(detail);
                    sleepData.total = sleepData.awake + sleepData.light + sleepData.deep;

                    String dateString;
                    String stringTimeStamp = record.timeStamp + "";
                    // Timestamps longer than 10 digits are taken as milliseconds and formatted as
                    // they are; shorter ones are taken as seconds and multiplied by 1000 first.
                    if (stringTimeStamp.length() > 10) {
                        dateString = dateFormat.format(record.timeStamp);
                    } else {
                        dateString = dateFormat.format(record.timeStamp * 1000);
                    }
                    sleepData.date = dateString;
                    // Every built session gets flag -1.
                    sleepData.flag = -1;
                    sleepData.detail = detail;
                    LogUtils2.log(logTag, "sleepData : " + sleepData.toString());
                    // Sessions with no credited minutes, e.g. begin and end less than a minute
                    // apart, are dropped, as are sessions that never reach 0x11.
                    if (sleepData != null && sleepData.total > 0)
                        buildSleepDatas.add(sleepData);
                    break;
            }
        }
        return buildSleepDatas;
    }

    public static List<CustomizeReply> toCustomizeReplyList(List<Customize> customizeList) {
        // Maps each Customize to a CustomizeReply from its index, crc and content; null or empty
        // input gives an empty ArrayList.
        List<CustomizeReply> customizeReplyList = new ArrayList<>();
        if (customizeList != null && customizeList.size() > 0) {
            for (Customize customize : customizeList) {
                customizeReplyList.add(new CustomizeReply(customize.index, customize.crc, customize.content));
            }
        }
        return customizeReplyList;
    }

}
