/*
 * Handles a scanned code during device binding. onResultCallback accepts only MAC addresses or
 * package codes and passes them to initBindDevice, which first asks the shared BindDeviceViewModel
 * for the channel binding state. From that result and the kind of code, control moves on to
 * bindChannel, bindDevice or authByWatchAndBinding, each an Rx request registered with
 * addDisposable. Loading is shown at the start and dismissed by each handler that ends the flow,
 * and the shared errorCount decides between a retry dialog and a final notice. A successful bind
 * saves the user cache, posts a bind event, refreshes binding relationships and swaps this screen
 * for DeviceSettingsActivity.
 */
package com.fenlaria.sport.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.fenlaria.iot.sdk.impl.GlobalCallbackDelegate;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextPromptDialog;
import com.fenlaria.sport.viewmodel.BindDeviceViewModel;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxSubscriber;

import org.greenrobot.eventbus.EventBus;

public class DeviceScanCodeFragment extends BaseScanCodeFragment {
    private static final String TAG = "DeviceScanCodeFragment";

    /**
     * Obtained from the activity's ViewModelProvider in initView, so it is shared with other
     * fragments of the same activity and must be set before any scan result is handled.
     */
    private BindDeviceViewModel bindDeviceViewModel;

    /**
     * Failure count shared by the error handlers of initBindDevice, authByWatchAndBinding and
     * bindDevice; no code here resets it, so after two earlier failures from any of them the next
     * failure shows the final notice instead of a retry.
     */
    private int errorCount;

