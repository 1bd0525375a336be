package com.fenlaria.sport.core.network;

import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.persistence.bean.UserInfo;
import com.fenlaria.sport.persistence.bean.weixinv3.PhoneInfoVo;
import com.fenlaria.sport.persistence.request.PhoneInfoReq;
import com.fenlaria.sport.persistence.request.WeiXinV3LoginReq;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

//微信公众号-[手机号与微信绑定的]-被绑定项-注册/登录 -新版-[3.0]-接口
public interface WeiXinV3LoginApi {

    //注册/登录
    @POST("plateform/user/short/wechatRegisterAndLogin")
    Observable<ResNewData<LoginVo>> wechatRegisterAndLogin(@Body WeiXinV3LoginReq weiXinV3LoginReq);

    //获取用户信息
    @POST("m/plateform/user/userInfo")
    Observable<ResNewData<UserInfo>> getUserInfo(@Query("access_token") String access_token);

    //获取手机信息
    @POST("m/plateform/user/phoneInfo")
    Observable<ResNewData<PhoneInfoVo>> getPhoneInfo(@Body PhoneInfoReq infoReq);

}
