package com.fenlaria.sport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fanjun.keeplive.service.KeepLiveWorkService;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.ConnectedWatch;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.sport.persistence.DatabaseProvider;
import com.fenlaria.sport.persistence.IOTDatabase;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.push.bean.PushMsgEvent;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.sport.viewmodel.SignedInApp;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.google.gson.Gson;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.TestClient;

/** The background work the main screen sets going: keep-alive, which runs MainService and its step notification. */
public class MainServiceTest extends AppTest {

    /** A text of the step notification as it shows now. */
    private static String text(Service service, int id) {
        Notification current = shadowOf((NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE))
                .getNotification(StepsNotification.NOTIFICATION_ID);
        View content = current.contentView.apply(service, new FrameLayout(service));
        return ((TextView) content.findViewById(id)).getText().toString();
    }

    /** The services the app asked to start, by class name (the system starts them). */
    private static Map<String, Intent> startedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Intent> started = new HashMap<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }

    @Test
    public void keepAliveRunsMainServiceWithTheStepNotificationAndTheWorkManagerLog() throws Exception {
        Session.signInWithProfile(server, "13900001201");
        allowLocation();
        openApp();

        Intent keepAlive = startedServices().get(KeepLiveWorkService.class.getName());
        assertNotNull("keep-alive not started", keepAlive);
        ServiceController<KeepLiveWorkService> keeper = Robolectric.buildService(KeepLiveWorkService.class, keepAlive)
                .create().startCommand(0, 1);
        Intent main = startedServices().get(MainService.class.getName());
        assertNotNull("MainService not started", main);
        // the system runs onCreate and onStartCommand back to back on the main thread
        ServiceController<MainService> running = Robolectric.buildService(MainService.class, main);
        Service service = running.get();
        service.onCreate();
        service.onStartCommand(main, 0, 1);
        try {
            assertEquals(StepsNotification.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
            // today's steps (none yet) against the server's step target (10000)
            driver.until(() -> !text(service, R.id.tv_today_steps).isEmpty());
            assertEquals("0", text(service, R.id.tv_today_steps));
            assertEquals("0%", text(service, R.id.tv_progress));
            // beside keep-alive, WorkManager runs the app's log worker, which records its run
            driver.until(() -> logged("WorkManager") > 0);
        } finally {
            // the app's process ends with the test
            running.destroy();
            keeper.destroy();
        }
    }

    /** The rows of the app's log with this tag. */
    private static int logged(String tag) {
        try (Cursor rows = DatabaseProvider.get(IOTDatabase.class).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM log WHERE tag = ?", new Object[]{tag})) {
            return rows.getCount();
        }
    }

    private static final String MAC = "C0:11:22:33:55:01", MAC2 = "C0:11:22:33:55:02";

    /** The service as the system runs it for a signed-in user (keep-alive starts it). */
    private static ServiceController<MainService> runMainService() {
        return Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    }

    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /** Signed in with the watch bound on an earlier run of the app: token and profile are cached, nothing is connected. */
    private static void signedInEarlier(String phone, String mac) throws Exception {
        LoginVo vo = new Gson().fromJson(TestClient.signIn(server, phone), LoginVo.class);
        TestClient.bindWatch(server, vo.accessToken, mac, ConnectedWatch.UTE);
        TokenBean token = new TokenBean();
        token.setAccessToken(vo.accessToken);
        token.setRefreshToken(vo.refreshToken);
        token.setTokenExpireTime(vo.tokenExpireTime);
        token.setUid(vo.uid);
        TokenRepo.getInstance().setTokenInfo(token);
        WYIOTSDK.getUserManager().saveUser(vo.userPlateFormDetailInfo);
    }

    @Test
    public void serviceConnectsTheWatchAndReconnectsItAfterADropAndWhenBluetoothComesOn() throws Exception {
        ConnectedWatch.inRange();
        signedInEarlier("13900001202", MAC);
        ServiceController<MainService> running = runMainService();
        List<Integer> states = new ArrayList<>();
        androidx.lifecycle.Observer<ConnectState> record = s -> states.add(s.getState());
        try {
            // the service reads the binding and, Bluetooth being on, connects the watch
            SignedInApp.until(() -> DeviceViewModel.getDefault().getWatchInfo() != null);
            ConnectedWatch.awaitConnected(MAC, ConnectedWatch.UTE);

            WatchSDK.get().getLiveState().observeForever(record);
            ConnectedWatch.drop(MAC);
            driver.until(() -> states.contains(BluetoothProfile.STATE_DISCONNECTED) && WatchSDK.get().isConnected());

            // Bluetooth goes off and the watch with it: it is connected again once Bluetooth is on
            bluetooth(false);
            ConnectedWatch.drop(MAC);
            driver.settle(3000, 3000);
            assertEquals(false, WatchSDK.get().isConnected());
            bluetooth(true);
            driver.until(() -> WatchSDK.get().isConnected());
        } finally {
            WatchSDK.get().getLiveState().removeObserver(record);
            running.destroy();
        }
    }

    @Test
    public void pushMessageEventReachesTheWatch() throws Exception {
        ConnectedWatch.signIn(server, "13900001203", MAC2, ConnectedWatch.UTE);
        ServiceController<MainService> running = runMainService();
        try {
            // nothing in the app posts it: posted here as the event bus would deliver it
            EventBus.getDefault().post(new PushMsgEvent(3, "健康周报", "本周步数达标"));
            driver.until(() -> !SimulatedWatch.get().messages.isEmpty());
            assertEquals("健康周报:本周步数达标", SimulatedWatch.get().messages.get(0).get("text"));
        } finally {
            running.destroy();
        }
    }
}
