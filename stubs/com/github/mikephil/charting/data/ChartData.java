/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * the data sets a chart shows, with their common bounds.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Null for an index out of range. */
    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public float getYMax() {
        // Unlike the library, which caches the bounds and refreshes them only on
        // notifyDataChanged(), these getters scan the sets on every call.
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) max = Math.max(max, set.getYMax());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) min = Math.min(min, set.getYMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        }
        return max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    /**
     * The entry of the highlighted data set at the highlight's x; null when there is none there.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry e = set.getEntryForXValue(highlight.getX());
        // The library returns the nearest entry as is; this stub gives null unless its x matches
        // exactly.
        return e == null || e.getX() != highlight.getX() ? null : e;
    }
}
