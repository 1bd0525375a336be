/*
 * Binds a SettingsItemTitle to a section heading row, setting only its title text; the row has no
 * click handling.
 */
package com.fenlaria.sport.view.adapter;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

/**
 * 设置项标题展示
 */

public class SettingItemTitleBinder extends MyItemViewBinder<SettingsItemTitle> {

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, SettingsItemTitle settingsItem) {
        viewHolder.setText(R.id.tv_title, settingsItem.getTitle());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_settings_title;
    }
}
