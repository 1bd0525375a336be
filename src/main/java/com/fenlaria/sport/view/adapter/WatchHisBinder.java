/*
 * Supplies the layout iot_layout_watch_sport for list items of type WatchHisData, through the
 * shared item-binder base class; binding sets no view content.
 */
package com.fenlaria.sport.view.adapter;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

public class WatchHisBinder extends MyItemViewBinder<WatchHisBinder.WatchHisData> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.iot_layout_watch_sport;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, WatchHisBinder.WatchHisData item) {
    }

    public static class WatchHisData {

    }
}
