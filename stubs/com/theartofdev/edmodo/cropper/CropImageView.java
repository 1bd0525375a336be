/*
 * Stand-in for Android-Image-Cropper 2.8's CropImageView (com.theartofdev.edmodo.cropper), which no
 * registry serves: shows a bitmap fitted to the view with a crop window over it (drawn as a
 * rectangle or an oval, with thirds guidelines when asked). Dragging inside the window moves it,
 * dragging a corner resizes it (keeping the aspect ratio when fixed). getCroppedImage returns the
 * part of the bitmap under the window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's CropImageView, which is a FrameLayout holding an image view and a crop
 * overlay, this stub is one plain View that draws the bitmap and window itself and handles only
 * single-finger drags.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * The library also has ON_TOUCH, which shows the guidelines only while the window is touched;
     * this stub has no such value.
     */
    public enum Guidelines {
        OFF, ON
    }

    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.OFF;
    private boolean fixAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private int minWidth;
    private int minHeight;

    /** Where the bitmap is drawn, and its scale (view pixels per bitmap pixel). */
    private final RectF imageRect = new RectF();
    private float scale = 1;
    private final RectF window = new RectF();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Path shade = new Path();
    private final float touchRadius;

    private int dragCorner = -1;
    private boolean dragWindow;
    private float lastX;
    private float lastY;

    /**
     * The library also has a (Context, AttributeSet) constructor for inflating from XML; this stub
     * has only this one, so it cannot be declared in a layout file.
     */
    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
        guidePaint.setColor(0x77FFFFFF);
        shadePaint.setColor(0x99000000);
        shade.setFillType(Path.FillType.EVEN_ODD);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        layoutImage();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        if (aspectX > 0 && aspectY > 0) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            layoutImage();
        }
    }

    public void setMinCropResultSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap into the view and puts the largest window that fits in the middle. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - w) / 2;
        float top = getPaddingTop() + (height - h) / 2;
        imageRect.set(left, top, left + w, top + h);
        float ww = w;
        float wh = h;
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (ww / wh > ratio) ww = wh * ratio;
            else wh = ww / ratio;
        }
        window.set(imageRect.centerX() - ww / 2, imageRect.centerY() - wh / 2,
                imageRect.centerX() + ww / 2, imageRect.centerY() + wh / 2);
        invalidate();
    }

    /** The part of the bitmap under the crop window, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        if (imageRect.isEmpty()) return bitmap;
        Rect area = new Rect(
                Math.round((window.left - imageRect.left) / scale),
                Math.round((window.top - imageRect.top) / scale),
                Math.round((window.right - imageRect.left) / scale),
                Math.round((window.bottom - imageRect.top) / scale));
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) return bitmap;
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, null);
        shade.reset();
        shade.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) shade.addOval(window, Path.Direction.CW);
        else shade.addRect(window, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, borderPaint);
        else canvas.drawRect(window, borderPaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = cornerAt(x, y);
                dragWindow = dragCorner < 0 && window.contains(x, y);
                lastX = x;
                lastY = y;
                return dragCorner >= 0 || dragWindow;
            case MotionEvent.ACTION_MOVE:
                if (dragWindow) {
                    float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, x - lastX));
                    float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                dragWindow = false;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) return i;
        }
        return -1;
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays. */
    private void resize(float x, float y) {
        float fixedX = dragCorner == 0 || dragCorner == 3 ? window.right : window.left;
        float fixedY = dragCorner == 0 || dragCorner == 1 ? window.bottom : window.top;
        float signX = dragCorner == 0 || dragCorner == 3 ? -1 : 1;
        float signY = dragCorner == 0 || dragCorner == 1 ? -1 : 1;
        float maxW = signX < 0 ? fixedX - imageRect.left : imageRect.right - fixedX;
        float maxH = signY < 0 ? fixedY - imageRect.top : imageRect.bottom - fixedY;
        float minW = Math.min(maxW, Math.max(touchRadius * 2, minWidth * scale));
        float minH = Math.min(maxH, Math.max(touchRadius * 2, minHeight * scale));
        float w = Math.max(minW, Math.min(maxW, (x - fixedX) * signX));
        float h = Math.max(minH, Math.min(maxH, (y - fixedY) * signY));
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        float otherX = fixedX + signX * w;
        float otherY = fixedY + signY * h;
        window.set(Math.min(fixedX, otherX), Math.min(fixedY, otherY), Math.max(fixedX, otherX), Math.max(fixedY, otherY));
    }
}
