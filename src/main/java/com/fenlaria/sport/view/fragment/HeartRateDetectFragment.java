/*
 * Lets the user edit heart-rate detection: on/off, measuring interval, a daily start and end time,
 * and an alarm range with its own switch. onCreate must run first, because it loads the SDK
 * heart-rate UI config whose intervals and alarm-support flag shape the pickers built in
 * onViewCreated. Each edit calls setters on the object returned by getSettings and then
 * notifyChanged hands getSettings() back to WatchPrefs, while the binding is refreshed from
 * WatchPrefs' live observable. Leaving with back saves the prefs and sends the settings to the
 * watch through WatchSDK.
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
import com.blankj.utilcode.util.LogUtils;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentHeartrateDetectorBinding;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 心率设置
 */
public class HeartRateDetectFragment extends DeviceSettingsBaseFragment
    implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {

  private IotFragmentHeartrateDetectorBinding binding;

  /**
   * Single-column interval picker whose rows are the labels in items, so a selected row index maps
   * straight back into items in onOptionsSelect.
   */
  private OptionsPickerView<String> picker;
  /**
   * Two-column min/max alarm picker, built only when uiConfig reports alarm support.
   */
  private OptionsPickerView<Integer> alarmPicker;

  /**
   * Interval labels, one per entry of intervals, in the same order.
   */
  private List<String> items;
  /**
   * Minimum alarm rates 30 to 219, one picker row each.
   */
  private List<Integer> min = new ArrayList<>();
  /**
   * For each min row i, the allowed maxima from min+1 to 220, so any pick has max greater than
   * min; row 0 (min 30) holds 31..220, and the last row (min 219) holds only 220.
   */
  private List<List<Integer>> max = new ArrayList<>();

  private UiConfig.HeartRateConfig uiConfig;
  private int[] intervals;

  /**
   * Appended to each interval to make its label and stripped again to parse it back, e.g. 10
   * becomes "10分" and then 10.
   */
  private static final String SUFFIX = "分";

  public static HeartRateDetectFragment newInstance() {
    final HeartRateDetectFragment fragment = new HeartRateDetectFragment();
    final Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once per fragment instance; intervals and alarm support stay fixed while it lives.
    uiConfig = WatchSDK.get().getUiConfig().getHeartRateConfig();
    intervals = uiConfig.getIntervals();
  }

  @Nullable
  @Override protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = IotFragmentHeartrateDetectorBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getActivity().setTitle(R.string.iot_label_settings_heart_rate);

    binding.setConf(uiConfig);

    binding.settingsDetectorOnOff.setTitle("心率检测");
    binding.settingsInterval.setTitle("间隔时间");

    binding.settingsDetectorOnOff.setOnCheckListener(this);
    binding.settingsInterval.setOnClickListener(this);
    binding.startTime.setOnClickListener(this);
    binding.endTime.setOnClickListener(this);

    binding.settingsAlarmOnOff.setOnCheckListener(this);
    binding.settingsAlarmRange.setOnClickListener(this);

    initDetectors();

    // Tied to the view lifecycle, so the observer is dropped with the view; null values are
    // skipped to keep the last shown state.
    WatchPrefs.get().getLiveRate().observe(getViewLifecycleOwner(), detector -> {
      if (detector == null) {
        return;
      }

      LogUtils.d("心率设置", detector);
      binding.setDetector(detector);
    });
  }

  private void initDetectors() {
    items = new ArrayList<>();
    for (int i : intervals) {
      items.add(i + SUFFIX);
    }

    // Built before initAlarms, which preselects the stored interval on this picker.
    picker = new OptionsPickerView<>(getDefaultPickerOptions());
    picker.setPicker(items);

    initAlarms(getDefaultPickerOptions());
  }

  private void initAlarms(PickerOptions pickerOptions) {
    // The stored interval is matched to its label.
    picker.setSelectOptions(items.indexOf(getSettings().getInterval() + SUFFIX));

    // Returning here skips the alarm preselection below, and alarmPicker stays null.
    if (!uiConfig.isAlarmSupport()) {
      return;
    }

    // Cleared first so a repeated call rebuilds the rows instead of appending a second copy.
    min.clear();
    max.clear();
    for (int i = 30; i < 220; i++) {
      min.add(Integer.valueOf(i));
      List<Integer> maxRates = new ArrayList<>();
      for (int j = i + 1; j <= 220; j++) {
        maxRates.add(Integer.valueOf(j));
      }

      max.add(maxRates);
    }

    PickerOptions alarmPickerOptions = getDefaultPickerOptions();
    // option1 picks the min row and option2 the position inside that row's max list; e.g. option1
    // = 40 gives min 70, and option2 = 29 gives max 70 + 1 + 29 = 100.
    alarmPickerOptions.optionsSelectListener = (option1, option2, options3, v) -> {
      int minAlarmRate = min.get(option1);
      int maxAlarmRate = max.get(option1)
          .get(option2);

      getSettings().setMinRate(minAlarmRate);
      getSettings().setMaxRate(maxAlarmRate);
      notifyChanged();
    };

    alarmPicker = new OptionsPickerView<>(alarmPickerOptions);
    alarmPicker.setPicker(min, max);

    // Preselects by value. The stored min is matched to its row, and the stored max within that
    // row.
    alarmPicker.setSelectOptions(min.indexOf(getSettings().getMinRate()),
        max.get(min.indexOf(getSettings().getMinRate()))
            .indexOf(getSettings().getMaxRate()));
  }

  /**
   * Routes taps by view id: the two option pickers are prebuilt and only shown, while a time
   * picker is built fresh on each tap.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.settings_interval) {
      picker.show();
    } else if (id == R.id.settings_alarm_range) {
      alarmPicker.show();
    } else if (id == R.id.start_time) {
      // Today's date with the stored hour and minute, so the picker opens at the saved start time.
      Calendar startCalendar = Calendar.getInstance();
      startCalendar.set(Calendar.HOUR_OF_DAY, getSettings().getStartHour());
      startCalendar.set(Calendar.MINUTE, getSettings().getStartMin());
      // The type flags enable only the hour and minute columns, so only a time of day is chosen.
      TimePickerView pickerStart =
          new TimePickerBuilder(getContext(), (date, v1) -> setStartTime(date)).setSubmitColor(
              getResources().getColor(R.color.iot_color_main))
              .setTitleBgColor(Color.WHITE)
              .setDecorView((ViewGroup) getActivity().getWindow()
                  .getDecorView())
              .setCancelColor(Color.parseColor("#99000000"))
              .setType(new boolean[] {
                  false, false, false, true, true, false
              })
              .build();
      pickerStart.setDate(startCalendar);
      pickerStart.show();
    } else if (id == R.id.end_time) {
      Calendar endCalendar = Calendar.getInstance();
      endCalendar.set(Calendar.HOUR_OF_DAY, getSettings().getEndHour());
      endCalendar.set(Calendar.MINUTE, getSettings().getEndMin());
      TimePickerView pickerEnd =
          new TimePickerBuilder(getContext(), (date, v1) -> setEndTime(date)).setSubmitColor(
              getResources().getColor(R.color.iot_color_main))
              .setTitleBgColor(Color.WHITE)
              .setDecorView((ViewGroup) getActivity().getWindow()
                  .getDecorView())
              .setCancelColor(Color.parseColor("#99000000"))
              .setType(new boolean[] {
                  false, false, false, true, true, false
              })
              .build();
      pickerEnd.setDate(endCalendar);
      pickerEnd.show();
    }
  }

  /**
   * The picker returns a full Date; only hour and minute in the default time zone are kept.
   */
  private void setStartTime(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    getSettings().setStartHour(calendar.get(Calendar.HOUR_OF_DAY));
    getSettings().setStartMin(calendar.get(Calendar.MINUTE));

    notifyChanged();
  }

  private void setEndTime(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    getSettings().setEndHour(calendar.get(Calendar.HOUR_OF_DAY));
    getSettings().setEndMin(calendar.get(Calendar.MINUTE));

    notifyChanged();
  }

  /**
   * Persists the prefs before pushing the settings to the watch, passing null as the second
   * argument.
   */
  @Override public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
    WatchPrefs.get().save();
    WatchSDK.get().setHeartRateDetector(getSettings(), null);

    return super.onConsumeBackEvent(fragmentManager);
  }

  @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
    String select = items.get(options1);

    // Parses the label back to minutes rather than reading intervals, relying on the two lists
    // sharing order.
    getSettings().setInterval(Integer.parseInt(select.replace(SUFFIX, "")));
    notifyChanged();
  }

  @Override public void onCheckedChanged(View view, CompoundButton buttonView, boolean isChecked) {
    // Only user taps pass; checked changes made by code, such as binding updates, do not write
    // settings.
    if (!buttonView.isPressed()) {
      return;
    }

    int id = view.getId();
    if (id == R.id.settings_detector_on_off) {
      getSettings().setOn(isChecked);
    } else if (id == R.id.settings_alarm_on_off) {
      getSettings().setWarning(isChecked);
    }
    notifyChanged();
  }

  private void notifyChanged() {
    WatchPrefs.get()
        .setHeartRateDetector(getSettings());
  }

  /**
   * Fetched from WatchPrefs on every call; the fragment keeps no copy of its own.
   */
  public HeartRateDetector getSettings() {
    return WatchPrefs.get()
        .getHeartRateDetector();
  }
}
