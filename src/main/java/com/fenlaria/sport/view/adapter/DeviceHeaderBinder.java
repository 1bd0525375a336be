/*
 * Binds a DeviceHeaderItem into the device header layout: name and state text, plus the color of a
 * RoundDot.
 */
package com.fenlaria.sport.view.adapter;

import android.text.TextUtils;

import com.fenlaria.sport.R;
import com.fenlaria.widgets.RoundDot;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

public class DeviceHeaderBinder extends MyItemViewBinder<DeviceHeaderItem> {
    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, DeviceHeaderItem item) {
        viewHolder.setText(R.id.tv_name, item.getDeviceName());
        viewHolder.setText(R.id.tv_state, item.getDeviceState());
        RoundDot dot = viewHolder.getView(R.id.dot);
        // TextUtils.isEmpty is true for null or "", so a non-empty colorHex wins; otherwise
        // dotColorRes is used, including its default of 0 when it was never set.
        if (TextUtils.isEmpty(item.getColorHex())) {
            dot.setActiveColor(item.getDotColorRes());
        } else {
            dot.setActiveColor(item.getColorHex());
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.iot_layout_device_header;
    }
}
