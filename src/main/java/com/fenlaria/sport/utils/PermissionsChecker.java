/*
 * Reports whether any requested runtime permission is still denied, checking each one against the
 * application context.
 */
package com.fenlaria.sport.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {
    private static final String TAG = "PermissionsChecker1";
    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    //判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; with no arguments it returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    //判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // The log line runs its own check, separate from the return below, so each permission is
        // checked twice.
        Log.e(TAG, "lacksPermission: "+permission + ",result=" +  ContextCompat.checkSelfPermission(mContext, permission));
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
