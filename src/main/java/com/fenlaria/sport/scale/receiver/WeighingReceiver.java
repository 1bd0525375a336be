/*
 * Handles a reminder alarm broadcast by parsing the reminder JSON from the "REMINDER_DATA" extra.
 * The early-morning alarm re-initialises all reminders, and any other alarm posts a notification.
 * Either way one log row is written to the database on the disk-IO executor.
 */
package com.fenlaria.sport.scale.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.sport.persistence.AppDatabase;
import com.fenlaria.sport.persistence.DatabaseProvider;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;
import com.fenlaria.sport.scale.api.WeighingReminderApi;
import com.fenlaria.sport.scale.bean.WeighingReminder;
import com.fenlaria.sport.scale.utils.NotificationUtils;
import com.fenlaria.watchsdk.AppExecutors;

public class WeighingReceiver extends BroadcastReceiver {

    private static final String TAG = "WeighingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String reminderJson = intent.getStringExtra("REMINDER_DATA");
        Log.e(TAG, "updateRemind: " + reminderJson);

        // The extra must be present: Gson returns null for a null string, and getId below would
        // then fail.
        WeighingReminder weighingReminder = new Gson().fromJson(reminderJson, WeighingReminder.class);
        WeighingRemindLog log;

        // BEFOREDAWN_ALARM_ID marks the early-morning alarm: it reinitialises the reminders instead of
        // notifying, and its log entry has an empty payload.
        if (WeighingReminderApi.BEFOREDAWN_ALARM_ID == weighingReminder.getId()) {

            //收到凌晨闹钟，重新初始化提醒
            WeighingReminderApi.getInstance(context).initReminder();

            log = new WeighingRemindLog("", "凌晨闹钟提醒");
        } else {

            // Custom text is sent as it is; only the marker content is replaced by the fixed
            // message.
            String content = weighingReminder.getContent();
            if (weighingReminder.isDefRemindContent()) {
                content = "要记得称重哦～";
            }

            //发送通知
            NotificationUtils.getInstance().sendNotification(context, content);

            log = new WeighingRemindLog(reminderJson, "闹钟提醒");
        }

        WeighingRemindLog finalLog = log;
        // The insert runs on the disk-IO executor, so onReceive returns without waiting for the
        // database write.
        AppExecutors.getDefault().diskIO().execute(() -> {
            DatabaseProvider.get(AppDatabase.class).weighingReminderLogDao().insertLogs(finalLog);
        });

    }
}
