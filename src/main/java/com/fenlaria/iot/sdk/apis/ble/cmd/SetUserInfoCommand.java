/*
 * User-settings sync command; its parameter is the UserInfo passed in, forwarded to BaseCommand.
 */
package com.fenlaria.iot.sdk.apis.ble.cmd;

import com.fenlaria.iot.sdk.apis.ble.impl.BaseCommand;
import com.fenlaria.watch.adapter.bean.UserInfo;

/**
 * 描述：同步用户设置
 */
public final class SetUserInfoCommand extends BaseCommand<UserInfo> {
    public SetUserInfoCommand(UserInfo userInfo) {
        super(userInfo);
    }
}
