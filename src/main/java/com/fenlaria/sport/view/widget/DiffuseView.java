/*
 * Animates concentric rings that grow from a centre point and fade as they spread. radiusSet and
 * alphasSet are parallel lists read and updated at the same index. onMeasure rebuilds both lists
 * from the measured size, which restarts the animation. Each onDraw draws every ring, grows and
 * fades it, recycles the outermost ring into a new one at the centre, and invalidates to draw the
 * next frame.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenlaria.sport.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class DiffuseView extends View {

    //扩散圆圈透明度
    private List<Float> alphasSet = new ArrayList<Float>();
    /**
     * Alpha lost per pixel of radius, chosen so a ring reaches alpha 0 when its radius reaches
     * centerY.
     */
    private float pxAlpha;
    //扩散圆圈半径
    private List<Integer> radiusSet = new ArrayList<Integer>();
    //扩散圈圈数
    private int ringCount = 5;
    //垂直中心点的高度除数
    private int centralLocation = 2;
    //画笔
    Paint circlePaint;
    //圆心坐标
    private int centerX, centerY;
    private boolean isFill = true;
    private int setColor = Color.parseColor("#CAE0F9");


    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Without XML attributes, the field defaults apply.
        if (attrs == null) return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DiffuseView);

        ringCount = typedArray.getInt(R.styleable.DiffuseView_dv_ringCount, ringCount);
        centralLocation = typedArray.getInt(R.styleable.DiffuseView_dv_centralLocation, centralLocation);
        isFill = typedArray.getBoolean(R.styleable.DiffuseView_dv_isFill, isFill);
        setColor = typedArray.getColor(R.styleable.DiffuseView_dv_setColor, setColor);

        typedArray.recycle();
    }

    private void init() {
        radiusSet.clear();
        alphasSet.clear();

        circlePaint = new Paint();
        circlePaint.setColor(setColor);    //设置填充颜色
        circlePaint.setStrokeWidth(2);    //设置空心线宽
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);

        // Example: height 400 with divisor 2 gives centerY 200 and pxAlpha 1.275.
        centerY = getMeasuredHeight() / centralLocation;     //设置垂直中心点
        centerX = getMeasuredWidth() / 2;   //设置水平中心点
        pxAlpha = 255.0f / centerY;

        // With centerY 200 and 5 rings, w is 40 and the radii are 40, 80, …, 200. Alphas are
        // inserted at the front, so the list ends as [255, 204, 153, 102, 51], pairing the
        // smallest ring with full opacity.
        int w = centerY / ringCount;
        for (int i = 1; i <= ringCount; i++) {
            radiusSet.add(i * w);
            alphasSet.add(0, i * w * pxAlpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The lists are rebuilt on every measure pass, so the rings start again from their initial
        // spacing.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < radiusSet.size(); i++) {
            Integer radius = radiusSet.get(i);
            Float alpha = alphasSet.get(i);

            circlePaint.setAlpha((int) (alpha * 1f));
            canvas.drawCircle(centerX, centerY, radius, circlePaint);

            // Only rings still within centerY grow by 2 px, and each step lowers alpha by 2 ×
            // pxAlpha, floored at 0.
            if (radius <= centerY) {
                radiusSet.set(i, radius + 2);
                alphasSet.set(i, alpha - pxAlpha * 2 >= 0 ? alpha - pxAlpha * 2 : 0f);
            }
        }

        // New rings are inserted at index 0, so the last entry is always the largest. Once it
        // passes centerY, for example 200 growing to 202, it is replaced by a ring at radius 0
        // with alpha 255, and the ring count stays the same.
        if (radiusSet.get(radiusSet.size() - 1) > centerY) {
            radiusSet.remove(radiusSet.size() - 1);
            alphasSet.remove(alphasSet.size() - 1);
            radiusSet.add(0, 0);
            alphasSet.add(0, 255.0f);
        }

        // Requesting another draw from inside onDraw keeps the animation running for as long as
        // the view is drawn.
        invalidate();
    }
}
