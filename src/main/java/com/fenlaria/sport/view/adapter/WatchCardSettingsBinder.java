/*
 * Shows a card-management entry row for each CardSettings item and opens WatchCardsManagerActivity
 * through IntentTool when the row is tapped. onBindViewHolder routes the row's click to
 * onItemClick, which starts the screen from the tapped view's context. The item carries no data.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;

import com.fenlaria.sport.R;
import com.fenlaria.sport.view.activity.WatchCardsManagerActivity;
import com.pelririx.base.ui.tool.IntentTool;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

/**
 * 卡片管理入口，点击进入卡片管理界面
 */

public class WatchCardSettingsBinder extends HomeItemViewBinder<WatchCardSettingsBinder.CardSettings> {

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, CardSettings item) {
        viewHolder.getConvertView().setOnClickListener(v -> onItemClick(v, item));
    }

    @Override
    public void onItemClick(View v, CardSettings item) {
        // The view's context is used, so the screen is started from whatever context hosts the
        // list.
        IntentTool.getInstance().to(v.getContext(), WatchCardsManagerActivity.class);
    }

    @Override
    protected  int getItemLayoutId() {
        return R.layout.layout_card_adj;
    }

    public static class CardSettings {

    }
}
