/*
 * Reads and writes a device's user profile (sex, age, height, weight) and its usage-habits value
 * through the shared PMBluetoothCall. Every method passes an anonymous result callback and retry
 * settings to the lower layer. That callback resolves the reported string to a BluetoothVar via
 * getBluetoothVarByMAC. Get calls return values read from that record, while set calls report
 * success with a null payload. Failures reach the caller through notifyFail, which skips a null
 * callback.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.DevicePlatform;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

public enum UserInfoManager {
    INSTANCE;

    /**
     * Package-private and mutable, shared by all four operations below.
     */
    int retryCount = 2;
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * Guards against a null callback so every method can be called without one.
     */
    private void notifyFail(ResultCallBack callBack, int code) {
        if (callBack != null) {
            callBack.onFail(code);
        }
    }

    public void fetchUserInfo(final ResultCallBack callback) {
        bluetoothCall.getUserInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                if (bluetoothVar != null && callback != null) {
                    // Weight is scaled down by ten as a float, so a stored 655 is reported as
                    // 65.5. Sex, age and height are passed through exactly as stored.
                    callback.onSuccess(ResultCallBack.TYPE_GET_USER_INFO, new Object[]{bluetoothVar.sex, bluetoothVar.age, bluetoothVar.height, bluetoothVar.weight / 10f});
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_GET_USER_INFO);
            }

        }, retryCount, DevicePlatform.sharedString);
    }

    /**
     * All four values are forwarded unchanged, with no divide-by-ten scaling like the one
     * fetchUserInfo applies to weight.
     */
    public void updateUserInfo(final ResultCallBack callback, int sex, int age, int height, int weight) {

        bluetoothCall.setUserInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                // A missing device record for the reported MAC means the caller receives no
                // callback at all.
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                if (bluetoothVar != null && callback != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SET_USER_INFO, null);
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_SET_USER_INFO);
            }

        }, sex, age, height, weight, retryCount, DevicePlatform.sharedString);
    }

    public void fetchUsageHabits(final ResultCallBack callback) {
        bluetoothCall.getUsageHabits(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                if (bluetoothVar != null && callback != null) {
                    // The habits value is returned as the only element of the result array.
                    callback.onSuccess(ResultCallBack.TYPE_GET_USAGE_HABITS, new Object[]{bluetoothVar.usageHabits});
                }
                
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_GET_USAGE_HABITS);
            }
        }, retryCount, DevicePlatform.sharedString);
    }

    /**
     * The habits value is forwarded to the lower layer without validation or range checks.
     */
    public void updateUsageHabits(final ResultCallBack callback, int habits) {

        bluetoothCall.setUsageHabits(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String s) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(s);
                if (bluetoothVar != null && callback != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SET_USAGE_HABITS, null);
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_SET_USAGE_HABITS);
            }
        }, habits, retryCount, DevicePlatform.sharedString);
    }
}
