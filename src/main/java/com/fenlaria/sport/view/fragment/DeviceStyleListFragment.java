/*
 * Lists device types from the activity-scoped BindDeviceViewModel and lets the user pick one. A
 * tap stores the item in deviceStyle and then goes through
 * DeviceStyleListFragmentPermissionsDispatcher, which runs goToChosenStyle once location
 * permission is held. goToChosenStyle also needs Bluetooth on; if it is off, the method returns
 * and onActivityResult calls it again when request 10001 comes back as OK. On success the chosen
 * type is written to the view model and the fragment navigates to the search screen or the
 * body-fat scale screen.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceStyleListBinding;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

/**
 * 设备类型列表，供用户选择。
 */
public class DeviceStyleListFragment extends NavigationFragment  {

    /**
     * Set in onCreateFragmentView; initView reads it, so it must run after the view has been
     * created.
     */
    private IotFragmentDeviceStyleListBinding binding;

    private BindDeviceViewModel bindDeviceViewModel;

    /**
     * Compared with DeviceTypeListVO.getDeviceType() in goToChosenStyle; a String switch matches by equals.
     */
    private final String DEVICETYPE_WATCH= "1";
    private final String DEVICETYPE_FAT= "2";

    @Override
    protected NavigationBar getBarView(View rootView) {
        return rootView.findViewById(R.id.nav_bar);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.iot_fragment_device_style_list, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Activity-scoped, so the device type set in goToChosenStyle is visible to other fragments of the
        // same activity.
        bindDeviceViewModel = new ViewModelProvider(getActivity()).get(BindDeviceViewModel.class);

        // The adapter starts empty; rows arrive only from the LiveData observer below, and
        // BR.deviceType is the binding variable each row layout receives.
        SimpleRecyclerViewAdapter<DeviceTypeListVO> adapter = new SimpleRecyclerViewAdapter<>(new ArrayList<>(), R.layout.iot_layout_device_style_item, BR.deviceType);
        // Store the tapped item before the permission check. goToChosenStyle may run later, from the
        // permission result or from onActivityResult, and it reads this field.
        adapter.setOnClickListener(deviceStyle -> {
            DeviceStyleListFragment.this.deviceStyle = deviceStyle;
            DeviceStyleListFragmentPermissionsDispatcher.goToChosenStyleWithPermissionCheck(this);
        });
        binding.setAdapter(adapter);

        // Each emission replaces the whole list shown by the adapter.
        bindDeviceViewModel.deviceTypeListLiveData.observe(this, deviceTypeListVOS -> {
            adapter.update(deviceTypeListVOS);
        });
    }

    /**
     * Null until the first tap. goToChosenStyle dereferences it, so it is only reached after a
     * click has stored an item.
     */
    private DeviceTypeListVO  deviceStyle;


    /**
     * Returns without navigating while Bluetooth is off; it is re-entered from onActivityResult or
     * from the permission result, and both read the stored deviceStyle.
     */
    void goToChosenStyle() {
        if(!Utils.isBluetoothOpen(DeviceStyleListFragment.this,10001)) {
            return;
        }
        int targetID=0;
        // A device type of "1" takes the device-search action and "2" takes the body-fat-scale
        // bind action.
        switch (deviceStyle.getDeviceType()){
            case DEVICETYPE_WATCH:
                targetID=R.id.action_navigation_device_style_list_to_navigation_device_search;
                break;
            case DEVICETYPE_FAT:
                targetID=R.id.action_navigation_device_style_list_to_navigation_bind_body_fat_scale;
                break;
        }

        // The type is recorded in the shared view model before navigation begins.
        bindDeviceViewModel.setCurrentDeviceType(deviceStyle);
        getNavController().navigate(targetID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Must match the request code passed to Utils.isBluetoothOpen in goToChosenStyle.
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    //蓝牙开启 继续要去的界面
                    goToChosenStyle();
                }
                break;
        }
    }

    /**
     * Called by the dispatcher when a location rationale is due; the request goes to
     * Utils.onShowRationale so the dialog can continue or drop the request.
     */
    void permissionDenied(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "定位权限");
    }

    /**
     * Called after a denial when the system will no longer show the prompt.
     */
    void neverAskAgain() {
        Utils.onNeverAsk(getContext(), "定位权限", true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what runs goToChosenStyle after the user grants location.
        DeviceStyleListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
