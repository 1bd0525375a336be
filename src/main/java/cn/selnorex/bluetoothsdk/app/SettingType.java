/*
 * Names fixed codes grouped by prefix: two-letter language strings, small int choices for display
 * and unit settings, switch indexes with matching long bit flags, and reminder, vibration,
 * weather, message, control, workout, theme and button codes. Interface fields are implicitly
 * public static final, and each is a constant expression, so the compiler copies its value into
 * every class that reads it; a changed number takes effect there only after that class is rebuilt.
 * Nothing here holds state or runs code. Most groups start at zero and count up, but several reuse
 * or skip numbers, as noted at each.
 */
package cn.selnorex.bluetoothsdk.app;

public interface SettingType {
    /**
     * Each language is a lowercase two-letter string; sixteen are listed and none is marked as a
     * default.
     */
    String LANGUAGE_EN = "en";
    String LANGUAGE_ZH = "zh";
    String LANGUAGE_JA = "ja";
    String LANGUAGE_RU = "ru";
    String LANGUAGE_TW = "tw";
    String LANGUAGE_FR = "fr";
    String LANGUAGE_PT = "pt";
    String LANGUAGE_ES = "es";
    String LANGUAGE_IT = "it";
    String LANGUAGE_DE = "de";
    String LANGUAGE_NL = "nl";
    String LANGUAGE_KO = "ko";
    String LANGUAGE_MO = "mo";
    String LANGUAGE_HK = "hk";
    String LANGUAGE_TH = "th";
    String LANGUAGE_PL = "pl";


    /**
     * The choices from here to the lunar calendar are small ints starting at 0, and in every group
     * that has a hide value, 0 means hidden and 1 means shown.
     */
    int UNIT_METRIC = 0;
    int UNIT_INCH = 1;

    int SCREEN_FORMAT_HORIZONTAL = 0;
    int SCREEN_FORMAT_VERTICAL = 1;

    int BATTERY_HIDE = 0;
    int BATTERY_SHOW = 1;

    int USER_NAME_HIDE = 0;
    int USER_NAME_SHOW = 1;

    int HEART_RATE_HIDE = 0;
    int HEART_RATE_SHOW = 1;

    /**
     * Zero hides the date, and 1 to 7 pick a field order; for example, DATE_FORMAT_DD_MM_YY = 2
     * puts the day first, while 5 and 6 leave the year out.
     */
    int DATE_FORMAT_HIDE = 0;
    int DATE_FORMAT_YY_MM_DD = 1;
    int DATE_FORMAT_DD_MM_YY = 2;
    int DATE_FORMAT_MM_DD_YY = 3;
    int DATE_FORMAT_WEEK_MM_DD = 4;
    int DATE_FORMAT_MM_DD = 5;
    int DATE_FORMAT_DD_MM = 6;
    int DATE_FORMAT_YY_DD_MM = 7;

    /**
     * As with the date, zero hides the clock, then 1 selects 24-hour display and 2 selects 12-hour
     * display.
     */
    int TIME_FORMAT_HIDE = 0;
    int TIME_FORMAT_24 = 1;
    int TIME_FORMAT_12 = 2;

    int UNIT_CELSIUS = 0;
    int UNIT_FAHRENHEIT = 1;

    /**
     * The value holds two choices as bits: the low bit picks one day (0) or five days (1), and the
     * next bit picks small (0) or big (1) icons, so 3 = 0b11 means five days with big icons.
     */
    int WEATHER_DISPLAY_MODE_ONE_DAY_SMALL_ICON = 0;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_SMALL_ICON = 1;
    int WEATHER_DISPLAY_MODE_ONE_DAY_BIG_ICON = 2;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_BIG_ICON = 3;

    int LUNAR_CALENDAR_HIDE = 0;
    int LUNAR_CALENDAR_SHOW = 1;

    int POWER_OFF_MODE_HANDS_RUNNING = 0;
    int POWER_OFF_MODE_HANDS_RUNNING_AND_ACTIVITY_TRACKING = 1;

