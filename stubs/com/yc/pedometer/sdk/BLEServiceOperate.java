// Stand-in for the UTE watch SDK's entry point (com.yc.pedometer.sdk.BLEServiceOperate), which no registry
// serves. The link is a GATT connection to the address the app names (Robolectric's Bluetooth shadows
// under tests); the watch at the other end is SimulatedWatch. Link changes and the watch's answers reach
// the app's ICallback on the watch's own thread: OnResult(true, 20) connected, OnResult(true, 19)
// disconnected.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.yc.pedometer.utils.SPUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BLEServiceOperate {

    private static BLEServiceOperate instance;
    /** The instance that last opened a link: the watch answers through it. */
    private static BLEServiceOperate linked;

    private final Context context;
    private final BluetoothLeService service = new BluetoothLeService();
    /** The watch side: commands are handled and answered here, one at a time. */
    private final ExecutorService watchThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ute-watch");
        t.setDaemon(true);
        return t;
    });
    private BluetoothGatt gatt;
    private volatile boolean connected;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) onLink(true);
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) onLink(false);
        }
    };

    private BLEServiceOperate(Context context) {
        this.context = context;
    }

    /** One per application (a new application, as in each test, gets its own). */
    public static synchronized BLEServiceOperate getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new BLEServiceOperate(app);
        return instance;
    }

    static synchronized BLEServiceOperate current() {
        return linked != null ? linked : instance;
    }

    /** The SDK's service lives in this process, so it reports ready (39) at once. */
    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        callback.OnServiceStatuslt(39);
    }

    /** This stand-in runs no scan, so the listener is never called. */
    public void setDeviceScanListener(DeviceScanInterfacer listener) {
    }

    public boolean isSupportBle4_0() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothLeService getBleService() {
        return service;
    }

    public synchronized void connect(String macAddress) {
        synchronized (BLEServiceOperate.class) {
            linked = this;
        }
        if (gatt != null) gatt.close();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        gatt = device.connectGatt(context, false, gattCallback);
        if (gatt == null || !gatt.connect()) onLink(false);
    }

    public synchronized void disConnect() {
        if (gatt == null) return;
        BluetoothGatt g = gatt;
        gatt = null;
        g.disconnect();
        g.close();
        if (connected) onLink(false);
    }

    boolean isConnected() {
        return connected;
    }

    Context getContext() {
        return context;
    }

    /** Runs on the watch side; nothing reaches the watch while the link is down. */
    void onWatch(Runnable task) {
        if (connected) watchThread.execute(task);
    }

    void result(int status) {
        ICallback callback = service.getICallback();
        if (callback != null) callback.OnResult(true, status);
    }

    private void onLink(boolean up) {
        connected = up;
        SPUtil sp = SPUtil.getInstance(context);
        sp.setBleConnectStatus(up);
        if (up) {
            SimulatedWatch watch = SimulatedWatch.get();
            sp.setResolution(watch.width, watch.height);
            sp.setFunctionList(watch.functions, watch.functionsSecond);
        }
        watchThread.execute(() -> result(up ? 20 : 19));
    }
}
