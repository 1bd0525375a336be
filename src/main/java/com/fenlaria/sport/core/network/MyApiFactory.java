/*
 * Lazily builds and caches one Retrofit service for each of three API interfaces, each against its
 * own host taken from AppConfig. All three getters lock the same monitor, so concurrent first
 * calls still create each service only once, and later calls return the cached instance. The host
 * value is read only when a service is first built. After that, the stored instance is reused
 * whatever AppConfig would return.
 */
package com.fenlaria.sport.core.network;

import android.util.Log;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.config.AppConfig;
import com.pelririx.base.http.RetrofitClient;

public class MyApiFactory {
    private static final String TAG = "MyApiFactory";

    /**
     * A single lock shared by all three getters, so a thread building one service also blocks
     * callers of the others.
     */
    private static final Object monitor1 = new Object();

    /**
     * Stays null until the first getBasicApiService call, and is read and written only while
     * holding monitor1.
     */
    private static MyBasicApi basicApi;


    public static MyBasicApi getBasicApiService() {
        synchronized (monitor1) {
            // This logs on every call, not only when the service is created.
            Log.d(TAG, "getBasicApiService: debug=" + IOTContext.isDebug());
            if (basicApi == null) {
                // Built against AppConfig.HOST_URL(), which MyBasicApi's relative paths resolve
                // against.
                basicApi = new RetrofitClient(AppConfig.HOST_URL()).create(MyBasicApi.class);
            }
            return basicApi;
        }
    }

    //微信公众号-新版-[3.0]-接口
    private static V3Api weiXinV3Api;
    public static V3Api getV3ApiService() {
        synchronized (monitor1) {
            Log.d(TAG, "getBasicApiService: debug=" + IOTContext.isDebug());
            if (weiXinV3Api == null) {
                // Built against AppConfig.V3_HOST_URL().
                weiXinV3Api = new RetrofitClient(AppConfig.V3_HOST_URL()).create(V3Api.class);
            }
            return weiXinV3Api;
        }
    }

    //微信公众号-[手机号与微信绑定的]-被绑定项-注册/登录 -新版-[3.0]-接口
    private static WeiXinV3LoginApi weiXinV3LoginApi;
    public static WeiXinV3LoginApi getWeiXinV3LoginApiService() {
        synchronized (monitor1) {
            Log.d(TAG, "getBasicApiService: debug=" + IOTContext.isDebug());
            if (weiXinV3LoginApi == null) {
                // Built against AppConfig.WEI_XIN_BIND_PHONE_REG_HOST_URL().
                weiXinV3LoginApi = new RetrofitClient(AppConfig.WEI_XIN_BIND_PHONE_REG_HOST_URL()).create(WeiXinV3LoginApi.class);
            }
            return weiXinV3LoginApi;
        }
    }

}
