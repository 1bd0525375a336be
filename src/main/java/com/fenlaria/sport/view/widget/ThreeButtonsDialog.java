/*
 * Dialog with a title, a body text and three tappable text buttons, all inflated from one layout.
 * The constructor looks up each view and makes this dialog its click listener. onClick maps the
 * tapped view to one of the three button constants and forwards it to the single listener set by
 * setOnClickListener. Touching outside the dialog cancels it.
 */
package com.fenlaria.sport.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatDialog;

import com.fenlaria.sport.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThreeButtonsDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * The button constants are the layout's view ids, so a click's view id passes straight back to
     * the listener as the which-button value.
     */
    public static final int DIALOG_BTN_1 = R.id.button1;
    public static final int DIALOG_BTN_2 = R.id.button2;
    public static final int DIALOG_BTN_3 = R.id.button3;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private OnClickListener onClickListener;

    public ThreeButtonsDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_three_btn_dialog);
        setCanceledOnTouchOutside(true);
        // Title and content also get this click listener, but onClick leaves whichButton at -1 for
        // them, so their taps reach no listener.
        tvTitle = findViewAndBindClick(R.id.title);
        tvContent = findViewAndBindClick(R.id.content);
        btn1 = findViewAndBindClick(R.id.button1);
        btn2 = findViewAndBindClick(R.id.button2);
        btn3 = findViewAndBindClick(R.id.button3);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    /**
     * Ids other than the three constants are ignored.
     */
    public void setButtonText(@WhichButton int btnId, CharSequence title) {
        switch (btnId) {
            case DIALOG_BTN_1:
                btn1.setText(title);
                break;
            case DIALOG_BTN_2:
                btn2.setText(title);
                break;
            case DIALOG_BTN_3:
                btn3.setText(title);
                break;
        }
    }

    private <T extends View> T findViewAndBindClick(@IdRes int id) {
        // The layout must contain the id; otherwise findViewById returns null and
        // setOnClickListener throws NullPointerException.
        final T view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @IntDef({DIALOG_BTN_1, DIALOG_BTN_2, DIALOG_BTN_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WhichButton {
    }

    @Override
    public void onClick(View v) {
        int whichButton = -1;
        switch (v.getId()) {
            case DIALOG_BTN_1:
                whichButton = DIALOG_BTN_1;
                break;
            case DIALOG_BTN_2:
                whichButton = DIALOG_BTN_2;
                break;
            case DIALOG_BTN_3:
                whichButton = DIALOG_BTN_3;
                break;
        }
        // Nothing is forwarded when no listener is set or the tapped view is not a button.
        if (whichButton != -1 && onClickListener != null) {
            onClickListener.onClick(this, v, whichButton);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(Dialog dialog, View view, @WhichButton int whichButton);
    }

}
