/*
 * Lets the host handle messages from page JavaScript, each identified by a key with a JSON
 * payload, and supply a whitelist and extra WebView headers. WoYunWebHelper.getWebInterceptor
 * falls back to SimpleWebInterceptor when none is set.
 */
package com.syrotro.sdk.callback;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

/**
 * 拦截WebView类
 */
public interface WebInterceptor {
    void jsCallbackApp(Activity activity, String key, String json, WebView webView);//判断外界的监听方法，WebView用来处理header问题

    void jsCallbackApp(@NonNull Activity activity, @NonNull String key, @NonNull String json, @Nullable String body, WebView webView);//判断外界的监听方法，WebView用来处理header问题

    ArrayList<String> getWhiteList();//协议头白名单

    Map<String, String> getWebViewHeaderMap();
}
