/*
 * An ImageView that shows an SVG file by parsing it with AndroidSVG, rendering it to a Picture and
 * drawing that picture into a bitmap. setIconColor tints the current image with a colour string.
 */
package com.syrotro.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 显示 svg 文件的图标，可按颜色着色
 */
public class SVGImageView extends AppCompatImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 读取并显示 svg；文件不存在或无法解析时不改变当前图片
     */
    public void setImageSVG(File file) {
        try (InputStream in = new FileInputStream(file)) {
            Picture picture = SVG.getFromInputStream(in).renderToPicture();
            // A picture with zero width or height would make createBitmap throw, so the current
            // image is kept in that case.
            if (picture.getWidth() <= 0 || picture.getHeight() <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawPicture(picture);
            setImageBitmap(bitmap);
        } catch (IOException | SVGParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 以 color（如 "#FFFFFF"）为图标着色
     */
    public void setIconColor(String color) {
        // SRC_IN keeps the image's alpha and replaces its colour, so the icon's shape stays and
        // every opaque pixel takes the colour. A string that cannot be parsed throws
        // IllegalArgumentException.
        setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }
}
