/*
 * Stand-in for the keep-alive service of KeepLive (com.fanjun.keeplive), which no registry serves:
 * a foreground service (declared in the app's manifest) that shows KeepLive's notification, runs
 * KeepLiveService.onWorking on each start and onStop when destroyed. Sticky, so the system starts
 * it again after killing it.
 */
package com.fanjun.keeplive.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.KeepLiveService;

public class KeepLiveWorkService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = KeepLive.getNotification();
        if (notification != null) startForeground(KeepLive.getNotificationId(), notification);
        KeepLiveService keepLiveService = KeepLive.getKeepLiveService();
        if (keepLiveService != null) keepLiveService.onWorking();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        KeepLiveService keepLiveService = KeepLive.getKeepLiveService();
        if (keepLiveService != null) keepLiveService.onStop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
