/*
 * Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading), which no registry serves: a
 * small dialog with a spinner in the loading colour over a hint text. The setters only record; the
 * dialog is built on the first show() and reused after it.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private int hintTextColor = Color.WHITE;
    private float hintTextSize = 14;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** Every type shows the same spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    /** In sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        hintTextSize = size;
        return this;
    }

    public Dialog show() {
        if (dialog == null) dialog = create();
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private Dialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        TextView hint = new TextView(context);
        hint.setText(hintText);
        hint.setTextColor(hintTextColor);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(spinner);
        content.addView(hint);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
