/*
 * A device card that shows a watch's connection state, upgrade status and battery, plus a body-fat
 * scale, and starts binding or reconnection flows. initView observes WatchSDK and DeviceViewModel
 * LiveData and either pushes values into the data binding or toggles its rows. Binding goes from
 * checkPermissions to goBind, which needs Bluetooth, and on newer Android versions location
 * services, before launching BindDeviceActivity. The same int codes pick the bind type and are
 * passed to Utils.isBluetoothOpen. onActivityResult reruns the matching step when a result comes
 * back with RESULT_OK.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.databinding.IotCardMydeviceBinding;
import com.fenlaria.sport.utils.LocationUtil;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.activity.BindDeviceActivity;
import com.fenlaria.sport.view.activity.BodyFatScaleSettingsActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.view.widget.SingleTextDialog;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.pelririx.base.ui.tool.IntentTool;

public class MyDeviceFragment extends ModuleFragment {
    private static final String TAG = "MyDeviceFragment";
    private IotCardMydeviceBinding binding;
    /**
     * Holds the looping refresh animation started in connection state 1, so later states and
     * upgrade mode can cancel it.
     */
    private Animation animation;
    /**
     * Used both as the bind type in goBind and as the code given to Utils.isBluetoothOpen and
     * checked in onActivityResult.
     */
    public final int WATCH = 10001;
    public final int SCALE = 10002;
    public final int DEVICE_LIST = 10003;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_card_mydevice;
    }

    @Override
    protected void initView(View mView) {
        binding = (IotCardMydeviceBinding) getBinding();
        binding.setMyDeviceCard(this);
        WatchSDK.get().getLiveState().observe(this, this::onChanged);
        DeviceViewModel.getDefault().watchLiveData.observe(this, bean -> {
            binding.setWatch(bean);
            // While the watch is upgrading, every connection row is hidden, only the OTA label
            // shows and the name is dimmed. Connection states 0, 1, 2 and 4 all hide the OTA label
            // again.
            if (bean != null && bean.isUpgrading()) {
                if (animation != null) {
                    animation.cancel();
                }
                binding.llConnected.setVisibility(View.GONE);
                binding.llConnect.setVisibility(View.GONE);
                binding.llConnectFail.setVisibility(View.GONE);
                binding.tvOtaUpdate.setVisibility(View.VISIBLE);
                binding.tvWatchName.setAlpha(0.6f);
            }
        });
        DeviceViewModel.getDefault().scaleLiveData.observe(this, bean -> binding.setScale(bean));
        WatchSDK.get().getLiveBattery().observe(this, integer -> binding.setPower(integer));
    }


    public void onChanged(ConnectState connectState) {
        // States 0 and 4 share the failure row with the unlink icon. State 1 shows the failure row
        // with a spinning refresh icon. State 2 plays the connected transition. Any other value
        // changes nothing.
        switch (connectState.getState()) {
            case 0:
            case 4:
                if (animation != null) {
                    animation.cancel();
                }
                binding.llConnected.setVisibility(View.GONE);
                binding.llConnect.setVisibility(View.GONE);
                binding.tvOtaUpdate.setVisibility(View.GONE);
                binding.llConnectFail.setVisibility(View.VISIBLE);
                binding.ivStateImg.setImageResource(R.drawable.iot_ic_unlink);
                binding.tvWatchName.setAlpha(0.6f);
                break;
            case 1:
                binding.tvWatchName.setAlpha(0.6f);
                binding.llConnected.setVisibility(View.GONE);
                binding.tvOtaUpdate.setVisibility(View.GONE);
                binding.llConnectFail.setVisibility(View.VISIBLE);
                binding.ivStateImg.setImageResource(R.drawable.iot_ic_refresh);
                // Kept in the field so the next state change, or upgrade mode, can stop the spin.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.iot_loading);
                animation.setInterpolator(new LinearInterpolator());
                binding.ivStateImg.startAnimation(animation);
                break;
            case 2:
                Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.iot_connection_succeeded);
                animIn.setInterpolator(new LinearInterpolator());
                // llConnect is visible for the length of the transition, then swapped for
                // llConnected when it ends.
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        binding.llConnect.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.llConnected.setVisibility(View.VISIBLE);
                        binding.llConnect.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                if (animation != null) {
                    animation.cancel();
                }
                binding.llConnectFail.setVisibility(View.GONE);
                binding.tvOtaUpdate.setVisibility(View.GONE);
                binding.llConnected.setVisibility(View.GONE);
                binding.tvWatchName.setAlpha(1f);
                binding.llConnect.startAnimation(animIn);
                break;
        }
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_top_add_device) {
            // The scale comes first. With no scale, the scale flow starts. With a scale but no
            // watch, the watch flow starts. With both bound, the tap does nothing.
            if (binding.getScale() == null) {
                checkPermissions(SCALE);
                return;
            }
            if (binding.getWatch() == null) {
                checkPermissions(WATCH);
            }
        } else if (viewId == R.id.ll_add_device) {
            checkPermissions(DEVICE_LIST);
        } else if (viewId == R.id.cl_watch) {
            IntentTool.getInstance().to(getContext(), DeviceSettingsActivity.class);
        } else if (viewId == R.id.cl_scale) {
            IntentTool.getInstance().to(getContext(), BodyFatScaleSettingsActivity.class);
        } else if (viewId == R.id.iv_state_img) {
            //重连
            if (!WatchManager.getWatch().isConnected()) {
                reconnection();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + requestCode);
        // Results other than RESULT_OK are ignored. On RESULT_OK, the flow for that request code
        // reruns from the permission check, or from the reconnection for 10004.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case WATCH:
                checkPermissions(WATCH);
                break;
            case SCALE:
                checkPermissions(SCALE);
                break;
            case DEVICE_LIST:
                checkPermissions(DEVICE_LIST);
                break;
            case 10004:
                reconnection();
                break;
            default:
                break;
        }
    }

    private void checkPermissions(int type) {
        // Requests the location permission group. The rationale dialog lets the user retry the
        // request or decline, and a denial goes to Utils.onNeverAsk.
        PermissionUtils.permission("LOCATION")
                .rationale((activity, shouldRequest) -> new AlertDialog.Builder(activity)
                        .setMessage("请为获定位权限授权，拒绝使用此权限将无法进行下一步操作")
                        .setCancelable(true)
                        .setPositiveButton("允许", (dialog, which) -> shouldRequest.again(true))
                        .setNegativeButton("不允许", (dialog, which) -> shouldRequest.again(false)).show()
                )
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        goBind(type);
                    }

                    @Override
                    public void onDenied() {
                        Utils.onNeverAsk(getContext(), "定位权限", true);
                    }
                }).request();
    }

    private void goBind(int type) {
        Intent intent = null;
        // A type other than the three codes leaves intent null.
        switch (type) {
            case SCALE:
                intent = BindDeviceActivity.goBindBodyFatScale(getContext());
                break;
            case WATCH:
                intent = BindDeviceActivity.goBindWatch(getContext());
                break;
            case DEVICE_LIST:
                intent = BindDeviceActivity.goDeviceTypeList(getContext());
                break;
        }
        // Nothing starts unless Utils.isBluetoothOpen returns true for this type.
        if (Utils.isBluetoothOpen(this, type)) {
            // Above Android 9 (API 28), location services must also be on. If they are off, a
            // dialog offers the system location settings and the bind screen is not opened.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !LocationUtil.isLocationEnabled(getContext())) {
                new SingleTextDialog(getContext())
                        .setContent("需要开启定位服务")
                        .setSubmit("去开启", Color.parseColor("#f25643"), dialog -> {
                            dialog.dismiss();
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        })
                        .show();
                return;
            }
            startActivity(intent);
        }
    }

    private void reconnection() {
        // Passes code 10004, which onActivityResult maps back to another reconnection attempt.
        if (!Utils.isBluetoothOpen(this, 10004)) {
            return;
        }
        WatchManager.get().connect();
    }

    @Override
    public void onRefresh(Object... obj) {
        // Only asks the watch for its battery level. The value arrives through the getLiveBattery
        // observer set up in initView.
        WatchSDK.get().syncBattery();
    }

    @Override
    protected boolean isBinding() {
        return true;
    }
}
