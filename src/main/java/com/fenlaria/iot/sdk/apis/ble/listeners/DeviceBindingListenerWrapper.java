/*
 * Passes each device-bind event to the listeners held by the ListenerWrapper base through
 * notifyChanged, forwarding the bound device class unchanged.
 */
package com.fenlaria.iot.sdk.apis.ble.listeners;

import com.fenlaria.iot.sdk.apis.ble.IDevice;
import com.fenlaria.sport.utils.ListenerWrapper;

public class DeviceBindingListenerWrapper extends ListenerWrapper<IDeviceBindingListener>
        implements IDeviceBindingListener {

    @Override
    public void onBind(Class<? extends IDevice> clsDevice) {
        notifyChanged(listener -> listener.onBind(clsDevice));
    }

}
