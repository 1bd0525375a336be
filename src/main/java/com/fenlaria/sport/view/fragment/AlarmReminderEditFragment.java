/*
 * Edits one reminder from the AlarmRemindersViewModel: date and time pickers, a repeat-schedule
 * picker, a vibration picker and a grid of reminder types all write into model.getEdit(). onCreate
 * loads the reminder config and the five repeat labels, initView binds the layout and builds the
 * grid and pickers, and onClick opens a picker or the weekday screen. Date and time choices pass
 * through checkTime, which rejects a past moment only for a non-repeating reminder. doSave
 * enforces the required-repeat and non-empty-title rules before saving and leaving.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmReminderEditNewBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.PickerUtil;
import com.fenlaria.sport.view.adapter.ReminderAdapter;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.RemindRepeat;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.ui.tool.ToastTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmReminderEditFragment extends NavigationFragment implements View.OnClickListener {

    private static final String TAG = "AlarmReminderEditFrag";

    /**
     * The date and time are chosen in two pickers; each returns only its half of the moment and is
     * merged with the other half already in the edit.
     */
    private TimePickerView datePicker;
    private TimePickerView timePicker;


    private OptionsPickerView<String> repeatPicker;
    private OptionsPickerView<String> vibrationPicker;

    /**
     * The picker position is passed to RemindRepeat.valueOf and the stored schedule is used
     * directly as the preselected position, so these labels must follow the RemindRepeat order.
     */
    private final List<String> repeatsSchedule = new ArrayList<>();


    private UiConfig.AlarmRemindConfig config;
    private IotFragmentAlarmReminderEditNewBinding binding;
    private AlarmRemindersViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = MyViewModelProviders.getViewModel(getActivity(), AlarmRemindersViewModel.class);

        this.config = WatchSDK.get().getUiConfig().getRemindConfig();

        repeatsSchedule.clear();
        repeatsSchedule.add(getString(R.string.iot_repeat_no_repeat));
        repeatsSchedule.add(getString(R.string.iot_repeat_every_day));
        repeatsSchedule.add(getString(R.string.iot_repeat_weekends));
        repeatsSchedule.add(getString(R.string.iot_repeat_months));
        repeatsSchedule.add(getString(R.string.iot_repeat_years));

    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentAlarmReminderEditNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initView(View view) {

        binding.setLifecycleOwner(this);
        binding.setOnClick(this);
        binding.setModel(model);
        binding.setConf(config);

        initRemindType();
        initPickers();
    }


    private void initRemindType() {
        // Reminder types are laid out five per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ReminderAdapter adapter = new ReminderAdapter(model);
        binding.recyclerView.setAdapter(adapter);
    }


    private void initPickers() {
        // min and max both start at the current moment; min stays there as the lower bound of the
        // pickers, and max only has its year moved to 2200.
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Both pickers open one minute from now, unless the edit's date is later; an edit due
        // tomorrow at 08:00 opens on that moment instead.
        now.add(Calendar.MINUTE, 1);

        if (model.getEdit().getDate().getTime() > now.getTimeInMillis()) {
            now.setTime(model.getEdit().getDate());
        }

        max.set(Calendar.YEAR, 2200);
        // This picker shows only year, month and day, the first three wheels of setType; the
        // edit's hour and minute are put onto the picked day so the whole moment is checked, and
        // when checkTime rejects it a tip shows and the date is left unchanged.
        datePicker = new TimePickerBuilder(getContext(), (date, view) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, model.getEdit().getHour());
            calendar.set(Calendar.MINUTE, model.getEdit().getMin());

            if (checkTime(calendar.getTime())) {
                ToastTool.showTips2Center(getString(R.string.iot_alarm_time_out_of_date));
            } else {
                model.getEdit().setDate(calendar.getTime());
            }
        }).setRangDate(min, max)
                .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                .setTitleBgColor(Color.WHITE)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                .setCancelColor(Color.parseColor("#99000000"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setItemVisibleCount(5)
                .build();

        // The date picker starts on the default moment worked out above.
        datePicker.setDate(now);


        timePicker = new TimePickerBuilder(getContext(), (date, view) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTime(date);
            // Only hour and minute come from the time picker. Year, month and day are taken from
            // the edit, so the combined moment is what gets checked.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(model.getEdit().getDate());
            calendar.set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, picked.get(Calendar.MINUTE));

            // The same past-time rule applies to the time picker. On success, hour, minute and the
            // combined Date are all written to the edit.
            if (checkTime(calendar.getTime())) {
                ToastTool.showTips2Center(getString(R.string.iot_alarm_time_out_of_date));
            } else {
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                model.getEdit().setHour(hour);
                model.getEdit().setMin(minute);
                model.getEdit().setDate(calendar.getTime());
            }
        }).setRangDate(min, max)
                .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                .setTitleBgColor(Color.WHITE)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                .setCancelColor(Color.parseColor("#99000000"))
                .setType(new boolean[]{false, false, false, true, true, false})
                .setItemVisibleCount(5)
                .build();

        // The time picker starts on that same moment.
        timePicker.setDate(now);


        PickerOptions options = PickerUtil.getDefaultPickerOptions(getActivity());
        // options1 is a position in repeatsSchedule; it is turned into a RemindRepeat and that
        // value is stored as the schedule.
        options.optionsSelectListener = (options1, option2, options3, v) -> {
            int selected = RemindRepeat.valueOf(options1).getValue();
            model.getEdit().setSchedule(selected);
        };
        repeatPicker = new OptionsPickerView<>(options);
        repeatPicker.setPicker(repeatsSchedule);
        // The stored schedule is used directly as the preselected position.
        repeatPicker.setSelectOptions(model.getEdit().getSchedule());


        PickerOptions vibrationOptions = PickerUtil.getDefaultPickerOptions(getActivity());
        vibrationOptions.optionsSelectListener = (options1, option2, options3, v) -> {
            // The picker shows the getVibTypesStr labels, while the chosen position is looked up
            // in getVibrationTypes, so the two must be in the same order.
            model.getEdit().setVibType(model.getVibrationTypes().get(options1));
        };
        vibrationPicker = new OptionsPickerView<>(vibrationOptions);
        vibrationPicker.setPicker(Arrays.asList(model.getVibTypesStr()));
        // vibIndexOf maps the stored vibration type back to a picker position.
        vibrationPicker.setSelectOptions(model.vibIndexOf(model.getEdit().getVibType()));
    }


    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }


    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(getActivity());

        // The keyboard is hidden above before any of these actions, whichever view was tapped.
        if (v == binding.tvSave) {
            doSave();
        } else if (v == binding.alarmSettingsDate) {
            //日期
            datePicker.show();
        } else if (v == binding.alarmSettingsTime) {
            //时间
            timePicker.show();
        } else if (v == binding.alarmSettingsRepeatSchedule) {
            //重复
            repeatPicker.show();
        } else if (v == binding.alarmSettingsRepeatVib) {
            //震动
            vibrationPicker.show();
        } else if (v == binding.alarmSettingsRepeatWeek) {
            //每周重复的日期
            getNavController().navigate(R.id.action_alarm_clock_edit_to_alarm_clock_select_interval);
        } else if (v == binding.tvDelete) {
            //删除数据，回退
            getNavController().popBackStack();
            // The screen is popped first, and the model deletes the edited entry after.
            model.delete();
        }

    }


    private void doSave() {

        boolean emptyValue = true;
        // The repeat-day rule applies only when repeatType is 1 and repeatRequired is on; then at
        // least one getRepeats entry must be true.
        if (config.repeatType() == 1 && config.repeatRequired()) {
            for (boolean value : model.getEdit().getRepeats()) {
                if (value) {
                    emptyValue = false;
                    break;
                }
            }
            if (emptyValue) {
                Toast.makeText(getContext(), R.string.iot_repeat_required, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // TextUtils.isEmpty treats both null and an empty title as missing, so either blocks the
        // save.
        if (TextUtils.isEmpty(this.model.getEdit().getTitle())) {
            Toast.makeText(getContext(), R.string.iot_common_insert_title, Toast.LENGTH_SHORT).show();
            return;
        }

        // Saves, leaves the screen, then shows the success toast.
        this.model.save();
        getNavController().popBackStack();
        Toast.makeText(getContext(), R.string.iot_common_save_success, Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true, meaning reject, only when the schedule is no-repeat and the moment is before
     * now; under every-day, yesterday at 09:00 is accepted.
     */
    private boolean checkTime(Date time) {
        return RemindRepeat.valueOf(model.getEdit().getSchedule()) == RemindRepeat.REPEAT_TYPE_NO_REPEAT
                && time.getTime() < System.currentTimeMillis();
    }


    @Override
    protected boolean barFitsWindow() {
        return false;
    }
}
