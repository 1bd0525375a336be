/*
 * Edits the watch's body temperature detection settings: the on/off switch, the measuring
 * interval, and a start and end time of day. Each edit reads the current BodyTemperatureSettings
 * from WatchPrefs, changes one field and hands the settings back through notifyChanged. A LiveData
 * observer pushes the stored settings into the data binding, so the screen follows WatchPrefs.
 * Nothing is sent to the watch until the back event, which saves the prefs and sends the settings
 * through WatchSDK.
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentBodyTemperatureDetectorBinding;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BodyTemperatureDetectFragment extends DeviceSettingsBaseFragment implements SettingsItemComposeView.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "BodyTemperatureDetect";
    /**
     * Factory that attaches an empty arguments bundle.
     */
    public static BodyTemperatureDetectFragment newInstance() {

        Bundle args = new Bundle();

        BodyTemperatureDetectFragment fragment = new BodyTemperatureDetectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private IotFragmentBodyTemperatureDetectorBinding binding;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field so that onViewCreated can give it the settings.
        binding = IotFragmentBodyTemperatureDetectorBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.iot_label_settings_body_temperature);

        // Null values are skipped, so the binding keeps its last settings instead of being
        // cleared.
        WatchPrefs.get().getLiveBodyTemperature().observe(getViewLifecycleOwner(), detectorSettings -> {
            if( detectorSettings ==null ){
                return;
            }
            binding.setDetector( detectorSettings );
        });
    }

    @Override
    protected void initView(View rootView) {
        // The interval row and both time rows share onClick, which tells them apart by view id.
        rootView.findViewById(R.id.settings_interval).setOnClickListener(this);
        rootView.findViewById(R.id.start_time).setOnClickListener(this);
        rootView.findViewById(R.id.end_time).setOnClickListener(this);
        ((SettingsItemComposeView)rootView.findViewById(R.id.settings_detector_on_off)).setOnCheckListener(this);

        PickerOptions options = getDefaultPickerOptions();
        // Unit label shown next to each interval option in the wheel.
        options.label1 = "分";
        // The interval choices come from the SDK's UI config, and items and the picker rows share
        // one order, which onOptionsSelect relies on when it turns a row index into a value.
        items = Arrays.asList( WatchSDK.get().getUiConfig().getBodyTemperatureConfig().getIntervals() );
        picker  = new OptionsPickerView<Integer>( options );
        picker.setPicker( items );
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton compoundButton, boolean b) {
        // Ignores changes not caused by a touch, such as the binding setting the switch from
        // stored settings, so those do not trigger a write back.
        if(!compoundButton.isPressed()){
            return;
        }
        int id = view.getId();
        if( id == R.id.settings_detector_on_off ){
            getSettings().setOn(b);
            notifyChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if( id==R.id.settings_interval ){
            picker.show();
        }else if(id==R.id.start_time){
            // Starts from the current date and time and overwrites only hour and minute, so the
            // picker opens at the stored start time.
            Calendar calendar = Calendar.getInstance();
            calendar.set( Calendar.HOUR_OF_DAY, getSettings().getStartHour() );
            calendar.set( Calendar.MINUTE, getSettings().getStartMin() );
            TimePickerView timePickerView = new TimePickerBuilder(getContext(), (date, v1) -> {
                setStartTime(date);
            })
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .build();
            timePickerView.setDate(calendar);
            timePickerView.show();
        }else if(id==R.id.end_time){
            Calendar calendar = Calendar.getInstance();
            calendar.set( Calendar.HOUR_OF_DAY, getSettings().getEndHour() );
            calendar.set( Calendar.MINUTE, getSettings().getEndMin() );
            // Same picker setup as for the start time, seeded from the stored end hour and minute
            // and routed to setEndTime.
            TimePickerView timePickerView = new TimePickerBuilder(getContext(), (date, v1) -> {
                setEndTime(date);
            })
                    .setSubmitColor(getResources().getColor(R.color.iot_color_main))
                    .setTitleBgColor(Color.WHITE)
                    .setDecorView((ViewGroup) getActivity().getWindow().getDecorView())
                    .setCancelColor(Color.parseColor("#99000000"))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .build();
            timePickerView.setDate(calendar);
            timePickerView.show();
        }
    }
    private List<Integer> items;
    private OptionsPickerView<Integer> picker;
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is the chosen row index; for example, if the intervals were 10, 30 and 60,
        // choosing row 1 stores an interval of 30.
        int interval = items.get(options1);
        getSettings().setInterval(interval);
        notifyChanged();
    }

    private void setStartTime(Date date) {
        // Only the hour of day and the minute are taken from the picked date; its date part is
        // discarded.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        getSettings().setStartHour( calendar.get( Calendar.HOUR_OF_DAY ));
        getSettings().setStartMin( calendar.get( Calendar.MINUTE ));
        notifyChanged();
    }

    private void setEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        getSettings().setEndHour( calendar.get( Calendar.HOUR_OF_DAY ));
        getSettings().setEndMin( calendar.get( Calendar.MINUTE ));
        notifyChanged();
    }

    private void notifyChanged(){
        // Hands the settings back to WatchPrefs; writing them to storage and sending them to the
        // watch happen later, in onConsumeBackEvent.
        WatchPrefs.get().setBodyTemperature(getSettings());
    }
    public BodyTemperatureSettings getSettings(){
        // Reads WatchPrefs on every call instead of caching, so each edit starts from the settings
        // currently stored there.
        return WatchPrefs.get().getBodyTemperature();
    }

    @Override
    public boolean onConsumeBackEvent(FragmentManager fm) {
        // Saves the prefs first, then sends the settings to the watch with a null callback, so the
        // outcome of sending is not observed here; the return value comes from the base class.
        WatchPrefs.get().save();
        WatchSDK.get().setBodyTemperature( getSettings(), null );
        return super.onConsumeBackEvent(fm);
    }
}
