/*
 * The constructor wires the submit button once, and its click reads the submitListener field each
 * time. setSubmit can therefore set or replace the listener before or after show(). The content
 * and the button text are written straight into the views.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.sdk.R;

/**
 * Prompt with one text and one button. Tapping the button closes the prompt, then runs the submit
 * listener if one was given.
 */
public class SingleTextPromptDialog extends AppCompatDialog {

    private final TextView tvContent;
    private final TextView tvSubmit;
    private OnSubmitListener submitListener;

    public SingleTextPromptDialog(Context context) {
        super(context, R.style.views_MaterialDialog);
        setContentView(R.layout.views_dialog_single_text_prompt);
        setCanceledOnTouchOutside(false);
        tvContent = findViewById(R.id.views_tv_content);
        tvSubmit = findViewById(R.id.views_tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Dismissing first means the prompt is already closed when onSubmit runs, so the
            // listener needs no dismiss of its own.
            dismiss();
            if (submitListener != null) {
                submitListener.onSubmit(this);
            }
        });
    }

    public SingleTextPromptDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public SingleTextPromptDialog setContent(@StringRes int content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * A null or empty text keeps the default button text.
     */
    public SingleTextPromptDialog setSubmit(String submit, OnSubmitListener listener) {
        if (!TextUtils.isEmpty(submit)) {
            tvSubmit.setText(submit);
        }
        // Assigned even when the text is empty, so passing a null listener clears an earlier one
        // and the button then only closes the prompt.
        this.submitListener = listener;
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit(SingleTextPromptDialog dialog);
    }
}
