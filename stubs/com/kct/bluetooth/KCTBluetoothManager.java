// Stand-in for the KCT watch SDK's manager (com.kct.bluetooth.KCTBluetoothManager), which no registry
// serves. The link is a GATT connection to the device the app names (Robolectric's Bluetooth shadows
// under tests); the watch at the other end is SimulatedWatch. sendCommand_a2d hands a packet to the
// watch and its reply, like every watch event, reaches the registered IConnectListeners on the
// watch's own thread. Connect states: 0 idle, 2 connecting, 3 connected, 4 disconnected.
package com.kct.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.kct.bluetooth.callback.IConnectListener;
import com.kct.bluetooth.callback.IDFUProgressCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KCTBluetoothManager {

    private static final String TAG = "KCTBluetoothManager";
    private static final KCTBluetoothManager INSTANCE = new KCTBluetoothManager();

    private final List<IConnectListener> listeners = new CopyOnWriteArrayList<>();
    /** The watch side: packets are handled and answered here, one at a time. */
    private final ExecutorService watchThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "kct-watch");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private boolean logToConsole;
    private IDFUProgressCallback dfuCallback;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private volatile int connectState;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) setState(3);
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) setState(4);
        }
    };

    public static KCTBluetoothManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLogToConsole(boolean logToConsole) {
        this.logToConsole = logToConsole;
    }

    public void registerListener(IConnectListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(IConnectListener listener) {
        listeners.remove(listener);
    }

    /** One upgrade listener at a time; the latest registration wins. */
    public void registerDFUProgressListener(IDFUProgressCallback callback) {
        this.dfuCallback = callback;
    }

    public int getConnectState() {
        return connectState;
    }

    public synchronized void connect(BluetoothDevice device, int type) {
        if (gatt != null) gatt.close();
        this.device = device;
        setState(2);
        gatt = device.connectGatt(context, false, gattCallback);
        if (gatt == null || !gatt.connect()) setState(4);
    }

    public synchronized void disConnect_a2d() {
        if (gatt == null) return;
        BluetoothGatt g = gatt;
        gatt = null;
        g.disconnect();
        g.close();
        if (connectState != 4) setState(4);
    }

    /** Drops the packet when the link is not up, as a radio would. */
    public void sendCommand_a2d(byte[] command) {
        if (logToConsole) Log.d(TAG, "a2d: " + new String(command, StandardCharsets.UTF_8));
        if (connectState != 3) return;
        watchThread.execute(() -> {
            byte[] reply = SimulatedWatch.get().onCommand(command);
            if (reply != null) send(reply);
        });
    }

    /**
     * Flashes the firmware file onto the watch, which must be in upgrade mode (after
     * BLE_COMMAND_a2d_sendFirmwareUpdate_pack). Progress goes to the registered upgrade listener.
     */
    public void upgrade_DFU(String filePath, String address) {
        IDFUProgressCallback cb = dfuCallback;
        if (cb == null) return;
        watchThread.execute(() -> {
            File file = new File(filePath);
            SimulatedWatch watch = SimulatedWatch.get();
            if (!file.isFile()) {
                cb.onError(address, 1, 0, "firmware file not found: " + filePath);
                return;
            }
            if (!watch.dfuMode) {
                cb.onError(address, 2, 0, "device is not in upgrade mode");
                return;
            }
            cb.onDeviceConnecting(address);
            cb.onDeviceConnected(address);
            cb.onDfuProcessStarting(address);
            cb.onDfuProcessStarted(address);
            for (int percent = 0; percent <= 100; percent += 20) {
                cb.onProgressChanged(address, percent, 0f, 0f, 1, 1);
            }
            cb.onFirmwareValidating(address);
            watch.install(file);
            cb.onDfuCompleted(address);
        });
    }

    /** Watch to app: the packet reaches the listeners registered when it was sent. */
    void send(byte[] packet) {
        if (connectState != 3) return;
        if (logToConsole) Log.d(TAG, "d2a: " + new String(packet, StandardCharsets.UTF_8));
        List<IConnectListener> to = new ArrayList<>(listeners);
        watchThread.execute(() -> {
            for (IConnectListener l : to) l.onCommand_d2a(packet);
        });
    }

    private void setState(int state) {
        connectState = state;
        BluetoothDevice d = device;
        List<IConnectListener> to = new ArrayList<>(listeners);
        watchThread.execute(() -> {
            for (IConnectListener l : to) {
                if (state == 3) l.onConnectDevice(d);
                l.onConnectState(0, state);
            }
        });
    }
}
