package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.sdk.R;

/**
 * Blocking progress dialog with an optional message under the spinner. Touching outside does not
 * close it; the back key does.
 */
public class LoadingDialog extends AppCompatDialog {

    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.views_LoadingDialog);
        setContentView(R.layout.views_dialog_loading);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.views_tv_message);
    }

    /**
     * Can be called before or while the dialog shows; null or empty hides the message line.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
