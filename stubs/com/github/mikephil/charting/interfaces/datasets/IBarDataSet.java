/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * a bar data set as renderers read it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Null when the bars are drawn in plain getColor(). */
    GradientColor getGradientColor();

    int getHighLightColor();

    int getHighLightAlpha();
}
