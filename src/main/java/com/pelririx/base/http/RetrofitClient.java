/*
 * Builds one Retrofit per base URL on top of a single lazily built OkHttpClient, with the
 * common-params interceptor running before the server rewrite. ServerInterceptor calls getServer()
 * for every request. A changed system property therefore applies from the next request, while the
 * manifest value is read once and cached.
 */
package com.pelririx.base.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelririx.base.BaseContext;
import com.pelririx.base.http.callback.GlobalHttpCallback;
import com.pelririx.base.http.interceptor.CommonParamsInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 一个 baseUrl 对应一个 Retrofit（Gson 转换、RxJava2 适配），所有实例共用一个 OkHttpClient：
 * 带 CommonParamsInterceptor（公共请求头、token、公共参数），超时取 GlobalHttpCallback（秒）。
 * <p>
 * 服务器设置 {@value #SERVER_SETTING}：值为 "http://127.0.0.1:8080" 这样的地址时，每个请求
 * （任何 baseUrl、@Url 或直接用 getOkHttpClient() 发的请求）的 scheme、host、port 都换成它，
 * path 与参数不变，原 host 放在请求头 X-Forwarded-Host 中。先读 Java 系统属性
 * -D{@value #SERVER_SETTING}=...，没有时读 AndroidManifest application 下同名的
 * meta-data；都没有（或为空）时请求发往原地址。
 */
public class RetrofitClient {

    public static final String SERVER_SETTING = "fenlaria.server";

    /**
     * Built on first use and shared by every instance; its timeouts are read from
     * GlobalHttpCallback only at that moment.
     */
    private static OkHttpClient sOkHttpClient;
    private static String sManifestServer;

    private final Retrofit mRetrofit;

    /**
     * Retrofit rejects a base URL that cannot be parsed or whose path does not end in '/'.
     */
    public RetrofitClient(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * Interceptors run in the order added, so common headers and params are set first and the host
     * rewrite is applied last.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            GlobalHttpCallback callback = BaseContext.getGlobalCallBack();
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(callback.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(callback.getReadTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(callback.getWriteTimeout(), TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * 当前的服务器设置，未设置时为 null
     */
    static HttpUrl getServer() {
        // The system property is checked first and is not cached, so setting it at runtime takes
        // effect from the next request.
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server)) {
            server = getManifestServer();
        }
        // A value HttpUrl cannot parse gives null, which means requests go to their original
        // address.
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    private static synchronized String getManifestServer() {
        Context context = BaseContext.getAppContext();
        // An empty string marks the manifest as already read with no value, so the lookup happens
        // once. Without an app context nothing is cached and the next call tries again.
        if (sManifestServer == null && context != null) {
            sManifestServer = "";
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.getString(SERVER_SETTING) != null) {
                    sManifestServer = metaData.getString(SERVER_SETTING);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return sManifestServer;
    }

    /**
     * 按服务器设置改写请求地址
     */
    public static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = getServer();
            if (server == null) {
                return chain.proceed(request);
            }
            // HttpUrl.port() falls back to the scheme's default port, so a setting with no port
            // uses 80 or 443. For example, a setting on port 8080 moves a request on port 443 to
            // 8080 and keeps its path and query.
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("X-Forwarded-Host", request.url().host())
                    .build());
        }
    }
}
