/*
 * Stand-in for AVLoadingIndicatorView 2.1.3's BallSpinFadeLoaderIndicator (com.wang.avi), which no
 * registry serves: eight balls on a circle; the lit ball goes round once per cycle and the balls
 * behind it shrink and fade.
 */
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {
    private static final int BALLS = 8;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float ballRadius = size / 10;
        float circleRadius = size / 2 - ballRadius;
        int baseAlpha = paint.getAlpha();
        float lit = getProgress() * BALLS;
        for (int i = 0; i < BALLS; i++) {
            // 0 for the lit ball, growing for the balls behind it
            float behind = ((lit - i) % BALLS + BALLS) % BALLS;
            float fade = 1 - behind / BALLS;
            double angle = 2 * Math.PI * i / BALLS;
            float x = bounds.exactCenterX() + (float) (circleRadius * Math.cos(angle));
            float y = bounds.exactCenterY() + (float) (circleRadius * Math.sin(angle));
            paint.setAlpha((int) (baseAlpha * (0.3f + 0.7f * fade)));
            canvas.drawCircle(x, y, ballRadius * (0.4f + 0.6f * fade), paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
