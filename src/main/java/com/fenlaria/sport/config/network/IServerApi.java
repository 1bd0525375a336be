/*
 * Callback form of the device-server calls. Each method returns nothing and delivers its outcome
 * later through the IResultCallback it is given, so callers need no RxJava types.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.OtaBean;
import com.fenlaria.sport.persistence.request.GetOtaReq;

import java.util.List;

public interface IServerApi {

    /**
     * The reply is a list of DeviceInfoBean for the given device type.
     */
    void getDevicesStyle(String deviceType, IResultCallback<List<DeviceInfoBean>> iResultCallback);

    /**
     * 新设备绑定接口
     */
    void bindDevice(String mac, String deviceType, String watchName, String styleId, IResultCallback<OperationVO> iResultCallback);

    /**
     * Takes no request data; the result is the user's device list.
     */
    void queryUserDevicesInfo(IResultCallback<List<DeviceInfoBean>> iResultCallback);

    /**
     * 解绑设备
     */
    void unbind(String bindingInformationId, IResultCallback<OperationVO> iResultCallback);

    void queryAvailableDials(String watchStyleId, IResultCallback<List<DialVo>> iResultCallback);

    /**
     * The request arrives as a ready GetOtaReq rather than as separate fields.
     */
    void queryOTAVersion(GetOtaReq getOtaReq, IResultCallback<OtaBean> iResultCallback);

}
