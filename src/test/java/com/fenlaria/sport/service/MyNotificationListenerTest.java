/*
 * Drives phone-notification forwarding end to end. Before each test a user signs in with a
 * connected simulated watch, MainService is created and started, and MyNotificationListener is
 * created. The test then posts StatusBarNotifications straight to the listener and reads the
 * messages the simulated watch received. Notice settings are changed through WatchPrefs between
 * posts to check that a switched-off source is dropped while other sources still pass. MainService
 * is destroyed after each test.
 */
package com.fenlaria.sport.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.ConnectedWatch;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.watch.adapter.bean.settings.NoticeSettings;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Phone notifications go to the watch: the system hands each posted notification to
 * MyNotificationListener, whose broadcast MyNotificationReceiver (registered by MainService)
 * forwards as the user's notice settings allow.
 */
public class MyNotificationListenerTest extends AppTest {

    /** A watch of its own for each test (each binds with its own plan code). */
    private static int watches;
    private ServiceController<MainService> main;
    private MyNotificationListener listener;
    /**
     * Increments on every post, so each notification gets its own id; 10000 plus the same value is
     * passed as the fifth argument.
     */
    private int id;

    @Before
    public void watchConnected() throws Exception {
        // The static counter gives each test a new MAC ending in 1, 2 and so on, so no test reuses
        // a watch bound by an earlier one.
        ConnectedWatch.signIn(server, "13900001301", "C0:11:22:33:66:0" + (++watches), ConnectedWatch.UTE);
        main = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        // Only created: posts are handed to it directly instead of coming from the system.
        listener = Robolectric.buildService(MyNotificationListener.class).create().get();
    }

    @After
    public void stopServices() {
        main.destroy();
    }

    /** The system posts a notification of this app package. */
    private void post(String pkg, String title, String text) {
        // The chat channel id is needed only to build the notification.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++id, null, 10000 + id, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** The texts the watch showed, after the broadcasts were delivered. */
    private List<Object> shown(int count) {
        // Waits for at least count messages, then settles another half second so that unexpected
        // extra messages would also appear in the list that is returned.
        driver.until(() -> SimulatedWatch.get().messages.size() >= count);
        driver.settle(500, 500);
        List<Object> texts = new ArrayList<>();
        for (Map<String, Object> m : SimulatedWatch.get().messages) texts.add(m.get("text"));
        return texts;
    }

    private static void settings(java.util.function.Consumer<NoticeSettings> change) {
        // Reads the saved settings, applies the change and saves them back, so the change is in
        // place before the next post.
        NoticeSettings notice = WatchPrefs.get().getMsgReminder();
        change.accept(notice);
        WatchPrefs.get().setMsgReminder(notice).save();
    }

    @Test
    public void chatAndSmsNotificationsReachTheWatchAsTheSettingsAllow() {
        post("com.tencent.mm", "张三", "晚上一起跑步");
        // Title and text reach the watch joined by a colon: 张三 and 晚上一起跑步 give 张三:晚上一起跑步.
        assertEquals(List.of("张三:晚上一起跑步"), shown(1));
        post("com.tencent.mobileqq", "李四", "收到");
        assertEquals("李四:收到", shown(2).get(1));

        settings(n -> n.weChat = false);
        post("com.tencent.mm", "张三", "在吗");
        post("com.android.mms", "10086", "话费余额");
        // Four posts and three messages: the WeChat one sent after weChat was switched off is
        // missing, and the SMS arrives as its text alone, without the sender title.
        List<Object> shown = shown(3);
        assertEquals(3, shown.size());
        assertEquals("话费余额", shown.get(2));
    }

    @Test
    public void carAppNotificationsFollowTheirOwnSetting() {
        // With the other switch off, this package's notification still reaches the watch with both
        // its title and its text.
        settings(n -> n.other = false);
        post("com.ym.ecpark.obd", "车况提醒", "胎压偏低");
        assertEquals(List.of("车况提醒:胎压偏低"), shown(1));
    }
}
