/*
 * Shows a web page in a ProgressWebView and keeps a loading bar and an error panel in step with
 * it. initData builds the page URL from the menu entry plus user parameters and loads it. The web
 * client sends non-http schemes to native apps and shows the error panel only when the failing URL
 * is the main page. After each page finishes, the client injects jsCode. That script turns in-page
 * history changes into 'openNewWeb' bridge calls, which open a routed child page for result 1233.
 * The shared fields url, webError and isOpen tie these paths together.
 */
package com.fenlaria.sport.view.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.bean.WebFragmentConfig;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.utils.WebJSCodeHelper;
import com.fenlaria.sport.view.adapter.NeedToRefresh;
import com.fenlaria.sport.view.common.WebViewClientImpl;
import com.fenlaria.watchsdk.AppExecutors;
import com.syrotro.sdk.log.KLog;
import com.syrotro.sdk.utils.JSBridge2;
import com.syrotro.sdk.utils.WoYunStringUtil;
import com.syrotro.sdk.view.OnProgressListener;
import com.syrotro.sdk.view.ProgressWebView;
import com.pelririx.base.utils.io.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class WoYunWebFragment extends ModuleFragment implements NeedToRefresh {
    private static final String TAG = "WoYunWebFragment";
    public static final String URL_TYPE_WY = "SAAS_WEB";
    public static final String URL_TYPE_WLD = "IOT_WEB";
    public static final String URL_TYPE_THIRD = "THIRD_WEB";
    private WebFragmentConfig config;
    /**
     * Stops a second child page from opening while one is already open; set in jscallapp and
     * cleared in onActivityResult for request 1233.
     */
    private boolean isOpen = false;

    private ProgressBar webPorgresbar;
    private ProgressWebView webView;
    /**
     * URL of the current main page. shouldOverrideUrlLoading compares against it, onActivityResult
     * reloads it, and the bridge can overwrite it with a full URL, query included.
     */
    protected String url;
    private TextView tvTitle;
    private LinearLayout llWebError;
    private ImageView ivErrorImg;
    private TextView tvErrorMsg;
    private Button btnRetry;
    private TextView tvNetworkSettings;
    /**
     * True while the error panel is visible; it keeps loadComplete from showing the WebView and
     * makes onReceivedTitle clear the title.
     */
    private boolean webError;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the view lifecycle; a non-empty script from the helper replaces
        // the default jsCode, and empty values keep the previous script.
        WebJSCodeHelper.getInstance().getJsCode().observe(getViewLifecycleOwner(), s -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            jsCode = s;
        });
        // Uses the webView field, so initView must already have bound it.
        initWebView(webView);
    }

    private void initTopBarStyle() {
        if (config == null) {
            return;
        }
        if (config.isShowNav()) {
            View bar = getView().findViewById(R.id.bar);
            bar.setVisibility(View.VISIBLE);
            StatusBarUtil.setPaddingTopIfNeeded(getContext(), bar);
        } else if (!config.isExpandToStatusBar()) {
            StatusBarUtil.setPaddingTopIfNeeded(getContext(), getView());
        }
    }

    @Override
    protected void initView(View view) {
        webPorgresbar = view.findViewById(R.id.web_porgresbar);
        webView = view.findViewById(R.id.web_view);
        tvTitle = view.findViewById(R.id.title);
        llWebError = view.findViewById(R.id.ll_web_error);
        ivErrorImg = view.findViewById(R.id.iv_error_img);
        tvErrorMsg = view.findViewById(R.id.tv_error_msg);
        btnRetry = view.findViewById(R.id.btn_retry);
        tvNetworkSettings = view.findViewById(R.id.tv_networkSettings);
    }

    @Override
    protected void initData() {
        startLoad();
    }

    private void startLoad() {
        getMenu();
        loadWLDUrl();
    }

    private void checkTokenAndLoad() {
        if (TokenCache.getInstance().shouldRefresh()) {
            addDisposable(
                    TokenRepo.getInstance().refresh()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tokenBean -> {
                                this.url = StringUtil.appendParams(getMenu().getUrl(),
                                        H5Pages.getFullCommon().addAll(MyRouteUtil.getLinkSrc()));
                                loadUrl();
                            }, e -> {
                                EventBus.getDefault().post(new Event.Logout(Event.Logout.REASON_TOKEN_EXPIRED));
                            })
            );
        } else {
            this.url = StringUtil.appendParams(getMenu().getUrl(), H5Pages.getFullCommon().addAll(MyRouteUtil.getLinkSrc()));
            loadUrl();
        }
    }

    private void loadWyUrl() {
        this.url = MyRouteUtil.with(IOTContext.get()).url(this.getMenu().getUrl()).appendParameters(H5Pages.getUserPerfectMessage()).getUrl();
        loadUrl();
    }

    /**
     * Builds the URL through MyRouteUtil from the menu URL plus the user message parameters,
     * stores it in url, then loads it.
     */
    private void loadWLDUrl() {
        this.url = MyRouteUtil.with(IOTContext.get()).url(this.getMenu().getUrl()).appendParameters(H5Pages.getUserPerfectMessage()).getUrl();
        loadUrl();
    }

    /**
     * Clears any visible error panel first, so a new load does not start behind a stale error.
     */
    protected void loadUrl() {
        Log.e(TAG, "loadUrl: " + url);
        dismissError();
        webView.loadUrl(url);
    }

    /**
     * Runs at 100% progress; the WebView is shown only when no error was raised, so a failed page
     * that still reaches 100% stays hidden behind the error panel.
     */
    private void loadComplete() {
        webPorgresbar.setVisibility(View.GONE);
        if (!webError) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    private void dismissError() {
        if (webError) {
            webError = false;
            llWebError.setVisibility(View.GONE);
        }
    }

    /**
     * Code -2 is WebViewClient.ERROR_HOST_LOOKUP, shown as the no-network screen with a Wi-Fi
     * settings link. Any other value, including HTTP statuses such as 404 from
     * onReceivedHttpError, gets the generic failure screen.
     */
    private void showWebError(int code) {
        webView.stopLoading();
        webError = true;
        webView.setVisibility(View.GONE);
        if (code == -2) {//网络错误
            ivErrorImg.setImageResource(R.drawable.web_no_network);
            tvErrorMsg.setText(R.string.wo_yun_web_web_no_network);
            tvNetworkSettings.setVisibility(View.VISIBLE);
            tvNetworkSettings.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        } else {
            ivErrorImg.setImageResource(R.drawable.web_failure);
            tvErrorMsg.setText(R.string.wo_yun_web_web_web_failure);
            tvNetworkSettings.setVisibility(View.GONE);
        }
        llWebError.setVisibility(View.VISIBLE);
        // Retry reloads the current page and hides the panel; a new error during the reload shows
        // it again.
        btnRetry.setOnClickListener(v -> {
            webView.reload();
            dismissError();
        });
    }

    /**
     * Exposed to page scripts as window.android; the injected jsCode calls its jscallwyapp.
     */
    private class JavaScriptInterface {

        @JavascriptInterface
        public void jscallwyapp(String action, String content) {
            jscallapp(action, content, null);
        }

        @JavascriptInterface
        public void jscallapp(final String action, final String content, final String callback) {
            Data data = new Gson().fromJson(content, Data.class);
            // For the three user pages, the full URL replaces url instead of opening a child page;
            // the reload in onActivityResult then uses it.
            if (data.getUrlNoParam().endsWith("/user/family") ||
                    data.getUrlNoParam().endsWith("/user/service") ||
                    data.getUrlNoParam().endsWith("/user/school")) {

                url = data.url;
            }
            if ("openNewWeb".equals(action) &&
                    !data.getUrlNoParam().endsWith("/user/family") &&
                    !data.getUrlNoParam().endsWith("/user/service") &&
                    !data.getUrlNoParam().endsWith("/user/school")) {
                // Opens one child page at a time; request code 1233 is matched in onActivityResult
                // to clear isOpen again.
                if (!isOpen) {
                    isOpen = true;
                    MyRouteUtil.withNoSrc(WoYunWebFragment.this)
                            .url(data.url)
                            .forResult(1233);
                }
            } else if ("getNativeInfo".equals(action)) {
                // Serializes a Native instance (its statusBarSize field) to JSON and wraps it for
                // the callback. The result is posted to the WebView because JavascriptInterface
                // methods run on a background thread, and evaluateJavascript must run on the UI
                // thread.
                String result = JSBridge2.nativeCallback(new Gson().toJson(new Native()), callback);
                webView.post(() -> webView.evaluateJavascript(result, null));
            }
        }

        class Data {
            String url;

            /**
             * Returns only the path part of url; a malformed URL logs the exception and returns
             * "", which matches none of the user paths.
             */
            public String getUrlNoParam() {
                String newStr = "";
                try {
                    java.net.URL urlNoParam = new URL(url);
                    newStr = urlNoParam.getPath();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return newStr;
            }

        }
    }

    /**
     * Exposed as window.native and also serialized for getNativeInfo; statusBarSize is computed
     * once at construction, in dp.
     */
    private class Native {

        final int statusBarSize = px2dp(com.syrotro.sdk.utils.StatusBarUtil.getStatusBarHeight(getContext()));

        @JavascriptInterface
        public int statusBarSize() {
            return statusBarSize;
        }

        /**
         * Rounds to the nearest dp: 72 px at density 3.0 gives 24.0 + 0.5 = 24.5, truncated to 24;
         * 73 px gives 24.83, which becomes 25.
         */
        int px2dp(float pxValue) {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(ProgressWebView webView) {
        // Each user agent entry is followed by ";", so ["a", "b"] becomes "a;b;".
        StringBuilder userAgent = new StringBuilder();
        for (String agent : MyRouteUtil.user_agent) {
            userAgent.append(agent);
            userAgent.append(";");
        }
        webView.addUserAgent(userAgent.toString());
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        webView.addJavascriptInterface(new Native(), "native");
        webView.setWebViewClient(webClientImpl);
        webView.addOnProgressListener(new OnProgressListener() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                // The title is blanked when an error is shown, when it is empty, or when it is
                // part of the page URL, raw or decoded. WebView reports the URL as the title for
                // pages without a title.
                if (webError || TextUtils.isEmpty(title) || view.getUrl().contains(title) || WoYunStringUtil.decodeOrSelf(view.getUrl()).contains(WoYunStringUtil.decodeOrSelf(title))) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onChange(android.webkit.WebView view, int newProgress) {
                // Progress 100 finishes the load; any lower value shows the progress bar and
                // updates it.
                if (newProgress == 100) {
                    loadComplete();
                } else {
                    if (webView.getVisibility() == View.GONE)
                        webView.setVisibility(View.GONE);
                    if (webPorgresbar.getVisibility() == View.GONE)
                        webPorgresbar.setVisibility(View.VISIBLE);
                    webPorgresbar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /**
     * Handles navigation and error callbacks for the WebView; initWebView installs it.
     */
    private final WebViewClient webClientImpl = new WebViewClientImpl() {

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            Log.e(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
            // Non-http(s) schemes such as tel: are passed to handleOtherProtocol on the main
            // thread; returning true stops the WebView from trying to load them itself.
            if (!request.getUrl().toString().startsWith("http") && !request.getUrl().toString().startsWith("https")) {
                AppExecutors.getDefault().mainThread().execute(() -> {
                    handleOtherProtocol(request.getUrl().toString());
                });
                return true;
            }

            // When config turns off JS hooking, navigation follows the base client. Otherwise only
            // the current url loads in place, and any other http(s) link is cancelled by returning
            // true.
            if (config != null && !config.isHookJs()) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return !TextUtils.equals(WoYunWebFragment.this.url, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            Log.d(TAG, "onPageFinished: " + url);
            super.onPageFinished(view, url);
            //config为空，则认为拦截Url，拦截URL时要执行JS
            if (config == null || config.isHookJs()) {
                view.evaluateJavascript(jsCode, null);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e(TAG, "   msg:" + description + "  Code:" + errorCode + "  Url:" + failingUrl);
            //判断当前加载的URL与报错的URL是否一致，否则不显示错误页面
            String currentUrl = view.getUrl();
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("?") != -1 ? currentUrl.indexOf("?") : currentUrl.length());
            failingUrl = failingUrl.substring(0, failingUrl.indexOf("?") != -1 ? failingUrl.indexOf("?") : failingUrl.length());
            // Only a failure of the page itself shows the error panel.
            if (!TextUtils.equals(currentUrl, failingUrl)) return;

            showWebError(errorCode);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "   msg:" + error.getDescription() + "  Code:" + error.getErrorCode() + "  Url:" + request.getUrl());

            //判断当前加载的URL与报错的URL是否一致，否则不显示错误页面
            String currentUrl = view.getUrl();
            // Same query stripping and comparison as the older overload, for API 23 and above.
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("?") != -1 ? currentUrl.indexOf("?") : currentUrl.length());
            String failingUrl = request.getUrl().toString();
            failingUrl = failingUrl.substring(0, failingUrl.indexOf("?") != -1 ? failingUrl.indexOf("?") : failingUrl.length());
            if (!TextUtils.equals(currentUrl, failingUrl)) return;

            //6.0以上执行
            showWebError(error.getErrorCode());
        }

        @TargetApi(21)
        @Override
        public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG, "  Url:" + request.getUrl() + "  Code:" + errorResponse.getStatusCode()
                    + "  Encoding:" + errorResponse.getEncoding() + "  MimeType:" + errorResponse.getMimeType()
                    + "  ReasonPhrase:" + errorResponse.getReasonPhrase());

            //判断当前加载的URL与报错的URL是否一致，否则不显示错误页面
            String currentUrl = view.getUrl();
            // HTTP errors for sub-resources are filtered out the same way; only the main page's
            // status code reaches showWebError.
            currentUrl = currentUrl.substring(0, currentUrl.indexOf("?") != -1 ? currentUrl.indexOf("?") : currentUrl.length());
            String failingUrl = request.getUrl().toString();
            failingUrl = failingUrl.substring(0, failingUrl.indexOf("?") != -1 ? failingUrl.indexOf("?") : failingUrl.length());
            if (!TextUtils.equals(currentUrl, failingUrl)) return;

            // The HTTP status (for example 404 or 500) is never -2, so it always gets the generic
            // failure screen.
            showWebError(errorResponse.getStatusCode());
        }

        private void handleOtherProtocol(String url) {
            if (url.startsWith("tel")) {
                WoYunStringUtil.call(getContext(), url);
            } else if (url.startsWith("weixin://")) {
                //微信
                WoYunStringUtil.gotoWeChat(getContext(), url);
            } else if (url.startsWith("alipays://platformapi")) {
                //支付宝
                WoYunStringUtil.gotoAli(getContext(), url);
            } else {
                KLog.debug("不支持的协议！", url);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1233 is handled: it allows another child page to open and reloads url,
        // which the bridge may have updated.
        if (requestCode == 1233) {
            isOpen = false;
            webView.loadUrl(url);
        }

    }

    /**
     * Default injected script, replaceable by WebJSCodeHelper. It wraps history.pushState and
     * replaceState so that each one fires a window event. On pushState it sends the new URL
     * through window.android.jscallwyapp('openNewWeb') and returns to the original URL at once. On
     * replaceState it does nothing when the URL is unchanged; otherwise it sends the URL the same
     * way and returns to the original after 1000 ms.
     */
    private String jsCode = " const _historyWrap = function (type) {\n" +
            "      const orig = history[type];\n" +
            "      const e = new Event(type);\n" +
            "      return function () {\n" +
            "        const rv = orig.apply(this, arguments);\n" +
            "        e.arguments = arguments;\n" +
            "        window.dispatchEvent(e);\n" +
            "        return rv;\n" +
            "      };\n" +
            "    };\n" +
            "    history.pushState = _historyWrap('pushState');\n" +
            "    history.replaceState = _historyWrap('replaceState');\n" +
            "\n" +
            "    const originalUrl = window.location.href;\n" +
            "    window.addEventListener('pushState', function (e) {\n" +
            "      const url = window.location.href;\n" +
            "        const str = 'pushState : 当前页面:' + originalUrl + '  目标页面:' + url\n" +
            "        console.log('当前页面:' + originalUrl + '  目标页面:' + url)\n" +
            "        jsCallNative('openNewWeb', {\n" +
            "          url: url\n" +
            "      })\n" +
            "\n" +
            "        window.location.href = originalUrl;\n" +
            "    });\n" +
            "\n" +
            "    window.addEventListener('replaceState', function (e) {\n" +
            "        const url = window.location.href;\n" +
            "        if(url == originalUrl){\n" +
            "            return\n" +
            "        }        \n" +
            "        const str = 'replaceState : 当前页面:' + originalUrl + '  目标页面:' + url\n" +
            "        \n" +
            "        jsCallNative('openNewWeb', {\n" +
            "          url: url\n" +
            "      })\n" +
            "\n" +
            "        setTimeout(function(){\n" +
            "            window.location.href = originalUrl;\n" +
            "        }, 1000);\n" +
            "\n" +
            "    });\n" +
            "\n" +
            "    // 是否是安卓\n" +
            "    function isAndroid() {\n" +
            "      return navigator.userAgent.indexOf('Android') > -1 || navigator.userAgent.indexOf('Adr') > -1\n" +
            "    }\n" +
            "    // 是否是IOS端\n" +
            "    function isIOS() {\n" +
            "      return !!navigator.userAgent.match(/\\(i[^;]+;( U;)? CPU.+Mac OS X/)\n" +
            "    }\n" +
            "\n" +
            "    //jsbridage方法\n" +
            "    function jsCallNative(type, data) {\n" +
            "      let JSONData = typeof data === 'object' ? JSON.stringify(data) : ''\n" +
            "      let result = {}\n" +
            "      try {\n" +
            "        if (isAndroid()) {\n" +
            "          window.android.jscallwyapp(type, JSONData)\n" +
            "        } else if (isIOS()) {\n" +
            "          window.webkit.messageHandlers.jsCallWYOC.postMessage([type, JSONData])\n" +
            "        } else {\n" +
            "          console.error('非目标环境')\n" +
            "        }\n" +
            "        result.pass = true,\n" +
            "          result.message = '成功'\n" +
            "        return result\n" +
            "      } catch (err) {\n" +
            "        result.pass = false,\n" +
            "          result.message = err.message\n" +
            "        return result\n" +
            "      }\n" +
            "    }";
}
