/*
 * Drives WoYunWebActivity as the app launches it: RouteUtil builds an intent, Robolectric captures
 * it, and the activity is created from it. Page actions are simulated by calling the JS bridge's
 * jscallapp by reflection. Answers are read from the last JavaScript the shadow WebView evaluated.
 * A global SDK callback records the calls the activity hands to the host. The offline-package
 * tests set OfflineWebCallback's DownloadInfo before or while a page is open and check what it
 * loads or shows.
 */
package com.syrotro.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelririx.base.BaseContext;
import com.pelririx.base.R;
import com.syrotro.sdk.WoYunSDK;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.syrotro.sdk.bean.WoYunShare;
import com.syrotro.sdk.callback.OfflineWebCallback;
import com.syrotro.sdk.callback.WoYunGlobalSDKCallbackImpl;
import com.syrotro.sdk.utils.RouteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web container as the app opens it (RouteUtil), driven by the page's JS bridge calls and by
 * the offline package state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WoYunWebActivityTest {

    /**
     * Host callbacks in call order; each test asserts the exact list.
     */
    private final List<String> hostCalls = new ArrayList<>();

    @Before
    public void setUp() {
        // BaseContext is set up before any activity is built.
        BaseContext.init(RuntimeEnvironment.getApplication(), false);
        // Only the four recorded methods are overridden; other host calls keep
        // WoYunGlobalSDKCallbackImpl's behaviour.
        WoYunSDK.setGlobalSDKCallback(new WoYunGlobalSDKCallbackImpl() {
            @Override
            public void share(Context context, WoYunShare woYunShare) {
                hostCalls.add("share " + woYunShare.getTitle() + " " + woYunShare.getUrl());
            }

            @Override
            public void dataRefresh(WebDataRefresh webDataRefresh) {
                hostCalls.add("dataRefresh " + webDataRefresh.memberId + " " + webDataRefresh.event);
            }

            @Override
            public void goCheckAndUpdate() {
                hostCalls.add("goCheckAndUpdate");
            }

            @Override
            public void goDownloadOfflineWeb() {
                hostCalls.add("goDownloadOfflineWeb");
            }
        });
    }

    private ActivityController<WoYunWebActivity> open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // The chain adds originCode=app_1 to the URL and two user-agent entries.
        RouteUtil.with(app).url(url).title("健康").appendParameter("originCode", "app_1")
                .withAgents(Arrays.asList("app_web_version=3.0.0", "version=1")).go();
        // Robolectric records the started intent instead of launching it; the test takes it and
        // builds the activity from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WoYunWebActivity.class, intent).setup();
    }

    private static ShadowWebView webView(WoYunWebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    private static void js(WoYunWebActivity activity, String action, String content, String callback) throws Exception {
        // The bridge is looked up under the name "android" that the activity registered it with.
        // setAccessible lets the call through even if the bridge class itself is not public.
        Object bridge = webView(activity).getJavascriptInterface("android");
        Method jscallapp = bridge.getClass().getMethod("jscallapp", String.class, String.class, String.class);
        jscallapp.setAccessible(true);
        jscallapp.invoke(bridge, action, content, callback);
    }

    @Test
    public void routeUtilOpensThePageWithTitleParametersAndUserAgent() {
        WoYunWebActivity activity = open("https://h5.example/health/index.html").get();

        // The appended parameter becomes the query of the loaded URL.
        assertEquals("https://h5.example/health/index.html?originCode=app_1", webView(activity).getLastLoadedUrl());
        assertEquals("健康", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Each agent is followed by ';' and the list is added after a space to the existing user
        // agent.
        assertTrue(((WebView) activity.findViewById(R.id.web_view)).getSettings().getUserAgentString()
                .endsWith(" app_web_version=3.0.0;version=1;"));
    }

    @Test
    public void bridgeActionsTheActivityHandles() throws Exception {
        WoYunWebActivity activity = open("https://h5.example/p").get();

        js(activity, "getNativeInfo", "", "cb1");
        // The answer goes through nativeCallback with the callback id, and the JSON is passed as
        // an escaped JavaScript string carrying statusBarSize.
        assertTrue(webView(activity).getLastEvaluatedJavascript(),
                webView(activity).getLastEvaluatedJavascript().matches(".*nativeCallback\\(\"cb1\",\"\\{\\\\\"statusBarSize\\\\\":\\d+}\"\\)"));

        // Each menu becomes one item in ll_operating, showing its text.
        js(activity, "setNativeInfo", "{\"menus\":[{\"text\":\"分享\",\"color\":\"#FF0000\"}]}", "cb2");
        LinearLayout operating = activity.findViewById(R.id.ll_operating);
        assertEquals(1, operating.getChildCount());
        TextView menu = operating.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("分享", menu.getText().toString());
        operating.getChildAt(0).performClick();
        // Clicking a menu answers the callback id given with setNativeInfo, naming the clicked
        // menu.
        assertTrue(webView(activity).getLastEvaluatedJavascript().contains("nativeCallback(\"cb2\","));
        assertTrue(webView(activity).getLastEvaluatedJavascript().contains("分享"));

        // hide "1" removes the bar and the call is answered with "1".
        js(activity, "setNavigation", "{\"hide\":\"1\"}", "cb3");
        assertEquals(View.GONE, activity.findViewById(R.id.bar).getVisibility());
        assertTrue(webView(activity).getLastEvaluatedJavascript().contains("nativeCallback(\"cb3\",\"1\")"));

        // bar calls that carry no menus or no settings leave the page as it is
        js(activity, "setNativeInfo", "{}", "cb4");
        js(activity, "setNavigation", "", "cb5");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar).getVisibility());
        assertTrue(webView(activity).getLastEvaluatedJavascript().contains("nativeCallback(\"cb5\",\"1\")"));

        // dataRefresh goes to the host with memberId and event; no callback id is needed.
        js(activity, "dataRefresh", "{\"memberId\":\"m1\",\"event\":\"weight\"}", null);
        assertEquals(Arrays.asList("dataRefresh m1 weight"), hostCalls);

        // with no page history, going back leaves the page
        js(activity, "nat_goback", "", null);
        assertTrue(activity.isFinishing());

        // A new activity is opened because the first one is finishing; nat_exit finishes it
        // directly.
        WoYunWebActivity other = open("https://h5.example/q").get();
        js(other, "nat_exit", "", null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void otherBridgeActionsGoToTheHost() throws Exception {
        WoYunWebActivity activity = open("https://h5.example/p").get();

        // Actions the activity does not handle itself are passed to the host; here share gets
        // title and url.
        js(activity, "share", "{\"title\":\"周报\",\"url\":\"https://h5.example/w\"}", null);

        assertEquals(Arrays.asList("share 周报 https://h5.example/w"), hostCalls);
    }

    @Test
    public void anOfflinePageOpenedWithThePackageReadyLoadsFromThePackage() {
        // NO_UPDATE with the package entry URL is the ready state the page reads when opening.
        OfflineWebCallback.getInstance().setDownloadInfo(new OfflineWebCallback.DownloadInfo("2.0", null,
                OfflineWebCallback.DownloadInfo.NO_UPDATE, "file:///data/web/2.0/sport/index.html#/"));

        WoYunWebActivity activity = open("file:///#/weekly").get();

        assertEquals("file:///data/web/2.0/sport/index.html#/weekly?originCode=app_1", webView(activity).getLastLoadedUrl());
    }

    @Test
    public void offlinePackageFailureShowsRetryAndLoadsOnceReady() {
        OfflineWebCallback offline = OfflineWebCallback.getInstance();
        offline.setDownloadInfo(new OfflineWebCallback.DownloadInfo(null, "2.0",
                OfflineWebCallback.DownloadInfo.CHECK_FOR_UPDATES_FAIL, "timeout"));

        WoYunWebActivity activity = open("file:///#/weekly").get();

        // the failed check is retried once on opening, and the error screen offers a retry
        assertEquals(Arrays.asList("goCheckAndUpdate"), hostCalls);
        // With the check failed, the error panel is shown instead of a page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_web_error).getVisibility());
        assertEquals(activity.getString(R.string.wo_yun_web_web_check_for_updates_failed),
                ((TextView) activity.findViewById(R.id.tv_error_msg)).getText().toString());
        activity.findViewById(R.id.btn_retry).performClick();
        assertEquals(Arrays.asList("goCheckAndUpdate", "goCheckAndUpdate"), hostCalls);
        // Retrying hides the error panel while the new check runs.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_web_error).getVisibility());

        // The info is changed while the activity is open, so the open screen must follow it at
        // once.
        offline.setDownloadInfo(new OfflineWebCallback.DownloadInfo(null, "2.0",
                OfflineWebCallback.DownloadInfo.DOWNLOAD_FAIL, "io"));
        assertEquals(activity.getString(R.string.wo_yun_web_web_download_failed),
                ((TextView) activity.findViewById(R.id.tv_error_msg)).getText().toString());
        activity.findViewById(R.id.btn_retry).performClick();
        // After a download failure, retry asks the host to download rather than to check.
        assertEquals("goDownloadOfflineWeb", hostCalls.get(2));

        offline.setDownloadInfo(new OfflineWebCallback.DownloadInfo("2.0", "2.0",
                OfflineWebCallback.DownloadInfo.UNZIP_OK, "file:///data/web/2.0/sport/index.html#/"));
        // Once unpacked, the waiting page loads the same URL the ready case loads.
        assertEquals("file:///data/web/2.0/sport/index.html#/weekly?originCode=app_1", webView(activity).getLastLoadedUrl());
    }
}
