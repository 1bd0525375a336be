package com.fenlaria.iot.sdk.apis.user;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.bean.TokenBean;

/**
 * 用户管理器。
 */
public interface IUserManager {

    /**
     * 登录。
     *
     * @param token token
     */
    void loginWithToken(TokenBean token, IResultCallback<Void> callback);

    /**
     * 登出。
     *
     * @param callback callback
     */
    void logout(IResultCallback<Void> callback);
}
