/*
 * Keeps, in static fields, the state a WebView's file chooser and geolocation prompts need between
 * WebChromeClient callbacks and the activity result, and routes JavaScript messages through a
 * WebInterceptor. The flow is that openFileChooser or onShowFileChooser stores one pending
 * callback and starts a photo capture. Later, onActivityResult delivers a value, or
 * onActivityCancel delivers null, and either one clears that callback. other grants a stored
 * geolocation request, and onDestroy drops pending file callbacks without notifying them. A lazily
 * created list holds the activity result listeners.
 */
package com.syrotro.sdk.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.syrotro.sdk.WoYunSDK;
import com.syrotro.sdk.bean.WoYunDisposableMsg;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunMiniApp;
import com.syrotro.sdk.bean.WoYunShare;
import com.syrotro.sdk.callback.bean.PhoneBean;
import com.syrotro.sdk.callback.bean.SmsBean;
import com.syrotro.sdk.log.KLog;
import com.syrotro.sdk.utils.MediaUtil;
import com.syrotro.sdk.utils.WoYunStringUtil;
import com.syrotro.sdk.view.ProgressWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView操作
 */

public class WoYunWebHelper {
    /**
     * At most one of the two chooser callbacks is set, because each chooser entry point nulls the
     * other.
     */
    private static ValueCallback<Uri[]> mFilePathCallback; //选择图片（新）
    private static ValueCallback<Uri> mUploadMsg;   //选择图片（旧）
    /**
     * Uri returned by MediaUtil.takePhoto. It is the fallback value delivered when no picked file
     * comes back.
     */
    private static Uri imageUri;
    /**
     * Geolocation callback and origin are kept until other grants them, and they are never
     * cleared.
     */
    private static GeolocationPermissions.Callback mcallback;
    private static String morigin;
    private static WebInterceptor mWebInterceptor;
    private static List<OnWebActResultListener> onWebActResultListeners;

    public static void setWebInterceptor(WebInterceptor webInterceptor) {
        WoYunWebHelper.mWebInterceptor = webInterceptor;
    }

    public static WebInterceptor getWebInterceptor() {
        // Unlike the SDK callback fallback, this default is cached, so later calls return the same
        // instance.
        if (mWebInterceptor == null) {
            mWebInterceptor = new SimpleWebInterceptor();
        }

        return mWebInterceptor;
    }

    /**
     * 只针对<input type="file" .../>这个标签
     */
    public static void openFileChooser(ProgressWebView progressWebView, ValueCallback<Uri> uploadMsg) {
        mUploadMsg = uploadMsg;
        mFilePathCallback = null;
        // The cast requires the WebView to have an Activity as its context; otherwise a
        // ClassCastException is thrown.
        imageUri = MediaUtil.takePhoto((Activity) progressWebView.getContext());
        KLog.debug(mUploadMsg.toString() + ":openFileChooser start");
    }

    /**
     * 只针对<input type="file" .../>这个标签
     */
    public static void onShowFileChooser(ProgressWebView progressWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsg = null;
        mFilePathCallback = filePathCallback;
        // fileChooserParams is not read, so every chooser request starts a photo capture.
        imageUri = MediaUtil.takePhoto((Activity) progressWebView.getContext());
        KLog.debug(mFilePathCallback.toString() + ":openFileChooser start");
    }

    public static void onGeolocation(String origin, GeolocationPermissions.Callback callback) {
        mcallback = callback;
        morigin = origin;
    }


    public static void onActivityResult(Context c, int resultCode, Intent data) {
        // Returns when nothing is pending, so a repeated result after delivery is ignored.
        if (null == mUploadMsg && null == mFilePathCallback) {
            return;
        }
        // A result that is not OK, or one with no Intent, yields null here. The legacy path then
        // falls back to imageUri.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data
                .getData();
        //data为null时使用拍照得到的imageUri，否则从data中取选择的文件
        if (mFilePathCallback != null) {
            Uri[] uris = null;
            // If resultCode is not OK, uris stays null and the capture Uri is sent below. For
            // example, RESULT_CANCELED with null data delivers [imageUri], so this path never
            // passes null to the page.
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    uris = MediaUtil.getPathByIntent(data);
                } else {
                    uris = new Uri[]{imageUri};
                }

            }

            if (null != uris) {
                mFilePathCallback.onReceiveValue(uris);
            } else {
                mFilePathCallback.onReceiveValue(new Uri[]{imageUri});
            }

