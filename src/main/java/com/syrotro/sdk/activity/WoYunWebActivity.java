package com.syrotro.sdk.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;
import com.syrotro.sdk.WoYunSDK;
import com.syrotro.sdk.bean.WebBarRightMenu;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.callback.OfflineWebCallback;
import com.syrotro.sdk.callback.OnWebActResultListener;
import com.syrotro.sdk.callback.WoYunWebHelper;
import com.syrotro.sdk.log.KLog;
import com.syrotro.sdk.utils.AndroidBug5497Workaround;
import com.syrotro.sdk.utils.GsonUtil;
import com.syrotro.sdk.utils.JSBridge2;
import com.syrotro.sdk.utils.MediaUtil;
import com.syrotro.sdk.utils.StatusBarUtil;
import com.syrotro.sdk.utils.WoYunStringUtil;
import com.syrotro.sdk.view.OnProgressListener;
import com.syrotro.sdk.view.ProgressWebView;
import com.syrotro.sdk.view.SVGImageView;
import com.pelririx.base.R;
import com.pelririx.base.ui.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoYunWebActivity extends BaseActivity {
    private static final String TAG = "WoYunWebActivity";


    /**
     * Starting URL from the Intent extra "mUrl"; for an offline package, loadFromOfflinePackage
     * rewrites its placeholder prefix before loading.
     */
    protected String mUrl;
    private ProgressWebView webView;
    private OfflineWebCallback offlineWebCallback;
    private TextView titleView;
    private ImageView ivBack;
    private LinearLayout llOperating;
    private LinearLayout llWebview;
    private ProgressBar webPorgresbar;
    private View barView;
    /**
     * Query parameters "mode" and "transparent" of the last URL refreshBar handled; they pick the
     * bar style and also the colors of new menu items.
     */
    private String mode;
    private String mTitle;
    private String transparent;
    private String picUrl;

    /**
     * Last URL refreshBar applied, so repeated progress callbacks for the same page do not restyle
     * the bar again.
     */
    private String currentUrl;
    /**
     * Set while an error page is shown; loadOk then keeps the WebView hidden and onReceivedTitle
     * stops taking page titles, until a retry clears it.
     */
    private boolean webError;

    private LinearLayout llWebError;
    private ImageView ivErrorImg;
    private TextView tvErrorMsg;
    private Button btnRetry;
    private TextView tvNetworkSettings;

    /**
     * URLs that the WebView reported as redirect targets; values are always true and only key
     * presence is checked, so onBackEventHandle can skip these history entries.
     */
    private final Map<String, Boolean> redirectUrl = new HashMap<>();
    private Gson gson;

    /**
     * Private error codes for offline-package failures passed to showWebError; they cannot match
     * the WebView error codes or HTTP statuses that also reach that method.
     */
    private final int checkForUpdatesFailed = 99991;
    private final int downloadFailed = 99992;
    private final int unzipFailed = 99993;


    /**
     * Makes the window draw under a transparent status bar, pads the bar view by the status bar
     * height, and creates the Gson used by getNativeInfo and setNavigation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_yun_web);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, findViewById(R.id.bar));
        AndroidBug5497Workaround.assistActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        gson = new Gson();

    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    /**
     * Reads the Intent extras, applies the optional title and extra user agent, then either loads
     * the URL directly or waits for the offline package.
     */
    private void initData() {
        mUrl = getIntent().getStringExtra("mUrl");
        mTitle = getIntent().getStringExtra("mTitle");
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }

        String userAgents = getIntent().getStringExtra("args_user_agents");
        if (!TextUtils.isEmpty(userAgents)) {
            webView.addUserAgent(userAgents);
        }


        Log.e(TAG, "initData: " + mUrl);

        if (mUrl.startsWith("file:///#")) {
            offlineWebCallback = OfflineWebCallback.getInstance();
            // A non-empty availableVersion means a package is ready; msg holds the local address
            // that takes the place of the placeholder prefix.
            if (!TextUtils.isEmpty(offlineWebCallback.getDownloadInfo().availableVersion)) {
                //可以启动了
                loadFromOfflinePackage(offlineWebCallback.getDownloadInfo().msg);
            } else {
                // 离线包尚不可用：按上次失败的阶段重新检测或下载
                switch (offlineWebCallback.getDownloadInfo().progress) {
                    // The progress value records the last stage that failed; only the three
                    // failure states start a new attempt here, and any other state just waits for
                    // the listener.
                    case OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES_FAIL:
                        WoYunSDK.getGlobalSDKCallback().goCheckAndUpdate();
                        break;
                    case OfflineWebCallback.DownloadInfo.DOWNLOAD_FAIL:
                    case OfflineWebCallback.DownloadInfo.UNZIP_FAIL:
                        WoYunSDK.getGlobalSDKCallback().goDownloadOfflineWeb();
                        break;
                }
                // While waiting, the WebView and the error page stay hidden and the bar is
                // transparent with dark icons; downloadProgressListener then shows the update
                // overlay.
                transparentTitleBar();
                blackBackAndTitlte();
                findViewById(R.id.ll_web_error).setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                offlineWebCallback.addDownloadProgressListener(downloadProgressListener);
            }
        } else {
            startLoading();
        }

    }

    /**
     * When the connection drops, the no-network page replaces the web content; reconnecting does
     * nothing, so the user has to press retry.
     */
    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            showWebError(-2);
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {

        }
    };

    /**
     * Puts the local package address in place of the offline placeholder (up to "#/") and loads
     * the page.
     */
    private void loadFromOfflinePackage(String packageAddress) {
        mUrl = mUrl.replace(mUrl.substring(0, mUrl.indexOf("#/") + 2), packageAddress);
        startLoading();
    }

    /**
     * Registers the network listener before loading, so a later disconnect shows the error page;
     * the request carries the header map from the web interceptor.
     */
    private void startLoading() {
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);

        webView.loadUrl(mUrl, WoYunWebHelper.getWebInterceptor().getWebViewHeaderMap());
        // With no connection the no-network page shows at once, without waiting for the WebView to
        // report a failed load.
        if (!NetworkUtils.isConnected()) {
            showWebError(-2);
        }
    }


    private void initView() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.title);
        barView = findViewById(R.id.bar);
        ivBack = findViewById(R.id.iv_back);
        llOperating = findViewById(R.id.ll_operating);
        llWebview = findViewById(R.id.ll_webview);
        webPorgresbar = findViewById(R.id.web_porgresbar);
        initWebView(webView);

        ivBack.setOnClickListener(this::clickExit);
    }

    /**
     * Rebuilds the right-hand bar menu from the page's list; each tap sends that menu item back to
     * the page as JSON through the given JS callback name.
     */
    private void initOperatingMenu(List<WebBarRightMenu.Menus> menus, String callback) {
        llOperating.removeAllViews();
        for (WebBarRightMenu.Menus menu : menus) {
            View view = LayoutInflater.from(this).inflate(R.layout.menu_textview, null, false);
            TextView textView = view.findViewById(R.id.tv_text);
            SVGImageView iv_icon = view.findViewById(R.id.iv_icon);
            // An item shows its SVG icon only when it has an icon and a file named after getSvg()
            // exists in the SDK's SVG folder; otherwise it falls back to its text.
            if (TextUtils.isEmpty(menu.getIcon())) {
                textView.setText(menu.getText());
                textView.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.GONE);
            } else {
                File file_svg = new File(WoYunSDK.getSvgFile(), menu.getSvg() + ".svg");
                if (file_svg.exists()) {
                    iv_icon.setImageSVG(file_svg);
                    textView.setVisibility(View.GONE);
                    iv_icon.setVisibility(View.VISIBLE);
                } else {
                    textView.setText(menu.getText());
                    textView.setVisibility(View.VISIBLE);
                    iv_icon.setVisibility(View.GONE);
                }
            }
            view.setOnClickListener(v -> {
                webView.evaluateJavascript(JSBridge2.nativeCallback(new Gson().toJson(menu), callback), null);
            });
            // Inserting at index 0 puts each new item in front of the ones added before it, so the
            // layout shows the items in reverse list order.
            llOperating.addView(view, 0);
            // In mode "3" the item color follows the transparent flag so it matches
            // whiteMenu/blackMenu; other modes use the page's own color string.
            if (TextUtils.equals("3", mode)) {
                if (TextUtils.equals(transparent, "1")) {
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    iv_icon.setIconColor("#FFFFFF");
                } else {
                    textView.setTextColor(Color.parseColor("#262626"));
                    iv_icon.setIconColor("#262626");
                }
            } else {
                // A missing or invalid color makes parseColor throw; the exception is caught and
                // the item keeps the layout's default color.
                try {
                    textView.setTextColor(Color.parseColor(menu.getColor()));
                    iv_icon.setIconColor(menu.getColor());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops the load, hides the WebView and shows the error page for the given code: the three
     * offline codes, -2 (which equals WebViewClient.ERROR_HOST_LOOKUP, so a DNS failure also reads
     * as no network), other WebView error codes, or HTTP statuses.
     */
    private void showWebError(int errorCode) {
        webView.stopLoading();
        transparentTitleBar();
        blackBackAndTitlte();
        webError = true;
        webView.setVisibility(View.GONE);
        // The error views are looked up once, on the first error, and reused after that.
        if (llWebError == null) {
            llWebError = findViewById(R.id.ll_web_error);
            ivErrorImg = findViewById(R.id.iv_error_img);
            tvErrorMsg = findViewById(R.id.tv_error_msg);
            btnRetry = findViewById(R.id.btn_retry);
            tvNetworkSettings = findViewById(R.id.tv_networkSettings);
        }
        llWebError.setVisibility(View.VISIBLE);
        switch (errorCode) {
            // For the offline failures, retry asks the SDK to repeat the failed stage and hides
            // the error page; downloadProgressListener then takes over. tvNetworkSettings is left
            // as it was.
            case unzipFailed:
                ivErrorImg.setImageResource(R.drawable.weboffline_update_failed);
                tvErrorMsg.setText(R.string.wo_yun_web_web_unzip_failed);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WoYunSDK.getGlobalSDKCallback().goDownloadOfflineWeb();
                        webError = false;
                        llWebError.setVisibility(View.GONE);
                    }
                });
                break;
            case downloadFailed:
                ivErrorImg.setImageResource(R.drawable.weboffline_update_failed);
                tvErrorMsg.setText(R.string.wo_yun_web_web_download_failed);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WoYunSDK.getGlobalSDKCallback().goDownloadOfflineWeb();
                        webError = false;
                        llWebError.setVisibility(View.GONE);
                    }
                });
                break;
            case checkForUpdatesFailed:
                ivErrorImg.setImageResource(R.drawable.web_no_network);
                tvErrorMsg.setText(R.string.wo_yun_web_web_check_for_updates_failed);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WoYunSDK.getGlobalSDKCallback().goCheckAndUpdate();
                        webError = false;
                        llWebError.setVisibility(View.GONE);
                    }
                });
                break;

            // No break after this case: control falls into default, whose check skips the generic
            // image and text for -2 but still sets the shared reload retry button.
            case -2:
                ivErrorImg.setImageResource(R.drawable.web_no_network);
                tvErrorMsg.setText(R.string.wo_yun_web_web_no_network);
                tvNetworkSettings.setVisibility(View.VISIBLE);
                tvNetworkSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    }
                });
            // Any other code, for example HTTP 404 from onReceivedHttpError, shows the generic
            // failure page and hides the network-settings link.
            default:
                if (errorCode != -2) {
                    ivErrorImg.setImageResource(R.drawable.web_failure);
                    tvErrorMsg.setText(R.string.wo_yun_web_web_web_failure);
                    tvNetworkSettings.setVisibility(View.GONE);

                }
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reloads only when connected and forces refreshBar, because the URL
                        // has not changed and refreshBar would otherwise return early.
                        if (NetworkUtils.isConnected()) {
                            webView.reload();
                            refreshBar(webView.getUrl(), true);
                            webError = false;
                            llWebError.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(WoYunWebActivity.this, "未连接网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Called when progress reaches 100; the WebView is revealed only if no error page was raised
     * during the load.
     */
    private void loadOk() {
        webPorgresbar.setVisibility(View.GONE);
        if (!webError) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the page client, the JS bridges and the progress, title, download and close-window
     * callbacks to the WebView.
     */
    private void initWebView(final ProgressWebView webView) {
        KLog.e("setWebViewClient------------------------------");
        webView.setWebViewClient(new MyWebViewClient());
        addJavascriptInterface();
        webView.addOnProgressListener(new OnProgressListener() {
            private static final String TAG = "OnProgress";

            @Override
            public void onChange(final WebView view, int newProgress) {
                // Runs on every progress change; refreshBar itself returns early unless the URL
                // differs from currentUrl.
                refreshBar(view.getUrl(), false);
                if (newProgress == 100) {
                    loadOk();
                } else {
                    if (webView.getVisibility() == View.GONE) {
                        webView.setVisibility(View.GONE);
                    }
                    if (webPorgresbar.getVisibility() == View.GONE) {
                        webPorgresbar.setVisibility(View.VISIBLE);
                    }
                    webPorgresbar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 设置title
                if (!webError &&
                        !TextUtils.isEmpty(title) &&
                        !view.getUrl().contains(title)
                        && !WoYunStringUtil.decodeOrSelf(view.getUrl()).contains(WoYunStringUtil.decodeOrSelf(title))
                ) {
                    // Titles that are just the page URL, compared raw and decoded, are ignored.
                    // setWebTitle returns early on an empty string, so the else branch leaves the
                    // previous title in place.
                    setWebTitle(title);
                } else {
                    setWebTitle("");
                }

            }
        });

        // Downloads are handed to an external app as an ACTION_VIEW Intent for the URL instead of
        // being fetched by the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> downloadByBrowser(url));
        // 关闭 窗口 的 回调
        webView.setCloseWindowListener(view -> finish());
        // Fixes page text at 100% so the system font-size setting does not scale the web content.
        webView.getSettings().setTextZoom(100);
    }

    /**
     * Styles the bar from the URL's query parameters: mode "1" gives the main color with white
     * icons, mode "3" a white bar whose icons follow "transparent", and anything else a white bar
     * with dark icons; transparent "1" makes the bar fade in while scrolling.
     */
    private void refreshBar(String url, boolean isMustRefresh) {
        if (!isMustRefresh && (TextUtils.isEmpty(url) || TextUtils.equals(currentUrl, url))) {
            return;
        }
        currentUrl = url;
        Map<String, String> urlMap = WoYunStringUtil.splitUrl(url);
        try {
            mode = urlMap.get("mode");
            transparent = urlMap.get("transparent");
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            mode = null;
            transparent = null;
        }
        if (TextUtils.equals(mode, "1")) {
            mainTitleBar();
            whiteBackAndTitlte();
        } else if (TextUtils.equals(mode, "3")) {
            whiteTitleBar();
            if (TextUtils.equals(transparent, "1")) {
                whiteBackAndTitlte();
                transparentTitleBar();

                whiteMenu();
                webView.setScrollChangeCallback(new ProgressWebView.onScrollChangeCallback() {
                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        // Bar alpha follows the scroll offset, capped at 255. Example: t = 100
                        // gives alpha 100 with white icons; t = 300 gives alpha 255, and since t
                        // is at least 175 the icons turn dark.
                        barView.getBackground().setAlpha(t < 255 ? t : 255);
                        if (t < 175) {
                            whiteBackAndTitlte();
                            whiteMenu();
                        } else {
                            blackBackAndTitlte();
                            blackMenu();
                        }
                    }
                });
            } else {
                if (barView.getVisibility() == View.VISIBLE) {
                    blackBackAndTitlte();
                    blackMenu();
                    notTransparentTitleBar();
                    webView.setScrollChangeCallback(null);
                }
            }
            // Mode "3" sets up its own transparency above, so the generic transparent handling
            // below is skipped.
            return;
        } else {
            if (barView.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "refreshBar: -----------------");
                whiteTitleBar();
                blackBackAndTitlte();
                notTransparentTitleBar();
            }
        }
        if (TextUtils.equals(transparent, "1")) {
            transparentTitleBar();
            webView.setScrollChangeCallback(new ProgressWebView.onScrollChangeCallback() {
                @Override
                public void onScroll(int l, int t, int oldl, int oldt) {
                    barView.getBackground().setAlpha(t >= 255 ? 255 : t);
                }
            });
        } else {
            // Posted so that notTransparentTitleBar runs after layout, when barView.getHeight()
            // gives the real height for the WebView's top margin.
            barView.post(new Runnable() {
                @Override
                public void run() {
                    if (barView.getVisibility() == View.VISIBLE) {
                        notTransparentTitleBar();
                        webView.setScrollChangeCallback(null);
                    }
                }
            });
        }
    }

    private void whiteBackAndTitlte() {
        int whitecolor = Color.parseColor("#FFFFFF");
        ivBack.setColorFilter(whitecolor);
        titleView.setTextColor(whitecolor);
        StatusBarUtil.setLightMode(this);
    }

    private void blackBackAndTitlte() {
        int blackColor = Color.parseColor("#262626");
        ivBack.setColorFilter(blackColor);
        titleView.setTextColor(blackColor);
        StatusBarUtil.setDarkModeOrColor(this, Color.parseColor("#7F000000"));
    }

    private void whiteTitleBar() {
        barView.setBackgroundResource(R.color.wo_yun_web_navigation_bar_whitecolor);
    }

    private void mainTitleBar() {
        barView.setBackgroundResource(R.color.wo_yun_web_navigation_bar_maincolor);
    }

    /**
     * Makes the bar fully opaque and pushes the WebView container down by the bar's current
     * height, which is 0 until the bar has been laid out.
     */
    private void notTransparentTitleBar() {
        barView.getBackground().setAlpha(255);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llWebview.getLayoutParams();
        params.setMargins(0, barView.getHeight(), 0, 0); // substitute parameters for left, top, right, bottom
        llWebview.setLayoutParams(params);
    }

    /**
     * Makes the bar fully see-through and lets the WebView container start at the top, under the
     * bar.
     */
    private void transparentTitleBar() {
        barView.getBackground().setAlpha(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llWebview.getLayoutParams();
        params.setMargins(0, 0, 0, 0); // substitute parameters for left, top, right, bottom
        llWebview.setLayoutParams(params);
    }

    /**
     * Recolors every menu item already in llOperating; each child must be inflated from
     * menu_textview so that both views are found.
     */
    private void whiteMenu() {
        for (int i = 0; i < llOperating.getChildCount(); i++) {
            View child = llOperating.getChildAt(i);
            TextView tv_text = child.findViewById(R.id.tv_text);
            SVGImageView iv_icon = child.findViewById(R.id.iv_icon);
            tv_text.setTextColor(Color.parseColor("#FFFFFF"));
            iv_icon.setIconColor("#FFFFFF");
        }
    }

    private void blackMenu() {
        for (int i = 0; i < llOperating.getChildCount(); i++) {
            View child = llOperating.getChildAt(i);
            TextView tv_text = child.findViewById(R.id.tv_text);
            SVGImageView iv_icon = child.findViewById(R.id.iv_icon);
            tv_text.setTextColor(Color.parseColor("#262626"));
            iv_icon.setIconColor("#262626");
        }
    }

    /**
     * Empty titles are ignored, so the current title stays.
     */
    private void setWebTitle(CharSequence title) {
        if (TextUtils.isEmpty(title))
            return;
        titleView.setText(title);
    }


    /**
     * Logs requests, routes non-web schemes to native handlers, blocks URLs that fail isValidUrl,
     * cancels SSL errors, and shows the error page when the failing URL is the current page.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        /**
         * Records redirect targets for onBackEventHandle; isRedirect needs API 24. The default
         * super call passes the URL on to the String overload below, which makes the real
         * decision.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            requestLog("shouldOverrideUrlLoading", request);
            Log.e(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                if (request.isRedirect()) {
                    redirectUrl.put(request.getUrl().toString(), true);
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            KLog.e("shouldOverrideUrlLoading,url:", url);
            Log.e(TAG, "shouldOverrideUrlLoading: " + url);
            // An empty URL is reported as handled, so the WebView does not navigate.
            if (TextUtils.isEmpty(url)) {
                KLog.e("TextUtils.isEmpty(url):", url);
                return true;
            }

            // Schemes other than http(s) are handed to handleOtherProtocol and reported as
            // handled, so the WebView never tries to load them itself.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleOtherProtocol(url);
                    }
                });
                return true;
            }
            // Puts the URL of the last back/forward history entry as "Referer" into the map
            // returned by getWebViewHeaderMap.
            Map<String, String> headerMap = WoYunWebHelper.getWebInterceptor().getWebViewHeaderMap();
            WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
            if (copyBackForwardList.getSize() > 0) {
                String currUrl = copyBackForwardList.getItemAtIndex(copyBackForwardList.getSize() - 1).getUrl();
                KLog.debug("微信支付url", currUrl);
                headerMap.put("Referer", currUrl);
            }
            // Returns true (handled, no load) only when there is no hit-test result; otherwise the
            // WebView loads the URL itself.
            return view.getHitTestResult() == null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            requestLog("shouldInterceptRequest", request);

            // The default super implementation forwards to the String overload below, so every
            // request also passes the isValidUrl check there.
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Logs main-frame requests, and also sub-requests that use POST; other sub-resource
         * requests are not logged.
         */
        private void requestLog(String tag, WebResourceRequest request) {
            if (request.isForMainFrame()) {
                KLog.a(tag + ",main request:", request.getUrl(), request.getMethod(), request.hasGesture());
                KLog.json(tag + ",main header:", GsonUtil.getInstance().toJson(request.getRequestHeaders()));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    KLog.a(tag + ",main isRedirect:", request.isRedirect());
                }
            } else if ("POST".equals(request.getMethod())) {
                KLog.a(tag + ",POST request:", request.getUrl());
                KLog.json(tag + ",POST header:", GsonUtil.getInstance().toJson(request.getRequestHeaders()));
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A URL that fails isValidUrl is answered locally with an HTML body holding the alert
            // text, so its real content is never fetched.
            if (WoYunStringUtil.isValidUrl(url)) {
                return super.shouldInterceptRequest(view, url);
            } else {
                try {
                    String alertString = "非法链接，webview 拦截！！！（" + url + "）";
                    InputStream inputStream = new ByteArrayInputStream(alertString.getBytes("UTF-8"));
                    return new WebResourceResponse("text/html", "UTF-8", inputStream);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If UTF-8 encoding fails, the blocked URL gets an empty body instead, since
                    // read() returns -1 at once.
                    return new WebResourceResponse("text/html", "UTF-8", new InputStream() {
                        @Override
                        public int read() throws IOException {
                            return -1;
                        }
                    });
                }
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e("webErrorMsg", "onReceivedSslError: " + error.getUrl());
            // Cancelling makes the WebView stop loading the page that raised the certificate
            // error.
            handler.cancel();
        }

        @Override
        //网络连接问题或者其他问题，只处理当前页面地址（忽略参数）出错的情况
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("webErrorMsg", "   msg:" + description +
                    "  Code:" + errorCode + "  Url:" + failingUrl);
            String currUrl = view.getUrl();
            String tempCurrUrl = currUrl.substring(0, (currUrl.indexOf("?") != -1 ? currUrl.indexOf("?") : currUrl.length()));
            String tempfailingUrl = failingUrl.substring(0, (failingUrl.indexOf("?") != -1 ? failingUrl.indexOf("?") : failingUrl.length()));
            if (TextUtils.equals(tempCurrUrl, tempfailingUrl)) {
                showWebError(errorCode);
            }
        }

        /**
         * API 23+ form of the error callback; it makes the same current-page check and passes the
         * WebView error code to showWebError.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            StringBuffer sb = new StringBuffer();
            sb.append("   msg:" + error.getDescription());
            sb.append("  Code:" + error.getErrorCode());
            sb.append("  Url:" + request.getUrl());
            Log.e("webErrorMsg" + "-api-23", sb.toString());
            String currUrl = view.getUrl();
            String requestUrl = request.getUrl().toString();
            String tempCurrUrl = currUrl.substring(0, (currUrl.indexOf("?") != -1 ? currUrl.indexOf("?") : currUrl.length()));
            String tempfailingUrl = requestUrl.substring(0, (requestUrl.indexOf("?") != -1 ? requestUrl.indexOf("?") : requestUrl.length()));
            if (TextUtils.equals(tempCurrUrl, tempfailingUrl)) {
                showWebError(error.getErrorCode());
            }
        }

        /**
         * HTTP error statuses for the current page reach showWebError as their status code, which
         * falls into its generic failure case.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            StringBuffer sb = new StringBuffer();
            sb.append("  Url:" + request.getUrl());
            sb.append("  Code:" + errorResponse.getStatusCode());
            sb.append("  Encoding:" + errorResponse.getEncoding());
            sb.append("  MimeType:" + errorResponse.getMimeType());
            sb.append("  ReasonPhrase:" + errorResponse.getReasonPhrase());
            Log.e("webErrorMsg", sb.toString());
            String currUrl = view.getUrl();
            String requestUrl = request.getUrl().toString();
            String tempCurrUrl = currUrl.substring(0, (currUrl.indexOf("?") != -1 ? currUrl.indexOf("?") : currUrl.length()));
            String tempfailingUrl = requestUrl.substring(0, (requestUrl.indexOf("?") != -1 ? requestUrl.indexOf("?") : requestUrl.length()));
            if (TextUtils.equals(tempCurrUrl, tempfailingUrl)) {
                showWebError(errorResponse.getStatusCode());
            }
            requestLog("onReceivedHttpError", request);
        }
    }

    /**
     * Lets the system pick an app, usually a browser, that can open the download URL.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 处理 http(s) 之外的协议（电话、微信、支付宝）
     */
    private void handleOtherProtocol(String url) {
        // Calls, WeChat and Alipay links go to WoYunStringUtil helpers; other schemes are only
        // logged.
        if (url.startsWith("tel")) {
            WoYunStringUtil.call(this, url);
        } else if (url.startsWith("weixin://")) {
            WoYunStringUtil.gotoWeChat(this, url);
        } else if (url.startsWith("alipays://platformapi")) {
            WoYunStringUtil.gotoAli(this, url);
        } else {
            KLog.debug("不支持的协议！", url);
        }
    }

    /**
     * Every registered OnWebActResultListener gets each result first; then a result for
     * MediaUtil.REQUEST_CODE is passed on as success or cancel, and WoYunWebHelper.other() runs
     * for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);

        if (WoYunWebHelper.getOnWebActResultListeners().size() > 0) {
            for (OnWebActResultListener listener : WoYunWebHelper.getOnWebActResultListeners()) {
                listener.onActivityResult(WoYunWebActivity.this, requestCode, resultCode, data);
            }
        }


        if (requestCode == MediaUtil.REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    WoYunWebHelper.onActivityResult(WoYunWebActivity.this, resultCode, data);
                    break;
                case RESULT_CANCELED:
                    WoYunWebHelper.onActivityCancel();
                    break;
            }
        }
        KLog.debug("onActivityResult", requestCode,
                resultCode, data);
        WoYunWebHelper.other();
    }

    /**
     * Exposes the bridges to page JavaScript as window.android and window.native.
     */
    private void addJavascriptInterface() {
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        webView.addJavascriptInterface(new Native(), "native");
    }

    /**
     * Rounds to the nearest dp. Example: 72 px at density 3.0 gives 24 + 0.5 = 24.5, which casts
     * to 24.
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Bridge methods run on a WebView background thread, so each call is moved to the UI thread.
     * The activity's own actions go first, and anything jsCallbackApp does not handle goes to the
     * web interceptor.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void jscallapp(String action, String content) {
            Log.d("jscallapp", String.format("jscallapp: action=%s,content=%s", action, content));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!jsCallbackApp(action, content, null)) {
                        WoYunWebHelper.getWebInterceptor().jsCallbackApp(WoYunWebActivity.this, action, content, webView);
                    }
                }
            });
        }

        @JavascriptInterface
        public void jscallapp(String action, String content, String callback) {
            Log.d("jscallapp", String.format("jscallapp: action=%s,content=%s,callback=%s", action, content, callback));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!jsCallbackApp(action, content, callback)) {
                        WoYunWebHelper.getWebInterceptor().jsCallbackApp(WoYunWebActivity.this, action, content, callback, webView);
                    }
                }
            });
        }
    }

    /**
     * The status bar height in dp, worked out once when the object is built; getNativeInfo sends a
     * Gson-serialized instance, so this field value is what the page receives.
     */
    private class Native {

        final int statusBarSize = px2dp(StatusBarUtil.getStatusBarHeight(WoYunWebActivity.this));

        @JavascriptInterface
        public int statusBarSize() {
            return statusBarSize;
        }
    }

    /**
     * Gson target for setNavigation content. hide "1" hides the native bar; any statuesStyle other
     * than "1", including a missing one, sets the status bar to dark mode.
     */
    private static class StatusBar {
        String hide;
        String statuesStyle;

        boolean hide() {
            return "1".equals(hide);
        }

        void applyStatusBar(Activity a) {
            if (!"1".equals(statuesStyle)) {
                StatusBarUtil.setDarkModeOrColor(a, Color.parseColor("#7F000000"));
            }
        }
    }

    /**
     * Returns true when the action is handled here; false sends the call on to the web
     * interceptor.
     */
    private boolean jsCallbackApp(String action, String content, String callback) {
        switch (action) {
            case "nat_exit":
            case "closeWindow":
                finish();
                return true;
            case "nat_goback":
                // Goes back the same way as the system back key, skipping recorded redirects and
                // closing when there is no history.
                onBackEventHandle();
                return true;
            case "getNativeInfo":
                webView.evaluateJavascript(JSBridge2.nativeCallback(gson.toJson(new Native()), callback), null);
                return true;
            case "setNativeInfo":
                WebBarRightMenu webBarRightMenu = new Gson().fromJson(content, WebBarRightMenu.class);
                Log.e("initOperating:", new Gson().toJson(webBarRightMenu));
                // An empty or missing menu list leaves the existing menu as it is.
                if (webBarRightMenu != null && webBarRightMenu.getMenus() != null && webBarRightMenu.getMenus().size() >= 1) {
                    initOperatingMenu(webBarRightMenu.getMenus(), callback);
                }
                return true;
            case "setNavigation":
                final StatusBar parsedBar = gson.fromJson(content, StatusBar.class);
                // Gson returns null for null or empty content; a default StatusBar with null
                // fields then shows the bar and applies the dark status bar.
                final StatusBar statusBar = parsedBar != null ? parsedBar : new StatusBar();

                barView.setVisibility(statusBar.hide() ? View.GONE : View.VISIBLE);
                // The page gets "1" as soon as the bar's visibility is set, before the margin
                // below is adjusted.
                webView.evaluateJavascript(JSBridge2.nativeCallback("1", callback), null);
                statusBar.applyStatusBar(this);

                // Posted so that barView has been laid out after its visibility change and
                // getHeight() returns the height to use as the WebView's top margin.
                barView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusBar.hide()) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llWebview.getLayoutParams();
                            params.setMargins(0, 0, 0, 0); // substitute parameters for left, top, right, bottom
                            llWebview.setLayoutParams(params);
                            Log.e("barinfo:", "不显示");
                        } else {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llWebview.getLayoutParams();
                            params.setMargins(0, barView.getHeight(), 0, 0); // substitute parameters for left, top, right, bottom
                            Log.e("barinfo:", "显示");
                            llWebview.setLayoutParams(params);
                        }
                    }
                });
                return true;
            case "dataRefresh":
                WebDataRefresh webDataRefresh = GsonUtil.getInstance().fromJson(content, WebDataRefresh.class);
                WoYunSDK.getGlobalSDKCallback().dataRefresh(webDataRefresh);
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a javascript: URL that calls nativeToJs(action, content) on window.Vue.$children[0]
     * when window.Vue.$children exists, with both values placed inside double quotes; KitKat and
     * later evaluate it, and older versions load it as a URL.
     */
    private void exec(String action, String content, ValueCallback valueCallback) {
        if (webView == null)
            return;
        String url = "javascript:if(window.Vue.$children)" + "window.Vue.$children[0].nativeToJs("
                + "\"" + action + "\", "
                + "\"" + content + "\")";
        KLog.e(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KLog.e("evaluateJavascript");
            webView.evaluateJavascript(url, valueCallback);
        } else {
            KLog.e("loadUrl");
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        KLog.debug("onBackPressed");
        onBackEventHandle();
    }

    /**
     * With no earlier history entry the default back handling runs; otherwise it steps back past
     * any run of recorded redirect entries just before the current one.
     */
    private void onBackEventHandle() {
        WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        if (copyBackForwardList.getCurrentIndex() <= 0 && !webView.canGoBack()) {
            super.onBackPressed();
        } else if (copyBackForwardList.getCurrentIndex() > 0) {

            // Example: at index 3 with entries 2 and 1 recorded as redirects, steps goes -1, -2,
            // -3 and goBackOrForward(-3) lands on index 0. Index 0 itself is never checked, so the
            // page can always land there.
            int steps = -1;
            int index = copyBackForwardList.getCurrentIndex() - 1;
            // 跳过重定向产生的历史记录
            for (int i = index; i > 0; i--) {
                WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(i);//从后退列表获取上一个网址
                if (null != redirectUrl.get(itemAtIndex.getUrl())) {
                    steps--;
                } else {
                    break;
                }
            }
            webView.goBackOrForward(steps);
        } else {
            webView.goBack();
        }
    }


    /**
     * Toolbar back steps one history entry without skipping redirects, and closes the page when
     * there is none.
     */
    public void clickExit(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Closes the activity and ignores any exception from finish().
     */
    private void clickExit2onPass() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView and detaches this activity's listeners from the OfflineWebCallback
        // instance, which was obtained through getInstance, and from the network monitor.
        if (webView != null) {
            webView.destroy();
        }
        WoYunWebHelper.onDestroy();
        if (offlineWebCallback != null) {
            offlineWebCallback.removeDownloadProgressListener(downloadProgressListener);
            offlineWebCallback.removeUpdateProgressListener(updateProgressListener);
        }
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * Offline-update overlay views; downloadProgressListener looks them up on its first result.
     */
    private TextView tvTitle;
    private AVLoadingIndicatorView loadingIndicator;
    private ProgressBar updateProgressbar;
    private TextView tvMsg;
    private View rlImgAndTitle;
    private View llProgressAndMsg;
    private View clWebofflineUpdate;

    /**
     * Registered only once downloading starts; shows the percentage on the progress bar and in the
     * message text.
     */
    OfflineWebCallback.UpdateProgressListener updateProgressListener = new OfflineWebCallback.UpdateProgressListener() {
        @Override
        public void onProgress(int progress) {
            updateProgressbar.setProgress(progress);
            tvMsg.setText("资源库正在升级，请不要退出（" + progress + "%）");
        }
    };
    /**
     * Follows the offline package stages: checking shows a spinner, downloading shows the animated
     * progress panel, a finished or unneeded update loads the package, no online version closes
     * the page, and each failure swaps the overlay for the matching error page.
     */
    OfflineWebCallback.DownloadProgressListener downloadProgressListener = new OfflineWebCallback.DownloadProgressListener() {
        @Override
        public void onResult(OfflineWebCallback.DownloadInfo downloadInfo) {
            // The overlay views are looked up on the first callback and reused after that.
            if (clWebofflineUpdate == null) {
                clWebofflineUpdate = findViewById(R.id.cl_weboffline_update);
                tvTitle = findViewById(R.id.tv_title);
                loadingIndicator = findViewById(R.id.loading_indicator);
                updateProgressbar = findViewById(R.id.update_progressbar);
                tvMsg = findViewById(R.id.tv_msg);
                rlImgAndTitle = findViewById(R.id.rl_img_and_title);
                llProgressAndMsg = findViewById(R.id.ll_progress_and_msg);
            }
            clWebofflineUpdate.setVisibility(View.VISIBLE);
            switch (downloadInfo.progress) {
                /* 进度 */
//            检测更新
                case OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES:
                    rlImgAndTitle.setVisibility(View.GONE);
                    llProgressAndMsg.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.VISIBLE);
                    break;
//            不升级
                case OfflineWebCallback.DownloadInfo.NO_UPDATE:
                    updateProgressbar.setProgress(100);
                    clWebofflineUpdate.setVisibility(View.GONE);
                    // Even with no update needed, the package loads only when a version is
                    // available; msg holds its local address.
                    if (!TextUtils.isEmpty(downloadInfo.availableVersion)) {
                        loadFromOfflinePackage(downloadInfo.msg);
                    }
                    break;
//            开始下载升级包
                case OfflineWebCallback.DownloadInfo.DOWNLOADING:
                    startWebUpdateAmin();
                    tvTitle.setText("正在升级中");
                    loadingIndicator.setVisibility(View.GONE);
                    //监听下载进度
                    offlineWebCallback.addUpdateProgressListener(updateProgressListener);
                    break;
//            完成下载，开始配置环境
            case OfflineWebCallback.DownloadInfo.DOWNLOAD_OK:
                loadingIndicator.setVisibility(View.GONE);
                tvTitle.setText("正在配置资源库");
                tvMsg.setText("最后一步啦，快成功啦～");
                break;
//            加载Web
            case OfflineWebCallback.DownloadInfo.UNZIP_OK:
                updateProgressbar.setProgress(100);
                clWebofflineUpdate.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(downloadInfo.availableVersion)) {
                    loadFromOfflinePackage(downloadInfo.msg);
                }
                break;

//            无版本
            case OfflineWebCallback.DownloadInfo.NO_VERSION_ONLINE:
                // With no package version online, no page can be shown, so the user gets a message
                // and the activity closes.
                Toast.makeText(WoYunWebActivity.this, "web离线包线上没有任何版本，请联系管理员", Toast.LENGTH_SHORT).show();
                finish();
                break;
//            检测更新失败
            case OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES_FAIL:
                clWebofflineUpdate.setVisibility(View.GONE);
                showWebError(checkForUpdatesFailed);
                break;
//            资源下载失败
            case OfflineWebCallback.DownloadInfo.DOWNLOAD_FAIL:
                clWebofflineUpdate.setVisibility(View.GONE);
                showWebError(downloadFailed);
                break;
//            资源解压失败
            case OfflineWebCallback.DownloadInfo.UNZIP_FAIL:
                clWebofflineUpdate.setVisibility(View.GONE);
                showWebError(unzipFailed);
                break;

            }
        }
    };


    /**
     * Shows the image/title block and the progress block, plays the weboffline_update animation on
     * the first and fades the second in over 1000 ms, in alpha steps of 0.2.
     */
    private void startWebUpdateAmin() {
        rlImgAndTitle.setVisibility(View.VISIBLE);
        llProgressAndMsg.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.weboffline_update);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llProgressAndMsg, "alpha", 0, 0.2f, 0.4f, 0.6f, 0.8f, 1);
        objectAnimator.setDuration(1000);
        rlImgAndTitle.startAnimation(animation);
        objectAnimator.start();
    }
}
