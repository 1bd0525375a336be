package com.obrerio.skbluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.UUID;

/**
 * The watch's end of the SK GATT link in tests, on Robolectric's Bluetooth shadows: it offers the
 * watch service, accepts the connection, shows the last frame the phone wrote and sends
 * notifications.
 */
public class SkWatchPeer {
    public static final UUID SERVICE = UUID.fromString("6e40fc00-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE = UUID.fromString("6e40fc20-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY = UUID.fromString(SKBleDevice.UUID_READ_CHARACTER);
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothGatt gatt;
    public final BluetoothGattCharacteristic notify;

    private SkWatchPeer(BluetoothGatt gatt, BluetoothGattCharacteristic notify) {
        this.gatt = gatt;
        this.notify = notify;
    }

    /**
     * Starts the SDK's service (as App does), connects through BluetoothManager (as SKWatch does)
     * and lets the watch accept. The callback has its answer when this returns.
     */
    public static SkWatchPeer connect(String mac, BluetoothLeService.ISKConnectCallback callback) {
        startService();
        BluetoothManager.getInstance().connect(mac, callback);
        return accept(mac);
    }

    /**
     * The watch with this MAC accepts the connection the SDK opened last: it offers the watch
     * service (write and notify characteristics) and reports the link up.
     */
    public static SkWatchPeer accept(String mac) {
        BluetoothGatt gatt = lastGatt(mac);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(mac);
        return new SkWatchPeer(gatt, notify);
    }

    /** Bluetooth on, and the SDK's service started as App starts it. */
    public static void startService() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        Robolectric.setupService(BluetoothLeService.class);
    }

    static BluetoothGatt lastGatt(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    public byte[] lastWritten() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The watch sends one notification frame. */
    public void send(int... frame) {
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = (byte) frame[i];
        }
        notify.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }
}
