package com.fenlaria.sport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.viewmodel.SignedInApp;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.impl.sxr.BleService;
import com.fenlaria.watchsdk.WatchSDK;
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;
import server.TestClient;

/**
 * A user of the running app (AppTest) with a watch bound on the backend stand-in, the simulated
 * watch of its vendor in range. Once connected, the phone knows the watch by name, so a later
 * connect goes out without a scan.
 */
public final class ConnectedWatch {

    /** Styles of the stand-in's catalogue: U41 (UTE), T3 Pro (SXR). */
    public static final String UTE = "1009", SXR = "1008";

    private ConnectedWatch() {
    }

    /** Signs in as the login screens do; the sign-in connects the bound watch. */
    public static void signIn(BackendServer server, String phone, String mac, String styleId) throws Exception {
        inRange();
        String token = TestClient.signIn(server, phone).get("accessToken").getAsString();
        TestClient.bindWatch(server, token, mac, styleId);
        Session.signIn(server, phone);
        awaitConnected(mac, styleId);
    }

    /** Bluetooth on, new simulated watches in range. */
    public static void inRange() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.yc.pedometer.sdk.SimulatedWatch.reset();
        // a watch worn today (the UTE adapter's first sync stalls on an empty step table)
        com.yc.pedometer.sdk.SimulatedWatch.get().walk(System.currentTimeMillis() - 3600_000L, 800, 30f, 0.6f);
        com.sxr.sdk.ble.keepfit.service.SimulatedWatch.reset();
        // Robolectric creates no bound service: the SXR SDK service is set up and handed over here
        Intent sxr = new Intent(IRemoteService.class.getName()).setClassName(app, BleService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(sxr));
    }

    /**
     * Waits for the first connect of the watch: with no name cached it goes out when the 30 s scan
     * ends, and on a UTE watch it ends with the default dial put on (ChannelDialHelper). The app's
     * time runs on until the connect, for up to 20 s of real time: the scan starts only once the
     * server has answered, later on a busy machine.
     */
    public static void awaitConnected(String mac, String styleId) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !WatchSDK.get().isConnected() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        SignedInApp.until(() -> WatchSDK.get().isConnected()
                && (!UTE.equals(styleId) || com.yc.pedometer.sdk.SimulatedWatch.get().dial != null && dialConverted()));
        shadowOf(device(mac)).setName("W-" + styleId);
    }

    private static boolean dialConverted() {
        WatchDialSettings dial = WatchPrefs.get().getWatchDialSettings();
        return dial != null && dial.hasConvertedDial;
    }

    public static BluetoothDevice device(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** The watch goes out of range: its link drops. */
    public static void drop(String mac) {
        shadowOf(device(mac)).simulateGattConnectionChange(0, BluetoothProfile.STATE_DISCONNECTED);
    }
}
