/*
 * Defines the callback through which an operation's outcome is reported, plus the integer codes
 * that name each kind of operation or device event. A success arrives through onSuccess with one
 * of the TYPE_ constants and an Object array whose layout depends on that type. A failure arrives
 * through onFail with only an error code. The constants are compile-time int values, so they can
 * serve as switch case labels in an implementation. Numeric order does not always follow
 * declaration order: the upload-image result code (190808084) is declared before the max code
 * (190808083), and the lock-time code (190808199) before the unlock-time code (190808198), so code
 * must compare against the named constants rather than rely on ranges or position.
 */
package cn.selnorex.bluetoothsdk.interfaces;

/**
 * Every member declared here is implicitly public. The two methods are abstract, and each int
 * field is public static final, so any class can read the codes as ResultCallBack.TYPE_X without
 * implementing the interface. Because onFail receives no type argument, an implementation shared
 * by several outstanding requests cannot tell from the failure call alone which request failed,
 * while onSuccess always carries its type. The Javadoc documents only the getAllSportTypeCount
 * payload, a single int in the array; for other types the element count and classes are set by
 * whatever code invokes onSuccess, not by this interface.
 */
public interface ResultCallBack {
    /**
     * 操作成功回调
     * @param type  操作类型
     * @param data  data 数据介绍：
     *              getAllSportTypeCount :[int allSportTypeCount]
     */
    void onSuccess(int type, Object[] data);

    /**
     * 操作失败回调
     * @param errorCode 错误码
     */
    void onFail(int errorCode);

    // 设备连接、断开。
    int TYPE_CONNECT                            = 190808001;
    /**
     * Link-state counterpart of TYPE_CONNECT; the two values differ by one and open the 190808
     * series, ahead of every device-information code. They are ordinary ints passed through the
     * same type parameter as operation results, so a handler that switches on type must list both
     * cases to react to the link being established or lost alongside operation outcomes.
     */
    int TYPE_DISCONNECT                         = 190808002;

