// Stand-in for the UTE watch SDK's dial file helper (com.yc.pedometer.dial.Rgb), which no registry serves.
// Dial file: DIAL_MAGIC, dial number, length and bytes of the picture data (PicUtils), then the preview
// (width, height, RGB565 pixels). The simulated watch reads the dial number from this header.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class Rgb {

    /** "UTED" */
    public static final int DIAL_MAGIC = 0x55544544;
    private static final Rgb INSTANCE = new Rgb();

    public static Rgb getInstance() {
        return INSTANCE;
    }

    public static void LogD(String msg) {
        Log.d("Rgb", msg);
    }

    /** The file's bytes, or null if it cannot be read. */
    public byte[] readBinToByte(Context context, String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The preview as a mutable ARGB copy, ready to be drawn on. */
    public Bitmap mergeBitmap(Bitmap preview) {
        return preview.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The dial file for picture data and its preview; name and type are not part of the file. */
    public byte[] compositePreviewToByte(Context context, byte[] data, Bitmap preview, int dialNumber,
                                         String name, String dialType) {
        int w = preview.getWidth(), h = preview.getHeight();
        ByteBuffer b = ByteBuffer.allocate(12 + data.length + 8 + w * h * 2);
        b.putInt(DIAL_MAGIC).putInt(dialNumber).putInt(data.length).put(data).putInt(w).putInt(h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) b.putShort(toRgb565(preview.getPixel(x, y)));
        }
        return b.array();
    }

    public Bitmap roundedCornerBitmap(Bitmap bmp) {
        Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = Math.min(bmp.getWidth(), bmp.getHeight()) / 8f;
        canvas.drawRoundRect(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, 0, 0, paint);
        return out;
    }

    public Bitmap zoomBitmap(Bitmap bmp, float scaleX, float scaleY) {
        return Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * scaleX),
                Math.round(bmp.getHeight() * scaleY), true);
    }

    static short toRgb565(int argb) {
        return (short) (((Color.red(argb) >> 3) << 11) | ((Color.green(argb) >> 2) << 5) | (Color.blue(argb) >> 3));
    }

    static int fromRgb565(short v) {
        int r = (v >> 11) & 0x1f, g = (v >> 5) & 0x3f, b = v & 0x1f;
        return Color.rgb(r << 3 | r >> 2, g << 2 | g >> 4, b << 3 | b >> 2);
    }
}
