/*
 * Listens for Bluetooth system broadcasts and turns adapter power changes into calls on static
 * listeners. registerDefault creates one shared receiver and registers it with getDefaultFilter,
 * and unregisterDefault removes it again. Listeners are added and removed separately through
 * register and unregister. They live in a static list that every receiver instance notifies. Link
 * connect and disconnect broadcasts are only logged.
 */
package com.fenlaria.watch.adapter.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BluetoothStateBroadcast";
    /**
     * Shared by all instances and static callers; register skips a listener already present, so
     * each one is notified once per state change.
     */
    private static final List<OnStateChangedListener> LISTENERS = new ArrayList<>();
    /**
     * Receiver used by registerDefault and unregisterDefault; unregisterDefault sets it back to
     * null, so the next registerDefault builds a new one.
     */
    private static BluetoothStateBroadcastReceiver defaultReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The device extra is only read in the link connected and disconnected branches.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                //连接成功
                Log.d(TAG, "蓝牙设备:" + device.getName() + "已链接");

                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                Log.d(TAG, "蓝牙设备:" + device.getName() + "已断开");
                //连接断开
                break;

            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The default 0 matches none of the adapter state constants, so a broadcast
                // without the extra falls through and notifies no one.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // TURNING_ON and TURNING_OFF are ignored, so listeners hear only the final ON or
                // OFF state.
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d(TAG, "蓝牙已开启");
                        onBluetoothOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.d(TAG, "蓝牙已关闭");
                        onBluetoothOff();
                        break;
                }
                break;
        }
    }

    private void onBluetoothOn() {
        for (OnStateChangedListener listener : LISTENERS) {
            listener.onBluetoothOn();
        }
    }

    private void onBluetoothOff() {
        for (OnStateChangedListener listener : LISTENERS) {
            listener.onBluetoothOff();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // STATIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    public static IntentFilter getDefaultFilter() {
        // Covers the three actions onReceive handles: adapter state changes plus link connect and
        // disconnect.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return filter;
    }

    public static void registerDefault(Context context) {
        if (defaultReceiver == null) {
            defaultReceiver = new BluetoothStateBroadcastReceiver();
        }
        // When an instance is already held it is reused, so the same receiver object is registered
        // on each call.
        context.registerReceiver(defaultReceiver, getDefaultFilter());
    }

    public static void unregisterDefault(Context context) {
        context.unregisterReceiver(defaultReceiver);
        defaultReceiver = null;
    }

    public static void register(OnStateChangedListener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void unregister(OnStateChangedListener listener) {
        LISTENERS.remove(listener);
    }

    public interface OnStateChangedListener {

        void onBluetoothOn();

        void onBluetoothOff();
    }
}
