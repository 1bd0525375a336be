/*
 * Singleton that owns the Bluetooth service lifecycle and one current device connection. init
 * wires the service's connection listener and the real-time heart-rate hook. connect stores the
 * MAC in the shared holders and asks the service to connect. onConnectionChanged then routes later
 * connect and disconnect events to the stored callbacks. userDisconnect and autoReconnect decide
 * whether a drop triggers a reconnect and whether a late connect is torn down again. init must
 * have run, so that the service instance exists, before connect can succeed.
 */
package cn.selnorex.bluetoothsdk.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetooth.BluetoothEvent;
import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.app.DevicePlatform;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.util.LogUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务启停与连接管理。连接成功报 190808001，断开报 190808002（断开时报给 disConnect 的回调，否则报给连接回调）
 */
public enum ConnectionManager {
    INSTANCE;

    private static final String TAG = "ConnectionManager";
    private Context context;
    /**
     * Defaults to on, so an unexpected drop reconnects unless the user asked to disconnect.
     */
    private boolean autoReconnect = true;
    /**
     * Set by disconnect and cleared by connect. While it is true, a connect event is answered by
     * disconnecting and no reconnect is attempted.
     */
    private boolean userDisconnect;
    private String currentMac;
    private ResultCallBack connectCallBack;
    private ResultCallBack disconnectCallBack;
    private ResultCallBack realHeartRateCallBack;

    /**
     * 启动蓝牙服务；服务已在运行时重新发出启动成功事件
     */
    public boolean init(Context ctx) {
        // Keeps the application context when one is available, so the singleton does not hold on
        // to an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        BluetoothAppContext.INSTANCE.init(context, LogUtils2.enabled);
        BluetoothLeService.setConnectionListener(this::onConnectionChanged);
        // Forwards only the first byte, read as unsigned 0..255; for example, byte 0xB4 reports
        // 180. Empty data and a missing callback are ignored. The callback is read once, so a
        // concurrent clear cannot null it between the check and the call.
        MBluetooth.INSTANCE.registerRealHeartRate(data -> {
            ResultCallBack cb = realHeartRateCallBack;
            if (cb != null && data.length > 0) cb.onSuccess(ResultCallBack.TYPE_REAL_TIME_HEART_RATE_DATA, new Object[]{data[0] & 0xFF});
        });
        // A running service has already finished starting, so the success event is posted again
        // for listeners waiting on it. true is returned without calling startService.
        if (BluetoothLeService.getInstance() != null) {
            EventBus.getDefault().post(new BluetoothEvent(BluetoothLeService.ACTION_START_SERVICE_SUCCESS));
            return true;
        }
        ComponentName name = context.startService(new Intent(context, BluetoothLeService.class));
        // startService returns null when the service cannot be found. A successful start completes
        // later, asynchronously.
        return name != null;
    }

    public void end() {
        if (context != null) context.stopService(new Intent(context, BluetoothLeService.class));
    }

    /**
     * Re-running init with the saved context also registers the listeners again.
     */
    public void restart() {
        end();
        if (context != null) init(context);
    }

