package com.fenlaria.sport.view.widget.charts.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer whose highlight line runs through the content height in a vertical gradient:
 * the first color at the top, the last at the bottom. Without gradient colors (fewer than two) it
 * draws the plain highlight line.
 */
public class VerticalGradientLineChartRenderer extends LineChartRenderer {

    private int[] gradientColors;

    public VerticalGradientLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    @Override
    protected void drawHighlightLines(Canvas c, float x, float y, ILineDataSet set) {
        if (gradientColors == null || gradientColors.length < 2) {
            super.drawHighlightLines(c, x, y, set);
            return;
        }
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mHighlightPaint.setShader(new LinearGradient(x, top, x, bottom, gradientColors, null, Shader.TileMode.CLAMP));
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        c.drawLine(x, top, x, bottom, mHighlightPaint);
        mHighlightPaint.setShader(null);
    }
}
