/*
 * Backend stand-in (see BackendServer): device catalogue, binding, service-plan (package code)
 * authentication, dials and OTA (the device calls of BasicApi and IOTBasicApi, V3Api
 * device/bind/list). A package code is accepted only when registerPackageCode registered it, and
 * only for one account; binding needs a plan.
 */
package server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.BackendServer.Reply;
import server.BackendServer.Req;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

final class DeviceApi {

    static final String NO_PLAN = "P-E000001";
    static final String BAD_PACKAGE_CODE = "P-E000002";

    private DeviceApi() {
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Catalog c = s.catalog;
        s.route("wld-v2/policy/applyDeviceType/getDeviceTypeList", false, r -> ok(c.deviceTypes(r)));
        s.route("wld-v2/policy/goods/getServiesAndStyle", false, r -> ok(c.styles(r, r.s("deviceType"))));
        s.route("wld-v2/policy/orgStyle/list", false, r -> ok(c.orgStyles(r)));
        s.route("wld-v2/dialStyleChannel/obtainByStyleId", false, r -> ok(c.dials(r, r.s("styleId"))));

        s.route("wld-v2/m/bingingDevice/bindingInfos", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Device d : st.devices.values()) if (d.owner == r.user) list.add(device(c, r, d));
            return ok(list);
        });
        s.route("wld-v2/device/bind/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Device d : st.devices.values()) {
                if (d.owner != r.user) continue;
                Map<String, Object> style = c.style(r, d.styleId);
                list.add(map("sn", d.mac, "styleId", d.styleId, "deviceType", d.deviceType,
                        "brandName", style == null ? null : style.get("brandName"),
                        "styleName", style == null ? null : style.get("styleName"),
                        "styleImage", style == null ? null : style.get("styleThume"),
                        "bindDeviceDate", Store.time(d.bindTime), "deviceFirstUseTime", Store.time(d.bindTime),
                        "useState", "2", "userId", r.user.uid, "normalCount", "0", "abnormalCount", "0",
                        "manualNormalCount", "0", "manualAbnormalCount", "0"));
            }
            return ok(list);
        });
        s.route("wld-v2/m/authentication/isBindChannel", false, r -> ok(map("result", r.user.channel ? "1" : "0")));
        s.route("wld-v2/m/policy/auth/auth", false, r -> {
            Reply refused = usePackageCode(st, r.user, r.s("authCode"));
            return refused != null ? refused : ok(map("result", "1", "message", "认证成功"));
        });
        s.route("wld-v2/m/policy/auth/newAuthBindingDeviceBluetooth", false, r -> {
            String mac = mac(r.s("mac"));
            Store.Device d = st.devices.get(mac);
            if (!packageCodeUsable(st, r.user, r.s("authCode"))) return fail(BAD_PACKAGE_CODE, "认证码无效");
            if (d != null && d.owner != r.user) return ok(map("result", "0", "message", "设备已被其他账号绑定"));
            usePackageCode(st, r.user, r.s("authCode"));
            bind(st, c, r, mac, r.s("deviceType"), r.s("watchName"), r.s("styleId"));
            return ok(map("result", "1", "message", "绑定成功"));
        });
        // Results as the bind screens read them: 0 bound by another account, 1 bound now,
        // 2 already bound to this account, 3 a package code is needed first.
        s.route("wld-v2/m/bingingDevice/authByWatchAndBinding", false, r -> {
            String mac = mac(r.s("mac"));
            Store.Device d = st.devices.get(mac);
            if (d != null) {
                return ok(d.owner == r.user ? map("result", "2", "message", "设备已绑定")
                        : map("result", "0", "message", "设备已被其他账号绑定"));
            }
            if (!r.user.channel) return ok(map("result", "3", "message", "请先完成套餐认证"));
            String type = r.s("deviceType");
            bind(st, c, r, mac, type, null, c.defaultStyle(type));
            return ok(map("result", "1", "message", "绑定成功"));
        });
        s.route("wld-v2/m/bingingDevice/newBindingDevice", false, r -> {
            if (!r.user.channel) return fail(NO_PLAN, "请先完成套餐认证");
            String mac = mac(r.s("mac"));
            Store.Device d = st.devices.get(mac);
            if (d != null && d.owner != r.user) return ok(map("result", "0", "message", "设备已被其他账号绑定"));
            bind(st, c, r, mac, r.s("deviceType"), r.s("watchName"), r.s("styleId"));
            return ok(map("result", "1", "message", "绑定成功"));
        });
        s.route("wld-v2/m/bingingDevice/unbinding", false, r -> {
            Store.Device d = st.devices.get(mac(r.s("mac")));
            if (d == null || d.owner != r.user) return fail("D-E000001", "未绑定该设备");
            st.devices.remove(d.mac);
            return ok(map("result", "1", "message", "解绑成功"));
        });
        s.route("wld-v2/m/bingingDevice/updateDeviceState", false, r -> {
            Store.Device d = own(st, r);
            if (d == null) return fail("D-E000001", "未绑定该设备");
            if (r.s("styleId") != null && c.style(r, r.s("styleId")) != null) d.styleId = r.s("styleId");
            if (r.s("bluetoothName") != null) d.bluetoothName = r.s("bluetoothName");
            d.deviceState = "1";
            return ok(map("result", "1", "message", "款式已确认"));
        });
        s.route("wld-v2/setDeviceSetting", false, r -> {
            Store.Device d = own(st, r);
            if (d == null) return fail("D-E000001", "未绑定该设备");
            d.setting = r.s("setting");
            return ok("success");
        });
        s.route("wld-v2/setOtaStatus", false, r -> {
            Store.Device d = own(st, r);
            if (d == null) return fail("D-E000001", "未绑定该设备");
            if (r.s("otaVersion") != null) d.otaVersion = r.s("otaVersion");
            d.otaStatus = r.s("status");
            return ok("success");
        });
        s.route("wld-v2/getOta", false, r -> {
            String styleId = r.s("styleId");
            Store.Device d = own(st, r);
            if (styleId == null && d != null) styleId = d.styleId;
            String latest = styleId == null ? null : st.firmware.get(styleId);
            if (latest == null || compareVersions(latest, r.s("version")) <= 0) {
                return fail("O-E000001", "已是最新版本");
            }
            long now = System.currentTimeMillis();
            return ok(map("id", styleId + "-" + latest, "styleId", styleId, "channelId", "1",
                    "version", latest, "name", latest, "desc", "固件 " + latest,
                    "downloadUrl", r.link("files/ota/" + styleId + "/" + latest + ".bin"),
                    "macAddress", mac(r.s("mac")), "validDate", now + 365 * Store.DAY,
                    "createdTime", now, "updatedTime", now, "deleted", false));
        });
    }

    /** The bound device a request names by mac, if it belongs to the caller. */
    private static Store.Device own(Store st, Req r) {
        Store.Device d = st.devices.get(mac(r.s("mac")));
        return d != null && d.owner == r.user ? d : null;
    }

    static String mac(String mac) {
        return mac == null ? null : mac.toUpperCase(Locale.ROOT);
    }

    private static boolean packageCodeUsable(Store st, Store.User u, String code) {
        if (code == null || !st.packageCodes.contains(code)) return false;
        String usedBy = st.usedPackageCodes.get(code);
        return usedBy == null || usedBy.equals(u.uid);
    }

    /** Binds the plan of a registered, unused code to u; a refusal reply otherwise. */
    private static Reply usePackageCode(Store st, Store.User u, String code) {
        if (!packageCodeUsable(st, u, code)) return fail(BAD_PACKAGE_CODE, "认证码无效");
        st.usedPackageCodes.put(code, u.uid);
        u.channel = true;
        return null;
    }

    /**
     * One device per type and account: a new watch replaces the old one. The style counts as
     * confirmed when the device's name matches the style's name prefix.
     */
    private static void bind(Store st, Catalog c, Req r, String mac, String type, String watchName, String styleId) {
        Map<String, Object> style = c.style(r, styleId);
        if (type == null && style != null) type = (String) style.get("deviceType");
        for (Iterator<Store.Device> it = st.devices.values().iterator(); it.hasNext(); ) {
            Store.Device d = it.next();
            if (d.owner == r.user && type != null && type.equals(d.deviceType) && !d.mac.equals(mac)) it.remove();
        }
        Store.Device d = st.devices.get(mac);
        if (d == null) {
            d = new Store.Device();
            d.mac = mac;
            d.bindTime = System.currentTimeMillis();
            st.devices.put(mac, d);
        }
        d.owner = r.user;
        d.deviceType = type;
        d.styleId = styleId;
        d.watchName = watchName;
        String prefix = style == null ? null : (String) style.get("prefix");
        d.deviceState = prefix != null && watchName != null
                && prefix.split("_")[0].equals(watchName.split("[_(#]")[0]) ? "1" : "0";
    }

    /** DeviceInfoBean of a bound device: its style's catalogue entry with the device's own values. */
    static Map<String, Object> device(Catalog c, Req r, Store.Device d) {
        Map<String, Object> m = c.style(r, d.styleId);
        if (m == null) m = map("styleId", d.styleId);
        m.put("mac", d.mac);
        m.put("deviceType", d.deviceType);
        m.put("deviceState", d.deviceState);
        if (d.watchName != null) m.put("watchName", d.watchName);
        if (d.otaVersion != null) m.put("otaVersion", d.otaVersion);
        m.put("status", d.otaStatus == null || "1".equals(d.otaStatus) ? "4" : d.otaStatus);
        m.put("setting", d.setting);
        return m;
    }

    /** Compares dotted versions by their numbers ("V1.0.10" > "V1.0.9"); null is oldest. */
    static int compareVersions(String a, String b) {
        if (b == null) return a == null ? 0 : 1;
        if (a == null) return -1;
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
