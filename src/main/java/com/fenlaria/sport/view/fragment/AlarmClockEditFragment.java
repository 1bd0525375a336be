/*
 * Edits one alarm in the AlarmRemindersViewModel fetched through the activity: two wheels write
 * the chosen hour and minute straight into model.getEdit(), and an options picker sets the snooze
 * delay. onCreate builds the value lists and reads the alarm config, initView binds them to the
 * layout and preselects the edit's current values, and onClick routes delete, repeat-day
 * selection, snooze and save. Saving goes through doSave, which refuses when the config requires a
 * repeat day and none is set, and otherwise calls model.save and leaves the screen.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmEditBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.utils.PickerUtil;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockEditFragment extends NavigationFragment
        implements View.OnClickListener, OnOptionsSelectListener {

    /**
     * Each wheel or picker position maps to an entry in one of these lists, so the list value, not
     * the position, is what gets stored in the edit.
     */
    private final List<Integer> minutes = new ArrayList<>();
    private final List<Integer> hours = new ArrayList<>();
    private final List<Integer> reminds = new ArrayList<>();

    private IotFragmentAlarmEditBinding binding;
    private OptionsPickerView<Integer> picker;
    private AlarmRemindersViewModel model;
    private UiConfig.AlarmRemindConfig config;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is fetched with the activity as owner, the same call the list and repeat-day
        // screens make, which is how they work on the same edit.
        model = MyViewModelProviders.getViewModel(getActivity(), AlarmRemindersViewModel.class);
        config = WatchSDK.get().getUiConfig().getAlarmConfig();

        minutes.clear();
        hours.clear();
        // One pass fills all three lists: minutes 0 to 59, hours 0 to 23 through the i <= 23 test,
        // and snooze values 2 to 59 through the i > 1 test.
        for (int i = 0; i <= 59; i++) {
            minutes.add(i);
            if (i <= 23) hours.add(i);
            if (i > 1) reminds.add(i);
        }
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentAlarmEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initView(View view) {

        binding.setLifecycleOwner(this);
        binding.setModel(model);
        binding.setOnClick(this);
        binding.setConfig(config);

        binding.minWheel.setAdapter(new ArrayWheelAdapter<>(minutes));
        binding.hourWheel.setAdapter(new ArrayWheelAdapter<>(hours));

        // Wheel changes are written into the edit as soon as they happen; the time has no separate
        // confirm step.
        binding.minWheel.setOnItemSelectedListener(index ->
                model.getEdit().setMin(minutes.get(index)));

        binding.hourWheel.setOnItemSelectedListener(index ->
                model.getEdit().setHour(hours.get(index)));

        // indexOf turns the stored value back into a wheel position; since both lists start at 0,
        // an edit hour of 7 selects position 7.
        binding.minWheel.setCurrentItem(minutes.indexOf(model.getEdit().getMin()));
        binding.hourWheel.setCurrentItem(hours.indexOf(model.getEdit().getHour()));

        PickerOptions options = PickerUtil.getDefaultPickerOptions(getActivity());
        // The fragment itself receives the snooze choice in onOptionsSelect.
        options.optionsSelectListener = this;
        options.label1 = getString(R.string.iot_common_label_minute);
        picker = new OptionsPickerView<>(options);
        picker.setPicker(reminds);
        // Preselects the current snooze; reminds starts at 2, so a stored 10 minutes is position
        // 8.
        picker.setSelectOptions(reminds.indexOf(model.getEdit().getRemindLater()));
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any action, whichever view was tapped.
        KeyboardUtils.hideSoftInput(getActivity());
        if (view == binding.tvDelete) {
            getNavController().popBackStack();
            model.delete();
        } else if (view == binding.settingsRepeats) {
            // Repeat days are picked on a separate screen that works on the same model edit.
            getNavController().navigate(R.id.action_alarm_clock_edit_to_alarm_clock_select_interval);
        } else if (view == binding.settingsSnooze) {
            picker.show();
        } else if (view == binding.tvSave) {
            doSave();
        }
    }


    /**
     * The save is blocked with a toast only when repeatRequired is on and every entry of
     * getRepeats is false; otherwise the model saves, a success toast shows and the screen pops.
     */
    private void doSave() {
        boolean emptyValue = true;
        if (config.repeatRequired()) {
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
        this.model.save();
        Toast.makeText(getContext(), R.string.iot_common_save_success, Toast.LENGTH_SHORT).show();
        getNavController().popBackStack();
    }


    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }


    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View view) {
        // options1 is a position in reminds, so position 0 stores 2 minutes and position 8 stores
        // 10.
        Integer remind = reminds.get(options1);
        this.model.getEdit().setRemindLater(remind);
    }

    @Override
    protected boolean barFitsWindow() {
        return false;
    }
}
