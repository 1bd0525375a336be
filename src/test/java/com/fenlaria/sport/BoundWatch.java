package com.fenlaria.sport;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.WatchSDK;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.TestClient;

/**
 * A returning user (complete profile) with a watch of a catalogue style bound on the backend
 * stand-in, connected as the app's main service connects it: the binding is read from the server,
 * then the watch named there is connected (its vendor's simulated watch, in range and worn today).
 */
public final class BoundWatch {

    private BoundWatch() {
    }

    public static LoginVo connect(AppDriver driver, BackendServer server, String phone, String mac, String styleId) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.kct.bluetooth.SimulatedWatch.reset();
        com.yc.pedometer.sdk.SimulatedWatch.reset();
        // the UTE adapter's first sync stalls on an empty step table
        com.yc.pedometer.sdk.SimulatedWatch.get().walk(System.currentTimeMillis() - 3600_000L, 800, 30f, 0.6f);
        LoginVo user = Session.signInWithProfile(server, phone);
        TestClient.bindWatch(server, user.accessToken, mac, styleId);
        DeviceViewModel devices = DeviceViewModel.getDefault();
        devices.queryBindingRelationship();
        driver.until(() -> devices.getWatchInfo() != null);
        devices.connectByWatchInfo();
        // no name cached for the watch: the connect goes out when the 30 s scan ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(driver, () -> WatchSDK.get().isConnected());
        return user;
    }

    /**
     * Steps the app until the condition holds, for up to a minute of real time: the watch layer's
     * command queue runs on real time (a command every half second, ten seconds before one times out).
     */
    public static void await(AppDriver driver, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                driver.until(condition);
                return;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }
}
