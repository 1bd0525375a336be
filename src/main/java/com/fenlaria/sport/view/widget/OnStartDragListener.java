package com.fenlaria.sport.view.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 开始拖动的监听器
 */
public interface OnStartDragListener {

    /**
     * Item 开始拖动了。
     *
     * @param viewHolder 被拖动的那个 ViewHolder。
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
