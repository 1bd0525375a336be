/*
 * Draws a bar chart of seven daily values on MPAndroidChart's BarChart. The x labels are month.day
 * dates counting back from today, and the left axis is labelled in hours. init() sets the styling,
 * a custom renderer and a marker, then posts initBar(), which installs a zero placeholder only if
 * setValues() has not already supplied data. setValues() rebuilds the single data set, rescales
 * the y axis and highlights the largest and smallest bars. The chart registers itself as its own
 * selection listener, swaps the bar gradient between a normal pair and an unselected pair as the
 * selection changes, and forwards each event to the listener passed to
 * setOnChartValueSelectedListener.
 */
package com.fenlaria.sport.view.widget.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.charts.marker.MyMarkerView;
import com.fenlaria.sport.view.widget.charts.renderer.RoundCornerBarRenderer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SportBarChart extends BarChart implements OnChartValueSelectedListener {

    private static final String TAG = "SportLineChart";

    private int markerTextColor;            //MarkerView
    private int labelTextColor;             //标签
    private int gridLineColor;              //网格线
    private int valueTextColor;             //数值
    private int barColor;                   //柱形颜色

    /**
     * Gradient pair used on every bar while a bar is selected; applyUnselected() pushes it into
     * the current data set.
     */
    private int unselectedColorStart, unselectedColorEnd;
    /**
     * Gradient pair used when nothing is selected; applyNormal() pushes it into the current data
     * set.
     */
    private int normalColorStart, normalColorEnd;

    /**
     * The data set currently shown. It stays null until setValues() runs, and initBar() checks it
     * to decide whether a placeholder is needed.
     */
    private BarDataSet mBarDataSet = null;

    /**
     * Axis maximum used when every value is zero, so the empty chart still shows a scale.
     */
    private float defaultMaxY = 12;

    public SportBarChart(Context context) {
        super(context);
    }

    public SportBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Colours must be set before the axis setup below, which reads labelTextColor and
        // gridLineColor.
        initColors();
        // Makes the chart its own internal listener. setOnChartValueSelectedListener is overridden
        // to store the outside listener separately, so it cannot replace this one.
        mSelectionListener = this;
        mRenderer = new RoundCornerBarRenderer(this, mAnimator, mViewPortHandler);
        mMarker = new MyMarkerView(getContext(), R.layout.iot_custom_marker_view);
        getLegend().setEnabled(false);
        getDescription().setEnabled(false);
        getAxisRight().setEnabled(false);
        getAxisLeft().setDrawAxisLine(false);
        getXAxis().setDrawGridLines(false);
        // Half a unit of padding on each side keeps the first and last bars, centred on whole x
        // values, from being clipped.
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
        // Forces exactly four evenly spaced labels from 0 to the axis maximum, for example 0, 4, 8
        // and 12 when the maximum is 12.
        mAxisLeft.setLabelCount(4, true);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(defaultMaxY);
        mAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Rounds up to whole hours, so 3.2 is shown as "4h"; only an exact 0 is shown
                // without a unit.
                int data = (int) Math.ceil(value);
                if (data == 0) {
                    return "0";
                } else {
                    return String.format(Locale.CHINA, "%dh", data);
                }
            }
        });
        setExtraBottomOffset(8f);
        initBar();
    }

    private void initBar() {

        // Runs on a later main-loop pass. Data handed to setValues() before it executes is kept;
        // the zero placeholder is installed only when no data has been set.
        post(() -> {

            // Disables all zooming so the seven fixed bars always fill the width.
            setPinchZoom(false);
            setScaleXEnabled(false);
            setScaleYEnabled(false);

            if (mBarDataSet == null) {
                setValues(null);
            }

        });

    }

    private void initColors() {
        markerTextColor = Color.parseColor("#FF00BF6F");
        labelTextColor = Color.parseColor("#FF63646A");
        gridLineColor = Color.parseColor("#FFCCCCCC");
        valueTextColor = Color.parseColor("#FFCCCCCC");
        barColor = Color.parseColor("#FF00BF6F");

        unselectedColorStart = Color.parseColor("#FFC3A8FC");
        unselectedColorEnd = Color.parseColor("#FFDCCAFF");

        normalColorStart = Color.parseColor("#FF8A53FE");
        normalColorEnd = Color.parseColor("#FFB08AFF");
    }

    @SuppressWarnings("unused")
    private void setUnselectedColor(int fromColor, int toColor) {
        this.unselectedColorStart = fromColor;
        this.unselectedColorEnd = toColor;
        applyUnselected();
    }

    /**
     * Called from onValueSelected so that every bar takes the unselected gradient; the highlighted
     * bar is drawn with the highlight colour instead.
     */
    private void applyUnselected() {
        if (mBarDataSet != null) {
            mBarDataSet.setGradientColor(unselectedColorStart, unselectedColorEnd);
        }
    }

    @SuppressWarnings("unused")
    private void setNormalColor(int fromColor, int toColor) {
        this.normalColorStart = fromColor;
        this.normalColorEnd = toColor;
        applyNormal();
    }

    private void applyNormal() {
        if (mBarDataSet != null) {
            mBarDataSet.setGradientColor(normalColorStart, normalColorEnd);
        }
    }

    /**
     * Replaces the chart's data with one bar per entry. A null or empty list produces seven
     * invisible zero bars at x 0 to 6 that cannot be highlighted.
     */
    public void setValues(List<BarEntry> entries) {

        final boolean isNullValues = entries == null || entries.isEmpty();

        if (isNullValues) {
            //构造默认数据
            entries = Arrays.asList(
                    new BarEntry(0, 0),
                    new BarEntry(1, 0),
                    new BarEntry(2, 0),
                    new BarEntry(3, 0),
                    new BarEntry(4, 0),
                    new BarEntry(5, 0),
                    new BarEntry(6, 0)
            );
        }

        mBarDataSet = new BarDataSet(entries, "\u5662\u91cc\u7ed9");

        // Placeholder bars are transparent, so an empty chart shows only the axes and grid.
        mBarDataSet.setColor(isNullValues ? Color.TRANSPARENT : barColor);
        mBarDataSet.setHighLightColor(Color.parseColor("#FF8A53FE"));
        mBarDataSet.setHighLightAlpha(255);
        mBarDataSet.setDrawValues(false);
        // Disabled for the placeholder so that tapping an empty chart selects nothing.
        mBarDataSet.setHighlightEnabled(!isNullValues);
        mBarDataSet.setGradientColor(Color.parseColor("#FFC3A8FC"), Color.parseColor("#FFDCCAFF"));

        BarData barData = new BarData(mBarDataSet);
        barData.setValueTextColor(valueTextColor);
        // Bar width is in x units, so each bar fills 55% of the one-unit slot between neighbouring
        // entries.
        barData.setBarWidth(.55f);
        float maxY = barData.getYMax();
        // Leaves 20% headroom above the tallest bar; a maximum of 10 gives an axis top of 12.
        // All-zero data falls back to defaultMaxY, because a top of 0 would leave no range.
        mAxisLeft.setAxisMaximum(maxY == 0 ? defaultMaxY : barData.getYMax() * 1.2f);
        this.setData(barData);

        // Overrides the gradient set on the data set above with the normal pair, so later
        // setNormalColor calls also take effect here.
        applyNormal();
        // Must run after setData, because highlightMinMax reads the data back from getBarData().
        highlightMinMax();

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The chart receives the selection first, changes the gradient, then passes the event on.
        applyUnselected();

        if (myChartValueSelectedListener != null) {
            myChartValueSelectedListener.onValueSelected(e, h);
        }
    }

    @Override
    public void onNothingSelected() {
        // Clearing a selection brings back the normal gradient and the min/max highlights that
        // setValues showed.
        applyNormal();
        highlightMinMax();

        if (myChartValueSelectedListener != null) {
            myChartValueSelectedListener.onNothingSelected();
        }
    }

    /**
     * Highlights the bar with the largest y and the bar with the smallest y by their x positions.
     * For y values 2, 5, 1 at x 0, 1, 2, it highlights x 1 and x 2. When several entries match,
     * the last one wins. An entry equal to the maximum is never checked against the minimum, so if
     * all values are equal, minX stays 0.
     */
    private void highlightMinMax() {
        IBarDataSet barDataSet = (BarDataSet) getBarData().getDataSets().get(0);
        float max = barDataSet.getYMax();
        Log.d(TAG, "highlightMinMax: max=" + max);
        float min = barDataSet.getYMin();
        Log.d(TAG, "highlightMinMax: min=" + min);
        int maxX = 0, minX = 0;
        for (int i = 0; i < barDataSet.getEntryCount(); i++) {
            BarEntry barEntry = barDataSet.getEntryForIndex(i);
            Log.d(TAG, "highlightMinMax: " + barEntry.toString());
            if (barEntry.getY() == max) {
                maxX = (int) barEntry.getX();
            } else if (barEntry.getY() == min) {
                minX = (int) barEntry.getX();
            }
        }

        // A NaN y with data set index 0 selects each bar by its x value alone.
        highlightValues(new Highlight[]{new Highlight(maxX, Float.NaN, 0), new Highlight(minX, Float.NaN, 0)});
    }


    /**
     * Listener supplied from outside, kept apart from mSelectionListener so that the chart's own
     * handling always runs first.
     */
    protected OnChartValueSelectedListener myChartValueSelectedListener;

    @Override
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.myChartValueSelectedListener = listener;
    }

    /**
     * Casts mMarker, which init() always sets to a MyMarkerView.
     */
    public void setMarkerTextColor(int markerTextColor) {
        this.markerTextColor = markerTextColor;

        ((MyMarkerView) mMarker).setTextColor(markerTextColor);
    }
}
