// Stand-in for the UTE watch SDK's custom-dial picture helper (com.yc.pedometer.dial.PicUtils), which no
// registry serves. Dial picture data: five ints (width, height, layout, withTime, colour) followed by
// the background as big-endian RGB565 pixels.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yc.pedometer.utils.SPUtil;

import java.nio.ByteBuffer;

public class PicUtils {

    private static final PicUtils INSTANCE = new PicUtils();

    public static PicUtils getInstance() {
        return INSTANCE;
    }

    /** A plain dark face at the watch's resolution. */
    public Bitmap getDefaultPreview(Context context) {
        SPUtil sp = SPUtil.getInstance(context);
        Bitmap bmp = Bitmap.createBitmap(sp.getResolutionWidth(), sp.getResolutionHeight(), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.DKGRAY);
        return bmp;
    }

    /** The background scaled to width x height, with the colour the time is drawn in. */
    public byte[] defaultPicToData(Context context, int width, int height, int layout, Bitmap background,
                                   boolean withTime, int color) {
        Bitmap bg = Bitmap.createScaledBitmap(background, width, height, true);
        ByteBuffer b = ByteBuffer.allocate(20 + width * height * 2);
        b.putInt(width).putInt(height).putInt(layout).putInt(withTime ? 1 : 0).putInt(color);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) b.putShort(Rgb.toRgb565(bg.getPixel(x, y)));
        }
        return b.array();
    }

    /** The dial as it will look: the background with a ring in the time colour. */
    public Bitmap readyForPreview(Context context, byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        int width = b.getInt(), height = b.getInt();
        b.getInt();
        boolean withTime = b.getInt() == 1;
        int color = b.getInt();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) bmp.setPixel(x, y, Rgb.fromRgb565(b.getShort()));
        }
        if (withTime) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2, width / 40f));
            new Canvas(bmp).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 4f, paint);
        }
        return bmp;
    }
}
