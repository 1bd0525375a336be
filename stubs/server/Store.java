/*
 * In-memory state of the backend stand-in (BackendServer): accounts, sessions and tokens, SMS and
 * one-click codes, service-plan codes, bound devices, members and weights, messages, uploads.
 * Callers hold the Store's monitor.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** Steps (8) is the target type the app reads; calories (1) and sleep (9) share the history. */
    static final int STEP = 8, CALORIE = 1, SLEEP = 9;

    static final class User {
        String uid, wyUid, phone, nickname, gender, birthday, height, heightTime, weight, weightTime, avatar;
        long createTime;
        String openId;
        /** A service plan is bound (peopleBindStatus / isBindChannel "1"). */
        boolean channel;
        String pushAccount, pushToken, pushPlatform;
        /** The phone of the extended (partner) account bound through its web page, or null. */
        String extendPhone;
        final List<Member> members = new ArrayList<>();
        final Map<Integer, Integer> targets = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
        final Map<String, List<JsonElement>> uploads = new HashMap<>();
        final List<JsonObject> wxSubscriptions = new ArrayList<>();
    }

    static final class Session {
        User user;
        String access, refresh;
        long expires, refreshExpires;
    }

    static final class Device {
        String mac, styleId, deviceType, watchName, bluetoothName, setting, otaVersion, otaStatus;
        String deviceState = "0";
        User owner;
        long bindTime;
    }

    static final class Member {
        String id, nickname, relationship, gender, birthday, height, avatar;
        String targetWeight = "", initWeight = "";
        final List<Weight> weights = new ArrayList<>();
    }

    static final class Weight {
        String id, value, resistance, flagTime, height;
        long createTime;
    }

    static final class Message {
        String id, recordId, title, url, imageUrl;
        boolean dialog, read;
    }

    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, User> usersByUid = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> oneClickTokens = new HashMap<>();
    final Set<String> packageCodes = new HashSet<>();
    /** Package code → uid of the account that used it. */
    final Map<String, String> usedPackageCodes = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** Phone → time its account was deleted; it cannot register again for seven days. */
    final Map<String, Long> deletedPhones = new HashMap<>();
    /** Style id → latest published firmware version. */
    final Map<String, String> firmware = new HashMap<>();
    final Map<String, String> secrets = new HashMap<>();
    /** Menu entries added to the application's menu: parent code, code, name, show order, url. */
    final List<String[]> menus = new ArrayList<>();
    boolean upgradeNormal = true;
    String upgradeMessage = "";
    long tokenLifetime = 2 * 3600 * 1000L;
    long refreshLifetime = 30 * DAY;

    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    String newId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    // ---------------------------------------------------------------- codes and accounts

    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** A code is good once. */
    boolean checkSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    String issueOneClickToken(String phone) {
        String token = "oc_" + randomHex(12);
        oneClickTokens.put(token, phone);
        return token;
    }

    /** The phone a one-click token was issued for, or null; a token is good once. */
    String useOneClickToken(String token) {
        return token == null ? null : oneClickTokens.remove(token);
    }

    boolean deletedRecently(String phone) {
        Long t = deletedPhones.get(phone);
        return t != null && System.currentTimeMillis() - t < 7 * DAY;
    }

    /** The account of this phone, registered on first use with a self member and a step target. */
    User userForPhone(String phone) {
        User u = usersByPhone.get(phone);
        if (u != null) return u;
        u = new User();
        u.uid = newId();
        u.wyUid = "wy" + u.uid;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.createTime = System.currentTimeMillis();
        u.targets.put(STEP, 10000);
        u.targets.put(CALORIE, 300);
        u.targets.put(SLEEP, 480);
        usersByPhone.put(phone, u);
        usersByUid.put(u.uid, u);
        // the self member goes first and carries the user id
        addMember(u, u.nickname, "self", null, null, null).id = u.uid;
        return u;
    }

    User userForOpenId(String openId) {
        for (User u : usersByPhone.values()) {
            if (openId != null && openId.equals(u.openId)) return u;
        }
        return null;
    }

    Member addMember(User u, String nickname, String relationship, String gender, String birthday, String height) {
        Member m = new Member();
        m.id = newId();
        m.nickname = nickname;
        m.relationship = relationship;
        m.gender = gender;
        m.birthday = birthday;
        m.height = height;
        u.members.add(m);
        return m;
    }

    Member member(User u, String id) {
        for (Member m : u.members) {
            if (m.id.equals(id)) return m;
        }
        return null;
    }

    Member self(User u) {
        return u.members.get(0);
    }

    void deleteUser(User u) {
        usersByPhone.remove(u.phone);
        usersByUid.remove(u.uid);
        sessions.values().removeIf(s -> s.user == u);
        refreshTokens.values().removeIf(s -> s.user == u);
        devices.values().removeIf(d -> d.owner == u);
        deletedPhones.put(u.phone, System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- tokens

    Session login(User u) {
        Session s = new Session();
        s.user = u;
        s.access = randomHex(16);
        s.refresh = randomHex(16);
        long now = System.currentTimeMillis();
        s.expires = now + tokenLifetime;
        s.refreshExpires = now + refreshLifetime;
        sessions.put(s.access, s);
        refreshTokens.put(s.refresh, s);
        return s;
    }

    /** The live session of an access token, or null when unknown or expired. */
    Session session(String access) {
        Session s = sessions.get(access);
        return s != null && System.currentTimeMillis() <= s.expires ? s : null;
    }

    /** Swaps a refresh token for a new session; the old tokens stop working. Null when refused. */
    Session refresh(String refresh) {
        Session old = refreshTokens.remove(refresh);
        if (old == null || System.currentTimeMillis() > old.refreshExpires) return null;
        sessions.remove(old.access);
        return login(old.user);
    }

    void logout(String access) {
        Session s = sessions.remove(access);
        if (s != null) refreshTokens.remove(s.refresh);
    }

    // ---------------------------------------------------------------- messages and uploads

    String addMessage(User u, String title, String imageUrl, String url, boolean dialog) {
        Message m = new Message();
        m.id = newId();
        m.recordId = "r" + m.id;
        m.title = title;
        m.imageUrl = imageUrl;
        m.url = url;
        m.dialog = dialog;
        u.messages.add(m);
        return m.id;
    }

    void upload(User u, String kind, Iterable<JsonElement> items) {
        List<JsonElement> list = u.uploads.computeIfAbsent(kind, k -> new ArrayList<>());
        for (JsonElement e : items) list.add(e);
    }

    /**
     * Day (yyyy-MM-dd) → {steps, calories, distance, sleep minutes}. Step details add up per
     * day; the real-time totals (stepTotalBatch) are running totals, so their largest value of
     * the day counts when it is higher.
     */
    Map<String, long[]> daily(User u) {
        Map<String, long[]> days = new TreeMap<>();
        Map<String, long[]> totals = new HashMap<>();
        for (JsonElement e : u.uploads.getOrDefault("step", new ArrayList<>())) {
            JsonObject o = e.getAsJsonObject();
            long[] d = days.computeIfAbsent(dayOf(o, "flagTime"), k -> new long[4]);
            d[0] += num(o, "step");
            d[1] += num(o, "cal");
            d[2] += num(o, "dist");
        }
        for (JsonElement e : u.uploads.getOrDefault("stepTotalBatch", new ArrayList<>())) {
            JsonObject o = e.getAsJsonObject();
            long[] t = totals.computeIfAbsent(dayOf(o, "flagTime"), k -> new long[3]);
            t[0] = Math.max(t[0], num(o, "step"));
            t[1] = Math.max(t[1], num(o, "cal"));
            t[2] = Math.max(t[2], num(o, "dist"));
        }
        for (Map.Entry<String, long[]> t : totals.entrySet()) {
            long[] d = days.computeIfAbsent(t.getKey(), k -> new long[4]);
            for (int i = 0; i < 3; i++) d[i] = Math.max(d[i], t.getValue()[i]);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : u.uploads.getOrDefault("sleep", new ArrayList<>())) {
            JsonObject o = e.getAsJsonObject();
            long[] d = days.computeIfAbsent(dayOf(o, "date"), k -> new long[4]);
            if (!o.has("data") || !o.get("data").isJsonArray()) continue;
            for (JsonElement item : o.getAsJsonArray("data")) {
                JsonObject i = item.getAsJsonObject();
                try {
                    long start = f.parse(i.get("startTime").getAsString()).getTime();
                    long end = f.parse(i.get("endTime").getAsString()).getTime();
                    d[3] += Math.max(0, end - start) / 60000;
                } catch (Exception ignored) {
                    // an item without parsable start and end times adds nothing
                }
            }
        }
        return days;
    }

    /** Sum of one daily field (index as in daily) over [from, to] inclusive, days as yyyy-MM-dd. */
    long sum(Map<String, long[]> days, int index, String from, String to) {
        long s = 0;
        for (Map.Entry<String, long[]> e : days.entrySet()) {
            if (e.getKey().compareTo(from) >= 0 && e.getKey().compareTo(to) <= 0) s += e.getValue()[index];
        }
        return s;
    }

    private static String dayOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        String s = e == null || e.isJsonNull() ? "" : e.getAsString();
        return s.length() >= 10 ? s.substring(0, 10) : day(System.currentTimeMillis());
    }

    private static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        try {
            return e == null || e.isJsonNull() ? 0 : Math.round(e.getAsDouble());
        } catch (NumberFormatException x) {
            return 0;
        }
    }
}
