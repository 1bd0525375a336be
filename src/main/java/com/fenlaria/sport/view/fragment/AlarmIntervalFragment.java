/*
 * Shows the weekday repeat choices for the edit in the AlarmRemindersViewModel fetched through the
 * activity. The layout is bound to the model, so reading and changing days happen in the layout's
 * bindings rather than in code here. initView only connects the binding and makes each row's inner
 * checkbox unclickable, so the checkbox shows state and does not take taps itself.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmClockRepeatNewBinding;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;

public class AlarmIntervalFragment extends NavigationFragment implements View.OnClickListener {

    private AlarmRemindersViewModel model;
    private IotFragmentAlarmClockRepeatNewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched through the activity, the same call the editors make, so the days chosen here
        // land in the edit they show.
        model = MyViewModelProviders.getViewModel(getActivity(), AlarmRemindersViewModel.class);
    }


    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IotFragmentAlarmClockRepeatNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {

        binding.setLifecycleOwner(this);
        binding.setModel(model);

        // Each of the seven day rows holds a view with id checkbox; with clicking off, a tap on it
        // is not consumed by the checkbox and passes to its row.
        binding.settingsMonday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsTuesday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsWednesday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsThursday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsFriday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsSaturday.findViewById(R.id.checkbox).setClickable(false);
        binding.settingsSunday.findViewById(R.id.checkbox).setClickable(false);

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected boolean onBackPress(NavController navController) {
        // Back handling is left to the base class unchanged.
        return super.onBackPress(navController);
    }

    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }

    @Override
    protected boolean backCallback() {
        return true;
    }


    @Override
    protected boolean barFitsWindow() {
        return false;
    }
}
