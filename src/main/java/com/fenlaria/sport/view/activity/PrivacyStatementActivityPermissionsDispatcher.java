package com.fenlaria.sport.view.activity;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Calls secret once READ_PHONE_STATE is held, and asks for it first if it is not. On Android Q
 * and later, secret also runs after the request when the permission is denied.
 */
final class PrivacyStatementActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SECRET = new String[] {
            "android.permission.READ_PHONE_STATE"
    };

    private static final int REQUEST_SECRET = 2;

    private PrivacyStatementActivityPermissionsDispatcher() {
    }

    static void secretWithPermissionCheck(@NonNull PrivacyStatementActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SECRET)) {
            target.secret();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SECRET, REQUEST_SECRET);
        }
    }

    static void onRequestPermissionsResult(@NonNull PrivacyStatementActivity target, int requestCode,
                                                   @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SECRET:
                // Below Android Q, on denial nothing runs, so nothing is sent to the server. Other
                // request codes are ignored.
                if (PermissionUtils.verifyPermissions(grantResults)
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    target.secret();
                }
                break;
            default:
                break;
        }
    }
}
