/*
 * Drives BluetoothSDK end to end against FakeWatch on Robolectric's Bluetooth shadows. Each test
 * connects, calls one SDK method and idles the main looper so the posted work runs. It then checks
 * the frame the watch received, has the watch notify a reply frame, and checks what reached the
 * Results callback or the EventBus. setUp registers with the bus before initialising the SDK and
 * creating the service, so the service's start event is recorded. It also clears the service's
 * static device sessions so nothing carries over between tests.
 */
package cn.selnorex.bluetoothsdk.app;

import static cn.selnorex.bluetoothsdk.app.FakeWatch.MAC;
import static cn.selnorex.bluetoothsdk.app.FakeWatch.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.util.LongSparseArray;

import cn.selnorex.bluetooth.BluetoothEvent;
import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.GPSData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.bluetoothsdk.model.SwitchType;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Appscom SDK driven through BluetoothSDK as AppscomWatch drives it, against a watch on
 * Robolectric's GATT shadows: frames written to the watch are read back from the shadow, replies
 * are notified on the watch's characteristic and read from the caller's callback or EventBus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothSDKTest {

    /**
     * Holds action strings from BluetoothEvent and plain String events, in posting order.
     */
    private final List<String> events = new ArrayList<>();
    private final Results results = new Results();
    private ServiceController<BluetoothLeService> service;
    private FakeWatch watch;

    /** Records every result by type; failures under their code. */
    static class Results implements ResultCallBack {
        /**
         * Keyed by result type; a later success of the same type overwrites the earlier data.
         */
        final Map<Integer, Object[]> success = new HashMap<>();
        /**
         * Failure codes are kept in arrival order, so a test can assert the exact sequence and
         * count.
         */
        final List<Integer> failed = new ArrayList<>();

        @Override
        public void onSuccess(int type, Object[] data) {
            success.put(type, data);
        }

        @Override
        public void onFail(int errorCode) {
            failed.add(errorCode);
        }
    }

    /**
     * EventBus dispatches by parameter type, so BluetoothEvent actions and plain strings both land
     * in events.
     */
    @Subscribe
    public void onEvent(BluetoothEvent event) {
        events.add(event.action);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // deviceSessions is static and outlives a test, so it is cleared before the SDK is
        // initialised again.
        BluetoothLeService.deviceSessions.clear();
        BluetoothSDK.initSDK(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(BluetoothLeService.class).create();
        watch = new FakeWatch();
    }

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so unregistering keeps this instance
        // from collecting the next test's events.
        service.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * connectByMAC only starts the attempt. acceptConnection simulates the connected state and
     * idles the looper, so the callback and bus events arrive before the helper returns.
     */
    private void connect() {
        BluetoothSDK.connectByMAC(results, MAC);
        watch.acceptConnection();
    }

    @Test
    public void initStartsTheServiceWhichPostsItsStartEvent() {
        // initSDK in setUp started the service through the application, and the application shadow
        // records that intent.
        assertEquals(BluetoothLeService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(events.contains("cn.selnorex.bluetooth.START_SERVICE_SUCCESS"));
    }

    @Test
    public void connectAndDropAreReportedOnTheCallbackAndTheBus() {
        connect();
        assertTrue(results.success.containsKey(190808001));
        assertTrue(events.contains("cn.selnorex.bluetooth.connected"));
        assertTrue(BluetoothSDK.isConnected());
        assertEquals(MAC, AppStringHolder.BluetoothIdentity);
        assertEquals(MAC, DevicePlatform.sharedString);

        watch.dropConnection();
        assertTrue(results.success.containsKey(190808002));
        assertTrue(events.contains("cn.selnorex.bluetooth.disconnected"));
        assertFalse(BluetoothSDK.isConnected());
    }

    @Test
    public void batteryReplyIsParsedForTheCaller() {
        connect();
        BluetoothSDK.getBatteryPower(results);
        // Idling runs the work the SDK posted to the main looper before the written frame is read
        // back.
        FakeWatch.idle();
        // An empty request: 0x6F, 0x08, 0x70, a length of 0 in two bytes, then 0x8F.
        assertArrayEquals(frame(0x08, 0x70), watch.lastWritten());

        // The single payload byte 85 reaches the caller as the first result element.
        watch.reply(0x08, 0x70, 85);
        assertEquals(85, results.success.get(190808022)[0]);
    }
    @Test
    public void scanReportsWatchesAndStopsWhenTheTimeIsUp() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        List<String> found = new ArrayList<>();
        boolean[] timedOut = new boolean[1];
        assertTrue(BluetoothSDK.startScan(new BluetoothScanCallBack() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi) {
                found.add(device.getAddress() + "/" + rssi);
            }

            @Override
            public void onStopScan(boolean isTimeOut) {
                timedOut[0] = isTimeOut;
            }
        }, null));
        // Every scan callback the SDK registered with the scanner shadow receives one result for
        // the watch's device at RSSI -60.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(watch.getDevice(), null, -60, 0));
        }
        FakeWatch.idle();
        // Exactly one report, in the address/rssi form built by the callback above.
        assertEquals(Collections.singletonList(MAC + "/-60"), found);

        // Advancing the clock 30 seconds reaches the scan's time limit. The scan must then report
        // a timeout and remove its scanner callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(timedOut[0]);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void checkInitAsksTheWatchWhetherItIsBound() {
        connect();
        BluetoothSDK.checkInit(results);
        FakeWatch.idle();
        assertArrayEquals(frame(0xB2, 0x70), watch.lastWritten());

        watch.reply(0xB2, 0x70, 0);
        // A zero payload byte is reported as Boolean.FALSE.
        assertEquals(Boolean.FALSE, results.success.get(190808166)[0]);
    }

    @Test
    public void timeFormatIsWrittenBackWithTheOtherSurfaceSettingsKept() {
        connect();
        BluetoothSDK.setTimeFormat(results, true);
        FakeWatch.idle();
        assertArrayEquals(frame(0x05, 0x70), watch.lastWritten());

        // setTimeFormat reads the eight current surface bytes first and writes them back with only
        // the second byte changed, from 2 to 1 for the requested format.
        watch.reply(0x05, 0x70, 3, 2, 1, 0, 1, 4, 1, 0);
        assertArrayEquals(frame(0x05, 0x71, 3, 1, 1, 0, 1, 4, 1, 0), watch.lastWritten());
        watch.reply(0x05, 0x71, 0);
        // The success arrives only after the reply to the write, the second round trip.
        assertTrue(results.success.containsKey(190808011));
    }

    @Test
    public void singleSwitchIsSentAsOpcodeAndState() {
        connect();
        BluetoothSDK.setSwitchSetting(results, 18, true);
        FakeWatch.idle();
        // The payload is a fixed 0x01, the switch number 18, then 1 for on.
        assertArrayEquals(frame(0x90, 0x71, 0x01, 18, 1), watch.lastWritten());

        // A status byte of 1 in the reply makes the call fail exactly once, and nothing reaches
        // success.
        watch.reply(0x90, 0x71, 1);
        assertEquals(Collections.singletonList(190808148), results.failed);
    }

    @Test
    public void switchQueryReadsAThreeByteReply() {
        connect();
        BluetoothSDK.getSwitchSetting(results);
        FakeWatch.idle();
        assertArrayEquals(frame(0x90, 0x70), watch.lastWritten());

        // bitmaps: anti-lost and incoming call; sedentary; real-time and monitored heart rate
        watch.reply(0x90, 0x70, 0x11, 0x04, 0x05);
        SwitchType switches = (SwitchType) results.success.get(190808130)[0];
        assertTrue(switches.antiLostSwitch);
        assertTrue(switches.incomeCallSwitch);
        assertFalse(switches.autoSyncSwitch);
        assertTrue(switches.sedentarySwitch);
        assertTrue(switches.realHeartRateSwitch);
        assertTrue(switches.heartRateMonitorSwitch);
        assertFalse(switches.superAlarmClockSwitch);
    }

    @Test
    public void stepGoalGoesToTheWatchInHundreds() {
        connect();
        BluetoothSDK.setStepGoal(results, 8000);
        FakeWatch.idle();
        // 8000 steps / 100 = 80, sent as the middle payload byte between two zeros.
        assertArrayEquals(frame(0x50, 0x71, 0, 80, 0), watch.lastWritten());
        watch.reply(0x50, 0x71);
        assertTrue(results.success.containsKey(190808091));
    }

    @Test
    public void userProfileIsWrittenAndReadBack() {
        connect();
        // AppscomWatch's order: sex, age, height, weight (0.1 kg)
        BluetoothSDK.setUserInfo(results, 1, 30, 175, 700);
        FakeWatch.idle();
        // Weight 700 is 0x02BC, written low byte first as 0xBC, 0x02.
        assertArrayEquals(frame(0x30, 0x71, 1, 30, 175, 0xBC, 0x02), watch.lastWritten());
        watch.reply(0x30, 0x71);

        BluetoothSDK.getUserInfo(results);
        FakeWatch.idle();
        watch.reply(0x30, 0x70, 1, 30, 175, 0xBC, 0x02);
        // Read back, the same 700 tenths become 70f kilograms, while sex, age and height come back
        // as ints.
        assertArrayEquals(new Object[]{1, 30, 175, 70f}, results.success.get(190808086));
    }

    @Test
    public void messagePushCarriesTypeTimeTitleAndText() throws Exception {
        connect();
        Date time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240102030405");
        BluetoothSDK.sendMessagePushEx(results, "Ann", "Hi", time, 7, 6, 12, true);
        FakeWatch.idle();
        // The payload is 7, 6, 12, then 1 for true, the time as yyyyMMdd'T'HHmmss text, and the
        // title length 3. Title and body bytes follow, with no length for the body.
        byte[] expected = frame(0xA8, 0x71, 7, 6, 12, 1, '2', '0', '2', '4', '0', '1', '0', '2', 'T', '0', '3', '0', '4',
                '0', '5', 3, 'A', 'n', 'n', 'H', 'i');
        assertArrayEquals(expected, watch.lastWritten());
        watch.reply(0xA8, 0x71);
        assertTrue(results.success.containsKey(190808129));
    }

    @Test
    public void weatherIsSentWithPlaceAndForecast() {
        connect();
        WeatherDataEx weather = new WeatherDataEx(0, 21, 15, 25, 2);
        weather.place = "Lyon";
        weather.setDailyInfoList(Collections.singletonList(new WeatherDataEx.DailyInfo(1, 3, 12, 22)));
        BluetoothSDK.sendWeatherEx(results, weather);
        FakeWatch.idle();
        // The five constructor values come first, then seven zero bytes, the place length 4 and
        // its bytes, and two zeros. A 1 follows, then the daily entry's four values.
        assertArrayEquals(frame(0x26, 0x71, 0, 21, 15, 25, 2, 0, 0, 0, 0, 0, 0, 0, 4, 'L', 'y', 'o', 'n', 0, 0,
                1, 1, 3, 12, 22), watch.lastWritten());
        watch.reply(0x26, 0x71);
        assertTrue(results.success.containsKey(190808040));
    }

    @Test
    public void newAlarmTakesTheIdTheWatchHandsOut() {
        connect();
        BluetoothSDK.setReminderEx(results, 0, new ReminderExData.Builder().type(4).enable(true)
                .timeList(Collections.singletonList(new ReminderExData.Time(7, 30))).build());
        FakeWatch.idle();
        // Adding a reminder first asks the watch for an id for type 4; no reminder frame goes out
        // until that reply.
        assertArrayEquals(frame(0x9C, 0x70, 4), watch.lastWritten());

        // The watch's 7 becomes the id inside the write and is also the result handed back to the
        // caller.
        watch.reply(0x9C, 0x70, 7);
        // action 0 (new), reserved 0, index 0, id 7, then key-length-value: type 4, time 07:30, enabled
        assertArrayEquals(frame(0x9C, 0x71, 0, 0, 0, 7, 0, 1, 4, 4, 2, 7, 30, 6, 1, 1), watch.lastWritten());
        watch.reply(0x9C, 0x71);
        assertArrayEquals(new Object[]{7}, results.success.get(190808159));
    }

    @Test
    public void stepRecordsAreFetchedAfterTheCount() {
        connect();
        BluetoothSDK.getSportData(results);
        FakeWatch.idle();
        assertArrayEquals(frame(0x52, 0x70), watch.lastWritten());
        // The first two payload bytes hold the step record count, 2. The SDK then requests that
        // many records, sending the count as little-endian 2, 0.
        watch.reply(0x52, 0x70, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertArrayEquals(frame(0x53, 0x70, 2, 0), watch.lastWritten());

        // index(2) steps(4) calories(4) distance(4) minutes(2) time(4)
        watch.reply(0x53, 0x70, 1, 0, 0xE8, 0x03, 0, 0, 40, 0, 0, 0, 0x20, 0x03, 0, 0, 10, 0, 0x00, 0xE1, 0xF5, 0x05);
        // The list is delivered only once the last announced record has arrived.
        assertFalse(results.success.containsKey(190808099));
        watch.reply(0x53, 0x70, 2, 0, 0xF4, 0x01, 0, 0, 20, 0, 0, 0, 0x90, 0x01, 0, 0, 5, 0, 0x84, 0xE4, 0xF5, 0x05);
        List<?> list = (List<?>) results.success.get(190808099)[0];
        SportData first = (SportData) list.get(0);
        SportData second = (SportData) list.get(1);
        // 1000 comes from 0xE8, 0x03 and 800 from 0x20, 0x03, both little-endian. The time bytes
        // 0x00, 0xE1, 0xF5, 0x05 make 0x05F5E100 = 100000000.
        assertEquals(1000, first.step);
        assertEquals(40, first.calories);
        assertEquals(800, first.distance);
        assertEquals(100000000L, first.timestamp);
        assertEquals(500, second.step);
    }

    @Test
    public void sleepRecordsBecomeOneSessionWithItsDetail() {
        connect();
        BluetoothSDK.getSleepData(results);
        FakeWatch.idle();
        // The sleep count sits in the third and fourth payload bytes, after the step count, and is
        // requested back as 3, 0.
        watch.reply(0x52, 0x70, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0);
        assertArrayEquals(frame(0x54, 0x70, 3, 0), watch.lastWritten());

        long start = 1700000000L;
        // Each sleep record is a two-byte index, a state byte and a four-byte little-endian time.
        // Here the states are 16, 1 and 17 at start, start+600 and start+1800.
        watch.reply(0x54, 0x70, concat(new int[]{1, 0, 16}, le(start)));
        watch.reply(0x54, 0x70, concat(new int[]{2, 0, 1}, le(start + 600)));
        watch.reply(0x54, 0x70, concat(new int[]{3, 0, 17}, le(start + 1800)));

        SleepData sleep = (SleepData) ((List<?>) results.success.get(190808101)[0]).get(0);
        // The record at start+600 opens the LIGHT entry, and 1800 − 600 = 1200 seconds until the
        // next record matches the 20 asserted here.
        assertEquals(20, sleep.light);
        assertEquals(20, sleep.total);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Detail is a comma-separated list of time&STATE pieces formatted in the default time
        // zone, and the second piece is the start+600 record.
        assertEquals(format.format(new Date((start + 600) * 1000)) + "&LIGHT,", sleep.detail.split(",")[1] + ",");
    }

    @Test
    public void workoutsAreReadBackFromTheSharedDeviceState() {
        connect();
        BluetoothSDK.getRealTimeSportData(results);
        FakeWatch.idle();
        assertArrayEquals(frame(0x5E, 0x70), watch.lastWritten());
        // A count of one workout, as two little-endian bytes, is echoed back in the fetch request.
        watch.reply(0x5E, 0x70, 1, 0);
        assertArrayEquals(frame(0x67, 0x70, 1, 0), watch.lastWritten());

        // index(2) start(4) steps(4) cal(4) dist(4) minutes(4) heart(4) end(4) type steps/min(4) length(4) speed(4)
        int[] workout = concat(new int[]{1, 0}, le(1000), le(3000), le(150), le(2500), le(30), le(120), le(2800),
                new int[]{5}, le(0), le(0), le(0));
        watch.reply(0x67, 0x70, workout);
        RealTimeSportData data = (RealTimeSportData) ((List<?>) results.success.get(190808118)[0]).get(0);
        assertEquals(3000, data.step);
        assertEquals(120, data.heartRateAvg);
        assertEquals(1000, data.startTimeStamp);
        assertEquals(2800, data.endTimeStamp);
        assertEquals(5, data.type);
    }

    @Test
    public void watchEventsReachTheRemoteControlCallbacks() {
        connect();
        // A separate Results keeps these events apart from the connect result already stored in
        // results.
        Results remote = new Results();
        BluetoothSDK.setFindPhoneCallBack(remote);
        BluetoothSDK.setMusicCallBack(remote);
        BluetoothSDK.setVolumeCallBack(remote);

        // The watch sends these frames unprompted, and each reaches the callback registered for it
        // with no request pending.
        watch.reply(0xD3, 0x71, 0);
        watch.reply(0xD0, 0x71, 3);
        // Only the last byte, 9, reaches the volume callback.
        watch.reply(0xD4, 0x71, 0, 9);
        assertTrue(remote.success.containsKey(190808180));
        assertTrue(remote.success.containsKey(190808176));
        assertArrayEquals(new Object[]{9}, remote.success.get(190808182));
    }

    @Test
    public void customFrameIsSentAsIsAndAcknowledged() {
        connect();
        // A complete frame with its start byte, length and end byte, which sendCustomLeaf must
        // write unchanged.
        byte[] enterCamera = {0x6F, (byte) 0xD1, 0x71, 0x01, 0x00, 0x00, (byte) 0x8F};
        String[] acked = new String[1];
        MBluetooth.INSTANCE.sendCustomLeaf(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                acked[0] = mac;
            }

            @Override
            public void onFail(String mac) {
            }
        }, enterCamera, true, true, 2, MAC);
        FakeWatch.idle();
        assertArrayEquals(enterCamera, watch.lastWritten());
        // A reply carrying the same command 0xD1 acknowledges the frame, and the callback receives
        // the watch's MAC.
        watch.reply(0xD1, 0x71, 0);
        assertEquals(MAC, acked[0]);
    }

    @Test
    public void firmwareUpdateStartsWithTheResumeCheckThenTheTotalLength() throws Exception {
        connect();
        File dir = Files.createTempDirectory("ota").toFile();
        File picture = new File(dir, "Picture_1.bin");
        File apollo = new File(dir, "Apollo_2.bin");
        Files.write(picture.toPath(), new byte[4 + 10]);
        Files.write(apollo.toPath(), new byte[4 + 20]);

        BluetoothSDK.startUpdate(results, MAC, null, new String[]{picture.getPath()}, null, apollo.getPath());
        FakeWatch.idle();
        assertEquals(9, results.success.get(190808218)[0]);
        // The first frame carries 0x01, 0x01, and the total length follows only after the watch
        // echoes it.
        assertArrayEquals(frame(0xF0, 0x71, 0x01, 0x01), watch.lastWritten());

        watch.reply(0xF0, 0x71, 0x01, 0x01);
        // The total is 30 = (14 − 4) + (24 − 4): the files' sizes less four bytes each, sent as
        // four little-endian bytes.
        assertArrayEquals(frame(0xF0, 0x71, 0x01, 30, 0, 0, 0), watch.lastWritten());
        assertEquals(1, results.success.get(190808217)[0]);
    }

    @Test
    public void listWithALostFrameIsFetchedAgain() {
        connect();
        BluetoothSDK.getSportData(results);
        FakeWatch.idle();
        watch.reply(0x52, 0x70, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // With the second record arriving first, the SDK withholds the list and sends the whole
        // fetch request again.
        int[] second = {2, 0, 0xF4, 0x01, 0, 0, 20, 0, 0, 0, 0x90, 0x01, 0, 0, 5, 0, 0x84, 0xE4, 0xF5, 0x05};
        watch.reply(0x53, 0x70, second);
        assertFalse(results.success.containsKey(190808099));
        assertArrayEquals(frame(0x53, 0x70, 2, 0), watch.lastWritten());

        watch.reply(0x53, 0x70, 1, 0, 0xE8, 0x03, 0, 0, 40, 0, 0, 0, 0x20, 0x03, 0, 0, 10, 0, 0x00, 0xE1, 0xF5, 0x05);
        // Sending both records in order completes the list of two.
        watch.reply(0x53, 0x70, second);
        assertEquals(2, ((List<?>) results.success.get(190808099)[0]).size());
    }

    @Test
    public void malformedRepliesAreRejected() {
        connect();
        BluetoothSDK.getBatteryPower(results);
        FakeWatch.idle();
        byte[] badTail = frame(0x08, 0x70, 85);
        // The closing 0x8F is overwritten, so the frame lacks its end marker.
        badTail[badTail.length - 1] = 0x00;
        watch.send(badTail);
        // Advancing 15 seconds lets the pending request end, giving one failure and no success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(results.success.containsKey(190808022));
        assertEquals(Collections.singletonList(190808022), results.failed);

        BluetoothSDK.getBatteryPower(results);
        FakeWatch.idle();
        // This frame is well formed but carries an extra byte after 85, and it counts as a second
        // failure without any clock advance.
        watch.reply(0x08, 0x70, 85, 0);
        assertFalse(results.success.containsKey(190808022));
        assertEquals(2, results.failed.size());
    }

    @Test
    public void gpsTrackKeepsLatitudeAndLongitudeApart() {
        connect();
        BluetoothSDK.getGPSDataEx(results, null, 2024);
        FakeWatch.idle();
        // 2024 is 0x07E8, sent low byte first.
        assertArrayEquals(frame(0x60, 0x70, 0xE8, 0x07), watch.lastWritten());
        watch.reply(0x60, 0x70, 1, 0);
        assertArrayEquals(frame(0x6D, 0x70, 0xE8, 0x07), watch.lastWritten());

        // index, quantity(2), start(4), flags, longitude(4), latitude(4) in millionths, pace(4), height(2)
        watch.reply(0x6D, 0x70, concat(new int[]{1, 1, 0}, le(1000), new int[]{1}, le(113500000), le(22250000),
                le(0), new int[]{0, 0}));
        // Tracks are keyed by their start time, 1000, in a LongSparseArray, each mapped to its
        // list of points.
        LongSparseArray<?> tracks = (LongSparseArray<?>) results.success.get(190918002)[0];
        GPSData point = (GPSData) ((List<?>) tracks.get(1000)).get(0);
        // Dividing by 1,000,000 turns 22250000 into latitude 22.25 and 113500000 into longitude
        // 113.5.
        assertEquals(22.25, point.latitude, 1e-9);
        assertEquals(113.5, point.longitude, 1e-9);
    }

    @Test
    public void phoneCalendarReachesTheWatchWithMonthsFromOne() {
        connect();
        // Calendar.MARCH is 2 in java.util.Calendar, while the frame carries 3.
        BluetoothSDK.setDeviceTime(results, new GregorianCalendar(2024, Calendar.MARCH, 15, 14, 5, 9));
        FakeWatch.idle();
        // year(2) month day hour minute second, reserve 0, then the six-value overload's 0, 1, 8, 0
        assertArrayEquals(frame(0x04, 0x71, 0xE8, 0x07, 3, 15, 14, 5, 9, 0, 0, 1, 8, 0), watch.lastWritten());
        watch.reply(0x04, 0x71);
        assertTrue(results.success.containsKey(190808008));
    }

    @Test
    public void disconnectDuringConnectKeepsTheWatchFromBeingReportedConnected() {
        BluetoothSDK.connectByMAC(results, MAC);
        // Disconnecting before the watch accepts reports the disconnect at once.
        BluetoothSDK.disConnect(results);
        assertTrue(results.success.containsKey(190808002));
        // The late connected state is ignored, so no connect success follows.
        watch.acceptConnection();
        assertFalse(results.success.containsKey(190808001));
    }

    @Test
    public void hiddenTimeSurfaceSetterWritesTheSurfaceCommand() {
        connect();
        BluetoothSDK.setTimeSurface(results, 1, 2, 3, 1, 4);
        FakeWatch.idle();
        assertArrayEquals(frame(0x05, 0x71, 2, 3, 1, 0, 0, 4, 0, 0), watch.lastWritten());
        watch.reply(0x05, 0x71);
        assertTrue(results.success.containsKey(190808010));
    }

    @Test
    public void secondFacadeDeliversTransparentData() {
        connect();
        BluetoothSDKEx.INSTANCE.setTransparentPassageCallBack(results);
        // The bytes after the frame header are passed to the callback as a raw byte array.
        watch.reply(0xDF, 0x71, 0x11, 0x22);
        assertArrayEquals(new byte[]{0x11, 0x22}, (byte[]) results.success.get(190808211)[0]);
    }

    /**
     * Splits a value into four bytes, least significant first, the byte order the frames use.
     * Example: 1000 becomes 0xE8, 0x03, 0, 0.
     */
    private static int[] le(long value) {
        return new int[]{(int) (value & 0xFF), (int) ((value >> 8) & 0xFF), (int) ((value >> 16) & 0xFF),
                (int) ((value >> 24) & 0xFF)};
    }

    /**
     * Joins int arrays end to end, so record payloads can be built from le() pieces and literal
     * bytes.
     */
    private static int[] concat(int[]... parts) {
        int length = 0;
        for (int[] part : parts) length += part.length;
        int[] out = new int[length];
        int pos = 0;
        for (int[] part : parts) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }
}
