/*
 * Keeps the user's weighing reminders and arms today's exact alarms for them, each sent as a
 * broadcast to WeighingReceiver. The full list is read once from preferences JSON in getInstance,
 * and updateNotice writes it back and pushes it to observers after every change. A reminder gets
 * an alarm only if it is open, its time of day is still ahead, and its cycle matches today.
 * initReminder rebuilds the day's alarms and also arms an alarm for just after next midnight.
 * Every alarm that is set is recorded in thatDayWeighingReminderList so that removeAllReminder can
 * cancel it, and each schedule or cancel writes a log row on the disk IO executor.
 */
package com.fenlaria.sport.scale.api;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.sport.persistence.AppDatabase;
import com.fenlaria.sport.persistence.DatabaseProvider;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.scale.bean.WeighingReminder;
import com.fenlaria.sport.scale.receiver.WeighingReceiver;
import com.fenlaria.watchsdk.AppExecutors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeighingReminderApi {

    private static final String TAG = "WeighingReminderApi";
    public static final String WEIGHING_REMINDER_INFO = "WEIGHINGREMINDER_INFO";
    /**
     * Alarms are told apart by their PendingIntent request code, so a reminder with this same id
     * would replace or cancel the midnight alarm.
     */
    public static final int BEFOREDAWN_ALARM_ID = 123321;//凌晨的闹钟ID,不能和里面的闹钟ID相同了
    /**
     * Holds every reminder, open or closed; the stored default "[]" gives an empty list.
     */
    private List<WeighingReminder> weighingReminderList = new ArrayList<>();
    /**
     * Holds the reminders that have an alarm armed now, plus the midnight reminder. setTodayAlarm
     * adds to it without checking, so the same reminder can appear more than once.
     */
    private List<WeighingReminder> thatDayWeighingReminderList = new ArrayList<>();
    public static final String REMINDER_DATA = "REMINDER_DATA";
    private List<WeighingReminderObserver> weighingReminderObserverList;
    private static WeighingReminderApi mInstance;
    private Context context;

    private WeighingReminderApi() {
    }

    /**
     * Only the context from the first call is kept, as its application context; later arguments
     * are ignored.
     */
    public static WeighingReminderApi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WeighingReminderApi();
            mInstance.context = context.getApplicationContext();
            mInstance.weighingReminderList.addAll(new Gson().fromJson(IOTSPUtil.getString(WEIGHING_REMINDER_INFO, "[]"), new TypeToken<List<WeighingReminder>>() {
            }.getType()));
        }
        return mInstance;
    }

    /**
     * 每天会自动初始化一次，在每天凌晨会初始化一次所有的闹钟，保证每天都会生效
     */
    public void initReminder() {
        if (context == null) {
            return;
        }
        List<WeighingReminder> thatDayList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
        for (WeighingReminder weighingReminder : weighingReminderList) {
            if (weighingReminder.isOpen()) {
                Calendar todayTime = Calendar.getInstance();
                Calendar clockTime = Calendar.getInstance();
                // getTime() holds epoch milliseconds as a string. Only the time of day is used
                // here, plus the weekday for weekly reminders and the day of month for monthly
                // ones.
                clockTime.setTimeInMillis(Long.parseLong(weighingReminder.getTime()));
                // Times of day become HHmmss numbers, e.g. 07:05:09 gives 70509.
                long nowHhmmss = Long.parseLong(simpleDateFormat.format(todayTime.getTimeInMillis()));
                long reminderHhmmss = Long.parseLong(simpleDateFormat.format(clockTime.getTimeInMillis()));
                // The comparison is strict. At 14:30:00 (143000), a reminder for 08:00:00 (80000)
                // is skipped, and so is one for exactly 143000.
                if (nowHhmmss < reminderHhmmss) {//如果设置时间大于当前时间
                    // Any other cycle value is never scheduled.
                    switch (weighingReminder.getCycle()) {
                        case WeighingReminder.CYCLE_EVERY_DAY: {//每天提醒，加到list集合中
                            thatDayList.add(weighingReminder);
                        }
                        break;
                        case WeighingReminder.CYCLE_WEEKLY: {//每周提醒一次
                            // Compares weekday names, so a reminder whose stored date was a
                            // Tuesday fires only on Tuesdays.
                            if (TextUtils.equals(TimeUtils.getChineseWeek(clockTime.getTimeInMillis()), TimeUtils.getChineseWeek(todayTime.getTimeInMillis()))) {
                                thatDayList.add(weighingReminder);
                            }
                        }
                        break;
                        case WeighingReminder.CYCLE_PER_MONTH: {//每月提醒一次
                            // Compares the day of month, so a reminder stored on the 31st fires
                            // only in months that have a 31st.
                            if (clockTime.get(Calendar.DATE) == todayTime.get(Calendar.DATE)){
                                thatDayList.add(weighingReminder);
                            }
                        }
                        break;
                    }
                }
            }
        }

        //一触发当天就添加一条凌晨的闹钟，并且将它保存起来
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over month and year ends, so Jan 31 plus one gives Feb 1. The result is
        // tomorrow at 00:00:20, with the milliseconds carried over from now.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 20);
        Intent intent = new Intent(context, WeighingReceiver.class);
        WeighingReminder beforeDawnReminder = new WeighingReminder(BEFOREDAWN_ALARM_ID);
        intent.putExtra(REMINDER_DATA, new Gson().toJson(beforeDawnReminder));
        // With the same request code, FLAG_UPDATE_CURRENT replaces any earlier midnight alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, beforeDawnReminder.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and above the alarm still fires during Doze; older versions use setExact
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
        // Recorded so that removeAllReminder also cancels the midnight alarm.
        thatDayWeighingReminderList.add(beforeDawnReminder);
        for (WeighingReminder weighingReminder : thatDayList) {
            setTodayAlarm(weighingReminder);
        }
        WeighingRemindLog log = new WeighingRemindLog("", "初始化闹钟列表并加入凌晨闹钟");
        // The database insert runs on the disk IO executor, off the calling thread.
        AppExecutors.getDefault().diskIO().execute(() ->
                DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao().insertLogs(log)
        );
    }

    /**
     * Cancels the alarm matched by the reminder's id and drops it from today's list; the stored
     * reminder list is left unchanged.
     */
    public void removeReminder(WeighingReminder weighingReminder) {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, WeighingReceiver.class);
        // PendingIntent matching ignores extras, so this bare intent with the reminder's id as
        // request code finds the alarm armed in setTodayAlarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, weighingReminder.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);
        // List.remove uses WeighingReminder.equals and takes out only the first match.
        thatDayWeighingReminderList.remove(weighingReminder);
        WeighingRemindLog log = new WeighingRemindLog(new Gson().toJson(weighingReminder), "删除闹钟");
        AppExecutors.getDefault().diskIO().execute(() ->
                DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao().insertLogs(log)
        );
    }

    /**
     * Cancels every tracked alarm, including the midnight one, and empties today's list. The
     * stored reminders stay, so initReminder can arm them again.
     */
    public void removeAllReminder() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (WeighingReminder weighingReminder : thatDayWeighingReminderList) {
            Intent intent = new Intent(context, WeighingReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, weighingReminder.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
        thatDayWeighingReminderList.clear();
        WeighingRemindLog log = new WeighingRemindLog("", "删除所有闹钟");
        AppExecutors.getDefault().diskIO().execute(() ->
                DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao().insertLogs(log)
        );
    }

    /**
     * Applies the same due-today test as initReminder to one reminder. A closed reminder is left
     * untouched here, while an open reminder that is not due today has its alarm cancelled.
     */
    public void addReminder(WeighingReminder weighingReminder) {
        //是否需要添加到闹钟中去
        boolean isNeedAdd = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
        if (weighingReminder.isOpen()) {
            Calendar todayTime = Calendar.getInstance();
            Calendar clockTime = Calendar.getInstance();
            clockTime.setTimeInMillis(Long.parseLong(weighingReminder.getTime()));
            long nowHhmmss = Long.parseLong(simpleDateFormat.format(todayTime.getTimeInMillis()));
            long reminderHhmmss = Long.parseLong(simpleDateFormat.format(clockTime.getTimeInMillis()));
            if (nowHhmmss < reminderHhmmss) {//如果设置时间大于当前时间
                switch (weighingReminder.getCycle()) {
                    case WeighingReminder.CYCLE_EVERY_DAY: {//每天提醒
                        isNeedAdd = true;
                    }
                    break;
                    case WeighingReminder.CYCLE_WEEKLY: {//每周提醒一次
                        if (TextUtils.equals(TimeUtils.getChineseWeek(clockTime.getTimeInMillis()), TimeUtils.getChineseWeek(todayTime.getTimeInMillis()))) {
                            isNeedAdd = true;
                        }
                    }
                    break;
                    case WeighingReminder.CYCLE_PER_MONTH: {//每月提醒一次
                        if (clockTime.get(Calendar.DATE) == (todayTime.get(Calendar.DATE))){
                            isNeedAdd = true;
                        }
                    }
                    break;
                }
            }
            if (isNeedAdd) {
                setTodayAlarm(weighingReminder);
            } else {
                removeReminder(weighingReminder);
            }
        }

    }


    /**
     * Takes today's date and sets the reminder's hour, minute and second on it. Callers first
     * check that this time is still ahead, because AlarmManager fires at once for a trigger time
     * in the past.
     */
    private void setTodayAlarm(WeighingReminder weighingReminder) {
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar reminderTime = Calendar.getInstance();
        Calendar alarmTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(Long.parseLong(weighingReminder.getTime()));
        alarmTime.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY));
        alarmTime.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE));
        alarmTime.set(Calendar.SECOND, reminderTime.get(Calendar.SECOND));
        Intent intent = new Intent(context, WeighingReceiver.class);
        String json = new Gson().toJson(weighingReminder);
        intent.putExtra(REMINDER_DATA, json);
        // requestCode 取提醒ID，便于之后按ID取消
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, weighingReminder.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        }
        // Recorded so that removeAllReminder can cancel this alarm later.
        thatDayWeighingReminderList.add(weighingReminder);
        WeighingRemindLog log = new WeighingRemindLog(json, "加入闹钟");
        AppExecutors.getDefault().diskIO().execute(() ->
                DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao().insertLogs(log)
        );
    }


    /**
     * Sends the current list to the new observer at once, then on every later change.
     */
    public void addWeighingReminderObserver(WeighingReminderObserver weighingReminderObserver) {
        if (weighingReminderObserverList == null) {
            weighingReminderObserverList = new ArrayList<>();
        }
        weighingReminderObserverList.add(weighingReminderObserver);
        if (weighingReminderList != null) {
            weighingReminderObserver.change(weighingReminderList);
        }
    }

    public void removeWeighingReminderObserver(WeighingReminderObserver weighingReminderObserver) {
        if (weighingReminderObserverList != null && !weighingReminderObserverList.isEmpty()) {
            weighingReminderObserverList.remove(weighingReminderObserver);
        }
    }

    /**
     * Does nothing when no stored reminder equals the argument. Collections.replaceAll swaps every
     * equal element, and the list is persisted before the alarm is set or cancelled.
     */
    public void updateWeighingReminder(WeighingReminder newWeighingReminder) {
        for (int i = 0; i < weighingReminderList.size(); i++) {
            if (weighingReminderList.get(i).equals(newWeighingReminder)) {
                Collections.replaceAll(weighingReminderList, weighingReminderList.get(i), newWeighingReminder);
                updateNotice();
                if (newWeighingReminder.isOpen()) {
                    addReminder(newWeighingReminder);
                } else {
                    removeReminder(newWeighingReminder);
                }
                break;
            }
        }
    }

    /**
     * Behaves like updateWeighingReminder, except that a reminder not found is appended through
     * addWeighingReminder.
     */
    public void updateOrAddWeighingReminder(WeighingReminder newWeighingReminder) {
        for (int i = 0; i < weighingReminderList.size(); i++) {
            if (weighingReminderList.get(i).equals(newWeighingReminder)) {
                Collections.replaceAll(weighingReminderList, weighingReminderList.get(i), newWeighingReminder);
                updateNotice();
                if (newWeighingReminder.isOpen()) {
                    addReminder(newWeighingReminder);
                } else {
                    removeReminder(newWeighingReminder);
                }
                return;
            }
        }

        addWeighingReminder(newWeighingReminder);
    }

    /**
     * Persists and notifies first, then arms the alarm if the reminder is open or cancels it if it
     * is closed.
     */
    public void addWeighingReminder(WeighingReminder newWeighingReminder) {
        weighingReminderList.add(newWeighingReminder);
        updateNotice();
        if (newWeighingReminder.isOpen()) {
            addReminder(newWeighingReminder);
        } else {
            removeReminder(newWeighingReminder);
        }
    }

    /**
     * Calls addReminder for each reminder, so closed ones are skipped rather than cancelled,
     * unlike in addWeighingReminder.
     */
    public void addWeighingReminders(List<WeighingReminder> weighingReminders) {
        weighingReminderList.addAll(weighingReminders);
        updateNotice();
        for (WeighingReminder weighingReminder : weighingReminders) {
            addReminder(weighingReminder);
        }
    }

    /**
     * Removes the stored reminder, persists the list, then cancels its alarm.
     */
    public void removeWeighingReminder(WeighingReminder newWeighingReminder) {
        weighingReminderList.remove(newWeighingReminder);
        updateNotice();
        removeReminder(newWeighingReminder);
    }

    /**
     * Writes the whole list under the same key that getInstance reads, then passes the live list
     * itself, not a copy, to each observer.
     */
    private void updateNotice() {
        IOTSPUtil.putString(WEIGHING_REMINDER_INFO, new Gson().toJson(weighingReminderList));
        if (weighingReminderObserverList != null && !weighingReminderObserverList.isEmpty()) {
            for (WeighingReminderObserver weighingReminderObserver : weighingReminderObserverList) {
                weighingReminderObserver.change(weighingReminderList);
            }
        }
    }


    /**
     * Receives the full reminder list on registration and after every change.
     */
    public interface WeighingReminderObserver {
        void change(List<WeighingReminder> weighingReminderList);
    }
}
