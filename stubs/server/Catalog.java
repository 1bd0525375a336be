/*
 * Backend stand-in (see BackendServer): the bundled definition the backends would hold for the
 * application (menus, base info, pages, device types, styles, dials, firmware, sport config) and
 * the plain GETs of the resource hosts (config JSON, offline web and SVG version lists and their
 * zips, wywebhook.js, images, dial and firmware files), built in memory.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.BackendServer.Reply;
import server.BackendServer.Req;

import static server.BackendServer.json;
import static server.BackendServer.map;
import static server.BackendServer.ok;

/**
 * Serves a fixed catalogue built in memory. register seeds Store's firmware map with
 * FACTORY_FIRMWARE for every style before it adds its routes. The menu tree is rebuilt on each
 * request with links on r's host. Entries added through addMenu are attached under the first node,
 * searched depth-first, whose menuCode matches their parent; an entry whose parent is unknown is
 * dropped. resource answers the GETs that have no route by matching the path against patterns. It
 * serves a dial file only for a watch style with an index from 1 to DIALS_PER_STYLE. It serves a
 * firmware file only when its name equals the version Store holds for that style. Any other path
 * gives null, which dispatch turns into a 404. File bytes come from binary, which is deterministic
 * per seed, so the size that dial lists matches the file served. The zips use a fixed entry time,
 * so their bytes and the MD5 listed for them do not depend on when the server starts.
 */
final class Catalog {

    static final String APPLICATION_ID = "1001";
    static final String WEB_VERSION = "1.0.0";
    static final String SVG_VERSION = "1.0.0";
    static final String FACTORY_FIRMWARE = "V1.0.0";

    /** styleId, seriesCode (the watch adapter key), Bluetooth name prefix, name, deviceType. */
    static final String[][] STYLES = {
            {"1001", "IOT_K13_W1", "K13", "K13 智能手表", "1"},
            {"1002", "IOT_K37_C1", "K37", "K37 智能手表", "1"},
            {"1003", "IOT_K37P_C1P", "K37P", "K37 Pro 智能手表", "1"},
            {"1004", "IOT_L1_W2", "L1", "L1 智能手环", "1"},
            {"1005", "IOT_P03A_P3", "P03A", "P03A 智能手表", "1"},
            {"1006", "IOT_S22_S22", "S22", "S22 智能手表", "1"},
            {"1007", "IOT_U66_W1T", "U66", "U66 智能手表", "1"},
            {"1008", "IOT_T3Pro_T3P", "T3Pro", "T3 Pro 智能手表", "1"},
            {"1009", "IOT_U41_U", "U41", "U41 智能手表", "1"},
            {"1010", "IOT_K09_U", "K09", "K09 智能手环", "1"},
            {"1011", "IOT_K11_U", "K11", "K11 智能手环", "1"},
            {"1012", "IOT_X3_X3", "X3", "X3 智能手表", "1"},
            {"2001", "IOT_QN_S1", "QN-Scale", "智能体脂秤", "2"}};
    static final int DIALS_PER_STYLE = 3;
    /** The web pages served under files/h5/, by name, with their titles. */
    static final Map<String, String> H5_PAGES = Map.of("privacy", "隐私政策", "service", "用户协议",
            "message", "消息中心", "family", "家人关怀", "guide", "设备指南");
    static final String[] SVG_ICONS = {"ic_device", "ic_family", "ic_account", "ic_setting", "ic_about"};

    private Store store;
    private final byte[] webZip = zip(new String[][]{{"sport/index.html",
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>sport</title></head>"
                    + "<body><div id=\"app\">offline web " + WEB_VERSION + "</div></body></html>"}});
    private final byte[] svgZip;

