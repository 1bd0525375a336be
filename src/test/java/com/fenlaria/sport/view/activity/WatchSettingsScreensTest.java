/*
 * Tests each watch settings sub-screen against simulated watches. Tests using openWatchSettings,
 * from BoundWatchTest, with K37_PRO read their results through kct and kctAlarm from
 * SimulatedWatch's stored settings. openAppscomSettings connects an Appscom watch through
 * FakeWatch, and those tests check the exact frames the app writes. The Appscom SDK sends one
 * command at a time and waits for an answer, so answerUntil acknowledges frames until the expected
 * one appears; the appscom field it uses is set only by openAppscomSettings. Values are picked
 * with the real pickers, and pickLast flicks a wheel to its last item, so each test asserts the
 * last value offered. waitFor covers delivery to the watch, which happens asynchronously.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.service.MyNotificationListener;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.fragment.SleepSettingsFragment;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watchsdk.WatchSDK;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kct.bluetooth.SimulatedWatch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetoothsdk.app.FakeWatch;

import server.TestClient;

/**
 * The watch settings' sub-screens, each opened from its row on the watch settings page with the
 * watch model that offers it connected: the value the user sets reaches the watch (or its prefs).
 */
public class WatchSettingsScreensTest extends BoundWatchTest {

    /**
     * Style ids handed to the watch binding; each test picks the model that offers the screen it
     * opens.
     */
    private static final String K37_PRO = "1003";
    private static final String P03A = "1005";
    private static final String S22 = "1006";

    /**
     * The Appscom watch of the current test, replaced on each openAppscomSettings call; answer and
     * answerUntil read and reply through it.
     */
    private FakeWatch appscom;

