package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.activity.DeviceListActivity;
import com.fenlaria.sport.view.fragment.wode.DeviceFragment;
import com.fenlaria.sport.view.fragment.wode.FamilyListFragment;
import com.fenlaria.sport.view.fragment.wode.WXJKMeFragment;
import com.fenlaria.sport.view.fragment.wode.WXJKPersonalInfoFragment;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import server.TestClient;

/** The "我的" tab of the main screen and its cards. */
public class MeTabTest extends MainScreenTest {

    /** The returning user opens the app and goes to the "我的" tab. */
    private Activity openMeTab() {
        Activity main = openMain();
        tapText(main, "我的");
        driver.settle();
        return main;
    }

    /** The address of the web page on top. */
    private String page() {
        assertOnTop(WoYunWebActivity.class);
        return driver.current().getIntent().getStringExtra("mUrl");
    }

    private static void bind(String token, String mac, String deviceType, String styleId) throws Exception {
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", token,
                "{\"mac\":\"" + mac + "\",\"deviceType\":\"" + deviceType + "\",\"styleId\":\"" + styleId + "\"}");
    }

    @Test
    public void pullingTheTabShowsADeviceBoundMeanwhile() throws Exception {
        String token = Session.signInWithProfile(server, "13900003001").accessToken;
        Activity main = openMeTab();
        assertTrue(Cards.texts(Cards.find(main, DeviceFragment.class)).contains("还没有绑定设备"));

        TestClient.bindWatch(server, token, "C0:11:22:33:30:01", "1002");
        Cards.pull(Cards.find(main, WXJKMeFragment.class).getView().findViewById(R.id.scroll));
        driver.settle();

        List<String> texts = Cards.texts(Cards.find(main, DeviceFragment.class));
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
        card.getView().findViewById(R.id.iv_right).performClick();
        driver.settle();
        String url = page();
        assertTrue(url, url.contains("/user/health/file") && url.contains("isUserInfor=1"));
    }

    @Test
    public void deviceCardShowsTwoDevicesAndTheRestInTheList() throws Exception {
        String token = Session.signInWithProfile(server, "13900003003").accessToken;
        TestClient.bindWatch(server, token, "C0:11:22:33:30:03", "1002");
        bind(token, "C8:47:8C:00:30:03", "2", "2001");
        bind(token, "B0:00:00:00:30:03", "3", "3001");
        Activity main = openMeTab();
        DeviceFragment card = Cards.find(main, DeviceFragment.class);

        List<String> texts = Cards.texts(card);
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.startsWith("SN:")).count());
        card.getView().findViewById(R.id.load_more).performClick();
        driver.settle();
        assertOnTop(DeviceListActivity.class);
        assertEquals(3, AppDriver.texts(driver.current()).stream().filter(t -> t.startsWith("SN:")).count());
    }

    @Test
    public void familyCardShowsTwoMembersAndOpensTheirHealthFile() throws Exception {
        Session.signInWithProfile(server, "13900003004");
        String mate = server.addMember("13900003004", "王小红", "mate", "1", "473385600000", "160");
        server.addMember("13900003004", "王大山", "parents", "0", "-315648000000", "170");
        server.addMember("13900003004", "王小宝", "child", "0", "1420070400000", "110");
        Activity main = openMeTab();
        FamilyListFragment card = Cards.find(main, FamilyListFragment.class);

        List<String> texts = Cards.texts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王小红", "配偶", "王大山", "父母", "查看更多")));
        assertFalse(texts.contains("王小宝"));
        tapText(main, "王小红");
        driver.settle();
        assertTrue(page(), page().contains("/user/health/file?userId=" + mate + "&"));
    }
}
