/*
 * Opens one screen for either alarms or reminders. Callers use startAlarm or startReminder, which
 * put a type into the launching intent. init then reads the type back and sets it on the
 * AlarmRemindersViewModel obtained through MyViewModelProviders for this activity.
 */
package com.fenlaria.sport.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;

public class AlarmClockActivity extends SupportActivity {

    public static final String TYPE_KEY = "type";

    public static void start(@NonNull Context context, int type) {
        Intent intent = new Intent(context, AlarmClockActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    public static void startAlarm(@NonNull Context context) {
        start(context, AlarmRemindersViewModel.TYPE_ALARM);
    }

    public static void startReminder(@NonNull Context context) {
        start(context, AlarmRemindersViewModel.TYPE_REMINDER);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_alarm_clock);
    }

    @Override
    protected void init() {
        // An intent without the extra falls back to the alarm type, so a bare launch behaves like
        // startAlarm.
        int type = getIntent().getIntExtra(TYPE_KEY, AlarmRemindersViewModel.TYPE_ALARM);
        MyViewModelProviders.getViewModel(this, AlarmRemindersViewModel.class).setType(type);
    }


}
