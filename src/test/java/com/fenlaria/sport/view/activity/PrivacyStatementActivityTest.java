/*
 * Tests the privacy statement the app shows until the user has agreed. Agreeing requests
 * READ_PHONE_STATE, and Robolectric only records that request. Each test therefore answers it by
 * calling onRequestPermissionsResult with the recorded request code, granted or denied. It then
 * checks that AppSPUtil holds the consent and that the login screen is on top. The last test turns
 * the stored agreement off for a signed-in user, so the statement shows over the main screen, and
 * declining there leaves no activity open.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.utils.AppSPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The privacy statement: agreeing records the consent; declining from the main screen leaves the app. */
public class PrivacyStatementActivityTest extends AppTest {

    @Test
    public void agreeingRecordsTheConsentAndReturnsToTheLoginScreen() {
        // A fresh start has no stored agreement, so the statement is the top activity.
        Activity privacy = openApp();
        assertTrue(privacy instanceof PrivacyStatementActivity);

        click(privacy, R.id.btn_yes);
        // the phone-state permission is asked for; the user allows it
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(privacy).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow application makes later permission checks succeed; calling the
        // result callback alone would not change them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Uses the recorded request's code, so the activity matches this answer to its own
        // request.
        privacy.onRequestPermissionsResult(shadowOf(privacy).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        driver.settle();

        assertOnTop(LoginScreenActivity.class);
        assertTrue(AppSPUtil.isPrivacyAgree());
        // the device identifier the consent was recorded under
        assertFalse(IOTSPUtil.getString(PrivacyStatementActivity.IMIE_KEY, "").isEmpty());
    }

    @Test
    public void agreeingWithThePhoneStatePermissionDeniedStillRecordsTheConsent() {
        Activity privacy = openApp();
        click(privacy, R.id.btn_yes);
        // the user refuses; from Android Q on the consent needs no phone identity
        privacy.onRequestPermissionsResult(shadowOf(privacy).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        driver.settle();

        assertOnTop(LoginScreenActivity.class);
        assertTrue(AppSPUtil.isPrivacyAgree());
    }

    @Test
    public void decliningFromTheMainScreenLeavesTheApp() throws Exception {
        Session.signInWithProfile(server, "13900000201");
        allowLocation();
        // Turned off after signing in, so a user with a session still has to agree again.
        AppSPUtil.setPrivacyAgreement(false);
        Activity privacy = openApp();
        assertOnTop(PrivacyStatementActivity.class);

        click(privacy, R.id.btn_no);
        driver.settle();

        // Declining closes every activity, including the main screen under the statement, and the
        // agreement stays false.
        assertNull(driver.current());
        assertFalse(AppSPUtil.isPrivacyAgree());
    }
}
