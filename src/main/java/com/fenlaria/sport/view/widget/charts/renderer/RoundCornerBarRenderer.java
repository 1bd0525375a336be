/*
 * Replaces the bar and highlight drawing of BarChartRenderer. For each entry, prepareBarRect sets
 * mBarRect to that bar's bounds, and the code then draws a rounded rectangle into it. Bars use
 * mRenderPaint and highlights use mHighlightPaint, so each draw depends on prepareBarRect having
 * run just before it.
 */
package com.fenlaria.sport.view.widget.charts.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws bars, and the highlighted ones, with rounded corners whose radius is half the bar width.
 */
public class RoundCornerBarRenderer extends BarChartRenderer {

    public RoundCornerBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // The gradient is read once per data set. It is rebuilt for each bar from that bar's own
        // top to its bottom, so every bar shows the full start-to-end range whatever its height.
        GradientColor gradient = dataSet.getGradientColor();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            prepareBarRect(dataSet.getEntryForIndex(j), dataSet);
            if (gradient != null) {
                mRenderPaint.setShader(new LinearGradient(mBarRect.left, mBarRect.top, mBarRect.left, mBarRect.bottom,
                        gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
            } else {
                mRenderPaint.setShader(null);
                mRenderPaint.setColor(dataSet.getColor());
            }
            // Half the width as the radius makes the ends fully round; a 20px-wide bar gets 10px
            // corners.
            float radius = mBarRect.width() / 2f;
            c.drawRoundRect(mBarRect, radius, radius, mRenderPaint);
        }
        // Clears the shader so the last bar's gradient does not carry over into later drawing with
        // the shared paint.
        mRenderPaint.setShader(null);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX());
            // Only an entry lying exactly at the highlight's x is drawn; any other entry the
            // lookup returns is skipped rather than highlighting a neighbour.
            if (e == null || e.getX() != high.getX()) {
                continue;
            }
            prepareBarRect(e, set);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float radius = mBarRect.width() / 2f;
            c.drawRoundRect(mBarRect, radius, radius, mHighlightPaint);
            // Records the top centre of the bar as the highlight's draw point, so a marker is
            // placed at the top of the bar.
            high.setDraw(mBarRect.centerX(), mBarRect.top);
        }
    }
}
