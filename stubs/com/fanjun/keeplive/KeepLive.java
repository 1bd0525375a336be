/*
 * Stand-in for KeepLive (com.fanjun.keeplive), which no registry serves: startWork keeps the given
 * KeepLiveService and starts KeepLiveWorkService as a foreground service showing the given
 * notification under the id set by setNotificationId; that service calls onWorking each time it is
 * started and onStop when it is destroyed. The run mode changes nothing here.
 */
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.config.KeepLiveService;
import com.fanjun.keeplive.service.KeepLiveWorkService;

public final class KeepLive {

    public enum RunMode {
        ENERGY
    }

    private static int notificationId = 1;
    private static Notification notification;
    private static KeepLiveService keepLiveService;

    private KeepLive() {
    }

    /** Keeps the notification the service will show. */
    public static void init(Application application, Notification notification) {
        KeepLive.notification = notification;
    }

    public static void setNotificationId(int id) {
        notificationId = id;
    }

    public static void startWork(Application application, RunMode runMode, Notification notification,
                                 KeepLiveService keepLiveService) {
        if (notification != null) KeepLive.notification = notification;
        KeepLive.keepLiveService = keepLiveService;
        Intent intent = new Intent(application, KeepLiveWorkService.class);
        if (KeepLive.notification != null) {
            ContextCompat.startForegroundService(application, intent);
        } else {
            application.startService(intent);
        }
    }

    public static int getNotificationId() {
        return notificationId;
    }

    public static Notification getNotification() {
        return notification;
    }

    public static KeepLiveService getKeepLiveService() {
        return keepLiveService;
    }
}
