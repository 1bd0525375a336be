/*
 * Wraps the WeChat open SDK in a lazily built singleton that shares text, images, music, video and
 * web pages, and requests subscription messages. The constructor creates and registers an IWXAPI,
 * reads the template id into a static field and re-registers on WeChat's refresh broadcast. Share
 * methods wrap the payload in a WXMediaMessage, turn thumbnails into PNG bytes, tag a
 * type-plus-millis transaction and send through the shared api field, which the subscribe methods
 * replace.
 */
package com.fenlaria.sport.wxapi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlaria.sport.App;
import com.fenlaria.sport.utils.ChannelUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 微信工具类
 */
public class WechatManager {
    /**
     * Read once at class initialization; every API this class creates or registers uses this id.
     */
    private static final String APP_ID = ChannelUtil.getWXAppId();

    /**
     * Marked volatile so getInstance's unlocked check never sees a reference to a half-built
     * instance.
     */
    private static volatile WechatManager mInstance;

    /**
     * setApi can swap this, so the share methods and the refresh receiver use whatever object it
     * holds at call time.
     */
    private IWXAPI api;

    private WechatManager() {
        final Context context = App.get();
        // templateId is static but set only here, so it is null until getInstance first runs.
        templateId = ChannelUtil.getWXTemplateId();

        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        // Each refresh broadcast re-registers whichever api the field holds at that moment.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * The outer null test skips locking once the instance exists; the inner one stops two threads
     * that both saw null from each running the constructor.
     */
    public static WechatManager getInstance() {
        if (mInstance == null) {
            synchronized (WechatManager.class) {
                if (mInstance == null) {
                    mInstance = new WechatManager();
                }
            }
        }
        return mInstance;
    }

    public static IWXAPI getApi() {
        return getInstance().api;
    }

    public static void setApi(IWXAPI api) {
        WechatManager.getInstance().api = api;
    }

    /**
     * 分享文本
     *
     * @param text      分享文本信息
     * @param shareType 分享到朋友类型
     */
    public void shareText(String text, @ShareScene int shareType) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;// 发送文本类型的消息时，title字段不起作用
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        // shareType is passed through unchecked, so -1 from an unmatched matchScene name reaches
        // the SDK as is.
        req.scene = shareType;
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param bmp       分享图片
     * @param width     图片的宽
     * @param height    图片的高
     * @param shareType 分享到朋友类型
     * @param openId    用户openId
     */
    public void shareImage(Bitmap bmp, int width, int height, @ShareScene int shareType, String openId) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);
        // 初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The thumbnail below is scaled from bmp before bmp.recycle(), since a recycled bitmap
        // can't be read; a non-positive width or height becomes 80, so (-1, -1) gives 80x80. The
        // caller's bitmap is unusable afterwards.
        msg.mediaObject = imgObj;
        // 设置压缩缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width > 0 ? width : 80, height > 0 ? height : 80, true);
        // 回收bitmap
        bmp.recycle();
        // 设置缩略图
        msg.thumbData = bmpToByteArray(thumbBmp, false);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = shareType;
        req.userOpenId = openId;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param path      分享图片路径
     * @param shareType 分享到朋友类型
     */
    public void shareImage(String path, @ShareScene int shareType) {
        // decodeFile returns null when the path cannot be decoded, and then nothing is shared.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return;
        }
        // This call owns the decoded bitmap, which the delegate recycles.
        shareImage(bmp, -1, -1, shareType, null);
    }

    /**
     * 分享图片
     *
     * @param bmp       分享图片
     * @param shareType 分享到朋友类型
     */
    public void shareImage(Bitmap bmp, @ShareScene int shareType) {
        // The delegate recycles bmp, so the caller must not draw or reuse it afterwards.
        shareImage(bmp, -1, -1, shareType, null);

    }

    /**
     * 分享音乐
     *
     * @param musicUrl             分享音乐网址
     * @param musicLowBandUrl      分享音乐低效网址
     * @param musicDataUrl         分享音频流数据网址
     * @param musicLowBandDataUrl  分享音频流数据低效网址
     * @param title                分享音标题
     * @param description          分享音描述
     * @param thumb                分享音缩率图片
     * @param shareType 分享到朋友类型
     * @param openId               分享到好友openId
     */
    public void shareMusic(String musicUrl, String musicLowBandUrl,
                           String musicDataUrl, String musicLowBandDataUrl,
                           String title, String description, Bitmap thumb, @ShareScene int shareType,
                           String openId) {
        WXMusicObject musicObj = new WXMusicObject();
        musicObj.musicUrl = musicUrl;
        musicObj.musicLowBandUrl = musicLowBandUrl;
        musicObj.musicDataUrl = musicDataUrl;
        musicObj.musicLowBandDataUrl = musicLowBandDataUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = musicObj;
        msg.title = title;
        msg.description = description;
        // thumb must be non-null because bmpToByteArray calls compress on it; it is not recycled,
        // so the caller keeps it. The video and webpage methods share this rule.
        msg.thumbData = bmpToByteArray(thumb, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        req.scene = shareType;
        req.userOpenId = openId;
        api.sendReq(req);
    }

    /**
     * 分享视频
     *
     * @param videoUrl       视频地址
     * @param videoLowBandUrl 视频低效地址
     */
    public void shareVideo(String videoUrl, String videoLowBandUrl,
                           String title, String description, Bitmap thumb,
                           @ShareScene int shareType,
                           String openId) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        video.videoLowBandUrl = videoLowBandUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        msg.thumbData = bmpToByteArray(thumb, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = shareType;
        req.userOpenId = openId;
        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param url         网页地址
     * @param title       网页分享标题
     * @param description 网页分享描述
     * @param thumbBmp    网页缩略图
     * @param shareType   分享到朋类型
     */
    public void shareUrl(String url, String title, String description,
                         Bitmap thumbBmp, @ShareScene int shareType, String openId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = bmpToByteArray(thumbBmp, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = shareType;
        req.userOpenId = openId;
        api.sendReq(req);
    }

    /**
     * 跳转到微信
     */
    public static void jump2Wechat(Context context) {
        // NEW_TASK is needed to start from a non-Activity context; any exception, such as no
        // matching activity when the app is absent, becomes a short toast.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法跳转到微信，请检查是否安装了微信", Toast.LENGTH_SHORT).show();
        }
    }

    public static final int SUBSCRIBE_MSG_SCENE_DISPOSABLE = 1;//一次性订阅

    private static String templateId;//模板Id

    /**
     * 发送订阅消息请求
     */
    public static void sendSubscribeMessage(Context context) {
        // Called for its side effect: the constructor fills templateId, which would otherwise be
        // null on the first call.
        getInstance();
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = SUBSCRIBE_MSG_SCENE_DISPOSABLE;
        req.templateID = templateId;
        try {
            // Reserved is "WLD" plus the UUID's 32 hex digits without hyphens, 35 characters that
            // URLEncoder leaves unchanged. UTF-8 is always supported, so the catch only logs.
            req.reserved = URLEncoder.encode("WLD" + UUID.randomUUID().toString().replaceAll("-", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The fresh API replaces the shared one, so later shares and the refresh receiver use it
        // too.
        setApi(WXAPIFactory.createWXAPI(context, APP_ID));
        getApi().sendReq(req);
    }

    /**
     * 发送订阅消息请求
     */
    public static void sendSubscribeMessage(Context context, SubscribeMessage.Req req) {
        // The caller builds req, including its scene; templateID and reserved are overwritten,
        // reserved being a fixed prefix plus the current millis.
        getInstance();
        req.templateID = templateId;
        req.reserved = "com.obrerio.wxjk" + System.currentTimeMillis();
        setApi(WXAPIFactory.createWXAPI(context, APP_ID));
        getApi().sendReq(req);
    }

    //构建唯一的transaction
    private String buildTransaction(final String type) {
        // Example: "img" at millis 1234 gives "img1234", and a null type gives just the millis;
        // the same type twice in one millisecond yields equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //Bitmap压缩为PNG字节数组
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must follow compress, which reads the pixels; every caller here passes false,
        // so the bitmap stays with its owner.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 分享的场景
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareScene {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Scene {
    }

    /**
     * String.valueOf turns null into "null", so the switch can't throw and null returns -1 like
     * any unknown name; "WXSceneSession" maps to the SDK session scene.
     */
    public static int matchScene(String value) {
        switch (String.valueOf(value)) {
            case "WXSceneTimeline":
                return SendMessageToWX.Req.WXSceneTimeline;
            case "WXSceneFavorite":
                return SendMessageToWX.Req.WXSceneFavorite;
            case "WXSceneSession":
                return SendMessageToWX.Req.WXSceneSession;
        }
        return -1;
    }

}
