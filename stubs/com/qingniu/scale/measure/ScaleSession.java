// Stand-in internals of the QN scale SDK's connection services (a scale is a device and is not
// rebuilt). Each service opens one session per scale MAC with what the app wrote (scale, user).
// A connected scale's session opens GATT through the phone's Bluetooth and is ready once the link
// is up; a broadcast scale's session is ready at once. {@link #measure} is the one entry through
// which a measurement arrives as the scale sends it; it is reported on the local broadcast bus.
package com.qingniu.scale.measure;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qingniu.qnble.utils.BleUtils;
import com.qingniu.scale.model.BleScale;
import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.BleUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScaleSession {
    public static final String ACTION_CONNECTION_STATE = "com.qingniu.ble.BROADCAST_CONNECTION_STATE";
    public static final String ACTION_REAL_TIME_WEIGHT = "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT";
    public static final String ACTION_REAL_TIME_DATA = "com.qingniu.scale.constant.BROADCAST_GET_REAL_TIME_DATA";
    public static final String ACTION_FOOD_SCALE_DATA = "com.qingniu.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA";
    public static final String EXTRA_MAC = "extra_mac";
    public static final String EXTRA_STATE = "extra_state";
    public static final String EXTRA_WEIGHT = "extra_weight";
    public static final String EXTRA_DATA = "extra_scale_data";

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final String KIND_BLE = "ble";
    public static final String KIND_BROADCAST = "broadcast";
    public static final String KIND_WSP = "wsp";
    public static final String KIND_VA = "va";
    public static final String KIND_HEIGHT = "height";
    public static final String KIND_KITCHEN = "kitchen";

    private static final Map<String, ScaleSession> SESSIONS = new HashMap<>();

    private final String kind;
    private final Context context;
    private final BleScale scale;
    private BleUser user;
    private BluetoothGatt gatt;
    private boolean ready;

    private ScaleSession(String kind, Context context, BleScale scale, BleUser user) {
        this.kind = kind;
        this.context = context.getApplicationContext();
        this.scale = scale;
        this.user = user;
    }

    /**
     * Replaces any session for the same MAC. Connected kinds open GATT; a broadcast scale is
     * ready at once.
     */
    public static synchronized void open(String kind, Context context, BleScale scale, BleUser user) {
        if (scale == null || scale.getMac() == null) {
            return;
        }
        ScaleSession old = SESSIONS.remove(scale.getMac());
        if (old != null) {
            old.disconnect();
        }
        ScaleSession session = new ScaleSession(kind, context, scale, user);
        SESSIONS.put(scale.getMac(), session);
        if (KIND_BROADCAST.equals(kind)) {
            session.ready = true;
            session.sendState(STATE_CONNECTED);
            return;
        }
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(session.context);
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(scale.getMac())) {
            session.sendState(STATE_DISCONNECTED);
            return;
        }
        session.sendState(STATE_CONNECTING);
        session.gatt = adapter.getRemoteDevice(scale.getMac()).connectGatt(session.context, false, session.callback);
    }

    /**
     * Ends every session this kind of service opened.
     */
    public static synchronized void close(String kind) {
        for (ScaleSession session : new ArrayList<>(SESSIONS.values())) {
            if (session.kind.equals(kind)) {
                SESSIONS.remove(session.scale.getMac());
                session.disconnect();
            }
        }
    }

    public static synchronized boolean isReady(String kind) {
        return find(kind) != null;
    }

    /**
     * Gives the ready session of this kind a new user; false when there is none.
     */
    public static synchronized boolean switchUser(String kind, BleUser user) {
        ScaleSession session = find(kind);
        if (session == null) {
            return false;
        }
        session.user = user;
        return true;
    }

    /**
     * The scale with this MAC measures: weight in kg and the two resistances (0 when it measured
     * none). A connected scale's session reports the weight and then the full data for its user;
     * a kitchen scale reports the weight only. False when no ready session has this MAC.
     */
    public static synchronized boolean measure(String mac, double weight, int resistance50, int resistance500) {
        ScaleSession session = SESSIONS.get(mac);
        if (session == null || !session.ready) {
            return false;
        }
        if (KIND_KITCHEN.equals(session.kind)) {
            session.send(new Intent(ACTION_FOOD_SCALE_DATA).putExtra(EXTRA_WEIGHT, weight));
            return true;
        }
        session.send(new Intent(ACTION_REAL_TIME_WEIGHT).putExtra(EXTRA_WEIGHT, weight));
        BleScaleData data = new BleScaleData();
        data.setMac(mac);
        data.setWeight(weight);
        data.setMeasureTime(new Date());
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        BleUser user = session.user;
        if (user != null && !user.isCloseMeasureBodyFat()) {
            data.initWithAthlete(session.scale.getAlgorithm(), user.getHeight(), user.calcAge(), user.getGender(), user.getAthleteType());
        }
        session.send(new Intent(ACTION_REAL_TIME_DATA).putExtra(EXTRA_DATA, data));
        return true;
    }

    private static ScaleSession find(String kind) {
        for (ScaleSession session : SESSIONS.values()) {
            if (session.kind.equals(kind) && session.ready) {
                return session;
            }
        }
        return null;
    }

    private void disconnect() {
        ready = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        sendState(STATE_DISCONNECTED);
    }

    private void sendState(int state) {
        send(new Intent(ACTION_CONNECTION_STATE).putExtra(EXTRA_STATE, state));
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra(EXTRA_MAC, scale.getMac()));
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (ScaleSession.class) {
                if (gatt != ScaleSession.this.gatt) {
                    return;
                }
                ready = newState == BluetoothProfile.STATE_CONNECTED;
                sendState(ready ? STATE_CONNECTED : STATE_DISCONNECTED);
            }
        }
    };
}
