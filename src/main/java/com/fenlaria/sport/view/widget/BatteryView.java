/*
 * Draws a horizontal battery icon: a nub on the left, a rounded outline, and a fill whose width
 * follows value as a percentage, coloured by thresholds. onDraw must call drawHead, drawFrame and
 * drawBattery in that order. drawFrame recomputes the fill rectangle on every draw, and
 * drawBattery then shrinks it from the left, so the shrink never carries over between frames.
 * setValue stores the percentage and requests a redraw.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.fenlaria.sport.sdk.R;

public class BatteryView extends View {
    private final static String TAG = "BatteryView";

    /**
     * colors[i] is used for the first i where value <= values[i]. For example, 15 gives red and 50
     * gives green; a value above 100 matches neither, and the paint keeps its previous colour.
     */
    private int[] colors = {Color.parseColor("#FFFF3B30"), Color.parseColor("#FF00BF6F")};
    private int[] values = {20, 100};

    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //边框宽度, 电池电量到外框的边距, 边框和头部的圆角，电池头部的宽度
    private float frameWidth = dpToPixel(2f), frameRadius = dpToPixel(2f), framePadding = dpToPixel(.5f),
            headWidth = frameWidth, headSize;

    // 外边框矩形 和 电池电量矩形
    private RectF battery = new RectF(), frameRect = new RectF();

    /**
     * Treated as a fill percentage; the width calculation in drawBattery assumes it lies in 0–100.
     */
    private int value = 0;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        framePaint.setColor(Color.parseColor("#63646A"));

        // Without XML attributes, the dp-based defaults stay in effect.
        if (attrs == null) return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.iot_BatteryView);

        // Each default is truncated to int, because getDimensionPixelSize takes and returns whole
        // pixels.
        frameWidth = typedArray.getDimensionPixelSize(R.styleable.iot_BatteryView_bv_frameWidth, (int) frameWidth);
        frameRadius = typedArray.getDimensionPixelSize(R.styleable.iot_BatteryView_bv_frameRadius, (int) frameRadius);
        framePadding = typedArray.getDimensionPixelSize(R.styleable.iot_BatteryView_bv_framePadding, (int) framePadding);
        headWidth = typedArray.getDimensionPixelSize(R.styleable.iot_BatteryView_bv_headWidth, (int) headWidth);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawHead(canvas);
        drawFrame(canvas);
        drawBattery(canvas);
    }

    private void drawHead(Canvas canvas) {
        // 居中 并占据中间1/5的位置
        int height = getHeight();
        // The nub is one fifth of the height and centred; for example, height 50 gives headSize 10
        // and startY 20.
        headSize = height / 5f;
        int startY = (int) (height / 2 - headSize / 2);

        // The stroke is centred on x = headWidth and the clip below removes its right half, so
        // doubling the width leaves exactly headWidth visible, with the left end rounded.
        framePaint.setStrokeWidth(headWidth * 2);
        framePaint.setStrokeCap(Paint.Cap.ROUND);

        //裁掉头部右侧的区域，只绘制头部线条左侧的部分
        canvas.save();

        // DIFFERENCE keeps only the strip left of headWidth, so the nub does not overlap the
        // frame.
        canvas.clipRect(headWidth, 0, getWidth(), getHeight(), Region.Op.DIFFERENCE);

        canvas.drawLine(headWidth, startY, headWidth, startY + headSize, framePaint);

        canvas.restore();
    }

    private void drawFrame(Canvas canvas) {
        framePaint.setStrokeWidth(frameWidth);
        framePaint.setStyle(Paint.Style.STROKE);

        // The frame starts right where the nub ends and is inset by one stroke width on its other
        // sides, so the stroke stays inside the view.
        frameRect.set(headWidth, 0 + frameWidth, getWidth() - frameWidth, getHeight() - frameWidth);

        float batteryPadding = frameWidth + framePadding;

        Log.e(TAG, "drawFrame: frame   = " + frameRect);
        // The fill sits inside the stroke plus the padding on every side; for example, frameWidth
        // 6 and padding 1.5 inset it by 7.5 px.
        battery.set(frameRect.left + batteryPadding, frameRect.top + batteryPadding, frameRect.right - batteryPadding, frameRect.bottom - batteryPadding);

        Log.e(TAG, "drawFrame: battery = " + battery);

        canvas.drawRoundRect(frameRect, frameRadius, frameRadius, framePaint);
    }

    private void drawBattery(Canvas canvas) {
        //更新当前值的颜色
        for (int i = 0; i < colors.length; i++) {
            if (value <= values[i]) {
                fillPaint.setColor(colors[i]);
                break;
            }
        }

        //根据电量百分比更改电量矩形的左边界
        battery.left += battery.width() * (100 - value) / 100f;

        //绘制当前的电池电量
        canvas.drawRoundRect(battery, frameRadius, frameRadius, fillPaint);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * dp to pixel
     *
     * @param dp dp值
     * @return dp to pixel
     */
    private float dpToPixel(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // If no metrics are available, the dp value is returned unconverted.
        if (displayMetrics == null) return dp;
        return dp * displayMetrics.density;
    }

    /**
     * Static form of the instance setter, for callers that pass the view explicitly.
     */
    public static void setValue(BatteryView view, int value) {
        view.setValue(value);
    }
}
