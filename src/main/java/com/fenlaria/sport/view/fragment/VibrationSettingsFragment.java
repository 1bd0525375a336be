/*
 * Lets the user choose the watch vibration strength from three levels. onCreate reads the settings
 * from WatchPrefs, and initView builds a picker once. Each selection is sent to the watch straight
 * away, but the prefs are written only when the back event is consumed. Positions tie names to
 * values: index i of nameList labels value i of valueList.
 */
package com.fenlaria.sport.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentVibrationSettingsBinding;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.VibrationSettings;

import java.util.Arrays;
import java.util.List;

public class VibrationSettingsFragment extends DeviceSettingsBaseFragment
        implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener, OnOptionsSelectListener {

    private IotFragmentVibrationSettingsBinding binding;
    private VibrationSettings settings;
    private OptionsPickerView<String> picker;

    /**
     * Device values in the same order as nameList (weak, normal, strong). For example, a stored
     * value 2 gives indexOf 1, so the remark reads the normal label. settings.value must be one of
     * these three, or the nameList lookup in initView gets index -1 and throws.
     */
    private final List<Integer> valueList = Arrays.asList(1, 2, 3);

    private List<String> nameList;

    public static VibrationSettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        VibrationSettingsFragment fragment = new VibrationSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getString needs an attached context, so the labels are built here, before initView hands
        // them to the picker.
        nameList = Arrays.asList(
                getString(R.string.iot_vibration_weak),
                getString(R.string.iot_vibration_normal),
                getString(R.string.iot_vibration_strong)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = WatchPrefs.get().getVibration();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentVibrationSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        binding.setOnClick(this);
        // The picker is created only on the first view setup. A later view reuses it, keeping the
        // last selected row without re-reading settings.
        if (picker == null) {
            picker = new OptionsPickerView<>(getDefaultPickerOptions());
            picker.setPicker(nameList);
            picker.setSelectOptions(valueList.indexOf(settings.value));
            binding.sicvVib.setRemark(nameList.get(valueList.indexOf(settings.value)));
        }
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, boolean isChecked) {
        //no op
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the chosen row index, mapped back to the device value. The watch is told
        // immediately with no result callback, while saving to prefs waits for back.
        settings.value = valueList.get(options1);
        binding.sicvVib.setRemark(nameList.get(options1));
        WatchManager.getWatch().setVibrationStrength(settings.value, null);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.sicvVib) {
            picker.show();
        }
    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        // Persists the edited settings only on back, so values picked but never confirmed this way
        // still reach the watch, though not the prefs.
        WatchPrefs.get().setVibration(settings);
        WatchPrefs.get().save();
        return super.onConsumeBackEvent(fragmentManager);
    }

}
