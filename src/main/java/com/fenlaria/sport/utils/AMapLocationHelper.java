/*
 * Wraps one AMap location client as a shared helper that runs single-shot position requests and
 * sends each result to listeners. startLocation tells a primary listener and a list of extra
 * listeners that a request is starting, then starts the client unless a request is already
 * running. onLocationChanged gives the result to the same listeners and then stops the client. The
 * inProgress flag, read and written inside synchronized methods, keeps repeated starts from
 * launching a second request before the first result arrives.
 */
package com.fenlaria.sport.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationHelper implements AMapLocationListener {

    /**
     * Set on the first getInstance call and never cleared, so every later caller shares the same
     * client and listener lists.
     */
    private static AMapLocationHelper mInstance;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = getDefaultOption();
    private LocationListener myListener;
    private List<LocationListener> listeners = new ArrayList<>();
    /**
     * True from the start call until stopLocation runs, which happens after each delivered result.
     */
    private boolean inProgress = false;
    private Context mContext;

    public AMapLocationHelper(Context context) {
        mContext = context.getApplicationContext();
        initLocation();
    }

    /**
     * Only the first call uses its context; later calls return the existing instance and ignore
     * the argument.
     */
    public static AMapLocationHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AMapLocationHelper(context);
        }
        return mInstance;
    }

    private void initLocation() {
        this.locationClient = new AMapLocationClient(mContext.getApplicationContext());
        // Replaces the option built by the field initializer, so the client is configured with a
        // fresh default instance.
        this.locationOption = getDefaultOption();
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.setLocationListener(this);
    }

    /**
     * Start notifications go out on every call, even when a request is already running. In that
     * case listeners hear a start but only the pending result follows.
     */
    public synchronized void startLocation() {
        if (myListener != null) {
            myListener.onLocationStart();
        }
        for (LocationListener listener : listeners) {
            listener.onLocationStart();
        }
        if (!inProgress) {
            this.locationClient.startLocation();
            inProgress = true;
        }
    }

    /**
     * Builds a single-shot, high-accuracy request that also asks for an address. The 2000 ms
     * interval is still set even though it matters for repeated rather than single requests.
     */
    private AMapLocationClientOption getDefaultOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();

        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);

        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);

        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(true);

        //可选，设置是否使用缓存定位，默认为true
        mOption.setLocationCacheEnable(true);

        mOption.setOnceLocationLatest(false);

        /**
         * 可选，是否使用https协议
         * false is http,true is https,default is：false
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        /**
         * 可选，设置定位结果返回的语言
         */
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return mOption;
    }

    /**
     * The primary listener hears first, then the list in insertion order. Stopping afterwards
     * resets inProgress, so the next startLocation issues a new request.
     */
    @Override
    public synchronized void onLocationChanged(AMapLocation aMapLocation) {
        if (myListener != null) {
            myListener.onLocationChanged(aMapLocation);
        }
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(aMapLocation);
        }
        stopLocation();
    }

    /**
     * A listener already in the list is ignored, so it cannot be notified twice. Returns this so
     * calls can be chained.
     */
    public AMapLocationHelper addLocationListener(LocationListener listener) {
        if (listeners.contains(listener)) {
            return this;
        }
        listeners.add(listener);
        return this;
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    public AMapLocationClientOption getLocationOption() {
        return locationOption;
    }

    /**
     * Applies the new option to the running client right away, in addition to storing it.
     */
    public void setLocationOption(AMapLocationClientOption locationOption) {
        this.locationOption = locationOption;
        this.locationClient.setLocationOption(this.locationOption);
    }

    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 停止定位
     */
    public synchronized void stopLocation() {
        // Only stops the client while inProgress says a request is running; otherwise nothing
        // happens. Clears inProgress so that the next startLocation call starts the client again.
        if (inProgress) {
            locationClient.stopLocation();
            inProgress = false;
        }
    }


    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    public LocationListener getListener() {
        return myListener;
    }

    /**
     * Replaces any earlier primary listener rather than adding to it; use addLocationListener for
     * extra listeners.
     */
    public AMapLocationHelper setListener(LocationListener myListener) {
        this.myListener = myListener;
        return this;
    }

    /**
     * Adds a start notification to AMap's result callback, so one object receives both events.
     */
    public interface LocationListener extends AMapLocationListener {
        void onLocationStart();
    }

}