    /**
     * Switch indexes are positions, not masks: SWITCH_SMS = 6 pairs with SWITCH_FLAG_SMS = 1L << 6
     * = 64. Indexes 20 to 23 are not declared, and SWITCH_SCREEN_ALWAYS_ON = 24 has no flag
     * constant below.
     */
    int SWITCH_ANTI_LOST = 0;
    int SWITCH_AUTO_SYNC = 1;
    int SWITCH_SLEEP = 2;
    int SWITCH_SLEEP_STATE = 3;
    int SWITCH_INCOME_CALL = 4;
    int SWITCH_MISS_CALL = 5;
    int SWITCH_SMS = 6;
    int SWITCH_SOCIAL = 7;
    int SWITCH_MAIL = 8;
    int SWITCH_CALENDAR = 9;
    int SWITCH_INACTIVITY_ALERT = 10;
    int SWITCH_LOW_POWER = 11;
    int SWITCH_SECOND_REMIND = 12;
    int SWITCH_RING = 13;
    int SWITCH_RAISE_WAKE = 14;
    int SWITCH_GOAL_ACHIEVE = 15;
    int SWITCH_REAL_HEART_RATE = 16;
    int SWITCH_SUPER_ALARM_CLOCK = 17;
    int SWITCH_HEART_RATE_MONITOR = 18;
    int SWITCH_THREE_AXES_SENSOR = 19;
    int SWITCH_SCREEN_ALWAYS_ON = 24;

    /**
     * Each flag is 1L shifted by the matching switch index, so flags combine with | and are tested
     * with &; for example, SWITCH_FLAG_SMS | SWITCH_FLAG_MAIL = 64 + 256 = 320. The L suffix makes
     * this a long shift, so positions up to 63 stay distinct, whereas the int shift 1 << 32 wraps
     * back to 1.
     */
    long SWITCH_FLAG_ANTI_LOST = 0x01L;
    long SWITCH_FLAG_AUTO_SYNC = 0x01L << 1;
    long SWITCH_FLAG_SLEEP = 0x01L << 2;
    long SWITCH_FLAG_SLEEP_STATE = 0x01L << 3;
    long SWITCH_FLAG_INCOME_CALL = 0x01L << 4;
    long SWITCH_FLAG_MISS_CALL = 0x01L << 5;
    long SWITCH_FLAG_SMS = 0x01L << 6;
    long SWITCH_FLAG_SOCIAL = 0x01L << 7;
    long SWITCH_FLAG_MAIL = 0x01L << 8;
    long SWITCH_FLAG_CALENDAR = 0x01L << 9;
    /**
     * SEDENTARY takes bit 10, the position that SWITCH_INACTIVITY_ALERT holds among the indexes.
     */
    long SWITCH_FLAG_SEDENTARY = 0x01L << 10;
    long SWITCH_FLAG_LOW_POWER = 0x01L << 11;
    long SWITCH_FLAG_SECOND_REMIND = 0x01L << 12;
    long SWITCH_FLAG_RING = 0x01L << 13;
    long SWITCH_FLAG_RAISE_WAKE = 0x01L << 14;
    long SWITCH_FLAG_GOAL_ACHIEVE = 0x01L << 15;
    long SWITCH_FLAG_REAL_HEART_RATE = 0x01L << 16;
    long SWITCH_FLAG_SUPER_ALARM_CLOCK = 0x01L << 17;
    long SWITCH_FLAG_HEART_RATE_MONITOR = 0x01L << 18;
    long SWITCH_FLAG_THREE_AXES_SENSOR = 0x01L << 19;

    /**
     * Five levels are numbered 0 to 4 with no gaps, so the range check 0 <= v <= 4 covers every
     * declared value.
     */
    int REMINDER_PROTOCOL_BASE = 0;
    int REMINDER_PROTOCOL_BASE_WITH_DATE = 1;
    int REMINDER_PROTOCOL_BASE_WITH_SHOCK = 2;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK = 3;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK_REPEAT = 4;

    int SHOCK_TYPE_ANTI = 0;
    int SHOCK_TYPE_ALARM = 1;
    int SHOCK_TYPE_INCOME_CALL = 2;
    int SHOCK_TYPE_MISS_CALL = 3;
    int SHOCK_TYPE_SMS = 4;
    int SHOCK_TYPE_SOCIAL = 5;
    int SHOCK_TYPE_EMAIL = 6;
    int SHOCK_TYPE_CALEADAR = 7;

