/*
 * Process-wide singleton that holds the current SKBleDevice, its BluetoothGatt and a
 * BluetoothLeService reference, and forwards GATT write and notification callbacks to the device
 * and connect, reconnect and disconnect requests to the service. Connection state lives on the
 * device, so isConnected is false whenever no device is held. setGatt builds a device from the
 * gatt only when none exists, and connect clears the device first, so the first setGatt after a
 * connect wraps the new gatt in a fresh SKBleDevice.
 */
package com.obrerio.skbluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothManager {

    private static final String TAG = "BluetoothManager";

    private SKBleDevice device;

    private static volatile BluetoothManager mInstance;

    private BluetoothManager() {

    }

    /**
     * Double-checked locking: the volatile field makes the second null check see an instance fully
     * built by another thread.
     */
    public static BluetoothManager getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothManager.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Package-private and not assigned in this class; until package code sets it, connect,
     * reConnect and disconnect do nothing and getConnectedMac returns null.
     */
    BluetoothLeService service;
    BluetoothGatt bluetoothGatt;

    /**
     * Writes the device's package-private flag directly; the call is dropped if no device exists
     * yet.
     */
    public void setConnected(boolean isConnected) {
        if (device != null) {
            device.isConnected = isConnected;
        }
    }

    public void setDevice(SKBleDevice device) {
        this.device = device;
    }

    /**
     * An existing device is kept, so a gatt passed after setDevice is stored here but not given to
     * that device.
     */
    public void setGatt(BluetoothGatt gatt) {
        bluetoothGatt = gatt;
        if (device == null) {
            device = new SKBleDevice(gatt);
        }
    }

    public BluetoothGatt getGatt() {
        return bluetoothGatt;
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (device != null) {
            device.onCharacteristicChanged(gatt, characteristic);
        }
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (device != null) {
            device.onCharacteristicWrite( gatt, characteristic, status);
        }
    }

    /**
     * Dropping the old device also drops its pending command queue; the next setGatt creates a new
     * device around the new gatt.
     */
    public void connect(String mac, BluetoothLeService.ISKConnectCallback callback){
        if (device != null) {
            device = null;
        }

        if (service != null) {
            service.connect(mac, callback);
        }
    }

    public void reConnect(){
        if (service != null) {
            service.reConnect();
        }
    }

    public void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    public SKBleDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return device != null && device.isConnected;
    }

    public String getConnectedMac() {
        return service != null ? service.getMac() : null;
    }
}
