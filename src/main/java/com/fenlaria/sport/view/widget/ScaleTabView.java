/*
 * A tab item that shows a name and marks it selected. getViewResId supplies the
 * iot_layout_scale_tab_item layout, and initView finds its tv_name text. updateSelected sets that
 * text's selected state, so state-based styles can change its look.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

public class ScaleTabView extends WoYunTabView {

    private TextView tvName;

    public ScaleTabView(Context context) {
        super(context);
    }

    public ScaleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScaleTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
    }

    @Override
    public int getViewResId() {
        return R.layout.iot_layout_scale_tab_item;
    }

    @Override
    public void updateSelected(boolean selected) {
        tvName.setSelected(selected);
    }

    /**
     * This relies on initView having found tvName. It returns this so calls can be chained.
     */
    public ScaleTabView set(CharSequence name){
        tvName.setText(name);
        return this;
    }

    /**
     * The int overload of setText treats the argument as a string resource id, not as a number to
     * display.
     */
    public ScaleTabView set(int name){
        tvName.setText(name);
        return this;
    }

}
