/*
 * Drives the watch search-and-bind screen: after the location permission is granted it loads the
 * list of known name prefixes, runs a Bluetooth scan, and lists each discovered device whose name
 * starts with a known prefix. Tapping a listed device stores it in the activity-scoped
 * BindDeviceViewModel and starts a chain of server calls (channel check, then authorization or
 * direct binding) whose result opens the settings screen, navigates to the package page or shows a
 * prompt. The loading dialog stays up across the chained calls, and errorCount is shared by all
 * three calls to cap retry prompts. Camera and location checks go through
 * DeviceSearchFragmentPermissionsDispatcher, and Bluetooth enabling comes back through
 * onActivityResult.
 */
package com.fenlaria.sport.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.GlobalCallbackDelegate;
import com.fenlaria.sport.device.BluetoothHelper;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceSearchBinding;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextPromptDialog;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.AppExecutors;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class DeviceSearchFragment extends NavigationFragment {

    private static final String TAG = "DeviceSearchFragment";
    /**
     * Starts with an empty list; matchDevice appends rows, and each new scan clears them.
     */
    private SimpleRecyclerViewAdapter<DeviceInfoBean> adapter;
    private BluetoothHelper bluetoothHelper;
    private IotFragmentDeviceSearchBinding binding;
    private LoadingDialog loadingDialog;
    private BindDeviceViewModel bindDeviceViewModel;
    /**
     * Prefix and style list from the view model; it must be set before matchDevice runs, which
     * initScan guarantees by starting the scan only after it arrives.
     */
    private List<DeviceInfoBean> deviceInfoBeanList;
    /**
     * Counted across initBindDevice, authByWatchAndBinding and bindDevice together and never reset
     * here, so the limit of 3 applies to the whole fragment's lifetime.
     */
    private int errorCount; //失败次数

    /**
     * Reuses one dialog; the message is updated even when the dialog is already showing, so
     * chained calls can change the text without flicker.
     */
    @Override
    public void showLoading(String hineText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setMessage(hineText);
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) return;
        loadingDialog.dismiss();
    }

    @Override
    protected NavigationBar getBarView(View view) {
        NavigationBar navigationBar = view.findViewById(R.id.nav_bar);
        // The bar's menu action opens code-scan binding only after the camera permission check
        // passes.
        navigationBar.setMenuListener(vv -> {
            DeviceSearchFragmentPermissionsDispatcher.goScanCodeBindWithPermissionCheck(this);
        });
        return navigationBar;
    }

    void goScanCodeBind() {
        getNavController().navigate(R.id.action_navigation_device_search_to_navigation_device_scan_code);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.iot_fragment_device_search, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView(@NonNull View contentView) {
        super.initView(contentView);
        adapter = new SimpleRecyclerViewAdapter<>(new ArrayList<>(), R.layout.iot_layout_device_search_result_list_item, BR.device);
        binding.setAdapter(adapter);
        // The listener reads bindDeviceViewModel when tapped, so assigning it later in this method
        // is fine; tapping stores the device first because the binding calls read it from the view
        // model.
        adapter.setOnClickListener(d -> {
            bindDeviceViewModel.setDevice(d);
            initBindDevice();
            GlobalCallbackDelegate.onPointEvent(getContext(), "ScanWatch_3", "");
        });
        binding.btnRetry.setOnClickListener(view -> startScan());
        binding.tvRetry.setOnClickListener(view -> startScan());
        bluetoothHelper = new BluetoothHelper();
        // Scoped to the activity, so the chosen device is shared with other fragments that get the
        // view model from the same activity.
        bindDeviceViewModel = new ViewModelProvider(getActivity()).get(BindDeviceViewModel.class);
        // Scanning starts only through the dispatcher, which calls initScan once fine location is
        // granted.
        DeviceSearchFragmentPermissionsDispatcher.initScanWithPermissionCheck(this);
    }

    /**
     * 初始化绑定 设备 绑定到云端
     */
    private void initBindDevice() {
        // The dialog opened here is left up through authByWatchAndBinding or bindDevice and is
        // dismissed by whichever branch finishes the chain.
        showLoading("连接中");
        addDisposable(bindDeviceViewModel.isBindChannel().subscribeWith(new RxSubscriber<BindChannel>() {
            @Override
            protected void onSuccess(BindChannel response) {
                // Result "1" goes straight to bindDevice; any other value, including null, first
                // goes through the watch authorization call.
                if (TextUtils.equals("1", response.getResult())) {
                    bindDevice();
                } else {
                    authByWatchAndBinding();
                }
            }

            @Override
            protected void onError(String code, String message) {
                dismissLoading();
                // Code "1002" is left to RxSubscriber's default handling and returns before the
                // increment, so it neither counts toward errorCount nor offers a retry.
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, message);
                    return;
                }
                // Pre-increment: the first and second failures give count 1 and 2 and offer a
                // retry; the third gives 3 and shows the final message instead.
                if (++errorCount < 3) {
                    //失败在重试一次
                    new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功").setSubmit("再试试", dialog -> initBindDevice()).show();
                } else {
                    new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询").setSubmit("我知道了", (SingleTextPromptDialog.OnSubmitListener) null).show();
                }
            }
        }));
    }

    private void authByWatchAndBinding() {
        addDisposable(bindDeviceViewModel.authByWatchAndBinding().subscribeWith(new RxSubscriber<OperationVO>() {
            @Override
            protected void onSuccess(OperationVO response) {
                //返回结果：0-已被他人绑定 1、2-绑定成功 3、4、6-跳转套餐页 5-重新绑定设备
                switch (response.getResult()) {
                    case "1":
                    case "2":
                        dismissLoading();
                        notifyBind();
                        GlobalCallbackDelegate.onPointEvent(getContext(), "ScanWatch_4", "");
                        DeviceViewModel.getDefault().queryBindingRelationship();
                        // Success saves the user cache and posts the bind event before refreshing
                        // the relationship, then opens settings and closes this screen.
                        startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
                        finish();
                        break;
                    case "3":
                    case "4":
                    case "6":
                        dismissLoading();
                        getNavController().navigate(R.id.action_navigation_device_search_to_navigation_package);
                        break;
                    case "0":
                        dismissLoading();
                        new SingleTextPromptDialog(getContext()).setContent(R.string.iot_bind_by_others).setSubmit("我知道了", (SingleTextPromptDialog.OnSubmitListener) null).show();
                        break;
                    case "5":
                        // No dismiss here: the loading dialog stays up until bindDevice's own
                        // callback closes it.
                        bindDevice();
                        break;
                }
            }

            @Override
            protected void onError(String code, String message) {
                dismissLoading();
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, message);
                    return;
                }
                if (++errorCount < 3) {
                    //失败在重试一次
                    new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功").setSubmit("再试试", dialog -> {
                        // Unlike initBindDevice, this method does not open the dialog itself, so
                        // the retry reopens it first.
                        showLoading("连接中");
                        authByWatchAndBinding();
                    }).show();
                } else {
                    new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询").setSubmit("我知道了", (SingleTextPromptDialog.OnSubmitListener) null).show();
                }
            }
        }));
    }

    private void bindDevice() {
        addDisposable(bindDeviceViewModel.newBindingDevice().subscribeWith(new RxSubscriber<OperationVO>() {
            @Override
            protected void onSuccess(OperationVO response) {
                dismissLoading();
                //返回结果：0-已被他人绑定
                if (TextUtils.equals("0", response.getResult())) {
                    new SingleTextPromptDialog(getContext()).setContent(R.string.iot_bind_by_others).setSubmit("我知道了", (SingleTextPromptDialog.OnSubmitListener) null).show();
                    return;
                }
                notifyBind();
                GlobalCallbackDelegate.onPointEvent(getContext(), "ScanWatch_4", "");
                DeviceViewModel.getDefault().queryBindingRelationship();
                startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
                finish();
            }

            @Override
            protected void onError(String code, String message) {
                dismissLoading();
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, message);
                    return;
                }
                if (++errorCount < 3) {
                    //失败在重试一次
                    new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功").setSubmit("再试试", dialog -> {
                        // The dialog was dismissed at the start of onError, so it is reopened
                        // before retrying.
                        showLoading("连接中");
                        bindDevice();
                    }).show();
                } else {
                    new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询").setSubmit("我知道了", (SingleTextPromptDialog.OnSubmitListener) null).show();
                }
            }
        }));
    }

    /**
     * Called on first entry after the location check and again from onActivityResult with request
     * code 10001 once Bluetooth is turned on; if Bluetooth is off it returns and waits for that
     * result.
     */
    void initScan() {
        if (!Utils.isBluetoothOpen(this, 10001)) return;
        binding.setIsFinish(false);
        binding.setIsThereData(false);
        adapter.clearData();
        addDisposable(bindDeviceViewModel.getSeriesAndStyleSortByPrefix().subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
            @Override
            protected void onSuccess(List<DeviceInfoBean> response) {
                // A null list ends the flow with no scan, so the list stays empty and the finish
                // flag stays false.
                if (response != null) {
                    Log.d(TAG, "sortedlist: " + new Gson().toJson(response));
                    deviceInfoBeanList = response;
                    startScan();
                }
            }
        }));
    }

    void permissionDeniedLocation(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "位置权限");
    }

    void neverAskAgainLocation() {
        Utils.onNeverAsk(getContext(), "位置权限", true);
    }

    private void startScan() {
        // Request code 10002 makes onActivityResult call startScan again rather than reload the
        // prefixes.
        if (!Utils.isBluetoothOpen(this, 10002)) return;
        binding.setIsFinish(false);
        binding.setIsThereData(false);
        adapter.clearData();
        adapter.removeFooter();
        // Created anew for each scan, so devices seen in an earlier scan can be listed again after
        // a retry.
        List<ScanResult> scanResults = new ArrayList<>();
        bluetoothHelper.scanAllWithFilters(new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                // Scan callbacks can repeat the same device; comparing BluetoothDevice objects,
                // which match by address, keeps one entry per device.
                for (ScanResult scanResult : scanResults) {
                    if (Objects.equals(scanResult.getDevice(), result.getDevice())) {
                        //已经扫到过了
                        return;
                    }
                }
                scanResults.add(result);

                // Prefix matching runs on the disk I/O executor; matchDevice posts its adapter
                // changes back to the UI thread.
                AppExecutors.getDefault().diskIO().execute(() -> {
                    BluetoothDevice device = result.getDevice();
                    matchDevice(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan sets the finish flag and adds the footer layout, which startScan
                // removes again on retry.
                binding.setIsFinish(true);
                adapter.addFooter(R.layout.iot_layout_device_scan_footer);
            }
        }, 30);
    }


    @SuppressLint("MissingPermission")
    private void matchBoundDevices() {
        //匹配系统中已配对的蓝牙设备
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) return;
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices == null || bondedDevices.size() == 0) return;
        for (BluetoothDevice device : bondedDevices) {
            matchDevice(device);
        }
    }

    /**
     * Prefixes are tried in list order and the first match wins; for example, with prefixes "AB12"
     * then "AB", a device named "AB12X" takes the "AB12" style, and reversing the list would give
     * the "AB" style.
     */
    private void matchDevice(BluetoothDevice device) {
        for (DeviceInfoBean infoBean : deviceInfoBeanList) {
            if (device == null) continue;
            // Devices with no name are skipped, since there is nothing to match against a prefix.
            if (TextUtils.isEmpty(device.getName()) || !device.getName().startsWith(infoBean.prefix))
                continue;
            DeviceInfoBean bean = new DeviceInfoBean();
            bean.styleName = infoBean.styleName;
            bean.styleId = infoBean.styleId;
            bean.watchName = device.getName();
            bean.mac = device.getAddress();
            FragmentActivity activity = getActivity();
            // If the fragment is no longer attached, the result is dropped, because the row can
            // only be added through the activity's UI thread.
            if (activity == null) return;
            // The count is read on the worker thread before the row is posted, so the event is
            // tied to the list being empty when the match was found.
            if (adapter.getItemCount() == 0) {
                GlobalCallbackDelegate.onPointEvent(getContext(), "ScanWatch_2", "");
            }
            activity.runOnUiThread(() -> {
                adapter.addData(bean);
                if (!binding.getIsThereData()) {
                    binding.setIsThereData(true);
                }
            });
            // Stop after the first matching prefix so a device is added at most once per callback.
            break;
        }
    }

    /**
     * Saves the user cache and posts a BindDevice event on the default bus, so subscribers learn
     * of the new binding.
     */
    private void notifyBind() {
        UserCache.save();
        EventBus.getDefault().post(new Event.BindDevice());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user refusing to enable Bluetooth, leave the
        // screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                initScan();
            } else if (requestCode == 10002) {
                startScan();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalCallbackDelegate.onPointEvent(getContext(), "ScanWatch_1", "");
        GlobalCallbackDelegate.onPointEvent(getContext(), "BindWatch_1", "");
    }

    @Override
    public void onDestroyView() {
        // The scan is stopped before the view is torn down, so callbacks do not touch the binding
        // after it is gone.
        bluetoothHelper.stopScanSpecificDevice();
        super.onDestroyView();
    }

    void permissionDenied(final PermissionRequest request) {
        Utils.onShowRationale(getContext(), request, "摄像权限");
    }

    void neverAskAgain() {
        Utils.onNeverAsk(getContext(), "摄像权限", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher so it can tell the camera request (code 3) from the location
        // request (code 4) and resume the matching action.
        DeviceSearchFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
