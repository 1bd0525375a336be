/*
 * Retrofit description of the basic backend endpoints; ApiFactory builds it against
 * AppConfig.HOST_URL, and each relative path without a leading slash is appended to that base
 * path. Observable methods send nothing until subscribed, while refreshTokenSync returns a Call
 * that can be executed synchronously outside an Rx chain. Most responses are wrapped in
 * ResNewData. signout sends the token as the access_token query parameter instead of a body.
 * bindingInformationQuery2 and bindingInfos2 post to the same path but parse the reply into
 * different wrappers.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.sport.persistence.OrgStyleModel;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.OtaBean;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.request.BindDevice;
import com.fenlaria.sport.persistence.request.BindingInformationQueryReq;
import com.fenlaria.sport.persistence.request.DeviceConfReq;
import com.fenlaria.sport.persistence.request.DialsReq;
import com.fenlaria.sport.persistence.request.GetOtaReq;
import com.fenlaria.sport.persistence.request.OtaStatusReq;
import com.fenlaria.sport.persistence.request.RefreshTokenReq;
import com.fenlaria.sport.persistence.request.SeriesReq;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BasicApi {

    /**
     * 设备列表
     * POST /m/bingingDevice/bindingInfos
     * 获取用户绑定的设备信息
     */
    @POST("wld-v2/m/bingingDevice/bindingInfos")
    Observable<ResNewData<List<DeviceInfoBean>>> bindingInformationQuery2();

    /**
     * 获取用户帐号信息
     */
    @POST("wld-v2/m/plateform/user/userInfo")
    Observable<ResNewData<UserInfo>> getUserInfo();


    /**
     * 设备列表
     * POST /m/bingingDevice/bindingInfos
     * 获取用户绑定的设备信息
     */
    @POST("wld-v2/m/bingingDevice/bindingInfos")
    Observable<ResObj2List<List<DeviceInfoBean>>> bindingInfos2();

    /**
     * Takes the same SeriesReq body as getOrgStyleModel but reads the reply as a list of
     * DeviceInfoBean.
     */
    @POST("wld-v2/policy/goods/getServiesAndStyle")
    Observable<ResNewData<List<DeviceInfoBean>>> getServiesAndStyle(@Body SeriesReq req);

    /**
     * 表盘列表
     */
    @POST("wld-v2/dialStyleChannel/obtainByStyleId")
    Observable<ResNewData<List<DialVo>>> dialList(@Body DialsReq req);

    /**
     * Posts to the org-style list path and parses each element of the reply as an OrgStyleModel.
     */
    @POST("wld-v2/policy/orgStyle/list")
    Observable<ResNewData<List<OrgStyleModel>>> getOrgStyleModel(@Body SeriesReq req);

    /**
     * 新设备绑定
     */
    @POST("wld-v2/m/bingingDevice/newBindingDevice")
    Observable<ResNewData<OperationVO>> newBindingDevice(@Body BindDevice bindDevice);


    /**
     * 刷新token同步请求
     */
    @POST("wld-v2/m/plateform/user/refreshToken")
    Call<ResNewData<LoginVo>> refreshTokenSync(@Body RefreshTokenReq req);

    /**
     * 解除设备绑定
     */
    @POST("wld-v2/m/bingingDevice/unbinding")
    Observable<ResNewData<OperationVO>> unbind(@Body BindingInformationQueryReq req);

    /**
     * OTA升级接口
     */
    @POST("wld-v2/getOta")
    Observable<ResNewData<OtaBean>> getOta(@Body GetOtaReq req);

    /**
     * 请求更新 OTA升级状态
     */
    @POST("wld-v2/setOtaStatus")
    Observable<ResNewData<String>> setOtaStatus(@Body OtaStatusReq req);

    /**
     * 更新手表设置
     */
    @POST("wld-v2/setDeviceSetting")
    Observable<ResNewData<String>> setDeviceSetting(@Body DeviceConfReq req);

    /**
     * 退出登录
     */
    @POST("wld-v2/m/plateform/user/signout")
    Observable<ResNewData<Object>> signout(@Query("access_token") String accessToken);
}
