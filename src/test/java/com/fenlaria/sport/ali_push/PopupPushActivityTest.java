package com.fenlaria.sport.ali_push;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A push notification the user taps: the push SDK opens PopupPushActivity with the message in its extras. */
public class PopupPushActivityTest extends AppTest {

    @Test
    public void aTappedNotificationOpensItsLinkAndMarksItsMessageRead() throws Exception {
        Session.signInWithProfile(server, "13900001801");
        allowLocation();
        String link = server.baseUrl() + "/files/h5/service.html";
        String id = server.addMessage("13900001801", "运动周报", null, link, false);

        // the app is not running: the tap starts it
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "运动周报").putExtra("summary", "本周运动周报已生成")
                .putExtra("message", "{\"id\":\"" + id + "\",\"messageType\":\"notice\",\"masterType\":\"SYS\",\"url\":\"" + link + "\"}"));
        driver.settle();

        assertOnTop(WoYunWebActivity.class);
        String page = driver.current().getIntent().getStringExtra("mUrl");
        assertTrue(page, page.startsWith(link));
        // the read report goes out on a network thread
        driver.until(() -> unread().equals("0"));
    }

    private String unread() {
        try {
            return Session.call(server, "wld-message-v2/m/message/v2/countNoReadMessage",
                    TokenCache.getInstance().getAccessToken(), "{}").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
