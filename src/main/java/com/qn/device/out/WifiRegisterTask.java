/*
 * Registers one Wi-Fi scale with the server off the main thread and reports the outcome through a
 * QNResultCallback. runInBackground sends params[0], params[1] and params[2] to
 * SdkHttpClient.registerDevice and passes the reply through NewUtils.jiem. It succeeds only when
 * the JSON code is "20000", and any exception counts as failure. onFinish records the outcome in
 * the shared QNBleApi.lastStatus and, on success, adds the MAC to the caller's list.
 */
package com.qn.device.out;

import com.kitnew.ble.utils.NewUtils;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qn.device.constant.CheckStatus;
import com.qn.device.listener.QNResultCallback;

import org.json.JSONObject;

import java.util.List;

import app.net.AsyncTaskBase;
import app.net.SdkHttpClient;

/**
 * Registers a Wi-Fi scale with the server (params: appId, mac, model id). A "20000" reply adds
 * the MAC to the registered list and reports OK; anything else reports ERROR_REGISTER_DEVICE.
 */
class WifiRegisterTask extends AsyncTaskBase<String, Integer, Boolean, QNBleApi> {
    private final QNResultCallback callback;
    private final List<String> registeredMacs;
    private String mac;

    WifiRegisterTask(QNBleApi api, QNResultCallback callback, List<String> registeredMacs) {
        super(api);
        this.callback = callback;
        this.registeredMacs = registeredMacs;
    }

    @Override
    protected void onStart(QNBleApi api) {
    }

    @Override
    protected Boolean runInBackground(QNBleApi api, String... params) {
        // The MAC is kept in a field because onFinish receives only the Boolean result.
        mac = params[1];
        try {
            String reply = NewUtils.jiem(SdkHttpClient.registerDevice(params[0], params[1], params[2]));
            return reply != null && "20000".equals(new JSONObject(reply).optString("code"));
        } catch (Exception e) {
            QNLogUtils.logAndWrite("WifiRegisterTask", "注册请求异常：" + e);
            return false;
        }
    }

    @Override
    protected void onFinish(QNBleApi api, Boolean registered) {
        if (Boolean.TRUE.equals(registered)) {
            registeredMacs.add(mac);
            QNBleApi.lastStatus = CheckStatus.OK;
        } else {
            QNBleApi.lastStatus = CheckStatus.ERROR_REGISTER_DEVICE;
        }
        callback.onResult(QNBleApi.lastStatus.getCode(), QNBleApi.lastStatus.getMsg());
    }
}
