/*
 * Observer registered through IUserManager.addChangeListener. Its callback is annotated to run on
 * the main thread.
 */
package com.fenlaria.iot.sdk.interfaces;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.fenlaria.sport.persistence.bean.UserInfo;

public interface UserChangeListener {
    /**
     * @param user 如果为空，表示是退出登陆
     */
    @MainThread
    void onUserChanged(@Nullable UserInfo user);
}
