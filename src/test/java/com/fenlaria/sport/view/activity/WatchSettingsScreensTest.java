package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.google.gson.JsonObject;
import com.kct.bluetooth.SimulatedWatch;

import org.junit.Test;

/**
 * The watch settings' sub-screens, each opened from its row on the watch settings page with the
 * watch model that offers it connected: the value the user sets reaches the watch (or its prefs).
 */
public class WatchSettingsScreensTest extends BoundWatchTest {

    private static final String K37_PRO = "1003";

    /** Taps the row of the settings page and returns the screen it opens. */
    private Activity openRow(Activity settings, int row) {
        click(settings, row);
        Activity screen = driver.settle();
        assertTrue(String.valueOf(screen), screen != settings);
        return screen;
    }

    private static void toggle(Activity screen, int row) {
        touch(screen.findViewById(row).findViewById(R.id.switcher));
    }

    private static JsonObject kct(String packet) {
        return SimulatedWatch.get().settings.containsKey(packet)
                ? SimulatedWatch.get().settings.get(packet).getAsJsonObject() : null;
    }

    @Test
    public void allDayDoNotDisturbReachesTheWatch() throws Exception {
        Activity settings = openWatchSettings("13900003001", "C0:11:22:33:46:01", K37_PRO);
        Activity dnd = openRow(settings, R.id.dev_settings_dnd_reminder);
        toggle(dnd, R.id.all_day_dnd);
        dnd.onBackPressed();
        driver.settle();

        assertTrue(WatchPrefs.get().getDoNotDisturb().isAllDay());
        waitFor(() -> kct("disturb") != null && kct("disturb").get("enable").getAsBoolean());
        assertEquals(23, kct("disturb").get("endHour").getAsInt());
    }
}
