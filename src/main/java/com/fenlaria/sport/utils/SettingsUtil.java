/*
 * getDeviceType turns Build.MANUFACTURER into one of the TYPE_ constants, and callers pass that
 * type back into onViewClicked or onClickedPower. Both methods build an Intent for the type and
 * pass it to start. start replaces the Intent with the app's details page when the Intent is null
 * or no installed activity can take it, and then launches it as a new task.
 */
package com.fenlaria.sport.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the phone's settings that let the app keep counting in the background: the vendor's
 * auto-start manager and the battery settings. Where the vendor page is missing, the app's page
 * in the system settings opens instead.
 */
public class SettingsUtil {
    /**
     * Device types that getDeviceType returns and that the two click methods accept; TYPE_OTHER
     * has no auto-start page, so onViewClicked sends it to the app details page.
     */
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_XIAOMI = 1;
    public static final int TYPE_HUAWEI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;
    public static final int TYPE_SAMSUNG = 5;

    private SettingsUtil() {
    }

    public static int getDeviceType() {
        // Comparisons ignore case, so "HONOR" and "honor" both give TYPE_HUAWEI; a manufacturer
        // not listed here gives TYPE_OTHER.
        String m = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(m)) return TYPE_XIAOMI;
        if ("huawei".equalsIgnoreCase(m) || "honor".equalsIgnoreCase(m)) return TYPE_HUAWEI;
        if ("oppo".equalsIgnoreCase(m)) return TYPE_OPPO;
        if ("vivo".equalsIgnoreCase(m)) return TYPE_VIVO;
        if ("samsung".equalsIgnoreCase(m)) return TYPE_SAMSUNG;
        return TYPE_OTHER;
    }

    /**
     * The auto-start (self-start) manager of the vendor.
     */
    public static void onViewClicked(int type, Context context) {
        // Holds the package name and then the activity class of the vendor's auto-start page; it
        // stays null for TYPE_OTHER and for any int not among the constants.
        String[] c;
        switch (type) {
            case TYPE_XIAOMI:
                c = new String[]{"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"};
                break;
            case TYPE_HUAWEI:
                c = new String[]{"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"};
                break;
            case TYPE_OPPO:
                c = new String[]{"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"};
                break;
            case TYPE_VIVO:
                c = new String[]{"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"};
                break;
            case TYPE_SAMSUNG:
                c = new String[]{"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"};
                break;
            default:
                c = null;
        }
        // A null c passes a null intent, which start replaces with the app details page; start
        // also replaces the explicit component when that package is not installed.
        start(context, c == null ? null : new Intent().setComponent(new ComponentName(c[0], c[1])));
    }

    /**
     * The battery settings: MIUI's per-app power saving page, else the list of apps the battery
     * optimisation leaves alone.
     */
    public static void onClickedPower(int type, Context context) {
        Intent intent;
        // Only TYPE_XIAOMI gets a vendor page, with this app's package name as an extra; every
        // other type, TYPE_OTHER included, opens the system list of apps exempt from battery
        // optimisation.
        if (type == TYPE_XIAOMI) {
            intent = new Intent().setComponent(new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"))
                    .putExtra("package_name", context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // resolveActivity gives null when nothing on the phone handles the intent, such as a
        // vendor component on a phone of another brand, so startActivity gets the app details page
        // instead of throwing ActivityNotFoundException.
        if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // context may be the application or another non-Activity Context, and the system refuses
        // to start an activity from one without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
