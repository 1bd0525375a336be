/*
 * Handles share requests from the IoT SDK by turning a WoYunMediaShare into a Umeng ShareAction,
 * or by saving its image to the device gallery. onRequestShare uses isValidUrl to sort
 * shareInfo.image into an address (or empty) or a base64 string. dispatchShare then either saves
 * locally when shareType is SaveLocal, or builds image, music, web or video media and picks the
 * platform through getPlatform. Saving writes a timestamped temp file under the app's external
 * pictures directory, and saveImage2Gallery copies that file into the public Pictures collection.
 * Base64 strings must carry a ";base64," marker, and only the text after it is decoded.
 */
package com.fenlaria.sport.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.fenlaria.iot.sdk.interfaces.IShareListener;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.pelririx.base.http.download.DownloadHelper;
import com.pelririx.base.http.download.IOUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分享实现
 * <p>1. Base64图片：解码后分享，或保存到相册</p>
 * <p>2. 本地图片/网络图片：按地址分享，网络图片可下载后保存到相册</p>
 */
public class IOTShareImpl implements IShareListener {
    private static final String TAG = "IOTShareImpl";

    @Override
    public void onRequestShare(Context context, WoYunMediaShare mediaShare) {
        // Logs the whole request as JSON, including any base64 image payload it carries.
        Log.d(TAG, "mediaShare: " + new Gson().toJson(mediaShare));
        String image = mediaShare.shareInfo.image;
        if (TextUtils.isEmpty(image) || isValidUrl(image)) {
            // 空或网络/本地地址
            dispatchShare(context, mediaShare, false);
        } else {
            // base64
            dispatchShare(context, mediaShare, true);
        }
    }

    private void dispatchShare(Context context, WoYunMediaShare mediaShare, boolean isBase64) {
        // String.valueOf turns a null shareType into "null", so it falls through to sharing.
        // SaveLocal returns before any media is built, so mediaType is never looked at for it.
        if ("SaveLocal".equals(String.valueOf(mediaShare.shareType))) {
            // 当条件为SaveLocal时,把分享信息中的image保存到相册
            storeImageLocally(context, mediaShare.shareInfo, isBase64);
            return;
        }

        // 判断分享内容类型
        switch (String.valueOf(mediaShare.mediaType)) {
            case "image":
                UMImage image;
                if (isBase64) {
                    // Base64 without the ";base64," marker is dropped silently here, since
                    // base64ToBytes would get -1 from indexOf and substring(-1) throws.
                    if (!mediaShare.shareInfo.image.contains(";base64,")) return;
                    // base64图片
                    image = new UMImage(context, base64ToBytes(mediaShare.shareInfo.image));
                } else {
                    // 本地图片、网络图片
                    image = new UMImage(context, mediaShare.shareInfo.image);
                }
                image.compressStyle = UMImage.CompressStyle.QUALITY;

                // getPlatform returns null for unknown or null share types, and that null is
                // passed to setPlatform as is.
                new ShareAction((Activity) context)
                        .withMedia(image)
                        .setPlatform(getPlatform(mediaShare.shareType))
                        .share();
                break;
            case "music":
                // Music takes its audio address from shareInfo.url, not from image, and its
                // description from details.
                UMusic music = new UMusic(mediaShare.shareInfo.url);
                music.setTitle(mediaShare.shareInfo.title);
                // The thumbnail comes from img first, then image; a null result leaves the thumb
                // unset.
                UMImage umMusicThumb = getThumbOrImage(context, mediaShare.shareInfo);
                if (umMusicThumb != null) {
                    // 缩略图
                    music.setThumb(umMusicThumb);
                }
                music.setDescription(mediaShare.shareInfo.details);

                new ShareAction((Activity) context)
                        .withMedia(music)
                        .setPlatform(getPlatform(mediaShare.shareType))
                        .share();
                break;
            case "url":
                UMWeb web = new UMWeb(mediaShare.shareInfo.url);
                web.setTitle(mediaShare.shareInfo.title);
                UMImage umWebThumb = getThumbOrImage(context, mediaShare.shareInfo);
                if (umWebThumb != null) {
                    // 缩略图
                    web.setThumb(umWebThumb);
                }
                web.setDescription(mediaShare.shareInfo.details);

                new ShareAction((Activity) context)
                        .withMedia(web)
                        .setPlatform(getPlatform(mediaShare.shareType))
                        .share();
                break;
            case "video":
                // Video takes its video address from shareInfo.image. Only null stops here; an
                // empty string still builds a UMVideo.
                if(mediaShare.shareInfo.image== null){
                    return;
                }
                UMVideo video = new UMVideo(mediaShare.shareInfo.image);
                video.setTitle(mediaShare.shareInfo.title);
                // When img is empty, this falls back to image, so the thumb is built from the same
                // string as the video address.
                UMImage umVideoThumb = getThumbOrImage(context, mediaShare.shareInfo);
                if (umVideoThumb != null) {
                    // 缩略图
                    video.setThumb(umVideoThumb);
                }
                video.setDescription(mediaShare.shareInfo.details);

                new ShareAction((Activity) context)
                        .withMedia(video)
                        .setPlatform(getPlatform(mediaShare.shareType))
                        .share();
                break;
            default:
                break;
        }
    }

