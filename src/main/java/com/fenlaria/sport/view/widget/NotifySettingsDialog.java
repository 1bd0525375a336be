package com.fenlaria.sport.view.widget;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyNotificationManager;

/**
 * Asks the user to turn the app's notifications on, which the step notification and the watch
 * reminders need. "Go to settings" opens the app's notification settings.
 */
public class NotifySettingsDialog extends AppCompatDialog {

    public NotifySettingsDialog(Context context) {
        super(context, R.style.views_MaterialDialog);
        setContentView(R.layout.views_dialog_notify_settings);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.views_btn_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.views_btn_positive).setOnClickListener(v -> {
            dismiss();
            MyNotificationManager.launchNotificationSettings(getContext());
        });
    }

    /**
     * Shows the dialog only while the app's notifications are turned off.
     */
    public static void showIfNeed(Activity activity) {
        if (activity.isFinishing() || MyNotificationManager.areNotificationsEnabled()) {
            return;
        }
        new NotifySettingsDialog(activity).show();
    }
}
