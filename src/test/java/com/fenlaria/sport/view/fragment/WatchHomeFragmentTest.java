/*
 * Robolectric tests of the watch tab of the main screen: its header, health, sport, weekly,
 * suggestion, goal and leaderboard cards, and the card manager that orders them and switches them
 * on or off. Data reaches the cards in two ways: uploads to the test server through the helpers,
 * and records written into the watch SDK's local store for the MAC set in WatchPreferences. Each
 * test prepares data, opens the main screen and reads card texts through Cards. Expected values
 * are worked out from the inputs, such as the 10,000-step target minus today's steps. The card
 * manager tests go through openCardManager and check that changes show on the watch page once the
 * manager is finished.
 */
package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.AMapLocationHelper;
import com.fenlaria.sport.view.activity.WatchCardsManagerActivity;
import com.fenlaria.sport.view.fragment.watch.HeaderFragment;
import com.fenlaria.sport.view.fragment.watch.HealthInfoFragment;
import com.fenlaria.sport.view.fragment.watch.HealthSuggestFragment;
import com.fenlaria.sport.view.fragment.watch.KaKaLeaderBoardFragment;
import com.fenlaria.sport.view.fragment.watch.SportDataFragment;
import com.fenlaria.sport.view.fragment.watch.SportsGoalFragment;
import com.fenlaria.sport.view.fragment.watch.WeeklySportsFragment;
import com.fenlaria.sport.view.widget.RecyclerViewAdapter;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.syrotro.sdk.activity.WoYunWebActivity;
import com.syrotro.sdk.callback.OfflineWebCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.TestClient;

