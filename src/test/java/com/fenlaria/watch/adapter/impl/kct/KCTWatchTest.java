/*
 * Drives the KCT adapter for the body-temperature model end to end against the simulated KCT watch
 * under Robolectric, with one behaviour per test. setUp pins the clock, resets the shared
 * simulated device and builds a fresh adapter. Most tests then connect, put data on the device or
 * register listeners, call one adapter method and wait through the WatchTests helpers for the
 * answer. Assertions check what a listener or callback received, or what the adapter wrote into
 * the device's settings, notifications and flags. tearDown disconnects and restores the time zone
 * so that no state carries into the next test.
 */
package com.fenlaria.watch.adapter.impl.kct;

import static com.fenlaria.watch.adapter.impl.WatchTests.connect;
import static com.fenlaria.watch.adapter.impl.WatchTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.FirmwareInfo;
import com.fenlaria.watch.adapter.bean.UserInfo;
import com.fenlaria.watch.adapter.bean.data.BodyTemperature;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.callback.ConnectionListenerImpl;
import com.fenlaria.watch.adapter.callback.RemoteControlListenerImpl;
import com.fenlaria.watch.adapter.impl.WatchFactory;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.WatchTests.Answers;
import com.fenlaria.watch.adapter.impl.WatchTests.Result;
import com.google.gson.JsonObject;
import com.kct.bluetooth.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The KCT adapter (KW37Pro, the model with body temperature) as WatchFactory creates it, against
 * the simulated KCT watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KCTWatchTest {

    /**
     * One hour in milliseconds, used to move timestamps across hours and days.
     */
    private static final long HOUR = 3600_000L;
    private AbstractWatch watch;
    private SimulatedWatch device;

    @Before
    public void setUp() throws Exception {
        // Runs before the device and adapter are created, and is undone by restoreTimeZone in
        // tearDown.
        WatchTests.pinNoon();
        // The simulated watch is reached through static calls, so resetting it before get() clears
        // walks, settings and flags left by earlier tests.
        SimulatedWatch.reset();
        device = SimulatedWatch.get();
        // The name selects the body-temperature KCT model, and kw37ProReportsItsOwnName checks
        // that the adapter keeps this name.
        watch = WatchTests.create("IOT_K37P_C1P");
    }

    @After
    public void tearDown() {
        // Disconnecting here, even after tests that already disconnected, keeps a connection from
        // lasting into the next test.
        watch.disconnect();
        WatchTests.restoreTimeZone();
    }

    /**
     * Builds today's date in the default time zone at the given hour, with minutes, seconds and
     * milliseconds zeroed; for example, today(9) is 09:00:00.000 today.
     */
    private static long today(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void connectAndDisconnectReachTheConnectionListener() {
        AtomicInteger connected = new AtomicInteger(), disconnected = new AtomicInteger();
        watch.setConnectionListener(new ConnectionListenerImpl() {
            @Override
            public void onConnected(BluetoothDevice device) {
                connected.incrementAndGet();
            }

            @Override
            public void onDisconnected() {
                disconnected.incrementAndGet();
            }
        });

        connect(watch);
        assertTrue(watch.isConnected());
        // isConnected is checked at once, but the listener count is read only after live data is
        // enabled, which the test treats as the point by which the connect callback has run.
        until(() -> Boolean.TRUE.equals(watch.getLiveEnable().getValue()));
        assertEquals(1, connected.get());

        watch.disconnect();
        assertFalse(watch.isConnected());
        // The disconnect callback can come after isConnected turns false, so the count is polled
        // instead of read once.
        until(() -> disconnected.get() == 1);
    }

    @Test
    public void initialCommandBindsAndStartsLiveStepsAndHeartRate() {
        Result<Step> steps = new Result<>();
        Result<HeartRate> heart = new Result<>();
        watch.setStepsListener(steps);
        watch.setHeartRateListener(heart);
        connect(watch);

        watch.sendInitialCommand();
        // All three flags must be set before the walk and the measurement are pushed, so that the
        // readings reach the adapter as live data.
        until(() -> device.bound && device.realTimeSteps && device.realTimeHeartRate);
        device.walk(System.currentTimeMillis(), 1200, 0.05f, 0.8f);
        device.measureHeartRate(System.currentTimeMillis(), 72);

        // The walk's 1200 steps arrive unchanged, and its last argument of 0.8 arrives as a
        // distance of 800, scaled by 1000.
        assertEquals(1200, steps.await().getStep());
        assertEquals(800, steps.data.getDist());
        assertEquals(72, heart.await().getHeartRate());
        // Each reading carries the MAC address of the connected watch.
        assertEquals(WatchTests.MAC, heart.data.getMac());
    }

    @Test
    public void syncTimeSetsTheWatchClock() {
        connect(watch);
        watch.syncTime();
        // Only the presence of a "time" entry is checked, not its value.
        until(() -> device.settings.containsKey("time"));
    }

    @Test
    public void batteryGoesToTheBatteryListener() {
        // The value is set before connecting, so it is already on the device when syncBattery asks
        // for it.
        device.battery = 64;
        Result<Integer> battery = new Result<>();
        watch.setBatteryListener(battery);
        connect(watch);

        watch.syncBattery();
        assertEquals(64, (int) battery.await());
    }

    @Test
    public void firmwareVersionIsRead() {
        device.firmwareVersion = "V2.3";
        connect(watch);
        Result<FirmwareInfo> info = new Result<>();
        watch.getFirmwareInfo(info);
        assertEquals("V2.3", info.await().getVersion());
    }

    @Test
    public void historyStepsComeAsHourlySteps() {
        // Three walks: 500 steps yesterday at 10:00, then 300 steps at 08:00 and 700 at 09:00
        // today.
        device.walk(today(10) - 24 * HOUR, 500, 0.02f, 0.3f);
        device.walk(today(8), 300, 0.01f, 0.2f);
        device.walk(today(9), 700, 0.03f, 0.5f);
        connect(watch);

        Answers<List<Step>> days = new Answers<>();
        watch.syncHisSteps(days);

        // One answer a day for a week; today's running totals 300, 1000 become 300 and 700.
        List<Step> steps = new ArrayList<>();
        for (List<Step> day : days.await(7)) steps.addAll(day);
        // Sorting with null uses Step's own ordering, and the expected 500, 300, 700 is the walks
        // in time order.
        steps.sort(null);
        assertEquals(Arrays.asList(500, 300, 700),
                Arrays.asList(steps.get(0).getStep(), steps.get(1).getStep(), steps.get(2).getStep()));
        // The third entry is the 09:00 hour, and its distance of 500 is that walk's 0.5 scaled by
        // 1000.
        assertEquals(today(9), steps.get(2).getTimestamp());
        assertEquals(500, steps.get(2).getDist());
    }

    @Test
    public void bodyTemperatureHistoryKeepsItsValues() {
        long time = today(11);
        // 36.57 and 33.21 come back as 36.5 and 33.2, so these values are cut to one decimal
        // rather than rounded; 24.5 already has one decimal and stays the same.
        device.measureBodyTemperature(time, 36.57, 33.21, 24.5);
        connect(watch);

        Answers<List<BodyTemperature>> days = new Answers<>();
        watch.syncBodyTemperature(days);

        List<BodyTemperature> all = new ArrayList<>();
        // Three answers are awaited, and the single measurement is the first entry across all of
        // them.
        for (List<BodyTemperature> day : days.await(3)) all.addAll(day);
        BodyTemperature t = all.get(0);
        assertEquals(36.5, t.getTemperature(), 1e-9);
        assertEquals(33.2, t.getSurfaceTemperature(), 1e-9);
        assertEquals(24.5, t.getAmbientTemperature(), 1e-9);
        assertEquals(time, t.getTimestamp());
    }

    @Test
    public void userInfoIsWritten() {
        connect(watch);
        UserInfo user = new UserInfo();
        user.sex = 0;
        user.height = 182;
        user.weight = 77;
        user.goal = 9000;
        Result<Void> done = new Result<>();
        // The device settings are read only after the callback completes, so the check sees the
        // finished write.
        watch.setUserInfo(user, done);
        done.await();

        JsonObject info = device.settings.get("information").getAsJsonObject();
        assertEquals(182, info.get("height").getAsInt());
        assertEquals(77, info.get("weight").getAsInt());
        assertEquals(9000, info.get("goal").getAsInt());
    }

    @Test
    public void alarmClocksAreWritten() {
        connect(watch);
        AlarmClock alarm = new AlarmClock();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 6);
        at.set(Calendar.MINUTE, 45);
        // Only hour and minute are set on today's calendar, and the written entry is checked for
        // just those two fields and the repeat pattern.
        alarm.setDate(at.getTime());
        alarm.setRepeats(AlarmClock.WORKING_DAY);
        Result<Void> done = new Result<>();
        watch.setAlarmClocks(Arrays.asList(alarm), done);
        done.await();

        JsonObject written = device.settings.get("alarmClock").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(6, written.get("hour").getAsInt());
        assertEquals(45, written.get("minute").getAsInt());
        // WORKING_DAY is written as seven characters, one per day, with the first five set.
        assertEquals("1111100", written.get("repeat").getAsString());
    }

    @Test
    public void drinkingReminderIsWritten() {
        connect(watch);
        DrinkingReminder reminder = new DrinkingReminder();
        reminder.setInterval(90);
        reminder.setStartHour(8);
        Result<Void> done = new Result<>();
        watch.setDrinkingReminder(reminder, done);
        done.await();

        // The reminder is stored under "drink" with its interval and start hour unchanged.
        JsonObject drink = device.settings.get("drink").getAsJsonObject();
        assertEquals(90, drink.get("interval").getAsInt());
        assertEquals(8, drink.get("startHour").getAsInt());
    }

    @Test
    public void bodyTemperatureDetectionIsWritten() {
        connect(watch);
        BodyTemperatureSettings settings = new BodyTemperatureSettings();
        settings.setInterval(60);
        Result<Void> done = new Result<>();
        watch.setBodyTemperature(settings, done);
        done.await();

        JsonObject conf = device.settings.get("bodyTemperatureConf").getAsJsonObject();
        // The settings object only sets an interval, yet the written config must also have
        // detection enabled.
        assertTrue(conf.get("enable").getAsBoolean());
        assertEquals(60, conf.get("interval").getAsInt());
    }

    @Test
    public void raiseToWakeIsWritten() {
        connect(watch);
        ScreenSettings screen = new ScreenSettings();
        // Turning the screen setting off must switch off the "raise" gesture entry on the device.
        screen.setOn(false);
        Result<Void> done = new Result<>();
        watch.setScreen(screen, done);
        done.await();

        assertFalse(device.settings.get("gesture").getAsJsonObject().get("raise").getAsBoolean());
    }

    @Test
    public void messageIsShownWithItsSender() {
        connect(watch);
        Result<Void> done = new Result<>();
        watch.sendMessage(1, "Li Lei", "dinner at seven", 0, done);
        done.await();

        JsonObject shown = device.notifications.get(0);
        assertEquals(3, shown.get("mode").getAsInt());
        // The device shows the sender and the text joined by a colon with no space.
        assertEquals("Li Lei:dinner at seven", shown.get("text").getAsString());
    }

    @Test
    public void findWatchMakesItRing() {
        connect(watch);
        Result<Void> done = new Result<>();
        watch.find(done);
        done.await();
        // One find request must ring the device exactly once.
        assertEquals(1, device.findCount);
    }

    @Test
    public void watchButtonsReachTheRemoteListener() {
        List<String> events = new CopyOnWriteArrayList<>();
        watch.setRemoteListener(new RemoteControlListenerImpl() {
            @Override
            public void onFindPhone() {
                events.add("find");
            }

            @Override
            public void onHangUpCall() {
                events.add("hang up");
            }

            @Override
            public void onReceiveCall() {
                events.add("answer");
            }
        });
        connect(watch);

        // Three raw device events, sent in this order, must reach the listener as find, hang up
        // and answer in the same order; the copy-on-write list lets the test read the list while
        // callbacks add to it.
        device.event(81);
        device.event(17629696);
        device.event(17629952);
        until(() -> events.size() == 3);
        assertEquals(Arrays.asList("find", "hang up", "answer"), events);
    }

    @Test
    public void cameraOpensAndTakesPhotos() {
        AtomicInteger photos = new AtomicInteger();
        Result<Boolean> opened = new Result<>();
        watch.setRemoteListener(new RemoteControlListenerImpl() {
            @Override
            public void onCamera(boolean action) {
                // onCamera passes its flag into the opened Result, so the test can wait for the
                // adapter to report the camera state.
                opened.onSuccess(0, action);
            }

            @Override
            public void onTakePhoto() {
                photos.incrementAndGet();
            }
        });
        connect(watch);

        Result<Void> done = new Result<>();
        // openCamera must set the device's camera flag and report true through onCamera, and only
        // after that does a device event have to produce one photo callback.
        watch.openCamera(true, done);
        done.await();
        assertTrue(device.cameraOpen);
        assertTrue(opened.await());
        device.event(71);
        until(() -> photos.get() == 1);
    }

    @Test
    public void resetWipesTheWatch() {
        connect(watch);
        // The watch is bound first so the reset has something to clear, and device.bound being
        // false afterwards shows that the reset reached the device.
        watch.sendInitialCommand();
        until(() -> device.bound);
        Result<Void> done = new Result<>();
        watch.reset(done);
        done.await();
        assertFalse(device.bound);
    }

    @Test
    public void kw37ProReportsItsOwnName() throws Exception {
        // A different model name gives a different adapter object, while the adapter under test
        // keeps its own full name.
        AbstractWatch kw37 = WatchFactory.get("IOT_K37_C1");
        assertEquals("IOT_K37P_C1P", watch.getName());
        assertNotEquals(kw37, watch);
    }

    @Test
    public void todayStepsAnswerTheirOwnCallback() {
        device.walk(today(9), 400, 0.02f, 0.3f);
        connect(watch);
        Result<List<Step>> today = new Result<>();
        watch.syncTodaySteps(today);
        // syncTodaySteps answers its own callback, and the first entry in the list is the 09:00
        // walk of 400 steps.
        assertEquals(400, today.await().get(0).getStep());
    }

    @Test
    public void todaySleepIsOneNight() {
        // Sleep states change at 22:00 (1), at 23:00 (2) and at 04:00 the next day (0). The test
        // expects two segments with the second of type 2, so the final change to 0 ends the night
        // instead of starting a third segment.
        device.sleep(today(22), 1);
        device.sleep(today(23), 2);
        device.sleep(today(23) + 5 * HOUR, 0);
        connect(watch);
        Result<Sleep> today = new Result<>();
        watch.syncTodaySleep(today);

        Sleep night = today.await();
        assertEquals(2, night.getData().size());
        assertEquals(2, night.getData().get(1).getSleepType());
    }

    @Test
    public void getUserInfoCompletes() {
        connect(watch);
        Result<Void> done = new Result<>();
        watch.getUserInfo(done);
        // The test passes once the callback completes, and nothing about the returned data is
        // checked.
        done.await();
    }
}
