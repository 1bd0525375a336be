/*
 * Stand-in for the app's backends, which cannot be reached here: the platform API (AppConfig
 * HOST_URL, V3_HOST_URL, WEI_XIN_BIND_PHONE_REG_HOST_URL, AO_YUN_HOST), the resource host
 * (SPORT_CONFIG: sport config, offline web version list), the SVG-package host and the host of
 * wywebhook.js. One loopback HTTP server answers the paths of all of them over in-memory state
 * (Store), in the envelopes the app's Retrofit interfaces read.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Paths are matched after the "openapi/" prefix of the API hosts is dropped and repeated slashes
 * are collapsed, so "wld-v2//m/plateform/user/thirdBindList" and the V3 host's "wld-v2/h5/..."
 * land on one route table. Paths not in the app's token white list (plus the WeChat sign-in
 * calls made before there is a token, the privacy consent record made before sign-in, and the
 * application-wide menu and base info) answer HTTP 401 without a valid access_token query
 * parameter.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    static final Gson GSON = new Gson();

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    final Store store = new Store();
    final Catalog catalog = new Catalog();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() {
        AccountApi.register(this);
        DeviceApi.register(this);
        HealthApi.register(this);
        catalog.register(this);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", what the app's client setting replaces each host with. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A service-plan (package) code that policy/auth/auth and newAuthBindingDeviceBluetooth then accept once. */
    public void registerPackageCode(String code) {
        synchronized (store) {
            store.packageCodes.add(code);
        }
    }

    /** The last SMS code issued for this phone (login or account deletion), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** A one-click sign-in token for this phone, as the carrier gateway would issue it. */
    public String issueOneClickToken(String phone) {
        synchronized (store) {
            return store.issueOneClickToken(phone);
        }
    }

    /** Binds the extended (partner) account with extendPhone to the user with this phone, as its web page does. */
    public void bindExtend(String phone, String extendPhone) {
        synchronized (store) {
            store.usersByPhone.get(phone).extendPhone = extendPhone;
        }
    }

    /** The phone of the extended account bound to the user with this phone, or null. */
    public String boundExtend(String phone) {
        synchronized (store) {
            return store.usersByPhone.get(phone).extendPhone;
        }
    }

    /** Adds an unread message for the user with this phone; a dialog message also pops up. Returns its id. */
    public String addMessage(String phone, String title, String imageUrl, String url, boolean dialog) {
        synchronized (store) {
            return store.addMessage(store.usersByPhone.get(phone), title, imageUrl, url, dialog);
        }
    }

    /**
     * Adds a family member (what the web pages do) for the user with this phone. relationship is
     * mate, parents, child or other; birthday is epoch milliseconds as text. Returns its id.
     */
    public String addMember(String phone, String nickname, String relationship, String gender, String birthday, String height) {
        synchronized (store) {
            return store.addMember(store.usersByPhone.get(phone), nickname, relationship, gender, birthday, height).id;
        }
    }

    /**
     * Adds an entry to the application's menu under the entry of parentCode (a tab under
     * HEALTH_NATIVE, a card under a container...), as the menu administration would; url may be null.
     */
    public void addMenu(String parentCode, String code, String name, String showOrder, String url) {
        synchronized (store) {
            store.menus.add(new String[]{parentCode, code, name, showOrder, url});
        }
    }

    public void setUpgradeWarning(boolean normal, String message) {
        synchronized (store) {
            store.upgradeNormal = normal;
            store.upgradeMessage = message;
        }
    }

    /** Publishes a firmware version for a style; getOta offers it to devices that run an older one. */
    public void publishFirmware(String styleId, String version) {
        synchronized (store) {
            store.firmware.put(styleId, version);
        }
    }

    /** Lifetime of new access tokens (default two hours). */
    public void setTokenLifetime(long millis) {
        synchronized (store) {
            store.tokenLifetime = millis;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = start(port);
        System.out.println("backend server on " + s.baseUrl());
    }

    void route(String path, boolean open, Handler handler) {
        routes.put(path, new Route(open, handler));
    }

    // ---------------------------------------------------------------- request handling

    static final class Req {
        String path;
        String host;
        Map<String, List<String>> query = new HashMap<>();
        JsonElement json;
        JsonObject body = new JsonObject();
        Store.User user;
        Store.Session session;

        String s(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) return e.getAsString();
            }
            return null;
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonArray list() {
            return json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        }

        String link(String path) {
            return "http://" + host + "/" + path;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** ResNewData (and ResObjData / ResObj2List, which read the same data field) for success. */
    static Reply ok(Object data) {
        return ok(data, "成功");
    }

    static Reply ok(Object data, String info) {
        return json(envelope(true, "success", info, data));
    }

    static Reply fail(String code, String info) {
        return json(envelope(false, code, info, null));
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> envelope(boolean success, String code, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", success ? "success" : "fail");
        m.put("message", map("code", code, "info", info));
        m.put("data", data);
        return m;
    }

    /** Map literal: keys and values in turn; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json;charset=UTF-8",
                    GSON.toJson(map("message", map("code", "500", "info", String.valueOf(e)))).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Req r = new Req();
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        path = URLDecoder.decode(path, "UTF-8");
        if (path.startsWith("/")) path = path.substring(1);
        if (path.startsWith("openapi/")) path = path.substring("openapi/".length());
        r.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host != null ? host : "127.0.0.1:" + port();
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = JsonParser.parseString(text);
                if (r.json.isJsonObject()) r.body = r.json.getAsJsonObject();
            }
        }
        Route route = routes.get(path);
        if (route == null) {
            Reply res = catalog.resource(r);
            return res != null ? res : new Reply(404, "text/plain", ("no route: " + path).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (store) {
            List<String> tokens = r.query.getOrDefault("access_token", new ArrayList<>());
            for (String t : tokens) {
                Store.Session s = store.session(t);
                if (s != null) {
                    r.session = s;
                    r.user = s.user;
                    break;
                }
            }
            if (!route.open && r.user == null) {
                return new Reply(401, "application/json;charset=UTF-8",
                        GSON.toJson(map("message", map("code", "401", "info", "登录已失效"))).getBytes(StandardCharsets.UTF_8));
            }
            return route.handler.handle(r);
        }
    }

    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
}