    /**
     * ======================== 设备相关信息  ====================================
     */
    // 获取SN
    int TYPE_GET_SN                             = 190808003;
    // 获取版本号
    int TYPE_GET_DEVICE_VERSION                 = 190808004;
    // 获取版本号和编译日期
    int TYPE_GET_DEVICE_VERSION_WITH_BUILD      = 190808005;
    // 获取设备信息
    int TYPE_GET_DEVICE_INFO                    = 190808006;
    // 获取时间
    int TYPE_GET_DEVICE_TIME                    = 190808007;
    // 设置时间。
    int TYPE_SET_DEVICE_TIME                    = 190808008;
    // 获取表盘类型。
    int TYPE_GET_TIME_SURFACE                   = 190808009;
    // 设置表盘类型。
    int TYPE_SET_TIME_SURFACE                   = 190808010;
    // 设置时间格式（时）。
    int TYPE_SET_TIME_FORMAT                    = 190808011;
    // 设置电池格式。
    int TYPE_SET_BATTERY_FORMAT                 = 190808012;
    // 设置屏幕格式。
    int TYPE_SET_SCREEN_FORMAT                  = 190808013;
    // 设置默认表盘。
    int TYPE_SET_DEFAULT_WATCH_FACE             = 190808014;
    // 同时设置格式及样式
    int TYPE_SET_TIME_FORMAT_AND_STYLE          = 190808015;
    /**
     * Screen counterpart of the combined time format-and-style code above, and covered by the same
     * comment. It is a separate value from TYPE_SET_SCREEN_FORMAT (190808013), which sets the
     * format alone, so a handler must treat the two as different results even though both touch
     * the screen format.
     */
    int TYPE_SET_SCREEN_FORMAT_AND_STYLE        = 190808016;
    // 设置表盘日期格式
    int TYPE_SET_DATE_FORMAT                    = 190808017;
    /**
     * Getter and setter pairs in this block are declared back to back with consecutive values,
     * getter first: 190808018 here and 190808019 for the setter. That adjacency is only a
     * numbering convention, and nothing in the interface ties the two together, so handlers must
     * name each constant explicitly.
     */
    int TYPE_GET_PRIMARY_SURFACE_DISPLAY        = 190808018;
    /**
     * Write side paired with TYPE_GET_PRIMARY_SURFACE_DISPLAY. No payload is described for it
     * here, so any data passed to onSuccess for this type is defined by the code that reports the
     * result.
     */
    int TYPE_SET_PRIMARY_SURFACE_DISPLAY        = 190808019;
    /**
     * Reads the single screen brightness value. It is distinct from
     * TYPE_GET_TIME_PERIOD_BRIGHTNESS (200319002), which belongs to a separate, later numeric
     * series, so code that handles brightness results must test both codes if it cares about both
     * kinds.
     */
    int TYPE_GET_SCREEN_BRIGHTNESS              = 190808020;
    /**
     * Sets the single brightness value. The per-time-period counterpart is
     * TYPE_SET_TIME_PERIOD_BRIGHTNESS (200319003), and a case matching one of them never catches
     * the other.
     */
    int TYPE_SET_SCREEN_BRIGHTNESS              = 190808021;
    /**
     * Battery level has only a read code. There is no TYPE_SET_BATTERY_POWER, so the next value,
     * 190808023, already starts the volume pair. TYPE_SET_BATTERY_FORMAT and
     * TYPE_DEVICE_LOW_BATTERY_WARNING are different codes that do not report this reading.
     */
    int TYPE_GET_BATTERY_POWER                  = 190808022;
    /**
     * Reads the volume setting under 190808023. This is not the same as the
     * TYPE_DEVICE_SET_VOLUME, TYPE_DEVICE_SET_VOLUME_INCREASE and TYPE_DEVICE_SET_VOLUME_REDUCE
     * codes (190808182 to 190808184) further down, which carry different values.
     */
    int TYPE_GET_VOLUME                         = 190808023;
    /**
     * Sets volume with code 190808024, whereas TYPE_DEVICE_SET_VOLUME is 190808182. The two names
     * differ only by the DEVICE_ part, so using the wrong one in a switch sends results to the
     * other branch without any error.
     */
    int TYPE_SET_VOLUME                         = 190808024;
    //获取当前震动模式
    int TYPE_GET_SHOCK_MODE                     = 190808025;
    //设置震动模式
    int TYPE_SET_SHOCK_MODE                     = 190808026;
    /**
     * Reads the language setting. This value and its setter, 190808028, continue the consecutive
     * numbering directly after the shock-mode pair.
     */
    int TYPE_GET_LANGUAGE                       = 190808027;
    /**
     * Write side of the language pair. As with the other setters, the result comes back through
     * onSuccess with this value as type, or through onFail without any type.
     */
    int TYPE_SET_LANGUAGE                       = 190808028;
    /**
     * Reads the unit setting. Calorie and weather units have their own codes,
     * TYPE_GET_CALORIES_TYPE and TYPE_GET_WEATHER_UNIT, so a handler for this value sees only
     * results reported under 190808029.
     */
    int TYPE_GET_UNIT                           = 190808029;
    /**
     * Write side of the unit pair. Changing calorie or weather units is reported under
     * TYPE_SET_CALORIES_TYPE or TYPE_SET_WEATHER_UNIT instead, never under 190808030.
     */
    int TYPE_SET_UNIT                           = 190808030;
    // 恢复出厂设置
    int TYPE_RESTORE_FACTORY                    = 190808031;
    // 进入升级模式命令。
    int TYPE_ENTER_UPDATE_MODE                  = 190808032;
    // 获取马达强度。
    int TYPE_GET_SHOCK_STRENGTH                 = 190808033;
    // 设置马达强度。
    int TYPE_SET_SHOCK_STRENGTH                 = 190808034;
    // 获取当前工作模式。
    int TYPE_GET_WORK_MODE                      = 190808035;
    // 设置工作模式。
    int TYPE_SET_WORK_MODE                      = 190808036;
    // 获取亮屏时间。
    int TYPE_GET_BRIGHT_SCREEN_TIME             = 190808037;
    // 设置亮屏时间。
    int TYPE_SET_BRIGHT_SCREEN_TIME             = 190808038;
    // 发送天气命令。
    int TYPE_SEND_WEATHER                       = 190808039;
    // 发送天气命令（扩展）。
    int TYPE_SEND_WEATHER_EX                    = 190808040;
    // 点亮屏幕
    int TYPE_LIGHT_DEVICE_SCREEN                = 190808041;
    // 关机
    int TYPE_DEVICE_SHUTDOWN                    = 190808042;
    // 进入飞行模式
    int TYPE_DEVICE_ENTER_FLIGHT_MODE           = 190808043;
    // 跳转实时心率
    int TYPE_JUMP_TO_REAL_HEART_RATE            = 190808044;
    // 开始校准时针：针对带针的产品使用
    int TYPE_START_ADJUST_HOUR_HAND             = 190808045;
    // 开始校准分针：针对带针的产品
    int TYPE_START_ADJUST_MINUTE_HAND           = 190808046;
    // 获取应用是否已打开。
    int TYPE_AVI_APPLICATION_IS_OPEN            = 190808047;
    // 启动应用。
    int TYPE_AVI_APPLICATION_START_WORK         = 190808048;
    // 获取日常活动量数据。
    int TYPE_GET_ACTIVITY_TRACKING               = 190808049;
    // 设置日常活动量数据。
    int TYPE_SET_ACTIVITY_TRACKING               = 190808050;
    //---------------------------- 饮水提醒----------------------------------------
    //获取饮水提醒时间间隔
    int TYPE_GET_DRINK_WATER_TIME_INTERVAL       = 190808051;
    //设置饮水提醒时间间隔
    int TYPE_SET_DRINK_WATER_TIME_INTERVAL       = 190808052;
    //特定应用提醒设置 获取
    int TYPE_GET_SPECIFIC_APPLICATION_UNIT       = 190808053;
    //特定应用提醒设置 设置
    int TYPE_SET_SPECIFIC_APPLICATION_UNIT       = 190808054;
    //自定义按键 获取
    int TYPE_GET_CUSTOMIZE_BUTTON                = 190808055;
    //自定义按键 设置
    int TYPE_SET_CUSTOMIZE_BUTTON                = 190808056;
    //贪睡时间 获取--------------
    int TYPE_GET_SNOOZE_TIME                     = 190808057;
    //贪睡时间 设置--------------
    int TYPE_SET_SNOOZE_TIME                     = 190808058;
    //勿扰模式 获取--------------
    int TYPE_GET_DO_NOT_DISTURB                  = 190808059;
    //勿扰模式 设置--------------
    int TYPE_SET_DO_NOT_DISTURB                  = 190808060;
    //关机模式 获取--------------
    int TYPE_GET_POWER_OFF_MODE                  = 190808061;
    //关机模式 设置--------------
    int TYPE_SET_POWER_OFF_MODE                  = 190808062;
    //第二时区 获取--------------
    int TYPE_GET_SECOND_TIME_ZONE                = 190808063;
    //第二时区 设置--------------
    int TYPE_SET_SECOND_TIME_ZONE                = 190808064;
    //信息文本字号 获取--------------
    int TYPE_GET_NOTIFICATION_TEXT_SIZE          = 190808065;
    //信息文本字号 设置--------------
    int TYPE_SET_NOTIFICATION_TEXT_SIZE          = 190808066;
    //时钟模式 获取--------------
    int TYPE_GET_ANALOG_MODE                     = 190808067;
    //时钟模式 设置--------------
    int TYPE_SET_ANALOG_MODE                     = 190808068;
    //获取天气在主页显示的方式
    int TYPE_GET_WEATHER_DISPLAY_MODE            = 190808069;
    //设置天气在主页显示的方式
    int TYPE_SET_WEATHER_DISPLAY_MODE            = 190808070;
    // 查找设备，查找手表命令。
    int TYPE_START_FIND_DEVICE                   = 190808071;
    // 关闭查找命令。
    int TYPE_END_FIND_DEVICE                     = 190808072;
    // 获取自定义表盘的 crc 和 id。
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID = 190808073;
    //移除手表上的一个自定义表盘。
    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE     = 190808074;
    // 移除手表上所有的自定义表盘
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE     = 190808075;
    //插入一条自定义表盘信息。
    int TYPE_SET_CUSTOMIZE_WATCH_FACE            = 190808076;
    // 获取自定义表盘的 crc 和 id（扩展）
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX            = 190808077;
    // 获取自定义表盘地址（扩展）
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX               = 190808078;
    //移除手表上的一个自定义表盘（扩展）。
    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE_EX                = 190808079;
    // 移除手表上所有的自定义表盘（扩展）
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE_EX                = 190808080;
    //插入一条自定义表盘信息（扩展）。
    int TYPE_SET_CUSTOMIZE_WATCH_FACE_EX                       = 190808081;
    //传图进度
    int TYPE_UPLOAD_IMAGE_PROGRESS               = 190808082;
    //传图总结果
    int TYPE_UPLOAD_IMAGE_RESULT                 = 190808084;
    //传图最大值
    int TYPE_UPLOAD_IMAGE_MAX                    = 190808083;
    //跳转拍照
    int TYPE_JUMP_TO_TAKE_PHOTO                  = 190808085;
    //获取用户信息
    int TYPE_GET_USER_INFO                       = 190808086;
    //设置用户信息
    int TYPE_SET_USER_INFO                       = 190808087;
    //获取使用习惯
    int TYPE_GET_USAGE_HABITS                    = 190808088;
    //设置使用习惯
    int TYPE_SET_USAGE_HABITS                    = 190808089;
    //获取目标设置
    int TYPE_GET_GOAL_SETTING                    = 190808090;
    //设置目标-- 步
    int TYPE_SET_STEP_GOAL                       = 190808091;
    //设置目标-- 卡路里
    int TYPE_SET_CALORIES_GOAL                   = 190808092;
    //设置目标-- 距离
    int TYPE_SET_DISTANCE_GOAL                   = 190808093;
    //设置目标-- 睡眠
    int TYPE_SET_SLEEP_GOAL                      = 190808094;
    //设置目标-- 时间
    int TYPE_SET_SPORT_TIME_GOAL                 = 190808095;
    //获取运动睡眠模式
    int TYPE_GET_SPORT_SLEEP_MODE                = 190808096;
    //获取运动类型总个数
    int TYPE_GET_ALL_SPORT_TYPE_COUNT            = 190808097;
    //删除运动数据
    int TYPE_DELETE_SPORT_DATA                   = 190808098;
    //获取运动数据
    int TYPE_GET_SPORT_DATA                      = 190808099;
    //删除睡眠数据
    int TYPE_DELETE_SLEEP_DATA                   = 190808100;
    //获取睡眠数据
    int TYPE_GET_SLEEP_DATA                      = 190808101;
    //获取设备显示
    int TYPE_GET_DEVICE_DISPLAY                  = 190808102;
    //获取自动睡眠
    int TYPE_GET_AUTO_SLEEP                      = 190808103;
    //设置自动睡眠
    int TYPE_SET_AUTO_SLEEP                      = 190808104;
    //获取心率数据总个数
    int TYPE_GET_TOTAL_HEART_RATE_COUNT          = 190808105;
    //删除心率数据
    int TYPE_DELETE_HEART_RATE_DATA              = 190808106;
    //获取心率数据
    int TYPE_GET_HEART_RATE_DATA                 = 190808107;
    //获取自动测量心率频率；
    int TYPE_GET_AUTO_HEART_RATE_FREQUENCY       = 190808108;
    //设置自动测量心率频率；
    int TYPE_SET_AUTO_HEART_RATE_FREQUENCY       = 190808109;
    //获取心率报警阈值；
    int TYPE_GET_HEART_RATE_ALARM_THRESHOLD      = 190808110;
    //设置心率报警阈值；
    int TYPE_SET_HEART_RATE_ALARM_THRESHOLD      = 190808111;
    //获取久坐提醒
    int TYPE_GET_INACTIVITY_ALERT                = 190808112;
    //设置久坐提醒
    int TYPE_SET_INACTIVITY_ALERT                = 190808113;
    //获取卡路里单位类型
    int TYPE_GET_CALORIES_TYPE                   = 190808114;
    //设置卡路里单位类型
    int TYPE_SET_CALORIES_TYPE                   = 190808115;
    //获取实时运动数据总个数
    int TYPE_GET_REAL_TIME_SPORT_DATA_COUNT      = 190808116;
    //删除实时运动数据
    int TYPE_DELETE_REAL_TIME_SPORT_DATA         = 190808117;
    //获取实时运动数据
    int TYPE_GET_REAL_TIME_SPORT_DATA            = 190808118;
    //获取当前实时运动数据
    int TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA    = 190808119;
    // 来电
    int TYPE_INCOME_CALL                         = 190808120;
    // 未接
    int TYPE_MISS_CALL                           = 190808121;
    // 消息
    int TYPE_SMS                                 = 190808122;
    // 社交
    int TYPE_SOCIAL                              = 190808123;
    // 邮件
    int TYPE_EMAIL                               = 190808124;
    // 邮件数量
    int TYPE_EMAIL_COUNT                         = 190808125;
    // 日程表
    int TYPE_SCHEDULE                            = 190808126;
    // 日程表数量
    int TYPE_SCHEDULE_COUNT                      = 190808127;
    // 摘机
    int TYPE_OFF_HOOK                            = 190808128;
    // 消息内容推送
    int TYPE_MESSAGE_PUSH_EX                     = 190808129;
    // 获取开关列表
    int TYPE_GET_SWITCH_SETTING                  = 190808130;
    // 设置开关。
    int TYPE_SET_SWITCH_SETTING                  = 190808131;
    // 防丢开关。
    int TYPE_SET_SWITCH_ANTI_LOST                = 190808132;
    // 自动同步开关。
    int TYPE_SET_SWITCH_AUTO_SYNC                = 190808133;
    // 睡眠开关。
    int TYPE_SET_SWITCH_SLEEP                    = 190808134;
    // 睡眠状态开关。
    int TYPE_SET_SWITCH_SLEEP_STATE              = 190808135;
    // 来电开关。
    int TYPE_SET_SWITCH_INCOME_CALL              = 190808136;
    // 未接开关。
    int TYPE_SET_SWITCH_MISS_CALL                = 190808137;
    // 消息开关。
    int TYPE_SET_SWITCH_SMS                      = 190808138;
    // 社交开关。
    int TYPE_SET_SWITCH_SOCIAL                   = 190808139;
    // 邮件开关。
    int TYPE_SET_SWITCH_MAIL                     = 190808140;
    // 日历。
    int TYPE_SET_SWITCH_CALENDAR                 = 190808141;
    // 久坐开关。
    int TYPE_SET_SWITCH_SEDENTARY                = 190808142;
    // 低电量开关。
    int TYPE_SET_SWITCH_LOW_POWER                = 190808143;
    // 二次提醒开关。
    int TYPE_SET_SWITCH_SECOND_REMIND            = 190808144;
    // 铃声开关。
    int TYPE_SET_SWITCH_RING                     = 190808145;
    // 翻腕亮屏。
    int TYPE_SET_SWITCH_RAISE_WAKE               = 190808146;
    // 传感器开关。
    int TYPE_SET_SWITCH_SENSOR                   = 190808147;
    // 其他开关。
    int TYPE_SET_SWITCH_OTHER                    = 190808148;
    // 传感器数据
    int TYPE_SENSOR_DATA                         = 190808149;
    // 获取已有提醒数量
    int TYPE_GET_REMINDER_COUNT                  = 190808150;
    // 获取单条提醒
    int TYPE_GET_REMINDER                        = 190808151;
    // 添加提醒
    int TYPE_NEW_REMINDER                        = 190808152;
    // 修改提醒
    int TYPE_CHANGE_REMINDER                     = 190808153;
    // 删除一个提醒
    int TYPE_DELETE_A_REMINDER                   = 190808154;
    // 清空所有提醒
    int TYPE_DELETE_ALL_REMINDER                 = 190808155;
    // 获取已有提醒数量（扩展）
    int TYPE_GET_REMINDER_COUNT_EX               = 190808156;
    // 获取新提醒 id
    int TYPE_GET_REMINDER_NEW_ID_EX              = 190808157;
    // 获取提醒内容
    int TYPE_GET_REMINDER_EX                     = 190808158;
    // 添加提醒
    int TYPE_NEW_REMINDER_EX                     = 190808159;
    // 修改提醒
    int TYPE_CHANGE_REMINDER_EX                  = 190808160;
    // 删除一个提醒
    int TYPE_DELETE_A_REMINDER_EX                = 190808161;
    // 删除所有提醒
    int TYPE_DELETE_ALL_REMINDER_EX              = 190808162;
    // 开始绑定
    int TYPE_BIND_START                          = 190808163;
    // 开始绑定（二维码）
    int TYPE_BIND_START_QR_CODE                  = 190808164;
    // 结束绑定
    int TYPE_BIND_END                            = 190808165;
    // 检查初始化
    int  TYPE_CHECK_INIT                         = 190808166;
    // 设置 UID
    int TYPE_SET_UID                             = 190808167;
    // 开启心率
    int TYPE_OPEN_HEART_RATE                     = 190808168;
    // 关闭心率
    int TYPE_CLOSE_HEART_RATE                    = 190808169;
    // 实时心率数据
    int TYPE_REAL_TIME_HEART_RATE_DATA           = 190808170;
    // 日历月视图
    int TYPE_SET_CALENDAR_MONTH_VIEW             = 190808171;
    // 日历日视图
    int TYPE_SET_CALENDAR_DAY_VIEW               = 190808172;
    //音乐状态推送
    int TYPE_DEVICE_CHECK_MUSIC_STATUS           = 190808173;
    //下一首歌
    int TYPE_DEVICE_SET_NEXT_SONG                = 190808174;
    //上一首歌
    int TYPE_DEVICE_SET_PRE_SONG                 = 190808175;
    //播放音乐
    int TYPE_DEVICE_SET_PLAY_SONG                = 190808176;
    //暂停播放
    int TYPE_DEVICE_SET_PAUSE_SONG               = 190808177;
    //设备拍照
    int TYPE_DEVICE_START_TAKE_PHOTO             = 190808178;
    //设备结束拍照
    int TYPE_DEVICE_END_TAKE_PHOTO               = 190808179;
    //设备找手机
    int TYPE_DEVICE_START_FIND_PHONE             = 190808180;
    //设备结束找手机
    int TYPE_DEVICE_END_FIND_PHONE               = 190808181;
    //设置音量
    int TYPE_DEVICE_SET_VOLUME                   = 190808182;
    //音量+
    int TYPE_DEVICE_SET_VOLUME_INCREASE          = 190808183;
    //音量-
    int TYPE_DEVICE_SET_VOLUME_REDUCE            = 190808184;
    //接听电话
    int TYPE_DEVICE_ACCEPT_CALL                  = 190808185;
    //挂断电话
    int TYPE_DEVICE_REJECT_CALL                  = 190808186;
    //NFC数据上传
    int TYPE_DEVICE_UPLOAD_NFC_DATA              = 190808187;
    //SOS信号
    int TYPE_DEVICE_SEND_SOS_SIGNAL              = 190808188;
    //自定义短信回复
    int TYPE_DEVICE_SMS_REPLY_CUSTOMIZE          = 190808189;
    //默认短信回复
    int TYPE_DEVICE_SMS_REPLY_DEFAULT            = 190808190;
    //自定义social文本回复
    int TYPE_DEVICE_SOCIAL_REPLY_CUSTOMIZE       = 190808191;
    //默认social回复
    int TYPE_DEVICE_SOCIAL_REPLY_DEFAULT         = 190808192;
    //屏幕测试结果
    int TYPE_DEVICE_SCREEN_TEST_RESULT           = 190808193;
    //低电报警
    int TYPE_DEVICE_LOW_BATTERY_WARNING          = 190808194;
    //按键测试结果
    int TYPE_DEVICE_KEY_TEST_RESULT              = 190808195;
    //指针对时
    int TYPE_DEVICE_POINTER_TIMING               = 190808196;
    //运动 GPS
    int TYPE_DEVICE_WORKOUT_GPS                  = 190808197;

