/*
 * Deletes an account from the account management row of the "我的" tab. deletionForm opens
 * LogoutActivity, confirms the prompt and has the server send an SMS code. The tests then type the
 * right code or a wrong one, submit and confirm the dialog. A completed deletion ends the app with
 * System.exit, so the first test installs ExitTrap around those steps. Whether the account still
 * exists is judged by the server's answer to a new code request for the same number.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;

import org.junit.Test;

import java.security.Permission;

/** Account deletion: account management, then the SMS code confirms it. */
public class LogoutActivityTest extends AppTest {

    private Activity deletionForm(String phone) throws Exception {
        Activity account = openFromMeTab(phone, "账号管理");
        click(account, R.id.tv_logout);
        Activity logout = driver.settle();
        assertOnTop(LogoutActivity.class);
        click(logout, R.id.btn_yes);
        click(logout, R.id.tv_sendCode);
        driver.settle();
        return logout;
    }

    @Test
    public void theSmsCodeDeletesTheAccountAndEndsTheApp() throws Exception {
        Activity logout = deletionForm("13900000901");
        ExitTrap exit = new ExitTrap();
        // Installed only around the submit, so the exit the app calls ends in a SecurityException
        // instead of stopping the test's JVM. The finally removes the trap even if a step fails.
        System.setSecurityManager(exit);
        try {
            type(logout, R.id.et_code, server.lastSmsCode("13900000901"));
            click(logout, R.id.btn_submit);
            clickInDialog("确认");
            driver.settle();
        } finally {
            System.setSecurityManager(null);
        }

        assertTrue(exit.exited);
        assertEquals("账号已注销", lastToast());
        // the number cannot sign up again so soon
        assertNull(Session.call(server, "wld-v2/m/plateform/user/smsCode", null, "{\"phone\":\"13900000901\"}"));
    }

    @Test
    public void aWrongCodeKeepsTheAccount() throws Exception {
        Activity logout = deletionForm("13900000902");

        type(logout, R.id.et_code, "0000");
        click(logout, R.id.btn_submit);
        clickInDialog("确认");
        driver.settle();

        assertEquals("验证码错误", lastToast());
        assertOnTop(LogoutActivity.class);
        // A kept account still gets a code, unlike the deleted one in the first test.
        assertNotNull(Session.call(server, "wld-v2/m/plateform/user/smsCode", null, "{\"phone\":\"13900000902\"}"));
    }

    /** Stands between the app's System.exit and the test's JVM. */
    private static final class ExitTrap extends SecurityManager {
        /**
         * Volatile, so a write from whichever thread calls System.exit is seen by the test thread.
         */
        volatile boolean exited;

        /**
         * Allows every other permission check, including the one made when the test calls
         * setSecurityManager(null). Without this override, the default implementation would judge
         * those checks by the security policy.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        /**
         * Records the exit and throws, so System.exit gives control back by exception, with the
         * status in the message, e.g. "exit 0".
         */
        @Override
        public void checkExit(int status) {
            exited = true;
            throw new SecurityException("exit " + status);
        }
    }
}
