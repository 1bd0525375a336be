/*
 * Reports the outcome of a connection attempt: the device on success, or one of three string error
 * codes with a message on failure.
 */
package com.fenlaria.watch.adapter.callback;

import android.bluetooth.BluetoothDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ConnectCallback {

    /**
     * A source-only marker for errCode that declares no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ErrCode {

    }

    String ERR_CODE_BLUETOOTH_NOT_SUPPORT = "1";
    String ERR_CODE_BLUETOOTH_OFF = "2";
    String ERR_CODE_TIMEOUT = "3";

    void onSuccess(BluetoothDevice device);

    void onFailed(@ErrCode String errCode, String errMsg);
}
