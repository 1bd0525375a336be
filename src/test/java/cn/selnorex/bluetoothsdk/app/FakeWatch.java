package cn.selnorex.bluetoothsdk.app;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import cn.selnorex.bluetooth.BluetoothLeService;

/**
 * The watch side of the GATT link on Robolectric's Bluetooth shadows: it offers the SDK's service,
 * accepts or drops the connection, shows the last bytes the SDK wrote and notifies frames back.
 */
public class FakeWatch {
    public static final String MAC = "C0:11:22:33:44:55";

    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    public FakeWatch() {
        this(MAC);
    }

    /** A watch at another address (a backend binds each address once). */
    public FakeWatch(String mac) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            BluetoothGattService service = new BluetoothGattService(BluetoothLeService.SERVICE_UUID,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BluetoothLeService.WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            notify = new BluetoothGattCharacteristic(BluetoothLeService.NOTIFY_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CCC_UUID,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadowOf(newGatt).addDiscoverableService(service);
            shadowOf(newGatt).allowCharacteristicNotification(notify);
        });
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The app has opened its link to this watch. */
    public boolean isOpened() {
        return gatt != null;
    }

    public void acceptConnection() {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    public void dropConnection() {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
    }

    public byte[] lastWritten() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    /** The watch notifies these bytes on its notify characteristic. */
    public void send(byte[] bytes) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, bytes);
        idle();
    }

    public void reply(int cmd, int action, int... payload) {
        send(frame(cmd, action, payload));
    }

    /** 0x6F, cmd, action, length (low byte first), payload, 0x8F */
    public static byte[] frame(int cmd, int action, int... payload) {
        byte[] frame = new byte[payload.length + 6];
        frame[0] = 0x6F;
        frame[1] = (byte) cmd;
        frame[2] = (byte) action;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        for (int i = 0; i < payload.length; i++) frame[5 + i] = (byte) payload[i];
        frame[frame.length - 1] = (byte) 0x8F;
        return frame;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
