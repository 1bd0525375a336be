package com.fenlaria.sport.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.DialStorageManager;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.watchsdk.WatchSDK;
import com.google.gson.Gson;
import com.pelririx.base.http.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.TestClient;

/**
 * The dial centre: the catalogue of the bound watch's style from the server, a dial downloaded
 * into DialStorageManager's cache as DialDownloadFragment does, then synced to the (simulated)
 * watch, which the view model then marks as the selected dial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialManagementViewModelTest {

    private static final String MAC = "C0:11:22:33:44:66";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.yc.pedometer.sdk.SimulatedWatch.reset();
        WYIOTDataSDK.init(app, "woxiangjiankang", false);

        TokenBean token = new Gson().fromJson(TestClient.signIn(server, "13800000011"), TokenBean.class);
        TestClient.bindWatch(server, token.getAccessToken(), MAC, "1007");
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
        // no name cached for the watch: the connect goes out when the 30 s scan ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        until(() -> WatchSDK.get().isConnected());
    }

    @After
    public void tearDown() {
        WatchSDK.get().disconnect();
        server.stop();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
    }

    @Test
    public void catalogueDialIsDownloadedThenSyncedAndSelected() {
        DialManagementViewModel vm = DialManagementViewModel.getInstance();
        vm.queryOnlineDialList();
        until(() -> vm.onlineDials.getValue() != null);
        List<DialVo> online = vm.onlineDials.getValue();
        assertEquals(3, online.size());
        DialVo dial = online.get(0);
        assertFalse(DialStorageManager.hasCache(dial));

        AtomicBoolean downloaded = new AtomicBoolean();
        DialStorageManager.download(dial).subscribe(p -> {
        }, e -> {
            throw new AssertionError(e);
        }, () -> {
            dial.setDownloaded(true);
            vm.saveLocalDial(dial);
            downloaded.set(true);
        });
        until(downloaded::get);
        assertEquals(2048, DialStorageManager.getCachedBin(dial).length());
        assertTrue(online.get(0).isDownloaded());

        vm.syncDial(dial);
        assertTrue(vm.isSyncDial());
        until(() -> !vm.isSyncDial());
        assertNull(vm.syncDialProgress.getValue());
        assertTrue(vm.localDials.getValue().get(0).isSelected());
        assertTrue(online.get(0).isSelected());
        assertFalse(online.get(1).isSelected());

        // deleting the downloaded dial drops its file and its downloaded mark
        vm.removeLocalDial(dial);
        assertFalse(DialStorageManager.hasCache(dial));
        assertFalse(vm.onlineDials.getValue().get(0).isDownloaded());
    }

    private static void until(BooleanSupplier condition) {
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
