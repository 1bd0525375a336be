package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.watchsdk.WatchSDK;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetoothsdk.app.FakeWatch;
import server.TestClient;

/** The built-in watch faces of the Appscom watches, picked on the watch settings page. */
public class WatchFacesTest extends BoundWatchTest {

    private FakeWatch watch;

    /** The user's Appscom watch of this style (the fake one in range) is bound, connected, and its settings open. */
    private Activity openAppscomSettings(String phone, String styleId) throws Exception {
        watch = new FakeWatch();
        String token = TestClient.signIn(server, phone).get("accessToken").getAsString();
        TestClient.bindWatch(server, token, FakeWatch.MAC, styleId);
        com.fenlaria.sport.Session.signInWithProfile(server, phone);
        allowLocation();
        openApp();
        // the system starts the Bluetooth service the watch SDK asked for
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(BluetoothLeService.class.getName())) {
                Robolectric.buildService(BluetoothLeService.class, next).create().startCommand(0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        watch.acceptConnection();
        waitFor(() -> WatchSDK.get().isConnected());
        answer();
        driver.launch(DeviceSettingsActivity.class);
        Activity settings = driver.settle();
        answer();
        return settings;
    }

    /** The watch answers each command the app sends it (an empty acknowledgement) until the app has nothing more to send; the commands in order. */
    private java.util.List<byte[]> answer() {
        java.util.List<byte[]> sent = new java.util.ArrayList<>();
        byte[] last = null;
        while (watch.lastWritten() != last) {
            last = watch.lastWritten();
            sent.add(last);
            watch.reply(last[1], last[2]);
            driver.settle();
        }
        return sent;
    }

    @Test
    public void theLyFacePickedIsSavedAndSetOnTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900004001", "1004");
        click(settings, R.id.dev_settings_watch_face_l42a);
        Activity faces = driver.settle();
        assertOnTop(DeviceSecondSettingsActivity.class);

        ((XBanner) faces.findViewById(R.id.xbanner)).getViewPager().setCurrentItem(4, false);
        driver.settle();
        click(faces, R.id.btn_save);
        driver.settle();

        assertEquals(faces.getString(R.string.iot_save_success), lastToast());
        assertEquals(4, WatchPrefs.get().getWatchDialSettings().index);
        // the watch's other surface settings are read first and written back with the face
        assertArrayEquals(FakeWatch.frame(0x05, 0x70), watch.lastWritten());
        watch.reply(0x05, 0x70, 1, 2, 1, 0, 1, 0, 1, 0);
        driver.settle();
        assertArrayEquals(FakeWatch.frame(0x05, 0x71, 1, 2, 1, 0, 1, 4, 1, 0), watch.lastWritten());
    }

    @Test
    public void theS22FaceTappedInTheListIsSetOnTheWatch() throws Exception {
        Activity settings = openAppscomSettings("13900004002", "1006");
        click(settings, R.id.dev_settings_watch_face_s22);
        Activity faces = driver.settle();
        assertOnTop(DeviceSecondSettingsActivity.class);
        // the list asks the watch which face it shows: background 5, date format 1, time format 2 (face 10)
        assertArrayEquals(FakeWatch.frame(0x05, 0x70), watch.lastWritten());
        watch.reply(0x05, 0x70, 1, 2, 1, 1, 1, 5, 1, 1);
        driver.settle();
        assertEquals(10, WatchPrefs.get().getWatchDialSettings().index);

        // the user taps the second face of the fourth group (face 7)
        androidx.recyclerview.widget.RecyclerView list = faces.findViewById(R.id.recycler_view);
        list.scrollToPosition(11);
        driver.settle();
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        driver.settle();
        // background 3, date format 2, time format 0
        assertArrayEquals(FakeWatch.frame(0x05, 0x71, 2, 0, 1, 1, 1, 3, 1, 1), watch.lastWritten());
        assertEquals(7, WatchPrefs.get().getWatchDialSettings().index);
    }

    @Test
    public void theP03aFaceTappedInTheGridIsSetOnTheWatchAndItsHeaderOpensTheCustomFace() throws Exception {
        Activity settings = openAppscomSettings("13900004003", "1005");
        click(settings, R.id.dev_settings_watch_face_p03a);
        Activity faces = driver.settle();
        assertOnTop(P03ACustomDialActivity.class);
        assertArrayEquals(FakeWatch.frame(0x05, 0x70), watch.lastWritten());
        watch.reply(0x05, 0x70, 1, 2, 1, 0, 1, 0, 1, 0);
        driver.settle();

        // the user taps the fourth face (face 3); the watch's other surface settings are read first
        androidx.recyclerview.widget.RecyclerView grid = faces.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        driver.settle();
        assertArrayEquals(FakeWatch.frame(0x05, 0x70), watch.lastWritten());
        watch.reply(0x05, 0x70, 1, 2, 1, 0, 1, 0, 1, 0);
        driver.settle();
        assertArrayEquals(FakeWatch.frame(0x05, 0x71, 1, 2, 1, 0, 1, 3, 1, 0), watch.lastWritten());
        assertEquals(3, WatchPrefs.get().getWatchDialSettings().index);

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        driver.settle();
        androidx.fragment.app.Fragment host = ((androidx.fragment.app.FragmentActivity) faces).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(com.fenlaria.sport.view.fragment.P03ACustomDialFragment.class,
                host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }
}
