/*
 * Lazily created singleton that fetches the sport configuration JSON and publishes it through
 * LiveData. refreshConfig picks a test or production path from IOTContext.isDebug(), requests it
 * on the IO scheduler and handles the result on the main thread. A success is saved to shared
 * preferences, may switch H5 pages to offline URLs, and is posted; a failure posts an empty
 * SportConfig. Callers observe getLiveConfig() and receive nothing until the first refresh
 * completes.
 */
package com.fenlaria.iot.sdk.apis.config;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenlaria.iot.sdk.apis.impl.IOTContext;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.bean.SportConfig;
import com.fenlaria.sport.persistence.prefs.SharedPreferencesUtils;
import com.pelririx.base.http.base.RxSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @function: 运动配置
 */
public class SportsConfiguration {

    private static final String TAG = "SportsConfManager";
    private static volatile SportsConfiguration mInstance;
    private final MutableLiveData<SportConfig> mLiveConfig = new MutableLiveData<>();
    /**
     * Identity map so callers get a read-only LiveData view; it forwards values only while it has
     * an active observer.
     */
    private final LiveData<SportConfig> liveConfig = Transformations.map(mLiveConfig, v -> v);


    private SportsConfiguration() {

    }

    public static SportsConfiguration getInstance() {
        if (mInstance == null) {
            synchronized (SportsConfiguration.class) {
                if (mInstance == null) {
                    mInstance = new SportsConfiguration();
                }
            }
        }
        return mInstance;
    }

    /**
     * 刷新运动配置
     */
    public void refreshConfig() {
        String url;
        if (IOTContext.isDebug()) {
            url = "web-project/base-config/sport/test/sportConfig.json";
        } else {
            url = "web-project/base-config/sport/prod/sportConfig.json";
        }
        // Appending the current time in milliseconds makes each request URL unique, so a cached
        // copy of the JSON is not returned.
        url = url + "?ddd=" + System.currentTimeMillis();

        ApiFactory.getConfigApi().sportConfig(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<SportConfig>() {
                    @Override
                    protected void onSuccess(SportConfig response) {
                        // The response is persisted before it is posted, so the stored copy is
                        // already updated when observers are notified.
                        SharedPreferencesUtils.setSportConfig(response);
                        // Only the value 1 triggers the switch, and no branch here undoes it.
                        if (response.isOpenWebOffline == 1) H5Pages.useOfflineUrl();
                        mLiveConfig.postValue(response);
                    }

                    @Override
                    protected void onError(String code, String message) {
                        Log.e(TAG, "onError: " + message);
                        // A default SportConfig is still posted on failure so observers get a
                        // value instead of waiting indefinitely.
                        mLiveConfig.postValue(new SportConfig());
                    }
                });
    }


    public LiveData<SportConfig> getLiveConfig() {
        return liveConfig;
    }

}
