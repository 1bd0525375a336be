/*
 * Lazily creates and caches one Retrofit service per backend: IOTBasicApi on AppConfig.HOST_URL()
 * and IOTConfigApi on AppConfig.SPORT_CONFIG(). Each base address is read only when its service is
 * first created.
 */
package com.fenlaria.sport.config.network;

import android.util.Log;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.config.AppConfig;
import com.pelririx.base.http.RetrofitClient;

public class IOTApiFactory {
    private static final Object basicApiLock = new Object();
    private static final Object configApiLock = new Object();

    private static IOTBasicApi basicApi;
    private static IOTConfigApi sportConfigApi;

    public static IOTBasicApi getBasicApiService() {
        // Separate locks let the two services be created at the same time. The null check inside
        // the lock ensures each service is created only once.
        synchronized (basicApiLock) {
            if (basicApi == null) {
                Log.d("isDebug"," getBasicApiService isDebug="+IOTContext.isDebug());
                basicApi = new RetrofitClient(AppConfig.HOST_URL())
                        .create(IOTBasicApi.class);
            }
            return basicApi;
        }
    }

    public static IOTConfigApi getConfigApi() {
        synchronized (configApiLock) {
            if (sportConfigApi == null) {
                sportConfigApi = new RetrofitClient(AppConfig.SPORT_CONFIG())
                        .create(IOTConfigApi.class);
            }
            return sportConfigApi;
        }
    }
}
