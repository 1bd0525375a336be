/*
 * Lets the user switch the sleep setting on or off and set the sleep start and end times with a
 * 12-hour am/pm picker. Edits change the SleepSettings held by WatchPrefs and are stored there
 * through notifyChanged. A LiveData observer on the stored sleep settings rebinds the layout and
 * rewrites the time labels. In this code the settings reach the watch only through applyChanged,
 * which runs when back is handled. One picker serves both ends, and startTag chooses which end
 * onOptionsSelect writes.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentSleepSettingsBinding;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SleepSettingsFragment extends DeviceSettingsBaseFragment {

    private static final String TAG = "SleepSettingsFragment";
    private IotFragmentSleepSettingsBinding binding;

    /**
     * Hour labels "12", then "01" to "11", so a label's index equals hour % 12.
     */
    private List<String> hours = new ArrayList<>();
    /**
     * Minute labels "00" to "59", so a label's index equals the minute.
     */
    private List<String> minutes = new ArrayList<>();
    private List<String> noon;

    private OptionsPickerView<String> timePicker;
    /**
     * True while the picker edits the start time and false for the end; onClick sets it before
     * show.
     */
    private boolean startTag = true;

    public static SleepSettingsFragment newInstance() {
        SleepSettingsFragment fragment = new SleepSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = IotFragmentSleepSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.iot_label_settings_sleep);
        initViews();
        initPickers();

    }

    private void initViews() {
        binding.settingsSleepStart.setOnClickListener(this);
        binding.settingsSleepEnd.setOnClickListener(this);
        binding.settingsSleepSwitch.setOnCheckListener(this);

        // On each change of the stored sleep settings, rebinds them and shows start and end as
        // 12-hour times; for example 22:30 uses the pm string with "10" and 30.
        WatchPrefs.get().getLiveSleep().observe(getViewLifecycleOwner(), sleepSettings -> {
            LogUtils.d("睡眠设置", sleepSettings);
            binding.setSettings(sleepSettings);
            int startHour = getSettings().getStartHour();
            int endHour = getSettings().getEndHour();
            binding.settingsSleepStart.setRemark(getString(isAM(startHour) ? R.string.iot_hhMM_am_sd : R.string.iot_hhMM_pm_sd, hours.get(startHour % 12), getSettings().getStartMin()));
            binding.settingsSleepEnd.setRemark(getString(isAM(endHour) ? R.string.iot_hhMM_am_sd : R.string.iot_hhMM_pm_sd, hours.get(endHour % 12), getSettings().getEndMin()));
        });
    }

    private void initPickers() {
        // onOptionsSelect reads index 0 as am and index 1 as pm.
        noon = Arrays.asList("上午", "下午");

        hours.add("12");
        for (int i = 1; i < 12; i++) {
            hours.add(String.format(Locale.getDefault(), "%02d", i));
        }

        for (int i = 0; i <= 59; i++) {
            minutes.add(String.format(Locale.getDefault(), "%02d", i));
        }
        timePicker = getDefaultPickerBuilder()
                .setCyclic(false, true, true)
                .build();
        timePicker.setNPicker(noon, hours, minutes);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settings_sleep_start) {
            startTag = true;
            int startHour = getSettings().getStartHour();
            int startMin = getSettings().getStartMin();
            // Preselects the stored start; for example 0:15 selects am, "12", "15".
            timePicker.setSelectOptions(isAM(startHour) ? 0 : 1, startHour % 12, minutes.indexOf(String.format(Locale.getDefault(), "%02d", startMin)));
            timePicker.show();
        } else if (id == R.id.settings_sleep_end) {
            startTag = false;
            int endHour = getSettings().getEndHour();
            int endMin = getSettings().getEndMin();
            timePicker.setSelectOptions(isAM(endHour) ? 0 : 1, endHour % 12, minutes.indexOf(String.format(Locale.getDefault(), "%02d", endMin)));
            timePicker.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // "12" is folded to 0 before pm adds 12, so am "12":00 becomes 0:00 and pm "07":20 becomes
        // 19:20.
        int hour = Integer.parseInt(hours.get(options2)) % 12;
        int min = Integer.parseInt(minutes.get(options3));
        if (startTag) {
            getSettings().setStartHour(options1 == 0 ? hour : hour + 12);
            getSettings().setStartMin(min);
        } else {
            getSettings().setEndHour(options1 == 0 ? hour : hour + 12);
            getSettings().setEndMin(min);
        }
        notifyChanged();
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton cb, boolean checked) {
        // Only presses change the setting; check changes made from code are ignored.
        if (!cb.isPressed()) return;
        if (view.getId() == R.id.settings_sleep_switch) {
            Log.d(TAG, "onCheckedChanged: " + checked);
            getSettings().setOn(checked);
        }
        // Stores the change in WatchPrefs only; the watch gets the settings in applyChanged.
        notifyChanged();
    }


    @Override
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        // Saves WatchPrefs, then stores the settings again and sends them to the watch.
        WatchPrefs.get().save();
        applyChanged();
        return super.onConsumeBackEvent(fragmentManager);
    }

    private SleepSettings getSettings() {
        return WatchPrefs.get().getSleepSettings();
    }

    private void applyChanged() {
        notifyChanged();
        WatchSDK.get().setSleepSettings(getSettings(), null);
    }

    /**
     * Writes the current settings back into WatchPrefs without contacting the watch.
     */
    private void notifyChanged() {
        WatchPrefs.get().setSleepSettings(getSettings());
    }

    /**
     * True for hours 0 to 11.
     */
    public boolean isAM(int hour) {
        return hour >= 0 && hour < 12;
    }
}
