/*
 * Runs the app's Retrofit API against an in-process HTTP server. setUp starts the server on a free
 * loopback port and points RetrofitClient at it through a system property. It also installs the
 * global callback that supplies common headers, parameters and the white list, and caches a token.
 * The server logs each request as its URI, App-Version header and X-Forwarded-Host header, then
 * answers with the JSON in answer, set by each test before calling. tearDown clears the property
 * and the Rx hook and stops the server.
 */
package com.pelririx.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fenlaria.sport.core.network.WeiXinV3LoginApi;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.request.WeiXinV3LoginReq;
import com.pelririx.base.BaseContext;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.callback.GlobalHttpCallback;
import com.pelririx.base.http.exception.ServerException;
import com.pelririx.base.utils.cache.AppCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's Retrofit interfaces, built by RetrofitClient against their real hosts, reach a local
 * server through the server setting, carrying the common headers, parameters and token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitClientTest {

    private static final String HOST = "https://api.cloud.example/openapi/wld-v2/";

    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds while the test thread reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Body returned for every request; it must be set before the first call, or the handler throws
     * on null.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " app=" + exchange.getRequestHeaders().getFirst("App-Version")
                    + " host=" + exchange.getRequestHeaders().getFirst("X-Forwarded-Host"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Requests built for HOST are sent to this local address instead, and the original host
        // shows up in X-Forwarded-Host.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        // Replaces the Android main-thread scheduler with trampoline, so work scheduled on the
        // main thread runs on the calling thread and blockingFirst can return.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());

        BaseContext.init(RuntimeEnvironment.getApplication(), false);
        BaseContext.setGlobalCallBack(new GlobalHttpCallback() {
            @Override
            public HashMap<String, String> getCommonHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("App-Version", "3.0.0");
                return headers;
            }

            @Override
            public HashMap<String, String> getCommonParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("appCode", "HEALTH");
                return params;
            }

            @Override
            public List<String> getWhiteListApi() {
                return Arrays.asList("short/wechatRegisterAndLogin");
            }
        });
        // Token the client adds as access_token to requests outside the white list.
        AppCache.getInstance().setCache("access_token", "tk1");
    }

    @After
    public void tearDown() {
        System.clearProperty(RetrofitClient.SERVER_SETTING);
        RxAndroidPlugins.reset();
        server.stop(0);
    }

    @Test
    public void requestsGoToTheConfiguredServerWithCommonParamsAndToken() {
        answer = "{\"status\":\"success\",\"message\":{\"code\":\"0\",\"info\":\"ok\"},"
                + "\"data\":{\"nickname\":\"Lin\",\"weight\":\"\"}}";
        // Built with the real HOST; only the server setting redirects it.
        WeiXinV3LoginApi api = new RetrofitClient(HOST).create(WeiXinV3LoginApi.class);

        UserInfo user = api.getUserInfo("q1").compose(RxHelper.handleNewResult()).blockingFirst();
        api.wechatRegisterAndLogin(new WeiXinV3LoginReq("c1", "app", "open1", "13800000000", "1234")).blockingFirst();

        assertEquals("Lin", user.getNickname());
        // the server's "" for an object field reads as null
        assertNull(user.getWeight());
        // The first request carries both the method's own access_token q1 and the cached token
        // tk1, plus appCode, the App-Version header and the original host.
        String userInfo = requests.get(0);
        assertTrue(userInfo, userInfo.startsWith("/openapi/wld-v2/m/plateform/user/userInfo?"));
        assertTrue(userInfo, userInfo.contains("access_token=q1") && userInfo.contains("access_token=tk1"));
        assertTrue(userInfo, userInfo.contains("appCode=HEALTH") && userInfo.contains(" app=3.0.0"));
        assertTrue(userInfo, userInfo.endsWith("host=api.cloud.example"));
        // a white-listed path gets the common parameters but not the token
        String login = requests.get(1);
        // The white-listed path gets only the common parameter appCode=HEALTH.
        assertTrue(login, login.startsWith("/openapi/wld-v2/plateform/user/short/wechatRegisterAndLogin?appCode=HEALTH "));
        assertFalse(login, login.contains("access_token"));
    }

    @Test
    public void aFailedEnvelopeBecomesAServerExceptionWithTheServersCode() {
        // A fail status with a code and info, and no data.
        answer = "{\"status\":\"fail\",\"message\":{\"code\":\"U-E000011\",\"info\":\"未注册\"}}";
        WeiXinV3LoginApi api = new RetrofitClient(HOST).create(WeiXinV3LoginApi.class);

        // test() collects the error instead of throwing it, waiting up to 10 seconds.
        Throwable error = api.getUserInfo("q1").compose(RxHelper.handleNewResult()).test()
                .awaitDone(10, TimeUnit.SECONDS).errors().get(0);

        // handleNewResult turns the fail envelope into a ServerException carrying the envelope's
        // code, with the info text as its message.
        assertTrue(error instanceof ServerException);
        assertEquals("U-E000011", ((ServerException) error).getCode());
        assertEquals("未注册", error.getMessage());
    }
}
