/*
 * Folds the SDK's address-only success and failure callbacks into one onResult call, passing the
 * flag and the BluetoothVar that MBluetooth.INSTANCE returns for that MAC.
 */
package com.fenlaria.watch.adapter.impl.appscom;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public abstract class BluetoothResultCallback implements IBluetoothResultCallback {
    @Override
    public void onSuccess(String address) {
        onResult(true, MBluetooth.INSTANCE.getBluetoothVarByMAC(address));
    }

    @Override
    public void onFail(String address) {
        onResult(false, MBluetooth.INSTANCE.getBluetoothVarByMAC(address));
    }

    abstract void onResult(boolean isSuccess, BluetoothVar var);
}
