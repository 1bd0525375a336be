/*
 * Shows and switches the weather source between the device's current location and a saved
 * favourite location. The choice is kept in IOTSPUtil's favourite flag, and the two checkboxes
 * mirror it through switchCheck. requestLocation watches LocationViewModel. When a location
 * arrives it shows the city, stores it as a default favourite if none exists, and queries weather
 * by coordinates unless the favourite is active. Choosing a favourite opens the location picker
 * for a result, and onActivityResult refreshes the favourite label and runs queryWeather.
 */
package com.fenlaria.sport.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.iot.sdk.impl.WYIOTImpl;
import com.fenlaria.sport.persistence.bean.WeatherLocation;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.activity.WeatherActivity;
import com.fenlaria.sport.viewmodel.LocationViewModel;
import com.pelririx.base.ui.fragment.base.SupportFragment;

public class WeatherSettingsFragment extends SupportFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "WeatherLocationFragment";

    /**
     * Only request code handled in onActivityResult; both picker launches use it.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    private CheckBox cbCurrent;
    private CheckBox cbFavourite;

    private TextView tvCurrent;

    private TextView tvFavourite;

    private LocationViewModel locationViewModel;

    public static WeatherSettingsFragment newInstance() {
        WeatherSettingsFragment fragment = new WeatherSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.iot_fragment_weather_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the view model survives view re-creation while the fragment
        // lives.
        locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);

        // Calls super.$ so the checkboxes and labels are only looked up and do not get this
        // fragment as their click listener.
        cbCurrent = super.$(R.id.cb_current);
        cbFavourite = super.$(R.id.cb_favourite);

        tvCurrent = super.$(R.id.tv_current);
        tvFavourite = super.$(R.id.tv_favourite);

        cbCurrent.setOnCheckedChangeListener(this);
        cbFavourite.setOnCheckedChangeListener(this);

        // The results are discarded; these calls only register this fragment as the click listener
        // through the overridden $.
        $(R.id.iv_edit);
        $(R.id.iv_refresh);
        $(R.id.cl_current);
        $(R.id.cl_favourite);
        $(R.id.tv_refresh);

        initFav();
        // The favourite flag decides which checkbox starts checked: if the flag is false, the
        // current-location box is checked.
        switchCheck(!IOTSPUtil.isFavWeather());


        // Always starts a location lookup, so the current-location label fills in even when the
        // favourite is active.
        requestLocation();
    }

    // Looks up a view and registers this fragment as its click listener
    @Override
    protected <T extends View> T $(@IdRes int id) {
        // Every view fetched through this method becomes clickable by this fragment, and onClick
        // sorts the views by id.
        View view = super.$(id);
        view.setOnClickListener(this);
        return (T) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_edit) {
            // Opens the location picker; the result comes back in onActivityResult under
            // REQUEST_CODE_LOCATION.
            startActivityForResult(WeatherActivity.location(getContext()), REQUEST_CODE_LOCATION);
        } else if (id == R.id.iv_refresh || id == R.id.tv_refresh) {
            Log.d(TAG, "onClick: ???");
            requestLocation();
        } else if (id == R.id.cl_current) {
            // Switching to current location clears the favourite flag before requestLocation, so
            // its callback goes on to query weather by coordinates.
            switchCheck(true);
            IOTSPUtil.setFavWeather(false);
            requestLocation();
        } else if (id == R.id.cl_favourite) {
            // With no saved location there is nothing to switch to, so the picker opens instead
            // and the checkboxes stay as they are.
            if (IOTSPUtil.getWeatherLocation() == null) {
                startActivityForResult(WeatherActivity.location(getContext()), REQUEST_CODE_LOCATION);
            } else {
                switchCheck(false);
                IOTSPUtil.setFavWeather(true);
                queryWeather();
            }
        }
    }

    private void requestLocation() {

        // The null check covers a call made before onViewCreated has found the label.
        if (tvCurrent != null) {
            tvCurrent.setText("定位中...");
        }

        // Tied to the view's lifecycle owner, so updates stop once the view is destroyed.
        locationViewModel.requestLocation().observe(getViewLifecycleOwner(),
                locationBean -> {
                    WeatherLocation weatherLocation = new WeatherLocation();
                    weatherLocation.setCityName(locationBean.getCity());
                    weatherLocation.setProvinceName(locationBean.getProvince());

                    tvCurrent.setText(weatherLocation.getCombinedString(" "));

                    // Seeds the favourite with the first location found; only city and province
                    // names are set here, with no codes.
                    if(IOTSPUtil.getWeatherLocation() == null){
                        IOTSPUtil.setWeatherLocation(weatherLocation);
                    }

                    // With the favourite active, the location only updates the label and no
                    // weather query is sent.
                    if (!IOTSPUtil.isFavWeather()) {
                        WYIOTImpl.getInstance().getViewModel().queryWeather(locationBean.getMyLongitude(), locationBean.getMyLatitude());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reacts to this request code whatever resultCode is, because the picker saves its
            // choice to IOTSPUtil rather than returning it.
            case REQUEST_CODE_LOCATION: {
                initFav();
                queryWeather();
            }
        }

    }

    private void initFav() {
        WeatherLocation weatherLocation = IOTSPUtil.getWeatherLocation();
        if (weatherLocation == null) {
            tvFavourite.setText("请选择");
        } else {
            tvFavourite.setText(weatherLocation.getCombinedString(" "));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }

    private void switchCheck(boolean current) {

        cbCurrent.setChecked(current);
        cbFavourite.setChecked(!current);
    }

    private void queryWeather() {

        // Takes no location argument; the query goes through the shared view model of WYIOTImpl.
        WYIOTImpl.getInstance().getViewModel().queryWatchWatcher();
    }
}
