/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * a line data set as renderers read it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    /** In pixels. */
    float getLineWidth();

    /** In pixels. */
    float getHighlightLineWidth();

    int getHighLightColor();
}
