/*
 * Runs BindDeviceActivity's binding paths against the test server. They are a watch found by a
 * simulated Bluetooth LE scan and bound once a service-plan code is accepted, a plan code and then
 * a watch code read by the QR scanner, a body-fat scale found from its advertisement, and the help
 * page when no scale is found. The private helpers stand in for hardware. scan hands text to the
 * capture helper of the visible page, and advertise and advertiseScale feed made-up results to the
 * active LE scans. After each bind the server's binding list is read to check the MAC and device
 * type.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.google.gson.JsonObject;
import com.king.zxing.CaptureHelper;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import server.TestClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Binding a device: type list, Bluetooth search, QR scan, service-plan pages, body-fat scale. */
public class BindDeviceActivityTest extends AppTest {

    @Test
    public void aFoundWatchIsBoundOnceItsServicePlanCodeIsAccepted() throws Exception {
        // The token is kept only to read the server's binding list.
        String token = Session.signInWithProfile(server, "13900000721").accessToken;
        allowLocation();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Location, Bluetooth and camera are granted before launching, ahead of any page that
        // scans; the activity starts on the device type list.
        Activity bind = driver.launch(BindDeviceActivity.goDeviceTypeList(RuntimeEnvironment.getApplication()));
        driver.settle();

        tapText(bind, "智能手表");
        driver.settle();
        // Two devices advertise, but only the K37 one is listed, shown as name-MAC after the model
        // entry.
        advertise("C0:11:22:33:44:20", "X9_4420");
        advertise("C0:11:22:33:44:21", "K37_4421");
        driver.settle();
        assertEquals(List.of("搜索设备", "K37 智能手表", "K37_4421-C0:11:22:33:44:21"), AppDriver.texts(bind));
        tapText(bind, "K37 智能手表");
        driver.settle();

        // no service plan yet: its pages, the guide first
        tapText(bind, "下一步");
        driver.settle();
        // This plan code is not registered on the server yet, so the bind is refused and the retry
        // dialog shows.
        scan(bind, "https://app.example/plan?c=PLAN-0721");
        driver.settle();
        // a code the server does not know is refused
        assertEquals(List.of("您的设备没有绑定成功", "再试试"), dialogTexts());
        // The refused attempt left no binding on the server.
        assertEquals(0, Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray().size());

        // Once the code is registered, retrying from the dialog completes the bind without
        // scanning again.
        server.registerPackageCode("PLAN-0721");
        clickInDialog("再试试");
        driver.settle();

        // The flow ends on DeviceSettingsActivity, checked with assertRoot.
        assertRoot(DeviceSettingsActivity.class);
        JsonObject bound = Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("C0:11:22:33:44:21", bound.get("mac").getAsString());
        assertEquals("K37_4421", bound.get("watchName").getAsString());
        // deviceType is 1 for the watch, against 2 for the scale in the scale test.
        assertEquals("1", bound.get("deviceType").getAsString());
    }

    @Test
    public void scanningThePlanCodeThenTheWatchCodeBindsTheWatch() throws Exception {
        String token = Session.signInWithProfile(server, "13900000731").accessToken;
        // Registered in advance, so the first scan is accepted and the page asks for the watch
        // code next.
        server.registerPackageCode("PLAN-0731");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity bind = driver.launch(BindDeviceActivity.goScanQrCode(RuntimeEnvironment.getApplication()));
        driver.settle();

        scan(bind, "https://app.example/plan?c=PLAN-0731");
        driver.settle();
        // The toast confirms the plan code was taken and the scanner now expects the watch code.
        assertEquals("请扫手表二维码", lastToast());
        // The watch code is a lowercase MAC with dashes; it is stored in the uppercase colon form
        // C0:11:22:33:44:31.
        scan(bind, "c0-11-22-33-44-31");
        driver.settle();

        assertRoot(DeviceSettingsActivity.class);
        JsonObject bound = Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("C0:11:22:33:44:31", bound.get("mac").getAsString());
        assertEquals("1", bound.get("deviceType").getAsString());
    }

