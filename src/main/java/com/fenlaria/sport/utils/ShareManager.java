/*
 * Shares one image through the UMeng ShareAction to the QQ, WEIXIN or WEIXIN_CIRCLE target. Each
 * helper wraps a File or a resource id in a UMImage and hands it to share, which attaches the
 * common shareListener. That listener logs start, success and cancel, and shows errors as a toast.
 */
package com.fenlaria.sport.utils;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelririx.base.ui.tool.ToastTool;

import java.io.File;

public class ShareManager {
    public static final String TAG = "ShareManager";
    public static void share(Activity activity,SHARE_MEDIA shareMedia,UMImage shareImage){
        // Builds and fires the share in one chain; the outcome arrives later through shareListener
        // rather than as a return value.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(shareImage)
                .setCallback(shareListener)
                .share();
    }

    /**
     * The File overloads give UMImage the image file itself.
     */
    public static void shareQQ(Activity activity,File shareImage){
        UMImage shareImg = new UMImage(activity, shareImage);
        share(activity,SHARE_MEDIA.QQ,shareImg);
    }
    public static void shareWeixinBuddy(Activity activity,File shareImage){
        UMImage shareImg = new UMImage(activity, shareImage);
        share(activity,SHARE_MEDIA.WEIXIN,shareImg);
    }
    public static void shareWeixinCircle(Activity activity,File shareImage){
        UMImage shareImg = new UMImage(activity, shareImage);
        share(activity,SHARE_MEDIA.WEIXIN_CIRCLE,shareImg);
    }

    /**
     * The int overloads give UMImage a resource id instead of a file.
     */
    public static void shareQQ(Activity activity,int resourcesId){
        UMImage shareImg = new UMImage(activity, resourcesId);
        share(activity,SHARE_MEDIA.QQ,shareImg);
    }
    public static void shareWeixinBuddy(Activity activity,int shareImage){
        UMImage shareImg = new UMImage(activity, shareImage);
        share(activity,SHARE_MEDIA.WEIXIN,shareImg);
    }
    public static void shareWeixinCircle(Activity activity,int shareImage){
        UMImage shareImg = new UMImage(activity, shareImage);
        share(activity,SHARE_MEDIA.WEIXIN_CIRCLE,shareImg);
    }

    /**
     * UMShare Listener回调
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e(TAG, "onStart:分享开始" );
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG, "onResult:分享成功了" );
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors are the only events shown to the user, and the toast text is the throwable's
            // message.
            ToastTool.showSingle(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e(TAG, "onCancel:取消了" );
        }

    };
}
