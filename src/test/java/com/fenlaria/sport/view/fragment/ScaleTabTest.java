/*
 * Robolectric tests of the body-fat-scale tab: its pages per member type, each page's weight
 * summary and the links the summary opens. They also cover a weighing flow in which the test feeds
 * scale advertisements into the app's Bluetooth LE scans. Weighings are written to the test server
 * with setWeight before the main screen opens, and saved weighings are read back through
 * aggregationMemberInfo. page() finds a tab's page by menu code, and startWeighing binds a watch
 * and a scale and opens the weighing screen. advertiseScale hands a built advertisement only to
 * active scans whose filters accept it, so the app receives it only while scanning for that scale.
 */
package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import androidx.fragment.app.Fragment;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.activity.WeighingActivity;
import com.google.gson.JsonObject;
import com.syrotro.sdk.activity.WoYunWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.TestClient;

/** The body-fat-scale tab of the home screen: a page per member type, each member's weight summary. */
public class ScaleTabTest extends MainScreenTest {

    /**
     * Uses the same date pattern as the flagTime values sent to the server, in local time.
     */
    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** A weighing of this member the scale reported earlier. */
    private static void weighed(LoginVo user, String memberId, String kg, long ago) throws Exception {
        // ago is how many milliseconds before now the weighing took place; for example, 3600_000L
        // stamps it one hour back.
        Session.call(server, "wld-v2/memberHealth/setWeight", user.accessToken, "{\"memberId\":\"" + memberId
                + "\",\"value\":\"" + kg + "\",\"flagTime\":\"" + time(System.currentTimeMillis() - ago) + "\"}");
    }

