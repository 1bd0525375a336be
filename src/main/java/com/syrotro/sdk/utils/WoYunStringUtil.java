/*
 * Link helpers for the web container. splitUrl and decodeOrSelf read URLs, and isValidUrl decides
 * what the WebView may load. call, gotoWeChat, gotoAli and sendMessage hand links to other apps
 * through start. start shows a toast when no app can handle the Intent.
 */
package com.syrotro.sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelririx.base.utils.io.StringUtil;
import com.syrotro.sdk.callback.WoYunWebHelper;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 链接解析与外部跳转（电话、短信、微信、支付宝）
 */
public class WoYunStringUtil {

    private WoYunStringUtil() {
    }

    /**
     * 取出链接参数，包括 # 之后路由中的参数
     */
    public static Map<String, String> splitUrl(String url) {
        return StringUtil.splitUrl(url);
    }

    /**
     * URL-decoded text, or the text itself when it holds a bare % that does not decode
     */
    public static String decodeOrSelf(String s) {
        try {
            // The one-argument decode uses the platform default charset.
            return URLDecoder.decode(s);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * WebView 可加载的地址：http(s)、file（assets 与离线包），以及拦截器白名单中的协议头
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return true;
        }
        for (String prefix : WoYunWebHelper.getWebInterceptor().getWhiteList()) {
            // Empty white-list entries are skipped, because every string starts with the empty
            // string.
            if (!TextUtils.isEmpty(prefix) && url.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * 打开拨号盘，telUri 形如 tel:10086
     */
    public static void call(Context context, String telUri) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)), "无法拨打电话");
    }

    public static void gotoWeChat(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "请先安装微信");
    }

    public static void gotoAli(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "请先安装支付宝");
    }

    /**
     * 打开短信编辑，正文为 content
     */
    public static void sendMessage(Activity activity, String content) {
        // smsto: with no number leaves the recipient for the user to choose, and sms_body
        // pre-fills the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        start(activity, intent, "无法发送短信");
    }

    private static void start(Context context, Intent intent, String failedTips) {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the Intent, a toast with failedTips is shown in place of the
            // exception.
            Toast.makeText(context, failedTips, Toast.LENGTH_SHORT).show();
        }
    }
}
