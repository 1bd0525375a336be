/*
 * Callback for a device item click, passing the device's DeviceInfoBean and a view.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;

public interface OnDeviceItemClickListener {
    public void onItemClick(DeviceInfoBean deviceInfo, View viewById);
}
