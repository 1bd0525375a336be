/*
 * Draws a smooth line chart of seven daily values on MPAndroidChart's LineChart. The x labels are
 * month.day dates counting back from today, and the left axis shows thousands with a K suffix.
 * init() sets the styling, a custom renderer and a marker, then posts initLine() to turn off zoom
 * and scaling. setValues() rebuilds the single data set, rescales the y axis and highlights the
 * highest and lowest points. The chart is its own internal selection listener and restores that
 * min/max highlight whenever the selection is cleared. The colour setters store their values and
 * push some of them into the marker, the current data or the data set.
 */
package com.fenlaria.sport.view.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.charts.marker.MyMarkerView;
import com.fenlaria.sport.view.widget.charts.renderer.VerticalGradientLineChartRenderer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SportLineChart extends LineChart implements OnChartValueSelectedListener {

    private static final String TAG = "SportLineChart";

    private int markerTextColor;            // MarkerView
    private int labelTextColor;             // 标签
    private int gridLineColor;              // 网格线
    private int valueTextColor;             // 数值
    private int lineColor;                  // 线的颜色

    /**
     * The data set currently shown; it is null until setValues() runs, and setLineColor only
     * recolours it when present.
     */
    private LineDataSet set;
    /**
     * Axis maximum used when every value is zero. It is read only inside setValues, so changing it
     * affects the next call.
     */
    private float defaultMaxY = 12000F;

    public SportLineChart(Context context) {
        super(context);
    }

    public SportLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        // Must run before the marker and axis setup below, which read the colour fields.
        initColors();

        // Keeps this chart as the internal selection listener so that clearing a selection can
        // restore the min/max highlight.
        mSelectionListener = this;
        mRenderer = new VerticalGradientLineChartRenderer(this, mAnimator, mViewPortHandler);
        mMarker = new MyMarkerView(getContext(), R.layout.iot_custom_marker_view);
        ((MyMarkerView) mMarker).setTextColor(markerTextColor);
        getLegend().setEnabled(false);
        getDescription().setEnabled(false);
        getAxisRight().setEnabled(false);
        getAxisLeft().setDrawAxisLine(false);
        getXAxis().setDrawGridLines(false);
        // Half a unit of padding on each side keeps the first and last points, sitting on whole x
        // values, away from the edges.
        getXAxis().setSpaceMin(.5f);
        getXAxis().setSpaceMax(.5f);
        getXAxis().setTextColor(labelTextColor);
        getXAxis().setTextSize(12f);
        getXAxis().setDrawLabels(true);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // label each index with the date (7 - value) days before today
                Calendar calendar = Calendar.getInstance();
                // The x value is an index from 0 to 6, so index 6 shifts the date by -1
                // (yesterday) and index 0 shifts it by -7.
                calendar.add(Calendar.DAY_OF_MONTH, (int) value - 7);
                return (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
            }
        });
        mAxisLeft.setGridColor(gridLineColor);
        mAxisLeft.setGridLineWidth(.5f);
        mAxisLeft.setTextColor(labelTextColor);
        // Exactly four evenly spaced labels, for example 0, 4000, 8000 and 12000 with the default
        // maximum.
        mAxisLeft.setLabelCount(4, true);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(defaultMaxY);
        mAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Integer division drops the remainder: 2500 becomes "2K" and 1999 becomes "1K",
                // while values under 1000, such as 800, are shown as plain numbers.
                int data = (int) Math.ceil(value) / 1000;
                if (data == 0) {
                    return String.valueOf((int) value);
                } else {
                    return String.format(Locale.CHINA, "%dK", data);
                }
            }
        });
        setExtraBottomOffset(8f);

        initLine();

    }

    public float getDefaultMaxY() {
        return defaultMaxY;
    }

    public void setDefaultMaxY(float defaultMaxY) {
        this.defaultMaxY = defaultMaxY;
    }

    private void initLine() {

        post(() -> {

            // Disables zooming so the seven points always span the full width.
            setPinchZoom(false);
            setScaleXEnabled(false);
            setScaleYEnabled(false);
        });

    }

    private void initColors() {
        markerTextColor = Color.parseColor("#FF00BF6F");
        labelTextColor = Color.parseColor("#FF63646A");
        gridLineColor = Color.parseColor("#FFCCCCCC");
        valueTextColor = Color.parseColor("#FFCCCCCC");

        lineColor = Color.parseColor("#FF00BF6F");
    }

    /**
     * Replaces the chart's data with one line through the given entries. A null or empty list
     * produces a transparent, unselectable line of seven zero points at x 0 to 6, so only the axes
     * and grid show.
     */
    public void setValues(List<Entry> values) {

        final boolean isNullValues = values == null || values.isEmpty();

        // 在数据为空的时候，构造默认数据
        if (isNullValues) {
            values = Arrays.asList(
                    new Entry(0, 0),
                    new Entry(1, 0),
                    new Entry(2, 0),
                    new Entry(3, 0),
                    new Entry(4, 0),
                    new Entry(5, 0),
                    new Entry(6, 0)
            );
        }

        set = new LineDataSet(values, "\u5662\u91cc\u7ed9");

        set.setColor(isNullValues ? Color.TRANSPARENT : lineColor);
        set.setDrawFilled(false);
        set.setLineWidth(2);
        // A highlight 24 pixels wide makes the selected position show as a broad vertical band
        // rather than a thin line.
        set.setHighlightLineWidth(24);
        set.setDrawValues(false);
        set.setHighlightEnabled(!isNullValues);
        // Horizontal Bezier smoothing curves the line between points without moving the points
        // themselves.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData(set);
        lineData.setValueTextColor(valueTextColor);
        float maxY = lineData.getYMax();
        // Leaves 20% headroom above the highest point, so a maximum of 5000 gives an axis top of
        // 6000. All-zero data uses defaultMaxY instead of a top of 0.
        mAxisLeft.setAxisMaximum(maxY == 0 ? defaultMaxY : lineData.getYMax() * 1.2f);
        this.setData(lineData);

        // Must follow setData, because highlightMinMax reads the data back through getLineData().
        highlightMinMax();
    }

    /**
     * 设置高亮线的颜色
     *
     * @param gradientColors int[]
     */
    public void setHighlightGradient(int[] gradientColors) {
        // Only has an effect when the renderer installed in init() is still in place.
        if (mRenderer instanceof VerticalGradientLineChartRenderer) {
            VerticalGradientLineChartRenderer renderer = (VerticalGradientLineChartRenderer) mRenderer;
            renderer.setGradientColors(gradientColors);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
        // Clearing a selection brings back the highest and lowest point highlights shown after
        // setValues.
        highlightMinMax();
    }

    /**
     * Highlights the highest and lowest points by x position; for y values 3, 9, 1 at x 0, 1, 2 it
     * highlights x 1 and x 2. When several entries match, the last one wins. An entry equal to the
     * maximum is never checked against the minimum, so with all values equal, minX stays 0.
     */
    private void highlightMinMax() {
        ILineDataSet lineDataSet = (LineDataSet) getLineData().getDataSets().get(0);
        float max = lineDataSet.getYMax();
        Log.d(TAG, "highlightMinMax: max=" + max);
        float min = lineDataSet.getYMin();
        Log.d(TAG, "highlightMinMax: min=" + min);
        int maxX = 0, minX = 0;
        for (int i = 0; i < lineDataSet.getEntryCount(); i++) {
            Entry entry = lineDataSet.getEntryForIndex(i);
            Log.d(TAG, "highlightMinMax: " + entry.toString());
            if (entry.getY() == max) {
                maxX = (int) entry.getX();
            } else if (entry.getY() == min) {
                minX = (int) entry.getX();
            }
        }

        // A NaN y with data set index 0 selects each point by its x value alone.
        highlightValues(new Highlight[]{new Highlight(maxX, Float.NaN, 0), new Highlight(minX, Float.NaN, 0)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the base drawing, only while no data has been set.
        if (mData == null) {
            drawNoData(canvas);
        }
    }

    private void drawNoData(Canvas canvas) {

    }

    public int getMarkerTextColor() {
        return markerTextColor;
    }

    public void setMarkerTextColor(int markerTextColor) {
        this.markerTextColor = markerTextColor;

        ((MyMarkerView) mMarker).setTextColor(markerTextColor);
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;

        // Applies the colour to data that is already loaded; later setValues calls apply the
        // stored field themselves.
        LineData data = getLineData();
        if (data != null) {
            data.setValueTextColor(this.valueTextColor);
        }
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        // Recolours the current line directly, because setValues reads lineColor only when it
        // builds a new set.
        if (set != null) {
            set.setColor(lineColor);
        }
    }

    @SuppressWarnings("unused")
    private OnChartValueSelectedListener myValueChangedListener;
}
