/*
 * Tests the SK adapter end to end through the SK SDK's service, with a peer acting as the watch on
 * Robolectric's GATT shadows. setUp connects a fresh adapter and accepts the link on the peer, so
 * every test starts connected. Tests then call an adapter method, compare peer.lastWritten() with
 * the expected frame, and reply with peer.send so the adapter's callback can complete. tearDown
 * removes the adapter's listeners from the SDK's static registries before the next test.
 */
package com.fenlaria.watch.adapter.impl.sk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.fenlaria.watch.adapter.bean.data.BloodPressure;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.data.Step;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.callback.ConnectCallback;
import com.fenlaria.watch.adapter.callback.ConnectionListenerImpl;
import com.fenlaria.watch.adapter.impl.WatchTests;
import com.fenlaria.watch.adapter.impl.WatchTests.Answers;
import com.fenlaria.watch.adapter.impl.WatchTests.Result;
import com.obrerio.skbluetooth.SKBleDevice;
import com.obrerio.skbluetooth.SkWatchPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The SK adapter (X3) as WatchFactory creates it, connected through the SK SDK's service to a watch
 * on Robolectric's GATT shadows: frames the adapter sends are read back from the watch, and the
 * watch's frames are what the adapter hands on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SKWatchTest {

    private SKWatch watch;
    private SkWatchPeer peer;
    /**
     * Set by onConnected, and connectsAndSyncsTodaysSteps checks that it holds the watch's
     * address.
     */
    private BluetoothDevice connected;

    @Before
    public void setUp() throws Exception {
        watch = WatchTests.create("IOT_X3_X3");
        // The listener is registered before connect so that the onConnected call made while
        // connecting is captured.
        watch.setConnectionListener(new ConnectionListenerImpl() {
            @Override
            public void onConnected(BluetoothDevice device) {
                connected = device;
            }
        });
        // the SDK's service, started as App starts it
        SkWatchPeer.startService();
        Result<BluetoothDevice> callback = new Result<>();
        // connect only starts the link and accept on the peer completes it; the await below
        // returns the device passed to onSuccess.
        watch.connect(WatchTests.MAC, new ConnectCallback() {
            @Override
            public void onSuccess(BluetoothDevice device) {
                callback.onSuccess(0, device);
            }

            @Override
            public void onFailed(String errCode, String message) {
                callback.onError(errCode, message);
            }
        });
        peer = SkWatchPeer.accept(WatchTests.MAC);
        assertEquals(WatchTests.MAC, callback.await().getAddress());
    }

    @After
    public void tearDown() {
        // the SDK keeps its listeners in static maps
        SKBleDevice.removeRealTimeDataListener(SKWatch.class.getName());
        // Every test's adapter is registered under the same key, its class name, so this removal
        // applies whichever test ran.
        SKBleDevice.removeCardiovascularDataListener(SKWatch.class.getName());
        SKBleDevice.removeRemoteControlListener(SKWatch.class.getName());
    }

    @Test
    public void connectsAndSyncsTodaysSteps() {
        assertTrue(watch.isConnected());
        assertTrue(watch.isEnable());
        assertEquals(WatchTests.MAC, connected.getAddress());

        Result<List<Step>> steps = new Result<>();
        watch.syncTodaySteps(steps);
        Calendar now = Calendar.getInstance();
        // The request is 0x13 followed by today's year minus 2000, month plus one (Calendar months
        // start at 0) and day of month; on 2024-03-05 it would be 0x13, 24, 3, 5.
        assertArrayEquals(new byte[]{0x13, (byte) (now.get(Calendar.YEAR) - 2000), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DATE)}, peer.lastWritten());
        // day 24-03-05, then steps(4) calories(2) distance(4), big-endian
        peer.send(0x93, 24, 3, 5, 0, 0, 0, 0x04, 0xD2, 0, 56, 0, 0, 0x03, 0x84);

        // Read big-endian, 0x04 0xD2 is 4*256+210 = 1234 steps, 0 56 is 56 calories, and 0 0 0x03
        // 0x84 is 3*256+132 = 900; the date bytes 24, 3, 5 become local midnight on 5 March 2024.
        Step step = steps.await().get(0);
        assertEquals(1234, step.getStep());
        assertEquals(56, step.getCal(), 0);
        assertEquals(900, step.getDist());
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis(), step.getTimestamp());
        assertEquals(WatchTests.MAC, step.getMac());
    }

    @Test
    public void disconnectDropsTheLink() {
        watch.disconnect();
        assertFalse(watch.isConnected());
    }

    @Test
    public void notificationSwitchesReadFromTheAppGoOutWithTheNextSettingWrite() {
        NoticeSettings notice = new NoticeSettings();
        notice.call = false;
        notice.qq = false;
        SedentaryReminder sedentary = new SedentaryReminder();
        sedentary.setOn(true);
        sedentary.setInterval(60);
        watch.readRemindSetting(notice, sedentary);

        HeartRateDetector detector = new HeartRateDetector();
        detector.setOn(true);
        detector.setInterval(30);
        Result<Void> done = new Result<>();
        watch.setHeartRateDetector(detector, done);
        // reminder settings: skype, line, sedentary time and switch, call, sms, wechat, qq, five
        // more apps, dynamic heart rate, raise to wake, heart rate cycle and its interval
        assertArrayEquals(new byte[]{0x02, 0x02, 0, 0, 60, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 30},
                peer.lastWritten());
        // The callback completes only after this reply frame from the watch, so done.await would
        // block without it.
        peer.send(0x82, 0x02, 0x00);
        done.await();
    }

    @Test
    public void sedentaryReminderCarriesItsInterval() {
        SedentaryReminder sedentary = new SedentaryReminder();
        sedentary.setOn(true);
        sedentary.setInterval(90);
        Result<Void> done = new Result<>();
        watch.setSedentaryReminder(sedentary, done);
        byte[] written = peer.lastWritten();
        // head, index, skype, line, then the sedentary time and its switch
        assertEquals(90, written[4]);
        assertEquals(1, written[5]);
        peer.send(0x82, 0x02, 0x00);
        done.await();
    }

    @Test
    public void bloodPressureKeepsTheWatchsHighAndLowValues() {
        Answers<Object> data = new Answers<>();
        watch.setDataCallbackListener(data);
        // heart rate, high, low, oxygen
        peer.send(0x97, 72, 130, 85, 97);

        // The single frame yields two answers on the data callback, and the second is the blood
        // pressure carrying the frame's 130 and 85.
        BloodPressure pressure = (BloodPressure) data.await(2).get(1);
        assertEquals(130, pressure.getHigh());
        assertEquals(85, pressure.getLow());
    }

    @Test
    public void watchTimesInSecondsBecomeMilliseconds() {
        // The bytes 0x65 0xE7 0x09 0x40, read big-endian, give 101*16777216 + 231*65536 + 9*256 +
        // 64 = 1709640000 seconds, the time used in both frames below.
        long time = 1709640000L;
        Result<List<HeartRate>> heart = new Result<>();
        watch.syncTodayHeartRate(heart);
        // index(2) time(4) heart rate, high, low, oxygen, then a second record
        peer.send(0x96, 0, 1, 0x65, 0xE7, 0x09, 0x40, 75, 120, 80, 98, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(75, heart.await().get(0).getHeartRate());
        assertEquals(time * 1000, heart.data.get(0).getTimestamp());

        Result<Sleep> sleep = new Result<>();
        watch.syncTodaySleep(sleep);
        // last frame; one record: time(4), state, quality
        peer.send(0x95, 0xFF, 0xFF, 0x65, 0xE7, 0x09, 0x40, 1, 2, 0, 0, 0, 0, 0, 0);
        assertEquals(time * 1000, sleep.await().getDate());
        // The expected start time is that instant formatted with the default locale and time zone,
        // so the check holds wherever the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time * 1000)),
                sleep.data.getData().get(0).getStartTime());
    }

    @Test
    public void heartRateAbove127StaysPositive() {
        Result<List<HeartRate>> heart = new Result<>();
        watch.syncTodayHeartRate(heart);
        // index(2) time(4) heart rate, high, low, oxygen, then a second record
        peer.send(0x96, 0, 1, 0x65, 0xE7, 0x09, 0x40, 150, 135, 85, 97, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // 150 does not fit in a signed Java byte, which would read it as -106, so the assertion
        // requires the adapter to read the byte as unsigned.
        assertEquals(150, heart.await().get(0).getHeartRate());
    }
}
