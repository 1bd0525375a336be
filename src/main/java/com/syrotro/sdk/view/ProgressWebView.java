/*
 * A WebView that turns on JavaScript, DOM storage, file access and geolocation and installs its
 * own WebChromeClient. The client sends progress and title changes to every registered
 * OnProgressListener and forwards window close to the single CloseWindowListener. File choosing
 * and geolocation are delegated to WoYunWebHelper. For geolocation the client also launches
 * WebPermissionActivity, and the permission result returns to the hosting activity under
 * REQUEST_CODE_GEOLOCATION. Scroll changes go to one optional callback.
 */
package com.syrotro.sdk.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syrotro.sdk.activity.WebPermissionActivity;
import com.syrotro.sdk.callback.WoYunWebHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 带进度回调的 WebView：进度、标题交给 OnProgressListener，文件选择与定位交给 WoYunWebHelper
 */
public class ProgressWebView extends WebView {

    /**
     * 定位权限申请（WebPermissionActivity）的请求码，结果在 onActivityResult 中由 WoYunWebHelper.other() 授权
     */
    public static final int REQUEST_CODE_GEOLOCATION = 98;

    /**
     * Listeners are kept in order and never removed, so a listener added twice is called twice.
     */
    private final List<OnProgressListener> progressListeners = new ArrayList<>();
    private onScrollChangeCallback scrollChangeCallback;
    private CloseWindowListener closeWindowListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        // Replacing this client later would stop progress, title, file chooser and geolocation
        // handling.
        setWebChromeClient(new ChromeClient());
    }

    public void addUserAgent(String userAgent) {
        WebSettings settings = getSettings();
        // Each call appends to the current string, so calling it twice adds the text twice.
        settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
    }

    public void addOnProgressListener(OnProgressListener listener) {
        progressListeners.add(listener);
    }

    public void setScrollChangeCallback(onScrollChangeCallback callback) {
        scrollChangeCallback = callback;
    }

    public void setCloseWindowListener(CloseWindowListener listener) {
        closeWindowListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l and t are the new horizontal and vertical scroll offsets in pixels, and oldl and oldt
        // are the previous ones.
        if (scrollChangeCallback != null) {
            scrollChangeCallback.onScroll(l, t, oldl, oldt);
        }
    }

    public interface onScrollChangeCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public interface CloseWindowListener {
        void onCloseWindow(WebView view);
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            for (OnProgressListener listener : progressListeners) {
                listener.onChange(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            for (OnProgressListener listener : progressListeners) {
                listener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            if (closeWindowListener != null) {
                closeWindowListener.onCloseWindow(window);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the chooser is handled here. filePathCallback must
            // then be answered, with null on cancel, before the page can open another chooser.
            WoYunWebHelper.onShowFileChooser(ProgressWebView.this, filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // WoYunWebHelper receives the origin and callback first, so the answer can be given
            // once the permission result returns. When the context is not an Activity, no
            // permission screen opens.
            WoYunWebHelper.onGeolocation(origin, callback);
            if (getContext() instanceof Activity) {
                Intent intent = new Intent(getContext(), WebPermissionActivity.class);
                intent.putStringArrayListExtra(WebPermissionActivity.NEED_REQUEST, new ArrayList<>(Arrays.asList(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_GEOLOCATION);
            }
        }
    }
}
