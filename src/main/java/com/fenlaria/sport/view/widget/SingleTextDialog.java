/*
 * A confirmation dialog with one message and cancel and submit buttons, shown on a rounded
 * background drawable. Chainable setters store the message, button labels, listeners and an
 * optional submit color. onCreate applies them once, so they must be set before the dialog is
 * first shown. Cancel notifies its optional listener and then dismisses, while submit only
 * notifies its listener and leaves closing to it.
 */
package com.fenlaria.sport.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

/**
 * 自定义弹窗
 */
public class SingleTextDialog extends Dialog implements View.OnClickListener {

    private  TextView tvContent;
    private TextView tvCancel;
    private TextView tvSubmit;
    private OnCancelListener cancelListener;
    private OnConfirmListener submitListener;
    private int submitColor;
    

    String submit;
    String cancel;
    String content;

    public SingleTextDialog setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Sets the label and clears any cancel listener set earlier, so cancel then just dismisses.
     */
    public SingleTextDialog setCancel(String cancel) {
        this.setCancel(cancel, null);
        return this;
    }

    public SingleTextDialog setSubmit(String confirm, OnConfirmListener submitListener) {
        this.submit = confirm;
        this.submitListener = submitListener;
        return this;
    }

    /**
     * submitColor is a color int; 0, the field's default, is treated as no color and leaves the
     * layout's color.
     */
    public SingleTextDialog setSubmit(String confirm, int submitColor, OnConfirmListener submitListener) {
        this.submit = confirm;
        this.submitColor = submitColor;
        this.submitListener = submitListener;
        return this;
    }

    public SingleTextDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SingleTextDialog(Context context) {
        super(context);
    }

    public SingleTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The background is replaced before the width is set. The width is 80% of the display,
     * truncated, so a 720-pixel screen gives 576 pixels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_dialog_single_text);
        getWindow().setBackgroundDrawable(getContext().getDrawable(R.drawable.iot_bg_border_10dp));
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        //dialog 宽为屏幕0.8宽
        p.width = (int) (size.x * 0.8);
        getWindow().setAttributes(p);


        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);

        // Empty or null texts leave the layout's defaults in place.
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }

        if (!TextUtils.isEmpty(submit)) {
            tvSubmit.setText(submit);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if(submitColor!=0){
            tvSubmit.setTextColor(submitColor);
        }


        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by id; the cancel listener runs before dismiss, so it sees the
        // dialog still showing.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
            dismiss();
        } else if (id == R.id.tv_submit) {
            if (submitListener != null) {
                submitListener.onSubmit(this);
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(SingleTextDialog dialog);
    }

    public interface OnConfirmListener {
        void onSubmit(SingleTextDialog dialog);
    }
}
