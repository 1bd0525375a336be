/*
 * Reads per-channel configuration values, such as WeChat, QQ, push-vendor and one-click-login
 * entries, from the app's manifest meta-data. Each public getter passes a fixed meta-data name to
 * the private get. get converts the stored value to text, drops the first character for the two
 * Xiaomi entries, and returns an empty string if the lookup throws.
 */
package com.fenlaria.sport.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenlaria.sport.App;

/**
 * @description 渠道参数工具类
 */
public class ChannelUtil {
    private static final String TAG = "ChannelUtil";


    // 填写不同渠道的AppId
    private static final String WX_APP_ID = "WX_APP_ID";
    // 填写不同渠道的AppId V3
    private static final String WX_APP_ID_V3 = "WX_APP_ID_V3";
    // 填写不同渠道的AppSECRET
    private static final String WX_APPSECRET = "WX_APPSECRET";
    // 填写不同渠道的WXTEMPLATE_ID
    private static final String WX_TEMPLATE_ID = "WX_TEMPLATE_ID";

    // 填写不同渠道的QQ_APP_ID
    private static final String QQ_APP_ID = "QQ_APP_ID";

    // 推送服务
    private static final String ALI_ONE_CLICK_LOGIN = "ALI_ONE_CLICK_LOGIN";
    private static final String ALI_PUSH_XIAOMI_APPID = "ALI_PUSH_XIAOMI_APPID";
    private static final String ALI_PUSH_XIAOMI_KEY = "ALI_PUSH_XIAOMI_KEY";

    private static final String ALI_PUSH_HUAWEI_APPID = "ALI_PUSH_HUAWEI_APPID";
    private static final String ALI_PUSH_HUAWEI_SECREK_KEY = "ALI_PUSH_HUAWEI_SECREK_KEY";

    private static final String ALI_PUSH_OPPO_APPID = "ALI_PUSH_OPPO_APPID";
    private static final String ALI_PUSH_OPPO_SECREK_KEY = "ALI_PUSH_OPPO_SECREK_KEY";

    private static final String ALI_PUSH_VIVO_APPID = "ALI_PUSH_VIVO_APPID";
    private static final String ALI_PUSH_VIVO_SECREK_KEY = "ALI_PUSH_VIVO_SECREK_KEY";

    public static String getAliPushXiaomiAppid(){
        return get(ALI_PUSH_XIAOMI_APPID);
    }

    public static String getAliPushXiaomiKey(){
        return get(ALI_PUSH_XIAOMI_KEY);
    }

    public static String getAliPushHuaweiAppid(){
        return get(ALI_PUSH_HUAWEI_APPID);
    }

    public static String getAliPushHuaweiSecrekKey(){
        return get(ALI_PUSH_HUAWEI_SECREK_KEY);
    }

    public static String getAliPushOppoAppKey(){
        return get(ALI_PUSH_OPPO_APPID);
    }

    public static String getAliPushOppoSecrekKey(){
        return get(ALI_PUSH_OPPO_SECREK_KEY);
    }

    public static String getAliPushVivoAppid(){
        return get(ALI_PUSH_VIVO_APPID);
    }

    public static String getAliPushVivoSecrekKey(){
        return get(ALI_PUSH_VIVO_SECREK_KEY);
    }

    public static String getAliOneClickLoginToken() {
        return get(ALI_ONE_CLICK_LOGIN);
    }


    // 通过name 来获取相应的值
    private static String get(String name) {
        try {
            PackageManager packageManager = App.getContext().getPackageManager();
            // GET_META_DATA is needed; without it info.metaData is null and the next line throws,
            // which leads to the empty-string fallback.
            ApplicationInfo info = packageManager.getApplicationInfo(App.getContext().getPackageName(),PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null", not into a null reference.
            // Numeric manifest values come back as their decimal text, for example an integer 123
            // becomes "123".
            String sid = String.valueOf(info.metaData.get(name));
            if (!TextUtils.isEmpty(sid)) {
                // 小米的值去掉首字符
                if (name.equals(ALI_PUSH_XIAOMI_APPID) ||
                        name.equals(ALI_PUSH_XIAOMI_KEY)) {
                    // Drops one leading character; for example "x123" becomes "123", and a
                    // one-character value becomes empty.
                    sid = sid.substring(1);
                }
            }
            return String.valueOf(sid);
        } catch (Exception e) {
            // Any failure, such as missing meta-data or a package lookup error, is logged and then
            // falls through to return "".
            e.printStackTrace();
        }
        return "";
    }


    public static String getWXAppId() {
        return get(WX_APP_ID);
    }

    public static String getWXAppIdV3() {
        return get(WX_APP_ID_V3);
    }


    public static String getWXTemplateId() {
        return get(WX_TEMPLATE_ID);
    }

    public static String getQQAppId() {
        return get(QQ_APP_ID);
    }

    public static String getWXAppSecret() {
        return get(WX_APPSECRET);
    }

    public static String getQQAppKey() {
        return get(QQ_APP_KEY);
    }

    /**
     * Declared after getQQAppKey; this is allowed because a method body may refer to a field
     * declared later, and this constant is inlined at compile time.
     */
    private static final String QQ_APP_KEY = "QQ_APP_KEY";

}
