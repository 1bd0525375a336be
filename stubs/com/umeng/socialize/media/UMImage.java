/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. An image to share, from a URL, a file,
 * its bytes or a drawable resource, and how it is to be compressed.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private File file;
    private byte[] bytes;
    private int resId;

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, File file) {
        super(null);
        this.file = file;
    }

    public UMImage(Context context, byte[] bytes) {
        super(null);
        this.bytes = bytes;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public File getFile() {
        return file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getResId() {
        return resId;
    }
}
