package com.fenlaria.sport.viewmodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.watchsdk.WatchSDK;
import com.google.gson.Gson;
import com.pelririx.base.http.RetrofitClient;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.TestClient;

/**
 * The app's data SDK started against the backend stand-in and signed in through
 * IUserManager.loginWithToken, as the login screens do; with a watch bound, the sign-in connects
 * it (the simulated watch of its vendor).
 */
public final class SignedInApp {

    public final BackendServer server;
    public final String phone;

    private SignedInApp(BackendServer server, String phone) {
        this.server = server;
        this.phone = phone;
    }

    /** styleId null: no watch bound. */
    public static SignedInApp start(String phone, String mac, String styleId) throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.kct.bluetooth.SimulatedWatch.reset();
        com.yc.pedometer.sdk.SimulatedWatch.reset();
        // a watch worn today (the UTE adapter's first sync stalls on an empty step table)
        com.yc.pedometer.sdk.SimulatedWatch.get().walk(System.currentTimeMillis() - 3600_000L, 800, 30f, 0.6f);
        WYIOTDataSDK.init(app, "woxiangjiankang", false);

        TokenBean token = new Gson().fromJson(TestClient.signIn(server, phone), TokenBean.class);
        if (styleId != null) TestClient.bindWatch(server, token.getAccessToken(), mac, styleId);
        AtomicBoolean signedIn = new AtomicBoolean();
        WYIOTDataSDK.getUserManager().loginWithToken(token, new IResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                signedIn.set(true);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                throw new AssertionError(errCode + " " + errMsg);
            }
        });
        until(signedIn::get);
        if (styleId != null) {
            // no name cached for the watch: the connect goes out when the 30 s scan ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            until(() -> WatchSDK.get().isConnected());
        }
        return new SignedInApp(server, phone);
    }

    /** Signs out as the app does (uploads stop, the watch is let go), then stops the server. */
    public void stop() throws Exception {
        WYIOTDataSDK.getUserManager().logout(null);
        until(() -> !WatchSDK.get().isConnected());
        com.fenlaria.sport.AppTest.endProcess();
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
    }

    /** Idles the main looper until the condition holds (the server and the watch answer on their own threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
