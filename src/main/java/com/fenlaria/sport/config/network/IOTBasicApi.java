/*
 * Declares the Retrofit endpoints of the main backend, which IOTApiFactory binds to
 * AppConfig.HOST_URL(). Each method POSTs to a path relative to that base, serialising its
 * argument, if any, as the request body. Each returns an RxJava Observable that sends the request
 * when subscribed. Replies arrive wrapped in ResNewData, except queryPage, which uses ResObjData,
 * so the payload is always read out of a wrapper.
 */
package com.fenlaria.sport.config.network;

import com.fenlaria.menu.bean.ApplicationBaseInfoBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.menu.bean.MenuQueryNewVo;
import com.fenlaria.sport.persistence.bean.CenterUserMessageVO;
import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.persistence.bean.HomeHistoryVO;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.PageBean;
import com.fenlaria.sport.persistence.bean.TargetRecord;
import com.fenlaria.sport.persistence.bean.ThisWeekRankListVO;
import com.fenlaria.sport.persistence.bean.WeatherVO;
import com.fenlaria.sport.persistence.entity.BindChannel;
import com.fenlaria.sport.persistence.request.AuthByWatchAndBindReq;
import com.fenlaria.sport.persistence.request.BindWatchAuthV2;
import com.fenlaria.sport.persistence.request.BindWatchReqV2;
import com.fenlaria.sport.persistence.request.DeviceTypeListReq;
import com.fenlaria.sport.persistence.request.MemberId;
import com.fenlaria.sport.persistence.request.MemberWeightReq;
import com.fenlaria.sport.persistence.request.PageReq;
import com.fenlaria.sport.persistence.request.ScopeTargetListReq;
import com.fenlaria.sport.persistence.request.TargetDetailList;
import com.fenlaria.sport.persistence.request.TargetDetailReq;
import com.fenlaria.sport.persistence.request.TargetStepReq;
import com.fenlaria.sport.persistence.request.ThisWeekRankListReq;
import com.fenlaria.sport.persistence.request.UpdateDeviceStateReq;
import com.fenlaria.sport.persistence.request.WeatherReq;
import com.fenlaria.sport.scale.bean.DateWeightRecord;
import com.fenlaria.sport.scale.bean.MemberData;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.http.entity.ResObjData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IOTBasicApi {

    /**
     * The TargetDetailReq body selects the record, and the reply holds a single TargetRecord.
     */
    @POST("wld-v2/target/getTargetRecord")
    Observable<ResNewData<TargetRecord>> getTargetRecord(@Body TargetDetailReq req);

    /**
     * Unlike getTargetRecord, this call takes a ScopeTargetListReq and replies with a list of
     * TargetDetailList entries.
     */
    @POST("wld-v2/target/targetDetailList")
    Observable<ResNewData<List<TargetDetailList>>> targetDetailList(@Body ScopeTargetListReq req);

    @POST("wld-v2/target/setTargetStep")
    Observable<ResNewData<String>> setTargetStep(@Body TargetStepReq req);

    /**
     * Takes no argument, so this POST carries no body; getMembers, centerUserMessage and
     * isBindChannel work the same way.
     */
    @POST("wld-v2/target/homeHistory")
    Observable<ResNewData<List<HomeHistoryVO>>> homeHistory();

    @POST("wld-v2/member/getMembers")
    Observable<ResNewData<List<MemberInfo>>> getMembers();

    /**
     * getMemberData, getDateWeightRecord and getTargetWeight all send the same MemberId body and
     * differ only in path and reply type.
     */
    @POST("wld-v2/memberHealth/aggregationMemberInfo")
    Observable<ResNewData<MemberData>> getMemberData(@Body MemberId memberId);

    @POST("wld-v2/memberHealth/getWeightByScope")
    Observable<ResNewData<List<DateWeightRecord>>> getDateWeightRecord(@Body MemberId memberId);

    /**
     * The reply is the nested TargetInfoBean type of MemberData, not a whole MemberData.
     */
    @POST("wld-v2/memberHealth/getWeightTarget")
    Observable<ResNewData<MemberData.TargetInfoBean>> getTargetWeight(@Body MemberId memberId);

    /**
     * setMemberWeight and setTargetStep both reply with only a String payload.
     */
    @POST("wld-v2/memberHealth/setWeight")
    Observable<ResNewData<String>> setMemberWeight(@Body MemberWeightReq req);

    /**
     * The only endpoint outside the wld-v2 prefix and the only one read through ResObjData instead
     * of ResNewData.
     */
    @POST("pay/applicationPage/queryPageInfo/code")
    Observable<ResObjData<PageBean>> queryPage(@Body PageReq req);

    @POST("wld-v2/m/user/currency/thisWeekRankList")
    Observable<ResNewData<ThisWeekRankListVO>> thisWeekRankList(@Body ThisWeekRankListReq req);

    @POST("wld-v2/m/user/follow/centerUserMessage")
    Observable<ResNewData<CenterUserMessageVO>> centerUserMessage();

    /**
     * updateDeviceState, auth, authByWatchAndBinding and newAuthBindingDeviceBluetooth each take a
     * different request type but share the OperationVO reply.
     */
    @POST("wld-v2/m/bingingDevice/updateDeviceState")
    Observable<ResNewData<OperationVO>> updateDeviceState(@Body UpdateDeviceStateReq req);

    @POST("wld-v2/m/policy/auth/auth")
    Observable<ResNewData<OperationVO>> auth(@Body BindWatchAuthV2 req);

    @POST("wld-v2/m/bingingDevice/authByWatchAndBinding")
    Observable<ResNewData<OperationVO>> authByWatchAndBinding(@Body AuthByWatchAndBindReq req);


    @POST("wld-v2/policy/applyDeviceType/getDeviceTypeList")
    Observable<ResNewData<List<DeviceTypeListVO>>> getDeviceTypeList(@Body DeviceTypeListReq req);

    @POST("wld-v2/m/policy/auth/newAuthBindingDeviceBluetooth")
    Observable<ResNewData<OperationVO>> newAuthBindingDeviceBluetooth(@Body BindWatchReqV2 req);

    /**
     * The path carries a fixed query parameter, which is sent with every weather request alongside
     * the WeatherReq body.
     */
    @POST("wld-v2/new/weather/getWeather?_debug=1")
    Observable<ResNewData<WeatherVO>> getWeather(@Body WeatherReq req);

    /**
     * getApplicationBaseInfo and queryMenuInfo both take a MenuQueryNewVo; the first replies with
     * one base-info bean and the second with a menu list.
     */
    @POST("wld-v2/wx/application/conf/applicationBaseInfo")
    Observable<ResNewData<ApplicationBaseInfoBean>> getApplicationBaseInfo(@Body MenuQueryNewVo req);

    @POST("wld-v2/m/authentication/isBindChannel")
    Observable<ResNewData<BindChannel>> isBindChannel();

    @POST("wld-v2/menuPrivilege/queryMenuByApplicationId")
    Observable<ResNewData<List<MenuNewBean>>> queryMenuInfo(@Body MenuQueryNewVo req);
}
