/*
 * Posts the weighing-reminder notification and sets up its channel. On Android O and later,
 * createNotificationChannel must run before sendNotification, because the builder posts to
 * CHANNEL_ID. That channel carries the high importance, lights, vibration and Do Not Disturb
 * bypass. The single instance holds no state.
 */
package com.fenlaria.sport.scale.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenlaria.sport.sdk.R;

public class NotificationUtils {

    private static NotificationUtils mInstance;

    private NotificationUtils() {
    }

    /**
     * Created lazily on the first call; it has no fields, so every call behaves the same.
     */
    public static NotificationUtils getInstance() {
        if (null == mInstance) {
            mInstance = new NotificationUtils();
        }
        return mInstance;
    }

    public final static String CHANNEL_ID = "com.fenlaria.sport.steps.WeighingReceiver";
    private final String CHANNEL_NAME = "称重提醒";

    public final static String DESCRIPTION = "用于称重提醒";


    public void sendNotification(Context context, String content) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification opens the app's launch activity. If the package has no launcher
        // intent, nothing is posted.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (null == intent) {
            return;
        }
        // Both PendingIntents use request code 0 and the same intent, so they resolve to one
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pad = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // A fixed id means each new reminder replaces the one still shown instead of stacking.
        int id = 112454;

        // The full-screen intent lets the system show the reminder as a heads-up or over the lock
        // screen, and auto-cancel removes it when tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.iot_ic_noti)
                .setContentTitle(CHANNEL_NAME)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setFullScreenIntent(pad, true)
                .setAutoCancel(true)
                .build();

        notificationManager.notify(id, notification);
    }


    public void createNotificationChannel(Context context) {
        // Channels exist only from API 26; on older versions nothing happens here, and
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(DESCRIPTION);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setBypassDnd(true);
            // Creating a channel whose id already exists leaves its importance unchanged, so
            // repeated calls do no harm.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
