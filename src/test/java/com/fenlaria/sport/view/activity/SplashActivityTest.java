/*
 * Tests the launcher's start-up path. The service check comes first: it can hold the app on
 * SplashActivity with a notice, or offer retry and cancel when the server is unreachable. After
 * that, a stored session decides between the main screen and the login screen, with the privacy
 * statement over the login screen for a user who has not agreed. Server settings a test changes
 * are restored in finally blocks, so other tests see the normal server. closedPort supplies a port
 * nothing listens on.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.pelririx.base.http.RetrofitClient;

import org.junit.Test;

import java.net.ServerSocket;

/** The launcher: the service gate, then the session check. */
public class SplashActivityTest extends AppTest {

    @Test
    public void withoutSessionTheLoginScreenOpensUnderThePrivacyStatement() {
        Activity top = openApp();

        assertTrue(top instanceof PrivacyStatementActivity);
        // The login screen sits at the root, with the statement opened over it.
        assertRoot(LoginScreenActivity.class);
    }

    @Test
    public void signedInUserReachesTheMainScreen() throws Exception {
        Session.signIn(server, "13900000101");

        openApp();

        assertRoot(MainActivity.class);
    }

    @Test
    public void aServiceNoticeHoldsTheAppOnTheSplash() {
        // Restored in the finally below, since the notice would otherwise hold other tests on the
        // splash.
        server.setUpgradeWarning(false, "系统升级中，请稍后再来");
        try {
            Activity top = openApp();

            assertTrue(top instanceof SplashActivity);
            assertTrue(dialogTexts().contains("系统升级中，请稍后再来"));
        } finally {
            server.setUpgradeWarning(true, null);
        }
    }

    @Test
    public void unreachableServiceOffersRetry() throws Exception {
        // Only openApp runs against the closed port. The address is restored before "重试" is
        // pressed, so the retried check reaches the test server and the login screen opens.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://127.0.0.1:" + closedPort());
        try {
            openApp();
        } finally {
            System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        }
        assertTrue(dialogTexts().toString(), dialogTexts().contains("温馨提示"));

        clickInDialog("重试");
        driver.settle();

        assertRoot(LoginScreenActivity.class);
    }

    @Test
    public void unreachableServiceCancelClosesTheApp() throws Exception {
        // Here the address is restored only after the cancel has been handled; the app ends with
        // no activity left.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://127.0.0.1:" + closedPort());
        try {
            openApp();
            clickInDialog("取消");
            driver.settle();
        } finally {
            System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        }

        assertNull(driver.current());
    }

    @Test
    public void refusedRefreshSignsOutToTheLoginScreen() throws Exception {
        // A lifetime of 0 makes the session's access token expire at once, so starting the app
        // must refresh it. Two hours, 2 * 3600 * 1000 = 7200000 ms, is put back afterwards.
        server.setTokenLifetime(0);
        try {
            Session.signIn(server, "13900000102");
        } finally {
            server.setTokenLifetime(2 * 3600 * 1000L);
        }
        // the account was signed out elsewhere: its refresh token no longer works
        Session.call(server, "wld-v2/m/plateform/user/signout", TokenCache.getInstance().getAccessToken(), "{}");
        // the app ignores a logout in its first second (by the wall clock)
        Thread.sleep(1000);

        openApp();

        assertRoot(LoginScreenActivity.class);
        // The refused refresh also empties the stored tokens.
        assertTrue(TokenCache.getInstance().isEmpty());
    }

    /**
     * The socket closes when the try ends, so the port it was given is left free and refuses
     * connections.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
