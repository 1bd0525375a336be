/*
 * Lazily creates one Retrofit service per API interface and returns that same instance afterwards.
 * Each getter has its own lock, so building one client never blocks callers of another. The null
 * check inside the lock stops two threads from building duplicates. The base URL is taken from
 * AppConfig only at first creation.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.sport.config.AppConfig;
import com.pelririx.base.http.RetrofitClient;

public class ApiFactory {
    private static final Object sportApiLock = new Object();
    private static final Object basicApiLock = new Object();
    private static final Object configApiLock = new Object();


    private static SportApi mApiService;
    private static BasicApi basicApi;


    private static SportConfigApi sportConfigApi;

    /**
     * @return SportApi
     */
    public static SportApi getSportService() {
        synchronized (sportApiLock) {
            if (mApiService == null) {
                mApiService = new RetrofitClient(AppConfig.HOST_URL()).create(SportApi.class);
            }
            return mApiService;
        }
    }



    /**
     * 基础Api
     *
     * @return BasicApi
     */
    public static BasicApi getBasicApiService() {
        synchronized (basicApiLock) {
            if (basicApi == null) {
                basicApi = new RetrofitClient(AppConfig.HOST_URL()).create(BasicApi.class);
            }
            return basicApi;
        }
    }

    public static SportConfigApi getConfigApi() {
        synchronized (configApiLock) {
            if (sportConfigApi == null) {
                // Unlike the other two, this client targets the resource host from SPORT_CONFIG.
                sportConfigApi = new RetrofitClient(AppConfig.SPORT_CONFIG()).create(SportConfigApi.class);
            }
            return sportConfigApi;
        }
    }
}
