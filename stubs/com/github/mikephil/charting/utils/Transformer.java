/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * maps values of one y axis (and the x axis) to pixels of the content rectangle and back.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    private float xPx(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin) / xRange * mViewPortHandler.contentWidth();
    }

    private float yPx(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight();
    }

    /** pts holds x, y pairs of values; they are replaced by pixels. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xPx(pts[i]);
            pts[i + 1] = yPx(pts[i + 1]);
        }
    }

    /** r holds values with top the larger y; it is replaced by its pixel rectangle. */
    public void rectValueToPixel(RectF r) {
        r.set(xPx(r.left), yPx(r.top), xPx(r.right), yPx(r.bottom));
    }

    /** pts holds x, y pairs of pixels; they are replaced by values. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xMin + (pts[i] - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * xRange;
            pts[i + 1] = yMin + (mViewPortHandler.contentBottom() - pts[i + 1]) / mViewPortHandler.contentHeight() * yRange;
        }
    }
}
