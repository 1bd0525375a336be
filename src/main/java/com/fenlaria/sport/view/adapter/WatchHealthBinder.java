/*
 * Supplies the watch data layout as a row for HomeHealthData items; the item has no fields, and
 * the binding and onItemClick bodies are empty, so the row shows its layout as inflated and a tap
 * has no effect here.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

/**
 * 表盘卡片数据展示
 */

public class WatchHealthBinder extends HomeItemViewBinder<WatchHealthBinder.HomeHealthData> {


    @Override
    protected  int getItemLayoutId() {
        return R.layout.iot_layout_watch_data;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, HomeHealthData item) {

    }

    @Override
    public void onItemClick(View v, HomeHealthData item) {

    }

    public static class HomeHealthData {

    }
}
