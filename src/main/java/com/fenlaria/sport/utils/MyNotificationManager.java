/*
 * Creates the app's Android notification channels and opens the system notification settings.
 * Channels exist only on API 26 and above, so each channel creator does nothing below that. The
 * activity and system channels go through createNotificationChannel with high importance and no
 * sound, while the find-phone channel gets an alarm sound and vibration. Notifications must be
 * posted with the public channel id constants to land in these channels.
 */
package com.fenlaria.sport.utils;

import static android.app.NotificationManager.IMPORTANCE_DEFAULT;
import static android.app.NotificationManager.IMPORTANCE_HIGH;
import static android.app.NotificationManager.IMPORTANCE_LOW;
import static android.app.NotificationManager.IMPORTANCE_MIN;
import static android.app.NotificationManager.IMPORTANCE_NONE;
import static android.app.NotificationManager.IMPORTANCE_UNSPECIFIED;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.IntDef;

import com.blankj.utilcode.util.NotificationUtils;
import com.fenlaria.sport.sdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyNotificationManager {

    /**
     * The source-retained IntDef lets lint restrict importance arguments to the
     * NotificationManager importance constants; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            IMPORTANCE_UNSPECIFIED,
            IMPORTANCE_NONE,
            IMPORTANCE_MIN,
            IMPORTANCE_LOW,
            IMPORTANCE_DEFAULT,
            IMPORTANCE_HIGH,
    })

    @interface Importance {
    }

    private static final String CHANNEL_ACTIVITY_NAME = "活动推送";
    private static final String CHANNEL_ACTIVITY_DESC = "活动通知推送，关闭后将无法收到活动推送";
    /**
     * Channel ids must stay stable, because a new id creates a separate channel and the old one
     * stays with the user's settings.
     */
    public static final String CHANNEL_ACTIVITY_ID = "com.fenlaria.sport.notification.activity";

    private static final String CHANNEL_SYSTEM_NAME = "系统推送";
    private static final String CHANNEL_SYSTEM_DESC = "系统通知推送，关闭后将无法收到系统推送，不建议关闭";
    public static final String CHANNEL_SYSTEM_ID = "com.fenlaria.sport.notification.system";

    private static final String CHANNEL_FIND_PHONE_NAME = "查找手机";
    private static final String CHANNEL_FIND_PHONE_DESC = "用于手环/手表查找手机";
    public static final String CHANNEL_FIND_PHONE_ID = "com.fenlaria.sport.notification.find_phone";

    public static void initActivityChannel(Context context) {
        createNotificationChannel(context,
                CHANNEL_ACTIVITY_ID,
                CHANNEL_ACTIVITY_NAME,
                CHANNEL_ACTIVITY_DESC,
                IMPORTANCE_HIGH);
    }

    public static void initSystemChannel(Context context) {
        createNotificationChannel(context, CHANNEL_SYSTEM_ID,
                CHANNEL_SYSTEM_NAME,
                CHANNEL_SYSTEM_DESC,
                IMPORTANCE_HIGH);
    }

    /**
     * Creating a channel whose id already exists keeps the importance and sound it was first
     * given; only the name and description are updated by a later call.
     */
    public static void createNotificationChannel(Context context, String id, String name, String desc, @Importance int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(desc);
            // Passing null for the sound makes channels created here silent, so activity and
            // system pushes make no sound.
            channel.setSound(null, null);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static void initFindPhoneChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_FIND_PHONE_ID, CHANNEL_FIND_PHONE_NAME, IMPORTANCE_HIGH);
            channel.setDescription(CHANNEL_FIND_PHONE_DESC);
            Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_beep_03);
            channel.setSound(alarmSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.enableVibration(true);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static boolean areNotificationsEnabled() {
        // Delegates to NotificationUtils for the app's notification-enabled state.
        return NotificationUtils.areNotificationsEnabled();
    }

    public static void launchNotificationSettings(Context context) {
        // Tries the app's notification settings screen first; any exception falls back to the app
        // details screen, whose own startActivity has no catch.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            // The extras "app_package" and "app_uid" are set next to the standard
            // EXTRA_APP_PACKAGE, so the intent carries the package and uid under both key styles.
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }
}
