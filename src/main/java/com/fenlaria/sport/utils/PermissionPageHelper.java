package com.fenlaria.sport.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user grants this app's permissions: the vendor's permission manager
 * where one is known, else the app's page in the system settings.
 */
public class PermissionPageHelper {

    private PermissionPageHelper() {
    }

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void jumpPermissionPage(Activity activity) {
        String pkg = activity.getPackageName();
        Intent intent = null;
        if (isHuaWei()) {
            intent = new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else if (MiuiUtils.isMIUI()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg);
        }
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        }
        activity.startActivity(intent);
    }
}
