/*
 * Forwards notifications posted by other apps as a broadcast limited to this app's package, for
 * MyNotificationReceiver, carrying package, text, title, id, tag and post time. Notifications with
 * no text are dropped, as are ongoing ones without ticker text unless they come from a call
 * package or a package whose name contains music or player. Static helpers check whether this app
 * appears in the system's enabled listener list and force the system to reconnect the listener by
 * toggling the component and, from Android N, requesting a rebind.
 */
package com.fenlaria.sport.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.sport.receiver.MyNotificationReceiver;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationListener
        extends NotificationListenerService {

    private static final String TAG = "MyNotificationListener";
    /**
     * Call packages whose ongoing notifications are forwarded even when they have no ticker text.
     */
    private static final List<String> EXCLUDE = new ArrayList<>();

    static {
        // 通话
        EXCLUDE.add("com.android.incallui");
        EXCLUDE.add("com.android.server.telecom");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i(TAG, "Notification Posted, ID: " + sbn.getId() + ", Package: " + sbn.getPackageName());
        Log.d(TAG, "sdk version is " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.i(TAG, "Android platform version is lower than 18.");
            return;
        }

        Notification notification = sbn.getNotification();
        if (notification == null) {
            Log.d(TAG, "onNotificationPosted: notification is null");
            return;
        }
        String pckName = sbn.getPackageName();
        String title;
        // This key is the value of Notification.EXTRA_TITLE.
        Object objTitle = notification.extras.get("android.title");
        if (objTitle != null) {
            title = objTitle.toString();
        } else {
            title = null;
        }
        String tickerText = null;
        Object objTickerText = notification.extras.get(Notification.EXTRA_TEXT);
        if (objTickerText != null) {
            tickerText = objTickerText.toString();
        }

        // ticker is true when the ticker is empty; a non-empty ticker replaces the extra text as
        // the forwarded content.
        boolean ticker = TextUtils.isEmpty(notification.tickerText);
        if (!ticker) {
            tickerText = notification.tickerText.toString();
        }

        // Example: a notification with neither ticker nor EXTRA_TEXT stops here.
        if (TextUtils.isEmpty(tickerText)) return;

        // Example: an ongoing notification from com.android.incallui with no ticker passes, as
        // does one from a package named with player; other ongoing ones without a ticker return.
        if (ticker && sbn.isOngoing()) {
            if (!EXCLUDE.contains(pckName)) {
                if (pckName.contains("music") || pckName.contains("player")) {
                    Log.d(TAG, "onNotificationPosted: 音乐类放行");
                } else {
                    Log.d(TAG, "onNotificationPosted: empty ticker && ongoing, return");
                    return;
                }
            }
        }

        Intent intent = new Intent(MyNotificationReceiver.NOTIFICATION_ACTION);
        // setPackage confines the broadcast to this app.
        intent.setPackage(getPackageName());
        intent.putExtra("packageName", pckName);
        intent.putExtra("content", tickerText);
        intent.putExtra("title", title);
        intent.putExtra("id", String.valueOf(sbn.getId()));
        // String.valueOf turns a null tag into the text null.
        intent.putExtra("tag", String.valueOf(sbn.getTag()));
        intent.putExtra("time", String.valueOf(sbn.getPostTime()));
        intent.putExtra("type", "1");

        sendBroadcast(intent);
    }

    @Override
    public void onListenerConnected() {
        Log.d(TAG, "onListenerConnected() called");
        super.onListenerConnected();
    }

    /**
     * 尝试重连NotificationListenerService
     *
     * @param context ctx
     */
    public static void tryReconnectService(Context context) {
        Log.d(TAG, "tryReconnectService() called");

        // 如果未获取权限，直接退出
        if (!isNotificationEnabled(context)) {
            return;
        }

        toggleNotificationListenerService(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ComponentName componentName = new ComponentName(context.getApplicationContext(), MyNotificationListener.class);
            try {
                // Exceptions from requestRebind are printed and ignored.
                requestRebind(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Disabling and then re-enabling the component makes the system drop and rebuild its binding
     * to the listener; DONT_KILL_APP keeps the process running.
     */
    private static void toggleNotificationListenerService(Context context) {
        Log.d(TAG, "toggleNotificationListenerService: ");
        PackageManager pm = context.getPackageManager();
        //禁用掉NotificationListenerService
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        //再重启NotificationListenerService
        pm.setComponentEnabledSetting(new ComponentName(context, MyNotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 通知监听是否可用
     */
    public static boolean isNotificationEnabled(Context context) {
        String pkgName = context.getPackageName();
        // The setting holds flattened component names separated by colons.
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Only the package is compared, so any listener component of this app counts
                    // as enabled.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        Log.d(TAG, "isNotificationEnabled: true");
                        return true;
                    }
                }
            }
        }
        Log.d(TAG, "isNotificationEnabled: false");
        return false;
    }
}
