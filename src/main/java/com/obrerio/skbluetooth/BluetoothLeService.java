/*
 * Runs the GATT link for the device as a started Service: connect() closes any earlier link, opens
 * a new one, and each step then moves on from a callback. A connected state leads to service
 * discovery, then to finding the notify characteristic, then to the notification descriptor write,
 * and finally to onReady, which hands the gatt and the connected state to BluetoothManager and
 * calls onSuccess. The gatt field and the connected flag are shared by the public methods and the
 * callback object. The gatt field's identity decides which callbacks still count, and connected
 * tells a failed attempt apart from the loss of an established link.
 */
package com.obrerio.skbluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * GATT transport of the SK watch. Registers itself with BluetoothManager when created, opens the
 * GATT link, enables notifications on SKBleDevice.UUID_READ_CHARACTER and passes every write and
 * notify callback on to BluetoothManager.
 */
public class BluetoothLeService extends Service {

    private static final String TAG = "BluetoothLeService";

    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to start sending notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // 失败码
    private static final int CODE_BLUETOOTH_UNAVAILABLE = 1;
    private static final int CODE_INVALID_MAC = 2;
    private static final int CODE_CONNECT_FAILED = 3;
    private static final int CODE_SERVICE_NOT_FOUND = 4;

    /**
     * onSuccess comes only after notifications are set up; onFailed carries one of the CODE_
     * values above.
     */
    public interface ISKConnectCallback {
        void onSuccess(BluetoothDevice device);

        void onFailed(int code, String msg);
    }

    /**
     * The live connection, or null after close() or a failed attempt; callbacks carrying any other
     * gatt object are dropped.
     */
    private BluetoothGatt gatt;
    private String mac;
    private ISKConnectCallback callback;
    /**
     * True only between onReady and the next disconnect or close.
     */
    private boolean connected;

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothManager.getInstance().service = this;
    }

    @Override
    public void onDestroy() {
        close();
        if (BluetoothManager.getInstance().service == this) {
            BluetoothManager.getInstance().service = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so other code reaches this instance through
        // BluetoothManager.service, which onCreate sets.
        return null;
    }

    /**
     * Bluetooth-off and bad-address failures are reported synchronously through the new callback;
     * connection failures arrive later from the GATT callback.
     */
    public void connect(String mac, ISKConnectCallback callback) {
        close();
        this.mac = mac;
        this.callback = callback;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            fail(CODE_BLUETOOTH_UNAVAILABLE, "蓝牙不可用");
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            fail(CODE_INVALID_MAC, "mac地址错误: " + mac);
            return;
        }
        // autoConnect false makes a direct, one-off attempt; a null gatt means the attempt could
        // not even start.
        gatt = adapter.getRemoteDevice(mac).connectGatt(this, false, gattCallback);
        if (gatt == null) {
            fail(CODE_CONNECT_FAILED, "连接失败");
        }
    }

    /**
     * Reconnects the same GATT object, so the SKBleDevice bound to it stays valid.
     */
    public void reConnect() {
        // Reusing the gatt keeps the same object identity, so the stale-callback check still lets
        // its events through; with no gatt it falls back to a full connect with the stored mac and
        // callback.
        if (gatt != null) {
            gatt.connect();
        } else if (mac != null) {
            connect(mac, callback);
        }
    }

    public void disconnect() {
        // Goes through the bound device when there is one, otherwise straight to the GATT; the
        // resulting state change arrives in onConnectionStateChange.
        SKBleDevice device = BluetoothManager.getInstance().getDevice();
        if (device != null) {
            device.disconnect();
        } else if (gatt != null) {
            gatt.disconnect();
        }
    }

    public String getMac() {
        return mac;
    }

    private void close() {
        // The field is cleared first, so a disconnect callback for this gatt is ignored.
        BluetoothGatt old = gatt;
        gatt = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
        // Loss is announced only when a link had been reported as connected.
        if (connected) {
            BluetoothManager.getInstance().setConnected(false);
        }
        connected = false;
    }

    private void fail(int code, String msg) {
        Log.d(TAG, "fail: " + code + ", " + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    private void onReady(BluetoothGatt gatt) {
        // Setting connected first makes a second onDescriptorWrite for the same link skip onReady.
        connected = true;
        BluetoothManager.getInstance().setGatt(gatt);
        BluetoothManager.getInstance().setConnected(true);
        if (callback != null) {
            callback.onSuccess(gatt.getDevice());
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange: status=" + status + ", newState=" + newState);
            if (gatt != BluetoothLeService.this.gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BluetoothManager.getInstance().setConnected(false);
                // Not yet ready means the attempt failed, so the gatt is released. After a drop of
                // a ready link the gatt is kept, so reConnect() can call gatt.connect() on it.
                if (!connected) {
                    // 未连上就断开: 释放并通知失败
                    gatt.close();
                    BluetoothLeService.this.gatt = null;
                    fail(CODE_CONNECT_FAILED, "连接失败, status=" + status);
                }
                connected = false;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattService service : gatt.getServices()) {
                // Takes the first service that has the read characteristic.
                notify = service.getCharacteristic(UUID.fromString(SKBleDevice.UUID_READ_CHARACTER));
                if (notify != null) {
                    break;
                }
            }
            if (notify == null) {
                // close() clears the gatt before fail() runs, so any disconnect callback for it is
                // ignored.
                close();
                fail(CODE_SERVICE_NOT_FOUND, "未找到手表服务");
                return;
            }
            // This only turns on local delivery of notifications; the peripheral starts sending
            // only after the descriptor write.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    // ready once onDescriptorWrite reports the write
                    return;
                }
            }
            // With no descriptor, or when the write could not be queued, the link counts as ready
            // straight away.
            onReady(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Any write status counts here.
            if (CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid()) && !connected) {
                onReady(gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications and write results are forwarded unchanged; BluetoothManager does all
            // protocol handling.
            BluetoothManager.getInstance().onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BluetoothManager.getInstance().onCharacteristicWrite(gatt, characteristic, status);
        }
    };
}
