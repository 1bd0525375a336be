/*
 * Checks the settings page of a connected K37 Pro watch driven by the KCT simulated watch. Each
 * test opens the page through openWatchSettings, which binds the watch, waits for it to connect
 * and grants the call permission. The tests then tap a row and poll with waitFor until the
 * simulated watch, the stored prefs or the backend show the effect. The rows covered are find,
 * camera, factory reset, unbind, raise-to-wake and reconnect after Bluetooth is lost. The watch
 * answers in real time, so every check on it polls rather than asserting at once.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watchsdk.WatchSDK;
import com.kct.bluetooth.SimulatedWatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

/**
 * The bound watch's settings page (DeviceSettingsActivity with DeviceSettingsFragment), with a
 * K37 Pro (KCT) connected: the rows its model offers and the commands they send.
 */
public class DeviceSettingsActivityTest extends BoundWatchTest {

    /**
     * This catalogue style id is what the backend binds as the K37 Pro, and the page shows this
     * model's rows for it.
     */
    private static final String K37_PRO = "1003";

    /**
     * A row missing from the layout makes findViewById return null, so this throws rather than
     * returning false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheConnectedWatchAndTheRowsItsModelOffers() throws Exception {
        // The battery is set before the page opens so that the first value the app reads on
        // connecting is 80 and appears as "剩余电量80%".
        SimulatedWatch.get().battery = 80;
        Activity settings = openWatchSettings("13900002001", "C0:11:22:33:45:01", K37_PRO);
        waitFor(() -> AppDriver.texts(settings).contains("剩余电量80%"));

        // connected: the battery stands where the state was
        assertTrue(AppDriver.texts(settings).contains("K37 Pro 智能手表"));
        assertTrue(shown(settings, R.id.dev_settings_body_temperature));
        assertTrue(shown(settings, R.id.dev_settings_drinking_reminder));
        assertTrue(shown(settings, R.id.dev_settings_firmware_upgrade));
        assertTrue(shown(settings, R.id.dev_settings_reset_device));
        // rows of other models
        assertFalse(shown(settings, R.id.dev_settings_screen));
        assertFalse(shown(settings, R.id.dev_settings_reboot));
        assertFalse(shown(settings, R.id.dev_settings_watch_face_s22));
        assertFalse(shown(settings, R.id.btn_reconnection));
    }

    @Test
    public void thePageMadeAgainWithoutClosingStillWorks() throws Exception {
        Activity settings = openWatchSettings("13900002009", "C0:11:22:33:45:09", K37_PRO);
        FragmentManager fm = ((FragmentActivity) settings).getSupportFragmentManager();
        Fragment page = fm.getFragments().get(0);
        // its view is taken down and made again while the fragment itself lives on
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();

        tapText(settings, "查找手表");
        // findCount counts the find commands the watch received, so exactly one tap must give
        // exactly one ring.
        waitFor(() -> SimulatedWatch.get().findCount == 1);
    }

    @Test
    public void findWatchMakesTheWatchRing() throws Exception {
        Activity settings = openWatchSettings("13900002002", "C0:11:22:33:45:02", K37_PRO);
        tapText(settings, "查找手表");
        waitFor(() -> SimulatedWatch.get().findCount == 1);
        assertEquals("操作成功", lastToast());
    }

    @Test
    public void remoteCameraOpensTheCameraWhenTheWatchEntersItsCameraMode() throws Exception {
        // The camera permission is granted up front and one camera is registered, so the camera
        // screen can open a camera without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Activity settings = openWatchSettings("13900002003", "C0:11:22:33:45:03", K37_PRO);
        tapText(settings, "遥控拍照");

        // The order matters: the watch enters its camera mode first, and that is what makes the
        // app bring up CameraActivity.
        waitFor(() -> SimulatedWatch.get().cameraOpen);
        waitFor(() -> driver.current() instanceof CameraActivity);
    }

    @Test
    public void factoryResetWipesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900002004", "C0:11:22:33:45:04", K37_PRO);
        // The test waits until the watch reports itself bound, so the later change to unbound can
        // only come from the reset.
        waitFor(() -> SimulatedWatch.get().bound);
        tapText(settings, "恢复出厂设置");
        clickInDialog("确认");
        waitFor(() -> !SimulatedWatch.get().bound);
        // The progress dialog is still up when the watch has already wiped itself.
        assertTrue(dialogTexts().contains("正在恢复出厂设置"));
    }

    @Test
    public void unbindingFreesTheWatchOnTheServerAndInTheApp() throws Exception {
        String mac = "C0:11:22:33:45:05";
        Activity settings = openWatchSettings("13900002005", mac, K37_PRO);
        // An alarm is saved first, so the empty clock list later proves that unbinding clears the
        // watch's stored settings.
        WatchPrefs.get().setClock(java.util.Collections.singletonList(new com.fenlaria.watch.adapter.bean.settings.AlarmClock())).save();
        tapText(settings, "解除绑定");
        clickInDialog("解除绑定");
        driver.settle();

        assertTrue(settings.isFinishing());
        waitFor(() -> !WatchSDK.get().isConnected());
        assertTrue(WatchPrefs.get().getClock().isEmpty());
        String token = TokenCache.getInstance().getAccessToken();
        // The token comes from the app's own cache, and zero bindings on the server show the
        // unbind reached the backend.
        assertEquals(0, Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray().size());
    }

    @Test
    public void aWatchDroppedWithBluetoothOffIsReconnectedFromThePage() throws Exception {
        String mac = "C0:11:22:33:45:06";
        Activity settings = openWatchSettings("13900002006", mac, K37_PRO);
        // the user turns Bluetooth off: the link drops and the app's own retry cannot connect
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // Each poll prints the connection state and the visibility of the not-connected panel,
        // button and settings list before it checks the button.
        waitFor(() -> { System.out.println("DBG state=" + WatchSDK.get().getLiveState().getValue().getState() + " conn=" + WatchSDK.get().isConnected() + " cl=" + settings.findViewById(R.id.cl_notcennect).getVisibility() + " btn=" + settings.findViewById(R.id.btn_reconnection).getVisibility()+ " ll=" + settings.findViewById(R.id.ll_settings).getVisibility() + " top=" + driver.current()); return shown(settings, R.id.btn_reconnection); });
        driver.settle();
        assertTrue(AppDriver.texts(settings).contains("未连接"));

        click(settings, R.id.btn_reconnection);
        clickInDialog("开启");
        // the system asks and the user allows
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This gives the app the system's answer to its request to enable Bluetooth: RESULT_OK,
        // with the adapter already switched on.
        shadowOf(settings).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null);
        driver.settle(200, 200);
        assertTrue(AppDriver.texts(settings).contains("连接中"));
        // Thirty seconds of main-looper time let the scan run out so the reconnect is sent, as in
        // the first connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> WatchSDK.get().isConnected() && shown(settings, R.id.ll_settings));
        assertFalse(shown(settings, R.id.btn_reconnection));
    }

    @Test
    public void raiseToWakeSwitchReachesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900002007", "C0:11:22:33:45:07", K37_PRO);
        View row = settings.findViewById(R.id.dev_settings_raise_awake);
        android.widget.Switch switcher = row.findViewById(R.id.switcher);
        // The expected value is the opposite of the switch's current state, so the test holds
        // whatever the default is.
        boolean on = !switcher.isChecked();
        touch(switcher);

        // The pref is written as soon as the switch changes, while the watch gets its "gesture"
        // setting only after its command queue sends it.
        assertEquals(on, WatchPrefs.get().getScreenSettings().isOn());
        waitFor(() -> SimulatedWatch.get().settings.containsKey("gesture")
                && SimulatedWatch.get().settings.get("gesture").getAsJsonObject().get("raise").getAsBoolean() == on);
    }
}