    @Test
    public void aScaleFoundByItsAdvertisementIsBound() throws Exception {
        String token = Session.signInWithProfile(server, "13900000741").accessToken;
        // a user with a watch, and so with a service plan
        TestClient.bindWatch(server, token, "C0:11:22:33:44:41", "1002");
        allowLocation();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity bind = driver.launch(BindDeviceActivity.goBindBodyFatScale(RuntimeEnvironment.getApplication()));
        driver.settle();

        // Weight 6400 in hundredths and not locked.
        advertiseScale("C8:47:8C:00:12:41", 6400, false);
        driver.settle();
        // The prompt appears once the advertisement has been matched by the running scan.
        assertTrue(AppDriver.texts(bind).contains("已找到体脂秤，请点击绑定"));
        tapText(bind, "确定绑定");
        driver.settle();

        // After binding, the stack's root is the scale settings page, which shows the scale's MAC.
        assertRoot(BodyFatScaleSettingsActivity.class);
        assertTrue(AppDriver.texts(driver.current()).contains("C8:47:8C:00:12:41"));
        JsonObject scale = Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("C8:47:8C:00:12:41", scale.get("mac").getAsString());
        assertEquals("2", scale.get("deviceType").getAsString());
    }

    @Test
    public void whenNoScaleIsFoundItsHelpPageOpens() throws Exception {
        Session.signInWithProfile(server, "13900000742");
        allowLocation();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity bind = driver.launch(BindDeviceActivity.goBindBodyFatScale(RuntimeEnvironment.getApplication()));
        driver.settle();

        // Moves the main looper 60 seconds ahead, so any search timer posted there has run out
        // before the help link is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tapText(bind, "搜不到设备？");
        driver.settle();

        assertOnTop(WoYunWebActivity.class);
        Uri page = Uri.parse(driver.current().getIntent().getStringExtra("mUrl"));
        // The help URL points into the app's assets; the path with its /android_asset/ prefix cut
        // off is opened, and AssetManager.open throws if that asset does not exist, which is the
        // real check.
        RuntimeEnvironment.getApplication().getAssets().open(page.getPath().substring("/android_asset/".length())).close();
    }

    /** The scanner of the page on top decodes this text from the camera. */
    private void scan(Activity host, String text) throws Exception {
        // The activity's first fragment hosts navigation; its primary navigation child is the page
        // shown now.
        Fragment nav = ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(0);
        Fragment page = nav.getChildFragmentManager().getPrimaryNavigationFragment();
        SurfaceView surface = page.getView().findViewById(com.fenlaria.sport.sdk.R.id.surfaceView);
        // Fires surfaceCreated on each registered callback as a real surface would; the list is
        // copied first so callbacks that change it do not break the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(surface.getHolder());
        }
        driver.settle();
        // mCaptureHelper is a private field of BaseScanCodeFragment and is read by reflection.
        java.lang.reflect.Field f = com.fenlaria.sport.view.fragment.BaseScanCodeFragment.class.getDeclaredField("mCaptureHelper");
        f.setAccessible(true);
        // The text is handed to onResult as if the camera had decoded it, and the call must return
        // true.
        assertTrue(((CaptureHelper) f.get(page)).onResult(text));
    }

    private static void advertise(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Signal strength -60 and timestamp 0.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(new byte[]{2, 0x01, 0x06}), -60, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Every active scan gets the result, whatever its filters; the list is copied because a
        // callback may stop a scan.
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** A TS scale's advertisement (manufacturer data, as in TsScaleTest): weight in 0.01 kg, locked or not. */
    private static void advertiseScale(String mac, int weight, boolean locked) {
        // Unlocked this is 0 | 4 | 8 | 32 = 44, and locked it adds 1 for 45.
        int profile = (locked ? 1 : 0) | 2 << 1 | 1 << 3 | 1 << 5;
        // The weight goes high byte first into f[4] and f[5]: 6400 gives 25 and 0. The six
        // trailing zeros are filled with the MAC below.
        byte[] f = {16, (byte) 0xFF, 1, 7, (byte) (weight >> 8), (byte) weight, 0x14, 0x75, 0, 2, (byte) profile, 0, 0, 0, 0, 0, 0};
        String[] hex = mac.split(":");
        // Each MAC octet is parsed from hex into f[11] to f[16], so C8:47:8C:00:12:41 puts 0xC8 in
        // f[11] and 0x41 in f[16].
        for (int i = 0; i < 6; i++) f[11 + i] = (byte) Integer.parseInt(hex[i], 16);
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.parseFromBytes(f), -60, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            // Only scans with a filter that accepts this record get it, so a scan with no filters
            // at all gets nothing.
            if (scan.scanFilters().stream().anyMatch(filter -> filter.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }
}
