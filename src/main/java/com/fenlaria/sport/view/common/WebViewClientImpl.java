package com.fenlaria.sport.view.common;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

/**
 * Base web client of the app's web pages. Pages load in the WebView itself. Systems below
 * Android N only call the url form of shouldOverrideUrlLoading; it is passed on to the request
 * form, so subclasses override that one alone.
 */
public class WebViewClientImpl extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading(view, new UrlRequest(Uri.parse(url)));
    }

    /**
     * A main-frame GET of the url, as the old callback describes it.
     */
    private static class UrlRequest implements WebResourceRequest {
        private final Uri url;

        UrlRequest(Uri url) {
            this.url = url;
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
