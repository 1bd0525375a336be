/*
 * Checks the settings screen of a bound body fat scale, reached from its row on the "我的" tab with
 * a watch also bound. The backend gets a watch (style 1002) and a scale (deviceType 2, style 2001)
 * for one account before the app opens. The test then touches the voice broadcast switch and
 * checks the stored setting. It opens the feature page and checks that its asset exists, then
 * unbinds the scale. Afterwards only the watch is left bound on the server.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.scale.api.SettingItems;
import com.google.gson.JsonArray;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.TestClient;

/** The bound scale's settings, opened from its row on the "我的" tab. */
public class BodyFatScaleSettingsActivityTest extends AppTest {

    @Test
    public void voiceBroadcastIsKeptTheFeaturePageOpensAndTheScaleIsUnbound() throws Exception {
        String token = Session.signInWithProfile(server, "13900000751").accessToken;
        // The watch is bound too, so the unbind at the end can be shown to remove only the scale
        // and keep the watch.
        TestClient.bindWatch(server, token, "C0:11:22:33:44:51", "1002");
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", token,
                "{\"mac\":\"C8:47:8C:00:12:51\",\"deviceType\":\"2\",\"styleId\":\"2001\"}");
        Activity settings = openFromMeTab("13900000751", "Fenlaria · 智能体脂秤");
        assertOnTop(BodyFatScaleSettingsActivity.class);
        assertTrue(AppDriver.texts(settings).contains("C8:47:8C:00:12:51"));

        // The broadcast row and other rows share the switch id, so the switch is looked up inside
        // this row's view.
        touch(settings.findViewById(com.fenlaria.sport.sdk.R.id.body_settings_broadcast).findViewById(com.fenlaria.sport.sdk.R.id.switcher));
        assertTrue(SettingItems.getInstance().getVoiceBroadcastSwitch());

        tapText(settings, "体脂秤功能");
        driver.settle();
        assertOnTop(WoYunWebActivity.class);
        // The feature page reaches the web activity as the "mUrl" extra, which holds a file URI
        // into the app's assets.
        Uri page = Uri.parse(driver.current().getIntent().getStringExtra("mUrl"));
        assertEquals("file", page.getScheme());
        // Stripping the "/android_asset/" prefix leaves the asset name, and open throws if the
        // asset is missing, so a broken page link fails the test.
        RuntimeEnvironment.getApplication().getAssets().open(page.getPath().substring("/android_asset/".length())).close();
        driver.current().finish();
        driver.settle();

        tapText(settings, "解除绑定");
        clickInDialog("确定");
        driver.settle();

        assertOnTop(MainActivity.class);
        JsonArray bound = Session.call(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray();
        assertEquals(1, bound.size());
        // The one binding left is deviceType "1", the watch bound first.
        assertEquals("1", bound.get(0).getAsJsonObject().get("deviceType").getAsString());
    }

    /** A finger taps the view (a press, so the app sees a touch rather than a set value). */
    private static void touch(View view) {
        // The up event comes 50 ms after the down, and both use the same down time, so they form
        // one press gesture at (1,1).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper runs the click handlers queued by the up event before the caller
        // asserts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
