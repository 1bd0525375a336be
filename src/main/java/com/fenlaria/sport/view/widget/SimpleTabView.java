/*
 * A tab whose content is a single text view: it supplies its layout id, binds the text view in
 * initView, and shows selection by setting the selected state and enlarging the text.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

/**
 * TabView 文本控件
 */
public class SimpleTabView extends WoYunTabView {

    private TextView tvName;

    public SimpleTabView(Context context) {
        super(context);
    }

    public SimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
    }

    @Override
    public int getViewResId() {
        return R.layout.iot_textview;
    }

    /**
     * TextView.setTextSize(float) takes sp, so a selected tab shows 20sp text and an unselected
     * one 17sp.
     */
    @Override
    public void updateSelected(boolean isSelected) {
        tvName.setSelected(isSelected);
        if(isSelected){
            tvName.setTextSize(20);
        }else{
            tvName.setTextSize(17);
        }
    }

    /**
     * Both setters need tvName, which initView binds; the int form takes a string resource id.
     */
    public SimpleTabView set(CharSequence text) {
        tvName.setText(text);
        return this;
    }

    public SimpleTabView set(int id) {
        tvName.setText(id);
        return this;
    }
}
