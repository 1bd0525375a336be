/*
 * Helpers for EditText input filters and for a rounded background with a shadow behind a view.
 * addFilters appends to the filters already on the field, which is how addSpaceFilter2Edit adds
 * SPACE_FILTER. generateBackgroundWithShadow resolves colour and dimension resources, switches the
 * view to a software layer and returns a drawable padded for the shadow.
 */
package com.fenlaria.sport.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

public class ViewUtil {
    /**
     * Rejects an insertion only when the inserted text is exactly one space, returning empty text
     * to drop it. Returning null keeps any other input, so a pasted string that contains spaces
     * still passes.
     */
    public static final InputFilter SPACE_FILTER = (source, start, end, dest, dstart, dend) -> {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    };


    public static void addFilters(EditText editText, InputFilter... filter) {
        // Keeps existing filters first, such as a length limit, and appends the new ones after
        // them, so setting the new array does not lose earlier rules.
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + filter.length];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        System.arraycopy(filter, 0, newFilters, oldFilters.length, filter.length);
        editText.setFilters(newFilters);
    }

    public static void addSpaceFilter2Edit(EditText editText) {
        addFilters(editText, SPACE_FILTER);
    }


    /**
     * 生成带阴影的圆角背景
     */
    public static Drawable generateBackgroundWithShadow(final View view,
                                                        @ColorRes final int bgColor,
                                                        @DimenRes final int radius,
                                                        @ColorRes final int shadowColor,
                                                        @DimenRes final int elevation,
                                                        final int gravity) {
        // Radius and elevation are dimension resources converted to pixels; elevation sets the
        // shadow space left around the shape.
        final float cornerRadius = view.getContext().getResources().getDimension(radius);
        int shadowRadius = (int) view.getContext().getResources().getDimension(elevation);
        int colorBlack = ContextCompat.getColor(view.getContext(), shadowColor);
        int tempColor = ContextCompat.getColor(view.getContext(), bgColor);

        final float[] cornerRadiusArray = new float[] { cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius };

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(cornerRadius, 0, 0, 0);

        final int xOffset = 0;
        int yOffset;

        final Rect padding = new Rect();
        padding.left = shadowRadius;
        padding.right = shadowRadius;

        // Gravity chooses which side gets double space and where the shadow shifts. With elevation
        // 6px, TOP gives padding 12 on top and 6 below with the shadow moved up 2px, CENTER gives
        // 6 on both sides with no shift, and any other value mirrors TOP downward.
        switch (gravity) {
            case Gravity.TOP:
                padding.top = shadowRadius * 2;
                padding.bottom = shadowRadius;
                yOffset = -shadowRadius / 3;
                break;
            case Gravity.CENTER:
                padding.top = shadowRadius;
                padding.bottom = shadowRadius;
                yOffset = 0;
                break;
            default:
                padding.top = shadowRadius;
                padding.bottom = shadowRadius * 2;
                yOffset = shadowRadius / 3;
                break;
        }

        // The shadow blur is a third of the corner radius, drawn in shadowColor and offset by
        // yOffset. The view is switched to a software layer for its whole drawing so that this
        // paint shadow on the shape is rendered.
        final ShapeDrawable fill = new ShapeDrawable();
        //设置整个布局的区域边距
        fill.setPadding(padding);
        //设置背景
        fill.getPaint().setColor(tempColor);
        //设置阴影的参数
        fill.getPaint().setShadowLayer(cornerRadius / 3, xOffset, yOffset, colorBlack);


        //使用软件层绘制阴影
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, fill.getPaint());

        //设置背景的形状
        fill.setShape(new RoundRectShape(cornerRadiusArray, null, null));
        // Wraps the shape in a one-layer LayerDrawable, inset by the shadow size on the left and
        // right and twice that on top and bottom, whatever the gravity, leaving room for the
        // shadow to show.
        final LayerDrawable drawable = new LayerDrawable(new Drawable[] { fill });

        //设置padding区域
        drawable.setLayerInset(0, shadowRadius,
                shadowRadius * 2,
                shadowRadius,
                shadowRadius * 2);

        return drawable;
    }
}