    Catalog() {
        String[][] icons = new String[SVG_ICONS.length][];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = new String[]{SVG_ICONS[i] + ".svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\">"
                    + "<circle cx=\"12\" cy=\"12\" r=\"10\" fill=\"#" + String.format("%06x", color(SVG_ICONS[i])) + "\"/></svg>"};
        }
        svgZip = zip(icons);
    }

    void register(BackendServer s) {
        store = s.store;
        for (String[] st : STYLES) store.firmware.put(st[0], FACTORY_FIRMWARE);
        s.route("third-interface/upgrade/warning", true,
                r -> ok(map("normal", store.upgradeNormal, "message", store.upgradeMessage)));
        s.route("wld-v2/wx/application/conf/applicationBaseInfo", true, r -> ok(map("applicationId", APPLICATION_ID,
                "appName", "Fenlaria Sport", "appLogo", r.link("files/img/logo.png"),
                "privacyProtocol", r.link("files/h5/privacy.html"), "serviceProtocol", r.link("files/h5/service.html"))));
        s.route("wld-v2/menuPrivilege/queryMenuByApplicationId", true,
                r -> ok(Collections.singletonList(map("applicationId", APPLICATION_ID, "menuList", menus(store, r)))));
        s.route("pay/applicationPage/queryPageInfo/code", false, r -> {
            Map<String, Object> menu = find(menus(store, r), r.s("pageCode"));
            return ok(menu == null ? null : map("pageCode", menu.get("menuCode"), "menuCode", menu.get("menuCode"),
                    "componentCode", menu.get("menuCode"), "title", menu.get("name"), "pageType", "native",
                    "applicationCate", "APP"));
        });
    }

    // ---------------------------------------------------------------- menus

    /** The menu with the entries added through BackendServer.addMenu, each under its parent, in the order added. */
    @SuppressWarnings("unchecked")
    static List<Object> menus(Store store, Req r) {
        List<Object> menus = menus(r);
        synchronized (store) {
            for (String[] m : store.menus) {
                Map<String, Object> parent = find(menus, m[0]);
                if (parent != null) ((List<Object>) parent.get("childList")).add(menu(m[1], m[2], m[3], m[4]));
            }
        }
        return menus;
    }

    /**
     * The app's server-driven menu: HEALTH_NATIVE holds the tabs, each tab its containers and
     * components, a component its items (cards, banner pages, grid entries); images are on r's host.
     */
    static List<Object> menus(Req r) {
        return Collections.singletonList(menu("HEALTH_NATIVE", "健康", "1", null,
                menu("C_TAB_HOME_V2", "首页", "1", null,
                        menu("C_WATCH_V2", "手表", "1", null,
                                menu("M_HEALTH_DATA_V2", "健康数据", "1", null),
                                menu("M_CONF_WEEKLY_DATA_V2", "一周数据", "2", null,
                                        menu("ITM_WEEKLY_STEP_V1", "步数", "1", null),
                                        menu("ITM_WEEKLY_CALORIES_V1", "卡路里", "2", null),
                                        menu("ITM_WEEKLY_SLEEP_V1", "睡眠", "3", null)),
                                menu("M_CONF_HEALTH_GOAL_V1", "健康目标", "3", null,
                                        menu("ITM_GOAL_STEP_V1", "步数", "1", null),
                                        menu("ITM_GOAL_CAL_V1", "卡路里", "2", null)),
                                menu("M_MODULE_CONFIG_V1", "卡片管理", "4", null)),
                        menu("C_TAB_SCALES_V2", "体脂秤", "2", null,
                                menu("C_SCALE_SELF_V2", "本人", "1", null),
                                menu("C_SCALE_MATE_V2", "伴侣", "2", null),
                                menu("C_SCALE_PARENT_V2", "父母", "3", null),
                                menu("C_SCALE_CHILDREN_V2", "子女", "4", null),
                                menu("C_SCALE_OTHERS_V2", "其他", "5", null))),
                menu("TAB_USER_MY", "我的", "2", null,
                        menu("MY_USER_DEVICE", "我的设备", "1", null),
                        menu("MY_USER_FAMILY_MEMBER", "家庭成员", "2", null),
                        menu("M_BANNER_V2", "活动", "3", null,
                                withIcon(menu("ITM_BANNER_WALK_V2", "健步走", "1", "https://h5.example.com/event/walk"), r.link("files/img/banner_walk.png")),
                                withIcon(menu("ITM_BANNER_SLEEP_V2", "好睡眠", "2", "https://h5.example.com/event/sleep"), r.link("files/img/banner_sleep.png"))),
                        menu("M_GRID_V2", "常用", "4", null,
                                withIcon(menu("ITM_MSG_V2", "消息中心", "1", r.link("files/h5/message.html")), "ic_about"),
                                withIcon(menu("ITM_FAMILY_V2", "家人关怀", "2", r.link("files/h5/family.html")), "ic_family"),
                                withIcon(menu("ITM_DEVICE_GUIDE_V2", "设备指南", "3", r.link("files/h5/guide.html")), "ic_device")),
                        menu("MY_USER_MENU_LIST", "更多", "5", null,
                                withIcon(menu("ITM_ACCOUNT_V2", "账号管理", "1", "native://iot/account_manage"), "ic_account"),
                                withIcon(menu("ITM_SETTING_V2", "设置", "2", "native://iot/setting"), "ic_setting"),
                                withIcon(menu("ITM_ABOUT_V2", "关于", "3", "native://iot/about_app"), "ic_about")))));
    }

    @SafeVarargs
    private static Map<String, Object> menu(String code, String name, String order, String url, Map<String, Object>... children) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, (Object[]) children);
        return map("menuCode", code, "name", name, "showOrder", order, "url", url == null ? "" : url, "icon", "",
                "childList", list);
    }

    private static Map<String, Object> withIcon(Map<String, Object> menu, String icon) {
        menu.put("icon", icon);
        return menu;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> menus, String code) {
        for (Object o : menus) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (m.get("menuCode").equals(code)) return m;
            Map<String, Object> in = find((List<Object>) m.get("childList"), code);
            if (in != null) return in;
        }
        return null;
    }

    // ---------------------------------------------------------------- devices

    List<Object> deviceTypes(Req r) {
        return List.of(
                map("code", "WATCH", "name", "智能手表", "description", "手表/手环", "deviceType", "1",
                        "defaultStyleId", defaultStyle("1"), "thume", r.link("files/img/type_watch.png"),
                        "boxImage", r.link("files/img/type_watch_box.png"), "weight", "1",
                        "deviceDescribe", "记录步数、心率、睡眠", "applyCode", "woxiangjiankang"),
                map("code", "SCALES", "name", "体脂秤", "description", "体脂秤", "deviceType", "2",
                        "defaultStyleId", defaultStyle("2"), "thume", r.link("files/img/type_scale.png"),
                        "boxImage", r.link("files/img/type_scale_box.png"), "weight", "2",
                        "deviceDescribe", "测量体重与体脂", "applyCode", "woxiangjiankang"));
    }

    String defaultStyle(String deviceType) {
        for (String[] st : STYLES) if (st[4].equals(deviceType)) return st[0];
        return null;
    }

    /** DeviceInfoBean of a catalogue style (a fresh map), or null. */
    Map<String, Object> style(Req r, String styleId) {
        for (String[] st : STYLES) {
            if (!st[0].equals(styleId)) continue;
            Map<String, Object> m = map("styleId", st[0], "seriesCode", st[1], "prefix", st[2], "styleName", st[3],
                    "deviceType", st[4], "watchName", st[2], "brandCode", "FENLARIA", "brandName", "Fenlaria",
                    "channelId", "1", "channelName", "官方", "styleDescribe", st[3],
                    "styleThume", r.link("files/img/style_" + st[0] + ".png"),
                    "boxImage", r.link("files/img/box_" + st[0] + ".png"),
                    "androidMinVersion", "1.0.0", "iosMinVersion", "1.0.0", "otaVersion", FACTORY_FIRMWARE);
            if ("1".equals(st[4])) m.put("dial", dial(r, st[0], 1));
            return m;
        }
        return null;
    }

    List<Object> styles(Req r, String deviceType) {
        List<Object> list = new ArrayList<>();
        for (String[] st : STYLES) {
            if (deviceType == null || deviceType.isEmpty() || st[4].equals(deviceType)) list.add(style(r, st[0]));
        }
        return list;
    }

    /** The add-device page: the styles, plus meters bound through web pages (3 glucose, 4 blood pressure, 5 analyzer). */
    List<Object> orgStyles(Req r) {
        List<Object> list = new ArrayList<>();
        for (String[] st : STYLES) {
            list.add(map("styleId", st[0], "brandName", "Fenlaria", "seriesName", st[2], "styleName", st[3],
                    "boxImage", r.link("files/img/box_" + st[0] + ".png"), "deviceType", Integer.parseInt(st[4])));
        }
        String[][] meters = {{"3001", "血糖仪", "3"}, {"4001", "血压计", "4"}, {"5001", "尿液分析仪", "5"}};
        for (String[] m : meters) {
            list.add(map("styleId", m[0], "brandName", "Fenlaria", "seriesName", m[1], "styleName", m[1],
                    "boxImage", r.link("files/img/box_" + m[0] + ".png"), "deviceType", Integer.parseInt(m[2])));
        }
        return list;
    }

    List<Object> dials(Req r, String styleId) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> style = style(r, styleId);
        if (style == null || !"1".equals(style.get("deviceType"))) return list;
        for (int i = 1; i <= DIALS_PER_STYLE; i++) list.add(dial(r, styleId, i));
        return list;
    }

    private static Map<String, Object> dial(Req r, String styleId, int i) {
        String file = r.link("files/dial/" + styleId + "/" + i + ".bin");
        return map("id", String.valueOf(i), "styleId", styleId, "name", "表盘" + i, "sort", String.valueOf(i),
                "thumb", r.link("files/img/dial_" + styleId + "_" + i + ".png"), "url", file, "downloadUrl", file,
                "size", String.valueOf(binary("dial" + styleId + "/" + i, 2048).length));
    }

    // ---------------------------------------------------------------- plain GETs

    Reply resource(Req r) {
        String p = r.path;
        if (p.matches("web-project/base-config/sport/(test|prod)/sportConfig\\.json")) {
            return json(map("isOpenWebOffline", 1,
                    "frequency", map("uploadTime", 20, "watchSyncTime", 20,
                            "syncQuota", map("step", 1, "heart", 1, "sport", 2, "sleep", 2)),
                    "timeConfig", map("uploadTime", 20, "totalUploadTime", 20, "targetStep", 10000,
                            "syncTime", map("step", 40, "heart", 60, "sport", 120, "sleep", 120))));
        }
        if (p.matches("web-project/off-line-web-sport/(tst|prod)/version\\.json")) {
            return json(List.of(map("appWebVersion", "3.0.0", "version", WEB_VERSION,
                    "link", r.link("files/web/" + WEB_VERSION + "/sport.zip"), "encryption", md5(webZip))));
        }
        if (p.matches("sport/app-imagePackage/(test|tst|prod)/version\\.json")) {
            return json(map("version", SVG_VERSION, "link", r.link("files/svg/" + SVG_VERSION + "/svg.zip"),
                    "encryption", md5(svgZip)));
        }
        if (p.equals("app/wywebhook.js")) {
            return text("application/javascript", "(function(){window.wyHook={platform:'android',ready:true};"
                    + "document.dispatchEvent(new Event('wyhookready'));})();");
        }
        if (p.equals("files/web/" + WEB_VERSION + "/sport.zip")) return new Reply(200, "application/zip", webZip);
        if (p.equals("files/svg/" + SVG_VERSION + "/svg.zip")) return new Reply(200, "application/zip", svgZip);
        if (p.matches("files/img/[\\w.-]+\\.png")) return new Reply(200, "image/png", png(color(p)));
        String title = p.matches("files/h5/\\w+\\.html") ? H5_PAGES.get(p.substring(9, p.length() - 5)) : null;
        if (title != null) {
            return text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>");
        }
        String[] parts = p.split("/");
        if (p.matches("files/dial/\\d+/\\d+\\.bin")) {
            int i = Integer.parseInt(parts[3].replace(".bin", ""));
            if (i >= 1 && i <= DIALS_PER_STYLE && "1".equals(styleType(parts[2]))) {
                return new Reply(200, "application/octet-stream", binary("dial" + parts[2] + "/" + i, 2048));
            }
        }
        if (p.matches("files/ota/\\d+/[\\w.]+\\.bin")) {
            String version = parts[3].substring(0, parts[3].length() - 4);
            synchronized (store) {
                if (version.equals(store.firmware.get(parts[2]))) {
                    return new Reply(200, "application/octet-stream", binary("ota" + parts[2] + "/" + version, 8192));
                }
            }
        }
        return null;
    }

    private static String styleType(String styleId) {
        for (String[] st : STYLES) if (st[0].equals(styleId)) return st[4];
        return null;
    }

    private static Reply text(String type, String body) {
        return new Reply(200, type + ";charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** A colour told apart by name. */
    private static int color(String name) {
        int c = name.hashCode() * 0x9E3779B1 & 0xffffff;
        return c == 0 ? 0x3388ff : c;
    }

    /** Bytes of a file named by seed: a header naming it, then a repeatable pseudo-random body. */
    static byte[] binary(String seed, int size) {
        byte[] b = new byte[size];
        byte[] head = ("FNLR:" + seed + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, size));
        long x = seed.hashCode() | 1L;
        for (int i = head.length; i < size; i++) {
            x ^= x << 13;
            x ^= x >>> 7;
            x ^= x << 17;
            b[i] = (byte) x;
        }
        return b;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(String[][] files) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                for (String[] f : files) {
                    ZipEntry e = new ZipEntry(f[0]);
                    e.setTime(315532800000L);
                    z.putNextEntry(e);
                    z.write(f[1].getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) {
        int w = 16;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + 3 * w) + 1 + 3 * x;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
