/*
 * Turns an image file into a byte stream. The file is decoded, scaled to width by height unless it
 * already has that size, and each ARGB pixel is packed as RGB565 with alpha dropped.
 * loadWatchFaceBytes is loadImageBytes without saving.
 */
package cn.selnorex.bluetoothsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 表盘/照片图片转手表屏幕数据：按目标尺寸缩放，每像素 RGB565 两字节（低字节在前）
 */
public class ImageUtils2 {

    private static final String TAG = "ImageUtils2";

    /**
     * @param save 为 true 时把转换结果另存为 path + ".bin"
     * @return 图片无法读取时为 null
     */
    public static byte[] loadImageBytes(String path, int width, int height, boolean save) {
        Bitmap bitmap = loadBitmap(path, width, height);
        if (bitmap == null) return null;
        byte[] bytes = bitmapToBytes(bitmap);
        if (save) {
            // A failed save is only logged, and the converted bytes are still returned.
            try (FileOutputStream out = new FileOutputStream(path + ".bin")) {
                out.write(bytes);
            } catch (IOException e) {
                LogUtils2.log(TAG, "保存失败: " + e.getMessage());
            }
        }
        return bytes;
    }

    public static byte[] loadWatchFaceBytes(String path, int width, int height) {
        return loadImageBytes(path, width, height, false);
    }

    public static Bitmap loadBitmap(String path, int width, int height) {
        if (path == null) return null;
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        // A bitmap of exactly the target size is returned unscaled. Any other size is stretched to
        // fit, ignoring the aspect ratio.
        if (source.getWidth() == width && source.getHeight() == height) return source;
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two bytes per pixel, so a 240x240 image gives 115200 bytes.
        byte[] bytes = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps the top 5 red, 6 green and 5 blue bits. Pure white 0xFFFFFFFF gives 0xFFFF,
            // and pure red 0xFFFF0000 gives 0xF800.
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            bytes[i * 2] = (byte) rgb565;
            bytes[i * 2 + 1] = (byte) (rgb565 >> 8);
        }
        return bytes;
    }
}
