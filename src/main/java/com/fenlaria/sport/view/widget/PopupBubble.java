/*
 * A popup bubble with a text and a close icon, inflated once in the constructor. Taps on the
 * bubble and on the close icon both reach onClick, which hands them to the OnClickListener set
 * from outside.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

public class PopupBubble extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    private OnClickListener onClickListener;
    private TextView textView;
    private ImageView imageClose;


    public PopupBubble(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(ActionMenuView.LayoutParams.WRAP_CONTENT);
        setHeight(ActionMenuView.LayoutParams.WRAP_CONTENT);
        // Because the bubble takes no focus, the window underneath keeps key input while it shows.
        setFocusable(false);
        // A background drawable is needed for outside touches to dismiss the popup, and
        // transparency keeps the layout's own shape visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.iot_layout_bubble_top_right, null);
        textView = mPopView.findViewById(R.id.text);
        imageClose = mPopView.findViewById(R.id.iv_close);
        mPopView.setOnClickListener(this);
        imageClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // The bubble closes only when a listener is set and returns false. A listener
            // returning true keeps it open, and without a listener it also stays open.
            if (onClickListener != null && !onClickListener.onCloseClick(v)) {
                dismiss();
            }
        } else if (id == R.id.bubble) {
            // Bubble taps are dropped when no listener is set.
            if (onClickListener == null) {
                return;
            }
            onClickListener.onBubbleClick(v);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int textResId) {
        textView.setText(textResId);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        /**
         * 点击气泡的回调
         */
        void onBubbleClick(View view);

        /**
         * 返回是否拦截关闭事件
         *
         * @return true: 拦截关闭事件 false: 不拦截，即 dismiss
         */
        boolean onCloseClick(View view);
    }
}
