/*
 * Lets the user edit the watch's screen settings: raise-to-wake, always-on, screen-on duration,
 * brightness, and a night mode with its own start time, end time and brightness. Every edit
 * changes the ScreenSettings held by WatchPrefs. applyChanged then refreshes the data binding,
 * stores the settings back in WatchPrefs and sends them to the watch through WatchSDK. A LiveData
 * observer on the stored screen settings keeps the binding and the night start and end labels in
 * step. One am/pm, hour and minute picker serves both ends of the night window, and startTag tells
 * onOptionsSelect which end to write; handling back saves WatchPrefs.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentScreenSettingsBinding;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ScreenSettingsFragment extends DeviceSettingsBaseFragment {

    private static final String TAG = "ScreenSettingsFragment";
    private IotFragmentScreenSettingsBinding binding;
    private LinearLayout llSeeker;
    private SettingsItemComposeView settingsRaiseAwake, settingsAlwaysOn, settingsNightMode, settingsStart, settingsEnd;
    /**
     * Hour labels: "12" first, then "01" to "11", so a label's index equals hour % 12, and hours 0
     * and 12 both show as "12".
     */
    private final List<String> hours = new ArrayList<>();
    /**
     * Minute labels "00" to "59" in order, built across both loops in initPickers, so a minute's
     * index equals its value.
     */
    private final List<String> minutes = new ArrayList<>();
    /**
     * Screen-on durations in seconds offered by durationPicker; a choice is stored by its index in
     * this list.
     */
    private final List<Integer> durations = new ArrayList<>();
    /**
     * Localized am and pm labels; index 0 of the first picker column is read as am and index 1 as
     * pm.
     */
    private List<String> noon;
    //时间选择器
    private OptionsPickerView<String> timePicker;
    //熄屏时长选择器
    private OptionsPickerView<Integer> durationPicker;
    private PickerOptions options;
    /**
     * Tells onOptionsSelect whether the shared time picker is editing the night start (true) or
     * the night end (false); onClick sets it before each show.
     */
    private boolean startTag = true;
    /**
     * Screen UI configuration from the SDK, handed to the layout binding.
     */
    private UiConfig.ScreenConfig config;

    public static ScreenSettingsFragment newInstance() {
        ScreenSettingsFragment fragment = new ScreenSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentScreenSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_settings_screen);
        config = WatchSDK.get().getUiConfig().getScreenConfig();
        binding.setConf(config);
        // initStates must come after initViews, because showNightMode uses the views found there.
        initViews();
        initPickers();
        initStates();
    }

    private void initPickers() {
        // Durations in seconds, matching the seconds label set on the picker below.
        durations.addAll(Arrays.asList(5, 15, 30, 60));
        noon = Arrays.asList(getString(R.string.iot_am), getString(R.string.iot_pm));
        hours.add("12");
        // Each pass adds hour labels "01" to "11" and, through i - 1, minute labels "00" to "10";
        // the next loop appends "11" to "59".
        for (int i = 1; i < 12; i++) {
            hours.add(String.format(Locale.getDefault(), "%02d", i));
            minutes.add(String.format(Locale.getDefault(), "%02d", i - 1));
        }
        for (int i = 11; i <= 59; i++) {
            minutes.add(String.format(Locale.getDefault(), "%02d", i));
        }
        // The hour and minute columns wrap around; the am/pm column does not.
        timePicker = getDefaultPickerBuilder()
                .setCyclic(false, true, true)
                .build();
        timePicker.setNPicker(noon, hours, minutes);

        options = getDefaultPickerOptions();
        options.label1 = getString(R.string.iot_common_label_seconds);
        // options1 is the index into durations, so index 2 stores 30 seconds before the change is
        // applied.
        options.optionsSelectListener = (options1, option2, options3, v) -> {
            getSettings().setLightTime(durations.get(options1));
            applyChanged();
        };
        durationPicker = new OptionsPickerView<>(options);
        durationPicker.setPicker(durations);
    }

    private void initViews() {
        settingsRaiseAwake = $(R.id.dev_settings_raise_awake_inner);
        settingsAlwaysOn = $(R.id.dev_settings_screen_on);
        settingsNightMode = $(R.id.dev_settings_screen_night);
        settingsStart = $(R.id.dev_settings_screen_night_start);
        settingsEnd = $(R.id.dev_settings_screen_night_end);
        llSeeker = $(R.id.ll_night_brightness_seeker);
        binding.devSettingsScreenDuration.setOnClickListener(this);
        SeekBar seekBar = $(R.id.seek_brightness);

        seekBar.setProgress(getSettings().getLight());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags change the settings; progress set from code is ignored.
                if (!b) return;
                // Maps the step to a percentage: progress 0 gives 20, 2 gives 60 and 4 gives 100.
                getSettings().setLight((i + 1) * 100 / 5);
                applyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This later call wins, so the bar opens at the brightness code rather than the raw light
        // value.
        seekBar.setProgress(getSettings().getBrightnessCode());
        SeekBar nightSeek = $(R.id.night_seek_brightness);
        nightSeek.setProgress(getSettings().getNightBrightnessCode());
        nightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // As above, only user drags are applied; the raw step goes to
                // matchNightBrightness.
                if (!b) return;
                getSettings().matchNightBrightness(i);
                applyChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Whenever the stored screen settings change, rebinds them and rewrites the night start
        // and end labels as 12-hour times with the am or pm string; for example hour 13, minute 5
        // uses the pm string with "01" and 5.
        WatchPrefs.get().getLiveScreen().observe(getViewLifecycleOwner(), screenSettings -> {
            LogUtils.d("屏幕设置", screenSettings);
            binding.setSettings(screenSettings);
            int startHour = getSettings().getStartHour();
            int endHour = getSettings().getEndHour();
            settingsStart.setRemark(getString(isAM(startHour) ? R.string.iot_hhMM_am_sd : R.string.iot_hhMM_pm_sd, hours.get(screenSettings.getStartHour() % 12), screenSettings.getStartMin()));
            settingsEnd.setRemark(getString(isAM(endHour) ? R.string.iot_hhMM_am_sd : R.string.iot_hhMM_pm_sd, hours.get(screenSettings.getEndHour() % 12), screenSettings.getEndMin()));
        });
    }

    private void initStates() {
        boolean on = getSettings().isOpenNight();
        showNightMode(on);
    }

    private ScreenSettings getSettings() {
        return WatchPrefs.get().getScreenSettings();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dev_settings_screen_night_start) {
            startTag = true;
            int startHour = getSettings().getStartHour();
            int startMin = getSettings().getStartMin();
            // Preselects the current start: the am/pm column from the hour, the hour index hour %
            // 12 (0 maps to "12"), and the minute's position in minutes; for example 21:45 selects
            // pm, "09", "45".
            timePicker.setSelectOptions(isAM(startHour) ? 0 : 1, startHour % 12, minutes.indexOf(String.format(Locale.getDefault(), "%02d", startMin)));
            timePicker.show();
        } else if (id == R.id.dev_settings_screen_night_end) {
            startTag = false;
            int endHour = getSettings().getEndHour();
            int endMin = getSettings().getEndMin();
            // Same preselection for the end time.
            timePicker.setSelectOptions(isAM(endHour) ? 0 : 1, endHour % 12, minutes.indexOf(String.format(Locale.getDefault(), "%02d", endMin)));
            timePicker.show();
        } else if (id == R.id.dev_settings_screen_duration) {
            // Preselects the stored duration by its position in durations.
            durationPicker.setSelectOptions(durations.indexOf(getSettings().getLightTime()));
            durationPicker.show();
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Rebuilds a 24-hour time from the three columns: "12" becomes 0 through % 12 and pm adds
        // 12, so pm "12":30 is 12:30 and am "12":30 is 0:30.
        int hour = Integer.parseInt(hours.get(options2)) % 12;
        int min = Integer.parseInt(minutes.get(options3));
        if (startTag) {
            getSettings().setStartHour(options1 == 0 ? hour : hour + 12);
            getSettings().setStartMin(min);
        } else {
            getSettings().setEndHour(options1 == 0 ? hour : hour + 12);
            getSettings().setEndMin(min);
        }
        applyChanged();
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, boolean checked) {
        // Check changes made while the button isn't pressed are ignored, so only taps edit the
        // settings.
        if (!button.isPressed()) return;
        int id = view.getId();
        if (id == R.id.dev_settings_raise_awake_inner) {
            getSettings().setOn(checked);
        } else if (id == R.id.dev_settings_screen_on) {
            getSettings().setAlwaysLight(checked);
        } else if (id == R.id.dev_settings_screen_night) {
            getSettings().setOpenNight(checked);
            // Turning night mode on or off shows or hides its rows at once.
            showNightMode(checked);
        }
        applyChanged();
    }

    /**
     * Shows or hides the night start row, the night end row, the brightness bar and its label
     * together.
     */
    private void showNightMode(boolean check) {
        settingsStart.setVisibility(check ? View.VISIBLE : View.GONE);
        settingsEnd.setVisibility(check ? View.VISIBLE : View.GONE);
        llSeeker.setVisibility(check ? View.VISIBLE : View.GONE);
        $(R.id.dev_night_settings_screen_brightness).setVisibility(check?View.VISIBLE:View.GONE);
    }

    /**
     * Refreshes the binding, writes the settings to WatchPrefs and sends them to the watch with no
     * callback.
     */
    private void applyChanged() {
        binding.setSettings(getSettings());
        WatchPrefs.get().setScreenSettings(getSettings());
        WatchSDK.get().setScreen(getSettings(), null);
    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        // Stores the current settings and saves WatchPrefs before leaving.
        WatchPrefs.get().setScreenSettings(getSettings());
        WatchPrefs.get().save();
        return super.onConsumeBackEvent(fragmentManager);
    }

    /**
     * True for hours 0 to 11.
     */
    private boolean isAM(int hour) {
        return hour >= 0 && hour < 12;
    }
}
