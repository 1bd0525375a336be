/*
 * Shows a dialog with a title, a message and one confirm button, all from its own layout. Clicks
 * land on the confirm row rather than on the button text. onClick passes them to the listener
 * stored by setPositiveButton with BUTTON_POSITIVE and does not dismiss the dialog itself, so the
 * listener must do that. Touching outside the dialog cancels it.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.sdk.R;

public class InfoDialog extends AppCompatDialog implements View.OnClickListener {

    private TextView tvMessage;
    private TextView tvTitle;
    private TextView btnOk;
    private LinearLayout LlBtnOk;
    private DialogInterface.OnClickListener positiveListener;

    public InfoDialog(Context context) {
        super(context);
        setContentView(R.layout.iot_layout_info_dialog);
        setCanceledOnTouchOutside(true);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle = findViewById(R.id.tv_title);
        btnOk = findViewById(R.id.btn_ok);
        LlBtnOk = findViewById(R.id.ll_btn_ok);
        LlBtnOk.setOnClickListener(this);
    }

    public void setPositiveButton(String positive, DialogInterface.OnClickListener positiveListener) {
        btnOk.setText(positive);
        this.positiveListener = positiveListener;
    }

    public void setPositiveButton(int positive, DialogInterface.OnClickListener positiveListener) {
        btnOk.setText(positive);
        this.positiveListener = positiveListener;
    }

    public void setMessage(CharSequence info) {
        tvMessage.setText(info);
    }

    /**
     * Overridden so the text goes into the layout's title view instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_btn_ok) {
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
