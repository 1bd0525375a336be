/*
 * Singleton that backs the SDK user interface with local token and user caches. Login goes through
 * WYIOTDataSDK, login state is read from TokenCache, and user data is read and saved through
 * UserCache. Changes to the cached user info are pushed to the registered change listeners.
 */
package com.fenlaria.iot.sdk.impl;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.iot.sdk.interfaces.IUserManager;
import com.fenlaria.iot.sdk.interfaces.UserChangeListener;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.utils.ListenerWrapper;

public class UserManager implements IUserManager {

    private static final String TAG = "UserManager";

    private static volatile UserManager mInstance;

    private final ListenerWrapper<UserChangeListener> listeners = new ListenerWrapper<>();
    private final TokenCache token;

    private UserManager() {
        this.token = TokenCache.getInstance();
        // observeForever keeps this observer for the life of the process, like the singleton
        // itself; each emitted info is passed through listeners.notifyChanged to onUserChanged.
        UserCache.getInstance().observeUserInfo().observeForever(info -> listeners.notifyChanged(listener ->
                listener.onUserChanged(info)));
    }

    static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void login(TokenBean token) {
        WYIOTDataSDK.getUserManager().loginWithToken(token, null);
    }

    private void queryUserInfo(IResultCallback<UserInfo> callback) {
        UserCache.getInstance().queryUserInfo(token.getUid(), callback);
    }

    @Override
    public void logout() {
        TokenCache.getInstance().removeCache();
        UserCache.remove();
    }

    @Override
    public UserInfo getUser() {
        return UserCache.getDefault();
    }

    @Override
    public void updateUser(UserInfo userInfo) {
        UserCache.save(userInfo);
    }

    @Override
    public void saveUser(UserInfo user) {
        UserCache.save(user);
    }

    @Override
    public boolean isLogin() {
        return !TokenCache.getInstance().isEmpty();
    }

    @Override
    public void addChangeListener(UserChangeListener listener) {
        this.listeners.addListener(listener);
    }

    @Override
    public void removeChangeListener(UserChangeListener changeListener) {
        this.listeners.removeListener(changeListener);
    }
}