    //设置锁屏时间
    int TYPE_SET_LOCK_TIME                       = 190808199;
    //设置开锁时间
    int TYPE_SET_UNLOCK_TIME                     = 190808198;

    //时针设为一直动
    int TYPE_SET_HOUR_MOVE_ALWAYS                = 190808200;
    //时针只动一次
    int TYPE_SET_HOUR_MOVE_ONE                   = 190808201;
    //分针设为一直动
    int TYPE_SET_MINUTE_MOVE_ALWAYS              = 190808202;
    //分针只动一次
    int TYPE_SET_MINUTE_MOVE_ONE                 = 190808203;
    //正在发送照片
    int TYPE_SEND_PHOTO_ING                      = 190808204;
    //发送照片成功
    int TYPE_SEND_PHOTO_SUCCESS                  = 190808205;
    //发送照片失败
    int TYPE_SEND_PHOTO_FAIL                     = 190808206;
    //获取照片属性：
    int TYPE_GET_PHOTO_ATTRIBUTE                 = 190808207;
    //设置照片属性：
    int TYPE_SET_PHOTO_ATTRIBUTE                 = 190808208;
    //透传命令（查询）
    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK  = 190808209;
    //透传命令（设置）
    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET    = 190808210;
    //透传数据接收数据。
    int TYPE_TRANSPARENT_PASSAGE_DATA            = 190808211;
    //打开透传失败
    int TYPE_OPEN_TRANSPARENT_PASSAGE_FAIL       = 190808212;
    //打开透传成功
    int TYPE_OPEN_TRANSPARENT_PASSAGE_SUCCESS    = 190808213;
    // 获取自定义回复数量和 crc
    int TYPE_GET_CUSTOMIZE_COUNT_CRC             = 190808214;
    // 获取自定义回复
    int TYPE_GET_CUSTOMIZE_REPLY                 = 190808215;
    // 设置自定义回复
    int TYPE_SET_CUSTOMIZE_REPLY                 = 190808216;
    //OTA 进度
    int TYPE_OTA_UPDATE_PROGRESS                 = 190808217;
    // 最大值
    int TYPE_OTA_UPDATE_MAX                      = 190808218;
    // OTA 结果
    int TYPE_OTA_UPDATE_RESULT                   = 190808219;
    // 升级文件不存在
    int TYPE_OTA_UPDATE_FILE_NO_EXIST            = 190808220;
    // 进入测试闪存
    int TYPE_TEST_FLASH                          = 190808221;
    // 进入测试 LCD
    int TYPE_TEST_LCD                            = 190808222;
    // 进入测试传感器
    int TYPE_TEST_SENSOR                         = 190808223;
    // 进入测试马达
    int TYPE_TEST_SHOCK                          = 190808224;
    // 进入测试触摸屏
    int TYPE_TEST_TOUCH                          = 190808225;
    // 其他
    int TYPE_OTHER                               = 190808226;
    // L42C 专用
    // 获取离线模式运动次数
    int TYPE_L42C_OFFLINE_SESSION_COUNT          = 190808227;
    /**
     * Offline counterpart of TYPE_L42C_RUN_MODE_DATA. The offline group (190808227 to 190808232)
     * and the run group (190808233 to 190808238) list the same six kinds of code in the same
     * order, so each offline value plus 6 gives its run equivalent, for example 190808228 + 6 =
     * 190808234. That offset only follows from the current numbering, and code should still refer
     * to the named constants.
     */
    int TYPE_L42C_OFFLINE_GYM_MODE               = 190808228;
    /**
     * Offline counterpart of TYPE_L42C_RUN_GYM_MODE_MOTION (190808229 + 6 = 190808235). It is also
     * distinct from TYPE_L42C_ONLINE_GYM_MODE_MOTION (190808239), so the offline, run and online
     * motion summaries arrive under three separate type values.
     */
    int TYPE_L42C_OFFLINE_GYM_MODE_MOTION        = 190808229;
    // 清除离线模式运动数据
    int TYPE_L42C_OFFLINE_CLEAR_DATA             = 190808230;
    // 获取离线数据摘要失败
    int TYPE_L42C_GET_OFFLINE_SUMMARY_FAIL       = 190808231;
    // 获取离线数据详情失败
    int TYPE_L42C_GET_OFFLINE_DETAIL_FAIL        = 190808232;
    // 获取跑步模式运动次数
    int TYPE_L42C_RUN_SESSION_COUNT              = 190808233;
    // 获取跑步模式数据
    int TYPE_L42C_RUN_MODE_DATA                  = 190808234;
    // 获取跑步模式运动摘要值
    int TYPE_L42C_RUN_GYM_MODE_MOTION            = 190808235;
    // 清除跑步模式运动数据
    int TYPE_L42C_RUN_CLEAR_DATA                 = 190808236;
    // 获取跑步数据摘要失败
    int TYPE_L42C_GET_RUN_SUMMARY_FAIL           = 190808237;
    // 获取跑步数据详情失败
    int TYPE_L42C_GET_RUN_DETAIL_FAIL            = 190808238;
    // 获取在线模式运动摘要值
    int TYPE_L42C_ONLINE_GYM_MODE_MOTION         = 190808239;
    // 启动在线模式运动
    int TYPE_L42C_ONLINE_START                   = 190808240;
    // 停止在线模式运动
    int TYPE_L42C_ONLINE_STOP                    = 190808241;
    // L42 设置
    int TYPE_L42C_SETTING                        = 190808242;
    // 测试命令
    int TYPE_TEST_COMMAND                        = 190808243;

