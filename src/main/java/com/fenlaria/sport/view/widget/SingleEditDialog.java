/*
 * A dialog with a title, one text field, and cancel and submit buttons. Callers set texts and
 * listeners through chainable setters before the dialog is first shown, because onCreate copies
 * them into the views only once. Empty or null values leave the layout's defaults. Cancel notifies
 * its listener and then dismisses, while submit passes the field's current text to its listener
 * and leaves the dialog open.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

/**
 * 自定义弹窗:标题+输入框
 *
 */
public class SingleEditDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etContent;
    private TextView tvCancel;
    private TextView tvSubmit;
    private OnCancelListener cancelListener;
    private OnConfirmListener submitListener;


    String submit;
    String cancel;
    String content;
    String title;
    String hint;

    /**
     * The listener may be null; cancelling still dismisses.
     */
    public SingleEditDialog setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Submit does not dismiss, so to close the dialog the listener calls dismiss on the dialog it
     * receives once the input is accepted.
     */
    public SingleEditDialog setSubmit(String confirm, OnConfirmListener submitListener) {
        this.submit = confirm;
        this.submitListener = submitListener;
        return this;
    }

    public SingleEditDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SingleEditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SingleEditDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public SingleEditDialog(Context context) {
        super(context);
    }

    public SingleEditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the window width to 80% of the display width, truncated: on a 1080-pixel-wide screen
     * that is 864 pixels. The height keeps whatever the window attributes already held.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_dialog_single_edit);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        //dialog 宽为屏幕0.8宽
        p.width = (int) (size.x * 0.8);
        getWindow().setAttributes(p);


        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);

        // Each text is applied only when non-empty, so an empty string cannot clear a label or
        // hint that the layout defines.
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }

        if (!TextUtils.isEmpty(submit)) {
            tvSubmit.setText(submit);
        }

        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }


        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, matching the two buttons registered at the end of onCreate; the
        // cancel listener runs before dismiss.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
            dismiss();
        } else if (id == R.id.tv_submit) {
            if (submitListener != null) {
                submitListener.onSubmit(this, etContent.getText().toString());
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(SingleEditDialog dialog);
    }

    public interface OnConfirmListener {
        void onSubmit(SingleEditDialog dialog, String str);
    }
}
