/*
 * A RoundDot that toggles a checked state on each click. It draws the parent's fill colour as a
 * shrunken inner disc, plus an outer border ring when checked. Border colour, width, inset and the
 * initial checked state come from XML attributes in an init override, which runs from the RoundDot
 * constructor. The view registers itself as its own click listener and forwards each click to any
 * listener set afterwards.
 */
package com.fenlaria.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import com.pelririx.base.R;

/**
 * 可选中的圆形
 */
public class SelectableCircle extends RoundDot implements Checkable, View.OnClickListener {
    // view点击事件
    private OnClickListener onClickListener;

    // 是否选中
    private boolean isChecked;

    // 边框颜色
    private int borderColor;
    // 边框宽度
    private float borderWidth;
    // 填充圆和边框的内边距
    private float inset;

    private Paint circlePaint;

    public SelectableCircle(Context context) {
        super(context);
    }

    public SelectableCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectableCircle);
        borderColor = array.getColor(R.styleable.SelectableCircle_borderColor, Color.WHITE);
        borderWidth = array.getDimension(R.styleable.SelectableCircle_borderWidth, dp2px(2));
        inset = array.getDimension(R.styleable.SelectableCircle_borderInset, dp2px(1));
        // This runs inside the super constructor before any subclass initializer, so the default
        // here is Java's false.
        isChecked = array.getBoolean(R.styleable.SelectableCircle_android_checked, isChecked);
        array.recycle();

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initCirclePaint();
        // The view claims the real View listener slot for itself, and the override below only
        // stores the caller's listener. Every click therefore toggles first and then forwards.
        super.setOnClickListener(this);
    }

    private void initCirclePaint() {
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(borderWidth);
        circlePaint.setColor(borderColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill shrinks by borderWidth+inset, and the ring's stroke is centred borderWidth/2
        // inside the edge. Example with cX=cY=20, borderWidth 4 and inset 2: fill radius 14, ring
        // stroke spanning 16..20, leaving a 2px gap. super.onDraw is skipped so the full-size dot
        // is not drawn.
        canvas.drawCircle(cX, cY, Math.min(cX, cY) - borderWidth - inset, mPaint);
        if (isChecked) {
            canvas.drawCircle(cX, cY, Math.min(cX, cY) - borderWidth / 2, circlePaint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Unlike a click, this does not call the stored listener.
        isChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        invalidate();
    }

    /**
     * Truncates to whole pixels; for example, 1.5px becomes 1.
     */
    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        toggle();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        initCirclePaint();
        postInvalidate();
    }

    /**
     * Inset affects only the fill radius computed in onDraw. postInvalidate lets this be called
     * off the UI thread.
     */
    public void setInset(float inset) {
        this.inset = inset;
        initCirclePaint();
        postInvalidate();
    }

    public void setInsetDp(float inset) {
        setInset(dp2px(inset));
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        initCirclePaint();
        postInvalidate();
    }

    public void setBorderWidthDp(float borderWidth) {
        setBorderWidth(dp2px(borderWidth));
    }
}
