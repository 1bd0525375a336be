/*
 * Tests the login screen's sign-in choices for a user who agreed to the privacy statement before.
 * PhoneNumberAuthHelper.setCarrierToken simulates the carrier's one-click sign-in with a token the
 * test server issues for a number. noCarrier clears that token after each test, since a static
 * call sets it and it would otherwise carry into the next test. Without a token, the login button
 * falls back to the SMS screen. WeChat sign-in is driven by posting Event.WxLogin as WeChat's
 * answer would.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.AppSPUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import server.TestClient;

/** The login screen of a user who agreed to the privacy statement before: one-click and WeChat sign-in. */
public class LoginScreenActivityTest extends AppTest {

    /**
     * JUnit runs this after every test, failed ones included, so no carrier token outlives the
     * test that set it.
     */
    @After
    public void noCarrier() {
        PhoneNumberAuthHelper.setCarrierToken(null);
    }

    private Activity loginScreen() {
        // Without the stored agreement, openApp would stop on the privacy statement, as
        // SplashActivityTest shows.
        AppSPUtil.setPrivacyAgreement(true);
        Activity screen = openApp();
        assertTrue(String.valueOf(driver.openActivities()), screen instanceof LoginScreenActivity);
        return screen;
    }

    @Test
    public void oneClickSignInOpensTheMainScreen() {
        // The token has to be in place before the app opens, so the one-click path is taken when
        // the button is pressed.
        PhoneNumberAuthHelper.setCarrierToken(server.issueOneClickToken("13900000301"));
        Activity screen = loginScreen();

        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        click(screen, R.id.btn_login);
        driver.settle();

        assertRoot(MainActivity.class);
        assertEquals("13900000301", UserCache.getDefault().getPhone());
    }

    @Test
    public void signInWaitsForTheProtocolBox() {
        Activity screen = loginScreen();

        // The protocol box is left unticked, so the press stops at the toast and the screen stays.
        click(screen, R.id.btn_login);
        driver.settle();

        assertEquals("请先同意《用户服务协议》和《隐私政策》", lastToast());
        assertOnTop(LoginScreenActivity.class);
    }

    @Test
    public void withoutCarrierSignInTheSmsLoginOpens() {
        Activity screen = loginScreen();

        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        click(screen, R.id.btn_login);
        driver.settle();

        assertOnTop(LoginActivity.class);
    }

    @Test
    public void weChatNeedsTheWeChatApp() {
        Activity screen = loginScreen();

        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        // No settle is needed: the toast is already shown when the click returns, because the test
        // environment has no WeChat app.
        click(screen, R.id.btn_WXlogin);

        assertEquals("您还未安装微信客户端", lastToast());
    }

    @Test
    public void weChatAnswerOfABoundAccountSignsIn() throws Exception {
        // the account bound WeChat earlier (code "wx1" stands for that WeChat account)
        String token = TestClient.signIn(server, "13900000302").get("accessToken").getAsString();
        // This client's session is not the app's. loginScreen still finds the login screen, so the
        // sign-in below comes from the WeChat answer alone.
        Session.call(server, "wld-v2/m/user/bindwxLogin", token, "{\"code\":\"wx1\"}");
        loginScreen();

        // what WeChat's answer to the sign-in request hands the app (wxapi.WXEntryActivity)
        EventBus.getDefault().post(new Event.WxLogin("wx1"));
        driver.settle();

        assertRoot(MainActivity.class);
        assertEquals("13900000302", UserCache.getDefault().getPhone());
    }
}
