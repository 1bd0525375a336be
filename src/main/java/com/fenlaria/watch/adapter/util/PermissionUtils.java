/*
 * Checks runtime permissions against the context from Ctx.get(), answering true only when every
 * given permission is granted.
 */
package com.fenlaria.watch.adapter.util;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.fenlaria.watch.Ctx;

public class PermissionUtils {


    // 检查权限（兼容Android自身权限）
    public static boolean isGranted(String... permission) {
        for (String p : permission) {
            if (!isGranted(p)) {
                return false;
            }
        }
        return true;
    }

    // 检查权限（兼容Android自身权限）
    private static boolean isGranted(final String permission) {
        // Before API 23, permissions are granted at install, so this answers true without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(Ctx.get(), permission);
    }
}
