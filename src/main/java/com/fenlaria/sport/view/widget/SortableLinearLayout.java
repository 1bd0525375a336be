/*
 * A LinearLayout subclass that forwards all four standard constructors to the superclass and adds
 * no behaviour of its own, so it lays out children exactly as LinearLayout does.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SortableLinearLayout extends LinearLayout {

    public SortableLinearLayout(Context context) {
        super(context);
    }

    public SortableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SortableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