    /** The page of the scale tab for this member type. */
    private static OneselfFragment page(Activity main, String menuCode) {
        WeighingScaleFragment tab = Cards.find(main, WeighingScaleFragment.class);
        // Pages are matched by menu code, not by position, among the child fragments of the scale
        // tab. A type's page is looked up only after its tab has been shown.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Fails with the missing menu code when no attached page has it.
            if (f instanceof OneselfFragment && menuCode.equals(((OneselfFragment) f).getMenuCode())) return (OneselfFragment) f;
        }
        throw new AssertionError("no page " + menuCode);
    }

    /** With a watch and this scale bound, the user opens the scale tab and taps 测量 on the self page. */
    private void startWeighing(LoginVo user, String watchMac, String scaleMac) throws Exception {
        // Binds a watch as well as the scale before the main screen opens; the scale uses device
        // type "2" and style "2001".
        TestClient.bindWatch(server, user.accessToken, watchMac, "1002");
        Session.call(server, "wld-v2/m/bingingDevice/newBindingDevice", user.accessToken,
                "{\"mac\":\"" + scaleMac + "\",\"deviceType\":\"2\",\"styleId\":\"2001\"}");
        Activity main = openMain();
        tapText(main, "体脂秤");
        driver.settle();
        // Measuring starts from the self page's button; callers then expect the weighing activity
        // on top.
        page(main, "C_SCALE_SELF_V2").getView().findViewById(R.id.btn_measure).performClick();
        driver.settle();
    }

    @Test
    public void eachMemberTypeHasItsPageWithTheLastWeighingAndItsMembers() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003001");
        // Two weighings, 66.5 two days ago and 65.0 an hour ago. The self page shows the latest,
        // 65.0, and the change 66.5 − 65.0 = 1.5.
        weighed(user, user.uid, "66.5", 2 * 24 * 3600_000L);
        weighed(user, user.uid, "65.0", 3600_000L);
        server.addMember("13900003001", "小红", "mate", "2", "1990-01-01", "160");
        Activity main = openMain();

        tapText(main, "体脂秤");
        driver.settle();
        // One tab per member type, in this fixed order.
        List<String> tabs = Cards.texts(main.findViewById(R.id.tab_weighingScale));
        assertEquals(Arrays.asList("本人", "伴侣", "父母", "子女", "其他"), tabs);

        List<String> self = Cards.texts(page(main, "C_SCALE_SELF_V2"));
        assertTrue(self.toString(), self.containsAll(Arrays.asList("65.0", "1.5")));

        tapText(main, "伴侣");
        driver.settle();
        List<String> mate = Cards.texts(page(main, "C_SCALE_MATE_V2"));
        // The mate has no weighing, so the value shows "--".
        assertTrue(mate.toString(), mate.containsAll(Arrays.asList("小红", "--")));
        // no parent yet: the page offers to add one
        tapText(main, "父母");
        driver.settle();
        List<String> parents = Cards.texts(page(main, "C_SCALE_PARENT_V2"));
        // With no parent member the page offers the add text from the app's resources instead of a
        // member.
        assertTrue(parents.toString(), parents.contains(main.getString(R.string.iot_add_scale)));
    }

    @Test
    public void aMembersChipShowsThatMembersWeighing() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003004");
        // addMember returns the new member's id, and each child gets one weighing an hour ago.
        weighed(user, server.addMember("13900003004", "大伟", "child", "1", "2010-01-01", "150"), "45.5", 3600_000L);
        weighed(user, server.addMember("13900003004", "小兰", "child", "2", "2012-01-01", "140"), "38.5", 3600_000L);
        Activity main = openMain();
        tapText(main, "体脂秤");
        driver.settle();
        tapText(main, "子女");
        driver.settle();
        OneselfFragment children = page(main, "C_SCALE_CHILDREN_V2");
        // Both children's names show, with the first child's 45.5 as the current value.
        assertTrue(Cards.texts(children).toString(), Cards.texts(children).containsAll(Arrays.asList("大伟", "小兰", "45.5")));

        // a finger on the second chip
        android.view.View chip = AppDriver.findByText(children.getView(), "小兰", false);
        // Both events share this down time; the up comes 50 ms later at the same point, making a
        // short tap.
        long now = android.os.SystemClock.uptimeMillis();
        chip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        chip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        driver.settle();
        List<String> shown = Cards.texts(children);
        // After the tap the page shows 小兰's 38.5 and no longer 大伟's 45.5.
        assertTrue(shown.toString(), shown.contains("38.5") && !shown.contains("45.5"));
    }

    @Test
    public void theSummaryOpensTheWeighingsPagesOrAsksForAWeighingFirst() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003006");
        // Sent without a flagTime; the call returns the record's id, which the detail page's
        // address must carry.
        String record = Session.call(server, "wld-v2/memberHealth/setWeight", user.accessToken,
                "{\"memberId\":\"" + user.uid + "\",\"value\":\"65.0\"}").getAsString();
        server.addMember("13900003006", "小红", "mate", "2", "1990-01-01", "160");
        Activity main = openMain();
        tapText(main, "体脂秤");
        driver.settle();

        // The weight block opens this member's records page.
        page(main, "C_SCALE_SELF_V2").getView().findViewById(R.id.cl_bodyWeight).performClick();
        driver.settle();
        assertOnTop(WoYunWebActivity.class);
        // The whole extras bundle as text, so the check finds the address under whichever key
        // carries it.
        String url = String.valueOf(driver.current().getIntent().getExtras());
        assertTrue(url, url.contains("index/balance/record") && url.contains("memberId=" + user.uid));
        driver.current().finish();
        driver.settle();
        // The weight item opens the detail of the record by its id.
        page(main, "C_SCALE_SELF_V2").getView().findViewById(R.id.hic_weight).performClick();
        driver.settle();
        url = String.valueOf(driver.current().getIntent().getExtras());
        assertTrue(url, url.contains("index/health/BSI") && url.contains("id=" + record));
        driver.current().finish();
        driver.settle();

        tapText(main, "伴侣");
        driver.settle();
        page(main, "C_SCALE_MATE_V2").getView().findViewById(R.id.hic_weight).performClick();
        // The mate has no weighing, so the tap opens nothing and shows this toast.
        assertEquals("请先称重", lastToast());
    }

    @Test
    public void aWeighingOnTheScaleIsShownAndSavedForTheMember() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003002");
        startWeighing(user, "C0:11:22:33:45:02", "C8:47:8C:00:13:02");
        assertOnTop(WeighingActivity.class);
        Activity weighing = driver.current();

        // the user steps on: the scale shows the weight as it settles, then locks it
        advertiseScale("C8:47:8C:00:13:02", 1, 6320, false);
        driver.settle();
        assertEquals("63.2", ((android.widget.TextView) weighing.findViewById(R.id.tv_bodyWeight3)).getText().toString());
        // Frame 2 locks at 6410, which shows as 64.1.
        advertiseScale("C8:47:8C:00:13:02", 2, 6410, true);
        driver.settle();
        assertTrue(AppDriver.texts(weighing).toString(), AppDriver.texts(weighing).contains("64.1"));
        // with the impedance the scale measured, the body-fat rate too
        String fat = ((android.widget.TextView) weighing.findViewById(R.id.tv_bodyFat)).getText().toString();
        // The body-fat rate is only checked for its form: digits with one decimal.
        assertTrue(fat, fat.matches("\\d+\\.\\d"));

        // Saving stores the weighing and opens a web page.
        click(weighing, R.id.btn_save);
        driver.settle();
        assertOnTop(WoYunWebActivity.class);
        JsonObject saved = Session.call(server, "wld-v2/memberHealth/aggregationMemberInfo", user.accessToken,
                "{\"memberId\":\"" + user.uid + "\"}").getAsJsonObject().getAsJsonArray("weightRecords").get(0).getAsJsonObject();
        assertEquals("64.1", saved.get("weight").getAsString());
    }

    @Test
    public void aWeighingFarFromTheMembersLastIsSavedForTheMemberPicked() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003003");
        // The user's last weighing, 70.0, a day ago; the mate's id is kept for the check at the
        // end.
        weighed(user, user.uid, "70.0", 24 * 3600_000L);
        String mate = server.addMember("13900003003", "小红", "mate", "2", "1990-01-01", "160");
        startWeighing(user, "C0:11:22:33:45:03", "C8:47:8C:00:13:03");
        Activity weighing = driver.current();
        advertiseScale("C8:47:8C:00:13:03", 1, 6300, false);
        advertiseScale("C8:47:8C:00:13:03", 2, 6410, true);
        driver.settle();

        // 5.9 kg off the user's last weighing: the app asks whose weighing it is
        click(weighing, R.id.btn_save);
        android.app.Dialog whose = AppDriver.showingDialog();
        assertTrue(Cards.texts(whose.getWindow().getDecorView()).contains(weighing.getString(R.string.iot_weigh_whose)));
        // Choosing someone else lists the members to pick from; the list has two entries and the
        // first is tapped.
        whose.findViewById(R.id.btn_otherPeople).performClick();
        driver.settle();
        android.view.ViewGroup members = whose.findViewById(R.id.ll_members);
        assertEquals(2, members.getChildCount());
        members.getChildAt(0).performClick();
        driver.settle();

        // The weighing went to the mate as 64.1.
        assertEquals("64.1", Session.call(server, "wld-v2/memberHealth/aggregationMemberInfo", user.accessToken,
                "{\"memberId\":\"" + mate + "\"}").getAsJsonObject().getAsJsonArray("weightRecords").get(0).getAsJsonObject().get("weight").getAsString());
        // The user still has only the earlier 70.0 record.
        assertEquals(1, Session.call(server, "wld-v2/memberHealth/aggregationMemberInfo", user.accessToken,
                "{\"memberId\":\"" + user.uid + "\"}").getAsJsonObject().getAsJsonArray("weightRecords").size());
    }

    @Test
    public void whenTheScaleSendsNothingForAMinuteTheUserCanRetry() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003005");
        startWeighing(user, "C0:11:22:33:45:05", "C8:47:8C:00:13:05");
        Activity weighing = driver.current();

        // Runs the main looper's delayed tasks across 61 seconds, one past the minute without
        // scale data.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals(android.view.View.VISIBLE, weighing.findViewById(R.id.btn_retry).getVisibility());
        // Retry must start scanning again, since the next advertisement is only received by an
        // active scan: 5550 shows as 55.5.
        click(weighing, R.id.btn_retry);
        driver.settle();
        advertiseScale("C8:47:8C:00:13:05", 1, 5550, false);
        driver.settle();
        assertEquals("55.5", ((android.widget.TextView) weighing.findViewById(R.id.tv_bodyWeight3)).getText().toString());
    }

    /** A TS scale's advertisement (as in TsScaleTest): frame number, weight in 0.01 kg, impedance 523.7 ohm, locked or not. */
    private static void advertiseScale(String mac, int frame, int weight, boolean locked) {
        // Bit 0 is set only when locked; the other terms are fixed, 2<<1 = 4, 1<<3 = 8 and 1<<5 =
        // 32, giving 45 locked and 44 not.
        int profile = (locked ? 1 : 0) | 2 << 1 | 1 << 3 | 1 << 5;
        // One advertising structure of 17 bytes: the length byte 16 counts the 16 bytes after it,
        // 0xFF marks manufacturer-specific data, and the weight follows the frame number as high
        // then low byte. For example, 6410 gives 0x19 and 0x0A.
        byte[] f = {16, (byte) 0xFF, 1, (byte) frame, (byte) (weight >> 8), (byte) weight, 0x14, 0x75, 0, 2, (byte) profile, 0, 0, 0, 0, 0, 0};
        String[] hex = mac.split(":");
        // The six hex pairs of the MAC overwrite the zeros at indices 11 to 16.
        for (int i = 0; i < 6; i++) f[11 + i] = (byte) Integer.parseInt(hex[i], 16);
        // Signal strength -60 and timestamp 0.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.parseFromBytes(f), -60, 0L);
        ShadowBluetoothLeScanner scanner = org.robolectric.Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Walks a copy, so a callback that stops or starts a scan does not change the list being
        // iterated.
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            // Only scans whose filters accept the result receive it; with no matching scan the
            // advertisement is dropped.
            if (scan.scanFilters().stream().anyMatch(filter -> filter.matches(result))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }
}
