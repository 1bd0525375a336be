/*
 * Tests SportPermissionActivity's guide for keeping the app alive. ShadowBuild.setManufacturer
 * picks the brand the page starts with. The page's buttons start activities that Robolectric
 * records instead of opening, and tap reads them back. The Huawei test registers the start-up
 * manager's activity with the package manager so its button can open it. Buttons without a screen
 * of their own open the app's page of the system settings. The brand can also be switched by hand
 * on the page.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.sdk.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The keep-alive guide of the watch settings: the page for the phone's brand and its shortcuts into the phone's settings. */
public class SportPermissionActivityTest extends AppTest {

    /**
     * Returns the intent of the next activity the click started, or null if none was started,
     * since Robolectric's shadow application keeps started intents in a queue.
     */
    private Intent tap(Activity page, int id) {
        click(page, id);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void onAHuaweiPhoneItsGuideOpensTheStartUpManagerAndAnotherBrandCanBePicked() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        // the phone's own start-up manager
        ComponentName manager = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        // Without this registration, the manager's component would not resolve in the test's
        // package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(manager);
        Activity page = driver.launch(SportPermissionActivity.class);
        driver.settle();

        // Both the brand name "华为" and the Huawei guide text must be shown.
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("华为", page.getString(R.string.iot_phone_guide_huawei))));
        assertEquals(manager, tap(page, R.id.btn_gotoCenter).getComponent());
        // no battery-optimisation list on this phone: the app's page of the system settings
        Intent power = tap(page, R.id.btn_gotoPower);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, power.getAction());
        // The data is "package:" followed by the app's package name, the form the application
        // details settings screen takes.
        assertEquals("package:" + page.getPackageName(), power.getDataString());

        click(page, R.id.ic_replace);
        // ic_replace opens the brand choice, and picking Xiaomi replaces the guide text.
        click(page, R.id.txPhoneXiaomi);
        driver.settle();
        assertTrue(AppDriver.texts(page).contains(page.getString(R.string.iot_phone_guide_xiaomi)));
    }

    @Test
    public void onAnotherPhoneItsGuideOpensTheAppsSettings() throws Exception {
        // A manufacturer the guide has no page of its own for falls under "其他手机".
        ShadowBuild.setManufacturer("Acme");
        Activity page = driver.launch(SportPermissionActivity.class);
        driver.settle();

        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("其他手机", page.getString(R.string.iot_phone_guide_outher))));
        Intent center = tap(page, R.id.btn_gotoCenter);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, center.getAction());
        assertEquals("package:" + page.getPackageName(), center.getDataString());
    }
}
