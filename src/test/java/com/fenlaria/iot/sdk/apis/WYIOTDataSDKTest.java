/*
 * Drives the IoT data SDK end to end under Robolectric: setUp starts a fresh BackendServer for
 * each test, points the SDK's HTTP client at it through a system property, switches Bluetooth on
 * and initialises the SDK, and tearDown undoes each of those steps. Tests sign in the way a host
 * would, with an SMS code and a login POST made directly and the resulting token handed to
 * loginWithToken. They then bind devices after authorising a plan code and feed BLE advertisements
 * straight into the shadow scanner's active scans. SDK callbacks arrive on other threads or on the
 * main looper, so every wait goes through until, which polls in real time while idling the main
 * looper.
 */
package com.fenlaria.iot.sdk.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.fenlaria.iot.sdk.apis.ble.IScaleDevice;
import com.fenlaria.iot.sdk.apis.ble.IWatchDevice;
import com.fenlaria.iot.sdk.apis.ble.callback.IScanCallback;
import com.fenlaria.iot.sdk.apis.ble.impl.HealthDataObservable;
import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.bean.ScaleBean;
import com.fenlaria.iot.sdk.apis.ble.bean.ScanDeviceBean;
import com.fenlaria.iot.sdk.apis.ble.cmd.Callback;
import com.fenlaria.iot.sdk.apis.ble.cmd.SetHeartRateDetectorCommand;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.scale.bluetooth.utils.Calculator;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.watch.adapter.bean.data.HeartRate;
import com.fenlaria.watch.adapter.bean.data.Sleep;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watchsdk.persistence.DatabaseProvider;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kct.bluetooth.SimulatedWatch;
import com.pelririx.base.http.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The IoT data SDK as a host calls it: WYIOTDataSDK.init, then the user manager and the device
 * manager, against the backend stand-in (reached through the HTTP client's server setting) and
 * the TS scale's advertisements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WYIOTDataSDKTest {

    /**
     * Phone number used for the SMS sign-in; the user the SDK caches after login must carry it.
     */
    private static final String PHONE = "13800000001";
    /**
     * Must match the six bytes the scale advertisement writes at offsets 11 to 16, and the address
     * the bound scale is looked up by.
     */
    private static final String SCALE_MAC = "C8:47:8C:00:12:AB";
    /**
     * The watch's address, used for binding, for its name advertisement and as the device MAC on
     * stored health records.
     */
    private static final String WATCH_MAC = "C0:11:22:33:44:55";
    /**
     * Started anew in each setUp and stopped in tearDown, so no accounts, codes or bindings carry
     * over between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The server setting goes in before WYIOTDataSDK.init runs; tearDown clears it again after
        // the caches are emptied.
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        // Scans and the watch connection below need the shadow adapter enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WYIOTDataSDK.init(RuntimeEnvironment.getApplication(), "woxiangjiankang", false);
        // Runs what init posted to the main looper before any test starts calling the SDK.
        idle();
    }

    @After
    public void tearDown() {
        // Emptying both caches signs the SDK out locally, so a test such as
        // incompleteTokensAreRefused can check TokenCache.isEmpty against a clean start.
        TokenCache.getInstance().removeCache();
        UserCache.remove();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
        server.stop();
    }

    /**
     * Runs every main-looper task already due, without moving the looper's clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition every 20 ms for up to 15 s of real time, idling the main looper after
     * each sleep so callbacks posted there are delivered. A condition that is already true returns
     * at once without any idle, and an interrupt is turned into a test failure.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Keeps the first answer of an SDK call. */
    private static class Result<T> implements IResultCallback<T> {
        /**
         * The fields are volatile because the SDK may answer on a background thread while the test
         * thread polls done.
         */
        volatile boolean done;
        volatile T data;
        volatile String error;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            // Code and message are joined with a space, so tests check the code with startsWith.
            error = errorCode + " " + errorMsg;
            done = true;
        }

        /**
         * Fails the test if the call answered with an error; for Result<Void> the returned value
         * is simply null.
         */
        T await() {
            until(() -> done);
            assertNull(error);
            return data;
        }

        String awaitError() {
            until(() -> done);
            assertNotNull("expected an error", error);
            return error;
        }
    }

    /** A POST to the backend as the host's own sign-in would make it. */
    private JsonObject post(String path, String accessToken, String json) throws Exception {
        // The token travels as the access_token query parameter; sign-in calls pass null and send
        // none.
        String query = accessToken == null ? "" : "?access_token=" + accessToken;
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/openapi/" + path + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 yields null instead of an exception, which the logout test
        // uses to see that an old token no longer works.
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The token the host got from its own SMS sign-in. */
    private TokenBean hostToken() throws Exception {
        // Asking for a code first is what gives server.lastSmsCode a value for PHONE in the next
        // call.
        post("wld-v2/m/plateform/user/smsCode", null, "{\"phone\":\"" + PHONE + "\"}");
        JsonObject vo = post("wld-v2/m/plateform/user/wldRegisterAndLogin", null, "{\"loginType\":\"1\",\"phone\":\""
                + PHONE + "\",\"vcode\":\"" + server.lastSmsCode(PHONE) + "\"}").getAsJsonObject("data");
        // The four fields copied here are what loginWithToken needs; incompleteTokensAreRefused
        // shows that a missing refresh token or uid is rejected.
        TokenBean token = new TokenBean();
        token.setAccessToken(vo.get("accessToken").getAsString());
        token.setRefreshToken(vo.get("refreshToken").getAsString());
        token.setUid(vo.get("uid").getAsString());
        token.setTokenExpireTime(vo.get("tokenExpireTime").getAsLong());
        return token;
    }

    /**
     * Gets a host token, hands it to the SDK and waits until loginWithToken succeeds, so the
     * caches are filled when it returns.
     */
    private TokenBean login() throws Exception {
        TokenBean token = hostToken();
        Result<Void> login = new Result<>();
        WYIOTDataSDK.getUserManager().loginWithToken(token, login);
        login.await();
        return token;
    }

    /** Binds a TS scale of the catalogue's scale style, after the plan check the server keeps. */
    private DeviceBean bindScale(String accessToken) throws Exception {
        // The plan code is registered on the server and then authorised for this account before
        // binding is tried.
        server.registerPackageCode("PLAN-0001");
        post("wld-v2/m/policy/auth/auth", accessToken, "{\"authCode\":\"PLAN-0001\"}");
        DeviceBean scale = new DeviceBean();
        scale.setMac(SCALE_MAC);
        scale.setDeviceType("2");
        Result<List<DeviceBean>> none = new Result<>();
        // The list must be empty before binding, which also shows that no binding survived from
        // another test.
        WYIOTDataSDK.getDeviceManager().getBoundDevices(none);
        assertTrue(none.await().isEmpty());
        // The scale style the server lists for device type 2
        JsonObject styles = post("wld-v2/policy/goods/getServiesAndStyle", accessToken, "{\"deviceType\":\"2\"}");
        // Takes the styleId of the first style in the server's data array for device type 2.
        scale.setStyleId(styles.getAsJsonArray("data").get(0).getAsJsonObject().get("styleId").getAsString());
        Result<Void> bound = new Result<>();
        // The scale is bound from a ScanDeviceBean built with null as its second argument, as if
        // picked from a scan list.
        WYIOTDataSDK.getDeviceManager().bindDevice(new ScanDeviceBean(scale, null), bound);
        bound.await();
        return scale;
    }

    @Test
    public void loginWithTokenThenLogout() throws Exception {
        // After login the token, uid and phone must all be readable from the SDK's caches.
        TokenBean token = login();

        assertEquals(token.getAccessToken(), TokenCache.getInstance().getAccessToken());
        assertEquals(token.getUid(), UserCache.getDefault().getUid());
        assertEquals(PHONE, UserCache.getDefault().getPhone());

        Result<Void> logout = new Result<>();
        WYIOTDataSDK.getUserManager().logout(logout);
        logout.await();

        assertTrue(TokenCache.getInstance().isEmpty());
        assertNull(UserCache.getDefault());
        // The server session is signed out as well.
        until(() -> {
            try {
                return post("wld-v2/m/plateform/user/userInfo", token.getAccessToken(), "{}") == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void incompleteTokensAreRefused() {
        // The first attempt lacks a refresh token and must fail with a code starting 1003; the
        // second lacks only the uid and must fail with 1004, and neither may leave a token cached.
        TokenBean token = new TokenBean();
        token.setAccessToken("a");
        Result<Void> noRefresh = new Result<>();
        WYIOTDataSDK.getUserManager().loginWithToken(token, noRefresh);
        assertTrue(noRefresh.awaitError().startsWith("1003"));

        token.setRefreshToken("r");
        Result<Void> noUid = new Result<>();
        WYIOTDataSDK.getUserManager().loginWithToken(token, noUid);
        assertTrue(noUid.awaitError().startsWith("1004"));
        assertTrue(TokenCache.getInstance().isEmpty());
    }

    @Test
    public void scaleIsBoundListedAndUnbound() throws Exception {
        TokenBean token = login();
        DeviceBean scale = bindScale(token.getAccessToken());

        Result<List<DeviceBean>> bound = new Result<>();
        WYIOTDataSDK.getDeviceManager().getBoundDevices(bound);
        // The first listed device must carry the MAC, type and style sent at binding.
        DeviceBean listed = bound.await().get(0);
        assertEquals(SCALE_MAC, listed.getMac());
        assertEquals("2", listed.getDeviceType());
        assertEquals(scale.getStyleId(), listed.getStyleId());
        // Looked up by interface type; its device info drops to null once it is unbound.
        IScaleDevice device = WYIOTDataSDK.getDeviceManager().getBoundDevice(IScaleDevice.class);
        assertEquals(SCALE_MAC, device.getDeviceInfo().getMac());

        Result<Void> unbound = new Result<>();
        device.unbind(unbound);
        unbound.await();
        Result<List<DeviceBean>> after = new Result<>();
        WYIOTDataSDK.getDeviceManager().getBoundDevices(after);
        assertTrue(after.await().isEmpty());
        assertNull(device.getDeviceInfo());
    }

    /** TS scale manufacturer data: weight and impedance, locked flag, kg with two decimals. */
    private static void advertise(int weight, int omega, boolean locked) {
        // SCALE_MAC as bytes in the same order; they are copied into the frame at offset 11.
        byte[] mac = {(byte) 0xC8, 0x47, (byte) 0x8C, 0x00, 0x12, (byte) 0xAB};
        // Bit 0 is the locked flag, decimals code 2 sits at bits 1-2, unit 1 at bits 3-4, and bit
        // 5 is set; a locked frame gives 1|4|8|32 = 45 and an unlocked one 44.
        int profile = (locked ? 1 : 0) | 2 << 1 | 1 << 3 | 1 << 5;
        // Length 16, then type 0xFF, two fixed bytes, weight and impedance big-endian (6523 gives
        // 0x19, 0x7B), product id 0 2, the profile byte, then six zeros that the MAC replaces.
        byte[] f = {16, (byte) 0xFF, 1, 7, (byte) (weight >> 8), (byte) weight, (byte) (omega >> 8), (byte) omega,
                0, 2, (byte) profile, 0, 0, 0, 0, 0, 0};
        System.arraycopy(mac, 0, f, 11, 6);
        advertise(SCALE_MAC, f);
    }

    /** The device advertises once; every running scan whose filters match receives it. */
    private static void advertise(String mac, byte[] record) {
        // Signal strength -60 and timestamp 0; the scan record is parsed from the raw bytes as a
        // real scanner would report it.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                ScanRecord.parseFromBytes(record), -60, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Iterates a copy, because a callback can stop its scan and change the active-scan list
        // during the loop; a scan with no filters gets nothing, since anyMatch over an empty list
        // is false.
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            if (scan.scanFilters().stream().anyMatch(filter -> filter.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    @Test
    public void boundScaleWeighsAndGivesBodyComposition() throws Exception {
        // Binds the scale, then starts measuring; any error from the scale fails the test on the
        // spot.
        bindScale(login().getAccessToken());
        IScaleDevice scale = WYIOTDataSDK.getDeviceManager().getBoundDevice(IScaleDevice.class);
        List<ScaleBean> readings = new ArrayList<>();
        scale.start(new IResultCallback<ScaleBean>() {
            @Override
            public void onSuccess(ScaleBean bean) {
                readings.add(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });

        // An unlocked 64.00 kg reading comes first, then the locked 65.23 kg one with impedance
        // 5237.
        advertise(6400, 5000, false);
        advertise(6523, 5237, true);
        // Lets anything posted to the main looper reach the callback before the readings are read.
        idle();

        // The last reading is taken, since unlocked readings also land in the list.
        ScaleBean locked = readings.get(readings.size() - 1);
        assertTrue(locked.isLocked());
        assertEquals(65.23f, locked.getWeight(), 0.001f);
        // Arguments in the order IScaleDevice gives them: age, weight, height, isFemale.
        Calculator man = scale.fetchResult(locked, 30, 65.23f, 175f, false);
        Calculator woman = scale.fetchResult(locked, 30, 65.23f, 175f, true);
        Calculator tallerMan = scale.fetchResult(locked, 30, 65.23f, 185f, false);
        // With the same age and weight, the taller man must get a lower fat value, and the woman a
        // higher one than the man.
        assertTrue(tallerMan.axunge() < man.axunge());
        assertTrue(woman.axunge() > man.axunge());
        // the height is in centimetres for both formulas, and the masses are the weight's share
        assertEquals(65.23f / (1.75f * 1.75f), man.BMI(), 0.01f);
        assertEquals(65.23f / (1.75f * 1.75f), woman.BMI(), 0.01f);
        // For example, a muscle value of 40 would have to give 65.23 × 40 / 100 ≈ 26.09 kg.
        assertEquals(65.23f * man.muscle() / 100f, man.muscleWeight(), 0.01f);
    }

    @Test
    public void boundWatchConnectsAndTakesCommands() throws Exception {
        // Resets the simulated watch before this test binds and commands it.
        SimulatedWatch.reset();
        TokenBean token = login();
        // A second plan code is registered and authorised before the watch is bound.
        server.registerPackageCode("PLAN-0002");
        post("wld-v2/m/policy/auth/auth", token.getAccessToken(), "{\"authCode\":\"PLAN-0002\"}");
        DeviceBean watch = new DeviceBean();
        watch.setMac(WATCH_MAC);
        watch.setDeviceType("1");
        watch.setDeviceName("K37");
        watch.setStyleId("1002");
        Result<Void> bound = new Result<>();
        WYIOTDataSDK.getDeviceManager().bindDevice(new ScanDeviceBean(watch, null), bound);
        bound.await();

        // The phone knows no name for the watch, so it is looked for first; it advertises.
        IWatchDevice device = WYIOTDataSDK.getDeviceManager().getBoundDevice(IWatchDevice.class);
        // Length 4, type 0x09 (complete local name) and the text K37, the same deviceName given at
        // binding.
        advertise(WATCH_MAC, new byte[]{4, 0x09, 'K', '3', '7'});
        // The connect state has no value until the first one is posted, so null is checked before
        // isConnected.
        until(() -> device.getLiveConnectState().getValue() != null
                && device.getLiveConnectState().getValue().isConnected());

        HeartRateDetector detector = new HeartRateDetector();
        detector.setOn(true);
        detector.setInterval(45);
        // A one-element array lets the anonymous callback set a flag that the test thread polls.
        boolean[] done = new boolean[1];
        device.sendCommand(new SetHeartRateDetectorCommand(detector), new Callback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String errorCode, String msg) {
                throw new AssertionError(errorCode + " " + msg);
            }
        });
        until(() -> done[0]);
        // Checks that the command reached the watch: the interval 45 is stored under autoHeart in
        // its settings.
        assertEquals(45, SimulatedWatch.get().settings.get("autoHeart").getAsJsonObject().get("interval").getAsInt());

        Result<Void> logout = new Result<>();
        WYIOTDataSDK.getUserManager().logout(logout);
        logout.await();
        // Logging out must end the connection, which the state shows as disconnected.
        until(() -> device.getLiveConnectState().getValue().isDisconnected());
    }

    @Test
    public void watchScanMatchesAdvertisedNamesToTheServersStyles() throws Exception {
        login();
        // Location permissions are granted before scanning; the login first lets the scan compare
        // names against the server's styles.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        List<ScanDeviceBean> found = new ArrayList<>();
        WYIOTDataSDK.getDeviceManager().startScan(30, IWatchDevice.class, new IScanCallback() {
            @Override
            public void onScanResult(ScanDeviceBean device) {
                found.add(device);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        // The scan starts asynchronously, so advertising waits until the shadow scanner holds an
        // active scan.
        until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());

        // Two named devices advertise; only K37P_0002 may be reported, as a watch of type 1 with
        // style 1003 from the server, and X9_0001 is dropped.
        advertiseNamed("C0:11:22:33:44:01", "X9_0001");
        advertiseNamed("C0:11:22:33:44:02", "K37P_0002");
        until(() -> !found.isEmpty());
        // The scan is stopped as soon as one result arrives; the count is checked after the stop.
        WYIOTDataSDK.getDeviceManager().stopScan();

        assertEquals(1, found.size());
        DeviceBean watch = found.get(0).getDevice();
        assertEquals("C0:11:22:33:44:02", watch.getMac());
        assertEquals("1003", watch.getStyleId());
        assertEquals("1", watch.getDeviceType());
    }

    /**
     * Unlike advertise, this reaches every active scan whatever its filters. The name comes from
     * the device, not from the record, which holds only a flags structure (length 2, type 0x01,
     * value 6).
     */
    private static void advertiseNamed(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(new byte[]{2, 0x01, 0x06}), -60, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    @Test
    public void healthDataObservableGivesTheLatestStoredSleepAndHeartRate() throws Exception {
        // Emptied on a separate thread that is joined, so the tables are empty before the inserts
        // below.
        Thread clear = new Thread(() -> DatabaseProvider.getSportsDatabase().clearAllTables());
        clear.start();
        clear.join();
        // Stored as the watch facade stores a synced night and a reading.
        Sleep night = new Sleep(1714521600000L, Arrays.asList(new Sleep.Item(1714500000000L, 1714503600000L, 2)));
        SleepRecord sleep = new SleepRecord();
        sleep.setDate(night.getDate());
        // The phases are stored as the JSON of the item list.
        sleep.setData(new Gson().toJson(night.getData()));
        sleep.setDeviceMac(WATCH_MAC);
        HeartRateRecord heart = new HeartRateRecord();
        heart.setHeartRate(68);
        heart.setTimestamp(1714503600000L);
        heart.setFlagTime(1714503600000L);
        heart.setDeviceMac(WATCH_MAC);
        LocalDataSource store = new LocalDataSource();
        store.insertOrUpdateSleep(Arrays.asList(sleep));
        store.insertOrUpdateHeartRate(Arrays.asList(heart));

        HealthDataObservable data = WYIOTDataSDK.getDeviceManager().getBoundDevice(IWatchDevice.class)
                .getDataObservable(HealthDataObservable.class);
        List<Sleep> nights = new ArrayList<>();
        List<HeartRate> readings = new ArrayList<>();
        // observeForever needs no lifecycle owner; every emitted value is appended.
        data.getSleepLiveData().observeForever(nights::add);
        data.getHeartRateLiveData().observeForever(readings::add);
        // Waits until each live data has emitted at least once.
        until(() -> !nights.isEmpty() && !readings.isEmpty());

        // The stored phase must come back with its type and start time, and the reading with 68.
        Sleep.Item phase = nights.get(0).getData().get(0);
        assertEquals(2, phase.getSleepType());
        assertEquals(night.getData().get(0).getStartTime(), phase.getStartTime());
        assertEquals(68, readings.get(0).getHeartRate());
    }
}
