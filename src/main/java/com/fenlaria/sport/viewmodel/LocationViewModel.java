/*
 * Turns each one-shot LocationHandler request into its own LiveData; the ViewModel itself holds no
 * state between calls.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenlaria.iot.sdk.bean.LocationBean;
import com.fenlaria.iot.sdk.impl.LocationHandler;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;

/**
 * 定位：通过宿主设置的定位监听（LocationHandler）定位一次
 */
public class LocationViewModel extends ViewModel {

    /**
     * 每次调用发起一次定位，返回只带这次结果的 LiveData，重复调用时之前的观察者不会再收到结果
     */
    public LiveData<LocationBean> requestLocation() {
        MutableLiveData<LocationBean> result = new MutableLiveData<>();
        LocationHandler.request(new ILocationListener.LocationCallbackImpl() {
            @Override
            public void onSuccess(LocationBean bean) {
                // postValue can be called from any thread, unlike setValue. Only onSuccess is
                // overridden, so other outcomes post nothing and the returned LiveData stays
                // empty.
                result.postValue(bean);
            }
        });
        return result;
    }
}
