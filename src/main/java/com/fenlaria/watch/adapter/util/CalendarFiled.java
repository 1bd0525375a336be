package com.fenlaria.watch.adapter.util;

import java.util.TimeZone;

public class CalendarFiled {

  public static final int MILLS_ONE_SECOND = 1000; // 一秒 N 毫秒
  public static final int SECONDS_ONE_MINUTE = 60; // 一分钟 N 秒
  public static final int MINUTES_ONE_HOUR = 60; // 一小时 N 分钟
  public static final int SECONDS_ONE_HOUR = SECONDS_ONE_MINUTE * MINUTES_ONE_HOUR;
  public static final int HOURS_ONE_DAY = 24; // 一天 N 小时
  public static final int MONTHES_ONE_YEAR = 12; // 一年 N 月
  public static final String YYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
  public static final String YYMMDD = "yyyy-MM-dd";
  /**
   * Multiplied in int before widening: 1000*60*60*24 = 86,400,000, which fits in an int.
   */
  public static final long ONE_DAY_MILLS =
      MILLS_ONE_SECOND * SECONDS_ONE_MINUTE * MINUTES_ONE_HOUR * HOURS_ONE_DAY;
  /**
   * A fixed +8 offset with no daylight saving.
   */
  public static final TimeZone GMT8 = TimeZone.getTimeZone("GMT+8");
}
