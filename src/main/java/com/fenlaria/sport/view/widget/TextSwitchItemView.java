/*
 * Settings row whose remark text mirrors an on/off switch: checking shows 已开启 and unchecking shows
 * 未开启, and setCount can append a number. During init it installs its own check listener on the
 * parent class and keeps the caller's listener in a separate field, so the remark updates first
 * and the caller is notified after. The starting text comes from the parent's sicv_checked
 * attribute and this view's tsiv_count attribute.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fenlaria.sport.sdk.R;

public class TextSwitchItemView extends SettingsItemComposeView {
    private OnCheckedChangeListener onCheckedChangeListener;

    public TextSwitchItemView(Context context) {
        super(context);
    }

    public TextSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Registered through super, so the overriding setOnCheckListener below cannot replace it.
        super.setOnCheckListener((buttonView, switchView, isChecked) -> {
            setRemark(isChecked ? "已开启" : "未开启");
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(buttonView, switchView, isChecked);
            }
        });
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.iot_TextSwitchItemView);
        // Read after super.init, so the count remark is the last one set during init. A missing
        // attribute gives 0, which shows the off text.
        setCount(array.getInt(R.styleable.iot_TextSwitchItemView_tsiv_count, 0));
        array.recycle();
    }

    @Override
    protected void applyAttrs(Context context, TypedArray array) {
        super.applyAttrs(context, array);
        boolean isChecked = array.getBoolean(R.styleable.iot_SettingsItemComposeView_sicv_checked, false);
        showTextSwitch(isChecked);
    }

    @Override
    public TextSwitchItemView setOnCheckListener(OnCheckedChangeListener onCheckListener) {
        this.onCheckedChangeListener = onCheckListener;
        return this;
    }

    /**
     * count -1 means on without a number, and a positive count such as 3 gives 已开启3个. 0 or any
     * other negative value gives the off text.
     */
    public TextSwitchItemView setCount(int count) {
        String temp = "未开启";
        if (count == -1)
            temp = "已开启";
        else if (count > 0)
            temp = "已开启" + count + "个";

        setRemark(temp);
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        showTextSwitch(checked);
    }

    private void showTextSwitch(boolean isChecked) {
        setRemark(isChecked ? "已开启" : "未开启");
    }

}
