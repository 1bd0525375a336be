/*
 * Opens settings from the "我的" tab for a signed-in number and signs out through the confirm
 * dialog. It then checks both sides: the app is back at the login screen with an empty TokenCache,
 * and the server answers null to the old token.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;

import org.junit.Test;

/** Settings, opened from the "我的" tab: signing out. */
public class SettingsActivityTest extends AppTest {

    @Test
    public void signingOutReturnsToTheLoginScreen() throws Exception {
        Activity settings = openFromMeTab("13900000601", "设置");
        assertOnTop(SettingsActivity.class);
        assertTrue(AppDriver.texts(settings).toString(), AppDriver.texts(settings).contains("已是最新版本"));
        // Kept before signing out: signing out empties the cache, and the server check needs the
        // old token.
        String token = TokenCache.getInstance().getAccessToken();

        click(settings, R.id.tv_settings_logout);
        clickInDialog("确认");
        driver.settle();

        assertRoot(LoginScreenActivity.class);
        assertTrue(TokenCache.getInstance().isEmpty());
        // the server no longer takes the session
        assertNull(Session.call(server, "wld-v2/m/plateform/user/userInfo", token, "{}"));
    }
}
