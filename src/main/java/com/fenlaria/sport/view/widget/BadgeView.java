/*
 * The badge styles itself entirely in code, so it looks the same whichever constructor the layout
 * inflater or a caller uses; the two shorter constructors chain into the three-argument one.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge: white text on a red pill. Callers set the count as text and hide it at 0.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        // Passes the platform text view style attribute, so theme text defaults apply as they
        // would to an inflated TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp and scaled by density. At density 3 the radius is 27px, the minimum size
        // 54px and the side padding 15px, and a radius of half the minimum height rounds the ends
        // fully.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFF3B30"));
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
    }
}
