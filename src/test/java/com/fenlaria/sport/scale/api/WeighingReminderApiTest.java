/*
 * Exercises WeighingReminderApi against Robolectric's alarm and notification shadows. Saving a
 * switched-on reminder schedules an exact wake-up alarm aimed at WeighingReceiver. Running that
 * receiver by hand shows the notification, and each step lands in the weighingRemindLog table. A
 * second test checks the midnight alarm that re-arms the day. The API and AppDatabase singletons
 * are cleared by reflection, so a reset during a test plays the part of an app restart.
 */
package com.fenlaria.sport.scale.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.blankj.utilcode.util.Utils;
import com.fenlaria.sport.persistence.AppDatabase;
import com.fenlaria.sport.persistence.DatabaseProvider;
import com.fenlaria.sport.scale.bean.WeighingReminder;
import com.fenlaria.sport.scale.receiver.WeighingReceiver;
import com.fenlaria.watchsdk.AppExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Weighing reminders as the reminder screens save them: an exact alarm for today, a notification
 * when WeighingReceiver gets it, and each step written to the reminder log in AppDatabase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeighingReminderApiTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Clearing the API singleton makes getInstance build a new one for this test.
        reset(WeighingReminderApi.class, "mInstance");
        reset(AppDatabase.class, "INSTANCE");
    }

    @After
    public void tearDown() throws Exception {
        reset(AppDatabase.class, "INSTANCE");
    }

    @Test
    public void savedReminderRingsTodayAndEveryStepIsLogged() throws Exception {
        // 23:59:58 keeps the reminder ahead of the clock for nearly the whole day, so it rings
        // today. Milliseconds are left as they are, which is why the times are compared in whole
        // seconds.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 23);
        at.set(Calendar.MINUTE, 59);
        at.set(Calendar.SECOND, 58);
        WeighingReminder reminder = new WeighingReminder(7, String.valueOf(at.getTimeInMillis()), WeighingReminder.SWITCH_ON);

        WeighingReminderApi.getInstance(app).updateOrAddWeighingReminder(reminder);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Integer division by 1000 drops the milliseconds on both sides before comparing.
        assertEquals(at.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WeighingReceiver.class.getName(), fired.getComponent().getClassName());

        // Robolectric never fires alarms itself, so the receiver is run directly with the intent
        // the alarm would send.
        new WeighingReceiver().onReceive(app, fired);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("要记得称重哦～", shadowOf(shown.get(0)).getContentText());
        List<String> log = readLog();
        // Two rows: "加入闹钟" written when the alarm was set, then "闹钟提醒" when the receiver showed
        // the notification.
        assertEquals(2, log.size());
        assertEquals("加入闹钟", log.get(0));
        assertEquals("闹钟提醒", log.get(1));
        // the stored list survives a restart of the app
        reset(WeighingReminderApi.class, "mInstance");
        List<WeighingReminder> restored = new ArrayList<>();
        // The assertion right after assumes the observer is called before this returns; contains
        // relies on WeighingReminder's equals.
        WeighingReminderApi.getInstance(app).addWeighingReminderObserver(restored::addAll);
        assertTrue(restored.contains(reminder));
    }

    @Test
    public void midnightAlarmReArmsTheDay() throws Exception {
        WeighingReminderApi.getInstance(app).initReminder();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm midnight = alarms.getNextScheduledAlarm();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        // The midnight alarm is due at 00:20 past midnight tomorrow, compared to the second.
        tomorrow.set(Calendar.SECOND, 20);
        assertEquals(tomorrow.getTimeInMillis() / 1000, midnight.getTriggerAtMs() / 1000);

        new WeighingReceiver().onReceive(app, shadowOf(midnight.operation).getSavedIntent());

        // the receiver set the next midnight alarm again, under the same request code
        assertEquals(1, alarms.getScheduledAlarms().size());
        List<String> log = readLog();
        // Only the newest row is checked, since the log may already hold rows from setting the
        // alarm.
        assertEquals("凌晨闹钟提醒", log.get(log.size() - 1));
    }

    private static List<String> readLog() throws Exception {
        CompletableFuture<List<String>> rows = new CompletableFuture<>();
        // the log is written on the disk thread, in the order the steps ran
        AppExecutors.getDefault().diskIO().execute(() -> {
            List<String> list = new ArrayList<>();
            // Rows are read in id order, which is the order they were inserted.
            try (Cursor c = DatabaseProvider.get(AppDatabase.class).getOpenHelper().getReadableDatabase()
                    .query("SELECT content FROM weighingRemindLog ORDER BY id")) {
                while (c.moveToNext()) list.add(c.getString(0));
            }
            rows.complete(list);
        });
        return rows.get(10, TimeUnit.SECONDS);
    }

    private static void reset(Class<?> clazz, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        Object open = field.get(null);
        // Only a database is closed; an API instance is simply dropped.
        if (open instanceof AppDatabase) ((AppDatabase) open).close();
        field.set(null, null);
    }
}
