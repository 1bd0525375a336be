package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What a test does on the backend stand-in before the app's code runs: signs a phone up (the SMS
 * code login the login screen makes) and binds a device the way the bind screens do.
 */
public class TestClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Signs in with an SMS code; the data of the LoginVo reply (uid, accessToken, refreshToken, tokenExpireTime). */
    public static JsonObject signIn(BackendServer server, String phone) throws Exception {
        post(server, "wld-v2/m/plateform/user/smsCode", null, "{\"phone\":\"" + phone + "\"}");
        return post(server, "wld-v2/m/plateform/user/wldRegisterAndLogin", null, "{\"loginType\":\"1\",\"phone\":\"" + phone
                + "\",\"vcode\":\"" + server.lastSmsCode(phone) + "\"}").getAsJsonObject();
    }

    /** Binds a watch of a catalogue style to the signed-in user, with a service-plan code of its own. */
    public static void bindWatch(BackendServer server, String token, String mac, String styleId) throws Exception {
        String code = "PLAN-" + mac;
        server.registerPackageCode(code);
        post(server, "wld-v2/m/policy/auth/newAuthBindingDeviceBluetooth", token, "{\"mac\":\"" + mac
                + "\",\"deviceType\":\"1\",\"styleId\":\"" + styleId + "\",\"authCode\":\"" + code + "\"}");
    }

    /** The settings the app last uploaded for a bound device (bindingInfos), or "" when none. */
    public static String deviceSetting(BackendServer server, String token, String mac) throws Exception {
        for (JsonElement device : post(server, "wld-v2/m/bingingDevice/bindingInfos", token, "{}").getAsJsonArray()) {
            JsonObject d = device.getAsJsonObject();
            if (mac.equals(d.get("mac").getAsString()) && d.has("setting")) return d.get("setting").getAsString();
        }
        return "";
    }

    private static JsonElement post(BackendServer server, String path, String token, String body) throws Exception {
        Request request = new Request.Builder()
                .url(server.baseUrl() + "/openapi/" + path + (token == null ? "" : "?access_token=" + token))
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!"success".equals(reply.get("status").getAsString())) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply.get("data");
        }
    }
}
