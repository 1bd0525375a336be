/*
 * Scans a code printed on a device package and uses it to authenticate and bind the device through
 * BindDeviceViewModel. onResultCallback sorts each scan into one of three cases. A package code
 * goes to bindDeviceAndChannel. A MAC address gets a toast asking for the package code, then a
 * rescan. Anything else gets an "unrecognised" dialog whose button rescans. bindDeviceAndChannel
 * shows loading and subscribes to the binding request; on success it either shows the
 * iot_bind_by_others dialog or broadcasts the bind, closes this screen and opens the settings
 * screen for the current device type, while errorCount, shared across retries, limits how often a
 * retry is offered.
 */
package com.fenlaria.sport.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.iot.sdk.impl.GlobalCallbackDelegate;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.BodyFatScaleSettingsActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextPromptDialog;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxSubscriber;

import org.greenrobot.eventbus.EventBus;

public class PackageScanCodeFragment extends BaseScanCodeFragment {

    private static final String TAG = "PackageScanCodeFragment";
    private BindDeviceViewModel bindDeviceViewModel;

    /**
     * Counts failed binding attempts, excluding code "1002", for the life of the fragment and is
     * never reset. After the first failure it is 1, so the retry dialog appears; after the third
     * it is 3, which is not below 3, so only the contact-support dialog is shown.
     */
    private int errorCount;

    @Override
    protected NavigationBar getBarView(View view) {
        // Sets the light status bar mode as a side effect before returning the navigation bar.
        StatusBarUtil.setLightMode(getActivity());
        return view.findViewById(R.id.nav_bar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.iot_fragment_package_scan_code;
    }

    @Override
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    @Override
    public int getIvTorchId() {
        return R.id.tv_light_on_off;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking points are logged once per fragment creation, marking arrival at the
        // watch-binding and package-authentication steps.
        GlobalCallbackDelegate.onPointEvent(getContext(), "BindWatch_3", "");
        GlobalCallbackDelegate.onPointEvent(getContext(), "PackageAuthenticate_1", "");
    }

    @Override
    public boolean onResultCallback(String result) {
        GlobalCallbackDelegate.onPointEvent(getContext(), "PackageAuthenticate_2", "");
        // Package codes are tested before MAC addresses, so a string that passes both tests is
        // treated as a package code.
        if (Utils.isPackageCode(result)) {
            GlobalCallbackDelegate.onPointEvent(getContext(), "PackageAuthenticate_3", "");
            bindDeviceAndChannel(Utils.getPackageCode(result));
        } else if (Utils.isValidMacAddress(result)) {
            showToast("请扫包装二维码");
            rescan();
        } else {
            SingleTextPromptDialog dialog = new SingleTextPromptDialog(getContext());
            dialog.setContent("无法识别")
                    .setSubmit("再试试", dialog1 -> {
                        rescan();
                    }).show();
        }
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setToolbarVisibility(false);
        view.findViewById(R.id.tx_tip).setOnClickListener(v -> {
            getNavController().navigate(R.id.action_navigation_package_scan_code_to_navigation_package_code);
        });

        // Scoped to the activity, so getCurrentDeviceType later reads whatever device type other
        // screens of the same activity set on this shared instance.
        bindDeviceViewModel = new ViewModelProvider(getActivity()).get(BindDeviceViewModel.class);
    }

    private void bindDeviceAndChannel(String authenticationCode) {
        showLoading("认证中");
        addDisposable(bindDeviceViewModel.newAuthBindingDeviceBluetooth(authenticationCode)
                .subscribeWith(new RxSubscriber<OperationVO>() {

                    @Override
                    protected void onSuccess(OperationVO vo) {
                        dismissLoading();
                        // Only a result of exactly "0" stops here, and the screen stays open; any
                        // other result, including null, is handled as a successful bind.
                        if (TextUtils.equals("0", vo.getResult())) {
                            SingleTextPromptDialog dialog = new SingleTextPromptDialog(getContext());
                            dialog.setContent(R.string.iot_bind_by_others)
                                    .setSubmit("我知道了", null)
                                    .show();
                        } else {
                            GlobalCallbackDelegate.onPointEvent(getContext(), "PackageAuthenticate_4", "");
                            // The cache is saved and the bind event posted before the relationship
                            // query and finish, so listeners hear of the bind before this screen
                            // closes.
                            notifyBind();
                            DeviceViewModel.getDefault().queryBindingRelationship();
                            finish();

                            // The device type code picks the settings screen: "WATCH" opens
                            // DeviceSettingsActivity, and any other code opens
                            // BodyFatScaleSettingsActivity.
                            if (TextUtils.equals(bindDeviceViewModel.getCurrentDeviceType().getCode(), "WATCH")) {
                                startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), BodyFatScaleSettingsActivity.class));
                            }
                        }
                    }

                    /**
                     * @param code 异常的回调状态码
                     * @param msg  异常信息
                     */
                    @Override
                    protected void onError(String code, String msg) {
                        dismissLoading();

                        // Code "1002" skips the counter and goes to the base subscriber's own
                        // handling, so it never uses up a retry.
                        if (TextUtils.equals("1002", code)) {
                            super.onError(code, msg);
                            return;
                        }

                        errorCount++;
                        if (errorCount < 3) {
                            SingleTextPromptDialog dialog = new SingleTextPromptDialog(getContext());
                            dialog.setContent("您的设备没有绑定成功")
                                    .setSubmit("再试试", dialog1 -> {
                                        // The retry resends the same authentication code and keeps
                                        // the running errorCount.
                                        bindDeviceAndChannel(authenticationCode);
                                    })
                                    .show();
                        } else {
                            SingleTextPromptDialog dialog = new SingleTextPromptDialog(getContext());
                            dialog.setContent("设备绑定异常，请联系客服查询")
                                    .setSubmit("我知道了", null)
                                    .show();
                        }
                    }
                }));
    }


    /**
     * Saves the user cache, then posts BindDevice on the default EventBus.
     */
    private void notifyBind() {
        UserCache.save();
        EventBus.getDefault().post(new Event.BindDevice());
    }
}
