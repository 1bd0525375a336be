/*
 * Routes launch arguments by path to native screens or web pages. The host's scheme listener sees
 * the arguments first and can consume them by returning true; otherwise the path picks a branch,
 * and unknown paths are ignored. The device-binding branches check DeviceViewModel and skip the
 * screen when a device of that kind is already bound.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.fenlaria.iot.sdk.interfaces.ISchemeListener;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.scheme.bean.LaunchArgs;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.activity.BindDeviceActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.viewmodel.DeviceViewModel;

/**
 * 原生 scheme 解析器。
 */
public class NativeSchemeResolver {

    private static final String TAG = "NativeSchemeResolver";

    public static void handleScheme(LaunchArgs args) {
        ISchemeListener schemeListener = CallbackHolder.getInstance().getSchemeListener();
        // A true return means the host handled the scheme, so the built-in routing is skipped.
        if (schemeListener != null && schemeListener.onScheme(args)) return;

        Log.d(TAG, "handleLaunchArgs: " + args.getPath());
        // String.valueOf turns a null path into the text "null", which matches no case instead of
        // throwing in the switch.
        switch (String.valueOf(args.getPath())) {
            // Opens the QR-scan binding screen only when no watch is bound yet.
            case "watch_qrcode": {
                if (null != DeviceViewModel.getDefault().getWatchInfo()) {
                    return;
                }
                Intent intent = BindDeviceActivity.goScanQrCode(IOTContext.get());
                // If the target activity is already in the task, CLEAR_TOP closes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case "watch_search": {
                if (DeviceViewModel.getDefault().getWatchInfo() != null) {
                    return;
                }
                Intent intent = BindDeviceActivity.goBindWatch(IOTContext.get());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            case "scales_search": {
                if (DeviceViewModel.getDefault().getScaleInfo() != null) {
                    return;
                }
                Intent intent = BindDeviceActivity.goBindBodyFatScale(IOTContext.get());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
            // This check is the reverse of the binding cases: settings need a bound watch,
            // otherwise a short toast says none is bound.
            case "watch_detail": {
                if (DeviceViewModel.getDefault().getWatchInfo() == null) {
                    Toast.makeText(IOTContext.get(), "尚未绑定手表", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(IOTContext.get(), DeviceSettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            }
            // Both paths share one branch, which adds the H5Pages common parameters to the URL; a
            // missing param or empty URL does nothing.
            case "open_wyweb":
            case "open_iotweb": {
                LaunchArgs.Param param = args.getParam();
                if (param != null && !TextUtils.isEmpty(param.getUrl())) {
                    MyRouteUtil.with(IOTContext.get())
                            .url(param.getUrl())
                            .appendParameters(H5Pages.getFullCommon())
                            .go();
                }
                break;
            }
            // Same as the branch above, but the URL is opened without the common parameters.
            case "open_norweb": {
                LaunchArgs.Param param = args.getParam();
                if (param != null && !TextUtils.isEmpty(param.getUrl())) {
                    MyRouteUtil.with(IOTContext.get())
                            .url(param.getUrl())
                            .go();
                }
                break;
            }
        }
    }

    private static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }
}
