/*
 * Drives SMS code sign-in end to end against the test server. smsLogin reaches LoginActivity from
 * the login screen, and sendCode asks for a code for a phone number. Each test then reads back the
 * code the server sent with server.lastSmsCode and types it. The WeChat tests post Event.WxLogin
 * on the EventBus in place of WeChat's answer, which opens the same screen in its bind mode.
 * driver.settle after each action lets the app's pending work and requests finish before the next
 * step checks anything, and each test uses a phone number of its own.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlaria.sport.App;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.AppSPUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** SMS code sign-in (LoginActivity with LoginFragment), reached from the login screen without a carrier sign-in. */
public class LoginActivityTest extends AppTest {

    /**
     * With the agreement stored, openApp shows the login screen instead of the privacy statement.
     * With the protocol box ticked and no carrier token set, its login button falls through to
     * LoginActivity. The assertion message lists the open activities, so a failure shows where the
     * app ended instead.
     */
    private Activity smsLogin() {
        AppSPUtil.setPrivacyAgreement(true);
        Activity screen = openApp();
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        click(screen, R.id.btn_login);
        Activity login = driver.settle();
        assertTrue(String.valueOf(driver.openActivities()), login instanceof LoginActivity);
        return login;
    }

    /**
     * The settle lets the code request reach the server; lastSmsCode is only read after it.
     */
    private void sendCode(Activity login, String phone) {
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_validate_code);
        driver.settle();
    }

    @Test
    public void smsCodeSignsIn() {
        Activity login = smsLogin();
        sendCode(login, "13900000401");

        type(login, R.id.et_code, server.lastSmsCode("13900000401"));
        click(login, R.id.btn_login);
        driver.settle();

        assertRoot(MainActivity.class);
        assertEquals("13900000401", UserCache.getDefault().getPhone());
    }

    @Test
    public void wrongCodeIsRefusedAndCanBeTypedAgain() {
        Activity login = smsLogin();
        sendCode(login, "13900000402");

        // "0000" stands for any code other than the one the server sent.
        type(login, R.id.et_code, "0000");
        click(login, R.id.btn_login);
        driver.settle();

        assertEquals("验证码错误", lastToast());
        assertOnTop(LoginActivity.class);
        // The button must be enabled again so the user can retype the code, and the refused
        // attempt must not have stored a token.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(TokenCache.getInstance().isEmpty());
    }

    @Test
    public void firstWeChatSignInBindsAPhoneByCode() throws Exception {
        AppSPUtil.setPrivacyAgreement(true);
        openApp();
        // WeChat's answer for an account no phone is bound to yet
        EventBus.getDefault().post(new Event.WxLogin("wx2"));
        Activity bind = driver.settle();
        assertTrue(bind instanceof LoginActivity);
        // The text "绑定" on the login button marks the bind mode; the plain sign-in shows "登录", as
        // the last test checks.
        assertEquals("绑定", ((TextView) bind.findViewById(R.id.btn_login)).getText().toString());

        sendCode(bind, "13900000403");
        type(bind, R.id.et_code, server.lastSmsCode("13900000403"));
        click(bind, R.id.btn_login);
        driver.settle();

        assertRoot(MainActivity.class);
        // The binding is read from the server under the new session's token, so it proves that the
        // WeChat code "wx2" is now attached to this account.
        JsonObject bound = Session.call(server, "wld-v2/m/plateform/user/thirdBindList",
                TokenCache.getInstance().getAccessToken(), "{}").getAsJsonObject();
        assertEquals("owx2", bound.getAsJsonObject("thirdUserInfo").get("openid").getAsString());
    }

    @Test
    public void afterAWeChatBindingTheNextSignInIsAPlainOne() {
        AppSPUtil.setPrivacyAgreement(true);
        openApp();
        EventBus.getDefault().post(new Event.WxLogin("wx4"));
        Activity bind = driver.settle();
        sendCode(bind, "13900000404");
        type(bind, R.id.et_code, server.lastSmsCode("13900000404"));
        click(bind, R.id.btn_login);
        driver.settle();
        assertRoot(MainActivity.class);

        // signed out (settings), then the SMS login again
        App.get().logout(new Event.Logout(0));
        // After the logout settles, the login screen is on top again, and its protocol box has to
        // be ticked again before the button leads on.
        Activity screen = driver.settle();
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        click(screen, R.id.btn_login);
        Activity login = driver.settle();

        assertOnTop(LoginActivity.class);
        // After a binding, the SMS screen opens in its plain mode again, not in bind mode.
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }
}
