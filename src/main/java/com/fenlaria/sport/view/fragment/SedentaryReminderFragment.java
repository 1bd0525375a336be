/*
 * Lets the user switch the sedentary reminder on or off, choose its interval and set its start and
 * end times. The intervals come from the SDK's sedentary UI config in onCreate and are shown as
 * labels with SUFFIX in an options picker. Start and end are chosen in a new hour-and-minute
 * TimePickerView each time a row is clicked. Every change edits the SedentaryReminder held by
 * WatchPrefs and goes through applyChanged, which stores it and sends it to the watch; handling
 * back saves WatchPrefs.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watchsdk.WatchSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SedentaryReminderFragment extends com.pelririx.base.ui.fragment.LazyFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {

    private static final String TAG = "SedentaryReminderFragme";
    private OptionsPickerView<String> picker;
    private List<String> items;
    /**
     * Appended to each interval label and stripped again in onOptionsSelect to get the number
     * back.
     */
    private static final String SUFFIX = "分";
    /**
     * Interval values from the SDK config, which initPicker turns into labels.
     */
    private int[] intervals;
    private SettingsItemComposeView settingsOnOff;
    private SettingsItemComposeView settingsInterval;
    private SettingsItemComposeView startTime;
    private SettingsItemComposeView endTime;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());

    public static SedentaryReminderFragment newInstance() {
        SedentaryReminderFragment fragment = new SedentaryReminderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here, before onViewCreated, because initPicker builds its items from this array.
        intervals = WatchSDK.get().getUiConfig().getSedentaryConfig().getIntervals();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_sedentary_reminder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_sedentary);

        settingsOnOff = $(R.id.settings_sedentary_on_off);
        settingsInterval = $(R.id.settings_reminder_interval);
        settingsOnOff.setOnCheckListener(this);
        settingsInterval.setOnClickListener(this);

        startTime = $(R.id.start_time);
        endTime = $(R.id.end_time);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        $(R.id.assign_dnd).setVisibility(View.GONE);

        // initPicker must run before initStates, which preselects the stored interval in the
        // picker.
        initPicker();
        initStates();
        // Sends the stored reminder to WatchPrefs and to the watch as soon as the screen opens.
        applyChanged();
    }

    private void initPicker() {
        items = new ArrayList<>();
        for (int interval : intervals) {
            // For example, 30 becomes 30 followed by SUFFIX.
            items.add(interval + SUFFIX);
        }

        // Options picker whose selections come to onOptionsSelect on this fragment; it is attached
        // to the activity's content view.
        PickerOptions options = new PickerOptions(1);
        options.context = getContext();
        options.bgColorTitle = getResources().getColor(R.color.iot_bgColor);
        options.textColorConfirm = getResources().getColor(R.color.iot_color_main);
        options.textColorCancel = Color.parseColor("#99000000");
        options.optionsSelectListener = this;
        options.decorView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        picker = new OptionsPickerView<>(options);
        picker.setPicker(items);
    }

    private void initStates() {
        boolean on = getSettings().isOn();
        settingsOnOff.setChecked(on);
        settingsInterval.setRemark(getSettings().getInterval() + SUFFIX);
        // Preselects the stored interval by matching its label text.
        picker.setSelectOptions(items.indexOf(getSettings().getInterval() + SUFFIX));
        // The interval and time rows are shown only while the reminder is on.
        settingsInterval.setVisibility(on ? View.VISIBLE : View.GONE);
        startTime.setVisibility(on ? View.VISIBLE : View.GONE);
        endTime.setVisibility(on ? View.VISIBLE : View.GONE);
        startTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getStartHour(), getSettings().getStartMin()));
        endTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getEndHour(), getSettings().getEndMin()));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_reminder_interval) {
            picker.show();
        } else if (id == R.id.start_time) {
            // Opens the picker at the stored start time; the setType flags show only the hour and
            // minute columns, and the picked date goes to setStartTime.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getSettings().getStartDate());
            TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v1) -> {
                setStartTime(date);
            })
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .build();
            pvTime.setDate(calendar);
            pvTime.show();
        } else if (id == R.id.end_time) {
            // Same flow for the end time, writing through setEndTime.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getSettings().getEndDate());
            TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v1) -> {
                setEndTime(date);
            })
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .build();
            pvTime.setDate(calendar);
            pvTime.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes items; removing SUFFIX gives the interval, so "30" plus SUFFIX yields
        // 30.
        String time = items.get(options1);
        int interval = Integer.parseInt(time.replace(SUFFIX, ""));
        getSettings().setInterval(interval);
        settingsInterval.setRemark(time);
        applyChanged();
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton cb, boolean checked) {
        // Only the on/off switch changes a field, but applyChanged runs for any check change.
        if (view.getId() == R.id.settings_sedentary_on_off) {
            getSettings().setOn(checked);
            settingsInterval.setVisibility(checked ? View.VISIBLE : View.GONE);
            startTime.setVisibility(checked ? View.VISIBLE : View.GONE);
            endTime.setVisibility(checked ? View.VISIBLE : View.GONE);

        }
        applyChanged();
    }

    /**
     * Stores the reminder in WatchPrefs and sends it to the watch with no callback.
     */
    private void applyChanged() {
        WatchPrefs.get().setSedentaryReminder(getSettings());
        WatchSDK.get().setSedentaryReminder(getSettings(), null);
    }

    /**
     * Keeps only the hour of day and the minute of the picked date, stores them and shows them as
     * HH:mm; for example 9:05 shows "09:05".
     */
    private void setStartTime(Date startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        getSettings().setStartHour(calendar.get(Calendar.HOUR_OF_DAY));
        getSettings().setStartMin(calendar.get(Calendar.MINUTE));
        this.startTime.setRemark(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        applyChanged();
    }

    /**
     * Same as setStartTime, for the end of the window.
     */
    private void setEndTime(Date endTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        getSettings().setEndHour(calendar.get(Calendar.HOUR_OF_DAY));
        getSettings().setEndMin(calendar.get(Calendar.MINUTE));
        this.endTime.setRemark(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        applyChanged();
    }

    private SedentaryReminder getSettings() {
        return WatchPrefs.get().getSedentaryReminder();
    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        // Edits were already applied as they were made; this persists WatchPrefs before leaving.
        WatchPrefs.get().save();
        return super.onConsumeBackEvent(fragmentManager);
    }
}
