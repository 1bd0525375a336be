/*
 * Horizontal ruler where the user drags or flings to pick a value, which then snaps to the nearest
 * tick. All state is one pixel offset, tick index times tickSpacing, clamped to
 * 0..count*tickSpacing. onDraw places ticks relative to it under a fixed centre line. Touch moves
 * the offset directly, and on release an OverScroller fling advances it frame by frame through
 * computeScroll. settle then rounds it to a tick. The listener gets a value on every scroll step
 * and the snapped value once per settle, both formatted by format.
 */
package com.fenlaria.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.pelririx.base.R;

/**
 * 横向刻度尺：拖动或快速滑动选值，停下时吸附到最近的刻度。
 * 范围、步长、初始值由 rulerMin、rulerMax、rulerStep、rulerValue 指定；
 * 结果以一位小数的字符串给出，如 "170.0"。
 */
public class RulerView extends View {

    private final float minValue;
    private final float step;
    /**
     * Number of step intervals, so tick indices run 0..count inclusive.
     */
    private final int count;
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float offset;
    private float lastX;
    private OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = array.getFloat(R.styleable.RulerView_rulerMin, 0);
        float maxValue = array.getFloat(R.styleable.RulerView_rulerMax, 100);
        step = array.getFloat(R.styleable.RulerView_rulerStep, 1);
        float value = array.getFloat(R.styleable.RulerView_rulerValue, minValue);
        array.recycle();
        // With min 0, max 100 and step 1 this is 100, giving 101 ticks. A max below min gives 0.
        count = Math.max(0, Math.round((maxValue - minValue) / step));
        tickSpacing = 10 * density;
        // The starting value is clamped to the range and then turned into pixels. Value 30 with
        // step 1 and 20px spacing gives offset 600.
        offset = indexOf(value) * tickSpacing;

        tickPaint.setColor(Color.parseColor("#C7C7CC"));
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#1890FF"));
        indicatorPaint.setStrokeWidth(3 * density);
        scroller = new OverScroller(context);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Only visible ticks are drawn. With centerX 200, spacing 20 and offset 1000, first is 40
        // and last is 61, and last is capped at count.
        int first = Math.max(0, (int) ((offset - centerX) / tickSpacing));
        int last = Math.min(count, (int) ((offset + centerX) / tickSpacing) + 1);
        for (int i = first; i <= last; i++) {
            // The tick whose pixel position equals offset lands exactly under the centre line.
            float x = centerX + i * tickSpacing - offset;
            // Every tenth index is long and labelled. Counting starts at index 0, not at a round
            // value.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.5f : 0.3f), tickPaint);
            if (major) {
                canvas.drawText(format(i), x, height * 0.5f + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker lives for each gesture; it is recycled and nulled on up or cancel.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so a touch grabs the ruler where it is.
                scroller.forceFinished(true);
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset, which shows higher values under the
                // centre.
                scrollTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Velocity is negated for the same reason as the drag. The fling is bounded to
                // 0..count*tickSpacing horizontally and fixed vertically.
                scroller.fling((int) offset, 0, -velocity, 0, 0, (int) (count * tickSpacing), 0, 0);
                // If the scroller is already finished, the ruler snaps at once. Otherwise an
                // animation frame is requested, which leads to computeScroll.
                if (scroller.isFinished()) {
                    settle();
                } else {
                    postInvalidateOnAnimation();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Nothing to do once a fling has ended; this also stops settle from running on every
        // redraw.
        if (scroller.isFinished()) return;
        // Returns false once the animation is over; that case and a finished scroller both end in
        // settle.
        boolean settling = scroller.computeScrollOffset();
        scrollTo(scroller.getCurrX());
        if (settling && !scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else {
            settle();
        }
    }

    private void scrollTo(float newOffset) {
        // Clamps to the ruler's pixel range and reports the nearest tick's value on each step,
        // before any snapping.
        offset = Math.max(0, Math.min(count * tickSpacing, newOffset));
        if (listener != null) listener.onScrollResult(format(Math.round(offset / tickSpacing)));
        invalidate();
    }

    /**
     * 吸附到最近刻度并给出结果
     */
    private void settle() {
        // Rounds to the nearest tick. An offset of 613 at 20px spacing becomes index 31 and offset
        // 620.
        int index = Math.round(offset / tickSpacing);
        offset = index * tickSpacing;
        invalidate();
        if (listener != null) listener.onEndResult(format(index));
    }

    private int indexOf(float value) {
        // Clamps to 0..count. With min 0 and step 1, value 150 on a ruler with count 100 gives
        // 100.
        return Math.max(0, Math.min(count, Math.round((value - minValue) / step)));
    }

    private String format(int index) {
        // Rounds the tick's value to one decimal. With min 150, step 0.5 and index 41 the value is
        // 170.5, and String.valueOf of the float gives "170.5".
        return String.valueOf(Math.round((minValue + index * step) * 10) / 10f);
    }

    public interface OnChooseResulterListener {
        /**
         * Called once per settle with the snapped value.
         */
        void onEndResult(String result);

        /**
         * Called on each offset change during drag or fling, possibly many times per gesture.
         */
        void onScrollResult(String result);
    }
}