    public void connect(ResultCallBack callBack, String mac) {
        BluetoothLeService service = BluetoothLeService.getInstance();
        // An empty MAC or a service that has not started fails at once, without touching stored
        // state.
        if (TextUtils.isEmpty(mac) || service == null) {
            LogUtils2.log(TAG, "无法连接: mac=" + mac + " service=" + service);
            if (callBack != null) callBack.onFail(ResultCallBack.TYPE_CONNECT);
            return;
        }
        // The MAC is published to the shared holders before connecting, so CommandSender and the
        // other readers of these holders address this device.
        AppStringHolder.sharedString = mac;
        AppStringHolder.BluetoothIdentity = mac;
        DevicePlatform.sharedString = mac;
        currentMac = mac;
        connectCallBack = callBack;
        // A new connect cancels any earlier user disconnect, which turns auto-reconnect on drops
        // back on.
        userDisconnect = false;
        // If the device is already connected, success is reported at once and no connect is
        // issued. Otherwise a false return from the service means the request was not started. A
        // true return leaves the result to onConnectionChanged.
        if (BluetoothLeService.isConnected(mac)) {
            if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_CONNECT, null);
        } else if (!service.connect(mac) && callBack != null) {
            callBack.onFail(ResultCallBack.TYPE_CONNECT);
        }
    }

    public void disconnect(ResultCallBack callBack) {
        // Set first, even when nothing is connected, so a connect event that arrives later is
        // refused and no reconnect follows.
        userDisconnect = true;
        BluetoothLeService service = BluetoothLeService.getInstance();
        // When there is nothing to disconnect, success is reported right away and
        // disconnectCallBack is left unchanged.
        if (service == null || currentMac == null || !BluetoothLeService.isConnected(currentMac)) {
            if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_DISCONNECT, null);
            return;
        }
        // Stored so that onConnectionChanged reports the drop here rather than to the connect
        // callback.
        disconnectCallBack = callBack;
        service.disconnect(currentMac);
    }

    public boolean isConnected() {
        return BluetoothLeService.isConnected(currentMac);
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void setRealHeartRateCallBack(ResultCallBack callBack) {
        this.realHeartRateCallBack = callBack;
    }

    /**
     * 当前设备的 [服务, 写特征, 通知特征, 扩展通知特征] 是否存在
     */
    public Boolean[] getSupportServices() {
        // With no current MAC or no session, four false flags are returned.
        DeviceSession session = currentMac == null ? null : BluetoothLeService.deviceSessions.get(currentMac);
        return session == null ? new Boolean[]{false, false, false, false} : session.getSupportServices();
    }

    public void sendCustomCommand(byte[] command, boolean needReturn) {
        CommandSender.INSTANCE.send(command, needReturn);
    }

    public void set8002CallBack(ResultCallBack callBack) {
        BluetoothLeService.channel8002Listener = rawListener(callBack);
    }

    public void set8004CallBack(ResultCallBack callBack) {
        BluetoothLeService.channel8004Listener = rawListener(callBack);
    }

    /**
     * A null callback clears the channel listener. Otherwise each raw packet is passed as the only
     * element of the result array, with TYPE_OTHER.
     */
    private static IListenDeviceDataCallback rawListener(ResultCallBack callBack) {
        return callBack == null ? null : data -> callBack.onSuccess(ResultCallBack.TYPE_OTHER, new Object[]{data});
    }

    public void sendTestCommand(ResultCallBack callBack, byte[] command) {
        // Unlike sendCustomCommand, this always sends with the reply flag true and maps the send
        // result to a TYPE_OTHER success or failure.
        MBluetooth.INSTANCE.sendCustomLeaf(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_OTHER, null);
            }

            @Override
            public void onFail(String mac) {
                if (callBack != null) callBack.onFail(ResultCallBack.TYPE_OTHER);
            }
        }, command, true, false, 0, AppStringHolder.sharedString);
    }

    public void setRequestMtu(int mtu) {
        // Saved globally for later sessions, and applied at once to the current session if there
        // is one.
        BluetoothLeService.requestMtu = mtu;
        DeviceSession session = currentMac == null ? null : BluetoothLeService.deviceSessions.get(currentMac);
        if (session != null) session.requestMtu(mtu);
    }

    private void onConnectionChanged(String mac, boolean connected) {
        // Events for other devices are ignored, so only the MAC from the last connect is tracked.
        if (mac == null || !mac.equals(currentMac)) return;
        if (connected) {
            BluetoothLeService current = BluetoothLeService.getInstance();
            // A connection that completes after a disconnect was requested is closed again instead
            // of being reported.
            if (userDisconnect && current != null) {
                current.disconnect(mac);
                return;
            }
            if (connectCallBack != null) connectCallBack.onSuccess(ResultCallBack.TYPE_CONNECT, null);
            return;
        }
        // The disconnect callback is used once and then cleared. Without one, the connect callback
        // is told about the drop.
        ResultCallBack callBack = disconnectCallBack != null ? disconnectCallBack : connectCallBack;
        disconnectCallBack = null;
        if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_DISCONNECT, null);
        BluetoothLeService service = BluetoothLeService.getInstance();
        // Reconnects to the same MAC only when auto-reconnect is on and the user did not request
        // the drop.
        if (autoReconnect && !userDisconnect && service != null) service.connect(mac);
    }
}
