/*
 * Logs Bluetooth device connect and disconnect broadcasts and forwards adapter on/off state
 * changes to the shared AccessState singleton. getDefaultFilter returns a filter for exactly the
 * three actions onReceive handles, so the receiver is meant to be registered with it. Any other
 * action reaches the default branch and is ignored.
 */
package com.fenlaria.sport.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.fenlaria.sport.viewmodel.AccessState;

/**
 * 蓝牙状态广播接收器, 这里我们监听了蓝牙开启或者关闭
 * 以及蓝牙连接和断开
 */
public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BluetoothStateBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //蓝牙连接设备
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // The device comes from EXTRA_DEVICE on the ACL broadcasts, and connection events
                // are only logged, never stored.
                Log.d(TAG, "蓝牙设备:" + bluetoothDevice.getName() + "已链接");
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                Log.d(TAG, "蓝牙设备:" + bluetoothDevice.getName() + "已断开");
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                AccessState instance = AccessState.getDefault();
                // A missing EXTRA_STATE reads as the default 0, and the check below skips it, so
                // AccessState keeps its previous value.
                int extra_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (extra_state != 0) {
                    instance.setBluetoothState(extra_state);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 蓝牙状态广播接收器的意图过滤器
     *
     * @return 意图过滤器
     */
    public static IntentFilter getDefaultFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return filter;
    }

    /**
     * 蓝牙开启关闭的状态数据改变的监听器
     */
    public interface OnStateChangedListener {
        void onBluetoothOn();

        void onBluetoothOff();
    }
}
