/*
 * Loading indicator from the AVI library that always draws its dots red, by recolouring the passed
 * paint and then delegating to the base drawing.
 */
package com.fenlaria.sport.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

public class BallSpinFadeLoaderIndicatorImpl extends BallSpinFadeLoaderIndicator {

    private final static String TAG = "BallSpinFadeLoaderIndic";

    private boolean isDraw = false;

    public BallSpinFadeLoaderIndicatorImpl() {
        Log.d(TAG, "BallSpinFadeLoaderIndicatorImpl: ");
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The colour is set again on every draw, so any colour the caller put on this paint is
        // overridden.
        paint.setColor(Color.RED);
        super.draw(canvas, paint);
    }
}