/** The watch tab of the home screen and its cards. */
public class WatchHomeFragmentTest extends MainScreenTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Set as the last connected watch and stored on each local record, so the cards read those
     * records.
     */
    private static final String MAC = "C0:11:22:33:44:01";

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** Steps the watch uploaded for the day of {@code ms} (calories in cal). */
    private static void uploadSteps(String token, long ms, int steps, int cal) throws Exception {
        // The day comes from ms and the distance is fixed at 1000. Calories are given in cal, so
        // 300_000 stands for 300 kcal.
        Session.call(server, "wld-distribute/upload/step", token,
                "[{\"flagTime\":\"" + time(ms) + "\",\"step\":" + steps + ",\"cal\":" + cal + ",\"dist\":1000}]");
    }

    /** A night of sleep the watch uploaded, ending on the morning of the day of {@code ms}. */
    private static void uploadSleep(String token, long ms, int minutes) throws Exception {
        // Only the hour and minute are set, so the night ends at 07:00 on the day of ms. It starts
        // minutes earlier: 450 minutes starts at 23:30 the evening before.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(ms);
        end.set(Calendar.HOUR_OF_DAY, 7);
        end.set(Calendar.MINUTE, 0);
        long e = end.getTimeInMillis();
        Session.call(server, "wld-distribute/upload/sleep", token, "[{\"date\":\"" + time(e) + "\",\"data\":[{\"startTime\":\""
                + time(e - minutes * 60_000L) + "\",\"endTime\":\"" + time(e) + "\"}]}]");
    }

    /** Two days of the past week: 8000 and 6000 steps, 300 and 100 kcal, 7.5 hours of sleep. */
    private static void uploadWeek(String token) throws Exception {
        // Averaged over the two uploaded days: (8000 + 6000) / 2 = 7000 steps, (300 + 100) / 2 =
        // 200 kcal, and 450 minutes of sleep = 7 h 30 min.
        long now = System.currentTimeMillis();
        uploadSteps(token, now - DAY, 8000, 300_000);
        uploadSteps(token, now - 2 * DAY, 6000, 100_000);
        uploadSleep(token, now - DAY, 450);
    }

    @Test
    public void headerShowsTodaysStepsAgainstTheTargetAndTheWeatherWhereTheUserIs() throws Exception {
        Session.signInWithProfile(server, "13900002001");
        // the watch the user last connected, and today's steps its sync stored
        WatchPreferences.get().setMacAddress(MAC);
        StepsRecord steps = new StepsRecord();
        steps.setStep(4321);
        steps.setTimestampAndDate(System.currentTimeMillis());
        steps.setDeviceMac(MAC);
        // Written to the local store, not uploaded, as a watch sync would leave it.
        new LocalDataSource().insertOrUpdateHisStep(Collections.singletonList(steps));
        Activity main = openMain();

        // the location service finds the user (what the map SDK's client hands the app)
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.28);
        here.setLongitude(120.15);
        here.setProvince("浙江省");
        here.setCity("杭州市");
        here.setDistrict("西湖区");
        // Delivered to the app's location helper the way the map SDK's client would deliver it.
        AMapLocationHelper.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(here);
        driver.settle();

        HeaderFragment header = Cards.find(main, HeaderFragment.class);
        List<String> texts = Cards.texts(header);
        // 4321 steps against the 10,000 target leaves 10000 − 4321 = 5679.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("4321", "距离目标还差5679步")));
        String temperature = ((TextView) header.getView().findViewById(R.id.tv_temp)).getText().toString();
        // The temperature comes from the weather lookup, so only its form is checked: an integer,
        // possibly negative.
        assertTrue(texts.toString(), temperature.matches("-?\\d+"));
        // The location text begins with latitude,longitude and a slash.
        assertTrue(texts.toString(), ((TextView) header.getView().findViewById(R.id.tv_location)).getText().toString().startsWith("30.28,120.15/"));

        // the weather card opens the weather page of the district
        header.getView().findViewById(R.id.cl_weather).performClick();
        driver.settle();
        assertOnTop(WoYunWebActivity.class);
        // extras() joins every extra's value, so the district can be found whichever extra carries
        // it.
        assertTrue(String.valueOf(driver.current().getIntent().getExtras()), extras(driver.current()).contains("西湖区"));
    }

    @Test
    public void healthCardShowsTheLastHeartRateAndWeightWhosePageOpensFromTheOfflinePackage() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900002002");
        // weighed on the scale (the self member carries the user's id) when the heart rate was measured
        long measured = System.currentTimeMillis() - 600_000L;
        Session.call(server, "wld-v2/memberHealth/setWeight", user.accessToken,
                "{\"memberId\":\"" + user.uid + "\",\"value\":\"66.5\",\"flagTime\":\"" + time(measured) + "\"}");
        Session.signIn(server, "13900002002");
        WatchPreferences.get().setMacAddress(MAC);
        HeartRateRecord rate = new HeartRateRecord();
        rate.setHeartRate(72);
        rate.setFlagTime(measured);
        rate.setTimestamp(measured);
        rate.setDeviceMac(MAC);
        new LocalDataSource().insertOrUpdateHeartRate(Collections.singletonList(rate));
        Activity main = openMain();

        String day = new SimpleDateFormat("M/dd", Locale.CHINA).format(new Date(measured));
        List<String> texts = Cards.texts(Cards.find(main, HealthInfoFragment.class));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("72", "次/分", "66.5", "千克")));
        // That day's date shows twice, once for the heart rate and once for the weight.
        assertEquals(2, Collections.frequency(texts, day));

        // the sport config turns the offline pages on: once the package the app downloads at start is
        // unzipped, the weight page opens from it
        String web = "file://" + RuntimeEnvironment.getApplication().getFilesDir() + "/web/";
        // Waits for the download to report UNZIP_OK with a path under that root before tapping,
        // since only then does the weight page open from the package.
        driver.until(() -> {
            OfflineWebCallback.DownloadInfo offline = OfflineWebCallback.getInstance().getDownloadInfo();
            return offline != null && offline.progress == OfflineWebCallback.DownloadInfo.UNZIP_OK && offline.msg.startsWith(web);
        });
        Cards.find(main, HealthInfoFragment.class).getView().findViewById(R.id.hic_weight).performClick();
        driver.settle();
        assertOnTop(WoYunWebActivity.class);
        String page = driver.current().getIntent().getStringExtra("mUrl");
        assertTrue(page, page.startsWith(web) && page.contains("/sport/index.html#/index/weight/data"));
    }

    @Test
    public void sportCardShowsTheLastWorkout() throws Exception {
        Session.signInWithProfile(server, "13900002003");
        WatchPreferences.get().setMacAddress(MAC);
        SportsRecord run = new SportsRecord();
        // Started three hours ago and lasting 5,430,000 ms, which is 90.5 minutes.
        long start = System.currentTimeMillis() - 3 * 3600_000L;
        // Sport type 16 shows as 户外跑步.
        run.setSportType(16);
        run.setStartTime(start);
        run.setEndTime(start + 5_430_000L);
        run.setDist(5234);
        run.setCal(245_600);
        run.setDeviceMac(MAC);
        new LocalDataSource().insertOrUpdateSportsData(Collections.singletonList(run));
        Activity main = openMain();

        List<String> texts = Cards.texts(Cards.find(main, SportDataFragment.class));
        // 90.5 minutes shows as 1 and 31, the half minute counted up.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("户外跑步", "1", "31",
                new SimpleDateFormat("M/dd", Locale.CHINA).format(new Date(start)))));
        // 5234 m as 5.23 km, or 245,600 cal as 246 kcal; either text passes.
        assertTrue(texts.toString(), texts.contains("5.23") || texts.contains("246"));
    }

    @Test
    public void weeklyChartsAverageTheUploadedDays() throws Exception {
        uploadWeek(Session.signInWithProfile(server, "13900002004").accessToken);
        Activity main = openMain();

        List<String> texts = Cards.texts(Cards.find(main, WeeklySportsFragment.class));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("您过去7天中平均一天达到7000步",
                "您过去7天平均一天运动卡路里达200千卡", "您过去7天平均一天睡眠时长达7小时30分钟")));
    }

    @Test
    public void suggestionFollowsTheWeekOnRefresh() throws Exception {
        uploadWeek(Session.signInWithProfile(server, "13900002005").accessToken);
        // Adds the suggestion card under C_WATCH_V2; its text is checked after a pull refresh.
        server.addMenu("C_WATCH_V2", "M_HEALTH_SUGGEST_V1", "健康建议", "3", null);
        Activity main = openMain();

        // The pull makes the cards reload, and the suggestion follows the uploaded week.
        Cards.pull(main.findViewById(R.id.scroll));
        driver.settle();

        TextView suggestion = Cards.find(main, HealthSuggestFragment.class).getView().findViewById(R.id.tv_suggest);
        assertEquals("加强运动量，您需保持锻炼，保持充足睡眠，健康的身体可以提供免疫力，请继续加油！", suggestion.getText().toString());
    }

    @Test
    public void goalsShowTodayThisWeekAndThisMonth() throws Exception {
        String token = Session.signInWithProfile(server, "13900002006").accessToken;
        // 4000 steps today against the daily target of 10,000.
        uploadSteps(token, System.currentTimeMillis(), 4000, 120_000);
        Activity main = openMain();
        SportsGoalFragment goals = Cards.find(main, SportsGoalFragment.class);

        assertTrue(Cards.texts(goals).toString(), Cards.texts(goals).containsAll(Arrays.asList("步数", "4000", "10000")));
        goals.getView().findViewById(R.id.ll_select_week).performClick();
        // The week's target is 7 × 10,000.
        assertTrue(Cards.texts(goals).toString(), Cards.texts(goals).contains("70000"));
        goals.getView().findViewById(R.id.ll_select_month).performClick();
        // The month's target is the number of days in the current month × 10,000, for example 31 ×
        // 10,000 = 310,000.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue(Cards.texts(goals).toString(), Cards.texts(goals).contains(String.valueOf(days * 10000)));
    }

    @Test
    public void leaderboardRanksThisWeeksSteps() throws Exception {
        String other = TestClient.signIn(server, "13900002017").get("accessToken").getAsString();
        // The other user's 90,000 steps rank above this user's 50,000.
        uploadSteps(other, System.currentTimeMillis(), 90_000, 0);
        String token = Session.signInWithProfile(server, "13900002007").accessToken;
        uploadSteps(token, System.currentTimeMillis(), 50_000, 0);
        server.addMenu("C_WATCH_V2", "M_LEADER_BOARD_V1", "排行榜", "3", null);
        Activity main = openMain();

        List<String> texts = Cards.texts(Cards.find(main, KaKaLeaderBoardFragment.class));
        // Skips the card's first text; the rows follow in descending order of steps.
        assertEquals(texts.toString(), Arrays.asList("用户2017", "90000", "用户2007", "50000"), texts.subList(1, 5));
    }

    @Test
    public void cardsMovedAndSwitchedInTheCardManagerShowSoOnTheWatchPageAndOnReopening() throws Exception {
        Session.signInWithProfile(server, "13900002008");
        Activity main = openMain();
        SportsGoalFragment goals = Cards.find(main, SportsGoalFragment.class);
        // By default the steps goal comes before the calories goal.
        assertTrue(Cards.texts(goals).toString(), Cards.texts(goals).indexOf("步数") < Cards.texts(goals).indexOf("消耗卡路里"));

        // the user drags 卡路里 above 步数 (what the drag helper hands the list) and goes back
        RecyclerView cards = openCardManager(main);
        // Texts 1 to 3 are the group title and its two cards in their current order.
        assertEquals(Arrays.asList("健康目标", "步数", "卡路里"), AppDriver.texts(driver.current()).subList(1, 4));
        ((RecyclerViewAdapter) cards.getAdapter()).onItemMove(1, 0);
        ((RecyclerViewAdapter) cards.getAdapter()).onItemStop();
        // Finishing the manager and settling returns to the watch page, which must then show the
        // moved order.
        driver.current().finish();
        driver.settle();
        assertTrue(Cards.texts(goals).toString(), Cards.texts(goals).indexOf("消耗卡路里") < Cards.texts(goals).indexOf("步数"));

        // reopened, the manager shows that order; the user switches 卡路里 off
        cards = openCardManager(main);
        // The manager keeps the order it was left in.
        assertEquals(Arrays.asList("健康目标", "卡路里", "步数"), AppDriver.texts(driver.current()).subList(1, 4));
        // The first row is now 卡路里, and its button switches it off.
        cards.getChildAt(0).findViewById(R.id.iv_btn).performClick();
        driver.current().finish();
        driver.settle();
        assertFalse(Cards.texts(goals).toString(), Cards.texts(goals).contains("消耗卡路里"));
        // Reopened, the switched-off card's button is not selected, so the state survives closing
        // the manager.
        assertFalse(openCardManager(main).getChildAt(0).findViewById(R.id.iv_btn).isSelected());
    }

    @Test
    public void cardManagerOfTheBundledWatchMenuListsItsGroupsCards() throws Exception {
        Session.signInWithProfile(server, "13900002009");
        openMain();
        // Opens the manager for the menu code C_WATCH_V1 directly, not through the watch page's
        // entry.
        driver.launch(WatchCardsManagerActivity.newIntent(RuntimeEnvironment.getApplication(), "C_WATCH_V1"));
        driver.settle();

        List<String> texts = AppDriver.texts(driver.current());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("健康目标", "游泳时长", "七日数据", "睡眠")));
    }

    /** Taps the watch page's card adjusting entry; the card list of the manager's first group. */
    private RecyclerView openCardManager(Activity main) {
        // The entry is found by its text on the watch page; the list comes from the manager that
        // opens on top.
        tapText(main, "调整卡片");
        driver.settle();
        assertOnTop(WatchCardsManagerActivity.class);
        return driver.current().findViewById(R.id.ll_container);
    }

    /**
     * Joins the values of all extras with spaces and drops their keys, so callers can search the
     * text for a value.
     */
    private static String extras(Activity activity) {
        StringBuilder out = new StringBuilder();
        Intent intent = activity.getIntent();
        for (String key : intent.getExtras().keySet()) out.append(intent.getExtras().get(key)).append(' ');
        return out.toString();
    }
}
