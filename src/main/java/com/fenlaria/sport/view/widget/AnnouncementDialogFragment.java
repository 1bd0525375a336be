/*
 * Shows a fixed-width announcement dialog with one text body and lets the host decide what the
 * back key does. Text may be supplied before or after the view exists: setContent stores it, and
 * onViewCreated copies the stored value once the TextView is found. Back key-up events go through
 * onBackPress to the optional OnKeysListener. onStart sizes the window each time the dialog
 * becomes visible.
 */
package com.fenlaria.sport.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenlaria.sport.R;

public class AnnouncementDialogFragment extends DialogFragment {

    /**
     * Optional, and may stay null; with no listener onBackPress returns false, so the dialog keeps
     * its normal back behaviour.
     */
    private OnKeysListener onKeysListener;

    private TextView textContent;
    /**
     * Holds the text between setContent and onViewCreated, because textContent is null until
     * onCreateView has run.
     */
    private String content;

    public AnnouncementDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key is routed to onBackPress. Returning true consumes it and keeps the dialog
        // open. Returning false leaves the dialog's own back handling in place. Android calls this
        // for both key down and key up, and only key up reaches onBackPress.
        View view = inflater.inflate(R.layout.layout_announcement_pop, container);

        textContent = view.findViewById(R.id.content);

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return onBackPress();
            }
            return false;
        });

        // Replaces the window's default background with a transparent colour, so only the inflated
        // layout is visible.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is fixed at 280dp in pixels, for example 840 px at density 3, and the
            // height wraps the content. This runs in onStart, where the dialog window exists, so
            // it overrides the window's default size.
            dialog.getWindow().setLayout(dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT);//设置窗口大小
        }
    }


    public boolean onBackPress() {
        return onKeysListener != null && onKeysListener.onBackPress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies text that setContent stored before the view existed; a null content is passed on
        // as-is.
        textContent.setText(content);
    }

    public void setContent(String content) {
        this.content = content;
        // Before onCreateView the TextView is not found yet, so only the field is updated here.
        if(textContent != null){
            textContent.setText(this.content);
        }
    }

    public OnKeysListener getOnKeysListener() {
        return onKeysListener;
    }

    public void setOnKeysListener(OnKeysListener onKeysListener) {
        this.onKeysListener = onKeysListener;
    }

    public interface OnKeysListener {
        boolean onBackPress();
    }

    private int dp2px(float dipValue) {
        if (dipValue <= 0) {
            return 0;
        }
        final float scale = getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 280 × 2.75 =
        // 770.0 gives 770.
        return (int) (dipValue * scale + 0.5f);
    }


}