    // 停止拍照/退出查找手机
    int TYPE_JUMP_OUT_TAKE_PHOTO                 = 191227001;
    // 开始记录
    int TYPE_START_RECORD                        = 191227002;
    // 停止记录
    int TYPE_STOP_RECORD                         = 191227003;
    // 退出实时心率
    int TYPE_JUMP_OUT_REAL_HEART_RATE            = 191227004;
    // APP 已成功查找到手机
    int TYPE_SUCCESS_FIND_PHONE                  = 191227005;
    // OTA 心跳包
    int TYPE_OTA_HEARTBEAT_PACKET                = 191227007;
    // OTA 升级失败
    int TYPE_OTA_FAIL                            = 191227008;
    // 获取静息心率
    int TYPE_GET_REST_HEART_RATE                 = 191227009;
    // 设置有氧心率检测
    int TYPE_OPEN_AEROBIC_HEART_RATE_DETECT      = 191227010;
    // 通知设备 APP 完成匹配弹窗
    int TYPE_DISABLE_POP_UP_MATCH_BOX            = 191227011;
    // 获取亮屏时间(兼容支持扩展字节)
    int TYPE_GET_BRIGHT_SCREEN_TIME_EX           = 191227012;

    // 亮屏
    int TYPE_LIGHT_UP_SCREEN                     = 191223001;
    // 震动
    int TYPE_SET_DEVICE_SHOCK                    = 191223002;
    // 获取设备当前使用的主题
    int TYPE_GET_DEVICE_THEME                    = 191219001;
    // 设置主题
    int TYPE_SET_DEVICE_THEME                    = 191219002;
    // 获取设备类型
    int TYPE_GET_DEVICE_TYPE                    = 191225001;

