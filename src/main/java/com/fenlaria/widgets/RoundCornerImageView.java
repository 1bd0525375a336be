/*
 * Draws an ImageView's content clipped to a rounded rectangle. The radius is read once from the
 * cornerRadius attribute in the constructor. Each onDraw rebuilds the clip path from the current
 * size before the image is drawn.
 */
package com.fenlaria.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelririx.base.R;

/**
 * 圆角图片，圆角半径由 cornerRadius 指定（默认 8dp）
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * In pixels. The default of 8 times density is 8dp; at density 2.0 that is 16px.
     */
    private final float radius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs may be null from the shorter constructors; the default radius then applies.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = array.getDimension(R.styleable.RoundCornerImageView_cornerRadius,
                8 * getResources().getDisplayMetrics().density);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it follows size changes without a layout hook.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own image drawing, leaving later drawing
        // on the canvas unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