    /**
     * Modes run from 0 to 14 with no gaps, and vibration, sound and combined patterns share this
     * one numbering.
     */
    int SHOCK_MODE_NO_SHOCK = 0;
    int SHOCK_MODE_SIGNAL_LONG_SHOCK = 1;
    int SHOCK_MODE_SIGNAL_SHORT_SHOCK = 2;
    int SHOCK_MODE_INTERVAL_TWO_LONG_SHOCK = 3;
    int SHOCK_MODE_INTERVAL_TWO_SHORT_SHOCK = 4;
    int SHOCK_MODE_INTERVAL_LONG_SHORT_SHOCK = 5;
    int SHOCK_MODE_ALWAYS_LONG_SHOCK = 6;
    int SHOCK_MODE_ALWAYS_SHORT_SHOCK = 7;
    int SHOCK_MODE_INTERVAL_FIVE_LONG_SHOCK = 8;
    int SHOCK_MODE_SIGNAL_SOUND = 9;
    int SHOCK_MODE_TWO_SOUND = 10;
    int SHOCK_MODE_ALWAYS_SOUND = 11;
    int SHOCK_MODE_ONE_SHOCK_SOUND = 12;
    int SHOCK_MODE_ALWAYS_SHOCK_SOUND = 13;
    int SHOCK_MODE_MUTE = 14;

    /**
     * These are declared as byte: each literal is a constant that fits in -128..127, so Java
     * narrows it without a cast. Values 1 to 10 name pages, and 0 is the NULL entry.
     */
    byte PAGE_QUEUE_TYPE_NULL = 0;
    byte PAGE_QUEUE_TYPE_ACTIVITY = 1;
    byte PAGE_QUEUE_TYPE_ALARM = 2;
    byte PAGE_QUEUE_TYPE_HEART_RATE = 3;
    byte PAGE_QUEUE_TYPE_MUSIC = 4;
    byte PAGE_QUEUE_TYPE_REMINDER = 5;
    byte PAGE_QUEUE_TYPE_SLEEP = 6;
    byte PAGE_QUEUE_TYPE_STOP_WATCH = 7;
    byte PAGE_QUEUE_TYPE_TIMER = 8;
    byte PAGE_QUEUE_TYPE_WEATHER = 9;
    byte PAGE_QUEUE_TYPE_WORKOUTS = 10;

    int REPEAT_TYPE_NO_REPEAT = 0;
    int REPEAT_TYPE_DAY = 1;
    int REPEAT_TYPE_WEEK = 2;
    int REPEAT_TYPE_MONTH = 3;
    int REPEAT_TYPE_YEAR = 4;

    /* remind type */
    int REMINDER_EAT = 0;
    /**
     * Reminder kinds continue from REMINDER_EAT = 0 up to 0x9. Hex and decimal mean the same here,
     * so 0x9 is simply 9.
     */
    int REMINDER_MEDICINE = 0x1;
    int REMINDER_DRINK = 0x2;
    int REMINDER_SLEEP = 0x3;
    int REMINDER_AWAKE = 0x4;
    int REMINDER_SPORT = 0x5;
    int REMINDER_MEETING = 0x6;
    int REMINDER_CUSTOM = 0x7;
    int REMINDER_BILLS = 0x8;
    int REMINDER_PERSONNEL = 0x9;

    /**
     * Each value from 0x00 to 0x0D is shared by two names, so a number read back cannot tell which
     * name of the pair was meant, and a switch that uses both names of a pair as case labels will
     * not compile. Values 0x0E to 0x18 have one name each.
     */
    int WEATHER_MOSTLY_CLOUDY = 0x00;
    int WEATHER_TORNADO = 0x00;
    int WEATHER_CLOUDY = 0x01;
    int WEATHER_TYPHOON = 0x01;
    int WEATHER_SUNNY = 0x02;
    int WEATHER_HURRICANE = 0x02;
    int WEATHER_WINDY = 0x03;
    int WEATHER_THUNDERSTORM = 0x03;
    int WEATHER_RAINY = 0x04;
    int WEATHER_RAIN_AND_SNOW = 0x04;
    int WEATHER_SHOWY = 0x05;
    int WEATHER_UNAVAILABLE = 0x05;
    int WEAHTER_FREEZING_RAIN = 0x06;
    int WEATHER_THUNDER = 0x06;
    int WEATHER_DRIZZLE = 0x07;
    int WEATHER_NIGHT_CLOUDY = 0x07;
    int WEATHER_SHOWERS = 0x08;
    int WEATHER_NIGHT_CLEAR = 0x08;
    int WEATHER_SNOW_FFLURRIES = 0x09;
    int WEATHER_NIGHT_RAIN = 0x09;
    int WEATHER_BLOWING_SNOW = 0x0A;
    int WEATHER_HEAVY_RAIN = 0x0A;
    int WEATHER_SNOW = 0x0B;
    int WEATHER_LIGHT_RAIN = 0x0B;
    int WEATHER_HEAVY_SNOW = 0x0C;
    int WEAHTER_SLEET = 0x0C;
    int WEATHER_LIGHT_SNOW = 0x0D;
    int WEAHTER_FOGGY = 0x0D;
    /**
     * A WEAHTER_ name can hold a different value from a similar WEATHER_ name: WEAHTER_WINDY is
     * 0x0E but WEATHER_WINDY is 0x03, and WEAHTER_SUNNY is 0x13 but WEATHER_SUNNY is 0x02, so the
     * exact spelling chooses the code.
     */
    int WEAHTER_WINDY = 0x0E;
    int WEAHTER_CLOUDY = 0x0F;
    int WEAHTER_PARTLY_CLOUDY_NIGHT = 0x10;
    int WEAHTER_PARTLY_CLOUDY_DAY = 0x11;
    int WEAHTER_CLEAR_NIGHT = 0x12;
    int WEAHTER_SUNNY = 0x13;
    int WEAHTER_THUNDERSHOWERS = 0x14;
    int WEAHTER_HOT = 0x15;
    int WEAHTER_SCATTERED_THUNDERS = 0x16;
    int WEAHTER_SNOW_SHOWERS = 0x17;
    int WEAHTER_HEAVY_SNOW = 0x18;

