/*
 * Adds nothing to the SDK's BluetoothLeService; it only gives that service a class in this
 * package.
 */
package com.fenlaria.watch.adapter.impl.sxr;

import com.sxr.sdk.ble.keepfit.service.BluetoothLeService;

public class BleService extends BluetoothLeService {
}
