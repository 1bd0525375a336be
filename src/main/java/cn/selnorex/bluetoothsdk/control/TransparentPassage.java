/*
 * Bridges SDK callers to the Bluetooth layer for transparent-passage traffic. It forwards raw
 * bytes pushed by the device and sends check and set commands that carry a caller-supplied mcu
 * byte array. Each command hands an anonymous result callback to the shared PMBluetoothCall. On
 * success, the returned string is looked up with getBluetoothVarByMAC, and the caller's
 * ResultCallBack hears about it only if a device record is found.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.DevicePlatform;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * Single shared instance. Every command uses retry count 2 and DevicePlatform.sharedString, and
 * success and failure report the same code for each operation.
 */
public enum  TransparentPassage {
    INSTANCE;

    /**
     * Package-private and not final, so a change here alters the retry count for every later
     * command from this instance.
     */
    int retryCount = 2;
    /**
     * Bound once when the enum initialises, so all methods talk to the same Bluetooth
     * implementation.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * The null check lets callers pass no callback for fire-and-forget commands.
     */
    private void notifyFail(ResultCallBack callBack, int code) {
        if (callBack != null) {
            callBack.onFail(code);
        }
    }

    public void listenTransparentData(final ResultCallBack callback) {
        bluetoothCall.registerTransparentPassage(new IListenDeviceDataCallback() {
            @Override
            public void getDeviceData(byte[] data) {
                // Null payloads are dropped silently. Each non-null array is delivered as the
                // single element of the result array.
                if (callback != null && data != null) {
                    callback.onSuccess(ResultCallBack.TYPE_TRANSPARENT_PASSAGE_DATA, new Object[]{data});
                }
            }
        });
    }

    public void checkTransparent(final ResultCallBack callback, byte[] mcu) {

        bluetoothCall.sendCheckTransparentCommand(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                // If no device record matches the reported MAC, the caller gets neither onSuccess
                // nor onFail.
                if (bluetoothVar != null && callback != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK, null);
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK);
            }
        }, mcu, retryCount, DevicePlatform.sharedString);
    }

    /**
     * Same flow as checkTransparent, differing only in the lower-layer command and the result
     * code.
     */
    public void setTransparent(final ResultCallBack callback, byte[] mcu) {
        bluetoothCall.sendSetTransparentCommand(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                if (bluetoothVar != null && callback != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET, null);
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET);
            }
        }, mcu, retryCount, DevicePlatform.sharedString);
    }
}
