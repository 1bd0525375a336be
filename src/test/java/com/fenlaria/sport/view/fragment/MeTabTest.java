/*
 * Robolectric tests of the "我的" tab and of two tabs built from the server menu. Each test prepares
 * a returning user on the test server, opens the main screen through MainScreenTest and checks
 * what the cards show and where their taps lead. Server state is mostly set up before the screen
 * opens: devices bound, members and menus added, steps uploaded. The pull and partner-binding
 * tests change it afterwards and then make the app reload. Each action is followed by
 * driver.settle() so queued work runs before the next assertion. Web pages opened by taps are read
 * back through page().
 */
package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.activity.DeviceListActivity;
import com.fenlaria.sport.view.fragment.wode.DeviceFragment;
import com.fenlaria.sport.view.fragment.watch.BannerFragment;
import com.fenlaria.sport.view.fragment.watch.KaKaLeaderBoardFragment;
import com.fenlaria.sport.view.fragment.wode.FamilyListFragment;
import com.fenlaria.sport.view.fragment.wode.GridMenuFragment;
import com.fenlaria.sport.view.fragment.wode.KaKaFragment;
import com.fenlaria.sport.view.fragment.wode.VerticalRowMenuFragment;
import com.fenlaria.sport.view.fragment.wode.WXJKMeFragment;
import com.fenlaria.sport.view.fragment.wode.WXJKPersonalInfoFragment;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.TestClient;

/** The "我的" tab of the main screen and its cards. */
public class MeTabTest extends MainScreenTest {

    /** The returning user opens the app and goes to the "我的" tab. */
    private Activity openMeTab() {
        // The tab label must be on screen; the settle lets the tab's card fragments attach so that
        // Cards.find can reach them afterwards.
        Activity main = openMain();
        tapText(main, "我的");
        driver.settle();
        return main;
    }

    /** The address of the web page on top. */
    private String page() {
        // Fails first if the tap opened no web page, so the address read below cannot come from
        // some other activity.
        assertOnTop(WoYunWebActivity.class);
        return driver.current().getIntent().getStringExtra("mUrl");
    }

