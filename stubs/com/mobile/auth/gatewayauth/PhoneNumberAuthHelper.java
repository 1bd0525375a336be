/*
 * Stand-in for the one-click phone-number sign-in SDK (com.mobile.auth.gatewayauth), which no
 * registry serves. There is no carrier network here: a sign-in
 * succeeds only with a carrier token that a test's own call set up (setCarrierToken). Every
 * answer reaches the listener on the main thread, as a JSON TokenRet:
 * - checkEnvAvailable: "600024" (available) when a carrier token is set, else a failure
 *   "600008" (environment unavailable);
 * - getLoginToken: without a carrier token the same failure; with one, "600001" (sign-in page
 *   shown), then, as if the user confirmed on that page, "600000" with the token.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {

    private static final String TAG = "PhoneNumberAuthHelper";
    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_ENV_AVAILABLE = "600024";
    private static final String CODE_ENV_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper instance;
    private static String carrierToken;

    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private boolean pageShown;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper; a non-null listener replaces the one that receives the answers. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /** The token the carrier would issue for this phone's number; null (the start) means no carrier sign-in. */
    public static synchronized void setCarrierToken(String token) {
        carrierToken = token;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
        // no XML views are kept by this stand-in
    }

    public void checkEnvAvailable(int type) {
        if (token() == null) {
            answer(false, CODE_ENV_UNAVAILABLE, "environment unavailable", null);
        } else {
            answer(true, CODE_ENV_AVAILABLE, "environment available", null);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String token = token();
        if (token == null) {
            answer(false, CODE_ENV_UNAVAILABLE, "environment unavailable", null);
            return;
        }
        pageShown = true;
        Log.d(TAG, "sign-in page shown with " + registerViews.keySet() + " added");
        answer(true, CODE_PAGE_SHOWN, "sign-in page shown", null);
        answer(true, CODE_SUCCESS, "token obtained", token);
    }

    public void hideLoginLoading() {
        Log.d(TAG, "hideLoginLoading");
    }

    public void quitLoginPage() {
        Log.d(TAG, "quitLoginPage, page was shown: " + pageShown);
        pageShown = false;
    }

    private static synchronized String token() {
        return carrierToken;
    }

    private void answer(boolean success, String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        String json = new Gson().toJson(ret);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onTokenSuccess(json);
            } else {
                listener.onTokenFailed(json);
            }
        });
    }
}
