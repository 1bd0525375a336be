package com.fenlaria.iot.sdk.interfaces;

import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.bean.UserInfo;

public interface IUserManager {
    /**
     * 是否已经登录
     *
     * @return true/false
     */
    boolean isLogin();

    /**
     * 获取当前登录的用户
     *
     * @return 用户信息
     */
    UserInfo getUser();


    /**
     * 登录成功后，主动保存的user信息，内部会通知数据更新，通知一系列相关组件进行更新
     *
     * @param user 用户
     */
    void saveUser(UserInfo user);

    /**
     * 更新后台同步的新用户信息，不会触发通知
     *
     * @param user user
     */
    void updateUser(UserInfo user);

    /**
     * 使用账号接口返回的用户信息登录,包含sdk的相关初始化
     *
     * @param bean 账号的token信息
     */
    void login(TokenBean bean);

    /**
     * 退出登录
     */
    void logout();

    /**
     * Listeners receive the new user, or null after logout. saveUser notifies them, while
     * updateUser does not.
     */
    void addChangeListener(UserChangeListener changeListener);
    void removeChangeListener(UserChangeListener changeListener);
}
