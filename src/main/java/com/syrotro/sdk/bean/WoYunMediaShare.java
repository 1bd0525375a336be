package com.syrotro.sdk.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Gson target for the mediaShare web call; field names must match the JSON keys in the sample
 * below.
 */
public class WoYunMediaShare {

    /**
     * "mediaType": "video",
     * "shareInfo": {
     * "title": "标题",
     * "url": "http://xxx",
     * "image": "http://xxx"
     * },
     * "shareType": "WXSceneTimeline"
     */

    /**
     * 说明：
     * WXSceneTimeline	分享到朋友圈
     * WXSceneSession	分享到微信好友
     * WXSceneFavorite	分享到微信收藏
     * QQ	分享QQ
     * ShareQR	分享二维码
     * SaveLocal	保存到本地
     */
    public static final String SHARE_TYPE_WX_TIMELINE = "WXSceneTimeline";      //分享到朋友圈
    public static final String SHARE_TYPE_WXFRIENDS = "WXSceneSession";         //分享到微信好友
    public static final String SHARE_TYPE_WXFAV = "WXSceneFavorite";            //分享到微信收藏
    public static final String SHARE_TYPE_QQ = "QQ";                            //分享QQ
    public static final String SHARE_TYPE_QR = "ShareQR";                       //分享二维码
    public static final String SHARE_TYPE_LOCAL = "SaveLocal";                  //保存到本地

    /**
     * SOURCE retention means only lint checks these values. Gson can still set any string from
     * JSON.
     */
    @StringDef({SHARE_TYPE_WX_TIMELINE, SHARE_TYPE_WXFRIENDS, SHARE_TYPE_WXFAV, SHARE_TYPE_QQ, SHARE_TYPE_QR, SHARE_TYPE_LOCAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }
    @ShareType
    public String shareType;

    public static final String MEDIA_TYPE_VIDEO = "video";      //  分享视频
    public static final String MEDIA_TYPE_IMAGE = "image";     //  分享图
    public static final String MEDIA_TYPE_URL = "url";         //  分享资源定位符
    public static final String MEDIA_TYPE_MUSIC = "music";      //  分享音乐
    public static final String MEDIA_TYPE_TEXT = "text";       //  分享文字

    @StringDef({MEDIA_TYPE_VIDEO, MEDIA_TYPE_IMAGE, MEDIA_TYPE_URL, MEDIA_TYPE_MUSIC, MEDIA_TYPE_TEXT})
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {

    }
    @MediaType
    public String mediaType;

    public ShareInfo shareInfo;

    public static class ShareInfo {
        /**
         * title : 标题
         * url : www.baidu.com
         * image : http://xxx.jpg
         */

        public String title;
        public String url;
        public String image;

        /**
         * details and img are absent from the sample JSON and stay null when the payload omits
         * them.
         */
        public String details;  //描述

        public String img;      //下载图片分享朋友圈
    }
}
