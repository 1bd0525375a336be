/*
 * Retrofit endpoints that MyApiFactory builds against the V3_HOST_URL base. They cover the
 * info-completion and phone-binding check, basic user info, WeChat authorization callback info,
 * the family follow list and the bound device list. Each returns an Observable of ResNewData, and
 * the list endpoints wrap a List of VOs.
 */
package com.fenlaria.sport.core.network;

import com.fenlaria.sport.persistence.bean.v3.BindDeviceListVo;
import com.fenlaria.sport.persistence.bean.v3.CheckInfoVo;
import com.fenlaria.sport.persistence.bean.v3.FamilyListVo;
import com.fenlaria.sport.persistence.bean.v3.UserBaseInfoVo;
import com.fenlaria.sport.persistence.bean.weixinv3.InfoVo;
import com.fenlaria.sport.persistence.request.BaseInfoReq;
import com.fenlaria.sport.persistence.request.FamilyListReq;
import com.fenlaria.sport.persistence.request.WeiXinV3GerInfoReq;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

//微信公众号-新版-[3.0]-接口
public interface V3Api {
    //检查是否完善信息-和是否已绑定手机号的标志
    @POST("h5/patient/info/infoCompleteFlag")
    Observable<ResNewData<CheckInfoVo>> checkInfo();

    //获取个人信息
    @POST("h5/patient/basic/info")
    Observable<ResNewData<UserBaseInfoVo>> getBaseInfo(@Body BaseInfoReq baseInfoReq);

    /**
     * Unlike the h5/patient paths above, this one sits under "wx/application/" and takes a
     * WeiXinV3GerInfoReq body.
     */
    @POST("wx/application/code/callback/info/get")
    Observable<ResNewData<InfoVo>> getInfo(@Body WeiXinV3GerInfoReq weiXinV3GerInfoReq); //获取微信授权回调信息

    /**
     * Posts a FamilyListReq and returns a List of FamilyListVo.
     */
    @POST("family/follow/list")
    Observable<ResNewData<List<FamilyListVo>>> getFamilyList(@Body FamilyListReq familyListReq);

    /**
     * Takes the same BaseInfoReq type as getBaseInfo and returns a List of BindDeviceListVo.
     */
    @POST("device/bind/list")
    Observable<ResNewData<List<BindDeviceListVo>>> getBindList(@Body BaseInfoReq baseInfoReq);

}
