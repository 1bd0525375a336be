/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * an axis: its range (set or taken from the data plus the spaces), its labels with their
 * formatter, grid lines and axis line.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    private float mSpaceMin = 0f;
    private float mSpaceMax = 0f;

    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** In dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /** With force, exactly count labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Space left below the smallest data value, in axis units, when no minimum is set. */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    /** Space left above the largest data value, in axis units, when no maximum is set. */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** Fixes the range from the data bounds wherever no minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin - mSpaceMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax + mSpaceMax;
        if (mAxisMaximum <= mAxisMinimum) {
            if (!mCustomAxisMax) mAxisMaximum = mAxisMinimum + 1f;
            else if (!mCustomAxisMin) mAxisMinimum = mAxisMaximum - 1f;
        }
    }

    /** The values labels and grid lines are drawn at, within the current range. */
    public float[] getLabelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels || range <= 0) {
            float[] values = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                values[i] = mAxisMinimum + range * i / (mLabelCount - 1);
            }
            return values;
        }
        // a round step (1, 2 or 5 times a power of ten) giving about labelCount labels
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[]{2, 5, 10}) {
            if (Math.abs(raw - m * magnitude) < Math.abs(raw - step)) step = m * magnitude;
        }
        double first = Math.ceil(mAxisMinimum / step) * step;
        int n = (int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
