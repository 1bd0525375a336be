/*
 * Drives the SK SDK's Bluetooth transport against SkWatchPeer, a fake watch on Robolectric's GATT
 * shadows. Each test connects through BluetoothManager, queues commands on the connected
 * SKBleDevice, checks the bytes last written and answers with notification frames. Callbacks fire
 * synchronously within these calls, so the connect fields and the results list can be asserted
 * right after each step. Listeners registered under the key "test" are static on SKBleDevice and
 * are removed after each test.
 */
package com.obrerio.skbluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.obrerio.skbluetooth.bean.RemoteControlType;
import com.obrerio.skbluetooth.bean.SleepDetail;
import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;
import com.obrerio.skbluetooth.protocol.impl.BatteryPower;
import com.obrerio.skbluetooth.protocol.impl.Message;
import com.obrerio.skbluetooth.protocol.impl.SleepData;
import com.obrerio.skbluetooth.protocol.impl.Version;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** The SK SDK's transport: connecting, sending queued commands over GATT, reading the watch's frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothLeServiceTest {
    private static final String MAC = "C0:11:22:33:44:55";

    private BluetoothDevice connected;
    private String failure;
    /**
     * Collects, in arrival order, every value a command callback reports, with "error" standing
     * for onError.
     */
    private final List<Object> results = new ArrayList<>();

    private final BluetoothLeService.ISKConnectCallback connectCallback = new BluetoothLeService.ISKConnectCallback() {
        @Override
        public void onSuccess(BluetoothDevice device) {
            connected = device;
        }

        @Override
        public void onFailed(int code, String msg) {
            failure = code + " " + msg;
        }
    };

    private <T> IBluetoothCallback<T> collect() {
        return new IBluetoothCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        };
    }

    @After
    public void tearDown() {
        SKBleDevice.removeRealTimeDataListener("test");
        SKBleDevice.removeRemoteControlListener("test");
    }

    @Test
    public void connectsAndReadsTheBatteryLevelTheWatchReports() {
        // connect returns only after the watch has accepted, so the callback has already set
        // connected.
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);
        assertEquals(MAC, connected.getAddress());
        assertTrue(BluetoothManager.getInstance().isConnected());
        assertEquals(MAC, BluetoothManager.getInstance().getConnectedMac());

        BluetoothManager.getInstance().getDevice().add(new BatteryPower(collect()));
        // The battery request is the single byte 0x14; the reply with head 0x94 and 87 completes
        // it and hands 87 to the callback.
        assertArrayEquals(new byte[]{0x14}, watch.lastWritten());
        watch.send(0x94, 87);
        assertEquals(List.of(87), results);
    }

    @Test
    public void commandsGoOutOneAtATimeEachAfterTheReplyToTheLast() {
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);
        SKBleDevice device = BluetoothManager.getInstance().getDevice();
        // Two commands queued back to back: only the first goes out until it is answered.
        device.add(new BatteryPower(collect()));
        device.add(new Version(collect()));
        assertArrayEquals(new byte[]{0x14}, watch.lastWritten());

        // A frame with head 0x9F is not the battery reply, so nothing completes and the version
        // request stays unsent.
        watch.send(0x9F, 0x30);
        assertTrue(results.isEmpty());
        assertArrayEquals(new byte[]{0x14}, watch.lastWritten());

        // The battery reply completes the first command, which releases the queued version
        // request, 0x1F.
        watch.send(0x94, 50);
        assertArrayEquals(new byte[]{0x1F}, watch.lastWritten());
    }

    @Test
    public void aCommandWithoutReplySendsAllItsFramesAndLetsTheNextGo() {
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);
        SKBleDevice device = BluetoothManager.getInstance().getDevice();
        // The message needs several frames and waits for no reply: once its frames are written its
        // callback fires and the battery request follows, so the last write is 0x14 with one
        // result collected.
        device.add(new Message(collect(), 1, "a text longer than one frame"));
        device.add(new BatteryPower(collect()));

        assertArrayEquals(new byte[]{0x14}, watch.lastWritten());
        assertEquals(1, results.size());
    }

    @Test
    public void aTextOfSeventeenBytesGoesOutAsOneFrame() {
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);
        String text = "see you at eight!";
        // Seventeen UTF-8 bytes fill the 20-byte frame exactly after its 3 header bytes, so no
        // second frame is written.
        BluetoothManager.getInstance().getDevice().add(new Message(collect(), 1, text));

        // head, frame index, message type, then up to 17 bytes of text
        byte[] frame = new byte[20];
        // Frame index 0 at byte 1 stays zero; message type 1 goes at byte 2.
        frame[0] = 0x73;
        frame[2] = 1;
        System.arraycopy(text.getBytes(StandardCharsets.UTF_8), 0, frame, 3, 17);
        assertArrayEquals(frame, watch.lastWritten());
        assertEquals(1, results.size());
    }

    @Test
    public void sleepSpreadOverSeveralFramesIsParsedOnceTheLastArrives() {
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5);
        BluetoothManager.getInstance().getDevice().add(new SleepData(collect(), day));
        // Calendar.MARCH is 2, so the month goes out counted from one as 3, after the year's last
        // two digits and before the day.
        assertArrayEquals(new byte[]{0x15, 24, 3, 5}, watch.lastWritten());

        // two records a frame: timestamp (4 bytes), state, quality
        watch.send(0x95, 0x00, 0x01, 0x65, 0xE6, 0x4C, 0x00, 1, 2, 0x65, 0xE6, 0x5A, 0x10, 2, 3);
        // The first frame alone completes nothing.
        assertTrue(results.isEmpty());
        // Only the first record slot is filled here; the zeroed second slot is not counted, so the
        // result holds three records, the last with timestamp 0x65E66820 taken from bytes 3 to 6.
        watch.send(0x95, 0xFF, 0xFF, 0x65, 0xE6, 0x68, 0x20, 1, 1, 0, 0, 0, 0, 0, 0);

        SleepDetail sleep = (SleepDetail) results.get(0);
        assertEquals(3, sleep.getData().size());
        assertEquals(0x65E66820, sleep.getData().get(2).timestamp);
    }

    @Test
    public void framesTheWatchSendsByItselfReachTheListeners() {
        List<String> heard = new ArrayList<>();
        // Static listeners, so they hear frames from any connection until tearDown removes them.
        SKBleDevice.addRealTimeDataListener("test", (step, calories, distance) -> heard.add(step + "/" + calories + "/" + distance));
        SKBleDevice.addRemoteControlListener("test", type -> heard.add(type.name()));
        SkWatchPeer watch = SkWatchPeer.connect(MAC, connectCallback);

        // Read big-endian, 0x03E8 is 1000 steps, 0x0064 is 100 calories and 0x01F4 is 500
        // distance, giving "1000/100/500".
        watch.send(0xB2, 0, 0, 0, 0x03, 0xE8, 0, 100, 0, 0, 0x01, 0xF4);
        watch.send(0x53, 1);

        assertEquals(List.of("1000/100/500", RemoteControlType.FIND_PHONE_ENABLE.name()), heard);
    }

    @Test
    public void aPeerWithoutTheWatchServiceFailsTheConnection() {
        // Connects by hand instead of through SkWatchPeer.connect, so the peer can offer a service
        // that lacks the watch's characteristics.
        SkWatchPeer.startService();
        BluetoothManager.getInstance().connect(MAC, connectCallback);
        BluetoothGatt gatt = SkWatchPeer.lastGatt(MAC);
        BluetoothGattService other = new BluetoothGattService(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        other.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_READ, 0));
        shadowOf(gatt).addDiscoverableService(other);
        // The link reports up, but discovery finds no watch service, so the SDK calls onFailed and
        // stays disconnected.
        shadowOf(gatt).notifyConnection(MAC);

        assertNotNull(failure);
        assertEquals(null, connected);
        assertFalse(BluetoothManager.getInstance().isConnected());
    }

    @Test
    public void aLinkThatDropsBeforeItIsUpFailsTheConnection() {
        SkWatchPeer.startService();
        BluetoothManager.getInstance().connect(MAC, connectCallback);
        // The device reports disconnected with status 133 before any service is discovered;
        // onFailed is called and onSuccess never is.
        shadowOf(SkWatchPeer.lastGatt(MAC).getDevice()).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);

        assertNotNull(failure);
        assertEquals(null, connected);
    }
}
