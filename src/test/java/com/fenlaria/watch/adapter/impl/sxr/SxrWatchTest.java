/*
 * Tests the watch adapter built for series "IOT_T3Pro_T3P" by driving it against a SimulatedWatch
 * whose records and settings each test seeds or inspects. setUp pins the clock, resets the device,
 * registers the bound BleService with Robolectric, then creates and connects the adapter and waits
 * until it reports enabled. Each test makes one adapter call through a WatchTests.Result, awaits
 * the callback, and checks either the returned data or what the device recorded. tearDown
 * disconnects and restores the time zone that setUp pinned.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import static com.fenlaria.watch.adapter.impl.WatchTests.connect;
import static com.fenlaria.watch.adapter.impl.WatchTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.settings.Goals;
import com.fenlaria.watch.adapter.callback.ConnectionListenerImpl;
import com.fenlaria.watch.adapter.enums.SleepEnum;
import com.fenlaria.watch.adapter.enums.SportEnum;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.WatchTests.Result;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService;
import com.sxr.sdk.ble.keepfit.service.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SXR adapter (T3Pro) as WatchFactory creates it, bound to the SDK service of the simulated
 * SXR watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SxrWatchTest {

    /**
     * Milliseconds per minute and per hour, used to build timestamps from today(...).
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE;
    private AbstractWatch watch;
    private SimulatedWatch device;

    @Before
    public void setUp() throws Exception {
        // Pinned before anything reads the clock, so today(...) and the adapter compute day
        // boundaries in the same zone.
        WatchTests.pinNoon();
        // The device is static and shared, so it is reset before get() to give each test empty
        // records and settings.
        SimulatedWatch.reset();
        device = SimulatedWatch.get();
        // Robolectric creates no bound service: the SDK service is set up and handed over here.
        Application app = RuntimeEnvironment.getApplication();
        // The intent has IRemoteService's name as its action and names BleService as its
        // component; onBind on it yields the binder the shadow returns for that component.
        Intent intent = new Intent(IRemoteService.class.getName()).setClassName(app, BleService.class.getName());
        // Registered before create and connect, so that when the adapter binds to BleService it
        // receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(intent));
        watch = WatchTests.create("IOT_T3Pro_T3P");
        // No callback is passed; readiness is found by polling isEnable on the next line.
        watch.connect(WatchTests.MAC, null);
        until(watch::isEnable);
    }

    @After
    public void tearDown() {
        // Disconnects the adapter made in setUp before the next test resets the device.
        watch.disconnect();
        WatchTests.restoreTimeZone();
    }

    /**
     * Returns today's date in the default zone at hour:minute, with seconds and milliseconds
     * zeroed; for example, today(7, 0) - 24 * HOUR is yesterday at 07:00.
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
    public void sportsRecordsBecomeSessions() {
        // Two records one minute apart, of 100 and 120 steps, should merge into one session: 100 +
        // 120 = 220 steps, running from start to start + 2 * MINUTE.
        long start = today(7, 0) - 24 * HOUR;
        device.addSport(start, 2, 100);
        device.addSport(start + MINUTE, 2, 120);
        Result<List<Sports>> result = new Result<>();
        watch.syncHisSports(result);

        Sports run = result.await().get(0);
        assertEquals(SportEnum.STATUS_OUT_RUN.getValue(), run.getSportType());
        assertEquals(220, run.getStep());
        assertEquals(start, run.getStartTime());
        assertEquals(start + 2 * MINUTE, run.getEndTime());
    }

    @Test
    public void timeFormatIsWritten() {
        Result<Void> done = new Result<>();
        // Passing false is expected to reach the device as hourFormat 1.
        watch.setTimeFormat(false, done);
        done.await();
        assertEquals(1, device.settings.get("hourFormat"));
    }

    @Test
    public void languageIsWritten() {
        Result<Void> done = new Result<>();
        watch.setLanguage("en", done);
        done.await();
        // Only the key's presence is checked; the stored value is not compared.
        assertTrue(device.settings.containsKey("language"));
    }

    @Test
    public void distanceUnitIsWritten() {
        Result<Void> done = new Result<>();
        watch.setUnit(1, 0, done);
        done.await();
        assertEquals(1, device.userProfile.getUnit());
    }

    @Test
    public void stepGoalIsWritten() {
        Result<Void> done = new Result<>();
        // A default Goals is expected to write a step goal of 10000.
        watch.setGoal(new Goals(), done);
        done.await();
        assertEquals(10000, device.settings.get("goalStep"));
    }

    @Test
    public void rebootRestartsTheWatch() {
        Result<Void> done = new Result<>();
        watch.reboot(done);
        done.await();
        // The reboot count is polled rather than asserted at once, because it may be recorded
        // after the callback has returned.
        until(() -> device.rebootCount == 1);
    }

    @Test
    public void firmwareUpgradeRunsOnTheWatch() {
        // Setting a newer version makes the check offer an upgrade; the offered bean is kept in
        // offer.data for startUpgrade.
        device.availableFirmware = "V1.1";
        Result<OtaBean> offer = new Result<>();
        watch.getOtaImpl().getUpgradeChecker().doCheck((isNew, bean) -> offer.onSuccess(0, bean));
        offer.await();

        List<Integer> stages = new CopyOnWriteArrayList<>();
        watch.setDfuProgressListener(new OtaListener() {
            @Override
            public void onProgress(int type, int progress) {
                // Each event is packed into one int as type * 1000 + progress, so the prepare
                // stage at 0 is TYPE_PREPARE * 1000; errors are stored negated.
                stages.add(type * 1000 + progress);
            }

            @Override
            public void onError(int errCode) {
                stages.add(-errCode);
            }
        });
        watch.startUpgrade(offer.data);

        // Waits for the upgrade stage to reach 100, then requires that the first stage recorded
        // was prepare at 0.
        until(() -> stages.contains(OtaListener.TYPE_UPGRADE * 1000 + 100));
        assertEquals(OtaListener.TYPE_PREPARE * 1000, (int) stages.get(0));
        assertEquals("V1.1", device.firmwareVersion);
        until(() -> device.rebootCount == 1);
    }

    @Test
    public void connectAnswersItsCallback() {
        // The disconnect's state arrives from the watch's thread: wait for it before connecting,
        // so it is not taken for the answer to the new connect.
        AtomicBoolean disconnected = new AtomicBoolean();
        watch.setConnectionListener(new ConnectionListenerImpl() {
            @Override
            public void onDisconnected() {
                disconnected.set(true);
            }
        });
        watch.disconnect();
        until(disconnected::get);
        connect(watch);
    }

    @Test
    public void heartRateHistoryAnswersItsOwnCallback() {
        // A reading from yesterday at 09:00 is expected to be the only entry in the history sync.
        device.measureHeartRate(today(9, 0) - 24 * HOUR, 66);
        Result<List<HeartRate>> result = new Result<>();
        watch.syncHisHeartRate(result);
        assertEquals(1, result.await().size());
    }

    @Test
    public void heartRatesCarryTheirBeats() {
        // A reading from today at 09:00 is expected to come back through the today sync with its
        // beats unchanged.
        device.measureHeartRate(today(9, 0), 81);
        Result<List<HeartRate>> result = new Result<>();
        watch.syncTodayHeartRate(result);
        assertEquals(81, result.await().get(0).getHeartRate());
    }

    @Test
    public void todaySleepIsLastNight() {
        // bed is yesterday at 22:00, and samples follow at +0, +1 and +2 minutes and +8 hours. The
        // night is expected to be dated today at 00:00, with a LIGHT phase followed by a DEEP
        // phase.
        long bed = today(0, 0) - 2 * HOUR;
        device.sleep(bed, 50);
        device.sleep(bed + MINUTE, 50);
        device.sleep(bed + 2 * MINUTE, 90);
        device.sleep(bed + 8 * HOUR, 0);
        Result<Sleep> result = new Result<>();
        watch.syncTodaySleep(result);

        Sleep night = result.await();
        assertEquals(today(0, 0), night.getDate());
        assertEquals(SleepEnum.LIGHT.getValue(), night.getData().get(0).getSleepType());
        assertEquals(SleepEnum.DEEP.getValue(), night.getData().get(1).getSleepType());
    }

    @Test
    public void findAnswersItsCallback() {
        Result<Void> done = new Result<>();
        watch.find(done);
        done.await();
        assertEquals(1, device.vibrationCount);
    }

    @Test
    public void getUserInfoCompletes() {
        Result<Void> done = new Result<>();
        // Only completion is checked; no returned value is compared.
        watch.getUserInfo(done);
        done.await();
    }
}
