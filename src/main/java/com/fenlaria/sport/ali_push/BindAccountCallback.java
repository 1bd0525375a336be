/*
 * After the push SDK reports a successful account bind, onSuccess sends the cached user's phone
 * number and the push device ID to the backend. unbindAccount sends the same pair to the unbinding
 * endpoint. Both read the device ID from the SDK's cloud push service at the moment they are
 * called.
 */
package com.fenlaria.sport.ali_push;

import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.request.BindPushReq;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import io.reactivex.functions.Consumer;

public class BindAccountCallback extends AliPushCallbackAdapter {

    private static final String TAG = "ali_push";

    @Override
    public void onSuccess(String response) {
        // The parent call logs the response at info level before any binding work starts.
        super.onSuccess(response);
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        Log.d(TAG, "onSuccess: " + response);

        // Without a device ID or a cached user there is nothing to register, so the backend call
        // is skipped entirely.
        if (deviceId == null || UserCache.getDefault() == null) {
            return;
        }

        BindPushReq bindPush = new BindPushReq();
        bindPush.account = UserCache.getDefault().getPhone();
        bindPush.token = deviceId;

        // Only success is logged here, and errors get whatever handling RxSubscriber gives by
        // default.
        MyApiFactory.getBasicApiService().updatePushBinding(bindPush).compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String o) {
                        Log.d(TAG, "onSuccess: 推送绑定成功");
                    }
                });

        Log.d(TAG, "onSuccess: deviceId=" + deviceId);
    }

    /**
     * 解绑推送账号
     */
    public static void unbindAccount(Consumer<? super String> onNext, Consumer<? super Throwable> onError) {
        // Builds the same account and token pair as onSuccess, and hands both results and errors
        // to the caller's consumers.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        BindPushReq bindPush = new BindPushReq();
        bindPush.account = UserCache.getDefault().getPhone();
        bindPush.token = deviceId;

        MyApiFactory.getBasicApiService().unBinding(bindPush).compose(RxHelper.handleNewResult()).subscribe(onNext, onError);
    }


}
