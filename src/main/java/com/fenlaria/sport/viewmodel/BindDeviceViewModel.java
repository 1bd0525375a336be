/*
 * Holds the device type and device picked during binding and turns them into server requests.
 * getDeviceTypeList starts its request itself and publishes the answer into
 * deviceTypeListLiveData. The other request methods return Observables passed through
 * RxHelper.handleNewResult for the caller to subscribe to. Methods that read deviceType or device
 * need setCurrentDeviceType and setDevice to have been called first; otherwise they throw a
 * NullPointerException.
 */
package com.fenlaria.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.request.AuthByWatchAndBindReq;
import com.fenlaria.sport.persistence.request.BindDevice;
import com.fenlaria.sport.persistence.request.BindWatchAuthV2;
import com.fenlaria.sport.persistence.request.BindWatchReqV2;
import com.fenlaria.sport.persistence.request.DeviceTypeListReq;
import com.fenlaria.sport.persistence.request.SeriesReq;
import com.fenlaria.sport.viewmodel.base.BaseViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class BindDeviceViewModel extends BaseViewModel {

    private DeviceTypeListVO deviceType;
    private DeviceInfoBean device;

    public DeviceTypeListVO getCurrentDeviceType() {
        return deviceType;
    }

    public void setCurrentDeviceType(DeviceTypeListVO deviceType) {
        this.deviceType = deviceType;
    }



    public DeviceInfoBean getDevice() {
        return device;
    }

    public void setDevice(DeviceInfoBean bean) {
        device = bean;
    }

    /**
     * Changes the mac on the bean passed to setDevice, so setDevice must come first.
     */
    public void setDeviceMac(String mac) {
        device.mac = mac;
    }

    public MutableLiveData<List<DeviceTypeListVO>> deviceTypeListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<DeviceTypeListVO>> getDeviceTypeList() {

        // Each call starts a new request but returns the same LiveData; the subscription is handed
        // to addDisposable.
        addDisposable(IOTApiFactory.getBasicApiService().getDeviceTypeList(new DeviceTypeListReq())
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DeviceTypeListVO>>() {
                    @Override
                    protected void onSuccess(List<DeviceTypeListVO> response) {
                        deviceTypeListLiveData.setValue(response);
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        // On error the value becomes null, so observers can tell a failure apart
                        // from an empty list.
                        deviceTypeListLiveData.setValue(null);
                    }
                }));
        return deviceTypeListLiveData;
    }

    public Observable<List<DeviceInfoBean>> getSeriesAndStyle() {
        return ApiFactory.getBasicApiService().getServiesAndStyle(new SeriesReq(deviceType.getDeviceType()))
                .compose(RxHelper.handleNewResult());
    }

    public Observable<List<DeviceInfoBean>> getSeriesAndStyleSortByPrefix() {
        return getSeriesAndStyle()
                //根据prefix长度降序排序，长的优先
                .map(list -> {
                    // Sorts the list in place by prefix length, longest first, so a five-character
                    // prefix comes before a three-character one. A null prefix would throw here.
                    Collections.sort(list, (o1, o2) -> o2.prefix.length() - o1.prefix.length());
                    return list;
                });
    }

    public Observable<BindChannel> isBindChannel() {
        return IOTApiFactory.getBasicApiService().isBindChannel()
                .compose(RxHelper.handleNewResult());
    }

    /**
     * Sends only the authentication code; no device or type data is read.
     */
    public Observable<OperationVO> bindChannel(String authenticationCode) {
        return IOTApiFactory.getBasicApiService().auth(new BindWatchAuthV2(authenticationCode))
                .compose(RxHelper.handleNewResult());

    }


    public Observable<OperationVO> newAuthBindingDeviceBluetooth(String authenticationCode) {
        // Takes mac and watch name from device, and the type and default style from deviceType.
        return IOTApiFactory.getBasicApiService().newAuthBindingDeviceBluetooth(
                new BindWatchReqV2(
                        authenticationCode,
                        device.mac,
                        device.watchName,
                        deviceType.getDeviceType(),
                        deviceType.getDefaultStyleId()))
                .compose(RxHelper.handleNewResult());

    }

    public Observable<OperationVO> newBindingDevice() {
        // Goes to ApiFactory's service rather than IOTApiFactory's, and sends no authentication
        // code.
        return ApiFactory.getBasicApiService().newBindingDevice(
                new BindDevice(
                        device.mac,
                        deviceType.getDeviceType(),
                        device.watchName,
                        deviceType.getDefaultStyleId()))
                .compose(RxHelper.handleNewResult());
    }

    public Observable<OperationVO> authByWatchAndBinding() {
        return IOTApiFactory.getBasicApiService()
                .authByWatchAndBinding(new AuthByWatchAndBindReq(device.mac,deviceType.getDeviceType())).compose(RxHelper.handleNewResult());
    }

}
