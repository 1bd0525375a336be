/*
 * Stores key/value pairs for H5 pages by loading a bundled asset page in a WebView with DOM
 * storage enabled and calling that page's saveData JavaScript function. The constructor configures
 * the WebView and starts the load. onPageFinished sets isInit and calls InitCallBack, and save
 * does nothing until then, so callers should wait for onFinished before saving.
 */
package com.fenlaria.sport.utils;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import lombok.NonNull;

/**
 * 通过WebView页面保存键值数据
 * native存，h5取
 */
public class LocalStorageHelper {

    private static final String TAG = "LocalStorageHelper";
    WebView mywebView;
    InitCallBack initCallBack;
    boolean isInit = false;


    public LocalStorageHelper(@NonNull WebView mywebView, InitCallBack initCallBack) {
        this.mywebView = mywebView;
        this.initCallBack = initCallBack;
        initWebView();

    }

    private void initWebView() {
        //启用js代码
        mywebView.getSettings().setJavaScriptEnabled(true);
        // DOM storage must be on for the page's localStorage to work.
        mywebView.getSettings().setDomStorageEnabled(true);

        //开启H5(APPCache)缓存功能
        mywebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        mywebView.getSettings().setAllowFileAccess(true);
        mywebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = mywebView.getContext().getCacheDir().getAbsolutePath();
        mywebView.getSettings().setAppCachePath(appCachePath);

        mywebView.getSettings().setDatabaseEnabled(true);

        // The load starts last, so every setting above is in place before the page loads.
        load();
    }

    private void load() {
        mywebView.loadUrl("file:///android_asset/Test2.html");
        mywebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // Set on every finished page load, and never reset.
                isInit = true;
                if (null != LocalStorageHelper.this.initCallBack) {
                    LocalStorageHelper.this.initCallBack.onFinished(LocalStorageHelper.this);
                }
            }


        });
    }

    public void save(String key, String value) {
        // Calls made before the page has finished loading are dropped without being queued or
        // logged.
        if (isInit) {
            Log.d(TAG, "save() called with: key = [" + key + "], value = [" + value + "]");
            // The javascript: URL runs saveData inside the loaded page; quoting both arguments
            // keeps quotes in the key or value from breaking the call.
            mywebView.loadUrl("javascript:saveData(" + jsString(key) + "," + jsString(value) + ")");
        }

    }

    // 转义为JS字符串字面量
    private static String jsString(String s) {
        // For example, a"b becomes "a\"b"; a null value becomes the quoted string "null".
        return JSONObject.quote(String.valueOf(s));
    }


    public interface InitCallBack {
        void onFinished(LocalStorageHelper h);
    }

}
