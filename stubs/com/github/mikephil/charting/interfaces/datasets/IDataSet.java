/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * what the charts and renderers read of a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue, null when the set is empty. */
    T getEntryForXValue(float xValue);

    String getLabel();

    int getColor();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    int getValueTextColor();

    YAxis.AxisDependency getAxisDependency();
}
