/*
 * Drives a bound body-fat scale. start scans only for the bound scale's address and streams each
 * reading to the caller, fetchResult turns a reading plus profile data into a body-composition
 * calculator, stop ends scanning and clears the reading callback, and unbind hands the bound scale
 * to the device manager. start and unbind read the bound scale through getDeviceInfo and report
 * 2102 when none is bound. The class is a lazily created singleton.
 */
package com.fenlaria.iot.sdk.apis.ble.impl;

import android.bluetooth.le.ScanFilter;

import com.fenlaria.iot.sdk.apis.WYIOTDataSDK;
import com.fenlaria.iot.sdk.apis.ble.IScaleDevice;
import com.fenlaria.iot.sdk.apis.ble.bean.DeviceBean;
import com.fenlaria.iot.sdk.apis.ble.bean.ScaleBean;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.scale.bluetooth.bean.ScaleInfo;
import com.fenlaria.scale.bluetooth.scale.Scale;
import com.fenlaria.scale.bluetooth.scale.ScaleController;
import com.fenlaria.scale.bluetooth.utils.Calculator;
import com.fenlaria.scale.bluetooth.utils.CommonCalculator;
import com.fenlaria.scale.bluetooth.utils.ScaleCalculator;
import com.fenlaria.sport.config.network.CallbackCaller;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.viewmodel.DeviceViewModel;

public class IOTScaleImpl implements IScaleDevice {
    private static volatile IOTScaleImpl mInstance;

    private IOTScaleImpl() {

    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static IScaleDevice getInstance() {
        if (mInstance == null) {
            synchronized (IOTScaleImpl.class) {
                if (mInstance == null) mInstance = new IOTScaleImpl();
            }
        }
        return mInstance;
    }


    @Override
    public void start(IResultCallback<ScaleBean> callback) {
        DeviceBean scaleBean = getDeviceInfo();
        if (scaleBean == null) {
            CallbackCaller.wrap(callback).onError("2102", "未绑定体脂秤");
            return;
        }
        // Filtering on the bound scale's address keeps readings from other nearby scales out.
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setDeviceAddress(scaleBean.getMac());
        ScaleController.getInstance().start(builder.build());


        ScaleController.getInstance().setOnMeasureCallback(new Scale.OnMeasureCallback() {
            @Override

            public void onProgress(ScaleInfo info) {
                // Every progress reading, locked or not, is sent as a success, so the callback
                // fires many times per measurement; the locked flag lets the caller tell a settled
                // reading apart.
                ScaleBean bean = new ScaleBean();
                bean.setLocked(info.isLocked());
                bean.setOmega(info.getOmega());
                bean.setWeight(info.getWeight());
                CallbackCaller.wrap(callback).onSuccess(bean);
            }

            @Override
            public void onFinish(ScaleInfo info) {
                // Clearing the measure callback stops further readings from reaching this caller.
                ScaleController.getInstance().setOnMeasureCallback(null);
            }
        });

    }


    @Override
    public Calculator fetchResult(ScaleBean bean, int profileAge, float profileWeight, float profileHeight, boolean isFemale) {
        // Measured weight and omega come from the reading, while height, age and gender come from
        // the caller's profile.
        return new ScaleCalculator(bean.getWeight(),
                profileHeight,
                profileAge,
                bean.getOmega(), isFemale ? CommonCalculator.GENDER_FEMALE : CommonCalculator.GENDER_MALE
        );
    }

    @Override
    public void stop() {
        ScaleController.getInstance().stop();
        ScaleController.getInstance().setOnMeasureCallback(null);
    }

    @Override
    public DeviceBean getDeviceInfo() {
        // Returns null when no scale is bound; otherwise builds a fresh DeviceBean on each call
        // from the view model's stored scale info.
        DeviceInfoBean deviceInfoBean = DeviceViewModel.getDefault().getScaleInfo();
        if (deviceInfoBean == null) return null;
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setPrefix(deviceInfoBean.prefix);
        deviceBean.setStyleId(deviceInfoBean.styleId);
        deviceBean.setStyleName(deviceInfoBean.styleName);
        deviceBean.setStyleThumb(deviceInfoBean.styleThume);
        deviceBean.setDeviceName(deviceInfoBean.watchName);
        deviceBean.setDeviceType(deviceInfoBean.deviceType);
        deviceBean.setMac(deviceInfoBean.mac);
        return deviceBean;
    }

    @Override
    public void unbind(IResultCallback<Void> callback) {
        // Login is checked before the binding, so a caller who is not logged in gets 1002 even
        // when no scale is bound.
        if (TokenCache.getInstance().isEmpty()) {
            CallbackCaller.wrap(callback).onError("1002", "用户尚未登录");
            return;
        }
        DeviceBean scaleBean = getDeviceInfo();
        if (scaleBean == null) {
            CallbackCaller.wrap(callback).onError("2102", "未绑定体脂秤");
            return;
        }
        WYIOTDataSDK.getDeviceManager().unbind(scaleBean, callback);
    }


}
