package com.fenlaria.sport.view.widget.charts.marker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Marker of the sport charts: shows the highlighted value in the first TextView of its layout,
 * centred above the highlighted point. Whole values show without decimals, others with up to two.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final DecimalFormat format = new DecimalFormat("0.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findTextView(this);
    }

    public void setTextColor(int color) {
        if (tvContent != null) {
            tvContent.setTextColor(color);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (tvContent != null) {
            tvContent.setText(formatValue(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    /**
     * The text shown for a highlighted y value.
     */
    protected String formatValue(float value) {
        return format.format(value);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-getWidth() / 2f, -getHeight());
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