    @Override
    public int getLayoutId() {
        return R.layout.iot_fragment_device_scan_code;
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
    protected NavigationBar getBarView(View root) {
        // Switches the status bar to light mode as a side effect of supplying the navigation bar.
        StatusBarUtil.setLightMode(getActivity());
        return root.findViewById(R.id.nav_bar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records two point events when the fragment is created, before any scan can happen.
        GlobalCallbackDelegate.onPointEvent(getContext(), "BindWatch_2", "");
        GlobalCallbackDelegate.onPointEvent(getContext(), "ScanCodeWatch_1", "");
    }

    @Override
    public boolean onResultCallback(String result) {
        GlobalCallbackDelegate.onPointEvent(getContext(), "ScanCodeWatch_2", "");
        // Only MAC addresses or package codes go on to binding; anything else shows a dialog whose
        // button restarts scanning. Both branches return true.
        if (Utils.isValidMacAddress(result) || Utils.isPackageCode(result)) {
            initBindDevice(result);
            return true;
        }

        new SingleTextPromptDialog(getContext()).setContent("无法识别")
                .setSubmit("再试试", dialog -> rescan()).show();
        return true;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        setToolbarVisibility(false);
        // Scoped to the activity rather than the fragment, so the device and MAC stored here stay
        // visible to other screens of the same activity.
        bindDeviceViewModel = new ViewModelProvider(getActivity()).get(BindDeviceViewModel.class);
    }

    /**
     * A "1" channel result with a MAC stores a new device and the formatted MAC, then binds
     * directly, while a "1" result with a package code asks for the watch code instead. Any other
     * result binds the package code as a channel or, for a MAC, runs the authorization-and-binding
     * request.
     */
    private void initBindDevice(final String code) {
        showLoading("连接中");
        addDisposable(bindDeviceViewModel.isBindChannel()
                .subscribeWith(new RxSubscriber<BindChannel>() {
                    @Override
                    protected void onSuccess(BindChannel response) {
                        if (TextUtils.equals("1", response.getResult())) {
                            if (Utils.isValidMacAddress(code)) {
                                String mac = Utils.formatMacAddress(code);
                                // A new DeviceInfoBean replaces any earlier one before the MAC is
                                // stored.
                                bindDeviceViewModel.setDevice(new DeviceInfoBean());
                                bindDeviceViewModel.setDeviceMac(mac);
                                GlobalCallbackDelegate.onPointEvent(getContext(), "ScanCodeWatch_3", "");
                                bindDevice();
                            } else {
                                dismissLoading();
                                pleaseScanWatchCode();
                            }
                        } else {

                            if (Utils.isPackageCode(code)) {
                                bindChannel(Utils.getPackageCode(code));
                            } else {

                                // Reaching this branch means the code is a MAC, since
                                // onResultCallback forwards only MAC addresses or package codes.
                                bindDeviceViewModel.setDevice(new DeviceInfoBean());
                                bindDeviceViewModel.setDeviceMac(Utils.formatMacAddress(code));
                                authByWatchAndBinding();
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        dismissLoading();
                        // Error code 1002 goes to the default RxSubscriber handling and does not
                        // count toward errorCount.
                        if (TextUtils.equals("1002", errorCode)) {
                            super.onError(errorCode, message);
                        } else {
                            errorCount++;
                            // The first and second counted failures offer a retry of the whole
                            // check with the same code; the third and later show a final notice
                            // with no retry.
                            if (errorCount < 3) {
                                new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功")
                                        .setSubmit("再试试", dialog -> initBindDevice(code)).show();
                            } else {
                                new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询")
                                        .setSubmit("我知道了", null).show();
                            }
                        }
                    }
                }));
    }

    /**
     * Binds the package code taken from the scan. Success and failure both end by asking the user
     * to scan the watch code, so the flow continues with a MAC scan; only success calls
     * notifyBind.
     */
    private void bindChannel(String authenticationCode) {
        addDisposable(bindDeviceViewModel.bindChannel(authenticationCode)
                .subscribeWith(new RxSubscriber<OperationVO>() {
                    @Override
                    protected void onSuccess(OperationVO response) {
                        dismissLoading();
                        notifyBind();
                        pleaseScanWatchCode();
                    }

                    @Override
                    protected void onError(String code, String message) {
                        dismissLoading();
                        super.onError(code, message);
                        pleaseScanWatchCode();
                    }
                }));
    }

    private void authByWatchAndBinding() {
        addDisposable(bindDeviceViewModel.authByWatchAndBinding().subscribeWith(new RxSubscriber<OperationVO>() {
            @Override
            protected void onSuccess(OperationVO response) {
                // Result "0" shows the bound-by-others notice, "3", "4" and "6" navigate to the
                // package screen, "1" and "2" complete the bind the same way bindDevice does, and
                // "5" hands over to bindDevice with loading still shown. Other codes take no
                // action.
                switch (response.getResult()) {
                    case "0":
                        dismissLoading();
                        new SingleTextPromptDialog(getContext()).setContent(R.string.iot_bind_by_others)
                                .setSubmit("我知道了", null).show();
                        break;
                    case "3":
                    case "4":
                    case "6":
                        dismissLoading();
                        getNavController().navigate(R.id.action_navigation_device_scan_code_to_navigation_package);
                        break;
                    case "1":
                    case "2":
                        dismissLoading();

                        notifyBind();
                        GlobalCallbackDelegate.onPointEvent(getContext(), "ScanCodeWatch_4", "");
                        // Completion order: refresh binding relationships on the default
                        // DeviceViewModel, close this screen, then open device settings.
                        DeviceViewModel.getDefault().queryBindingRelationship();
                        finish();
                        startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
                        break;
                    case "5":
                        bindDevice();
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void onError(String code, String message) {
                dismissLoading();
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, message);
                } else {
                    errorCount++;
                    if (errorCount < 3) {
                        // The retry shows loading again because this handler already dismissed it.
                        new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功")
                                .setSubmit("再试试", dialog -> {
                                    showLoading("连接中");
                                    authByWatchAndBinding();
                                }).show();
                    } else {
                        new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询")
                                .setSubmit("我知道了", null).show();
                    }
                }
            }
        }));
    }

    private void bindDevice() {
        // Sends the new-binding request for the device stored in the view model; a "0" result
        // shows the bound-by-others notice and any other result completes the bind.
        addDisposable(bindDeviceViewModel.newBindingDevice().subscribeWith(new RxSubscriber<OperationVO>() {
            @Override
            protected void onSuccess(OperationVO response) {
                dismissLoading();
                if (TextUtils.equals("0", response.getResult())) {
                    new SingleTextPromptDialog(getContext()).setContent(R.string.iot_bind_by_others)
                            .setSubmit("我知道了", null).show();
                } else {
                    notifyBind();
                    GlobalCallbackDelegate.onPointEvent(getContext(), "ScanCodeWatch_4", "");
                    DeviceViewModel.getDefault().queryBindingRelationship();
                    finish();
                    startActivity(new Intent(getContext(), DeviceSettingsActivity.class));
                }
            }

            @Override
            protected void onError(String code, String message) {
                dismissLoading();
                if (TextUtils.equals("1002", code)) {
                    super.onError(code, message);
                } else {
                    errorCount++;
                    if (errorCount < 3) {
                        new SingleTextPromptDialog(getContext()).setContent("您的设备没有绑定成功")
                                .setSubmit("再试试", dialog -> {
                                    showLoading("连接中");
                                    // The retry repeats only this request and not the channel
                                    // check, so the device and MAC already stored in the view
                                    // model are reused.
                                    bindDevice();
                                }).show();
                    } else {
                        new SingleTextPromptDialog(getContext()).setContent("设备绑定异常，请联系客服查询")
                                .setSubmit("我知道了", null).show();
                    }
                }
            }
        }));
    }

    /**
     * Saves the user cache first, then posts a BindDevice event on the default EventBus so its
     * subscribers learn of the new binding.
     */
    private void notifyBind() {
        UserCache.save();

        EventBus.getDefault().post(new Event.BindDevice());
    }

    /**
     * Shows a toast and restarts scanning, so the next scanned code goes back through
     * onResultCallback.
     */
    private void pleaseScanWatchCode() {
        showToast("请扫手表二维码");
        rescan();
    }
}