    int CUSTOMIZE_REPLY_NEW = 0;
    int CUSTOMIZE_REPLY_CHANGE = 1;
    int CUSTOMIZE_REPLY_DELETE = 2;

    /**
     * Codes 0 to 2 carry the same new, change and delete values as the CUSTOMIZE_REPLY_ codes, and
     * 3 stands for deleting all.
     */
    int REMINDER_ACTION_NEW = 0x00;
    int REMINDER_ACTION_CHANGE = 0x01;
    int REMINDER_ACTION_DELETE_ONE = 0x02;
    int REMINDER_ACTION_DELETE_ALL = 0x03;

    /**
     * All three DELETE_ALL names equal 0x03, the same as REMINDER_ACTION_DELETE_ALL, so they are
     * interchangeable wherever only the number is used and cannot be separate case labels in one
     * switch.
     */
    int REMINDER_EX_ACTION_NEW = 0x00;
    int REMINDER_EX_ACTION_CHANGE = 0x01;
    int REMINDER_EX_ACTION_DELETE_ONE = 0x02;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND_ALARM = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_ALARM = 0x03;

    /**
     * Check types start at 1, unlike the action codes above, which start at 0.
     */
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_ALARM_DATA = 1;
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_DATA = 2;
    int REMINDER_EX_CHECK_TYPE_GET_ALARM_DATA = 3;
    int REMINDER_EX_CHECK_TYPE_GET_NEW_ID = 4;

    /**
     * Each value equals the number in its name. 140 and 180 appear under both the SIZE_ and
     * THUMBNAIL_SIZE_ names, so a bare number cannot tell those groups apart.
     */
    int CUSTOMIZE_WATCH_FACE_IMG_SIZE_240 = 240;
    int CUSTOMIZE_WATCH_FACE_IMG_SIZE_320 = 320;
    int CUSTOMIZE_WATCH_FACE_IMG_SIZE_360 = 360;
    int CUSTOMIZE_WATCH_FACE_SIZE_140 = 140;
    int CUSTOMIZE_WATCH_FACE_SIZE_180 = 180;
    int CUSTOMIZE_WATCH_FACE_THUMBNAIL_SIZE_140 = 140;
    int CUSTOMIZE_WATCH_FACE_THUMBNAIL_SIZE_180 = 180;
    int CUSTOMIZE_WATCH_FACE_THUMBNAIL_SIZE_210 = 210;
    int CUSTOMIZE_WATCH_FACE_THUMBNAIL_SIZE_230 = 230;
    int CUSTOMIZE_WATCH_FACE_THUMBNAIL_SIZE_256 = 256;

