/*
 * Holds one alarm or scheduled reminder and turns its fields into state and display text. The
 * repeat field is a seven-character mask whose index 0 is Sunday and index 6 is Monday, matching
 * DAYS; getRepeatString, getSundayStartRepeat and reversedRepeat all read that mask. isOn combines
 * the onOff flag with whetherExpired, which lets only one-off records expire. getDefault and
 * getDefaultReminder build preset records, the first set to 08:00 and the second to five minutes
 * from now.
 */
package com.fenlaria.sport.persistence.entity;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.fenlaria.sport.sdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class AlarmClockRecord {
  /**
   * 周日-周一
   */
  public static final String[] DAYS = {"周日", "周六", "周五", "周四", "周三", "周二", "周一"};
  public static final char REPEAT_ON = '1';
  public static final char REPEAT_OFF = '0';

  public static final int OFF = 0;
  public static final int ON = 1;

  public static final String NO_REPEAT = "0000000"; // 不重复
  /**
   * Sets indexes 0 and 1, Sunday and Saturday; WORKING_DAY sets indexes 2 to 6, Friday back to
   * Monday.
   */
  public static final String WEEKENDS = "1100000"; // 周末
  public static final String WORKING_DAY = "0011111"; // 工作日
  public static final String EVERY_DAY = "1111111"; // eg. 周日-周一 ，每天都响
  public static final int TYPE_ALARM_CLOCK = 0;
  public static final int TYPE_SCHEDULE = 1;

  private int id;
  private int hour;
  private int minute;

  private String repeat  = NO_REPEAT; // 星期重复,默认不重复

  private int onOff;
  private long createTime; // 创建时间
  private long updateTime; // 更新时间
  private String date; // 时间
  private String remark; // type为1有效
  private int type = TYPE_ALARM_CLOCK; // 0 闹钟 ,1 提醒

  public AlarmClockRecord() {
  }

  public boolean isOn(){
    // A record counts as on only while onOff is ON and it has not expired. With the default
    // updateTime of 0, a one-off record is measured from the epoch and so reads as off.
    return ON == onOff && !whetherExpired();
  }

  public boolean isAlarmClock(){
    return type == TYPE_ALARM_CLOCK;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getHour() {
    return hour;
  }

  public void setHour(int hour) {
    this.hour = hour;
  }

  public int getMinute() {
    return minute;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public String getRepeat() {
    return repeat;
  }


  public void setRepeat(String repeat) {
    this.repeat = repeat;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public int getOnOff() {
    return onOff;
  }

  public void setOnOff(int onOff) {
    this.onOff = onOff;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * 获取重复周期的文字，如：工作日
   */
  public String getRepeatString(Context context) {
    if (repeat == null || repeat.length() == 0 || NO_REPEAT.equals(repeat)) {
      if (isAlarmClock()){
        return context.getString(R.string.iot_repeat_no_repeat);
      }else {
        // A one-off reminder shows its date without the year. For a date in the yyyy-MM-dd
        // HH:mm:ss form the result is MM-dd HH:mm:ss, because the split leaves the time attached
        // to the day part.
        return getDate().split("-")[1] + "-" + getDate().split("-")[2];
      }
    } else if (WORKING_DAY.equals(repeat)) {
      return context.getString(R.string.iot_repeat_working_day);
    } else if (WEEKENDS.equals(repeat)) {
      return context.getString(R.string.iot_repeat_weekends);
    } else if (EVERY_DAY.equals(repeat)) {
      return context.getString(R.string.iot_repeat_every_day);
    } else {
      // A custom mask lists each enabled day, walking from the last index down so that Monday
      // comes first. For example, 1000001 yields 周一 and then 周日, each followed by a space.
      StringBuilder builder = new StringBuilder();
      char[] cs = repeat.toCharArray();
      for (int i = cs.length - 1; i >= 0; i--) {
        System.out.println(cs[i]);
        if (cs[i] == REPEAT_ON) {
          builder.append(DAYS[i]).append(" ");
        }
      }

      // A mask with no REPEAT_ON character, such as 000, falls back to the no-repeat label.
      if (builder.toString().trim().length() == 0){
        return context.getString(R.string.iot_repeat_no_repeat);
      }
      return builder.toString();
    }

  }

  public boolean whetherExpired() {
    // Only one-off records can expire. A null repeat does not equal NO_REPEAT here, so it never
    // expires.
    if (TextUtils.equals(NO_REPEAT, repeat)){ // 不重复的闹钟
      Calendar startTimeCalendar = Calendar.getInstance();
      startTimeCalendar.setTime(TimeUtils.millis2Date(updateTime)); // 开始时间

      Calendar alarmTimeCalendar = Calendar.getInstance();
      // The firing time is built on the calendar day of updateTime, at hour:minute with seconds
      // and milliseconds cleared.
      alarmTimeCalendar.setTime(TimeUtils.millis2Date(updateTime));
      alarmTimeCalendar.set(Calendar.HOUR_OF_DAY, hour);
      alarmTimeCalendar.set(Calendar.MINUTE, minute);
      alarmTimeCalendar.set(Calendar.SECOND, 0);
      alarmTimeCalendar.set(Calendar.MILLISECOND, 0);

      // Example: updated at 09:30 with the alarm set for 08:00, the firing moves to 08:00 the next
      // day, and the record is expired once that moment has passed. Calendar's default lenient
      // mode carries a day past the month's end into the next month.
      if (startTimeCalendar.getTimeInMillis() > alarmTimeCalendar.getTimeInMillis()){ // 当天的时间已经超过要响的时间，加一天
        alarmTimeCalendar.set(Calendar.DAY_OF_MONTH, alarmTimeCalendar.get(Calendar.DAY_OF_MONTH) + 1);
      }
      return alarmTimeCalendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis();
    }
    // 有设置重复响的提醒，就不过期
    return false;
  }

  public static String reverse(String repeat){
    return new StringBuilder(repeat).reverse().toString();
  }
  public String reversedRepeat(){
    return reverse(this.repeat);
  }

  /**
   * 把第一位移到末尾，反转后即为星期日开头的重复
   */
  public String getSundayStartRepeat(){
    // Moves the first character to the end, so 1000001 becomes 0000011.
    return new StringBuilder(this.repeat).append(this.repeat.charAt(0)).deleteCharAt(0).toString();
  }

  /**
   * 获取提醒的文字：闹钟只有重复周期，提醒为备注加重复周期
   */
  public String getRemarkRepeatString(Context context) {
    if (type == TYPE_ALARM_CLOCK){
      return getRepeatString(context);
    }else{
      // Reminders put their remark before the repeat text, so a null remark shows as the word
      // null.
      return getRemark() + "、" + getRepeatString(context);
    }
  }

  //设置默认闹钟
  public static AlarmClockRecord getDefault(){
    AlarmClockRecord record = new AlarmClockRecord();

    Calendar calendar = Calendar.getInstance();
    // Seconds are not cleared, so date ends in the current clock's seconds after 08:00.
    calendar.set(Calendar.HOUR_OF_DAY, 8);
    calendar.set(Calendar.MINUTE, 0);

    record.setHour(8);
    record.setMinute(0);
    record.setRepeat(NO_REPEAT);
    record.setDate(TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
    record.setOnOff(ON);
    record.setCreateTime(System.currentTimeMillis());
    return record;
  }

  //设置默认提醒
  public static AlarmClockRecord getDefaultReminder(){
    AlarmClockRecord record = getDefault();

    Calendar calendar = Calendar.getInstance();
    // date is stamped with the current moment before the five minutes are added. Near midnight it
    // keeps today's day while hour and minute wrap, so 23:57 gives 0:02.
    record.setDate(TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
    // 默认五分钟后提醒，跨小时时由Calendar进位
    calendar.add(Calendar.MINUTE, 5);
    record.setHour(calendar.get(Calendar.HOUR_OF_DAY));
    record.setMinute(calendar.get(Calendar.MINUTE));
    record.setType(TYPE_SCHEDULE);
    return record;
  }

  @Override
  public String toString() {
    return "AlarmClockRecord{" +
            "id=" + id +
            ", hour=" + hour +
            ", minute=" + minute +
            ", repeat='" + repeat + '\'' +
            ", onOff=" + onOff +
            ", date='" + date + '\'' +
            ", remark='" + remark + '\'' +
            ", type=" + type +
            ", createTime=" + createTime +
            ", updateTime=" + updateTime +
            '}';
  }

  /**
   * Source-retained marker annotations; they declare no members and are not kept in the compiled
   * class.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface Type {}

  @Retention(RetentionPolicy.SOURCE)
  @interface OnOff {}
}
