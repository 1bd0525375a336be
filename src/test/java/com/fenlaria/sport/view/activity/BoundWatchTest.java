package com.fenlaria.sport.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.watchsdk.WatchSDK;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.TestClient;

/**
 * Base of the watch-settings screen tests: a signed-in user with a watch bound on the backend
 * stand-in, in the app's main screen, the watch connected by the sign-in as the app connects it
 * (the simulated watch of its vendor).
 */
public abstract class BoundWatchTest extends AppTest {

    @Before
    public void watchesInRange() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.kct.bluetooth.SimulatedWatch.reset();
        com.yc.pedometer.sdk.SimulatedWatch.reset();
    }

    /** Signs the phone in with a watch of this catalogue style bound, opens the app and waits until the watch is connected. */
    protected Activity openAppWithWatch(String phone, String mac, String styleId) throws Exception {
        String token = TestClient.signIn(server, phone).get("accessToken").getAsString();
        TestClient.bindWatch(server, token, mac, styleId);
        Session.signInWithProfile(server, phone);
        allowLocation();
        Activity main = openApp();
        // no name cached for the watch: the connect goes out when the 30 s scan ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> WatchSDK.get().isConnected());
        return main;
    }

    /**
     * Opens the watch settings over the main screen, as the device card does. On the watch's first
     * connection the page asks for the call permission (calls are answered from the watch): the
     * user allows it.
     */
    protected Activity openWatchSettings(String phone, String mac, String styleId) throws Exception {
        openAppWithWatch(phone, mac, styleId);
        driver.launch(DeviceSettingsActivity.class);
        Activity settings = driver.settle();
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        if (ask != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            int[] granted = new int[ask.requestedPermissions.length];
            settings.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            driver.settle();
        }
        return settings;
    }

    /**
     * Lets the app run until the condition holds: the watch answers in real time (its command
     * queue sends one command at a time), so this waits up to a minute of wall-clock time.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; on " + driver.current() + ", last toast: " + lastToast());
            driver.settle(100, 100);
        }
    }

    /** A finger's tap (down, then up) on the view, so that it is pressed when it clicks. */
    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
