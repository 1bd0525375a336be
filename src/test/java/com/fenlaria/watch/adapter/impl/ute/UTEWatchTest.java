/*
 * Tests the adapters built for series "IOT_U66_W1T" and "IOT_U41_U" against a SimulatedWatch.
 * setUp only pins the clock and resets the device, so each test first seeds the device (sleep,
 * heart rate) and then connects, either through connectKW66 or inline. Syncs are checked through
 * the returned beans, settings through the maps the device stores under named keys, and watch
 * events and dial transfers through listeners that collect into thread-safe lists and are polled
 * with until.
 */
package com.fenlaria.watch.adapter.impl.ute;

import static com.fenlaria.watch.adapter.impl.WatchTests.connect;
import static com.fenlaria.watch.adapter.impl.WatchTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.data.Weather;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.callback.MusicListener;
import com.fenlaria.watch.adapter.enums.SleepEnum;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.WatchTests.Result;
import com.fenlaria.watchsdk.persistence.entity.SleepItem;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.google.gson.Gson;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The UTE adapter (KW66; KW41 for the weather it alone pushes) as WatchFactory creates it, against
 * the simulated UTE watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UTEWatchTest {

    /**
     * Milliseconds per minute and per hour, used to build timestamps from today(...).
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE;
    private AbstractWatch watch;
    private SimulatedWatch device;

    @Before
    public void setUp() {
        WatchTests.pinNoon();
        // The shared static device is reset so that data seeded by one test does not reach the
        // next.
        SimulatedWatch.reset();
        device = SimulatedWatch.get();
    }

    @After
    public void tearDown() {
        // Only the time zone is restored here; each test connects its own watch.
        WatchTests.restoreTimeZone();
    }

    /**
     * Creates the adapter for series "IOT_U66_W1T", stores it in the watch field and connects it
     * through the shared WatchTests helper.
     */
    private void connectKW66() throws Exception {
        watch = WatchTests.create("IOT_U66_W1T");
        connect(watch);
    }

    /**
     * Returns today's date at hour:minute in the default zone, with seconds and milliseconds
     * zeroed.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void firstStepSyncOfAWatchWithNoStepsAnswersEmpty() throws Exception {
        connectKW66();
        Result<List<Step>> result = new Result<>();
        watch.syncHisSteps(result);
        assertTrue(result.await().isEmpty());
    }

    @Test
    public void sleepHistoryIsStoredInTheFormTheSleepRecordReads() throws Exception {
        // start is yesterday at 23:00, giving three phases: 23:00–01:00, 01:00–05:00 and
        // 05:00–06:30. The night is dated today at 00:00 even though it begins before midnight.
        long start = today(0, 0) - HOUR;
        device.sleep(start, start + 2 * HOUR, 1);
        device.sleep(start + 2 * HOUR, start + 6 * HOUR, 0);
        device.sleep(start + 6 * HOUR, start + 7 * HOUR + 30 * MINUTE, 2);
        connectKW66();

        Result<List<Sleep>> result = new Result<>();
        watch.syncHisSleep(result);
        Sleep night = result.await().get(0);
        assertEquals(today(0, 0), night.getDate());

        // As WatchDataStorage stores it and the sleep record reads it back.
        SleepRecord record = new SleepRecord();
        // Round-trips through Gson JSON and getItemsFromData; times are compared as "yyyy-MM-dd
        // HH:mm:ss" strings formatted in the default zone.
        record.setData(new Gson().toJson(night.getData()));
        List<SleepItem> items = record.getItemsFromData();
        assertEquals(3, items.size());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        assertEquals(f.format(start), items.get(0).getStartTime());
        assertEquals(f.format(start + 2 * HOUR), items.get(0).getEndTime());
        assertEquals(SleepEnum.LIGHT.getValue(), items.get(0).getSleepType());
        assertEquals(SleepEnum.DEEP.getValue(), items.get(1).getSleepType());
        assertEquals(SleepEnum.AWAKE.getValue(), items.get(2).getSleepType());
    }

    @Test
    public void heartRateHistoryComesByMinute() throws Exception {
        // Two readings five minutes apart, at 10:05 and 10:10. The later one must keep its exact
        // minute as its timestamp.
        device.measureHeartRate(today(10, 5), 70);
        device.measureHeartRate(today(10, 10), 75);
        connectKW66();

        Result<List<HeartRate>> result = new Result<>();
        watch.syncHisHeartRate(result);
        List<HeartRate> rates = result.await();
        assertEquals(2, rates.size());
        assertEquals(75, rates.get(1).getHeartRate());
        assertEquals(today(10, 10), rates.get(1).getTimestamp());
    }

    @Test
    public void sedentaryReminderIsWritten() throws Exception {
        connectKW66();
        SedentaryReminder reminder = new SedentaryReminder();
        // Only the interval is set, yet enable is expected to be written as the integer 1.
        reminder.setInterval(45);
        Result<Void> done = new Result<>();
        watch.setSedentaryReminder(reminder, done);
        done.await();

        Map<?, ?> written = (Map<?, ?>) device.settings.get("sedentary");
        assertEquals(1, written.get("enable"));
        assertEquals(45, written.get("interval"));
    }

    @Test
    public void doNotDisturbIsWritten() throws Exception {
        connectKW66();
        DoNotDisturb dnd = new DoNotDisturb();
        dnd.setOn(true);
        dnd.setStartHour(23);
        // The window runs from 23 to 7 and crosses midnight; both hours are expected to be stored
        // exactly as given.
        dnd.setEndHour(7);
        Result<Void> done = new Result<>();
        watch.setDoNotDisturb(dnd, done);
        done.await();

        Map<?, ?> written = (Map<?, ?>) device.settings.get("disturb");
        assertEquals(true, written.get("enable"));
        assertEquals(23, written.get("startHour"));
        assertEquals(7, written.get("endHour"));
    }

    @Test
    public void heartRateDetectorIsWritten() throws Exception {
        connectKW66();
        HeartRateDetector detector = new HeartRateDetector();
        // The limits are expected under lowestRate and highestRate in the profile map, with the
        // device's 24HourRate setting true.
        detector.setWarning(true);
        detector.setMinRate(45);
        detector.setMaxRate(150);
        Result<Void> done = new Result<>();
        watch.setHeartRateDetector(detector, done);
        done.await();

        Map<?, ?> profile = (Map<?, ?>) device.settings.get("profile");
        assertEquals(150, profile.get("highestRate"));
        assertEquals(45, profile.get("lowestRate"));
        assertEquals(true, device.settings.get("24HourRate"));
    }

    @Test
    public void musicKeysReachTheMusicListener() throws Exception {
        connectKW66();
        List<String> keys = new CopyOnWriteArrayList<>();
        watch.setMusicListener(new MusicListener() {
            @Override
            public void onNext() {
                keys.add("next");
            }

            @Override
            public void onPrev() {
                keys.add("prev");
            }

            @Override
            public void onPlayPause(boolean isPlay) {
                keys.add("play");
            }

            @Override
            public void onCheckMusicStatus() {
            }
        });

        // Events arrive asynchronously, so the test waits for three keys and then requires the
        // order play, next, prev.
        device.event(52);
        device.event(53);
        device.event(54);
        until(() -> keys.size() == 3);
        assertEquals(Arrays.asList("play", "next", "prev"), keys);
    }

    @Test
    public void onlineDialIsInstalledAndReadBack() throws Exception {
        connectKW66();
        File dial = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dial.bin");
        // A 2000-byte file made of Rgb.DIAL_MAGIC, then 7, then zeros. The device's stored dial
        // must match it byte for byte, and 7 must later be read back as the dial number.
        ByteBuffer bytes = ByteBuffer.allocate(2000).putInt(Rgb.DIAL_MAGIC).putInt(7);
        Files.write(dial.toPath(), bytes.array());
        List<Integer> progress = new CopyOnWriteArrayList<>();
        watch.setDialSyncListener(progress::add);
        // Negative numbers are dropped, so await returns only once a non-negative dial number has
        // arrived.
        Result<Integer> number = new Result<Integer>() {
            @Override
            public void onSuccess(int type, Integer n) {
                if (n >= 0) super.onSuccess(type, n);
            }
        };
        watch.setDialInfoListener(n -> number.onSuccess(0, n));

        watch.setWatchDial(dial.getPath());
        // The transfer is finished once 100 appears among the progress values.
        until(() -> progress.contains(100));
        assertTrue(Arrays.equals(bytes.array(), device.dial));

        watch.getWatchDialInfo();
        assertEquals(7, (int) number.await());
    }

    @Test
    public void kw41PushesTheWeather() throws Exception {
        // A second series is created inline rather than through connectKW66.
        watch = WatchTests.create("IOT_U41_U");
        connect(watch);
        Weather weather = new Weather();
        weather.currentDayInfo = new Weather.DailyInfo();
        // "21.4" is expected to reach the device as 21.
        weather.currentDayInfo.temperature = "21.4";
        weather.currentDayInfo.maxTemperature = "25";
        weather.currentDayInfo.minTemperature = "14";
        weather.currentDayInfo.dayWeatherCode = "13";
        weather.currentDayInfo.address = new Weather.Address();
        weather.currentDayInfo.address.cityName = "Hangzhou";
        // City and province are expected to be joined with a single space.
        weather.currentDayInfo.address.provinceName = "Zhejiang";
        Result<Void> done = new Result<>();
        watch.setWeather(weather, done);
        done.await();

        // The device keeps the SevenDayWeatherInfo it was sent under "weather"; the day code is
        // expected in its translated form, not as the "13" given.
        SevenDayWeatherInfo sent = (SevenDayWeatherInfo) device.settings.get("weather");
        assertEquals("Hangzhou Zhejiang", sent.getCityName());
        assertEquals(21, sent.getTodayTmpCurrent());
        assertEquals(25, sent.getTodayTmpMax());
        assertEquals("305", sent.getTodayWeatherCode());
    }
}
