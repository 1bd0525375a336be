/*
 * Binds a SettingsItem to a settings row with a title, subtitle, dot, and either a right arrow or
 * a switch, as the item's flags say. Taps on the whole row and changes of the switch are passed,
 * with the bound item, to listeners set through the chaining setters. With no listener set, they
 * are ignored.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.recyclerview.adapter.MyItemViewBinder;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

/**
 * 设置项展示
 */

public class SettingItemBinder extends MyItemViewBinder<SettingsItem> {
    private OnClickListener onClickListener;
    private OnCheckListener onCheckListener;

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, SettingsItem settingsItem) {
        viewHolder.setText(R.id.tv_title, settingsItem.getTitle());
        viewHolder.setText(R.id.tv_subtitle, settingsItem.getSubtitle());
        // The dot and subtitle visibility follow their own flags; the subtitle text is set even
        // when it is then hidden.
        viewHolder.setVisible(R.id.dot, settingsItem.isShowDot());
        viewHolder.setVisible(R.id.tv_subtitle, settingsItem.isShowSubtitle());
        // The arrow and the switch take turns: an item with showSwitch gets the switch and loses
        // the arrow, and any other item gets the arrow.
        viewHolder.setVisible(R.id.iv_arrow_right, !settingsItem.isShowSwitch());
        viewHolder.setVisible(R.id.switcher, settingsItem.isShowSwitch());
        ((Switch) viewHolder.getView(R.id.switcher)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The listener is replaced on every bind, so a reused row reports the item it now
            // shows.
            if (onCheckListener != null) {
                onCheckListener.onCheckedChanged(buttonView, isChecked, settingsItem);
            }
        });
        // The whole row is the click target, and the same per-bind replacement keeps the reported
        // item current.
        viewHolder.getConvertView().setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, settingsItem);
            }
        });
    }

    /**
     * Returns this so both listeners can be set in one chain.
     */
    public SettingItemBinder setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
        return this;
    }

    public SettingItemBinder setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.iot_layout_settings_item;
    }

    public interface OnClickListener {
        void onClick(View v, SettingsItem settingsItem);
    }

    public interface OnCheckListener {
        void onCheckedChanged(CompoundButton compoundButton, boolean checked, SettingsItem settingsItem);
    }
}
