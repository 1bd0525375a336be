/*
 * Builds a vertical stack of three charts from the charting library: two line charts and one bar
 * chart. Each chart is created in code at full width with a 300 dp minimum height. The steps line
 * chart starts with seven zero-valued points so it has something to draw before real data arrives.
 * Callers reach the charts through the getters and fill them, and this view keeps no data of its
 * own.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.fenlaria.sport.view.widget.charts.SportBarChart;
import com.fenlaria.sport.view.widget.charts.SportLineChart;

import java.util.Arrays;

public class SportChartsView extends LinearLayout {
    private SportBarChart sleepChart;
    private SportLineChart stepsChart;
    private SportLineChart sportChar;
    private int minHeight;

    public SportChartsView(Context context) {
        this(context, null);
    }

    public SportChartsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Utils converts density-independent pixels to pixels, so 300 becomes 600 px on a screen
        // with density 2.0.
        minHeight = (int) Utils.convertDpToPixel(300f);
        sleepChart = new SportBarChart(context);
        stepsChart = new SportLineChart(context);
        sportChar = new SportLineChart(context);

        // One point per x index from 0 to 6, each with y = 0.
        stepsChart.setValues(Arrays.asList(
                new Entry(0, 0f),
                new Entry(1, 0f),
                new Entry(2, 0f),
                new Entry(3, 0f),
                new Entry(4, 0f),
                new Entry(5, 0f),
                new Entry(6, 0f)));

        sleepChart.setMinimumHeight(minHeight);
        stepsChart.setMinimumHeight(minHeight);
        sportChar.setMinimumHeight(minHeight);

        // One LayoutParams object serves all three children. They are stacked top to bottom as
        // steps, sport, sleep, which differs from the field order.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(stepsChart, layoutParams);
        addView(sportChar, layoutParams);
        addView(sleepChart, layoutParams);
    }

    public SportBarChart getSleepChart() {
        return sleepChart;
    }

    public SportLineChart getStepsChar() {
        return stepsChart;
    }

    public SportLineChart getSportChar() {
        return sportChar;
    }
}
