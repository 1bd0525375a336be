/*
 * Opens add-device from the Me tab and taps a model listed from the server. A watch model opens
 * BindDeviceActivity on its search page with WATCH as the current device type, and
 * DeviceListActivity is also open. A blood-glucose meter model opens the web binding page instead,
 * with the signed-in user's id in its URL.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;

/** Adding a device from the "我的" tab: the models come from the server. */
public class AddDeviceActivityTest extends AppTest {

    @Test
    public void aWatchModelOpensTheWatchSearchAboveTheDeviceList() throws Exception {
        // Bluetooth is on for the whole test, before the add-device page is opened.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity add = openFromMeTab("13900000701", "添加设备");
        assertOnTop(AddDeviceActivity.class);
        assertTrue(AppDriver.texts(add).contains("Fenlaria · K37"));

        tapText(add, "K37 智能手表");
        driver.settle();

        assertOnTop(BindDeviceActivity.class);
        // DeviceListActivity is also open, second in the driver's list of open activities.
        assertTrue(driver.openActivities().get(1) instanceof DeviceListActivity);
        Activity bind = driver.current();
        // The page to show is passed as an int extra; 0 is only the fallback when the extra is
        // missing.
        assertEquals(R.id.navigation_device_search, bind.getIntent().getIntExtra(BindDeviceActivity.TARGET_PAGE_KEY, 0));
        // Fetched through the activity's own ViewModelProvider, so it is the activity-scoped
        // instance the bind pages share.
        BindDeviceViewModel model = new ViewModelProvider((FragmentActivity) bind).get(BindDeviceViewModel.class);
        assertEquals("WATCH", model.getCurrentDeviceType().getCode());
        assertTrue(AppDriver.texts(bind).contains("搜索设备"));
    }

    @Test
    public void aMeterModelOpensItsBindPageForTheSignedInUser() throws Exception {
        // Signs in first so the uid is known for the URL check; openFromMeTab then uses the same
        // number.
        String uid = Session.signInWithProfile(server, "13900000702").uid;
        Activity add = openFromMeTab("13900000702", "添加设备");

        // the meters are listed last: the user scrolls down to them
        RecyclerView list = add.findViewById(R.id.recyclerView);
        // The last position is the bottom of the list; scrolling there lets the meter row be laid
        // out so it can be found by its text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.settle();
        tapText(add, "Fenlaria · 血糖仪");
        driver.settle();

        assertOnTop(WoYunWebActivity.class);
        String page = driver.current().getIntent().getStringExtra("mUrl");
        // The bind URL names the device kind in its path and carries the user id as the userId
        // query value.
        assertTrue(page, page.contains("/user/device/bind/sugar?userId=" + uid));
    }
}
