/*
 * Custom gauge view. It draws a 270-degree grey background arc and, over it, a gradient arc whose
 * sweep is proportional to a progress value from 0 to 100. setProgress clamps the value and
 * redraws. animateTo drives the same "progress" property through an ObjectAnimator with a slight
 * overshoot. onAttachedToWindow sweeps up from 0 to any progress set before attach. Colours come
 * from XML attributes, and size falls back to the fixed radius plus padding.
 */
package com.fenlaria.widgets;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelririx.base.R;

public class DashBoardView extends View {


    private static final String TAG = "DashBoardView";
    private LinearGradient gradient;
    /**
     * Field initializers call dp2px, which uses getResources(); this works because they run after
     * the View super constructor.
     */
    private float radius = dp2px(55);
    private float progress = 0;
    private float oldProgress = 0;

    private int ringStrokeWith = dp2px(8);
    // 弧线的矩形区域
    private RectF arcRectF = new RectF();
    // 画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ObjectAnimator animator;
    private int inset = dp2px(14);

    // 指针数量
    private int pointerCount = 36;
    // 指针的宽度
    private int pointerWidth = dp2px(1.2f);
    // 指针较短一方的高度
    private int shortPointerHeight = dp2px(2);
    // 指针较长一方的高度
    private int longPointerHeight = dp2px(4);


    private int defaultColor;
    private int fillColorEnd;
    private int fillColorStart;

    public DashBoardView(Context context) {
        this(context, null);
    }

    public DashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(ringStrokeWith);

        // A missing attribute yields colour 0, which is fully transparent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashBoardView);
        defaultColor = array.getColor(R.styleable.DashBoardView_defaultColor, 0);
        fillColorEnd = array.getColor(R.styleable.DashBoardView_fillColorEnd, 0);
        fillColorStart = array.getColor(R.styleable.DashBoardView_fillColorStart, 0);
        array.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing to sweep at 0; an animator from 0 to 0 would hold the gauge at 0 over a later
        // setProgress for 2 s.
        if (progress <= 0) return;
        // 从0到当前进度的动画
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Goes through setProgress so that each frame is clamped and invalidated.
                setProgress((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Clamps into 0..100 so the arc sweep stays within 0..270 degrees. The animator created by
     * animateTo calls this setter, so its keyframes are clamped too.
     */
    public void setProgress(float progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置切换动画
     *
     * @param progress 当前的进度
     */
    public void animateTo(float progress) {
        // 记录的老数据
        this.oldProgress = this.progress;
        // 保存新数据
        this.progress = progress;
        // Keyframes: at fraction 0 the old value, at 0.8 the overshoot, at 1 the target. The first
        // frame writes oldProgress back, which undoes the direct assignment above.
        Keyframe keyframe0 = Keyframe.ofFloat(0F, oldProgress);
        // Overshoot by 10% of the change. Example: going from 20 to 70 gives over = 70 + 50/100*10
        // = 75. Going from 0 to 100 gives 110, which setProgress clamps to 100, so there is no
        // visible overshoot at the top.
        float over = progress + ((progress - oldProgress) / 100 * 10);
        Log.d(TAG, "animateTo: over=" + over);
        Keyframe keyframe1 = Keyframe.ofFloat(0.8F, over);
        Keyframe keyframe2 = Keyframe.ofFloat(1F, progress);
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("progress", keyframe0, keyframe1, keyframe2));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A new animateTo cancels any running ObjectAnimator on this view for the same property.
        // Because oldProgress was read from the live value, the new sweep starts from what is on
        // screen.
        animator.setAutoCancel(true);
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED mode matches neither case and leaves that dimension at 0.
        int contentWidth = 0, contentHeight = 0;
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // Padding plus the diameter; for example, 110dp with no padding for the 55dp
                // radius.
                contentWidth = (int) (getPaddingLeft() + radius * 2 + getPaddingRight());
                break;
            case MeasureSpec.EXACTLY:
                contentWidth = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                contentHeight = (int) (getPaddingTop() + radius * 2 + getPaddingBottom());
                break;
            case MeasureSpec.EXACTLY:
                contentHeight = heightSize;
                break;
        }

        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halving by shift; for example, a width of 301 gives 150.
        float halfWidth = getWidth() >> 1;
        float halfHeight = getHeight() >> 1;
        // Built only once, from the width at the first draw, and reused on later draws.
        if (gradient == null) {
            gradient = new LinearGradient(0, halfHeight, getWidth(), halfHeight,
                    fillColorStart, fillColorEnd, Shader.TileMode.CLAMP);
        }


        // 绘制背景圆弧
        paint.setColor(defaultColor);
        paint.setShader(null);
        arcRectF.set(halfWidth - radius, halfHeight - radius, halfWidth + radius, halfHeight + radius);
        // Angles run clockwise from 3 o'clock. Starting at 135 and sweeping 270 leaves a 90-degree
        // gap centred at the bottom.
        canvas.drawArc(arcRectF, 135, 270, false, paint);

        // 绘制渐变的填充圆弧
        paint.setColor(Color.WHITE);
        paint.setShader(gradient);
        arcRectF.set(halfWidth - radius, halfHeight - radius, halfWidth + radius, halfHeight + radius);
        // 2.7 maps 0..100 onto the 270-degree track; for example, progress 50 sweeps 135 degrees.
        canvas.drawArc(arcRectF, 135, progress * 2.7F, false, paint);
    }

    /**
     * 绘制指针
     */
    private void drawPointers(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        paint.setStrokeWidth(pointerWidth);
        canvas.rotate(-130);
        // 每一格的角度
        int average = 360 / pointerCount;
        for (int i = 0; i < pointerCount; i++) {
            // 当前刻度的角度
            int rotate = (i * average) - 130;
            paint.setColor(Color.parseColor(progress / 100 * 360 * 0.75 + -130 <= rotate ? "#4DFFFFFF" : "#FFFFFF"));
            int height = rotate % 90 == 0 ? longPointerHeight : shortPointerHeight;
            if (rotate <= 135 && rotate >= -130) {
                canvas.drawLine(0, inset - radius, 0, (inset - radius) - height, paint);
                canvas.rotate(average);
            }
        }
        canvas.restore();
        paint.setStrokeWidth(ringStrokeWith);
    }

    protected int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }
}
