package com.fenlaria.sport;

import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.utils.AppSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelririx.base.utils.cache.AppCache;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.BackendServer;
import server.TestClient;

/**
 * A user who agreed to the privacy statement and signed in earlier (SMS code on the backend
 * stand-in), kept as the login screen keeps it.
 */
public final class Session {

    private Session() {
    }

    /** Calls the backend stand-in directly (as another client would); the reply's data. */
    public static JsonElement call(BackendServer server, String path, String token, String body) throws Exception {
        Request request = new Request.Builder()
                .url(server.baseUrl() + "/openapi/" + path + (token == null ? "" : "?access_token=" + token))
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.get("data");
        }
    }

    /** A user whose profile (sex, birthday, height, weight) is complete, signed in. */
    public static LoginVo signInWithProfile(BackendServer server, String phone) throws Exception {
        String token = TestClient.signIn(server, phone).get("accessToken").getAsString();
        call(server, "wld-v2/m/user/modifyUserInfoWithHealth", token,
                "{\"gender\":\"0\",\"birthday\":\"473385600000\",\"stature\":\"172\",\"weight\":\"65\"}");
        return signIn(server, phone);
    }

    public static LoginVo signIn(BackendServer server, String phone) throws Exception {
        // the start-up's posts (the empty user cache among them) land first, as they do on a phone
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppSPUtil.setPrivacyAgreement(true);
        LoginVo vo = new Gson().fromJson(TestClient.signIn(server, phone), LoginVo.class);
        TokenBean token = new TokenBean();
        token.setAccessToken(vo.accessToken);
        token.setRefreshToken(vo.refreshToken);
        token.setTokenExpireTime(vo.tokenExpireTime);
        token.setUid(vo.uid);
        AppCache.getInstance().setApplicationIdCache(vo.applicationId);
        UserCache.setBindChannel(vo.peopleBindStatus);
        WYIOTSDK.getUserManager().saveUser(vo.userPlateFormDetailInfo);
        WYIOTSDK.getUserManager().login(token);
        return vo;
    }
}
