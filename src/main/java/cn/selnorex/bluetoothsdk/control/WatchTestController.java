/*
 * Sends device test commands (flash, LCD, sensor, shock, touch) and a watch-id write through the
 * shared Bluetooth layer, each with a retry count of 2 and AppStringHolder.sharedString. Each
 * per-address reply is mapped to a ResultCallBack tag. Only the flash and sensor handlers look up
 * the cached BluetoothVar on success and stay silent if it is missing; the others report success
 * whenever a callback is given.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

public enum WatchTestController
{
    INSTANCE;

    /**
     * Every test command goes through this one object, which is also used to look up the cached
     * state for the replying address.
     */
    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    int retryCount = 2;

    private void notifyFail(ResultCallBack resultCallBack,int actionTag){
        // A null callback is allowed and simply drops the failure, just as the success paths drop
        // their result.
        if(resultCallBack!=null){
            resultCallBack.onFail(actionTag);
        }
    }

    public void testFlash(ResultCallBack callBack) {
        bluetoothCall.testFlash(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_FLASH,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_TEST_FLASH);
            }
        },retryCount, AppStringHolder.sharedString);
    }

    public void testLCD(ResultCallBack callBack, final int cmd) {
        bluetoothCall.testLCD(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                if (callBack != null) {
                    // The result echoes back the cmd value that was sent, not anything read from
                    // the device, so callers can tell which LCD test finished.
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_LCD,new Object[]{cmd});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_TEST_LCD);
            }
        },cmd,retryCount, AppStringHolder.sharedString);
    }

    public void testSensor(ResultCallBack callBack) {
        bluetoothCall.testSensor(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    // The three axis readings are read from the cached state after the reply and
                    // returned in X, Y, Z order as result[0] to result[2].
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_SENSOR,new Object[]{bluetoothVar.sensorX, bluetoothVar.sensorY, bluetoothVar.sensorZ});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_TEST_SENSOR);
            }
        },retryCount, AppStringHolder.sharedString);
    }

    public void testShock(ResultCallBack callBack, boolean isOn) {
        // The isOn flag is passed through unchanged, and the reply carries no data in either
        // state.
        bluetoothCall.testShock(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_SHOCK,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_TEST_SHOCK);
            }
        },isOn,retryCount, AppStringHolder.sharedString);
    }

    public void testTouch(ResultCallBack callBack, int cmd) {
        bluetoothCall.testTouch(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_TEST_TOUCH,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_TEST_TOUCH);
            }
        },cmd,retryCount, AppStringHolder.sharedString);
    }

    public void writeWatchID(ResultCallBack callBack, String watchID) {
        bluetoothCall.writeWatchID(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                if (callBack != null) {
                    // Writing the watch id has no tag of its own, so both outcomes are reported
                    // under TYPE_OTHER, which callers must not confuse with other TYPE_OTHER
                    // replies.
                    callBack.onSuccess(ResultCallBack.TYPE_OTHER,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_OTHER);
            }
        },watchID,retryCount, AppStringHolder.sharedString);
    }
}
