/*
 * Tests the home tab's top-bar device icon and where it leads. With nothing bound, the icon shows
 * the add drawable and a bubble pops up. Both start BindDeviceActivity on the device search page,
 * and on the scale tab the icon targets the scale binding page instead. With a watch bound, the
 * icon shows one of the watch drawables and starts DeviceSettingsActivity. openHome turns on the
 * location permission, Bluetooth and the location service before opening the app.
 */
package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.activity.BindDeviceActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.viewmodel.DeviceViewModel;

import org.junit.Test;

import java.util.Collections;
import org.robolectric.RuntimeEnvironment;

import server.TestClient;

/** The home tab: its watch and scale tabs and the top-bar device icon. */
public class HomeFragmentTest extends AppTest {

    /** The returning user opens the app with Bluetooth and the location service on. */
    private Activity openHome(String phone) throws Exception {
        // Permission, adapter and location service are all set before openApp(), so the home
        // screen sees them on its first start.
        allowLocation();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        return openApp();
    }

    private static int icon(Activity main) {
        ImageView menu = main.findViewById(R.id.iv_menu);
        // The shadow records the resource id the drawable was created from, which lets it be
        // compared with R.drawable constants.
        return shadowOf(menu.getDrawable()).getCreatedFromResId();
    }

    private static Intent tapIcon(Activity main) {
        main.findViewById(R.id.iv_menu).performClick();
        // Takes the next recorded started intent from the application shadow; each call consumes
        // one, so successive taps each see their own intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withNothingBoundTheIconAndTheBubbleLeadToBinding() throws Exception {
        Session.signInWithProfile(server, "13900001101");
        Activity main = openHome("13900001101");

        assertTrue(AppDriver.texts(main).containsAll(java.util.Arrays.asList("手表", "体脂秤")));
        assertEquals(R.drawable.iot_ic_add, icon(main));
        // Comes from the application shadow's record of popup windows, so the bubble can be
        // checked without finding it on screen.
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(bubble);
        assertTrue(bubble.isShowing());
        assertEquals(Collections.singletonList("点击这里添加设备"), AppDriver.texts(bubble.getContentView()));

        Intent bind = tapIcon(main);
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        // A missing extra reads as 0, which matches no page id, so the assertion fails if the
        // target page is not passed.
        assertEquals(R.id.navigation_device_search, bind.getIntExtra(BindDeviceActivity.TARGET_PAGE_KEY, 0));
        // The bubble's content view is the tap target, and it must lead to the same search page as
        // the icon.
        bubble.getContentView().performClick();
        assertEquals(R.id.navigation_device_search, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getIntExtra(BindDeviceActivity.TARGET_PAGE_KEY, 0));

        // the scale tab: its icon binds a scale
        tapText(main, "体脂秤");
        driver.settle();
        Intent scale = tapIcon(main);
        assertEquals(R.id.navigation_bind_body_fat_scale, scale.getIntExtra(BindDeviceActivity.TARGET_PAGE_KEY, 0));
    }

    @Test
    public void withAWatchBoundTheIconOpensItsSettings() throws Exception {
        String token = Session.signInWithProfile(server, "13900001102").accessToken;
        TestClient.bindWatch(server, token, "C0:11:22:33:11:02", "1009");
        // the binding the app looked up when the user signed in
        DeviceViewModel.getDefault().queryBindingRelationship();
        driver.until(() -> DeviceViewModel.getDefault().getWatchInfo() != null);
        Activity main = openHome("13900001102");

        int watch = icon(main);
        // Either of the two watch drawables is accepted, so the check does not depend on which one
        // the screen picks.
        assertTrue(watch == R.drawable.iot_ic_watch || watch == R.drawable.iot_ic_watch_dis);
        Intent settings = tapIcon(main);
        assertEquals(DeviceSettingsActivity.class.getName(), settings.getComponent().getClassName());
    }
}
