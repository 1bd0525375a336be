/*
 * Edits the watch's drinking reminder: an on/off switch, an interval chosen from a list, and start
 * and end times. It reuses the sedentary reminder layout, hides the assign_dnd row and retitles
 * the switch. Allowed intervals come from the WatchSDK UI config in onCreate. initPicker turns
 * them into suffixed labels for an options picker, and onOptionsSelect parses the chosen label
 * back to an int. Each change goes through applyChanged, which stores the settings in WatchPrefs
 * and sends them to the watch. The start and end labels are refreshed only by a WatchPrefs
 * LiveData observer. WatchPrefs.save() runs on back.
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
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DrinkingReminderFragment extends LazyFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {
    private static final String TAG = "DoNotDisturbFragment";

    private SettingsItemComposeView startTime;
    private SettingsItemComposeView endTime;
    private SettingsItemComposeView settingsInterval;
    private SettingsItemComposeView settingsOnOff;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private OptionsPickerView<String> picker;
    private UiConfig.DrinkingConfig uiConfig;
    /**
     * Appended to each interval label and stripped again when parsing, e.g. 30 becomes "30分" and
     * back to 30.
     */
    private final static String SUFFIX = "分";
    /**
     * Allowed interval values, in the order the picker lists them.
     */
    private int[] intervals;
    private List<String> items;

    public static DrinkingReminderFragment newInstance() {
        DrinkingReminderFragment fragment = new DrinkingReminderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so intervals is ready when initPicker reads it.
        uiConfig = WatchSDK.get().getUiConfig().getDrinkingConfig();
        intervals = uiConfig.getIntervals();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_sedentary_reminder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_settings_drinking);

        settingsOnOff = $(R.id.settings_sedentary_on_off);
        settingsInterval = $(R.id.settings_reminder_interval);
        settingsOnOff.setTitle("喝水提醒");
        startTime = $(R.id.start_time);
        endTime = $(R.id.end_time);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        $(R.id.assign_dnd).setVisibility(View.GONE);
        settingsOnOff.setOnCheckListener(this);
        settingsInterval.setOnClickListener(this);
        // Must come before initStates, which calls picker.setSelectOptions and reads items.
        initPicker();
        initStates();
        applyChanged();
    }

    private void initPicker() {
        items = new ArrayList<>();
        // E.g. intervals {30, 60} give the labels "30分" and "60分". A null array throws here.
        for (int interval : intervals) {
            items.add(interval + SUFFIX);
        }
        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = getContext();
        pickerOptions.bgColorTitle = getResources().getColor(R.color.iot_bgColor);
        pickerOptions.textColorConfirm = getResources().getColor(R.color.iot_color_main);
        pickerOptions.textColorCancel = Color.parseColor("#99000000");
        pickerOptions.optionsSelectListener = this;
        // Attaches the picker to the activity's content frame.
        pickerOptions.decorView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        picker = new OptionsPickerView<>(pickerOptions);
        picker.setPicker(items);
    }

    private void initStates() {
        settingsOnOff.setChecked(getSettings().isOn());
        settingsInterval.setRemark(getSettings().getInterval() + SUFFIX);
        // indexOf returns -1 when the stored interval is not in the configured list, and that
        // value is passed to the picker as is.
        picker.setSelectOptions(items.indexOf(getSettings().getInterval() + SUFFIX));
        settingsInterval.setVisibility(getSettings().isOn()?View.VISIBLE:View.GONE);
        startTime.setVisibility(getSettings().isOn()?View.VISIBLE:View.GONE);
        endTime.setVisibility(getSettings().isOn()?View.VISIBLE:View.GONE);

        // setStartTime and setEndTime never touch the labels, so they change only when this
        // LiveData delivers a value. The values are read from getSettings(), not from the reminder
        // argument. The observer is bound to the view lifecycle.
        WatchPrefs.get().getLiveDrink().observe(getViewLifecycleOwner(),reminder -> {
            startTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getStartHour(), getSettings().getStartMin()));
            endTime.setRemark(String.format(Locale.getDefault(), "%02d:%02d", getSettings().getEndHour(), getSettings().getEndMin()));
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The interval row opens the shared picker. The time rows build a fresh hour/minute picker
        // each time, preset to the stored value.
        if (id == R.id.settings_reminder_interval) {
            picker.show();
        } else if (id == R.id.start_time) {
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.HOUR_OF_DAY, getSettings().getStartHour());
            instance.set(Calendar.MINUTE, getSettings().getStartMin());
            TimePickerView build = new TimePickerBuilder(getContext(), (date, v1) -> setStartTime(date))
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false}).build();
            build.setDate(instance);
            build.show();
        } else if (id == R.id.end_time) {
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

    private void setStartTime(Date date) {
        // Reads hour and minute through Calendar, unlike the string splitting used in the
        // do-not-disturb screen. The result is the same 0–23 hour and 0–59 minute.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        getSettings().setStartHour(instance.get(Calendar.HOUR_OF_DAY));
        getSettings().setStartMin(instance.get(Calendar.MINUTE));
        applyChanged();
    }

    private void setEndTime(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        getSettings().setEndHour(instance.get(Calendar.HOUR_OF_DAY));
        getSettings().setEndMin(instance.get(Calendar.MINUTE));
        applyChanged();
    }

    private DrinkingReminder getSettings() {
        return WatchPrefs.get().getDrinkingReminder();
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes items, e.g. "45分" is stored as 45.
        String time = items.get(options1);
        getSettings().setInterval(Integer.parseInt(time.replace(SUFFIX, "")));
        settingsInterval.setRemark(time);
        applyChanged();
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton buttonView, boolean checked) {
        // Only the switch changes state here. applyChanged still runs for any id.
        if (view.getId() == R.id.settings_sedentary_on_off) {
            getSettings().setOn(checked);
            settingsInterval.setVisibility(checked?View.VISIBLE:View.GONE);
            startTime.setVisibility(checked?View.VISIBLE:View.GONE);
            endTime.setVisibility(checked?View.VISIBLE:View.GONE);
        }
        applyChanged();
    }

    private void applyChanged() {
        WatchPrefs.get().setDrinkingReminder(getSettings());
        // A null callback means the watch's response is not handled here.
        WatchSDK.get().setDrinkingReminder(getSettings(), null);

    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fm) {
        // Persists the settings. Changes made before this are only set in WatchPrefs by
        // applyChanged.
        WatchPrefs.get().save();
        return super.onConsumeBackEvent(fm);
    }
}
