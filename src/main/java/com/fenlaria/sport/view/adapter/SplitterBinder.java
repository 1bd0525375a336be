/*
 * Shows a fixed divider row for each ItemSplitter in a list; the item carries no data, so binding
 * leaves the inflated layout as it is.
 */
package com.fenlaria.sport.view.adapter;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

/**
 * 分隔符
 */

public class SplitterBinder extends MyItemViewBinder<SplitterBinder.ItemSplitter> {

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, ItemSplitter item) {

    }

    @Override
    protected  int getItemLayoutId() {
        return R.layout.iot_layout_item_splitter;
    }

    /**
     * Marker type only: its place in the list is what places a divider.
     */
    public static class ItemSplitter {

    }
}
