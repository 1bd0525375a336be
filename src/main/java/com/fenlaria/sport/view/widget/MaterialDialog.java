/*
 * Wraps an AppCompatDialog rather than extending it. The constructor inflates the layout and looks
 * up every view once, each setter writes into those views and returns this for chaining, and
 * show() settles the divider just before showing. Set both buttons before calling show(), because
 * that is where the button visibility is read. The int overloads resolve the string resource
 * through the dialog's context and pass it on to the String versions, so both forms behave alike.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.sdk.R;

/**
 * Confirmation dialog with a title, an optional message and up to two buttons, built by chained
 * setters. A button shows only once it is set; its listener gets the dialog and
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, and must dismiss it itself. A button set
 * with a null listener just dismisses.
 */
public class MaterialDialog {

    private final AppCompatDialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnPositive;
    private final TextView btnNegative;
    private final View divider;

    public MaterialDialog(Context context) {
        dialog = new AppCompatDialog(context, R.style.views_MaterialDialog);
        dialog.setContentView(R.layout.views_dialog_material);
        // This default can be changed later through setCanceledOnTouchOutside in the chain.
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = dialog.findViewById(R.id.views_tv_title);
        tvMessage = dialog.findViewById(R.id.views_tv_message);
        btnPositive = dialog.findViewById(R.id.views_btn_positive);
        btnNegative = dialog.findViewById(R.id.views_btn_negative);
        divider = dialog.findViewById(R.id.views_btn_divider);
    }

    /**
     * A null or empty title hides the title line instead of leaving a blank gap; setMessage
     * follows the same rule for the message line.
     */
    public MaterialDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setTitle(@StringRes int title) {
        return setTitle(dialog.getContext().getString(title));
    }

    public MaterialDialog setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(@StringRes int message) {
        return setMessage(dialog.getContext().getString(message));
    }

    public MaterialDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(btnPositive, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public MaterialDialog setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(dialog.getContext().getString(text), listener);
    }

    public MaterialDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(btnNegative, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public MaterialDialog setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(dialog.getContext().getString(text), listener);
    }

    /**
     * Overrides the default set in the constructor and returns this, so it can sit anywhere in the
     * chain before show().
     */
    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // The divider between the buttons only shows when both are there.
        boolean both = btnPositive.getVisibility() == View.VISIBLE && btnNegative.getVisibility() == View.VISIBLE;
        divider.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * Makes the button visible and replaces any earlier click listener, so setting the same button
     * twice keeps only the last text and listener. The lambda captures which, so one listener
     * shared by both buttons can tell them apart, and it passes the wrapped dialog rather than
     * this builder.
     */
    private void bindButton(TextView button, String text, DialogInterface.OnClickListener listener, int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            } else {
                // With no listener the tap only closes the dialog, which gives a plain dismiss
                // button.
                dialog.dismiss();
            }
        });
    }
}
