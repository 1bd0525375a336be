/*
 * Edits the watch's do-not-disturb settings: an all-day switch, a scheduled switch, and start and
 * end times. Each setter acts on the object returned by WatchPrefs.get().getDoNotDisturb(). After
 * each change, applyChanged writes that object back to WatchPrefs and sends it to the watch
 * through WatchSDK. Checking either switch unchecks the other, and the time rows are visible only
 * while the scheduled switch is on. WatchPrefs.save() is called when the back event reaches this
 * fragment.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DoNotDisturbFragment extends LazyFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG="DoNotDisturbFragment";
    private SettingsItemComposeView settingsAllDay;
    private SettingsItemComposeView settingsAssign;
    private SettingsItemComposeView startTime;
    private SettingsItemComposeView endTime;
    /**
     * 24-hour "HH:mm" format. It is used both to split a picked Date into hour and minute and to
     * build the row label.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static DoNotDisturbFragment newInstance() {
        DoNotDisturbFragment fragment = new DoNotDisturbFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_do_not_distrub, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_settings_dnd);
        settingsAllDay = $(R.id.all_day_dnd);
        settingsAssign = $(R.id.assign_dnd);
        startTime = $(R.id.start_time);
        endTime = $(R.id.end_time);
        // States are applied before the check listeners are attached below, so these initial
        // setChecked calls run with no listener registered here.
        initStates();
        settingsAllDay.setOnClickListener(this);
        settingsAssign.setOnClickListener(this);
        settingsAllDay.setOnCheckListener(this);
        settingsAssign.setOnCheckListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        // Sends the stored settings to the watch as soon as the screen opens, even if nothing has
        // changed.
        applyChanged();
    }

    private void initStates() {
        settingsAllDay.setChecked(getSettings().isAllDay());
        settingsAssign.setChecked(getSettings().isOn());

        startTime.setVisibility(getSettings().isOn()?View.VISIBLE:View.GONE);
        endTime.setVisibility(getSettings().isOn()?View.VISIBLE:View.GONE);
        // Zero-padded labels, e.g. hour 22 and minute 5 give "22:05".
        startTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getStartHour(), getSettings().getStartMin()));
        endTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getEndHour(), getSettings().getEndMin()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_time) {
            Calendar instance = Calendar.getInstance();
            // Preselects the stored time. Other Calendar fields stay at the current date.
            instance.set(Calendar.HOUR_OF_DAY, getSettings().getStartHour());
            instance.set(Calendar.MINUTE, getSettings().getStartMin());
            // The type array shows only the hour and minute columns. On submit, the chosen Date
            // goes to setStartTime.
            TimePickerView build = new TimePickerBuilder(getContext(), (date, v1) -> setStartTime(date))
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false}).build();
            build.setDate(instance);
            build.show();
        } else if (id == R.id.end_time) {
            // Same flow as the start time, but for the stored end time and setEndTime.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, getSettings().getEndHour());
            instance.set(Calendar.MINUTE, getSettings().getEndMin());
            TimePickerView build = new TimePickerBuilder(getContext(), (date, v1) -> setEndTime(date))
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false}).build();
            build.setDate(instance);
            build.show();
        }
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton buttonView, boolean checked) {
        int id = view.getId();
        if (id == R.id.all_day_dnd) {
            // Checking all-day clears the scheduled switch. Unchecking it leaves the scheduled
            // switch unchanged.
            getSettings().setAllDay(checked);
            if (checked) {
                settingsAssign.setChecked(false);
            }
        } else if (id == R.id.assign_dnd) {
            // Also toggles the time rows, which the all-day branch does not touch.
            getSettings().setOn(checked);

            if (checked) {
                settingsAllDay.setChecked(false);
            }
            startTime.setVisibility(checked?View.VISIBLE:View.GONE);
            endTime.setVisibility(checked?View.VISIBLE:View.GONE);
        }
        // Runs for every callback, even if the id matched neither switch.
        applyChanged();
    }

    private void applyChanged() {
        // Stores the settings in WatchPrefs, then sends them to the watch with a null callback, so
        // the watch's result is not observed here.
        WatchPrefs.get().setDoNotDisturb(getSettings());
        WatchSDK.get().setDoNotDisturb(getSettings(), null);
    }

    private void setStartTime(Date date) {
        // E.g. a picked 07:30 formats to "07:30", which splits into 7 and 30. The label reuses the
        // same format.
        String time = simpleDateFormat.format(date);
        String[] split = time.split(":");
        int startHour = Integer.parseInt(split[0]);
        int startMin = Integer.parseInt(split[1]);
        getSettings().setStartHour(startHour);
        getSettings().setStartMin(startMin);
        startTime.setRemark(simpleDateFormat.format(date));
        applyChanged();
    }

    private void setEndTime(Date date) {
        String time = simpleDateFormat.format(date);
        String[] split = time.split(":");
        int endHour = Integer.parseInt(split[0]);
        int endMin = Integer.parseInt(split[1]);
        getSettings().setEndHour(endHour);
        getSettings().setEndMin(endMin);
        endTime.setRemark(simpleDateFormat.format(date));
        applyChanged();
    }

    /**
     * Read afresh from WatchPrefs on every call and never cached in a field.
     */
    private DoNotDisturb getSettings() {
        return WatchPrefs.get().getDoNotDisturb();
    }


    @Override
    public boolean onConsumeBackEvent(FragmentManager fm) {
        // Persists the settings. applyChanged only sets them in WatchPrefs.
        WatchPrefs.get().save();
        return super.onConsumeBackEvent(fm);
    }
}