    // 消息数量
    int TYPE_MESSAGE_COUNT                      = 200319001;

    // 获取时间段亮度信息
    int TYPE_GET_TIME_PERIOD_BRIGHTNESS         = 200319002;

    // 设置时间段亮度信息
    int TYPE_SET_TIME_PERIOD_BRIGHTNESS         = 200319003;

    // 删除所有GPS数据
    int TYPE_DELETE_ALL_GPS_DATA                =190918001;

    // 获取城市时区
    int TYPE_GET_CITY_TIME_ZONE                 =  190919001;

    // 设置城市时区
    int TYPE_SET_CITY_TIME_ZONE                 = 190919002;
    // 新消息推送
    int TYPE_NEW_MESSAGE_PUSH                   = 200102001;

    // 获取GPS数据
    int TYPE_GET_GPS_DATA_EX                      = 190918002;
    // 设备重启
    int TYPE_DEVICE_REBOOT                      = 191227006;
    // 设置实时运动设置
    int TYPE_SET_REAL_TIME_SPORT_SETTING        = 200318002;
    // 获取实时运动设置
    int TYPE_GET_REAL_TIME_SPORT_SETTING        = 200318001;
    // 获取页面队列
    int TYPE_GET_PAGE_QUEUE                     = 200220001;
    // 设置页面队列
    int TYPE_SET_PAGE_QUEUE                     = 200220002;
    // 设备请求同步天气
    int TYPE_DEVICE_SYNC_WEATHER                = 200310001;
    // 获取当前天气单位
    int TYPE_GET_WEATHER_UNIT                = 200303001;
    // 设置当前天气单位
    int TYPE_SET_WEATHER_UNIT                = 200303002;
}
