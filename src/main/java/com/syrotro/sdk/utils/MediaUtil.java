/*
 * Serves a web page's file input. takePhoto opens a chooser for images and returns the Uri where a
 * camera shot would be written. The camera is offered only when a MediaStore entry for the shot
 * can be created. The activity receives the result under REQUEST_CODE, getPathByIntent collects
 * the picked Uris, and getPath turns a file or content Uri into a filesystem path.
 */
package com.syrotro.sdk.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 网页 <input type="file"> 选图/拍照
 */
public class MediaUtil {

    /**
     * WoYunWebActivity 以此请求码接收结果
     */
    public static final int REQUEST_CODE = 99;

    private MediaUtil() {
    }

    /**
     * 打开选择器（相册或相机），结果回到 activity 的 onActivityResult(99)
     *
     * @return 拍照时照片写入的地址，无法创建时为 null
     */
    public static Uri takePhoto(Activity activity) {
        Uri photoUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "web_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The MediaStore row is created first so the camera has a place to write. If the
            // insert throws or returns null, only the gallery picker is offered.
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (photoUri != null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The camera is added as an extra choice beside the picker, and the write grant lets
            // the camera app write to photoUri.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, REQUEST_CODE);
        return photoUri;
    }

    /**
     * 选择结果中的全部文件，没有时为 null
     */
    public static Uri[] getPathByIntent(Intent data) {
        // A multiple selection arrives in ClipData and a single pick arrives as getData. data must
        // not be null.
        if (data.getClipData() != null) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() == null ? null : new Uri[]{data.getData()};
    }

    /**
     * uri 对应的文件路径，查不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        // The legacy DATA column is read; the method returns null when the provider has no row or
        // the query throws.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
