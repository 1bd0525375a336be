/*
 * Filled-circle view that paints one of two colours depending on an active flag. Colours and the
 * initial state come from XML attributes, and each setter recomputes the paint colour and redraws.
 * Subclasses extend it through the protected init hook, the cX/cY centre and mPaint.
 */
package com.fenlaria.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelririx.base.R;

/**
 * 点
 */
public class RoundDot extends View {
    /**
     * Set in onLayout to half the width and height; both are 0 until the first layout.
     */
    protected int cX = 0;
    protected int cY = 0;
    protected Paint mPaint;

    private int activeColor;
    private int inactiveColor;

    // 是否处于激活状态
    private boolean active = true;

    public RoundDot(Context context) {
        this(context, null);
    }

    public RoundDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from the constructor, so an overriding init runs before the subclass's field
     * initializers. A field initializer in a subclass would overwrite whatever its init assigned.
     */
    protected void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundDot);
        activeColor = array.getColor(R.styleable.RoundDot_activeColor,
                Color.parseColor("#1890FF"));
        inactiveColor = array.getColor(R.styleable.RoundDot_inactiveColor,
                Color.parseColor("#C7C7CC"));
        active = array.getBoolean(R.styleable.RoundDot_active, true);
        array.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);
        // The paint holds only the current colour, so each setter below must pick again between
        // active and inactive.
        mPaint.setColor(active ? activeColor : inactiveColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cX = getWidth() / 2;
        cY = getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is the smaller half-dimension so the dot fits; for example, a 40x20 view gets
        // radius 10 centred at (20,10).
        canvas.drawCircle(cX, cY, Math.min(cX, cY), mPaint);
    }

    /**
     * 设置激活的颜色
     */
    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        mPaint.setColor(active ? activeColor : inactiveColor);
        invalidate();
    }

    public void setActiveColor(String activeColor) {
        this.activeColor = Color.parseColor(activeColor);
        mPaint.setColor(active ? this.activeColor : inactiveColor);
        invalidate();
    }

    /**
     * 设置未激活的颜色
     */
    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        // The parameter shadows the field but holds the same value, so the result matches the
        // String overload.
        mPaint.setColor(active ? this.activeColor : inactiveColor);
        invalidate();
    }

    public void setInactiveColor(String inactiveColor) {
        this.inactiveColor = Color.parseColor(inactiveColor);
        mPaint.setColor(active ? this.activeColor : this.inactiveColor);
        invalidate();
    }

    /**
     * 设置激活状态
     */
    public void setActive(boolean active) {
        // Changing state only swaps the paint colour; both stored colours are kept.
        this.active = active;
        mPaint.setColor(active ? this.activeColor : inactiveColor);
        invalidate();
    }

    public int getActiveColor() {
        return activeColor;
    }
}
