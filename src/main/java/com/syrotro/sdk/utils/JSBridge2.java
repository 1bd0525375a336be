package com.syrotro.sdk.utils;

/**
 * 原生回调页面：页面调用 android.jscallapp(action, content, callbackId) 后，原生用
 * evaluateJavascript 执行这里生成的脚本，即 window.JSBridge2.nativeCallback(callbackId, result)，
 * 两个参数都是字符串。
 */
public class JSBridge2 {

    private JSBridge2() {
    }

    public static String nativeCallback(String json, String callbackId) {
        return "window.JSBridge2&&window.JSBridge2.nativeCallback("
                + GsonUtil.getInstance().toJson(callbackId) + ","
                + GsonUtil.getInstance().toJson(json) + ")";
    }
}
