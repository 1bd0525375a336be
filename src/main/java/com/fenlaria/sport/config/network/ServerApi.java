/*
 * Implements IServerApi on top of the basic service from ApiFactory. Each method builds a request
 * object from its arguments, subscribes to the returned Observable and forwards the success
 * payload, or the error code and message, to the caller's IResultCallback through
 * CallbackCaller.wrap. Instances are reached only through getInstance, which hands out a dynamic
 * proxy around a single ServerApi, so each call passes through ApiProxyHandler first. The
 * subscription returned by subscribeWith is not kept.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.OtaBean;
import com.fenlaria.sport.persistence.request.BindDevice;
import com.fenlaria.sport.persistence.request.BindingInformationQueryReq;
import com.fenlaria.sport.persistence.request.DialsReq;
import com.fenlaria.sport.persistence.request.GetOtaReq;
import com.fenlaria.sport.persistence.request.SeriesReq;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.base.TokenExpire;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.List;

public class ServerApi implements IServerApi {

    private static volatile IServerApi proxy;

    private ServerApi() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the proxy exists. The inner
     * check stops two threads that both saw null from building two proxies. Because the field is
     * volatile, other threads see the fully built proxy.
     */
    public static IServerApi getInstance() {
        if (proxy == null) {
            synchronized (ServerApi.class) {
                if (proxy == null) {
                    ServerApi serverApi = new ServerApi();
                    ApiProxyHandler apiProxyHandler = new ApiProxyHandler(serverApi);
                    // getInterfaces lists the interfaces ServerApi declares, here IServerApi, so
                    // the proxy implements it and the cast holds; every call on the proxy goes to
                    // apiProxyHandler's invoke.
                    proxy = (IServerApi) Proxy.newProxyInstance(serverApi.getClass().getClassLoader(), serverApi.getClass().getInterfaces(), apiProxyHandler);
                }
            }
        }
        return proxy;
    }


    @Override
    public void getDevicesStyle(String deviceType, IResultCallback<List<DeviceInfoBean>> iResultCallback) {
        // Wraps deviceType in a SeriesReq; the reply passes through RxHelper.handleNewResult
        // before the subscriber receives it.
        ApiFactory.getBasicApiService()
                .getServiesAndStyle(new SeriesReq(deviceType))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
                    @Override
                    protected void onSuccess(List<DeviceInfoBean> response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }

    @Override
    public void bindDevice(String mac, String deviceType, String watchName, String styleId, IResultCallback<OperationVO> iResultCallback) {
        // All four arguments go into one BindDevice request in this order: mac, deviceType,
        // watchName, styleId.
        ApiFactory.getBasicApiService()
                .newBindingDevice(new BindDevice(mac, deviceType, watchName, styleId))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OperationVO>() {
                    @Override
                    protected void onSuccess(OperationVO response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }

    @Override
    public void queryUserDevicesInfo(IResultCallback<List<DeviceInfoBean>> iResultCallback) {
        // Unlike the other methods, this chain unwraps the reply itself with ResObj2List::getData.
        // Errors go to TokenExpire through retryWhen, which repeats the request each time it
        // signals a retry. The request runs on the io scheduler, and the callback runs on the
        // Android main thread.
        ApiFactory.getBasicApiService()
                .bindingInfos2()
                .map(ResObj2List::getData)
                .retryWhen(new TokenExpire())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<List<DeviceInfoBean>>() {
                    @Override
                    protected void onSuccess(List<DeviceInfoBean> response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }

    @Override
    public void unbind(String mac, IResultCallback<OperationVO> iResultCallback) {
        // The single argument is sent inside a BindingInformationQueryReq.
        ApiFactory.getBasicApiService()
                .unbind(new BindingInformationQueryReq(mac))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OperationVO>() {
                    @Override
                    protected void onSuccess(OperationVO response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }

    @Override
    public void queryAvailableDials(String watchStyleId, IResultCallback<List<DialVo>> iResultCallback) {
        // watchStyleId is sent inside a DialsReq, and the reply is a list of DialVo.
        ApiFactory.getBasicApiService()
                .dialList(new DialsReq(watchStyleId))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DialVo>>() {
                    @Override
                    protected void onSuccess(List<DialVo> response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }

    @Override
    public void queryOTAVersion(GetOtaReq getOtaReq, IResultCallback<OtaBean> iResultCallback) {
        // The GetOtaReq is sent as given, with no fields added here.
        ApiFactory.getBasicApiService()
                .getOta(getOtaReq)
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<OtaBean>() {
                    @Override
                    protected void onSuccess(OtaBean response) {
                        CallbackCaller.wrap(iResultCallback).onSuccess(response);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        CallbackCaller.wrap(iResultCallback).onError(code, msg);
                    }
                });
    }
}
