/*
 * Classifies a WebView evaluation result: null, the text "null" or "true" calls onPass, and any
 * other value calls onIntercept. Both hooks are empty until overridden.
 */
package com.syrotro.sdk.callback;

import android.webkit.ValueCallback;

/**
 * 根据返回值判断
 */
public class EventCallback implements ValueCallback {

    @Override
    public void onReceiveValue(Object value) {
        if (value != null && !value.equals("null") && !value.equals("true")) {
            onIntercept();
        } else {
            onPass();
        }
    }

    public void onIntercept() {
    }

    public void onPass() {
    }
}
