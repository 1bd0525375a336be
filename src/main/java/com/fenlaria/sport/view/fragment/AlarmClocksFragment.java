/*
 * Lists either the alarms or the reminders held by the AlarmRemindersViewModel, choosing which by
 * the model's type. onCreate picks the matching UI config and hands it to the model; initView
 * loads the data, shows each item as a switch row and routes taps. Tapping a row calls model.edit
 * with that row's index and the add button calls model.addNew; either path then navigates to the
 * alarm editor or the reminder editor by type, so the editor opens with its target already set in
 * the model.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmsBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.sport.viewmodel.bean.SwitchItem;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watchsdk.WatchSDK;

/**
 * 提醒（闹钟通用），也可以分别给闹钟专用的
 */
public class AlarmClocksFragment extends NavigationFragment
        implements View.OnClickListener {
    private static final String TAG = "AlarmClocksFragment";

    private AlarmRemindersViewModel model;
    private UiConfig.AlarmRemindConfig conf;
    private IotFragmentAlarmsBinding binding;


    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static AlarmClocksFragment newInstance() {
        AlarmClocksFragment fragment = new AlarmClocksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is fetched with the activity as owner, the same call the editor screens make,
        // so they work on the same data.
        this.model = MyViewModelProviders.getViewModel(getActivity(), AlarmRemindersViewModel.class);

        // type 1: alarms, type 2: reminders
        switch (model.getType()) {
            case AlarmRemindersViewModel.TYPE_ALARM:
                conf = WatchSDK.get().getUiConfig().getAlarmConfig();
                break;
            case AlarmRemindersViewModel.TYPE_REMINDER:
                conf = WatchSDK.get().getUiConfig().getRemindConfig();
                break;
        }

        // The config is handed to the model in onCreate, before initView calls loadData.
        model.setConfig(conf);
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentAlarmsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    protected void initView(View view) {

        binding.setLifecycleOwner(this);
        binding.setOnClick(this);
        binding.setModel(model);
        binding.setConf(conf);

        // loadData runs before the adapter is built on model.getItems().
        this.model.loadData();
        SimpleRecyclerViewAdapter<SwitchItem> adapter =
                new SimpleRecyclerViewAdapter<SwitchItem>(model.getItems(),
                        R.layout.iot_layout_settings_item_switch, BR.item) {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);

                        SwitchMaterial switcher = holder.itemView.findViewById(R.id.switcher);
                        // The listener is set on every bind and captures that bind's position;
                        // turning the switch in row 2 off calls renew(2, false).
                        switcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            model.renew(position, isChecked);
                        });
                    }
                };

        adapter.setOnClickListener(item -> {
            // The tapped item is turned back into its index in getItems, and edit uses that index
            // to choose the entry the editor will change.
            model.edit(model.getItems().indexOf(item));
            if (model.getType() == AlarmRemindersViewModel.TYPE_ALARM) {
                getNavController().navigate(R.id.action_alarm_clock_list_to_alarm_clock_edit);
            } else {
                getNavController().navigate(R.id.action_alarm_clock_list_to_reminders_edit);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }


    @Override
    protected void setTitle() {
        // Both the fragment title and the navigation bar title follow the type, so the one
        // fragment serves both lists.
        switch (model.getType()) {
            case AlarmRemindersViewModel.TYPE_ALARM:
                setTitle(getString(R.string.iot_label_alarm_settings));
                navBar.setTitle(getString(R.string.iot_label_alarm_settings));
                break;
            case AlarmRemindersViewModel.TYPE_REMINDER:
                setTitle(getString(R.string.iot_label_reminders));
                navBar.setTitle(getString(R.string.iot_label_reminders));
                break;
        }
    }


    @Override
    public void onClick(View view) {
        if (view == binding.ivAdd) {
            // addNew prepares a fresh entry as the edit before navigating, so the editor opens on
            // it.
            model.addNew();
            if (model.getType() == AlarmRemindersViewModel.TYPE_ALARM) {
                getNavController().navigate(R.id.action_alarm_clock_list_to_alarm_clock_edit);
            } else {
                getNavController().navigate(R.id.action_alarm_clock_list_to_reminders_edit);
            }
        }
    }


    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }


    @Override
    protected boolean barFitsWindow() {
        return false;
    }
}
