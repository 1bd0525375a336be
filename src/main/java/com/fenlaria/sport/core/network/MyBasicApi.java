/*
 * Retrofit endpoints for the account lifecycle: SMS-code registration and login, third-party
 * login, WeChat bind and unbind, and account cancellation. It also covers push-token binding,
 * extension-account binding, unread-message queries and secret retrieval. The paths sit under
 * "wld-v2/" and "wld-message-v2/", relative to the HOST_URL base that MyApiFactory uses when it
 * creates this interface. Each method returns an Observable wrapping ResNewData, with the payload
 * type varying from typed VOs to String or Object.
 */
package com.fenlaria.sport.core.network;

import com.fenlaria.sport.persistence.bean.BindWxLogin;
import com.fenlaria.sport.persistence.bean.BindYM;
import com.fenlaria.sport.persistence.bean.CommonVO;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.OperationVO;
import com.fenlaria.sport.persistence.bean.QueryNoReadDialogMessageVO;
import com.fenlaria.sport.persistence.bean.ThirdUserInfos;
import com.fenlaria.sport.persistence.bean.UnBindYM;
import com.fenlaria.sport.persistence.bean.UnbindWxLogin;
import com.fenlaria.sport.persistence.request.BindPushReq;
import com.fenlaria.sport.persistence.request.BindWxLoginReq;
import com.fenlaria.sport.persistence.request.LoginReq;
import com.fenlaria.sport.persistence.request.LogoutReq;
import com.fenlaria.sport.persistence.request.ReadMessageReq;
import com.fenlaria.sport.persistence.request.SecretReq;
import com.fenlaria.sport.persistence.request.SendCodeReq;
import com.fenlaria.sport.persistence.request.UnbindWxLoginReq;
import com.fenlaria.sport.persistence.request.UserInfoPerfectReq;
import com.fenlaria.sport.persistence.request.WXDisposableMsgReq;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * logoutSendSms and logout share the LogoutReq body type, and unBinding and updatePushBinding
 * share BindPushReq. registerAndLogin and thirdLogin both take LoginReq and return LoginVo.
 * Several endpoints take no parameters at all: thirdBindList, unBindExtend, isBindExtend and both
 * count queries. The unread counts come back typed as String, so callers must parse them before
 * using them as numbers.
 */
public interface MyBasicApi {
    /**
     *  手机号注册并登录
     */
    @POST("wld-v2/m/plateform/user/wldRegisterAndLogin")
    Observable<ResNewData<LoginVo>> registerAndLogin(@Body LoginReq loginReq);

    /**
     *  第三方登录
     */
    @POST("wld-v2/m/plateform/user/thirdLogin")
    Observable<ResNewData<LoginVo>> thirdLogin(@Body LoginReq loginReq);


    /**
     *  绑定第三方登录
     */
    @POST("wld-v2/m/user/bindwxLogin")
    Observable<ResNewData<BindWxLogin>> bindWxLogin(@Body BindWxLoginReq bindWxLoginReq);

    /**
     *  解绑第三方
     */
    @POST("wld-v2/m/user/unbindWxLogin")
    Observable<ResNewData<UnbindWxLogin>> unbindWxLogin(@Body UnbindWxLoginReq unbindWxLoginReq);

    /**
     *  第三方绑定列表
     */
    @POST("wld-v2//m/plateform/user/thirdBindList")
    Observable<ResNewData<ThirdUserInfos>> thirdBindList();

    /**
     * 注销 push token
     */
    @POST("wld-message-v2/m/xgPushAccount/unBinding")
    Observable<ResNewData<String>> unBinding(@Body BindPushReq req);


    /**
     * 修改 push token
     */
    @POST("wld-message-v2/m/xgPushAccount/updateBinding")
    Observable<ResNewData<String>> updatePushBinding(@Body BindPushReq req);

    /**
     * 获取注销验证码
     */
    @POST("wld-v2/m/user/logoutSendSms")
    Observable<ResNewData<Object>> logoutSendSms(@Body LogoutReq req);

    /**
     * 注销
     */
    @POST("wld-v2/m/user/logout")
    Observable<ResNewData<OperationVO>> logout(@Body LogoutReq req);


    /**
     * 获取验证码
     */
    @POST("wld-v2/m/plateform/user/smsCode")
    Observable<ResNewData<Object>> smsCode(@Body SendCodeReq req);



    /**
     * Sends a UserInfoPerfectReq to update user info together with health fields. The payload is
     * typed as Object, so callers can inspect only the ResNewData wrapper.
     */
    @POST("wld-v2/m/user/modifyUserInfoWithHealth")
    Observable<ResNewData<Object>>  modifyUserInfoWithHealth(@Body UserInfoPerfectReq req);


    /**
     * 解绑扩展账号
     */
    @POST("wld-v2/m/user/unBindExtend")
    Observable<ResNewData<UnBindYM>> unBindExtend();


    /**
     * 查询是否已绑定扩展账号
     */
    @POST("wld-v2/m/user/isBindExtend")
    Observable<ResNewData<BindYM>> isBindExtend();


    /**
     * 查询读取未读消息数量
     */
    @POST("wld-message-v2/m/message/v2/countNoReadMessage")
    Observable<ResNewData<String>> countNoReadMessage();

    /**
     * 查询读取OBD未读消息数量
     */
    @POST("wld-message-v2/m/message/v2/obdMessage/countNoReadMessage")
    Observable<ResNewData<String>> countOBDNoReadMessage();

    /**
     * Takes no arguments and returns a list of QueryNoReadDialogMessageVO, unlike the count
     * endpoints, which return a single String.
     */
    @POST("wld-message-v2/m/message/v2/queryNoReadDialogMessage")
    Observable<ResNewData<List<QueryNoReadDialogMessageVO>>> queryNoReadDialogMessage();

    /**
     * Posts a ReadMessageReq to the same message service, and the result payload is typed as
     * String.
     */
    @POST("wld-message-v2/m/message/v2/readMessage")
    Observable<ResNewData<String>> readMessage(@Body ReadMessageReq req);

    //微信公众号中的一次性消息订阅-[3.0]-后台接口
    @POST("wld-v2/m/wxApi/pushMsg")
    Observable<ResNewData<CommonVO>> pushMsg(@Body WXDisposableMsgReq req);

    //秘钥获取
    @POST("wld-v2/user/secret")
    Observable<ResNewData<String>> secret(@Body SecretReq req);
}
