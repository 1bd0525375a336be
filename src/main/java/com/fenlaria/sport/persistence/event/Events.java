/*
 * Wraps a DeviceInfoBean so that a watch state update can be posted as one typed event object.
 */
package com.fenlaria.sport.persistence.event;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;

/**
 * EventBus事件类
 */

public class Events {

    /**
     * 更新手表状态
     */
    public static class UpdateDeviceState {
        public DeviceInfoBean watchBean;

        public UpdateDeviceState(DeviceInfoBean watchBean) {
            this.watchBean = watchBean;
        }
    }
}
