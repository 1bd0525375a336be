/*
 * Logs a user in with a token pair and logs them out again. loginWithToken checks the token fields
 * and stores the token, loads user info only when the cached user has a different UID, then
 * refreshes the device binding relationship before reporting success and connecting the watch.
 * logout stops uploads, disconnects the watch, clears local prefs, tokens and user cache, and
 * fires a server sign-out whose outcome is only logged.
 */
package com.fenlaria.iot.sdk.apis.impl;

import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.iot.sdk.apis.ble.IWatchDevice;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.iot.sdk.apis.user.IUserManager;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.SportsDataUploader;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxHelper;

import java.util.List;
import java.util.Objects;

public class IOTUserManager implements IUserManager{

    private static final String TAG = "IOTUserManager";

    private static volatile IOTUserManager mInstance;

    private IOTUserManager() {
    }

    /**
     * Package-private accessor using double-checked locking on the volatile field.
     */
    static IOTUserManager getInstance() {
        if (mInstance == null) {
            synchronized (IOTUserManager.class) {
                if (mInstance == null) {
                    mInstance = new IOTUserManager();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void loginWithToken(TokenBean token, IResultCallback<Void> callback) {
        // A null token throws instead of reaching the callback; the callback itself may be null,
        // and every path checks it before use.
        Objects.requireNonNull(token);
        // Both the access and refresh tokens are required (error 1003), and an empty UID gives
        // 1004.
        if (TextUtils.isEmpty(token.getAccessToken()) || TextUtils.isEmpty(token.getRefreshToken())) {
            if (callback != null)
                callback.onError("1003", "token 无效");
            return;
        }

        if (TextUtils.isEmpty(token.getUid())) {
            if (callback != null)
                callback.onError("1004", "用户ID不能为空");
            return;
        }

        //注册用户token
        TokenRepo.getInstance().setTokenInfo(token);

        // The token is stored before this branch, so the user info and binding queries run with
        // the new token; a cached user with the same UID skips the user info fetch.
        if (getUser() != null && TextUtils.equals(token.getUid(), getUser().getUid())) {//直接注册

            DeviceViewModel.getDefault().queryBindingRelationship(new IResultCallback<List<DeviceInfoBean>>() {
                @Override
                public void onSuccess(List<DeviceInfoBean> result) {
                    if (callback != null)
                        callback.onSuccess(null);
                    // The watch connects only after success has been reported, with no callback.
                    IOTDeviceManager.getInstance().getBoundDevice(IWatchDevice.class).connect(null);
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    if (callback != null)
                        callback.onError("1005", "获取绑定信息异常");
                }
            });


        } else {//获取用户信息后再注册
            // A failure here gives 1005 with the source code and message embedded, e.g. code "E1"
            // and message "timeout" become "用户信息异常[E1][timeout]".
            UserCache.getInstance().queryUserInfo(token.getUid(), new IResultCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo info) {

                    DeviceViewModel.getDefault().queryBindingRelationship(new IResultCallback<List<DeviceInfoBean>>() {
                        @Override
                        public void onSuccess(List<DeviceInfoBean> result) {
                            if (callback != null)
                                callback.onSuccess(null);
                            IOTDeviceManager.getInstance().getBoundDevice(IWatchDevice.class).connect(null);
                        }

                        @Override
                        public void onError(String errCode, String errMsg) {
                            if (callback != null)
                                callback.onError("1005", "获取绑定信息异常");
                        }
                    });
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    if (callback != null)
                        callback.onError("1005", String.format("用户信息异常[%s][%s]", errCode, errMsg));
                }
            });
        }

        // Runs right after validation, before the async queries finish, so uploading starts even
        // if a later step of login fails.
        SportsDataUploader.getInstance().start();// 开启上传
    }

    private UserInfo getUser(){
        // May return null when no user is cached, which sends login down the user info path.
        return UserCache.getDefault();
    }


    @Override
    public void logout(IResultCallback<Void> callback) {

        try {

            // Steps run in order; an exception at any step skips the rest and is reported as 1006
            // with the exception message.
            SportsDataUploader.getInstance().stop();
            WatchManager.get().disconnect();
            WatchPrefs.get().clear();
            signOut();


            UserCache.remove();
            DeviceViewModel.getDefault().onLogout();

            if (callback != null)
                callback.onSuccess(null);
        } catch (Exception e) {
            if (callback != null)
                callback.onError("1006", e.getMessage());
        }
    }

    /**
     * 登出
     */
    private void signOut() {

        // The access token is read before the caches are cleared because the server sign-out
        // request needs it.
        String accessToken = TokenCache.getInstance().getAccessToken();

        TokenCache.getInstance().removeCache();
        TokenRepo.getInstance().removeCache();

        // Asynchronous: the logout callback does not wait for it, and a failure is only logged
        // after local state has already been cleared.
        ApiFactory.getBasicApiService()
                .signout(accessToken)
                .compose(RxHelper.handleNewResult())
                .subscribe(o -> {
                    Log.d(TAG, "登出成功");
                }, e -> {
                    Log.e(TAG, "登出失败", e);
                });
    }
}
