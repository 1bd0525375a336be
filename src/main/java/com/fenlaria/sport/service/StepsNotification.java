/*
 * Builds and posts one ongoing notification showing today's steps and goal progress, through a
 * lazily created singleton. On first use, create makes the channel and notification manager; each
 * create then rebuilds the RemoteViews and Notification and returns a Controller. The Controller's
 * setters write into those views, and show posts the result under NOTIFICATION_ID. Because every
 * create replaces the shared views and notification, any Controller edits whatever the latest
 * create built.
 */
package com.fenlaria.sport.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.fenlaria.sport.R;
import com.fenlaria.sport.view.activity.NoticeEntranceActivity;

public class StepsNotification {
    public static final String CHANNEL_ID = "com.fenlaria.sport.steps";
    public static final CharSequence NAME = "计步器";
    public static final String DESCRIPTION = "展示今日步数、完成度";
    /**
     * The same id is used for startForeground and notify, so each show replaces the foreground
     * notification.
     */
    public static final int NOTIFICATION_ID = 1001;
    private static StepsNotification mInstance;
    private NotificationManager notificationManager;
    private RemoteViews views;
    private Notification notification;


    /**
     * New RemoteViews are built on each call, so earlier step and progress text is lost until the
     * caller sets it again.
     */
    private Controller getController(Context context) {
        context = context.getApplicationContext();
        views = new RemoteViews(context.getPackageName(), R.layout.layout_notification_sports_steps);
        Intent intent2 = new Intent(context, NoticeEntranceActivity.class);
        // A fixed request code with FLAG_UPDATE_CURRENT keeps reusing one PendingIntent for the
        // entrance activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContent(views)
                .setSmallIcon(R.drawable.iot_ic_noti)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setSound(null)
                .build();
        return new Controller(this);
    }

    /**
     * Clearing mInstance makes the next create build a new instance; Controllers from before still
     * point at this one, whose manager is now null.
     */
    public void destroy() {
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager = null;
        notification = null;
        views = null;
        mInstance = null;
    }

    private void showNotification() {
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 创建通知渠道
     */
    public static void createNotificationChannel(Context context) {
        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance and a null sound keep step updates silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NAME, importance);
            channel.setDescription(DESCRIPTION);
            channel.setSound(null, null); // 指定空的AudioAttributes参数值来禁止设置的声音
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private StepsNotification(Context context) {
        // The channel is set up only when an instance is first created.
        createNotificationChannel(context);
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static StepsNotification getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StepsNotification(context);
        }
        return mInstance;
    }

    public static Controller create(Context context) {
        context = context.getApplicationContext();
        return getInstance(context).getController(context);
    }

    public static class Controller {
        private StepsNotification notification;

        public Controller(StepsNotification notification) {
            this.notification = notification;
        }

        public Controller setSteps(int steps) {
            notification.views.setTextViewText(R.id.tv_today_steps, String.valueOf(steps));
            return this;
        }

        public Controller setProgress(int progress) {
            // Progress of 100 or more shows the done label, otherwise a percentage such as 75%.
            String s = progress >= 100 ? "达成" : (progress + "%");
            // Integer.MAX_VALUE shows a dash and an empty bar; setStepsWithGoal gives this when
            // the float result is too large for an int, since the cast saturates.
            if (progress == Integer.MAX_VALUE) {
                progress = 0;
                s = "——";
            }
            notification.views.setTextViewText(R.id.tv_progress, s);
            // The bar's maximum is 100, so progress is read as a percentage.
            notification.views.setProgressBar(R.id.progressBar, 100, progress, false);
            return this;
        }

        /**
         * @param steps  当前步数
         * @param target 目标
         */
        public Controller setStepsWithGoal(int steps, int target) {
            // Example: 7500 steps with target 10000 gives 75 and 75%; target 0 becomes 1, so 50
            // steps gives 5000 and the done label.
            if (steps < 0) steps = 0;
            if (target <= 0) target = 1;
            setSteps(steps);
            setProgress((int) (steps * 100f / target));
            return this;
        }

        public void show() {
            notification.showNotification();
        }

        public Notification getNotification() {
            return notification.notification;
        }
    }
}