    /**
     * 获取缩略图，优先使用img，其次使用image
     */
    private UMImage getThumbOrImage(Context context, WoYunMediaShare.ShareInfo shareInfo) {
        // Any exception, such as base64 without the marker, returns null for the whole lookup, so
        // a bad img also skips the fallback to image.
        try {
            String img = shareInfo.img;
            // A URL is passed as an address; any other non-empty img is decoded as base64.
            if (isValidUrl(img)) {
                // 网络
                return new UMImage(context, img);
            } else {
                if (!TextUtils.isEmpty(img)) {
                    // base64
                    return new UMImage(context, base64ToBytes(img));
                }
            }

            // Same rules applied to image when img gave nothing.
            if (isValidUrl(shareInfo.image)) {
                // 网络
                return new UMImage(context, shareInfo.image);
            } else {
                if (!TextUtils.isEmpty(shareInfo.image)) {
                    // base64
                    return new UMImage(context, base64ToBytes(shareInfo.image));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Saves the share image to the gallery through a temp file, showing a success or failure
     * toast.
     */
    private void storeImageLocally(Context context, WoYunMediaShare.ShareInfo shareInfo, boolean isBase64) {
        // Both branches write to this file, named like yyyyMMdd_HHmmss_SHARE.jpg; the .jpg name is
        // kept even when PNG bytes are written.
        File tmpFile = genTempFile(context, 1, "SHARE.jpg");
        // base64
        if (isBase64) {
            try {
                base64ToFile(shareInfo.image, tmpFile);
                saveImage2Gallery(context, tmpFile.getPath(), tmpFile.getName());
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            } catch (IOException | StringIndexOutOfBoundsException e) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // Returns so that base64 input never reaches the download branch.
            return;
        }

        // 网络
        if (isValidUrl(shareInfo.image)) {
            // Downloads on the io scheduler and delivers on the main thread, so the gallery copy
            // and the toasts run on the UI thread.
            DownloadHelper.download(shareInfo.image, tmpFile, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete: url下载成功");
                            try {
                                saveImage2Gallery(context, tmpFile.getPath(), tmpFile.getName());
                                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A copy failure reuses onError, so the user sees the same failure
                                // toast as a failed download.
                                onError(e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onError: url下载失败");
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Maps share types to Umeng platforms. A null shareType becomes "null", and it returns null
     * for that and any unlisted type.
     */
    private SHARE_MEDIA getPlatform(String shareType) {
        switch (String.valueOf(shareType)) {
            case "WXSceneSession":
                return SHARE_MEDIA.WEIXIN;
            case "WXSceneTimeline":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "WXSceneFavorite":
                return SHARE_MEDIA.WEIXIN_FAVORITE;
            case "QQ":
                return SHARE_MEDIA.QQ;
            default:
                return null;
        }
    }

    /**
     * 生成私有目录下的一个文件（不存在），目录不存在时返回null
     *
     * @param type 1：图片目录
     */
    @SuppressLint("SimpleDateFormat")
    private File genTempFile(Context context, int type, String filename) {
        // Only type 1 assigns a directory; types 0 and 2 leave dirPath null.
        String dirPath = null;
        switch (type) {
            case 0:
                break;
            case 1:
                dirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                break;
            case 2:
                break;
        }

        File dir = new File(dirPath);
        // The timestamp prefix keeps repeated saves from reusing one name: "SHARE.jpg" becomes
        // yyyyMMdd_HHmmss_SHARE.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date());
        filename = timeStamp + filename;

        // Returns null instead of creating the directory when it is missing.
        if (!dir.exists()) {
            return null;
        } else {
            // 可以创建文件
            return new File(dir, filename);
        }
    }

    /**
     * 将图片登记到媒体库
     */
    private void insertImageToMedia(Context context, File picFile) {
        // Used only on the pre-Q path, where the image was written with the File API and the media
        // store has no entry for it yet.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picFile.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.SIZE, picFile.length());
        values.put(MediaStore.Images.Media.TITLE, picFile.getName());
        // DATE_ADDED is in seconds, so the millisecond time is divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, new Date().getTime() / 1000);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.matches("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
    }

    /**
     * 将文件拷贝到公共图片目录
     *
     * @param context 上下文场景
     * @param filePath 文件路径
     * @param name 文件名
     * @throws IOException
     */
    private void saveImage2Gallery(Context context, String filePath, String name) throws IOException {
        OutputStream outputStream;
        File imageFile = null;
        // On Q and above, the MediaStore insert places the file under Pictures/com.obrerio.wxjk/
        // through RELATIVE_PATH, and that insert is the gallery entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/com.obrerio.wxjk/");
            Uri external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri insertUri = context.getContentResolver().insert(external, contentValues);
            outputStream = context.getContentResolver().openOutputStream(insertUri);
        } else {
            // Below Q, the file goes into the public Pictures/com.obrerio.wxjk folder by path;
            // mkdir creates only that last folder level.
            String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "com.obrerio.wxjk" + File.separator;
            File file = new File(imagePath);
            if (!file.exists()) {
                file.mkdir();
            }
            imageFile = new File(imagePath, name);
            outputStream = new FileOutputStream(imageFile);
        }

        // 执行拷贝
        IOUtil.copyStream(new FileInputStream(new File(filePath)), outputStream);
        // imageFile is set only on the pre-Q branch, so only that branch needs the manual media
        // registration.
        if (imageFile != null) {
            insertImageToMedia(context, imageFile);
        }
    }

    /**
     * base64保存到指定路径的指定文件
     */
    private void base64ToFile(String base64, File target) {
        // PNG is chosen when "png" appears anywhere in the string, such as a
        // "data:image/png;base64," prefix; all other input is saved as JPEG.
        boolean isPNG = base64.contains("png");
        Bitmap bitmap = ImageUtils.bytes2Bitmap(
                EncodeUtils.base64Decode(
                        (base64.substring(base64.indexOf(";base64,"))).replace(";base64,", "")
                )
        );

        if (isPNG) {
            ImageUtils.save(bitmap, target, Bitmap.CompressFormat.PNG, true);
        } else {
            ImageUtils.save(bitmap, target, Bitmap.CompressFormat.JPEG, true);
        }
    }

    private byte[] base64ToBytes(String base64) {
        // For "data:image/jpeg;base64,<payload>", substring starts at ";base64,<payload>" and
        // replace leaves "<payload>" for decoding.
        return EncodeUtils.base64Decode(
                (base64.substring(base64.indexOf(";base64,"))).replace(";base64,", "")
        );
    }
}
