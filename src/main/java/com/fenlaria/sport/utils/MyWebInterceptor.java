/*
 * Lets a web page ask the app to scan a QR code and receive the result as a JS callback.
 * jsCallbackApp handles the "scanQRCode" command by starting ScanCodeActivity for a result and
 * remembering the page's callback id under the request code. onActivityResult, which the
 * interceptor gets by registering itself as a listener in its constructor, removes that pending
 * entry and sends the scanned text back through the WebView. The request map and the single weak
 * WebView reference are shared between these two steps, so a scan must start in jsCallbackApp
 * before its result can be delivered.
 */
package com.fenlaria.sport.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.IntDef;

import com.fenlaria.sport.view.activity.ScanCodeActivity;
import com.syrotro.sdk.callback.OnWebActResultListener;
import com.syrotro.sdk.callback.WoYunWebHelper;
import com.syrotro.sdk.utils.GsonUtil;
import com.syrotro.sdk.utils.JSBridge2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MyWebInterceptor extends WoYunWebHelper.SimpleWebInterceptor implements OnWebActResultListener {
    private static final String TAG = "MyWebInterceptor";

    /**
     * Weak so a pending scan does not keep a closed page alive; each new scan replaces it, so
     * results go to the most recent WebView.
     */
    WeakReference<WebView> webRef;

    @IntDef({Type.SCAN_CODE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
        /**
         * 扫码功能
         */
        int SCAN_CODE = 1;
    }

    /**
     * Pending requests keyed by request code; each entry is removed when its result arrives.
     */
    private final Map<Integer, Req> CALLBACK_MAP = new HashMap<>();

    static class Req {
        final String callbackId;
        @Type
        final int type;

        private Req(String callbackId, int type) {
            this.callbackId = callbackId;
            this.type = type;
        }
    }

    public MyWebInterceptor() {
        WoYunWebHelper.addWebActResultListener(this);
    }

    @Override
    public void jsCallbackApp(Activity activity, String cmd, String params, String callbackId, WebView webView) {
        // The parent handler runs first; commands other than "scanQRCode" get no extra handling
        // here.
        super.jsCallbackApp(activity, cmd, params, callbackId, webView);
        switch (cmd) {
            case "scanQRCode":
                doScanQrCode(activity, callbackId, webView);
                break;
        }
    }

    private void doScanQrCode(Activity activity, String callbackId, WebView webView) {
        // Without a callback id the result could not be routed back to the page, so no scan is
        // started.
        if (callbackId == null) {
            return;
        }

        webRef = new WeakReference<>(webView);
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        // The same callback id always yields the same request code, so repeating it replaces the
        // earlier pending entry.
        int reqId = Math.abs(callbackId.hashCode());
        Log.d(TAG, "doScanQrCode: req.id = " + reqId);
        CALLBACK_MAP.put(reqId, new Req(callbackId, Type.SCAN_CODE));
        activity.startActivityForResult(intent, reqId);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Removing the entry means each result is handled once; codes not in the map belong to
        // other activities and are ignored.
        Req req = CALLBACK_MAP.remove(requestCode);
        if (req == null) {
            return;
        }
        if (req.type == Type.SCAN_CODE) {
            Log.d(TAG, "onActivityResult: SCAN_CODE" + webRef.get());
            if (webRef.get() != null) {
                // With no result data, such as after a cancelled scan, a null value is wrapped and
                // still sent so the page's callback fires.
                String result = data == null ? null : data.getStringExtra("RESULT");
                Log.d(TAG, "onActivityResult: " + result);
                webRef.get().evaluateJavascript(JSBridge2.nativeCallback(new Result(result).toJson(), req.callbackId), null);
            }
        }
    }


    /**
     * Payload sent to the page, serialised by GsonUtil with its single value field holding the
     * scanned text.
     */
    public static class Result {
        public String value;

        public Result(String value) {
            this.value = value;
        }

        public String toJson() {
            return GsonUtil.getInstance().toJson(this);
        }
    }
}
