/*
 * Stand-in for the Alibaba Cloud (EMAS) push SDK (com.alibaba.sdk.android.push), which no
 * registry serves. There is no push server here: the
 * service gives this process one device id and binds it to the account it is asked to, answering
 * on the main thread (an empty account fails).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static CloudPushService service;

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new LocalPushService();
        }
        return service;
    }

    private static class LocalPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (TextUtils.isEmpty(account)) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("BIND_ACCOUNT_EMPTY", "account is empty"));
                return;
            }
            Log.d("CloudPushService", "device " + deviceId + " bound to account " + account);
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("bind account " + account + " success"));
        }
    }
}
