/*
 * Holds app-wide target-step and weather state, reached through getInstance as a global ViewModel.
 * queryWeather remembers the coordinates it is given, fills weather and sends the result to the
 * watch unless a favourite city is chosen. queryWatchWatcher fetches weather only for the watch,
 * from the favourite city or else from those remembered coordinates, so it does nothing until
 * queryWeather has run once or a favourite location is stored. onLogout clears both LiveData
 * values but keeps the coordinates.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.TargetRecord;
import com.fenlaria.sport.persistence.bean.WeatherLocation;
import com.fenlaria.sport.persistence.bean.WeatherVO;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.persistence.request.TargetDetailReq;
import com.fenlaria.sport.persistence.request.WeatherReq;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.base.BaseAndroidViewModel;
import com.fenlaria.watchsdk.WatchSDK;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

/**
 * 全局VM：当日目标步数和天气（首页天气卡片，以及发给手表的天气）
 */
public class IOTViewModel extends BaseAndroidViewModel {

    /**
     * 目标步数，null 表示未查询或未设置
     */
    public final MutableLiveData<Integer> targetStep = new MutableLiveData<>();
    /**
     * Private so that only this class writes it; getWeather hands out the read-only view, and only
     * queryWeather and onLogout change it.
     */
    private final MutableLiveData<WeatherVO> weather = new MutableLiveData<>();

    /**
     * 最近一次定位的经纬度，手表请求天气时使用
     */
    private String longitude;
    /**
     * Longitude and latitude are always set together in queryWeather and stay null until its first
     * call.
     */
    private String latitude;

    public IOTViewModel(@NonNull Application application) {
        super(application);
    }

    public static IOTViewModel getInstance() {
        return MyViewModelProviders.getGlobalViewModel(IOTViewModel.class);
    }

    /**
     * Maps "no value" to 0, so before the first query or after onLogout callers get 0 rather than
     * null.
     */
    public int getTargetStep() {
        Integer value = targetStep.getValue();
        return value == null ? 0 : value;
    }

    public LiveData<WeatherVO> getWeather() {
        return weather;
    }

    public void queryTargetStep() {
        addDisposable(IOTApiFactory.getBasicApiService()
                .getTargetRecord(new TargetDetailReq())
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<TargetRecord>() {
                    @Override
                    protected void onSuccess(TargetRecord record) {
                        targetStep.setValue(record.targetValue);
                    }
                }));
    }

    /**
     * 按定位查询天气，更新首页天气；未选择常用城市时同时发给手表
     */
    public void queryWeather(String longitude, String latitude) {
        // Stored before the request is sent, so even when it fails queryWatchWatcher later uses
        // these newest coordinates.
        this.longitude = longitude;
        this.latitude = latitude;
        addDisposable(IOTApiFactory.getBasicApiService()
                .getWeather(new WeatherReq(longitude, latitude))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<WeatherVO>() {
                    @Override
                    protected void onSuccess(WeatherVO vo) {
                        weather.setValue(vo);
                        // The favourite-city setting is read when the response arrives, not when
                        // the request was made.
                        if (!IOTSPUtil.isFavWeather()) {
                            sendToWatch(vo);
                        }
                    }
                }));
    }

    /**
     * 查询手表的天气并发给手表：选择了常用城市时按该城市，否则按最近一次定位
     */
    public void queryWatchWatcher() {
        // When a favourite is chosen but getWeatherLocation gives null, fav is null and the
        // request falls back to the coordinates.
        WeatherLocation fav = IOTSPUtil.isFavWeather() ? IOTSPUtil.getWeatherLocation() : null;
        WeatherReq req;
        if (fav != null) {
            // The favourite location goes out as one string, its parts joined with single spaces.
            req = new WeatherReq(fav.getCombinedString(" "));
        } else if (longitude != null && latitude != null) {
            req = new WeatherReq(longitude, latitude);
        } else {
            // With neither a favourite nor coordinates there is nothing to ask for, so no request
            // is made.
            return;
        }
        addDisposable(IOTApiFactory.getBasicApiService()
                .getWeather(req)
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<WeatherVO>() {
                    @Override
                    protected void onSuccess(WeatherVO vo) {
                        // The result is not stored in weather, so the home weather card does not
                        // change.
                        sendToWatch(vo);
                    }
                }));
    }

    private void sendToWatch(WeatherVO vo) {
        // While the watch is disconnected the weather is dropped; nothing resends it on reconnect
        // here.
        if (WatchSDK.get().isConnected()) {
            WatchSDK.get().setWeather(vo, null);
        }
    }

    public void onLogout() {
        // After this getTargetStep returns 0; longitude and latitude are not cleared, so
        // queryWatchWatcher can still use them.
        targetStep.setValue(null);
        weather.setValue(null);
    }
}
