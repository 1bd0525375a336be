/*
 * Walks a user through adding a weighing reminder for a bound scale and then deleting it. The test
 * signs in, binds a watch and a scale on the test server and opens the scale's settings from the
 * Me tab. It sets the time on the picker wheels, the weekly repeat and the content dialog, saves,
 * and lists the scheduled alarms. It then reopens the reminder by its time, deletes it and lists
 * the alarms again. Apart from checking which screen is on top, it asserts nothing: the screens'
 * texts and the alarms are only printed.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.scale.api.WeighingReminderApi;
import com.fenlaria.sport.sdk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.TestClient;

/** Weighing reminders, opened from the bound scale's settings. */
public class WeighingReminderActivtyTest extends AppTest {

    @Test
    public void aReminderIsSavedWithItsAlarmAndDeletedWithIt() throws Exception {
        // The access token returned at sign-in authorises both binding calls that follow.
        String token = Session.signInWithProfile(server, "13900000761").accessToken;
        TestClient.bindWatch(server, token, "C0:11:22:33:44:61", "1002");
        // The scale is bound through a direct server call with a JSON body, not through the app's
        // screens.
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", token,
                "{\"mac\":\"C8:47:8C:00:12:61\",\"deviceType\":\"2\",\"styleId\":\"2001\"}");
        Activity settings = openFromMeTab("13900000761", "Fenlaria · 智能体脂秤");
        tapText(settings, "称重提醒");
        Activity reminders = driver.settle();
        assertOnTop(WeighingReminderActivty.class);
        System.out.println(AppDriver.texts(reminders));

        click(reminders, R.id.iv_add);
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        tapText(reminders, "提醒时间");
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        // Collects the visible wheels depth-first from the whole window, because the time picker
        // is not part of the activity's content view.
        List<WheelView> wheels = wheels(reminders.getWindow().getDecorView(), new ArrayList<>());
        // Sets the second and third visible wheels to 23 and 59, which makes the reminder read
        // 23:59, the text tapped further down to reopen it.
        wheels.get(1).setCurrentItem(23);
        wheels.get(2).setCurrentItem(59);
        tapText(reminders, "OK");
        driver.settle();
        tapText(reminders, "重复周期");
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        click(reminders, R.id.siv_weekly);
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        click(reminders, R.id.iv_back);
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        tapText(reminders, "提醒内容");
        // Runs the main looper until idle so the content dialog is showing before showingDialog()
        // looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) AppDriver.showingDialog().findViewById(R.id.et_content)).setText("早上称重");
        clickInDialog("保存");
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        click(reminders, R.id.tv_operating);
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        // The Robolectric shadow of the app's AlarmManager records each scheduled alarm with its
        // PendingIntent.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // Prints each alarm's trigger time and the reminder data carried as an extra in its
            // saved intent.
            System.out.println(a.getTriggerAtMs() + " " + shadowOf(a.operation).getSavedIntent().getStringExtra(WeighingReminderApi.REMINDER_DATA));
        }
        tapText(reminders, "23:59");
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        tapText(reminders, "删除提醒");
        driver.settle();
        System.out.println(AppDriver.texts(reminders));
        // Prints the same listing after deletion, for comparison with the one printed before.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            System.out.println(a.getTriggerAtMs() + " " + shadowOf(a.operation).getSavedIntent().getStringExtra(WeighingReminderApi.REMINDER_DATA));
        }
    }

    /**
     * Depth-first and in child order; only each WheelView's own visibility is checked, and every
     * ViewGroup is searched into whatever its visibility.
     */
    private static List<WheelView> wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) out.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