    /**
     * The watch settings page with an Appscom watch of this style connected: its SDK's service is
     * started as the system would, and the watch (the test SDK's peer) accepts the link.
     */
    private Activity openAppscomSettings(String phone, String mac, String styleId) throws Exception {
        // Sessions left by an earlier test's watch are dropped before the new watch is made.
        BluetoothLeService.deviceSessions.clear();
        appscom = new FakeWatch(mac);
        // A separate client binds the watch to the account on the server first; the app's own
        // session comes from signInWithProfile after that.
        String token = TestClient.signIn(server, phone).get("accessToken").getAsString();
        TestClient.bindWatch(server, token, mac, styleId);
        Session.signInWithProfile(server, phone);
        allowLocation();
        openApp();
        // The service is created only after the app has opened. Then 30 seconds of main looper
        // time run its queued and delayed tasks up to opening the link.
        Robolectric.buildService(BluetoothLeService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // (an earlier test's watch may still count as connected until its link's end is reported)
        waitFor(appscom::isOpened);
        // The link is accepted only once the SDK has opened it. The settings page is launched
        // after the SDK reports a connection, so the page finds the watch connected.
        appscom.acceptConnection();
        waitFor(() -> WatchSDK.get().isConnected());
        driver.launch(DeviceSettingsActivity.class);
        return driver.settle();
    }

    /**
     * The Appscom watch answers each command the app writes (an empty acknowledgement) until the
     * app writes this frame: the SDK sends one command at a time, after the answer to the one before.
     */
    private void answerUntil(byte[] expected) {
        // Runs at most 200 rounds. Each round acknowledges a written frame or, while nothing is
        // written yet, lets the app run for 100 ms. The matching frame itself is not acknowledged,
        // so callers that need the SDK to go on call answer afterwards, as the hand calibration
        // test does. If the frame never comes, the final assertion fails and shows the last frame
        // written.
        for (int i = 0; i < 200; i++) {
            byte[] written = appscom.lastWritten();
            if (Arrays.equals(expected, written)) return;
            if (written != null) answer();
            else driver.settle(100, 100);
        }
        assertArrayEquals(expected, appscom.lastWritten());
    }

    /** The Appscom watch acknowledges the last command written. */
    private void answer() {
        byte[] written = appscom.lastWritten();
        // The reply echoes the second and third bytes of the written frame. The mask turns each
        // signed byte into 0 to 255, e.g. (byte) 0x9C, which is -100, becomes 156.
        appscom.reply(written[1] & 0xFF, written[2] & 0xFF);
        driver.settle(100, 100);
    }

    /** Taps the row of the settings page and returns the screen it opens. */
    private Activity openRow(Activity settings, int row) {
        click(settings, row);
        Activity screen = driver.settle();
        // Fails when the click opened nothing new, naming the screen found instead.
        assertTrue(String.valueOf(screen), screen != settings);
        return screen;
    }

    private static void toggle(Activity screen, int row) {
        // Each row holds its own switcher view, which takes the touch.
        touch(screen.findViewById(row).findViewById(R.id.switcher));
    }

    private static JsonObject kct(String packet) {
        // Returns null while the simulated watch has received no setting under this name, so the
        // conditions passed to waitFor check for null before reading a field.
        return SimulatedWatch.get().settings.containsKey(packet)
                ? SimulatedWatch.get().settings.get(packet).getAsJsonObject() : null;
    }

    /** The wheels of the picker showing over the screen. */
    private static List<WheelView> wheels(View root, List<WheelView> found) {
        // Walks the view tree depth first, so wheels are collected in layout order and pickLast
        // chooses one by that position. Only shown wheels count.
        if (root instanceof WheelView && root.isShown()) found.add((WheelView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels(((ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }

    /** The user flicks the picker's wheel up to its last item. */
    private static void scrollToEnd(WheelView wheel) {
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // One gesture at a single time stamp: down at the wheel's centre, a short move, then a
        // move and release 5000 pixels up. In these tests this leaves each wheel on its last item.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, -20}, {MotionEvent.ACTION_MOVE, -5000}, {MotionEvent.ACTION_UP, -5000}}) {
            MotionEvent e = MotionEvent.obtain(now, now, step[0], x, y + step[1], 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Opens the row's picker, flicks its first wheel to the end and confirms. */
    private void pickLast(Activity screen, int row) {
        pickLast(screen, row, 0);
    }

    /** Opens the row's picker, flicks the wheel at this position to the end and confirms. */
    private void pickLast(Activity screen, int row, int wheel) {
        click(screen, row);
        driver.settle();
        scrollToEnd(wheels(screen.getWindow().getDecorView(), new ArrayList<>()).get(wheel));
        tapText(screen, screen.getString(android.R.string.ok));
        driver.settle();
    }

    /** One Sunday alarm at 07:30 saved earlier, then the alarm list opened from the settings page. */
    private Activity openAlarms(String phone, String mac) throws Exception {
        Activity settings = openWatchSettings(phone, mac, K37_PRO);
        AlarmClock alarm = new AlarmClock();
        alarm.setHour(7);
        alarm.setMinute(30);
        // One flag per day, Sunday first as the app stores them (see the repeat days test), so
        // only Sunday is set.
        alarm.setRepeats("1000000");
        // A mutable copy of the one-item list is saved before the row is opened, so the alarm list
        // shows the alarm.
        WatchPrefs.get().setClock(new ArrayList<>(Collections.singletonList(alarm))).save();
        return openRow(settings, R.id.dev_settings_alarm_reminder);
    }

    private static JsonObject kctAlarm(int index) {
        JsonElement alarms = SimulatedWatch.get().settings.get("alarmClock");
        // Returns null while no alarm list has reached the simulated watch, or while the list has
        // no entry at this index.
        return alarms == null || alarms.getAsJsonArray().size() <= index ? null : alarms.getAsJsonArray().get(index).getAsJsonObject();
    }

    @Test
    public void allDayDoNotDisturbReachesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900003001", "C0:11:22:33:46:01", K37_PRO);
        Activity dnd = openRow(settings, R.id.dev_settings_dnd_reminder);
        toggle(dnd, R.id.all_day_dnd);
        dnd.onBackPressed();
        driver.settle();

        assertTrue(WatchPrefs.get().getDoNotDisturb().isAllDay());
        waitFor(() -> kct("disturb") != null && kct("disturb").get("enable").getAsBoolean());
        // The all-day window is sent with an end hour of 23.
        assertEquals(23, kct("disturb").get("endHour").getAsInt());
    }

    @Test
    public void sedentaryReminderIntervalReachesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900003002", "C0:11:22:33:46:02", K37_PRO);
        Activity sit = openRow(settings, R.id.dev_settings_sedentary_reminder);
        // The last interval offered is 90, which both the prefs and the watch must show.
        pickLast(sit, R.id.settings_reminder_interval);
        sit.onBackPressed();
        driver.settle();

        assertEquals(90, WatchPrefs.get().getSedentaryReminder().getInterval());
        waitFor(() -> kct("sedentary") != null && kct("sedentary").get("time").getAsInt() == 90);
        assertTrue(kct("sedentary").get("enable").getAsBoolean());
    }

    @Test
    public void drinkingReminderIntervalReachesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900003003", "C0:11:22:33:46:03", K37_PRO);
        Activity drink = openRow(settings, R.id.dev_settings_drinking_reminder);
        pickLast(drink, R.id.settings_reminder_interval);
        drink.onBackPressed();
        driver.settle();

        assertEquals(90, WatchPrefs.get().getDrinkingReminder().getInterval());
        waitFor(() -> kct("drink") != null && kct("drink").get("interval").getAsInt() == 90);
        assertTrue(kct("drink").get("enable").getAsBoolean());
    }

    @Test
    public void heartRateDetectionIntervalReachesTheWatchOnLeaving() throws Exception {
        Activity settings = openWatchSettings("13900003004", "C0:11:22:33:46:04", K37_PRO);
        Activity rate = openRow(settings, R.id.dev_settings_heart_rate);
        pickLast(rate, R.id.settings_interval);
        // The value is in the prefs as soon as it is picked, but it reaches the watch only after
        // the screen is left, which is why waitFor follows the back press.
        assertEquals(90, WatchPrefs.get().getHeartRateDetector().getInterval());
        rate.onBackPressed();
        driver.settle();

        waitFor(() -> kct("autoHeart") != null && kct("autoHeart").get("interval").getAsInt() == 90);
    }

    @Test
    public void bodyTemperatureDetectionIntervalReachesTheWatchOnLeaving() throws Exception {
        Activity settings = openWatchSettings("13900003005", "C0:11:22:33:46:05", K37_PRO);
        Activity temperature = openRow(settings, R.id.dev_settings_body_temperature);
        pickLast(temperature, R.id.settings_interval);
        assertEquals(90, WatchPrefs.get().getBodyTemperature().getInterval());
        temperature.onBackPressed();
        driver.settle();

        waitFor(() -> kct("bodyTemperatureConf") != null && kct("bodyTemperatureConf").get("interval").getAsInt() == 90);
        assertTrue(kct("bodyTemperatureConf").get("enable").getAsBoolean());
    }

    @Test
    public void switchingAnAlarmOffInTheListReachesTheWatch() throws Exception {
        Activity alarms = openAlarms("13900003006", "C0:11:22:33:46:06");
        RecyclerView list = alarms.findViewById(R.id.recycler_view);
        // Touching the row's switch is enough: the change is sent without leaving the list.
        touch(list.getChildAt(0).findViewById(R.id.switcher));

        assertFalse(WatchPrefs.get().getClock().get(0).isEnable());
        waitFor(() -> kctAlarm(0) != null && !kctAlarm(0).get("enable").getAsBoolean());
        assertEquals(7, kctAlarm(0).get("hour").getAsInt());
    }

    @Test
    public void anAlarmAddedAtTheLatestTimeReachesTheWatch() throws Exception {
        Activity alarms = openAlarms("13900003007", "C0:11:22:33:46:07");
        click(alarms, R.id.iv_add);
        driver.settle();
        // Hour 23 and minute 59 are the last items of the two wheels, the latest time offered.
        scrollToEnd(alarms.findViewById(R.id.hour_wheel));
        scrollToEnd(alarms.findViewById(R.id.min_wheel));
        click(alarms, R.id.tv_save);
        driver.settle();

        assertEquals("保存成功", lastToast());
        // The new alarm is added after the one openAlarms saved, so it is at index 1.
        assertEquals(2, WatchPrefs.get().getClock().size());
        waitFor(() -> kctAlarm(1) != null);
        assertEquals(23, kctAlarm(1).get("hour").getAsInt());
        assertEquals(59, kctAlarm(1).get("minute").getAsInt());
    }

    @Test
    public void repeatDaysPickedForAnAlarmReachTheWatch() throws Exception {
        Activity alarms = openAlarms("13900003008", "C0:11:22:33:46:08");
        RecyclerView list = alarms.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        driver.settle();
        click(alarms, R.id.settings_repeats);
        driver.settle();
        click(alarms, R.id.settings_monday);
        click(alarms, R.id.settings_tuesday);
        alarms.onBackPressed();
        driver.settle();
        click(alarms, R.id.tv_save);
        driver.settle();

        // stored Sunday first and Monday last; the KCT watch takes them the other way round
        assertEquals("1000011", WatchPrefs.get().getClock().get(0).getRepeats());
        // The watch's value is the stored one read from the end: 1000011 reversed is 1100001.
        waitFor(() -> kctAlarm(0) != null && kctAlarm(0).get("repeat").getAsString().equals("1100001"));
    }

    @Test
    public void messageReminderChoicesAreSavedWhenLeavingTheList() throws Exception {
        String mac = "C0:11:22:33:46:09";
        Activity settings = openWatchSettings("13900003009", mac, K37_PRO);
        // the user gave the app notification access in the system settings earlier
        Settings.Secure.putString(settings.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(settings, MyNotificationListener.class).flattenToString());
        Activity notices = openRow(settings, R.id.dev_settings_msg_reminder);
        assertOnTop(NotificationListActivity.class);
        toggle(notices, R.id.notification_wechat);
        notices.onBackPressed();
        driver.settle();

        // The switch changes the prefs at once. The server's device setting gets the change only
        // when the list is left, so it is polled.
        assertFalse(WatchPrefs.get().getMsgReminder().weChat);
        String token = TokenCache.getInstance().getAccessToken();
        waitFor(() -> {
            try {
                // Checked on the server's copy of the device settings, as a fragment of its JSON
                // text.
                return TestClient.deviceSetting(server, token, mac).contains("\"weChat\":false");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void vibrationStrengthPickedReachesTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900003010", "C0:11:22:33:47:10", P03A);
        Activity vibration = openRow(settings, R.id.dev_settings_vibration);
        pickLast(vibration, R.id.sicv_vib);
        // Acknowledges the frames written since the screen opened until the one carrying 3, the
        // last strength offered.
        answerUntil(FakeWatch.frame(0x10, 0x71, 3));
        vibration.onBackPressed();
        driver.settle();

        assertEquals(3, WatchPrefs.get().getVibration().value);
    }

    @Test
    public void sleepWindowEndPickedReachesTheWatchOnLeaving() throws Exception {
        Activity settings = openAppscomSettings("13900003011", "C0:11:22:33:47:11", P03A);
        Activity sleep = openRow(settings, R.id.dev_settings_sleep);
        // the end of the default 22:00-08:00 window moves from AM to PM: 20:00
        pickLast(sleep, R.id.settings_sleep_end, 0);
        sleep.onBackPressed();
        driver.settle();

        assertEquals(20, WatchPrefs.get().getSleepSettings().getEndHour());
        // Checked only after the screen was left; answerUntil acknowledges any frames written
        // before the matching one.
        answerUntil(FakeWatch.frame(0x58, 0x71, 22, 0, 20, 0, 127));
    }

    @Test
    public void sleepEndAtTwelveIsStoredAsNoonOrMidnight() throws Exception {
        Activity settings = openAppscomSettings("13900003030", "C0:11:22:33:47:30", P03A);
        Activity sleep = openRow(settings, R.id.dev_settings_sleep);
        click(sleep, R.id.settings_sleep_end);
        driver.settle();
        // The fragment's picker callback is called directly with option indexes, so the twelve
        // o'clock cases are tested without scrolling.
        SleepSettingsFragment page = DialManagementActivityTest.fragment(sleep, SleepSettingsFragment.class);
        // the picker confirmed at PM, "12", "00": noon
        page.onOptionsSelect(1, 0, 0, null);
        assertEquals(12, WatchPrefs.get().getSleepSettings().getEndHour());
        // AM, "12", "00": midnight
        page.onOptionsSelect(0, 0, 0, null);
        assertEquals(0, WatchPrefs.get().getSleepSettings().getEndHour());
    }

    @Test
    public void screenOnDurationPickedReachesTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900003012", "C0:11:22:33:47:12", P03A);
        Activity screen = openRow(settings, R.id.dev_settings_screen);
        pickLast(screen, R.id.dev_settings_screen_duration);

        assertEquals(60, WatchPrefs.get().getScreenSettings().getLightTime());
        // Saved and sent on picking, without leaving the screen.
        answerUntil(FakeWatch.frame(0x25, 0x71, 60, 0));
    }

    @Test
    public void handsCalibratedStepByStepReachTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900003013", "C0:11:22:33:47:13", P03A);
        Activity timing = openRow(settings, R.id.dev_settings_pointer_timing);
        // The page writes a first frame as it opens. Each later frame is acknowledged with
        // answer() after it is matched, so the SDK can send the next one.
        answerUntil(FakeWatch.frame(0xC0, 0x71, 0, 0, 2));
        answer();
        // the hour hand a step forward, then the minute hand a step back
        click(timing, R.id.iv_plus);
        answerUntil(FakeWatch.frame(0xC1, 0x71, 0, 1, 2));
        answer();
        click(timing, R.id.btn_next);
        click(timing, R.id.iv_minus);
        answerUntil(FakeWatch.frame(0xC1, 0x71, 1, 0, 2));
        answer();
        click(timing, R.id.btn_next);
        answerUntil(FakeWatch.frame(0xC0, 0x71, 0, 0, 3));
        answer();

        // After the last step, the calibration screen closes itself.
        assertTrue(timing.isFinishing());
    }

    @Test
    public void crownButtonFunctionPickedReachesTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900003014", "C0:11:22:33:47:14", S22);
        Activity crown = openRow(settings, R.id.dev_settings_custom_crown);
        // the watch reads out its buttons: up goes back a track, down skips one
        answerUntil(FakeWatch.frame(0x2E, 0x70, 0));
        // The reply carries the watch's current buttons. The frame expected below is this read-out
        // with one value changed, 24 to 20.
        appscom.reply(0x2E, 0x70, 2, 1, 24, 2, 2, 25);
        driver.settle();
        // the user gives the up button the last function offered, the calendar
        pickLast(crown, R.id.iv_crown_up);

        answerUntil(FakeWatch.frame(0x2E, 0x71, 2, 1, 20, 2, 2, 25));
    }

    @Test
    public void aReminderAddedWithItsTypeAndDayReachesTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900003015", "C0:11:22:33:47:15", P03A);
        Activity reminders = openRow(settings, R.id.dev_settings_reminders);
        click(reminders, R.id.iv_add);
        driver.settle();
        // the second type, pills, names the reminder; it repeats on Mondays
        RecyclerView types = reminders.findViewById(R.id.recycler_view);
        types.getChildAt(1).performClick();
        click(reminders, R.id.alarm_settings_repeat_week);
        driver.settle();
        click(reminders, R.id.settings_monday);
        reminders.onBackPressed();
        driver.settle();
        click(reminders, R.id.tv_save);
        driver.settle();

        assertEquals("保存成功", lastToast());
        // The second type in the list, at index 1, is stored as type 1.
        AlarmClock saved = WatchPrefs.get().getRemind().get(0);
        assertEquals(1, saved.getType());
        assertEquals("0000001", saved.getRepeats());
        // the watch's list is cleared, it hands out an id, then the reminder is added under it
        answerUntil(FakeWatch.frame(0x9C, 0x70, 4));
        // The reply hands back id 5, which the add frame must carry.
        appscom.reply(0x9C, 0x70, 5);
        byte[] add = appscom.lastWritten();
        // 0x9C does not fit in a signed byte and is cast. Only the first three bytes are checked
        // here, and bytes 5 to 14 below, so bytes 3 and 4 stay unchecked.
        assertArrayEquals(new byte[]{0x6F, (byte) 0x9C, 0x71}, Arrays.copyOf(add, 3));
        // add, index 0, id 5; type 1 (pills); days 0000001 (Monday)
        assertArrayEquals(new byte[]{0, 0, 0, 5, 0, 1, 1, 2, 1, 1}, Arrays.copyOfRange(add, 5, 15));
    }
}
