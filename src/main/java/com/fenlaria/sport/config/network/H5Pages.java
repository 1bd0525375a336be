/*
 * Builds the addresses of the app's H5 web pages. Most page methods pass a path constant and a
 * Params set of session tokens to build, which prefixes H5_BASE. H5_BASE follows the offline
 * switch, so useOnlineUrl, useOfflineUrl and updateOfflineUrl change every address built
 * afterwards. The health-record and device pages instead join getWYBaseUrl, the app id and a fixed
 * path, with userId appended as a query value. ONLINE_URL and CHECK_USER_INFO pick the debug or
 * release host once, when the class loads, while getWYBaseUrl asks IOTContext.isDebug on every
 * call.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.watchsdk.persistence.perfs.WatchPreferences;
import com.pelririx.base.utils.io.Params;
import com.pelririx.base.utils.io.StringUtil;

public class H5Pages {

    // 线上地址
    public static final String ONLINE_URL = !IOTContext.isDebug() ? "https://mobile.sport-vendor.example/sport/v3/" : "http://mobiletst.sport-vendor.example/sport/v4/";

    /**
     * Base used while offline mode is on. Page paths are appended with no separator, so a
     * replacement given to updateOfflineUrl needs its own trailing slash.
     */
    public static String OFFLINE_URL = "file:///#/";

    /**
     * Offline switch read by updateUrl. It starts false, so H5_BASE starts as ONLINE_URL.
     */
    public static boolean isOpenWebOffline = false;
    /**
     * Prefix used by build. It changes only through updateUrl, so assigning OFFLINE_URL or
     * isOpenWebOffline directly leaves it unchanged until the next setter call.
     */
    public static String H5_BASE = ONLINE_URL;

    /**
     * H5_BASE changes at once, but strings built earlier keep the base they were built with.
     */
    public static void useOnlineUrl() {
        isOpenWebOffline = false;
        updateUrl();
    }

    public static void useOfflineUrl() {
        isOpenWebOffline = true;
        updateUrl();
    }

    /**
     * Replaces the offline base and recomputes H5_BASE. While online mode is on, H5_BASE stays
     * ONLINE_URL, and the new value takes effect only after useOfflineUrl.
     */
    public static void updateOfflineUrl(String url) {
        OFFLINE_URL = url;
        updateUrl();
    }

    /**
     * The only place that derives H5_BASE from the switch; each of the three public setters ends
     * here.
     */
    private static void updateUrl() {
        if (isOpenWebOffline) {
            H5_BASE = OFFLINE_URL;
        } else {
            H5_BASE = ONLINE_URL;
        }
    }

    public static String heartRate() {
        // Resolves against H5_BASE with only the two token params, like most of the page getters
        // below.
        return build(HEART_RATE, getFullCommon());
    }

    /**
     * 健康档案
     */
    public static String getHealthFile(String userId) {
        // The userId goes into the query exactly as given, with no encoding; a null is joined as
        // the text null.
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/health/file?userId=" + userId;
    }

    /**
     * 蓝牙血糖
     */
    public static String getBindSugarUrl(String userId) {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/bind/sugar?userId=" + userId;
    }


    /**
     * 蓝牙分析仪
     */
    public static String getBindAnalyzerUrl(String userId) {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/bind/analyzer?userId=" + userId;
    }

    /**
     * 肱式血压
     */
    public static String getBindPressureUrl(String userId) {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/bind/pressure?userId=" + userId;
    }

    /**
     * 添加健康档案
     */
    public static String getHealthFileCreateUrl() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/new/create";
    }

    /**
     * 手表连接
     */
    public static String getWatchDetail() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/detail/watch";
    }

    /**
     * 体脂称
     */
    public static String getScaleDetail() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/detail/scale";
    }

    /**
     * 血压仪
     */
    public static String getPressureDetail() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/detail/pressure";
    }

    /**
     * 血糖仪
     */
    public static String getSugarDetail() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/detail/sugar";
    }

    /**
     * 血糖测量与统计
     */
    public static String getSugarCount() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/sugar/data/table";
    }

    /**
     * 血压测量与统计
     */
    public static String getPressureCount() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/pressure/data/table";
    }

    /**
     * 历次服务记录
     */
    public static String getServiceCount(String userId) {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/service/record?userId=" + userId;
    }

    /**
     * 我的家人
     */
    public static String getFamilyList() {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/my/family/list";
    }

    /**
     * 我的所有设备
     */
    public static String getDeviceList(String userId) {
        return getWYBaseUrl() + "/health/" + IOTContext.getAppId() + "/user/device/list?userId=" + userId;
    }

    private static final String WOYUN_BASE_URL_TEST = "http://mobiletst.sport-vendor.example";
    private static final String WOYUN_BASE_URL_RES = "https://mobile.sport-vendor.example";

    /**
     * Read on each call, unlike ONLINE_URL. The result has no trailing slash, so the callers above
     * begin their paths with one.
     */
    public static String getWYBaseUrl() {
        return IOTContext.isDebug() ? WOYUN_BASE_URL_TEST : WOYUN_BASE_URL_RES;
    }

    private static final String CHECK_USER_INFO_RES = "https://mobile.sport-vendor.example/health/USER_PERFECT_MESSAGE/route/params/auth";
    private static final String CHECK_USER_INFO_TEST = "http://mobiletst.sport-vendor.example/health/USER_PERFECT_MESSAGE/route/params/auth";
    /**
     * Chosen once at class load, from the two constants declared just above, which are already set
     * by then.
     */
    private static final String CHECK_USER_INFO = IOTContext.isDebug() ? CHECK_USER_INFO_TEST : CHECK_USER_INFO_RES;

    public static String checkUserInfo() {
        return CHECK_USER_INFO;
    }

    /**
     * 历史血压
     */
    public static String bloodPressure() {
        return build(BLOOD_PRESSURE, getFullCommon());
    }


    private static final String BLOOD_OXYGEN = "index/blood/oxygen";

    public static String bloodOxygen() {
        return build(BLOOD_OXYGEN, getFullCommon());
    }

    private static final String HEALTH_DATA = "index/health/data";

    public static String healthData() {
        return build(HEALTH_DATA, getFullCommon());
    }

    private static final String STEP_DETAILS = "index/step/number/details";

    public static String stepsDetail(int step, String currentTime) {
        // Adds step as decimal text and currentTime unchanged; for example, step 8000 is added as
        // the string 8000.
        return build(STEP_DETAILS, getFullCommon().add("step", String.valueOf(step)).add("date", currentTime));
    }

    private static final String HEALTH_FILE = "index/goal/manage";

    public static String setPageTypeDetail(int type) {
        // Uses the HEALTH_FILE path, which holds the goal-management path, and adds type as
        // decimal text.
        return build(HEALTH_FILE, getFullCommon().add("type", String.valueOf(type)));
    }

    private static final String WEIGHT_DATA = "index/weight/data";

    public static String weight() {
        return build(WEIGHT_DATA, getFullCommon());
    }


    private static final String SLEEP_DATA = "index/sleep/data";

    public static String sleep() {
        return build(SLEEP_DATA, getFullCommon());
    }

    private static final String SPORT_RECORD = "index/sport/record";

    public static String sports() {
        return build(SPORT_RECORD, getFullCommon());
    }

    private static final String SPORT_ADD_TARGET = "index/goal";

    public static String sportsTarget() {
        return build(SPORT_ADD_TARGET, getFullCommon());
    }

    private static final String SPORT_TARGET_MANAGE = "index/step/goal/manage";

    public static String sportsTargetManage() {
        return build(SPORT_TARGET_MANAGE, getFullCommon());
    }


    private static final String SPORT_GOAL_MANAGE = "index/goal/manage";

    private static final String HEIGHT_DATA = "index/height/data";

    private static final String WEATHER = "index/weather";

    public static String weather(String location) {
        // buildRemote ignores the offline switch, so the weather page always loads from
        // ONLINE_URL.
        return buildRemote(WEATHER, getFullCommon().add("location", location));
    }

    private static final String KAKA_LEADERBOARD = "index/kaka/ranking/list";

    public static String kakaLeaderboard() {
        return build(KAKA_LEADERBOARD, getFullCommon());
    }

    private static final String KAKAP_INDIVIDUAL_LEADERBOARD = "index/follower/user/info";

    public static String kakaIndividualLeaderboard(String userID) {
        // Adds the followed user's id to the token params, then appends the two fixed display
        // params from initBar.
        return build(KAKAP_INDIVIDUAL_LEADERBOARD, getFullCommon().add("followUserId", userID).addAll(initBar()));
    }

    private static final String KAKAP_ATTENTION = "index/follower/followers";

    private static final String KAKAP_RECOMMENDATTENTION = "index/follower/recommend/list";

    private static final String KAKAP_FANS = "index/follower/following";

    public static String kakaAttention() {
        return build(KAKAP_ATTENTION, getFullCommon());
    }

    public static String kakaRecommendAttention() {
        return build(KAKAP_RECOMMENDATTENTION, getFullCommon());
    }

    public static String kakaFans() {
        return build(KAKAP_FANS, getFullCommon());
    }

    private static final String MY_WEIGHT_GOAL = "index/my/goal";

    public static String weightGoal(String memberId) {
        return build(MY_WEIGHT_GOAL, getFullCommon().add("memberId", memberId));
    }

    private static final String MY_WEIGHT_RECORD = "index/balance/record";

    public static String weightRecord(String memberId) {
        return build(MY_WEIGHT_RECORD, getFullCommon().add("memberId", memberId));
    }

    private static final String MY_BSI = "index/health/BSI";

    public static String BSI(String recordId) {
        return build(MY_BSI, getFullCommon().add("id", recordId));
    }

    private static final String MEMBERS = "index/members";

    public static String addMembers() {
        // Starts from an empty Params set, so this page gets no session tokens.
        return build(MEMBERS, Params.get());
    }

    private static final String KAKA = "index/kaka";

    public static String myKaka() {
        return build(KAKA, getFullCommon());
    }

    private static final String BLOOD_PRESSURE = "index/blood/pressure";

    private static final String HEART_RATE = "index/heart/rate";

    public static String buildHealthFileUrl(String url, Params params) {
        // buildHealthFileUrl and buildNew both take a complete address and prefix nothing.
        return StringUtil.buildUrl(url, params);
    }

    public static String buildNew(String url, Params params) {
        return StringUtil.buildUrl(url, params);
    }

    public static String build(String url, Params params) {
        // Plain concatenation: the base ends with a slash and the paths have none. For example, in
        // online mode heartRate becomes ONLINE_URL followed by index/heart/rate, and
        // StringUtil.buildUrl then adds the params.
        return StringUtil.buildUrl(H5_BASE + url, params);
    }

    public static String buildRemote(String url, Params params) {
        return StringUtil.buildUrl(ONLINE_URL + url, params);
    }


    /**
     * Same token pair as getFullCommon, plus the watch MAC address stored in WatchPreferences.
     */
    public static Params get() {
        return Params.get()
                .add("access_token", TokenCache.getInstance().getAccessToken())
                .add("refreshToken", TokenCache.getInstance().getRefreshToken())
                .add("mac", WatchPreferences.get().getMacAddress());
    }

    /**
     * Token pair shared by most page URLs. It is read from TokenCache on every call, so a
     * refreshed token appears in the next address built.
     */
    public static Params getFullCommon() {
        return Params.get()
                .add("access_token", TokenCache.getInstance().getAccessToken())
                .add("refreshToken", TokenCache.getInstance().getRefreshToken());
    }

    /**
     * Sends the access token under both key spellings and sets isSelf to the fixed string 0.
     */
    public static Params getMsgCenterFullCommon() {
        return Params.get()
                .add("accessToken", TokenCache.getInstance().getAccessToken())
                .add("access_token", TokenCache.getInstance().getAccessToken())
                .add("refreshToken", TokenCache.getInstance().getRefreshToken())
                .add("isSelf", "0");
    }

    /**
     * Uses the key "accessToken" instead of "access_token". refreshTokenExpireTime is the current
     * millisecond time plus six hours (6 * 3600 * 1000 ms).
     */
    public static Params getUserPerfectMessage() {
        // tokenExpireTime comes from the cached token object and is turned into text by the
        // empty-string concatenation. For example, if the clock reads 1,000,000 ms,
        // refreshTokenExpireTime is 22,600,000.
        return Params.get()
                .add("accessToken", TokenCache.getInstance().getAccessToken())
                .add("refreshToken", TokenCache.getInstance().getRefreshToken())
                .add("tokenExpireTime", "" + TokenCache.getInstance().getToken().getTokenExpireTime())
                .add("refreshTokenExpireTime", "" + (System.currentTimeMillis() + 6 * 3600 * 1000L))
                .add("applicationId", IOTContext.getAppId());
    }


    /**
     * Used by kakaIndividualLeaderboard; both values are fixed strings.
     */
    public static Params initBar() {
        return Params.get().add("mode", "2").add("transparent", "1");
    }
}
