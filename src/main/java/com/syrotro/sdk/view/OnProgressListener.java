/*
 * Receives a WebView's load progress, from 0 to 100, and the page title.
 */
package com.syrotro.sdk.view;

import android.webkit.WebView;

/**
 * ProgressWebView 的加载进度与标题
 */
public interface OnProgressListener {

    void onChange(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);
}
