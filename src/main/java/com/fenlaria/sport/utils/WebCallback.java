/*
 * Bridges web SDK callbacks to native sharing, gallery saving, activity launch and subscribe
 * messages. Data refreshes fan out to a static listener list shared by every instance. mediaShare
 * decides whether the image field is base64 data or a URL/empty, then dispatchShare either saves
 * the image to the gallery or builds a share-SDK media object for the media type and sends it to
 * the platform chosen by getPlatform. share opens WebShareActivity, and disposableMsg converts the
 * payload with a Gson round trip and passes it to WechatManager.
 */
package com.fenlaria.sport.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.fenlaria.sport.view.activity.WebShareActivity;
import com.fenlaria.sport.wxapi.WechatManager;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.bean.WoYunDisposableMsg;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunShare;
import com.syrotro.sdk.callback.WoYunGlobalSDKCallbackImpl;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class WebCallback extends WoYunGlobalSDKCallbackImpl {

    private static final String TAG = "WebCallback";
    /**
     * Passed to startActivityForResult in share so the calling Activity can tell this result apart
     * from others.
     */
    private static final int REQUEST_CODE_SHARE = 1110;

    public interface WebDataUpdateListener {
        void update(WebDataRefresh webDataRefresh);
    }

    /**
     * Static, so listeners added through the static methods receive refreshes delivered to any
     * WebCallback instance.
     */
    private static List<WebDataUpdateListener> webDataUpdateListenerList = new ArrayList<>();

    @Override
    public void dataRefresh(WebDataRefresh webDataRefresh) {
        // Hands the same refresh object to each listener in registration order.
        for (WebDataUpdateListener listener : webDataUpdateListenerList) {
            listener.update(webDataRefresh);
        }
    }

    public static void addWebDataUpdateListener(WebDataUpdateListener webDataUpdateListener) {
        // The contains check (by equals) keeps each listener in the list at most once, so
        // registering twice does not produce duplicate updates.
        if (!webDataUpdateListenerList.contains(webDataUpdateListener)) {
            webDataUpdateListenerList.add(webDataUpdateListener);
        }
    }

    public static void removeWebDataUpdateListener(WebDataUpdateListener webDataUpdateListener) {
        // Removing a listener that was never added leaves the list unchanged.
        webDataUpdateListenerList.remove(webDataUpdateListener);
    }

    /*
    ShareType                   Value               Expected values and description
    mediaType                  WoYunMediaType       “url”(分享按钮)   “image”(分享图片) “video” (分享视频)“music"(分享音乐)
    shareType                  WoYunShareType       “WXSceneSession”: 微信好友  "WXSceneTimeline" : 微信朋友圈" “WXSceneFavorite” 微信收藏  "QQ"： QQ好友  "SaveLocal": 保存图片
     */
    @Override
    public void mediaShare(Context context, WoYunMediaShare woYunMediaShare) {
        Log.d(TAG, "mediaShare: " + new Gson().toJson(woYunMediaShare));
        String imagePathOrBase64 = woYunMediaShare.shareInfo.image;
        //image是空 或 用户直接分享url
        //都不为空为base64
        if (!TextUtils.isEmpty(imagePathOrBase64) && !isValidUrl(imagePathOrBase64)) {
            dispatchShare(context, woYunMediaShare, true);
        } else {
            dispatchShare(context, woYunMediaShare, false);
        }

    }

    private void dispatchShare(Context context, WoYunMediaShare woYunMediaShare, boolean base64) {
        // String.valueOf turns a null shareType into "null", so the comparison cannot throw.
        // SaveLocal skips the media type entirely and only stores the image.
        if ("SaveLocal".equals(String.valueOf(woYunMediaShare.shareType))) {
            storeImageLocally(context, woYunMediaShare.shareInfo, base64);
            return;
        }

        UMWeb web;
        // A null mediaType becomes "null" and, like any unknown type, reaches the empty default
        // branch, so nothing is shared.
        switch (String.valueOf(woYunMediaShare.mediaType)) {

            case "url":
                String urlPage = woYunMediaShare.shareInfo.url;
                web = new UMWeb(urlPage);
                web.setTitle(woYunMediaShare.shareInfo.title);
                UMImage image;
                // The thumbnail may come from either img or image. When neither yields an image,
                // the page is shared without a thumbnail.
                image = getThumbOrImage(context, woYunMediaShare.shareInfo);
                if (image != null) {
                    web.setThumb(image);
                }
                web.setDescription(woYunMediaShare.shareInfo.details);//描述
                // The context is cast to Activity, so a non-Activity Context throws
                // ClassCastException here. getPlatform returns null for share types it does not
                // map.
                new ShareAction((Activity) context)
                        .withMedia(web)
                        // from string to SHARE_MEDIA
                        .setPlatform(getPlatform(woYunMediaShare.shareType))//传入平台
                        .share();
                break;
            case "video":
                // The video address is read from the image field, not url. A null value ends the
                // call without sharing.
                String urlVideo = woYunMediaShare.shareInfo.image;
                if (urlVideo == null) {
                    return;
                }
                UMVideo video = new UMVideo(urlVideo);
                video.setTitle(woYunMediaShare.shareInfo.title);//视频的标题
                image = getThumbOrImage(context, woYunMediaShare.shareInfo);
                if (image != null) {
                    video.setThumb(image);  //视频的缩略图
                }
                video.setDescription(woYunMediaShare.shareInfo.details);//视频的描述
                new ShareAction((Activity) context)
                        .withMedia(video)
                        // from string to SHARE_MEDIA
                        .setPlatform(getPlatform(woYunMediaShare.shareType))//传入平台
                        .share();

                break;
            case "music":
                String musicUrl = woYunMediaShare.shareInfo.url;
                UMusic music = new UMusic(musicUrl);
                music.setTitle(woYunMediaShare.shareInfo.title);//需要音乐的标题
                image = getThumbOrImage(context, woYunMediaShare.shareInfo);
                if (image != null) {
                    music.setThumb(image);  //音乐的缩略图
                }
                music.setDescription(woYunMediaShare.shareInfo.details);//音乐的描述
                new ShareAction((Activity) context)
                        .withMedia(music)
                        // from string to SHARE_MEDIA
                        .setPlatform(getPlatform(woYunMediaShare.shareType))//传入平台
                        .share();
                break;
            case "image":
                UMImage uMImage;
                if (base64) {
                    // The marker check comes first because base64ToBytes throws
                    // StringIndexOutOfBoundsException when ";base64," is absent. Without the
                    // marker, nothing is shared.
                    if (!woYunMediaShare.shareInfo.image.contains(";base64,")) return;
                    uMImage = new UMImage(context, base64ToBytes(woYunMediaShare.shareInfo.image));
                } else {
                    // 使用 图片地址
                    uMImage = new UMImage(context, woYunMediaShare.shareInfo.image);
                }
                // Asks the share SDK to compress by quality when the image must be shrunk.
                uMImage.compressStyle = UMImage.CompressStyle.QUALITY;

                new ShareAction((Activity) context)
                        .withMedia(uMImage)
                        .setPlatform(getPlatform(woYunMediaShare.shareType))//传入平台
                        .share();
                break;
            default:
        }
    }

    /**
     * Checks img first and then image. Each value that matches the URL regex is used as a URL, and
     * any other non-empty value is decoded as base64. An exception, such as a missing base64
     * marker in img, is swallowed and returns null without trying image.
     */
    private UMImage getThumbOrImage(Context context, WoYunMediaShare.ShareInfo shareInfo) {
        try {
            // 优先 img -> image
            String tImg = shareInfo.img;
            if (isValidUrl(tImg)) {
                return new UMImage(context, tImg);
            }

            if (!TextUtils.isEmpty(tImg)) {
                return new UMImage(context, base64ToBytes(tImg));
            }

            tImg = shareInfo.image;
            if (isValidUrl(tImg)) {
                return new UMImage(context, tImg);
            }

            if (!TextUtils.isEmpty(tImg)) {
                return new UMImage(context, base64ToBytes(tImg));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void storeImageLocally(Context context,
                                   WoYunMediaShare.ShareInfo shareInfo,
                                   boolean base64) {
        // Creates a timestamped name ending in SHARE.jpg inside the app's external Pictures
        // directory. genTempFile returns null when that directory does not exist.
        File tmpFile = genTempFile(context, 1, "SHARE.jpg");
        // The base64 path runs synchronously. StringIndexOutOfBoundsException is caught because
        // base64ToFile throws it when the ";base64," marker is missing.
        if (base64) {
            try {
                base64ToFile(shareInfo.image, tmpFile);
                saveImage2Gallery(context, tmpFile.getPath(), tmpFile.getName());
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            } catch (IOException | StringIndexOutOfBoundsException e) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (isValidUrl(shareInfo.image)) {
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
                                // Calls onError directly so a failed gallery copy shows the same
                                // failure toast as a failed download.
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

    private SHARE_MEDIA getPlatform(String platform) {
        // Maps the four web scene names to share-SDK platforms. Anything else, including null
        // (which becomes "null"), returns null.
        switch (String.valueOf(platform)) {
            case "WXSceneSession":
                return SHARE_MEDIA.WEIXIN;
            case "QQ":
                return SHARE_MEDIA.QQ;
            case "WXSceneTimeline":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "WXSceneFavorite":
                return SHARE_MEDIA.WEIXIN_FAVORITE;
            default:
                return null;
        }
    }

    @Override
    public void share(Context context, WoYunShare woYunShare) {
        Intent intent = WebShareActivity.shareIntent(context, "share_type_url", woYunShare);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // 由父Activity保存模糊背景，通过Intent传递路径
            String savePath = FastBlurUtility
                    .saveBitmap(context, FastBlurUtility.getBlurBackgroundDrawer(activity));
            intent.putExtra("bgPath", savePath);
            activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
        } else {
            // Without an Activity, no blurred background is supplied and no result comes back.
            context.startActivity(intent);
        }
    }

    private File genTempFile(Context context, int sdCardType, String title) {
        String path = null;
        // Only type 1 sets a directory, the app-specific external Pictures folder. Any other value
        // leaves path null.
        switch (sdCardType) {
            case 1:
                path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            default:
                break;
        }
        // The name follows the pattern yyyyMMdd_HHmmss_ plus the title, in the device's default
        // time zone, so two saves within the same second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_")
                .format(new Date()) + title;
        File file = new File(path);
        File newFile = null;
        if (file.exists()) {
            newFile = new File(file, timeStamp);
        }
        return newFile;
    }


    /**
     * Registers an already written file with MediaStore so gallery apps can list it. It is used
     * only on the pre-Q path.
     */
    private void insertImageToMedia(Context context, File f1) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, f1.getPath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, f1.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.SIZE, f1.length());
        values.put(MediaStore.Images.Media.TITLE, f1.getName());
        Date date = new Date();
        long dateTaken = date.getTime();
        //insert一张图
        values.put(MediaStore.Images.Media.DATE_ADDED, dateTaken / 1000);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    @Override
    public void disposableMsg(Context context, WoYunDisposableMsg woYunDisposableMsg) {
        Gson gson = new Gson();
        // The Gson round trip copies each field whose JSON name matches a field of
        // SubscribeMessage.Req. Fields that do not match are dropped.
        SubscribeMessage.Req req = gson.fromJson(gson.toJson(woYunDisposableMsg),
                SubscribeMessage.Req.class);
        WechatManager.getInstance().sendSubscribeMessage(context, req);
    }

    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String regex = "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        return url.matches(regex);
    }

    /**
     * 保存本地相册
     *
     * @param context
     * @param path
     * @param displayName
     */
    private void saveImage2Gallery(Context context, final String path, final String displayName) throws IOException {
        OutputStream out;
        File des = null;
        // From Android Q on, the image is written through a MediaStore row under
        // Pictures/com.obrerio.wxjk/. Older versions write the same folder directly and then
        // register the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + "com.obrerio.wxjk" + "/");
            @SuppressLint("InlinedApi")
            Uri contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = context.getContentResolver().insert(contentUri, values);

            out = context.getContentResolver().openOutputStream(uri);
        } else {
            String targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + "com.obrerio.wxjk" + File.separator;
            File desDir = new File(targetDir);
            if (!desDir.exists()) {
                // mkdir creates only the last folder level, which is enough because the public
                // Pictures directory is its parent.
                desDir.mkdir();
            }
            des = new File(targetDir, displayName);
            out = new FileOutputStream(des);
        }

        File src = new File(path);
        // Copies the temporary file's bytes unchanged into the gallery destination, whether that
        // is the MediaStore stream or the direct file.
        IOUtil.copyStream(new FileInputStream(src), out);
        // des is set only on the pre-Q path, so only that path registers the file explicitly.
        if (des != null) {
            insertImageToMedia(context, des);
        }
    }

    private byte[] base64ToBytes(String image) {
        // Everything up to and including the marker is stripped: "data:image/png;base64,AAAA"
        // becomes ";base64,AAAA" and then "AAAA". Without the marker, indexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException.
        String tempBase64 = image.substring(image.indexOf(";base64,"));
        String base64 = tempBase64.replace(";base64,", "");
        return EncodeUtils.base64Decode(base64);
    }

    private void base64ToFile(String image, File file) {
        // The format depends on whether "png" appears anywhere in the string, payload included. A
        // "data:image/png" prefix saves PNG, and anything else saves JPEG.
        boolean isPng = image.contains("png");
        String tempBase64 = image.substring(image.indexOf(";base64,"));
        String base64 = tempBase64.replace(";base64,", "");
        Bitmap bitmap = ImageUtils.bytes2Bitmap(EncodeUtils.base64Decode(base64));
        if (isPng) {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, true);
        } else {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
        }
    }

}