    /**
     * Binds through the same endpoint the app uses, with the JSON body joined by hand, so the
     * values must not contain quotes.
     */
    private static void bind(String token, String mac, String deviceType, String styleId) throws Exception {
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", token,
                "{\"mac\":\"" + mac + "\",\"deviceType\":\"" + deviceType + "\",\"styleId\":\"" + styleId + "\"}");
    }

    @Test
    public void pullingTheTabShowsADeviceBoundMeanwhile() throws Exception {
        // The user has a profile but no device yet, so the device card starts with its empty-state
        // text.
        String token = Session.signInWithProfile(server, "13900003001").accessToken;
        Activity main = openMeTab();
        assertTrue(Cards.texts(Cards.find(main, DeviceFragment.class)).contains("还没有绑定设备"));

        // The watch is bound after the tab is shown; only the pull on the tab's scroll view below
        // makes the card fetch its devices again.
        TestClient.bindWatch(server, token, "C0:11:22:33:30:01", "1002");
        Cards.pull(Cards.find(main, WXJKMeFragment.class).getView().findViewById(R.id.scroll));
        driver.settle();

        List<String> texts = Cards.texts(Cards.find(main, DeviceFragment.class));
        // Passing the whole text list as the message shows what the card held if the check fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Fenlaria · K37 智能手表", "SN:C0:11:22:33:30:01")));
        assertFalse(texts.contains("还没有绑定设备"));
    }

    @Test
    public void profileCardShowsTheUserAndOpensTheHealthFile() throws Exception {
        Session.signInWithProfile(server, "13900003002");
        Activity main = openMeTab();
        WXJKPersonalInfoFragment card = Cards.find(main, WXJKPersonalInfoFragment.class);

        List<String> texts = Cards.texts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("用户3002", "13900003002", "血糖", "血压", "服务")));
        // The right arrow opens the health file page; its address must carry both the health file
        // path and the isUserInfor=1 flag.
        card.getView().findViewById(R.id.iv_right).performClick();
        driver.settle();
        String url = page();
        assertTrue(url, url.contains("/user/health/file") && url.contains("isUserInfor=1"));
    }

    @Test
    public void deviceCardShowsTwoDevicesAndTheRestInTheList() throws Exception {
        String token = Session.signInWithProfile(server, "13900003003").accessToken;
        // a service plan, then no watch: one not in range would keep the app scanning for it
        server.registerPackageCode("PLAN-3003");
        Session.call(server, "wld-v2/m/policy/auth/auth", token, "{\"authCode\":\"PLAN-3003\"}");
        // Three devices of different types; the card lists two of them and its load-more entry
        // opens the full list, where all three appear.
        bind(token, "C8:47:8C:00:30:03", "2", "2001");
        bind(token, "B0:00:00:00:30:03", "3", "3001");
        bind(token, "B0:00:00:00:30:13", "4", "4001");
        Activity main = openMeTab();
        DeviceFragment card = Cards.find(main, DeviceFragment.class);

        List<String> texts = Cards.texts(card);
        // Each device row has one text starting with "SN:", so the count is the number of devices
        // shown.
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.startsWith("SN:")).count());
        card.getView().findViewById(R.id.load_more).performClick();
        driver.settle();
        assertOnTop(DeviceListActivity.class);
        assertEquals(3, AppDriver.texts(driver.current()).stream().filter(t -> t.startsWith("SN:")).count());
    }

    @Test
    public void familyCardShowsTwoMembersAndOpensTheirHealthFile() throws Exception {
        Session.signInWithProfile(server, "13900003004");
        // addMember returns the new member's id, which the health-file address is checked against
        // below.
        String mate = server.addMember("13900003004", "王小红", "mate", "1", "473385600000", "160");
        server.addMember("13900003004", "王大山", "parents", "0", "-315648000000", "170");
        server.addMember("13900003004", "王小宝", "child", "0", "1420070400000", "110");
        Activity main = openMeTab();
        FamilyListFragment card = Cards.find(main, FamilyListFragment.class);

        List<String> texts = Cards.texts(card);
        // Only two of the three members fit on the card; 王小宝 is left for "查看更多". The relation
        // codes show as 配偶 and 父母.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王小红", "配偶", "王大山", "父母", "查看更多")));
        assertFalse(texts.contains("王小宝"));
        tapText(main, "王小红");
        driver.settle();
        // The id must be followed by "&", so an address holding a longer id that merely starts
        // with this one would not match.
        assertTrue(page(), page().contains("/user/health/file?userId=" + mate + "&"));
    }

    @Test
    public void kakaCardShowsThisWeeksRankAndValueAndOpensTheRanking() throws Exception {
        // A second user uploads 90,000 steps against this user's 50,000, which puts this user at
        // rank 2.
        String other = TestClient.signIn(server, "13900003015").get("accessToken").getAsString();
        uploadSteps(other, 90_000);
        uploadSteps(Session.signInWithProfile(server, "13900003005").accessToken, 50_000);
        // The kaka card appears only once this entry exists under TAB_USER_MY.
        server.addMenu("TAB_USER_MY", "M_KAKA_INFO_V1", "卡卡", "0", null);
        Activity main = openMeTab();
        KaKaFragment card = Cards.find(main, KaKaFragment.class);

        assertEquals("2", ((TextView) card.getView().findViewById(R.id.tv_rank)).getText().toString());
        // The value the card shows for the user's 50,000 uploaded steps.
        assertEquals("50", ((TextView) card.getView().findViewById(R.id.tv_kaka_num)).getText().toString());
        card.getView().findViewById(R.id.ll_leaderboard).performClick();
        driver.settle();
        assertTrue(page(), page().contains("index/kaka/ranking/list"));
    }

    @Test
    public void webTabShowsTheErrorWhenThePageFailsAndRetries() throws Exception {
        Session.signInWithProfile(server, "13900003007");
        // A HEALTH_NATIVE entry that carries an address adds a web tab labelled 资讯.
        server.addMenu("HEALTH_NATIVE", "H5_NEWS_V1", "资讯", "3", "https://h5.example.com/news");
        Activity main = openMain();
        tapText(main, "资讯");
        driver.settle();
        WoYunWebFragment tab = Cards.find(main, WoYunWebFragment.class);
        WebView web = tab.getView().findViewById(R.id.web_view);
        // The shadow records the address the WebView was asked to load, which must start with the
        // menu entry's address.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example.com/news"));

        // the phone is offline: the page does not load
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // On the load error the WebView is hidden and the error layout shows its offline text and
        // the network-settings entry.
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(Cards.texts(tab).toString(), Cards.texts(tab).containsAll(Arrays.asList("网络未连接，请检查网络设置", "设置网络")));
        // Retry reloads the same WebView exactly once and hides the error layout again, with no
        // settle needed in between.
        tapText(main, "重试");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_web_error).getVisibility());
    }

    @Test
    public void tabContainerOfTheServerMenuShowsItsPagesAndTheirCards() throws Exception {
        Session.signInWithProfile(server, "13900003010");
        // Three nested levels: a tab under HEALTH_NATIVE, a page under that tab and a leaderboard
        // card under the page.
        server.addMenu("HEALTH_NATIVE", "C_TAB_RAW_V1", "发现", "3", null);
        server.addMenu("C_TAB_RAW_V1", "C_RAW_V1", "推荐", "1", null);
        server.addMenu("C_RAW_V1", "M_LEADER_BOARD_V1", "排行榜", "1", null);
        Activity main = openMain();
        tapText(main, "发现");
        driver.settle();

        PagerContainerFragment tabs = Cards.find(main, PagerContainerFragment.class);
        // The tab strip holds one title per page of the container, here only 推荐.
        assertEquals(Arrays.asList("推荐"), Cards.texts(tabs.getView().findViewById(R.id.tal)));
        // Cards.find fails when no such card is attached, so this bare call is the check that the
        // page's card was built.
        Cards.find(main, KaKaLeaderBoardFragment.class);
    }

    @Test
    public void partnerAccountBoundOnItsPageShowsAndIsUnboundAfterConfirming() throws Exception {
        Session.signInWithProfile(server, "13900003008");
        // A row of the vertical menu that carries the binding page's address; while nothing is
        // bound, the row reads 去绑定.
        server.addMenu("MY_USER_MENU_LIST", "ITM_YM_ORANGE_V2", "小橙账号", "4", "https://h5.example.com/ym/bind");
        Activity main = openMeTab();
        VerticalRowMenuFragment rows = Cards.find(main, VerticalRowMenuFragment.class);
        assertTrue(Cards.texts(rows).toString(), Cards.texts(rows).contains("去绑定"));

        // the row opens the binding page, which binds the account and tells the app
        tapText(main, "小橙账号");
        driver.settle();
        assertTrue(page(), page().startsWith("https://h5.example.com/ym/bind"));
        // Does on the server what the binding page would do, before the page reports back to the
        // app.
        server.bindExtend("13900003008", "13700001111");
        // The page reaches the app through the JavaScript interface registered as "android", so
        // the call is made on that object directly.
        Object bridge = shadowOf((WebView) driver.current().findViewById(R.id.web_view)).getJavascriptInterface("android");
        Method jscallapp = bridge.getClass().getMethod("jscallapp", String.class, String.class, String.class);
        // Lets invoke run even when the bridge's class is not public to this package.
        jscallapp.setAccessible(true);
        // The dataRefresh event with bind_ym makes the row reload. Finishing the page and settling
        // returns to the tab, where the bound number now shows.
        jscallapp.invoke(bridge, "dataRefresh", "{\"event\":\"bind_ym\"}", null);
        driver.current().finish();
        driver.settle();
        assertTrue(Cards.texts(rows).toString(), Cards.texts(rows).contains("13700001111"));

        tapText(main, "小橙账号");
        // Tapping a bound row asks to confirm the unbinding and names the bound number.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确定解除与手机号 13700001111 的绑定吗？"));
        clickInDialog("确定");
        driver.settle();
        // After confirming, the server holds no binding for the user and the row goes back to 去绑定.
        assertNull(server.boundExtend("13900003008"));
        assertTrue(Cards.texts(rows).toString(), Cards.texts(rows).contains("去绑定"));
    }

    @Test
    public void bannerAndGridShowTheServersMenuAndATappedBannerPageOrGridItemOpensItsLink() throws Exception {
        Session.signInWithProfile(server, "13900003009");
        Activity main = openMeTab();

        // No menu is added in this test, so the grid and the banner come from the test server's
        // default menu.
        List<String> grid = Cards.texts(Cards.find(main, GridMenuFragment.class));
        assertTrue(grid.toString(), grid.containsAll(Arrays.asList("消息中心", "家人关怀", "设备指南")));
        BannerFragment banner = Cards.find(main, BannerFragment.class);
        // the container handed the banner its entry of the menu
        assertEquals("活动", banner.getMenu().getName());
        // The ViewPager is the first child of the banner view; its adapter must hold two pages.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.getView().findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        driver.settle();
        assertTrue(page(), page().startsWith("https://h5.example.com/event/walk"));

        // The first web page is closed before the grid tap, so page() reads the page the grid item
        // opens.
        driver.current().finish();
        driver.settle();
        tapText(main, "家人关怀");
        driver.settle();
        // The family-care item opens a page under the test server's own base address.
        assertTrue(page(), page().startsWith(server.baseUrl() + "/files/h5/family.html"));
    }

    /** Steps the watch uploaded today. */
    private static void uploadSteps(String token, int steps) throws Exception {
        // Stamped with the current local time, so the steps fall within this week for the kaka
        // card.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Session.call(server, "wld-distribute/upload/step", token,
                "[{\"flagTime\":\"" + now + "\",\"step\":" + steps + ",\"cal\":0,\"dist\":0}]");
    }
}
