/*
 * Covers the main screen. Its tabs are built from the server's menu, or, when the server cannot be
 * reached, from the menu CommonMenuHelper kept or the one bundled with the app. It also covers the
 * profile page shown for an incomplete profile, leaving by pressing back twice, and signing out on
 * a Logout event. Session.signInWithProfile gives an account whose profile is complete, so openApp
 * lands on MainActivity. mainWithoutServer points the app at a port nothing listens on for one
 * launch and restores the test server's address afterwards.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.event.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelririx.base.http.RetrofitClient;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

/** The main screen: its tabs, the profile check and leaving it. */
public class MainActivityTest extends AppTest {

    private static List<String> tabs(Activity main) {
        // The texts of the tab bar's views in view order, e.g. ["首页", "我的"].
        return AppDriver.texts(main.findViewById(R.id.tab_main));
    }

    @Test
    public void tabsComeFromTheServerMenuWhichIsKept() throws Exception {
        Session.signInWithProfile(server, "13900000501");
        allowLocation();

        Activity main = openApp();

        assertOnTop(MainActivity.class);
        assertEquals(Arrays.asList("首页", "我的"), tabs(main));
        // kept for the next start without the server
        List<MenuNewBean> kept = CommonMenuHelper.getInstance().readCommonMenu();
        // Reads the kept menu by its structure: the second child of the first list of the first
        // menu must carry this code.
        assertEquals("TAB_USER_MY", kept.get(0).getMenuList().get(0).getChildList().get(1).getMenuCode());
    }

    @Test
    public void withoutTheServerTheKeptMenuBuildsTheTabs() throws Exception {
        Session.signInWithProfile(server, "13900000502");
        // a menu kept from an earlier start, whose first tab was named otherwise
        Gson gson = new Gson();
        // Renaming through the JSON text changes "首页" wherever it occurs before the result is
        // saved as the kept menu. A tab reading "今日" can then only have come from the kept menu.
        String menu = gson.toJson(CommonMenuHelper.getInstance().readCommonMenu()).replace("首页", "今日");
        CommonMenuHelper.getInstance().saveCommonMenu(gson.fromJson(menu, new TypeToken<List<MenuNewBean>>() {
        }.getType()));

        Activity main = mainWithoutServer();

        assertEquals(Arrays.asList("今日", "我的"), tabs(main));
    }

    @Test
    public void withoutServerOrKeptMenuTheBundledMenuBuildsTheTabs() throws Exception {
        Session.signInWithProfile(server, "13900000503");

        // Nothing in this test saved a menu and the server is unreachable, so the tabs come from
        // the menu bundled with the app.
        Activity main = mainWithoutServer();

        assertEquals(Arrays.asList("首页", "我的"), tabs(main));
    }

    @Test
    public void anIncompleteProfileOpensTheProfilePage() throws Exception {
        Session.signIn(server, "13900000504");

        openApp();

        Activity page = null;
        // The loop keeps the last WoYunWebActivity among the open activities, the profile page
        // shown over the main screen.
        for (Activity a : driver.openActivities()) if (a instanceof WoYunWebActivity) page = a;
        assertTrue(String.valueOf(driver.openActivities()), page != null);
        // The page is recognised by an intent extra value, searched for in the joined values that
        // extras returns.
        assertTrue(extras(page).contains("USER_PERFECT_MESSAGE"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        Session.signInWithProfile(server, "13900000505");
        allowLocation();
        Activity main = openApp();

        main.onBackPressed();
        // The first press only warns; the activity stays.
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", lastToast());
        main.onBackPressed();
        driver.settle();

        // No activity is left after the second press.
        assertNull(driver.current());
    }

    @Test
    public void aLogoutPostedWhenAPagesTokenRefreshFailsSignsOut() throws Exception {
        Session.signInWithProfile(server, "13900000506");
        allowLocation();
        openApp();
        // the app ignores a logout in its first second (by the wall clock)
        Thread.sleep(1000);

        // as MenuLinkResolver and WoYunWebFragment post it
        EventBus.getDefault().post(new Event.Logout(Event.Logout.REASON_TOKEN_EXPIRED));
        driver.settle();

        assertRoot(LoginScreenActivity.class);
        assertTrue(TokenCache.getInstance().isEmpty());
    }

    /** The main screen as the app shows it again while the server cannot be reached. */
    private Activity mainWithoutServer() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. The socket closes when the try ends, so
        // connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The address is changed only around this launch. The finally restores it even if
        // launching fails, so later tests reach the test server again.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://127.0.0.1:" + port);
        try {
            // MainActivity is launched directly rather than through openApp, because the splash's
            // own service check would stop at its retry dialog (see SplashActivityTest).
            driver.launch(MainActivity.class);
            return driver.settle();
        } finally {
            System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        }
    }

    private static String extras(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        StringBuilder out = new StringBuilder();
        // Only the values are joined, each followed by a space; the keys are left out.
        for (String key : extras.keySet()) out.append(extras.get(key)).append(' ');
        return out.toString();
    }
}