            KLog.debug(mFilePathCallback.toString() + ":onActivityResult finish");
            // Clearing the callback stops a second result from invoking it again.
            mFilePathCallback = null;
        } else if (mUploadMsg != null) {
            // A picked Uri is turned into a file Uri when MediaUtil.getPath resolves it to a path.
            if (result != null) {
                String path = MediaUtil.getPath(c.getApplicationContext(), result);
                // If the chosen content resolves to no file path, the content Uri itself is sent.
                if (TextUtils.isEmpty(path)) {
                    KLog.e("文件路径不存在：" + result.toString());
                    mUploadMsg.onReceiveValue(result);
                } else {
                    Uri uri = Uri.fromFile(new File(path));
                    mUploadMsg.onReceiveValue(uri);
                }
            } else {
                // With no picked Uri, the capture Uri is delivered even if the result was not OK.
                mUploadMsg.onReceiveValue(imageUri);
            }

            KLog.debug(mUploadMsg.toString() + ":onActivityResult finish");
            mUploadMsg = null;
        } else {
            KLog.debug("onActivityResult mFilePathCallback=mUploadMsg=null");
        }
    }

    /**
     * Passing null to the pending callback lets the WebView end the chooser with no selection.
     * Then the callback is cleared.
     */
    public static void onActivityCancel() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            KLog.debug(mFilePathCallback.toString() + ":onActivityResult cancel");
            mFilePathCallback = null;
        } else if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            KLog.debug(mUploadMsg.toString() + ":onActivityResult cancel");
            mUploadMsg = null;
        } else {
            KLog.debug("onActivityCancel mFilePathCallback=mUploadMsg=null");
        }
    }

    public static void other() {
        // Only logs the pending chooser callback; it is neither delivered nor cleared here.
        if (mFilePathCallback != null) {
            KLog.debug(mFilePathCallback.toString() + ":onActivityResult other");
        } else if (mUploadMsg != null) {
            KLog.debug(mUploadMsg.toString() + ":onActivityResult other");
        }
        if (mcallback != null) {
            // The arguments are origin, allow=true and retain=false, so the grant is not
            // remembered across prompts. Because mcallback is never cleared, every later call
            // grants it again.
            mcallback.invoke(morigin, true, false);
        }
        KLog.debug("onActivityResult other");
    }

    public static void onDestroy() {
        // Drops pending chooser callbacks without invoking them. Geolocation state is left as it
        // is.
        mFilePathCallback = null;
        mUploadMsg = null;
    }

    public static List<OnWebActResultListener> getOnWebActResultListeners() {
        // Returns the live list, so callers that change it change the registered set.
        if (onWebActResultListeners == null) {
            onWebActResultListeners = new ArrayList<>();
        }
        return onWebActResultListeners;
    }

    public static void addWebActResultListener(@NonNull OnWebActResultListener onWebActResultListener) {
        getOnWebActResultListeners().add(onWebActResultListener);
    }

    public static void removeWebActResultListeners(@NonNull OnWebActResultListener... onWebActResultListeners) {
        // removeAll drops every occurrence of each given listener.
        getOnWebActResultListeners().removeAll(Arrays.asList(onWebActResultListeners));
    }

    /**
     * Default interceptor: parses the JSON for a handful of keys and passes the result to a system
     * action or the global SDK callback. Its whitelist and header map are empty.
     */
    public static class SimpleWebInterceptor implements WebInterceptor {

        @Override
        public void jsCallbackApp(Activity activity, String key, String json, WebView webView) {
            // The four-argument form forwards with a null fourth argument, so the two forms behave
            // the same.
            jsCallbackApp(activity, key, json, null, webView);
        }

        @Override
        public void jsCallbackApp(@NonNull Activity activity, @NonNull String key, @NonNull String json, @Nullable String callbackId, WebView webView) {
            // Keys not listed below are ignored. A null key throws NullPointerException, as a
            // switch on a null String does.
            switch (key) {
                case "sms":
                    WoYunStringUtil.sendMessage(activity, new Gson().fromJson(json, SmsBean.class).getContent());
                    break;
                case "sendWXSubscribeMsg"://发送一次性订阅消息,
                    WoYunDisposableMsg woYunDisposableMsg = new Gson().fromJson(json, WoYunDisposableMsg.class);
                    // Goes through WoYunSDK.getGlobalSDKCallback, so without a registered callback
                    // the message reaches the empty default.
                    WoYunSDK.getGlobalSDKCallback().disposableMsg(activity, woYunDisposableMsg);
                    break;
                case "share":
                    WoYunShare woYunShare = new Gson().fromJson(json, WoYunShare.class);
                    WoYunSDK.getGlobalSDKCallback().share(activity, woYunShare);
                    break;
                case "launch_wxmini_program":
                    //"{"userName":"gh_xxxxxxxxxxxx","path":"pages/me_mini/me_mini?W_TOKEN=" + token,"miniprogramType":1}";
                    WoYunMiniApp woYunMiniApp = new Gson().fromJson(json, WoYunMiniApp.class);
                    WoYunSDK.getGlobalSDKCallback().launchMiniProgram(activity, woYunMiniApp);
                    break;
                case "mediaShare":
                    WoYunMediaShare woYunMediaShare = new Gson().fromJson(json, WoYunMediaShare.class);
                    WoYunSDK.getGlobalSDKCallback().mediaShare(activity, woYunMediaShare);
                    break;
                case "nat_call":
                    String mobile = new Gson().fromJson(json, PhoneBean.class).getMobile();
                    // The number is prefixed into a tel: string, so a mobile of 123 becomes
                    // tel:123.
                    WoYunStringUtil.call(activity, "tel:" + mobile);
                    break;
            }
        }

        @Override
        public ArrayList<String> getWhiteList() {
            // A new empty list is returned on each call, so changes by callers are not kept.
            return new ArrayList<>();
        }

        @Override
        public Map<String, String> getWebViewHeaderMap() {
            // A new empty map is returned on each call, so no extra headers are added by default.
            return new HashMap<>();
        }
    }

}
