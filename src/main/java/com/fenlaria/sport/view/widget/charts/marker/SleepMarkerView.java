package com.fenlaria.sport.view.widget.charts.marker;

import android.content.Context;

import java.util.Locale;

/**
 * Marker of the sleep chart, whose values are hours: shows them as hours and minutes, e.g. 7.5
 * as "7小时30分".
 */
public class SleepMarkerView extends MyMarkerView {

    public SleepMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    protected String formatValue(float value) {
        int minutes = Math.round(value * 60);
        return String.format(Locale.CHINA, "%d小时%d分", minutes / 60, minutes % 60);
    }
}
