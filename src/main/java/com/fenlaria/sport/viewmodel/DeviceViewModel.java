/*
 * Holds the user's bound watch and body-fat scale records, each stored as JSON in AppCache and
 * mirrored in a private MutableLiveData behind a read-only mapped view. One instance is shared
 * through getDefault, and its constructor seeds both LiveData from the cache.
 * queryBindingRelationship fetches the bindings from the server, keeps the first watch and the
 * first scale, applies the watch settings and forwards the outcome to an optional callback.
 * connectByWatchInfo reconnects WatchManager to the cached watch. Other classes read watchLiveData
 * and getWatchInfo.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.CallbackCaller;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.utils.GsonUtil;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.base.BaseAndroidViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.utils.cache.AppCache;

import io.reactivex.Observable;

import java.util.List;

public class DeviceViewModel extends BaseAndroidViewModel {

    private static final String TAG = "AppViewModel";

    private static final String KEY_WATCH_INFO = "WatchInfo";
    private static final String KEY_SCALE_INFO = "ScaleInfo";

    private static volatile DeviceViewModel mInstance;

    /**
     * A null field is filled from MyViewModelProviders' global store under the class lock; later
     * calls return the cached field.
     */
    public static DeviceViewModel getDefault() {
        if (mInstance == null) {
            synchronized (DeviceViewModel.class) {
                mInstance = MyViewModelProviders.getGlobalViewModel(DeviceViewModel.class);
            }
        }
        return mInstance;
    }

    private final MutableLiveData<DeviceInfoBean> mWatchLiveData = new MutableLiveData<>();
    private final MutableLiveData<DeviceInfoBean> mScaleLiveData = new MutableLiveData<>();

    /**
     * These are read-only views. As mapped LiveData they only take up source values while
     * observed, so getWatchInfo and getScaleInfo read the cache instead.
     */
    public final LiveData<DeviceInfoBean> watchLiveData = Transformations.map(mWatchLiveData, input -> input);
    public final LiveData<DeviceInfoBean> scaleLiveData = Transformations.map(mScaleLiveData, input -> input);

    /**
     * Reads both records from the cache at once, and setValue requires the main thread.
     */
    public DeviceViewModel(@NonNull Application application) {
        super(application);

        /* init */
        DeviceInfoBean watchInfo = getWatchInfo();
        DeviceInfoBean scaleInfo = getScaleInfo();
        mWatchLiveData.setValue(watchInfo);
        mScaleLiveData.setValue(scaleInfo);
    }

    /**
     * Clears both records. Gson turns null into the text "null", which is not empty, so
     * getWatchInfo passes it to the parser instead of returning early.
     */
    public void onLogout () {
        setWatchInfo(null);
        setScaleInfo(null);
    }

    public void queryBindingRelationship() {
        queryBindingRelationship(null);
    }

    /**
     * 查询绑定关系
     */
    public void queryBindingRelationship(IResultCallback<List<DeviceInfoBean>> iResultCallback) {
        Log.e(TAG, "queryBindingRelationship: 查询绑定关系");
        queryBinding().subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
            @Override
            protected void onSuccess(List<DeviceInfoBean> response) {
                // Only the first device with type "1" is kept. A response with no watch, or an
                // empty list, stores null and so clears the cached watch.
                DeviceInfoBean watch = findWatch(response);
                Log.d(TAG, "queryBinding: " + watch);

                setWatchInfo(watch);
                setScaleInfo(findScale(response));

                // Watch settings are applied only when a watch was found.
                if (watch != null) WatchPrefs.get().applyConfig(watch.setting);

                CallbackCaller.wrap(iResultCallback).onSuccess(response);
            }

            @Override
            protected void onError(String code, String message) {
                // For codes "1004" and "1002" the cached records are posted again unchanged and
                // the callback gets no error. For any other code both records are cleared and the
                // error is forwarded.
                if ("1004".equals(code) || "1002".equals(code)) {
                    setWatchInfo(getWatchInfo());
                    setScaleInfo(getScaleInfo());
                } else {
                    setWatchInfo(null);
                    setScaleInfo(null);
                    CallbackCaller.wrap(iResultCallback).onError(code, message);
                }
            }
        });
    }

    /**
     * app连接上次连接的手表
     */
    public void connectByWatchInfo() {
        Log.d(TAG, "connectByWatchInfo: " + getWatchInfo());
        DeviceInfoBean watchInfo = getWatchInfo();
        if (watchInfo != null) {
            WatchManager.get().setWatch(getWatchInfo()).connect();
        }
    }

    /**
     * 绑定关系
     */
    private Observable<List<DeviceInfoBean>> queryBinding() {
        return ApiFactory.getBasicApiService()
                .bindingInformationQuery2()
                .compose(RxHelper.handleNewResult());
    }

    /**
     * 设置手表
     */
    public void setWatchInfo(DeviceInfoBean watchInfo) {
        AppCache.getInstance().setCache(KEY_WATCH_INFO, new Gson().toJson(watchInfo));
        mWatchLiveData.postValue(watchInfo);
    }

    /**
     * 设置体脂秤
     */
    public void setScaleInfo(DeviceInfoBean scaleInfo) {
        AppCache.getInstance().setCache(KEY_SCALE_INFO, new Gson().toJson(scaleInfo));
        mScaleLiveData.postValue(scaleInfo);
    }

    /**
     * 获取手表
     */
    public DeviceInfoBean getWatchInfo() {
        // The cached JSON is written at once on every set and is parsed here, and an empty cache
        // means no device.
        synchronized (DeviceViewModel.this) {
            String watchCache = AppCache.getInstance().getCache(KEY_WATCH_INFO);
            if (TextUtils.isEmpty(watchCache)) return null;
            return GsonUtil.getInstance().fromJson(watchCache, DeviceInfoBean.class);
        }
    }

    /**
     * 获取体脂秤
     */
    public DeviceInfoBean getScaleInfo() {
        // Takes the same instance lock as getWatchInfo, but the lock covers only this read.
        synchronized (DeviceViewModel.this) {
            String scaleCache = AppCache.getInstance().getCache(KEY_SCALE_INFO);
            if (TextUtils.isEmpty(scaleCache)) return null;
            return GsonUtil.getInstance().fromJson(scaleCache, DeviceInfoBean.class);
        }
    }

    /**
     * 筛选体脂秤设备
     */
    private DeviceInfoBean findScale(List<DeviceInfoBean> deviceSeriesAndTypeVOSList) {
        // Returns the first device whose type is "2", or null. TextUtils.equals accepts a null
        // deviceType.
        for (DeviceInfoBean deviceInfoBean : deviceSeriesAndTypeVOSList) {
            if (TextUtils.equals("2", deviceInfoBean.deviceType)) return deviceInfoBean;
        }
        return null;
    }

    /**
     * 筛选智能手表设备
     */
    private DeviceInfoBean findWatch(List<DeviceInfoBean> deviceSeriesAndTypeVOSList) {
        for (DeviceInfoBean deviceInfoBean : deviceSeriesAndTypeVOSList) {
            if (TextUtils.equals("1", deviceInfoBean.deviceType)) return deviceInfoBean;
        }
        return null;
    }

}
