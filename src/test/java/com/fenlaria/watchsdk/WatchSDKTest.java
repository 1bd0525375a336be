/*
 * Drives the WatchSDK facade the way the app does, using simulated watches of several series, and
 * checks what reaches LiveData and the local database. setUp restores a fresh state: pinned clock,
 * Bluetooth enabled, Ctx and WatchSDK initialised, WatchFactory's map emptied, both simulators
 * reset, database tables cleared, and an observer recording every ConnectState. Tests select a
 * series with connect(series), start syncs with null callbacks, and read results back through
 * LocalDataSource LiveData with await. Because the watch answers on its own thread, until idles
 * the main looper on every poll so that posted callbacks and LiveData updates run.
 */
package com.fenlaria.watchsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.ConnectedWatch;
import com.fenlaria.watch.Ctx;
import com.fenlaria.watch.adapter.api.AbstractWatch;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watch.adapter.callback.RemoteControlListenerImpl;
import com.fenlaria.watch.adapter.callback.ResultCallbackImpl;
import com.fenlaria.watch.adapter.impl.WatchFactory;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.sk.SKWatch;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.persistence.DatabaseProvider;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.BodyTemperatureRecord;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepItem;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsTuple;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kct.bluetooth.SimulatedWatch;
import com.obrerio.skbluetooth.SKBleDevice;
import com.obrerio.skbluetooth.SkWatchPeer;
import com.yc.pedometer.dial.Rgb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The watch facade as the app drives it: WatchSDK.init, then setWatch(WatchFactory.get(series))
 * and calls on WatchSDK.get(), against the simulated KCT (and, for dials, UTE) watch. The watch
 * answers on its own thread, so results are awaited while the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchSDKTest {

    /**
     * The address every connect uses; stored records are expected to carry it as their device MAC.
     */
    private static final String MAC = "C0:11:22:33:44:55";
    private static final long HOUR = 3600_000L;
    private SimulatedWatch device;
    /**
     * Every ConnectState seen since setUp, as ints; a connect followed by a disconnect records 1,
     * 2, 0.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final Observer<ConnectState> stateObserver = s -> states.add(s.getState());

    @Before
    public void setUp() throws Exception {
        // Local time pinned near noon, so no sync meets a day boundary; the same zone as the adapter
        // tests pin, as the adapters keep date formats made with the zone of their first use.
        WatchTests.pinNoon();

        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth is reported as enabled before the SDK is initialised.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Ctx.init(app);
        WatchSDK.init(app);
        // The map is private, so it is reached by reflection and cleared, leaving no entries from
        // an earlier test for WatchFactory.get to find.
        Field cache = WatchFactory.class.getDeclaredField("INSTANCE_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        SimulatedWatch.reset();
        // The second simulator, used by the dial test, is reset as well.
        com.yc.pedometer.sdk.SimulatedWatch.reset();
        device = SimulatedWatch.get();
        // clearAllTables, a RoomDatabase method, may not run on the main thread, so it runs on a
        // worker thread that is joined before the test goes on.
        Thread clear = new Thread(() -> DatabaseProvider.getSportsDatabase().clearAllTables());
        clear.start();
        clear.join();
        // Adding the observer and idling delivers the current state; states is then cleared so
        // tests see only transitions made after setUp.
        WatchSDK.get().getLiveState().observeForever(stateObserver);
        idle();
        states.clear();
    }

    @After
    public void tearDown() {
        // Disconnects only if still connected, then waits for the last recorded state to be 0
        // before detaching the observer.
        if (WatchSDK.get().isConnected()) {
            WatchSDK.get().disconnect();
            until(() -> states.get(states.size() - 1) == 0);
        }
        WatchSDK.get().getLiveState().removeObserver(stateObserver);
        // Clears the watch and remote listener on the facade and empties the preferences, so none
        // carry into the next test.
        WatchSDK.get().setWatch(null);
        WatchSDK.get().setRemoteListener(null);
        WatchPreferences.get().clear();
        idle();
        WatchTests.restoreTimeZone();
    }

    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper before each check, and fails with
     * "timed out" once the deadline passes.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest value of the LiveData once it meets the condition. */
    private static <T> T await(LiveData<T> live, Predicate<T> condition) {
        // Collects every emitted value and waits until the latest one is non-null and meets the
        // condition. Earlier or null values are ignored, and the observer is removed before
        // returning.
        List<T> values = new CopyOnWriteArrayList<>();
        Observer<T> observer = values::add;
        live.observeForever(observer);
        until(() -> !values.isEmpty() && values.get(values.size() - 1) != null
                && condition.test(values.get(values.size() - 1)));
        live.removeObserver(observer);
        return values.get(values.size() - 1);
    }

    /**
     * Returns today at the given hour in the default zone, with minutes, seconds and milliseconds
     * zeroed.
     */
    private static long today(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Selects the series as WatchManager does and connects through the facade. */
    private void connect(String series) {
        WatchSDK.get().setWatch(WatchFactory.get(series));
        // The adapter's SDK service starts on the main looper before the app connects.
        idle();
        AtomicBoolean connected = new AtomicBoolean();
        WatchSDK.get().connect(MAC, new ConnectCallback() {
            @Override
            public void onSuccess(BluetoothDevice d) {
                connected.set(true);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // Any connect failure fails the test with the error code and message.
                throw new AssertionError(errCode + " " + errMsg);
            }
        });
        until(connected::get);
        // A successful callback is not enough; the test also waits until the enable LiveData turns
        // true.
        await(WatchSDK.get().getLiveEnable(), Boolean.TRUE::equals);
    }

    @Test
    public void connectBatteryAndDisconnectReachTheLiveData() {
        // Set before connecting, so the battery sync reads 64.
        device.battery = 64;
        connect("IOT_K37_C1");

        until(() -> states.contains(2));
        assertTrue(WatchSDK.get().isConnected());
        assertEquals(MAC, WatchSDK.get().getDeviceAddress());
        WatchSDK.get().syncBattery();
        assertEquals(64, (int) await(WatchSDK.get().getLiveBattery(), b -> true));

        WatchSDK.get().disconnect();
        until(() -> states.get(states.size() - 1) == 0);
        assertTrue(WatchSDK.get().getLiveState().getValue().isDisconnected());
        // The exact sequence connecting, connected, disconnected, with no repeats.
        assertEquals(Arrays.asList(1, 2, 0), states);
        await(WatchSDK.get().getLiveEnable(), Boolean.FALSE::equals);
    }

    @Test
    public void heartRateDetectorSettingReachesTheWatch() {
        connect("IOT_K37_C1");
        HeartRateDetector detector = new HeartRateDetector();
        detector.setOn(true);
        detector.setInterval(30);
        AtomicBoolean done = new AtomicBoolean();
        WatchSDK.get().setHeartRateDetector(detector, new ResultCallbackImpl<Void>() {
            @Override
            public void onSuccess(int type, Void data) {
                done.set(true);
            }
        });
        until(done::get);

        // The device stores this setting as a JSON object under "autoHeart".
        assertTrue(device.settings.get("autoHeart").getAsJsonObject().get("enable").getAsBoolean());
        assertEquals(30, device.settings.get("autoHeart").getAsJsonObject().get("interval").getAsInt());
    }

    @Test
    public void syncedStepsSleepAndHeartRateAreStoredAndReadBack() {
        // Walks of 300 and 700 steps, so today's total must reach 1000. The sleep runs from
        // yesterday 22:00 to today 06:00, and one heart-rate reading is taken at 10:00.
        device.walk(today(8), 300, 0.01f, 0.2f);
        device.walk(today(9), 700, 0.03f, 0.5f);
        device.sleep(today(22) - 24 * HOUR, 1);
        device.sleep(today(23) - 24 * HOUR, 2);
        device.sleep(today(6), 0);
        device.measureHeartRate(today(10), 75);
        connect("IOT_K37_C1");

        // Null callbacks are passed, so results are seen only through what the facade stores.
        WatchSDK.get().syncHisSteps(null);
        WatchSDK.get().syncHisSleep(null);
        WatchSDK.get().syncHisHeartRate(null);

        LocalDataSource data = new LocalDataSource();
        StepsTuple steps = await(data.getTotalStepsByDay(new Date()), t -> t.steps == 1000);
        assertEquals(700, steps.dist, 1e-3);
        SleepRecord sleep = await(data.getLastSleep(), r -> true);
        assertEquals(MAC, sleep.getDeviceMac());
        assertEquals(today(0), sleep.getDate());
        // A TypeToken is needed to give Gson the generic element type of the list.
        List<SleepItem> phases = new Gson().fromJson(sleep.getData(), new TypeToken<List<SleepItem>>() {
        }.getType());
        // The night is expected to be dated today at 00:00 and to hold two phases, the first
        // starting at 22:00 and the second with type 2.
        assertEquals(2, phases.size());
        assertTrue(phases.get(0).getStartTime(), phases.get(0).getStartTime().endsWith(" 22:00:00"));
        assertEquals(2, phases.get(1).getSleepType());
        HeartRateRecord heart = await(data.getLastHeartRate(), r -> true);
        assertEquals(75, heart.getHeartRate());
        assertEquals(MAC, heart.getDeviceMac());
    }

    @Test
    public void syncedBodyTemperatureIsStoredAtTheTimeItWasTaken() {
        // The reading is taken at 10:00 through series "IOT_K37P_C1P"; the stored flag time must
        // equal that moment, not the time of the sync.
        device.measureBodyTemperature(today(10), 36.6, 33.2, 24.5);
        connect("IOT_K37P_C1P");

        WatchSDK.get().syncBodyTemperature(null);

        BodyTemperatureRecord reading = await(new LocalDataSource().getLastBodyTemperature(), r -> true);
        assertEquals(today(10), reading.getFlagTime());
        assertEquals(36.6, reading.getTemperature(), 1e-9);
    }

    @Test
    public void syncedSxrWorkoutsAreStored() {
        ConnectedWatch.inRange();
        long start = today(7) - 24 * HOUR;
        // The fully qualified name is needed because the imported SimulatedWatch is a different
        // simulator.
        com.sxr.sdk.ble.keepfit.service.SimulatedWatch.get().addSport(start, 2, 1500);
        connect("IOT_T3Pro_T3P");

        WatchSDK.get().syncHisSports(null);

        SportsRecord run = await(new LocalDataSource().getLastSports(), r -> true);
        assertEquals(start, run.getStartTime());
        assertEquals(1500, run.getStep());
        assertEquals(MAC, run.getDeviceMac());
    }

    @Test
    public void liveStepsAreStoredAsTodaysRecord() {
        connect("IOT_K37_C1");
        // sendInitialCommand is expected to switch on real-time steps on the device; the walk is
        // sent only after that is seen.
        WatchSDK.get().sendInitialCommand();
        until(() -> device.realTimeSteps);

        device.walk(System.currentTimeMillis(), 1200, 0.05f, 0.8f);

        // WatchManager keeps the connected watch's address here; today's record is read by it.
        WatchPreferences.get().setMacAddress(MAC);
        StepsRecord today = await(new LocalDataSource().getTodayRealTime(), r -> r.getStep() == 1200);
        assertEquals(MAC, today.getDeviceMac());
    }

    @Test
    public void stepsCountedTodayBeforeTheConnectAreTodaysRecord() {
        // Yesterday's 7300 steps must not be counted in today's record, which must equal today's
        // 3456.
        device.walk(today(9) - 24 * HOUR, 7300, 0.3f, 5.1f);
        device.walk(today(9), 3456, 0.1f, 2.4f);
        connect("IOT_K37_C1");

        // what WatchManager runs on a new connection
        WatchSDK.get().sendInitialCommand();
        WatchSDK.get().syncHisSteps(null);

        WatchPreferences.get().setMacAddress(MAC);
        await(new LocalDataSource().getTodayRealTime(), r -> r.getStep() == 3456);
    }

    @Test
    public void todaySyncsOfAnSkWatchStoreTodaysStepsAndSleep() {
        // The peer service is started and the facade connected with no callback before accept,
        // which takes the connection from the watch side.
        SkWatchPeer.startService();
        WatchSDK.get().setWatch(WatchFactory.get("IOT_X3_X3"));
        WatchSDK.get().connect(MAC, null);
        SkWatchPeer peer = SkWatchPeer.accept(MAC);
        WatchPreferences.get().setMacAddress(MAC);
        try {
            // as SportConfigTaskScheduler runs them; the watch answers today's totals: day, then
            // steps(4) calories(2) distance(4), and the night's last record: time(4), state, quality
            WatchSDK.get().syncTodaySteps(null);
            Calendar now = Calendar.getInstance();
            // The date fields come from Calendar: the year is sent as an offset from 2000, and the
            // month is made 1-based because Calendar.MONTH counts from 0.
            peer.send(0x93, now.get(Calendar.YEAR) - 2000, now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE), 0,
                    0, 0, 0x0D, 0x80, 0, 120, 0, 0, 0x09, 0x60);
            assertEquals(3456, await(new LocalDataSource().getTodayRealTime(), r -> true).getStep());
            WatchSDK.get().syncTodaySleep(null);
            // Today at 06:00 in seconds, sent most significant part first through shifts of 24,
            // 16, 8 and 0; the stored night must be dated by it.
            int woke = (int) (today(6) / 1000);
            peer.send(0x95, 0xFF, 0xFF, woke >> 24, woke >> 16, woke >> 8, woke, 1, 2, 0, 0, 0, 0, 0, 0);
            SleepRecord sleep = await(new LocalDataSource().getLastSleep(), r -> true);
            assertEquals(today(6), sleep.getDate());
        } finally {
            // the SK adapter hands no disconnect on; the SDK keeps its listeners in static maps
            WatchSDK.get().disconnect();
            SKBleDevice.removeRealTimeDataListener(SKWatch.class.getName());
            SKBleDevice.removeCardiovascularDataListener(SKWatch.class.getName());
            SKBleDevice.removeRemoteControlListener(SKWatch.class.getName());
        }
    }

    @Test
    public void messagesAndWatchButtonsGoThroughTheFacade() {
        // The app sets its remote listener at start-up, before any watch is selected.
        List<String> events = new CopyOnWriteArrayList<>();
        // Set before connect, so the facade must pass it on to the adapter that connect selects.
        WatchSDK.get().setRemoteListener(new RemoteControlListenerImpl() {
            @Override
            public void onFindPhone() {
                events.add("find");
            }
        });
        connect("IOT_K37_C1");

        AtomicBoolean sent = new AtomicBoolean();
        WatchSDK.get().sendMessage(1, "Li Lei", "dinner at seven", 0, new ResultCallbackImpl<Void>() {
            @Override
            public void onSuccess(int type, Void data) {
                sent.set(true);
            }
        });
        until(sent::get);
        // Sender and body are expected to be joined with a colon in the text the device receives.
        assertEquals("Li Lei:dinner at seven", device.notifications.get(0).get("text").getAsString());

        // This watch event is expected to reach onFindPhone on the listener set before connecting.
        device.event(81);
        until(() -> events.contains("find"));
    }

    @Test
    public void removeDialListenerDropsWhatAddDialSyncListenerAdded() throws Exception {
        // The dial transfer goes through the facade using series "IOT_U66_W1T".
        connect("IOT_U66_W1T");
        File dial = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dial.bin");
        Files.write(dial.toPath(), ByteBuffer.allocate(2000).putInt(Rgb.DIAL_MAGIC).putInt(7).array());
        // A screen that was closed (DialManagementViewModel.onCleared) and one still open.
        List<Integer> closed = new CopyOnWriteArrayList<>(), open = new CopyOnWriteArrayList<>();
        List<Integer> dialNumbers = new CopyOnWriteArrayList<>();
        DialListener.DialSyncListener closedScreen = closed::add, openScreen = open::add;
        DialListener.DialInfoListener info = dialNumbers::add;
        WatchSDK.get().addDialSyncListener(closedScreen);
        WatchSDK.get().addDialSyncListener(openScreen);
        WatchSDK.get().addDialInfoListener(info);
        // Removed before the transfer starts, so the closed screen must receive no progress at
        // all, while the open screen receives 100.
        WatchSDK.get().removeDialListener(closedScreen);

        WatchSDK.get().setWatchDial(dial.getPath());
        until(() -> open.contains(100));
        assertTrue(closed.isEmpty());
        WatchSDK.get().getWatchDialInfo();
        until(() -> dialNumbers.contains(7));

        // The remaining listeners are removed so that later tests do not start with them.
        WatchSDK.get().removeDialListener(openScreen);
        WatchSDK.get().removeDialInfoListener(info);
    }
}
