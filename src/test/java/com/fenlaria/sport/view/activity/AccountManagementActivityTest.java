/*
 * Opens account management from the Me tab for a signed-in number. It binds WeChat by posting the
 * login event a WeChat callback would send, then unbinds it through the settings row and the
 * confirm dialog. After each step it checks both the label on screen (马上绑定 when unbound, 解除绑定 when
 * bound) and the server's third-party binding list.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.event.Event;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Account management, opened from the "我的" tab: binding and unbinding WeChat. */
public class AccountManagementActivityTest extends AppTest {

    /**
     * Asks the server directly with the app's cached access token; the answer has a thirdUserInfo
     * object only while an account is bound.
     */
    private JsonObject thirdUsers() throws Exception {
        return Session.call(server, "wld-v2/m/plateform/user/thirdBindList", TokenCache.getInstance().getAccessToken(), "{}")
                .getAsJsonObject();
    }

    @Test
    public void weChatIsBoundAndUnbound() throws Exception {
        Activity account = openFromMeTab("13900000801", "账号管理");
        assertOnTop(AccountManagementActivity.class);
        assertTrue(AppDriver.texts(account).contains("13900000801"));
        assertTrue(AppDriver.texts(account).contains("马上绑定"));

        // WeChat's answer once the user allowed the app (wxapi.WXEntryActivity)
        EventBus.getDefault().post(new Event.WxLogin("wx8"));
        // The bind happens asynchronously after the event, so the driver settles before the label
        // is read.
        driver.settle();
        assertTrue(AppDriver.texts(account).contains("解除绑定"));
        // The server turns the code wx8 into the openid owx8, which ties the stored binding to
        // this event.
        assertEquals("owx8", thirdUsers().getAsJsonObject("thirdUserInfo").get("openid").getAsString());

        click(account, R.id.settings_wechat);
        clickInDialog("确认");
        driver.settle();

        assertTrue(AppDriver.texts(account).contains("马上绑定"));
        // After unbinding, thirdUserInfo is absent from the answer rather than empty.
        assertFalse(thirdUsers().has("thirdUserInfo"));
    }
}
