/*
 * Tests the Appscom adapters, as WatchTests.create builds them from a series code, against a
 * FakeWatch over Robolectric's GATT shadows. Each test connects through connect() and calls one
 * adapter method. It then idles FakeWatch and compares peer.lastWritten() with the expected frame.
 * peer.reply answers, so the adapter can send its next frame or hand a result to the callback.
 * Frames come from FakeWatch.frame with a command, 0x70 in requests that read and 0x71 in writes,
 * and a payload that le and concat help build. The last test calls AppscomAdapter.convertSports
 * directly, with no connection.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import static cn.selnorex.bluetoothsdk.app.FakeWatch.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetoothsdk.app.FakeWatch;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;

import com.fenlaria.watch.adapter.bean.data.Sports;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.settings.AlarmClock;
import com.fenlaria.watch.adapter.bean.settings.CustomizeButton;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.PracticeSettings;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.enums.SportEnum;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.WatchTests.Result;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaListener;

import org.greenrobot.eventbus.EventBus;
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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Appscom adapters (L42a, P03A, S22) as WatchFactory creates them, talking through the Appscom
 * SDK to a watch on Robolectric's GATT shadows: the frame each call writes is read back from the
 * watch, and the watch's reply is what the adapter hands to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppscomWatchTest {

    /**
     * Set by connect() in each test; tearDown undoes the service and the EventBus registration.
     */
    private AppscomWatch watch;
    private FakeWatch peer;
    private ServiceController<BluetoothLeService> service;

    @Before
    public void setUp() {
        // deviceSessions is static, so sessions left over from an earlier test are dropped before
        // the next connect.
        BluetoothLeService.deviceSessions.clear();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        // The adapter may have registered itself; unregistering keeps it from getting the next
        // test's events.
        if (watch != null && EventBus.getDefault().isRegistered(watch)) EventBus.getDefault().unregister(watch);
    }

    /** The adapter for the series code, connected to the watch as WatchSDK connects it. */
    private void connect(String seriesCode) throws Exception {
        // Enables Bluetooth and empties the factory cache, so each test gets a fresh adapter.
        watch = WatchTests.create(seriesCode);
        // Robolectric does not create the service initSDK starts; its start event readies the
        // adapter 500 ms later.
        service = Robolectric.buildService(BluetoothLeService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The fake is made once the service is ready; acceptConnection below completes the GATT
        // connect that watch.connect started.
        peer = new FakeWatch();
        Result<BluetoothDevice> connected = new Result<>();
        watch.connect(FakeWatch.MAC, new ConnectCallback() {
            @Override
            public void onSuccess(BluetoothDevice device) {
                connected.onSuccess(0, device);
            }

            @Override
            public void onFailed(String errCode, String message) {
                connected.onError(errCode, message);
            }
        });
        peer.acceptConnection();
        // The callback must report the fake's address.
        assertEquals(FakeWatch.MAC, connected.await().getAddress());
    }

    /**
     * Splits the low 32 bits of value into four bytes, least significant first. For example, 1234
     * = 4 × 256 + 210 gives {210, 4, 0, 0}.
     */
    private static int[] le(long value) {
        return new int[]{(int) (value & 0xFF), (int) ((value >> 8) & 0xFF), (int) ((value >> 16) & 0xFF),
                (int) ((value >> 24) & 0xFF)};
    }

    /**
     * Sums the part lengths first, then copies each part in order into one array.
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

    @Test
    public void connectsAndSyncsTheStepHistory() throws Exception {
        connect("IOT_L1_W2");
        assertTrue(watch.isConnected());
        assertTrue(watch.isEnable());

        Result<List<Step>> steps = new Result<>();
        // Step sync takes several requests; each reply lets the adapter send the next one, so
        // frames are checked and answered in turn.
        watch.syncHisSteps(steps);
        FakeWatch.idle();
        assertArrayEquals(frame(0x57, 0x70), peer.lastWritten());
        // The adapter moves on to the 0x52 request only after this answer.
        peer.reply(0x57, 0x70, new int[17]);
        assertArrayEquals(frame(0x52, 0x70), peer.lastWritten());
        peer.reply(0x52, 0x70, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Whole seconds in the record; the adapter must turn them into milliseconds, time * 1000.
        long time = System.currentTimeMillis() / 1000;
        // index(2) steps(4) calories(4) distance(4) minutes(2) time(4)
        peer.reply(0x53, 0x70, concat(new int[]{1, 0}, le(1234), le(56), le(900), new int[]{10, 0}, le(time)));

        // Only steps, distance and time are checked; the calories (56) and minutes (10) in the
        // record are not.
        Step step = steps.await().get(0);
        assertEquals(1234, step.getStep());
        assertEquals(900, step.getDist());
        assertEquals(time * 1000, step.getTimestamp());
        // The adapter stamps each record with the connected watch's address.
        assertEquals(FakeWatch.MAC, step.getMac());
    }

    @Test
    public void sleepDetectionWindowIsWritten() throws Exception {
        connect("IOT_L1_W2");
        SleepSettings sleep = new SleepSettings();
        sleep.setStartHour(22);
        sleep.setStartMin(30);
        sleep.setEndHour(7);
        sleep.setEndMin(0);
        sleep.setRepeats("1111111");
        watch.setSleepSettings(sleep, null);
        FakeWatch.idle();
        // Start 22:30, end 07:00, then the repeat string of seven ones packed into one byte, 127,
        // with seven bits set.
        assertArrayEquals(frame(0x58, 0x71, 22, 30, 7, 0, 127), peer.lastWritten());
    }

    @Test
    public void vibrationStrengthIsWritten() throws Exception {
        connect("IOT_P03A_P3");
        Result<Void> done = new Result<>();
        watch.setVibrationStrength(3, done);
        FakeWatch.idle();
        // The level goes out as one payload byte; done completes only after the watch's
        // acknowledging reply.
        assertArrayEquals(frame(0x10, 0x71, 3), peer.lastWritten());
        peer.reply(0x10, 0x71);
        done.await();
    }

    @Test
    public void lapAndPaceSettingsAreWritten() throws Exception {
        connect("IOT_L1_W2");
        PracticeSettings practice = new PracticeSettings();
        practice.lapLength = 400;
        practice.lapIsOn = true;
        practice.pace = 300;
        practice.paceIsOn = false;
        watch.setPracticeSettings(practice, null);
        FakeWatch.idle();
        // 400 = 0x0190 and 300 = 0x012C go out little-endian as 0x90, 0x01 and 0x2C, 0x01. The lap
        // switch 1 and the pace switch 0 follow.
        assertArrayEquals(frame(0x20, 0x71, 0x90, 0x01, 0x2C, 0x01, 1, 0), peer.lastWritten());
    }

    /**
     * Builds a daily-repeating entry on a fixed calendar day at hour:minute. The frames carry its
     * year as two little-endian bytes, then its month and day.
     */
    private static AlarmClock entry(int dataType, int hour, int minute) {
        AlarmClock entry = new AlarmClock();
        entry.setDataType(dataType);
        entry.setDate(new GregorianCalendar(2024, Calendar.MARCH, 5, hour, minute).getTime());
        entry.setRepeats(AlarmClock.EVERY_DAY);
        return entry;
    }

    /** The watch's list is cleared first; each entry then takes the id the watch hands out. */
    private void clearThenAdd(int id) {
        FakeWatch.idle();
        // The clear frame's fixed payload must be sent before any add.
        assertArrayEquals(frame(0x9C, 0x71, 3, 0, 0, 0, 0, 1, 0, 2, 1, 0, 6, 1, 0, 7, 1, 0), peer.lastWritten());
        peer.reply(0x9C, 0x71);
        // The adapter then asks for an id; the id in the reply is what the following add frame
        // carries.
        assertArrayEquals(frame(0x9C, 0x70, 4), peer.lastWritten());
        peer.reply(0x9C, 0x70, id);
    }

    @Test
    public void remindersAreWrittenWithTheirTextAndTime() throws Exception {
        connect("IOT_L1_W2");
        // TYPE_SCHEDULE makes this entry a reminder; entry(0, ...) below makes an alarm.
        AlarmClock pill = entry(AlarmClock.TYPE_SCHEDULE, 8, 15);
        pill.setType(1);
        pill.setRepeatType(1);
        pill.setContent("Pill");
        // the app sends alarms and reminders together
        watch.setAlarmClocks(Collections.singletonList(pill), null);

        // The 5 handed out here appears as the fourth payload byte of the add frame.
        clearThenAdd(5);
        // add, 0, index 0, id 5; type 1, text, cycle, date, 08:15, repeat daily, on, vibration
        assertArrayEquals(frame(0x9C, 0x71, 0, 0, 0, 5, 0, 1, 1, 1, 4, 'P', 'i', 'l', 'l', 2, 1, 127,
                3, 4, 0xE8, 0x07, 3, 5, 4, 2, 8, 15, 5, 2, 1, 1, 6, 1, 1, 7, 1, 2), peer.lastWritten());
    }

    @Test
    public void heartRateAlarmCarriesTheSwitchThenTheUpperThenTheLowerLimit() throws Exception {
        connect("IOT_L1_W2");
        HeartRateDetector detector = new HeartRateDetector();
        detector.setWarning(true);
        detector.setMaxRate(150);
        detector.setMinRate(50);
        watch.setHeartRateDetector(detector, null);
        FakeWatch.idle();
        // Both limits fit in one byte each, after the switch byte 1.
        assertArrayEquals(frame(0x5A, 0x71, 1, 150, 50), peer.lastWritten());
    }

    @Test
    public void l42aAlarmKeepsItsSnooze() throws Exception {
        connect("IOT_L1_W2");
        AlarmClock alarm = entry(0, 7, 30);
        // After the header each field is written as tag, length, value; the snooze becomes the
        // last field, 8, 1, 10.
        alarm.setLaterTime(10);
        watch.setAlarmClocks(Collections.singletonList(alarm), null);

        clearThenAdd(2);
        // add, 0, index 0, id 2; type alarm, cycle, date, 07:30, on, vibration, snooze 10 min
        assertArrayEquals(frame(0x9C, 0x71, 0, 0, 0, 2, 0, 1, 4, 2, 1, 127, 3, 4, 0xE8, 0x07, 3, 5,
                4, 2, 7, 30, 6, 1, 1, 7, 1, 4, 8, 1, 10), peer.lastWritten());
    }

    @Test
    public void crownButtonsAreWrittenAndReadBack() throws Exception {
        connect("IOT_S22_S22");
        // as the crown screen sends them: button 0 and button 2
        Result<Void> done = new Result<>();
        // Buttons 0 and 2 are sent with functions 24 and 25.
        watch.setCustomizeButton(Arrays.asList(new CustomizeButton(0, 24), new CustomizeButton(2, 25)), done);
        FakeWatch.idle();
        assertArrayEquals(frame(0x2E, 0x71, 2, 1, 24, 2, 2, 25), peer.lastWritten());
        peer.reply(0x2E, 0x71);
        done.await();

        Result<List<CustomizeButton>> read = new Result<>();
        watch.getCustomizeButton(read);
        FakeWatch.idle();
        // The read reply carries the same bytes the write sent, and the adapter must turn them
        // back into the same two buttons.
        peer.reply(0x2E, 0x70, 2, 1, 24, 2, 2, 25);
        List<CustomizeButton> buttons = read.await();
        assertEquals(0, buttons.get(0).buttonID);
        assertEquals(24, buttons.get(0).function);
        assertEquals(2, buttons.get(1).buttonID);
        assertEquals(25, buttons.get(1).function);
    }

    @Test
    public void handsAreCalibratedThenTheClockIsSetAgain() throws Exception {
        connect("IOT_P03A_P3");
        Result<Void> step = new Result<>();
        watch.startTiming(step);
        FakeWatch.idle();
        // Calibration starts with 0xC0 ending in 2; endTiming below sends the same command ending
        // in 3.
        assertArrayEquals(frame(0xC0, 0x71, 0, 0, 2), peer.lastWritten());
        peer.reply(0xC0, 0x71);
        step.await();

        watch.moveHourPointer(true, 3, null);
        FakeWatch.idle();
        // Hour and minute hands go out as 0 and 1, direction true and false as 1 and 0, then the
        // step count: (true, 3) becomes 0, 1, 3 and (false, 5) becomes 1, 0, 5.
        assertArrayEquals(frame(0xC1, 0x71, 0, 1, 3), peer.lastWritten());
        peer.reply(0xC1, 0x71);
        watch.moveMinutePointer(false, 5, null);
        FakeWatch.idle();
        assertArrayEquals(frame(0xC1, 0x71, 1, 0, 5), peer.lastWritten());
        peer.reply(0xC1, 0x71);

        Result<Void> locked = new Result<>();
        watch.endTiming(locked);
        FakeWatch.idle();
        assertArrayEquals(frame(0xC0, 0x71, 0, 0, 3), peer.lastWritten());
        peer.reply(0xC0, 0x71);
        locked.await();
        // Once the lock is acknowledged, the adapter writes the clock again. The first three bytes
        // must match, and the current year is read little-endian from bytes 5 and 6.
        byte[] time = peer.lastWritten();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertArrayEquals(new byte[]{0x6F, 0x04, 0x71}, Arrays.copyOf(time, 3));
        assertEquals(year, (time[5] & 0xFF) | (time[6] & 0xFF) << 8);
    }

    @Test
    public void p03aPresetDialIsSetAndReadBack() throws Exception {
        connect("IOT_P03A_P3");
        WatchDialSettings dial = new WatchDialSettings();
        dial.index = 3;
        Result<Void> set = new Result<>();
        watch.setCustomDial(dial, set);
        FakeWatch.idle();
        // the other surface settings are read first and written back unchanged
        assertArrayEquals(frame(0x05, 0x70), peer.lastWritten());
        peer.reply(0x05, 0x70, 1, 2, 1, 0, 1, 0, 1, 0);
        // Only the sixth byte changes, from 0 to the index 3; the rest of the read reply is
        // written back as it came.
        assertArrayEquals(frame(0x05, 0x71, 1, 2, 1, 0, 1, 3, 1, 0), peer.lastWritten());
        peer.reply(0x05, 0x71);
        set.await();

        Result<WatchDialSettings> read = new Result<>();
        watch.getCustomDial(read);
        FakeWatch.idle();
        peer.reply(0x05, 0x70, 1, 2, 1, 0, 1, 3, 1, 0);
        // getCustomDial reads the index from that same byte position.
        assertEquals(3, read.await().index);
    }

    @Test
    public void p03aCustomDialSendsTheChosenFunctionsAndPictureAndAnswers() throws Exception {
        connect("IOT_P03A_P3");
        // A blank 360 × 360 PNG in the files folder serves as the background picture.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom_dial.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WatchDialSettings dial = new WatchDialSettings();
        dial.custom = new WatchDialSettings.Custom();
        dial.custom.bgImg = picture.getPath();
        // heart rate and steps chosen, the third slot left empty
        dial.custom.funcs = new int[]{1, 2, 0};
        Result<Void> set = new Result<>();
        watch.setCustomDial(dial, set);
        FakeWatch.idle();
        // the watch is asked where face 1's picture goes, and tells
        assertArrayEquals(frame(0x1E, 0x70, 1, 1, 0, 0, 0), peer.lastWritten());
        peer.reply(0x1E, 0x70, 1, 0, 0, 0x20, 0);
        // the layout of face 1: heart rate and steps at their places, every other function unset
        int[] layout = new int[22];
        Arrays.fill(layout, 4, 20, 0xFF);
        System.arraycopy(new int[]{0x3E, 0x3C, 120, 40}, 0, layout, 0, 4);
        // The layout is preceded by the face number 1 as four little-endian bytes.
        assertArrayEquals(frame(0x27, 0x71, concat(le(1), layout)), peer.lastWritten());
        peer.reply(0x27, 0x71);
        // then the picture: 360 x 360 pixels of two bytes, and the 8-byte end mark
        WatchTests.until(() -> Arrays.equals(frame(0xF0, 0x71, 0x01, 0x01), peer.lastWritten()));
        peer.reply(0xF0, 0x71, 0x01, 0x01);
        // The length is 360 × 360 × 2 + 8 = 259208 bytes, little-endian after the 0x01.
        assertArrayEquals(frame(0xF0, 0x71, concat(new int[]{0x01}, le(360 * 360 * 2 + 8))), peer.lastWritten());
        // the watch turns it down: the caller hears so
        peer.reply(0xF0, 0x71, 0x01, 0xFF);
        WatchTests.until(() -> set.done);
        // A refusal must end the call as an error instead of leaving it waiting.
        assertFalse(set.success);
    }

    @Test
    public void s22DialIsWrittenFromTheDialListAndFoundInItWhenRead() throws Exception {
        connect("IOT_S22_S22");
        WatchDialSettings dial = new WatchDialSettings();
        dial.index = 7;
        Result<Void> set = new Result<>();
        watch.setCustomDial(dial, set);
        // Unlike P03A, the S22 writes at once from its dial list, without reading the current
        // settings first.
        FakeWatch.idle();
        // dial 7: background 3, date format 2, time format 0
        assertArrayEquals(frame(0x05, 0x71, 2, 0, 1, 1, 1, 3, 1, 1), peer.lastWritten());
        peer.reply(0x05, 0x71);
        set.await();

        Result<WatchDialSettings> read = new Result<>();
        watch.getCustomDial(read);
        FakeWatch.idle();
        // date format 1, time format 2, background 5: dial 10
        peer.reply(0x05, 0x70, 1, 2, 1, 1, 1, 5, 1, 1);
        // The read is matched back to list entry 10 through those three fields.
        assertEquals(10, read.await().index);

        Result<WatchDialSettings> unknown = new Result<>();
        watch.getCustomDial(unknown);
        FakeWatch.idle();
        // No entry has these values in those fields, so the read fails instead of returning an
        // index.
        peer.reply(0x05, 0x70, 9, 9, 1, 1, 1, 9, 1, 1);
        WatchTests.until(() -> unknown.done);
        assertFalse(unknown.success);
    }

    @Test
    public void syncedDataIsDeletedOnTheWatch() throws Exception {
        connect("IOT_L1_W2");
        // deleteData codes 400 to 403 map in order to these four commands, each written with 0x71
        // and no payload.
        int[] commands = {0x53, 0x54, 0x56, 0x67};
        for (int i = 0; i < commands.length; i++) {
            watch.deleteData(400 + i);
            FakeWatch.idle();
            assertArrayEquals(frame(commands[i], 0x71), peer.lastWritten());
            // Each delete is acknowledged before the next call, so lastWritten always holds the
            // frame of the current call.
            peer.reply(commands[i], 0x71);
        }
    }

    @Test
    public void songAndVolumeArePushedToTheWatch() throws Exception {
        connect("IOT_L1_W2");
        watch.sendMusicState("Abc", true, null);
        FakeWatch.idle();
        // true goes out as 1, ahead of the title's bytes.
        assertArrayEquals(frame(0xC4, 0x71, 1, 'A', 'b', 'c'), peer.lastWritten());
        watch.sendVolume(7, null);
        FakeWatch.idle();
        // The volume level is written as one byte.
        assertArrayEquals(frame(0xC5, 0x71, 7), peer.lastWritten());
    }

    /** The firmware package as OtaHelper hands it over: downloaded into the OTA folder. */
    private OtaBean download(String name, Map<String, Integer> bins) throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Ota"), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (Map.Entry<String, Integer> bin : bins.entrySet()) {
                out.putNextEntry(new ZipEntry(bin.getKey()));
                // a 4-byte load address, then the image
                out.write(new byte[4 + bin.getValue()]);
                out.closeEntry();
            }
        }
        OtaBean ota = new OtaBean();
        ota.downloadUrl = "https://example.com/firmware/" + name;
        ota.filepath = zip.getPath();
        ota.macAddress = FakeWatch.MAC;
        return ota;
    }

    private List<Integer> upgrade(OtaBean ota) {
        // Progress arrives as type * 1000 + value, so type 2 with value 40 is stored as 2040; an
        // error is stored as its negated code.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        watch.setDfuProgressListener(new OtaListener() {
            @Override
            public void onProgress(int type, int value) {
                progress.add(type * 1000 + value);
            }

            @Override
            public void onError(int errCode) {
                progress.add(-errCode);
            }
        });
        watch.startUpgrade(ota);
        // the transfer starts by asking the watch whether an earlier one can be resumed
        WatchTests.until(() -> Arrays.equals(frame(0xF0, 0x71, 0x01, 0x01), peer.lastWritten()));
        // This answer lets the transfer go on to its length frame, which the tests then check.
        peer.reply(0xF0, 0x71, 0x01, 0x01);
        return progress;
    }

    @Test
    public void firmwareUpgradeSendsThePictureAndApolloImagesOfThePackage() throws Exception {
        connect("IOT_L1_W2");
        Map<String, Integer> bins = new LinkedHashMap<>();
        bins.put("Picture_1.bin", 10);
        bins.put("Apollo_2.bin", 20);
        List<Integer> progress = upgrade(download("L42a_V2.zip", bins));
        // then the total length of both images
        assertArrayEquals(frame(0xF0, 0x71, 0x01, 30, 0, 0, 0), peer.lastWritten());
        // Dividing by 1000 recovers the type of the first event the listener got.
        assertEquals(OtaListener.TYPE_UPGRADE, progress.get(0) / 1000);
    }

    @Test
    public void s22FirmwareUpgradeSendsTheImageOfThePackage() throws Exception {
        connect("IOT_S22_S22");
        upgrade(download("S22_V3.zip", Collections.singletonMap("s22_app.bin", 25)));
        // One entry of 4 + 25 bytes gives an image length of 25.
        assertArrayEquals(frame(0xF0, 0x71, 0x01, 25, 0, 0, 0), peer.lastWritten());
    }

    @Test
    public void aSitUpSessionDoesNotLoseTheOtherSessions() {
        // convertSports needs no connection, only the watch address set first.
        AppscomAdapter adapter = new AppscomAdapter();
        adapter.setMacAddress(FakeWatch.MAC);
        // Times are in seconds; the two records end 300 s after their own starts.
        long start = 1714530000L;
        // type 3 (sit-ups) has no SportEnum of its name; type 2 is an outdoor run
        List<Sports> sports = adapter.convertSports(Arrays.asList(
                new RealTimeSportData(0, start, 0, 20, 0, 300, 110, start + 300, 3, 0, 0, 0),
                new RealTimeSportData(1, start + 600, 800, 50, 600, 300, 140, start + 900, 2, 0, 0, 0)));
        // Two records in and one out: the sit-up session is dropped, and the run is kept with its
        // 800 steps.
        assertEquals(1, sports.size());
        assertEquals(SportEnum.STATUS_OUT_RUN.getValue(), sports.get(0).getSportType());
        assertEquals(800, sports.get(0).getStep());
    }
}
