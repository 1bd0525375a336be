/*
 * Singleton that builds native fragments from code lookups and checks pages remotely. Component
 * and container codes map to fragment classes through Components and NativeContainers, and the
 * fragment manager's FragmentFactory creates the instance. openPage queries the page service and
 * reports success or an error code through the optional callback.
 */
package com.fenlaria.iot.sdk.impl;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.iot.sdk.interfaces.IViewManager;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.PageBean;
import com.fenlaria.sport.persistence.request.PageReq;
import com.fenlaria.sport.view.fragment.Components;
import com.fenlaria.sport.view.fragment.NativeContainers;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResObjData;

import java.util.Objects;

public class ViewManager implements IViewManager {

    private static final String TAG = "ViewManager";
    private static volatile ViewManager mInstance;

    private ViewManager() {
    }

    static ViewManager getInstance() {
        if (mInstance == null) {
            synchronized (ViewManager.class) {
                if (mInstance == null) {
                    mInstance = new ViewManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Fragment getComponentByCode(String code, FragmentManager fm) {
        Objects.requireNonNull(fm, "fm cannot be null!");
        Class<?> fragment = Components.get(code);
        // Instantiating through the FragmentFactory lets a custom factory set on fm build the
        // fragment, using the application class loader.
        return fragment != null ?
                fm.getFragmentFactory().instantiate(IOTContext.get().getClassLoader(), fragment.getName())
                : null;
    }

    @Override
    public Fragment getContainerByCode(String code, FragmentManager fm) {
        Objects.requireNonNull(fm, "fm cannot be null!");
        Class<?> fragment = NativeContainers.get(code);
        return fragment != null ?
                fm.getFragmentFactory().instantiate(IOTContext.get().getClassLoader(), fragment.getName())
                : null;
    }

    @Override
    public void openPage(String pageCode, IResultCallback<Void> operationCallback) {
        IOTApiFactory.getBasicApiService().queryPage(new PageReq(pageCode))
                .compose(RxHelper.schedulers())
                .subscribeWith(new RxSubscriber<ResObjData<PageBean>>() {
                    @Override
                    protected void onSuccess(ResObjData<PageBean> response) {
                        // Logs the thread name to show where the response is delivered.
                        Log.d(TAG, "onResponse: " + Thread.currentThread().getName());
                        if (response.getData() != null) {
                            if (null != operationCallback) {
                                operationCallback.onSuccess(null);
                            }
                        } else {
                            if (null != operationCallback) {
                                operationCallback.onError("1001", "页面[" + pageCode + "]不存在");
                            }
                        }
                    }

                    // The incoming code is replaced by 1002 for both the base handler and the
                    // callback; only the message passes through.
                    @Override
                    protected void onError(String code, String errMsg) {
                        super.onError("1002", errMsg);
                        if (null != operationCallback) {
                            operationCallback.onError("1002", errMsg);
                        }
                    }
                });
    }
}
