/*
 * Android service that owns the per-MAC DeviceSession map and is the entry point for connecting
 * and disconnecting watches. connect creates or reuses a session and opens GATT with that
 * session's callback. The session later reports link changes through onConnectionChanged, which
 * posts a string on EventBus and calls the one registered listener. The static instance is set in
 * onCreate and cleared in onDestroy, so getInstance returns null before the service starts and
 * after it ends.
 */
package cn.selnorex.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.IBinder;

import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙服务：按 MAC 保存设备会话并建立 GATT 连接。启动后在 EventBus 上发
 * BluetoothEvent(START_SERVICE_SUCCESS)，连接状态以字符串事件发出
 */
public class BluetoothLeService extends Service {

    private static final String TAG = "BluetoothLeService";

    /**
     * Only the start event is wrapped in a BluetoothEvent; the other three are posted as bare
     * strings, so their subscribers must take a String.
     */
    public static final String ACTION_START_SERVICE_SUCCESS = "cn.selnorex.bluetooth.START_SERVICE_SUCCESS";
    public static final String ACTION_CONNECTED = "cn.selnorex.bluetooth.connected";
    public static final String ACTION_DISCONNECTED = "cn.selnorex.bluetooth.disconnected";
    public static final String ACTION_SERVICE_END = "cn.selnorex.bluetooth.service.end";

    /** 手表的 GATT 服务：8001 写命令，8002 通知（回应与上报），8004 扩展通知 */
    public static final UUID SERVICE_UUID = UUID.fromString("00008000-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("00008001-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("00008002-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_EX_UUID = UUID.fromString("00008004-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor, written with
     * ENABLE_NOTIFICATION_VALUE so the watch starts sending notifications.
     */
    public static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Static and synchronized, so sessions outlive any one service instance. This class never
     * removes an entry, so a later connect to the same MAC reuses the session and its
     * BluetoothVar.
     */
    public static final Map<String, DeviceSession> deviceSessions = Collections.synchronizedMap(new HashMap<>());
    /** 连接后协商的 MTU */
    public static int requestMtu = 247;
    /**
     * Listeners for the raw bytes of each notification. DeviceSession calls them on the main
     * handler before it parses frames.
     */
    public static IListenDeviceDataCallback channel8002Listener;
    public static IListenDeviceDataCallback channel8004Listener;

    private static BluetoothLeService instance;
    /**
     * Only one listener is held; setting a new one replaces the old, and null turns reporting off.
     */
    private static ConnectionListener connectionListener;

    public interface ConnectionListener {
        void onConnectionChanged(String mac, boolean connected);
    }

    public static BluetoothLeService getInstance() {
        return instance;
    }

    public static void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Sets up the shared app context from the service only when nothing else has done so yet.
        if (BluetoothAppContext.INSTANCE.getContext() == null) {
            BluetoothAppContext.INSTANCE.init(getApplicationContext(), false);
        }
        LogUtil.info(TAG, "服务启动");
        EventBus.getDefault().post(new BluetoothEvent(ACTION_START_SERVICE_SUCCESS));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it recreates it, and onCreate posts the start event
        // again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; callers reach it through getInstance.
        return null;
    }

    @Override
    public void onDestroy() {
        // This only asks the stack to drop each link; each session cleans up in onLinkLost when
        // the state callback arrives.
        for (DeviceSession session : deviceSessions.values()) session.disconnect();
        instance = null;
        EventBus.getDefault().post(ACTION_SERVICE_END);
        super.onDestroy();
    }

    /**
     * 建立（或沿用）到 mac 的 GATT 连接；地址无效或没有蓝牙时返回 false
     */
    public boolean connect(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress accepts only colon-separated, uppercase hex such as
        // "00:11:22:AA:BB:CC", so a lowercase MAC is refused here.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return false;
        DeviceSession session = deviceSessions.get(mac);
        if (session == null) {
            session = new DeviceSession(mac);
            deviceSessions.put(mac, session);
        }
        // An existing gatt means a connection is already open or being opened, so this returns
        // true without a second connectGatt, even before the session is ready.
        if (session.hasGatt()) return true;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // autoConnect false makes one direct attempt over LE; every link event goes to this
        // session's own callback.
        BluetoothGatt gatt = device.connectGatt(this, false, session.gattCallback, BluetoothDevice.TRANSPORT_LE);
        // Attached even when null, so hasGatt stays false and the next connect tries again.
        session.attach(gatt);
        return gatt != null;
    }

    public void disconnect(String mac) {
        DeviceSession session = mac == null ? null : deviceSessions.get(mac);
        if (session != null) session.disconnect();
    }

    public static boolean isConnected(String mac) {
        DeviceSession session = mac == null ? null : deviceSessions.get(mac);
        // Ready is set only after services, notifications and the MTU step are done, so a bare
        // link does not count as connected.
        return session != null && session.isReady();
    }

    static void onConnectionChanged(String mac, boolean connected) {
        EventBus.getDefault().post(connected ? ACTION_CONNECTED : ACTION_DISCONNECTED);
        // Read once into a local, so a listener cleared between the check and the call cannot
        // cause a NullPointerException.
        ConnectionListener listener = connectionListener;
        if (listener != null) listener.onConnectionChanged(mac, connected);
    }
}
