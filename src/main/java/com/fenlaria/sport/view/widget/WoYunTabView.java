/*
 * Base class for the tabs used by WoYunTabLayout. Construction inflates the layout named by
 * getViewResId into this view and then calls initView, and the tab layout calls updateSelected to
 * switch the highlight. Both hooks run inside the superclass constructor, before the subclass's
 * own field initializers run.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class WoYunTabView extends LinearLayout {
    public WoYunTabView(Context context) {
        this(context, null);
    }

    public WoYunTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WoYunTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WoYunTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(getViewResId(), this);
        initView();
    }

    protected abstract void initView();

    public abstract void updateSelected(boolean isSelected);

    public abstract int getViewResId();
}
