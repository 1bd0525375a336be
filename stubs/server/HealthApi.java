/*
 * Backend stand-in (see BackendServer): uploads of health data (SportApi), targets and history,
 * members and weights, weekly ranking and weather (IOTBasicApi), family list (V3Api). Targets,
 * history and ranking are worked out from the uploaded steps, calories and sleep.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.BackendServer.Req;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

final class HealthApi {

    private HealthApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String[][] uploads = {
                {"wld-distribute/upload/heartRate", "heartRate"},
                {"wld-distribute/upload/step", "step"},
                {"wld-distribute/upload/stepTotalBatch", "stepTotalBatch"},
                {"wld-distribute/upload/temperature", "temperature"},
                {"wld-distribute/upload/sport", "sport"},
                {"wld-distribute/upload/sleep", "sleep"},
                {"wld-distribute/bluetoothLog/upload", "bluetoothLog"}};
        for (String[] u : uploads) {
            s.route(u[0], false, r -> {
                st.upload(r.user, u[1], r.list());
                return ok("success");
            });
        }

        s.route("wld-v2/target/getTargetRecord", false, r -> {
            int type = r.s("targetType") == null ? Store.STEP : Integer.parseInt(r.s("targetType"));
            Integer target = r.user.targets.get(type);
            if (target == null) return fail("T-E000001", "未设置该目标");
            String today = Store.day(System.currentTimeMillis());
            long current = st.sum(st.daily(r.user), index(type), today, today);
            String created = Store.time(r.user.createTime);
            return ok(map("id", (long) type, "flagTime", today, "userId", r.user.uid, "targetValue", target,
                    "scope", 1, "targetType", type, "reach", current >= target ? 1 : 0,
                    "createdTime", created, "updatedTime", created));
        });
        s.route("wld-v2/target/setTargetStep", false, r -> {
            r.user.targets.put(Store.STEP, Integer.parseInt(r.s("targetStep")));
            return ok("success");
        });
        // scope 1 today, 2 this week (from Monday), 3 this month; a period's target is the daily
        // target times its days
        s.route("wld-v2/target/targetDetailList", false, r -> {
            int scope = r.s("scope") == null ? 1 : Integer.parseInt(r.s("scope"));
            Calendar from = Calendar.getInstance();
            int days = 1;
            if (scope == 2) {
                from.add(Calendar.DAY_OF_MONTH, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                days = 7;
            } else if (scope == 3) {
                from.set(Calendar.DAY_OF_MONTH, 1);
                days = from.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            String start = Store.day(from.getTimeInMillis());
            String today = Store.day(System.currentTimeMillis());
            Map<String, long[]> daily = st.daily(r.user);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> t : r.user.targets.entrySet()) {
                list.add(map("targetType", t.getKey(), "targetValue", String.valueOf((long) t.getValue() * days),
                        "currentValue", String.valueOf(st.sum(daily, index(t.getKey()), start, today))));
            }
            return ok(list);
        });
        s.route("wld-v2/target/homeHistory", false, r -> {
            Map<String, long[]> daily = st.daily(r.user);
            // the seven days before today
            String from = Store.day(System.currentTimeMillis() - 7 * Store.DAY);
            String today = Store.day(System.currentTimeMillis());
            List<Object> list = new ArrayList<>();
            for (int type : new int[]{Store.CALORIE, Store.STEP, Store.SLEEP}) {
                List<Object> details = new ArrayList<>();
                for (Map.Entry<String, long[]> d : daily.entrySet()) {
                    if (d.getKey().compareTo(from) >= 0 && d.getKey().compareTo(today) < 0) {
                        details.add(map("flagTime", d.getKey(), "value", d.getValue()[index(type)]));
                    }
                }
                list.add(map("type", type, "details", details));
            }
            return ok(list);
        });

        s.route("wld-v2/member/getMembers", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Member m : members(st, r.user)) {
                list.add(map("id", m.id, "nickname", m.nickname, "relationship", m.relationship,
                        "avatar", m.avatar, "birthday", m.birthday, "height", m.height, "gender", m.gender));
            }
            return ok(list);
        });
        s.route("wld-v2/memberHealth/aggregationMemberInfo", false, r -> {
            Store.Member m = member(st, r);
            if (m == null) return fail("M-E000001", "成员不存在");
            List<Store.Weight> ws = newestFirst(m);
            List<Object> records = new ArrayList<>();
            Map<String, Object> withResistance = map("resistance", "");
            for (Store.Weight w : ws) {
                records.add(map("id", w.id, "weight", w.value, "createTime", w.flagTime, "height", w.height));
                if (withResistance.size() == 1 && w.resistance != null && !w.resistance.isEmpty() && !"0".equals(w.resistance)) {
                    withResistance = map("id", w.id, "value", w.value, "resistance", w.resistance, "height", w.height,
                            "gender", m.gender, "birthday", isoDay(m.birthday), "createTime", String.valueOf(w.createTime));
                }
            }
            return ok(map("weightRecords", records, "weightRecordWithResistance", withResistance,
                    "targetInfo", map("targetWeight", m.targetWeight, "initWeight", m.initWeight)));
        });
        s.route("wld-v2/memberHealth/getWeightByScope", false, r -> {
            Store.Member m = member(st, r);
            if (m == null) return fail("M-E000001", "成员不存在");
            List<Object> list = new ArrayList<>();
            for (Store.Weight w : newestFirst(m)) {
                list.add(map("id", w.id, "flagTime", w.flagTime, "value", w.value, "height", w.height,
                        "gender", m.gender, "birthday", isoDay(m.birthday), "resistance", w.resistance));
            }
            return ok(list);
        });
        s.route("wld-v2/memberHealth/getWeightTarget", false, r -> {
            Store.Member m = member(st, r);
            if (m == null) return fail("M-E000001", "成员不存在");
            return ok(map("targetWeight", m.targetWeight, "initWeight", m.initWeight));
        });
        s.route("wld-v2/memberHealth/setWeight", false, r -> {
            Store.Member m = member(st, r);
            if (m == null) return fail("M-E000001", "成员不存在");
            String value = r.s("value");
            try {
                Double.parseDouble(value);
            } catch (RuntimeException e) {
                return fail("M-E000002", "体重无效");
            }
            Store.Weight w = new Store.Weight();
            w.id = st.newId();
            w.value = value;
            w.resistance = r.s("resistance");
            w.createTime = System.currentTimeMillis();
            w.flagTime = r.s("flagTime") != null ? r.s("flagTime") : Store.time(w.createTime);
            w.height = m.height;
            m.weights.add(w);
            if (m.initWeight.isEmpty()) m.initWeight = value;
            if (m == st.self(r.user)) {
                r.user.weight = value;
                r.user.weightTime = w.flagTime;
            }
            return ok(w.id);
        });

        s.route("wld-v2/family/follow/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Member m : members(st, r.user)) {
                if ("self".equals(m.relationship)) continue;
                list.add(map("userId", m.id, "userName", m.nickname, "avatar", m.avatar, "gender", m.gender,
                        "age", age(m.birthday), "relation", relation(m.relationship), "patients", new ArrayList<>()));
            }
            return ok(list);
        });

        s.route("wld-v2/m/user/currency/thisWeekRankList", false, r -> {
            List<Object[]> rows = weekRanking(st);
            int size = r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 3;
            int page = r.body.has("pageNum") ? r.body.get("pageNum").getAsInt() : 1;
            List<Object> records = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                Store.User u = (Store.User) rows.get(i)[0];
                records.add(map("userId", u.uid, "nickName", u.nickname, "avatar", u.avatar,
                        "sport", String.valueOf(rows.get(i)[1]), "rank", String.valueOf(i + 1)));
            }
            return ok(map("records", records, "total", rows.size(), "current", page, "size", size,
                    "pages", (rows.size() + size - 1) / size));
        });
        s.route("wld-v2/m/user/follow/centerUserMessage", false, r -> {
            Store.User u = r.user;
            Map<String, long[]> daily = st.daily(u);
            List<Object[]> rows = weekRanking(st);
            int rank = 0;
            long week = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i)[0] == u) {
                    rank = i + 1;
                    week = (Long) rows.get(i)[1];
                }
            }
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            String today = Store.day(System.currentTimeMillis());
            return ok(map("userId", u.uid, "nickName", u.nickname, "avatar", u.avatar, "followState", "0",
                    "updateTime", Store.time(System.currentTimeMillis()), "praiseNum", "0", "fansNum", "0",
                    "followNum", "0", "kakaNum", String.valueOf(week / 1000), "rank", String.valueOf(rank),
                    "joinTime", Store.time(u.createTime),
                    "monthSport", String.valueOf(st.sum(daily, 0, Store.day(month.getTimeInMillis()), today)),
                    "allSport", String.valueOf(st.sum(daily, 0, "", today)),
                    "runDistance", String.valueOf(st.sum(daily, 2, "", today)),
                    "runKal", String.valueOf(st.sum(daily, 1, "", today))));
        });

        s.route("wld-v2/new/weather/getWeather", false, r -> ok(weather(r)));
    }

    /** The index in Store.daily rows of a target or history type. */
    private static int index(int type) {
        return type == Store.CALORIE ? 1 : type == Store.SLEEP ? 3 : 0;
    }

    /** The members with the self member kept in step with the profile. */
    private static List<Store.Member> members(Store st, Store.User u) {
        Store.Member self = st.self(u);
        self.nickname = u.nickname;
        self.gender = u.gender;
        self.birthday = u.birthday;
        self.height = u.height;
        self.avatar = u.avatar;
        return u.members;
    }

    private static Store.Member member(Store st, Req r) {
        members(st, r.user);
        return st.member(r.user, r.s("memberId"));
    }

    private static List<Store.Weight> newestFirst(Store.Member m) {
        List<Store.Weight> ws = new ArrayList<>(m.weights);
        Collections.reverse(ws);
        ws.sort((a, b) -> String.valueOf(b.flagTime).compareTo(String.valueOf(a.flagTime)));
        return ws;
    }

    /** Users and their steps since Monday, most first. */
    private static List<Object[]> weekRanking(Store st) {
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        String from = Store.day(monday.getTimeInMillis());
        String today = Store.day(System.currentTimeMillis());
        List<Object[]> rows = new ArrayList<>();
        for (Store.User u : st.usersByUid.values()) rows.add(new Object[]{u, st.sum(st.daily(u), 0, from, today)});
        rows.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return rows;
    }

    /** Epoch-millisecond text as yyyy-MM-dd, which Gson reads into a Date. */
    private static String isoDay(String millis) {
        try {
            return millis == null ? null : Store.day(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String age(String millis) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTimeInMillis(Long.parseLong(millis));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
            return String.valueOf(Math.max(0, age));
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The family list's relation codes: 0 mate, 1 parents, 2 child, 7 other. */
    private static String relation(String relationship) {
        switch (String.valueOf(relationship)) {
            case "mate":
                return "0";
            case "parents":
                return "1";
            case "child":
                return "2";
            default:
                return "7";
        }
    }

    /**
     * Weather worked out from the position and the date: warmer towards the equator and in
     * summer, with a sky that changes from day to day.
     */
    private static Map<String, Object> weather(Req r) {
        double lat = parse(r.s("latitude"), 30), lon = parse(r.s("longitude"), 120);
        String place = r.s("location") != null ? r.s("location") : String.format("%.2f,%.2f", lat, lon);
        Map<String, Object> address = map("cityName", place, "provinceName", "", "areaName", "",
                "cityCode", String.valueOf(Math.round(lat * 100 + lon)), "areaCode", "", "provinceCode", "", "path", place);
        List<Object> days = new ArrayList<>();
        String[] sky = {"晴", "多云", "阴", "小雨"};
        String[] code = {"0", "4", "9", "13"};
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            int doy = c.get(Calendar.DAY_OF_YEAR);
            double season = Math.cos((doy - 200) * 2 * Math.PI / 365) * (lat >= 0 ? 1 : -1);
            long temp = Math.round(28 - Math.abs(lat) * 0.4 + season * 10);
            int k = (int) Math.abs((Math.round(lat * 10) + Math.round(lon * 10) + doy) % 4);
            days.add(map("daytime", Store.day(c.getTimeInMillis()), "dayWeather", sky[k], "dayWeatherCode", code[k],
                    "nightWeather", sky[k], "nightWeatherCode", code[k], "temperature", String.valueOf(temp),
                    "maxTemperature", String.valueOf(temp + 4), "minTemperature", String.valueOf(temp - 5),
                    "feelsLike", String.valueOf(temp + (k == 0 ? 2 : -1)), "humidity", String.valueOf(40 + 12 * k),
                    "windSpeed", String.valueOf(2 + k), "windDirection", "东南风", "windDirectionDegree", "135",
                    "windPower", (1 + k / 2) + "级", "rainfall", k == 3 ? "2.5" : "0", "visibility", String.valueOf(20 - 4 * k),
                    "address", address,
                    "lifeMsg", map("sport", map("brief", k < 2 ? "适宜" : "较不宜",
                            "details", k < 2 ? "天气不错，适宜户外运动。" : "天气欠佳，建议室内运动。"))));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return map("nowDayWeather", days.get(0), "moreDayWeathers", days.subList(1, days.size()));
    }

    private static double parse(String s, double fallback) {
        try {
            return s == null ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