    /**
     * Message codes are not declared in numeric order: SCHEDULE = 4 follows OFFHOOK = 6, and SWISS
     * = 65 comes before EASYJET = 64. Codes 22 and 49 are not declared, so go by value, not by
     * position in this list.
     */
    int MESSAGE_MISS_CALL = 0;
    int MESSAGE_SMS = 1;
    int MESSAGE_SOCIAL = 2;
    int MESSAGE_INCOME_CALL = 5;
    int MESSAGE_OFFHOOK = 6;
    int MESSAGE_SCHEDULE = 4;
    int MESSAGE_EMAIL = 3;
    int MESSAGE_WECHAT = 7;
    int MESSAGE_VIBER = 8;
    int MESSAGE_SNAPCHAT = 9;
    int MESSAGE_WHATSAPP = 10;
    int MESSAGE_QQ = 11;
    int MESSAGE_FACEBOOK = 12;
    int MESSAGE_HANGOUTS = 13;
    int MESSAGE_GMAIL = 14;
    int MESSAGE_MESSENGER = 15;
    int MESSAGE_INSTAGRAM = 16;
    int MESSAGE_TWITTER = 17;
    int MESSAGE_LINKEDIN = 18;
    int MESSAGE_UBER = 19;
    int MESSAGE_LINE = 20;
    int MESSAGE_SKYPE = 21;
    int MESSAGE_BOOKING = 23;
    int MESSAGE_AIRBNB = 24;
    int MESSAGE_FLIPBOARD = 25;
    int MESSAGE_TELEGRAM = 26;
    int MESSAGE_PANDORA = 27;
    int MESSAGE_SPOTIFY = 28;
    int MESSAGE_DROPBOX = 29;
    int MESSAGE_SHAZAM = 30;
    int MESSAGE_LIFT = 31;
    int MESSAGE_WAZE = 32;
    int MESSAGE_SLACK = 33;
    int MESSAGE_DELIVEROO = 34;
    int MESSAGE_PINTREST = 35;
    int MESSAGE_NETFLIX = 36;
    int MESSAGE_YOUTUBE = 37;
    int MESSAGE_GOOGLEMAP = 38;
    int MESSAGE_LYFT = 39;
    int MESSAGE_VENMO = 40;
    int MESSAGE_PAYPAL = 41;
    int MESSAGE_AIRFRANCE = 42;
    int MESSAGE_BFMTV = 43;
    int MESSAGE_BUSINESSINSIDER = 44;
    int MESSAGE_CNNBREAKING = 45;
    int MESSAGE_IGENERATION = 46;
    int MESSAGE_LEMONDE = 47;
    int MESSAGE_SPARK = 48;
    int MESSAGE_ESPN = 50;
    /**
     * VENMO_EX = 51 is a separate code from MESSAGE_VENMO = 40.
     */
    int MESSAGE_VENMO_EX = 51;
    int MESSAGE_CASH = 52;
    int MESSAGE_TINDER = 53;
    int MESSAGE_BUMBLE = 54;
    int MESSAGE_BANKOFAMERICAMOBILE = 55;
    int MESSAGE_WELLSFARGOMOBILE = 56;
    int MESSAGE_OUTLOOK = 57;
    int MESSAGE_LEFIGARO = 58;
    int MESSAGE_MORANDINIBLOG = 59;
    int MESSAGE_INDIEGOGO = 60;
    int MESSAGE_KICKSTARTER = 61;
    int MESSAGE_STRIPEDASHBOARD = 62;
    int MESSAGE_KLM = 63;
    int MESSAGE_SWISS = 65;
    int MESSAGE_EASYJET = 64;
    int MESSAGE_LUFTHANSA = 66;
    /**
     * This name is lowercase but is an ordinary constant like its neighbours, with value 67.
     */
    int message_americanairlines = 67;
    int MESSAGE_FLYDELTA = 68;
    int MESSAGE_JETSMARTER = 69;
    int MESSAGE_DIDI = 70;
    int MESSAGE_UBEREATS = 71;
    int MESSAGE_OPENTABLE = 72;
    int MESSAGE_MENTION = 73;
    int MESSAGE_SWISSQUOTE = 74;
    int MESSAGE_DIAGRALCONNECT = 75;
    int MESSAGE_NEST = 76;
    int MESSAGE_NETATMOSECURITY = 77;
    int MESSAGE_UBSFINANCIAL = 78;
    int MESSAGE_N26MOBILEBANK= 79;
    int MESSAGE_KAKAOTALK = 80;

