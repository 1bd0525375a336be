/*
 * Stand-in for AVLoadingIndicatorView 2.1.3's Indicator (com.wang.avi), which no registry serves:
 * a Drawable that animates while running. A repeating animator moves getProgress() from 0 to 1
 * every cycle and redraws; subclasses draw a frame in draw(Canvas, Paint) with the indicator's
 * colour already on the paint.
 */
package com.wang.avi;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Indicator extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFF999999;
    private int alpha = 255;
    private ValueAnimator animator;
    private float progress;

    public Indicator() {
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /** One cycle of the animation in milliseconds. */
    protected long getDuration() {
        return 1000;
    }

    /** Where the current cycle is, from 0 to 1. */
    protected float getProgress() {
        return progress;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        draw(canvas, paint);
    }

    @Override
    public void start() {
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(getDuration());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
