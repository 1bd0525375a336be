/*
 * Checks the unread pop-up. The test server gets a message for the account before the app starts,
 * and openApp then ends on PushDialogAcitivity over the main screen. Closing it returns to
 * MainActivity and has the app report the message as read. unread asks the server how many pop-up
 * messages are still unread under the current token.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;

import org.junit.Test;

/** The unread pop-up message the main screen shows on start. */
public class PushDialogAcitivityTest extends AppTest {

    @Test
    public void anUnreadPopUpShowsAndClosingItMarksItRead() throws Exception {
        Session.signInWithProfile(server, "13900001101");
        allowLocation();
        // Added before openApp, so the main screen finds the message when it starts. The image and
        // the link point at files the test server serves.
        server.addMessage("13900001101", "周末活动", server.baseUrl() + "/files/img/logo.png",
                server.baseUrl() + "/files/h5/service.html", true);

        Activity popUp = openApp();
        assertOnTop(PushDialogAcitivity.class);
        assertEquals(View.VISIBLE, popUp.findViewById(R.id.iv_close).getVisibility());

        click(popUp, R.id.iv_close);
        driver.settle();

        assertOnTop(MainActivity.class);
        // the read report goes out on a network thread
        driver.until(() -> unread() == 0);
    }

    /**
     * Declares no checked exception, so it can be called inside the condition given to
     * driver.until. A failed call becomes an AssertionError, which fails the test.
     */
    private int unread() {
        try {
            return Session.call(server, "wld-message-v2/m/message/v2/queryNoReadDialogMessage",
                    TokenCache.getInstance().getAccessToken(), "{}").getAsJsonArray().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