    /**
     * Control codes run from 0 to 22 with 6 not declared, so 5 is followed directly by 7.
     */
    int CONTROL_DEVICE_LIGHT_UP_SCREEN_NOW = 0;
    int CONTROL_DEVICE_DEVICE_SHUTDOWN = 1;
    int CONTROL_DEVICE_ENTERS_FLIGHT_MODE = 2;
    int CONTROL_DEVICE_JUMP_TO_REAL_HEART_RATE = 3;
    int CONTROL_DEVICE_START_ADJUST_HOUR_HAND = 4;
    int CONTROL_DEVICE_START_ADJUST_MIN_HAND = 5;
    int CONTROL_DEVICE_AVI_APPLICATION_IS_OPEN = 7;
    int CONTROL_DEVICE_AVI_APPLICATION_START_WORK = 8;
    int CONTROL_DEVICE_DISABLE_ACTIVITY_TRACKING = 9;
    int CONTROL_DEVICE_ALLOW_ACTIVITY_TRACKING = 10;
    int CONTROL_DEVICE_JUMP_TO_TAKE_PHOTO = 11;
    int CONTROL_DEVICE_JUMP_OUT_TAKE_PHOTO = 12;
    int CONTROL_DEVICE_START_RECORD = 13;
    int CONTROL_DEVICE_STOP_RECORD = 14;
    int CONTROL_DEVICE_JUMP_OUT_REAL_HEART_RATE = 15;
    int CONTROL_DEVICE_SUCCESS_FIND_PHONE = 16;
    int CONTROL_DEVICE_DEVICE_REBOOT = 17;
    int CONTROL_DEVICE_OTA_HEARTBEAT_PACKET = 18;
    int CONTROL_DEVICE_OTA_FAIL = 19;
    int CONTROL_DEVICE_GET_REST_HEART_RATE = 20;
    int CONTROL_DEVICE_OPEN_AEROBIC_HEART_RATE_DETECT = 21;
    int CONTROL_DEVICE_DISABLE_POP_UP_MATCH_BOX = 22;

    int WORKOUT_GET_GPS_ACTION_START = 0;
    int WORKOUT_GET_GPS_ACTION_PAUSE = 1;
    int WORKOUT_GET_GPS_ACTION_RESUME = 2;
    int WORKOUT_GET_GPS_ACTION_STOP = 3;
    int WORKOUT_GET_GPS_ACTION_GET_DISTANCE = 4;
    int WORKOUT_GET_GPS_ACTION_CHECK_CONNECT_STATUS = 5;

    // device theme
    int DEVICE_THEME_COLOR = 0;
    /**
     * Theme is a two-way choice: DEVICE_THEME_COLOR is 0 and black is 1.
     */
    int DEVICE_THEME_BLACK = 1;

    // button func
    int BUTTON_FUN_NONE = 0;
    /**
     * Button functions run from 0 to 19 with no gaps, with BUTTON_FUN_NONE as 0. The lowercase
     * button_fun_stop_watch = 12 sits in the same sequence.
     */
    int BUTTON_FUN_TURN_OFF_THE_SCREEN = 1;
    int BUTTON_FUN_HEART_RATE = 2;
    int BUTTON_FUN_CALENDAR = 3;
    int BUTTON_FUN_MUSIC_CONTROL = 4;
    int BUTTON_FUN_TIMER = 5;
    int BUTTON_FUN_CAMERA_REMOTE = 6;
    int BUTTON_FUN_ALARM = 7;
    int BUTTON_FUN_WEATHER = 8;
    int BUTTON_FUN_HOME_TIMEZONE = 9;
    int BUTTON_FUN_NOTIFICATION_LIST = 10;
    int BUTTON_FUN_SMS_LIST = 11;
    int button_fun_stop_watch = 12;
    int BUTTON_FUN_MISSED_CALLS = 13;
    int BUTTON_FUN_ACTIVITY_DATA = 14;
    int BUTTON_FUN_SLEEP_DATA = 15;
    int BUTTON_FUN_FIND_MY_PHONE = 16;
    int BUTTON_FUN_DO_NOT_DISTURB = 17;
    int BUTTON_FUN_SLIENT_MODE = 18;
    int BUTTON_FUN_FLIGHT_MODE = 19;

    // button id
    int BUTTON_ID_ALL = 0;
    /**
     * BUTTON_ID_ALL = 0 comes ahead of the individual ids 1 to 4.
     */
    int BUTTON_ID_UP = 1;
    int BUTTON_ID_DOWN = 2;
    int BUTTON_ID_OTS_CLICK = 3;
    int BUTTON_ID_OTS_CLICK_LONG = 4;
}
