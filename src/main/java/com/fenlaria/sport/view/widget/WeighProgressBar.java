/*
 * Draws a circular dial of 180 tick marks spaced 2 degrees apart. Ticks up to the current value
 * use the main color and the rest use grey. onMeasure captures the measured size and builds both
 * paints, onDraw walks the ring, and updateKG stores a value and redraws. setKG animates from the
 * last drawn value to a new one over 300 ms by feeding each animated value into updateKG.
 */
package com.fenlaria.sport.view.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenlaria.sport.sdk.R;

public class WeighProgressBar extends View {
    private float mWidth;
    private float MHeight;
    /**
     * Tick sizes are converted from sp once when the view is created: a 1 sp stroke, 6 sp short
     * ticks and 10 sp long ticks.
     */
    private float lineWidth = sp2px(1);
    private float lineHeight1 = sp2px(6);
    private float lineHeight2 = sp2px(10);
    private Paint paint1;
    private Paint paint2;
    /**
     * -1 means no value yet, so no tick is highlighted.
     */
    private float kg = -1;
    private ObjectAnimator animator;

    public WeighProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WeighProgressBar(Context context) {
        this(context, null);
    }

    public WeighProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeighProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so the ring radius follows the latest measured width.
        init();
    }

    private void init() {
        mWidth = getMeasuredWidth();
        MHeight = getMeasuredHeight();

        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStrokeWidth(lineWidth);
        paint1.setColor(getResources().getColor(R.color.iot_color_main));

        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStrokeWidth(lineWidth);
        paint2.setColor(Color.parseColor("#FFAFAFB2"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the center. Each tick is drawn straight up from there and the canvas
        // is then rotated, which places tick i at 2·i degrees clockwise from the top.
        canvas.translate(getWidth() / 2, getHeight() / 2);//将位置移动画纸的中心位置
        for (int i = 0; i < 180; i++) {
            // Tick i is highlighted when i <= kg, so kg 25.5 colors ticks 0 to 25, and kg 179 or
            // more colors the whole ring.
            if (i <= kg && kg != -1) {
                if (i % 10 == 0) {//画长线
                    // A long tick at every tenth index runs from the outer edge, half the measured
                    // width above the center, inward by lineHeight2.
                    canvas.drawLine(0f, -mWidth / 2, 0, -mWidth / 2 + lineHeight2, paint1);
                } else {//画短线
                    // Short ticks end where the long ticks end and start lineHeight1 outward from
                    // that point, so all ticks line up on the inner side.
                    canvas.drawLine(0f, -mWidth / 2 + (lineHeight2 - lineHeight1), 0, -mWidth / 2 + lineHeight2, paint1);
                }
            } else {
                if (i % 10 == 0) {//画长线
                    canvas.drawLine(0f, -mWidth / 2, 0, -mWidth / 2 + lineHeight2, paint2);
                } else {//画短线
                    canvas.drawLine(0f, -mWidth / 2 + (lineHeight2 - lineHeight1), 0, -mWidth / 2 + lineHeight2, paint2);
                }
            }
            // 180 rotations of 2 degrees make a full turn, which returns the canvas to its start.
            canvas.rotate(2);//画布旋转一定的角度
        }
    }


    /**
     * 更新进程
     */
    @SuppressLint("Range")
    public void updateKG(float kg) {
        this.kg = kg;
        invalidate();
    }

    public void setKG(float uKG) {
        ValueAnimator valueAnimator;
        PropertyValuesHolder one = PropertyValuesHolder.ofKeyframe("progress", Keyframe.ofFloat(0f, kg), Keyframe.ofFloat(1f, uKG));
        if (animator == null || !animator.isRunning()) {
            valueAnimator = animator = ObjectAnimator.ofPropertyValuesHolder(this, one).setDuration(300);
            animator.start();
        } else {
            // A running animation is cancelled first, and the new one starts from kg, the last
            // value updateKG drew.
            animator.cancel();
            valueAnimator = animator = ObjectAnimator.ofPropertyValuesHolder(this, one).setDuration(300);
            animator.start();
        }
        // Each frame's progress value goes to updateKG, which stores it and calls invalidate.
        valueAnimator.addUpdateListener(animation -> {
            updateKG((float) animation.getAnimatedValue("progress"));
        });
    }


    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }
}
